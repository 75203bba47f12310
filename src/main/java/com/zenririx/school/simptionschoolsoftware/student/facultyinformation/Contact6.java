/*
 * Holds one staff member's record as plain mutable fields with getters and setters, plus a
 * case-insensitive name comparator. FacultyInformation fills instances from the server's staff
 * list, sorts them with the comparator, shows them in its grid and passes them to SDatabase, where
 * an id-only instance serves as the lookup probe.
 */
package com.zenririx.school.simptionschoolsoftware.student.facultyinformation;

import java.util.Comparator;

public class Contact6 {
    /**
     * Text id kept apart from the int emp_id declared further down; no constructor sets it, so it
     * is null unless setEmp_Id is called.
     */
    String emp_Id;
    String emp_name;
    String emp_contact;
    String emp_photo;
    String emp_email;
    public String getEmp_Id() {
        return emp_Id;
    }

    public void setEmp_Id(String emp_Id) {
        this.emp_Id = emp_Id;
    }
    String emp_qualification;


    public String getEmp_qualification() {
        return emp_qualification;
    }

    public void setEmp_qualification(String emp_qualification) {
        this.emp_qualification = emp_qualification;
    }

    public String getEmp_email() {
        return emp_email;
    }

    public void setEmp_email(String emp_email) {
        this.emp_email = emp_email;
    }

    /**
     * Numeric id set by the constructors; FacultyInformation sends it to the detail screen and
     * uses it for the cache check.
     */
    int emp_id;

    /**
     * Leaves every text field null; FacultyInformation builds one from an id alone to ask
     * SDatabase whether that member is stored.
     */
    public Contact6(int emp_id){
        this.emp_id=emp_id;
    }

    public Contact6() {
        // Empty constructor
    }

    public Contact6(int emp_id, String emp_name, String emp_contact,String emp_photo,String emp_email, String emp_qualification) {
        this.emp_id = emp_id;
        this.emp_name = emp_name;
        this.emp_contact = emp_contact;
        this.emp_photo = emp_photo;
        this.emp_email = emp_email;
        this.emp_qualification = emp_qualification;
    }

    public int getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(int emp_id) {
        this.emp_id = emp_id;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getEmp_photo() {
        return emp_photo;
    }

    public void setEmp_photo(String emp_photo) {
        this.emp_photo = emp_photo;
    }

    public String getEmp_contact() {
        return emp_contact;
    }

    public void setEmp_contact(String emp_contact) {
        this.emp_contact = emp_contact;
    }

    /**
     * Sorts by name ignoring case: both names are upper-cased before compareTo, so "anil" and
     * "Bala" compare as "ANIL" and "BALA" and anil comes first. A null name throws
     * NullPointerException.
     */
    public static Comparator<Contact6> FruitNameComparator
            = new Comparator<Contact6>() {

        @Override
        public int compare(Contact6 fruit1, Contact6 fruit2) {

            String fruitName1 = fruit1.getEmp_name().toUpperCase();
            String fruitName2 = fruit2.getEmp_name().toUpperCase();

            //ascending order
            return fruitName1.compareTo(fruitName2);
        }

    };
}
