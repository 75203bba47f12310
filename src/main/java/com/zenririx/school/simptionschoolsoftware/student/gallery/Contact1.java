/*
 * Plain holder for one gallery entry: its serial number s_no, gallery name and image name, all
 * kept as strings and filled through a constructor or the setters.
 */
package com.zenririx.school.simptionschoolsoftware.student.gallery;

public class Contact1 {

    String gallery_name,s_no,image_name;

    /**
     * Arguments come in the order s_no, gallery name, image name, unlike the field declaration;
     * getContact in DatabaseHandler passes cursor values in this order.
     */
    public Contact1(String s_no, String gallery_name, String image_name) {
        this.s_no = s_no;
        this.gallery_name=gallery_name;
        this.image_name = image_name;
    }

    public Contact1(String s_no) {
        this.s_no = s_no;    }

    /**
     * Leaves all three fields null until the setters fill them, as the JSON and cursor loops do.
     */
    public Contact1() {

    }

    public Contact1(String s_no, String image_name) {
        this.s_no = s_no;
        this.image_name = image_name;
    }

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

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

}
