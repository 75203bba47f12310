// A tile of the student home menu: its label and icon.
package com.zenririx.school.simptionschoolsoftware.student.home;

public class MenuModel {
    String name;
    int image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
