// A school notification shown in the student home slider and cached in SDatabase.
package com.zenririx.school.simptionschoolsoftware.student.home;

public class Contact4 {
    /**
     * Serial number from the server's "s_no" field. SDatabase.getIdNoti2 is given the record built
     * here to tell whether it is already cached.
     */
    String s_no1;
    String noti;
    String date1;

    public Contact4() {
    }

    /**
     * Sets only the serial number; noti and date1 stay null until their setters run.
     */
    public Contact4(String s_no1) {
        this.s_no1 = s_no1;
    }

    /**
     * Fills all three fields in declaration order.
     */
    public Contact4(String s_no1, String noti, String date1) {
        this.s_no1 = s_no1;
        this.noti = noti;
        this.date1 = date1;
    }

    public String getS_no1() {
        return s_no1;
    }

    public void setS_no1(String s_no1) {
        this.s_no1 = s_no1;
    }

    public String getNoti() {
        return noti;
    }

    public void setNoti(String noti) {
        this.noti = noti;
    }

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }
}
