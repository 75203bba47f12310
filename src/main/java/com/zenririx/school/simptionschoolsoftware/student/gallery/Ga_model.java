/*
 * Wraps one gallery name string, read and replaced through its getter and setter.
 */
package com.zenririx.school.simptionschoolsoftware.student.gallery;

public class Ga_model
{
    String ga_name;

    public Ga_model(String ga_name) {
        this.ga_name = ga_name;
    }

    public String getGa_name() {
        return ga_name;
    }

    public void setGa_name(String ga_name) {
        this.ga_name = ga_name;
    }
}
