/*
 * Holds a faculty member's name and photo string through plain getters and setters; both fields
 * start null.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

public class FacultyModel {
    String faculty_name;
    String faculty_photo;

    public String getFaculty_name() {
        return faculty_name;
    }

    public void setFaculty_name(String faculty_name) {
        this.faculty_name = faculty_name;
    }

    public String getFaculty_photo() {
        return faculty_photo;
    }

    public void setFaculty_photo(String faculty_photo) {
        this.faculty_photo = faculty_photo;
    }
}
