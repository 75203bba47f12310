// A school holiday (name, date, day, description, serial number) as listed by the calendar and cached in SDatabase.
package com.zenririx.school.simptionschoolsoftware.student.profile;

public class Contact {
    /**
     * Set through setID or the six-argument constructor; the other constructors leave it at 0, and
     * no getter reads it here.
     */
    int ID;
    /**
     * Serial number string, separate from ID; the single-argument constructor sets only this.
     */
    String s_no;
    String name;
    String phoneNumber;
    String day;
    String des;

    public Contact() {
    }

    public Contact(String s_no) {
        this.s_no = s_no;
    }

    /**
     * Sets every String field but leaves ID at 0.
     */
    public Contact(String s_no, String name, String phoneNumber, String day, String des) {
        this.s_no = s_no;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.day = day;
        this.des = des;
    }

    /**
     * Delegates the five String fields to the constructor above, then parses id into ID.
     */
    public Contact(String id, String s_no, String name, String phoneNumber, String day, String des) {
        this(s_no, name, phoneNumber, day, des);
        // Integer.parseInt throws NumberFormatException for null, empty, non-digit or
        // out-of-int-range input; for example, "12" gives 12 and "" throws before the object is
        // returned.
        this.ID = Integer.parseInt(id);
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
