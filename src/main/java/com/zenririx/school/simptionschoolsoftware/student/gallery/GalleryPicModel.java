/*
 * Holds one image name; being Serializable, an instance can be put into an Intent extra or Bundle.
 */
package com.zenririx.school.simptionschoolsoftware.student.gallery;

import java.io.Serializable;

public class GalleryPicModel implements Serializable{
    String image_name;

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }
}
