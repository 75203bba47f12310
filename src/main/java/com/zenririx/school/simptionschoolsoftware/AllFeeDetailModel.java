/*
 * Plain holder for one fee row: a fee head, another amount, and the total, remaining and paid
 * fees, all kept as strings.
 */
package com.zenririx.school.simptionschoolsoftware;

public class AllFeeDetailModel {
    /**
     * Amounts are kept as text with no parsing, so the remaining fee is not computed from the
     * total and paid fees.
     */
    String school_fees_head,other_fee_amount1,school_total_fees,school_remaining_fees,school_paid_fees;

    /**
     * Leaves every field null, so the setters can fill it.
     */
    public AllFeeDetailModel() {

    }

    /**
     * Arguments are assigned in the same order as the fields are declared.
     */
    public AllFeeDetailModel(String school_fees_head, String other_fee_amount1, String school_total_fees, String school_remaining_fees, String school_paid_fees) {
        this.school_fees_head = school_fees_head;
        this.other_fee_amount1 = other_fee_amount1;
        this.school_total_fees = school_total_fees;
        this.school_remaining_fees = school_remaining_fees;
        this.school_paid_fees = school_paid_fees;
    }

    public String getSchool_fees_head() {
        return school_fees_head;
    }

    public void setSchool_fees_head(String school_fees_head) {
        this.school_fees_head = school_fees_head;
    }

    public String getOther_fee_amount1() {
        return other_fee_amount1;
    }

    public void setOther_fee_amount1(String other_fee_amount1) {
        this.other_fee_amount1 = other_fee_amount1;
    }

    public String getSchool_total_fees() {
        return school_total_fees;
    }

    public void setSchool_total_fees(String school_total_fees) {
        this.school_total_fees = school_total_fees;
    }

    public String getSchool_remaining_fees() {
        return school_remaining_fees;
    }

    public void setSchool_remaining_fees(String school_remaining_fees) {
        this.school_remaining_fees = school_remaining_fees;
    }

    public String getSchool_paid_fees() {
        return school_paid_fees;
    }

    public void setSchool_paid_fees(String school_paid_fees) {
        this.school_paid_fees = school_paid_fees;
    }



}
