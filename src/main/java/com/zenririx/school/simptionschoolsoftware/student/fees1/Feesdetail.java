/*
 * Holds one fee line as strings: fee type, amount and s_no. The two-argument constructor leaves
 * the amount null, and the empty constructor leaves all three null for the setters to fill.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1;

public class Feesdetail {
    String fetec_fesestype,s_no,fetech_feesamount;

    public Feesdetail() {
    }

    public Feesdetail(String fetec_fesestype, String fetech_feesamount, String s_no) {
        this.fetec_fesestype = fetec_fesestype;
        this.fetech_feesamount = fetech_feesamount;
        this.s_no = s_no;
    }

    public Feesdetail(String fetec_fesestype, String s_no) {
        this.fetec_fesestype = fetec_fesestype;
        this.s_no = s_no;
    }

    public String getFetec_fesestype() {
        return fetec_fesestype;
    }

    public void setFetec_fesestype(String fetec_fesestype) {
        this.fetec_fesestype = fetec_fesestype;
    }

    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    public String getFetech_feesamount() {
        return fetech_feesamount;
    }

    public void setFetech_feesamount(String fetech_feesamount) {
        this.fetech_feesamount = fetech_feesamount;
    }

}
