/*
 * Holds a student's s_no together with three fee totals: grand, paid and balance. All four are
 * kept as unparsed strings. Apart from its constructors, it has only plain getters and setters.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1;

public class FeeModel {
    String s_no,grand_total,paid_total,balance_total;

    public FeeModel(String s_no) {
        this.s_no = s_no;
    }

    /**
     * The parameters follow the order of the field declarations: s_no, grand, paid, balance.
     */
    public FeeModel(String s_no, String grand_total, String paid_total, String balance_total) {
        this.s_no = s_no;
        this.grand_total = grand_total;
        this.paid_total = paid_total;
        this.balance_total = balance_total;
    }

    public FeeModel() {

    }

    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    public String getGrand_total() {
        return grand_total;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }

    public String getPaid_total() {
        return paid_total;
    }

    public void setPaid_total(String paid_total) {
        this.paid_total = paid_total;
    }

    public String getBalance_total() {
        return balance_total;
    }

    public void setBalance_total(String balance_total) {
        this.balance_total = balance_total;
    }


}
