// A picture of a gallery album as cached in Gallery_Pic_Database.
package com.zenririx.school.simptionschoolsoftware.student.gallery;

/**
 * All fields are Strings. Gallery_Picture stores the reply's image_name in image and the album
 * name in gallery_name, and it reads cached pictures back by that album name.
 */
public class Contact5 {
    String s_no;
    String gallery_name;
    String image;

    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    public String getGallery_name() {
        return gallery_name;
    }

    public void setGallery_name(String gallery_name) {
        this.gallery_name = gallery_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
