/*
 * Carries one student's fee figures as strings: a fee type with its amount and balance, plus the
 * admission fee, its balance and the amount paid, each with a getter and setter. The amounts stay
 * as text, so any caller doing arithmetic must parse them first and must handle null or
 * non-numeric values.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentfees;

/**
 * The fields are package-private, so classes in this package may also use them without the
 * accessors.
 */
public class Fee2Model {
    String fee_type;
    String fee_type_amount;
    String fee_balance;
    String fee_balance_amount;
    /**
     * The three admission values are stored independently; setting one does not recompute the
     * others, so paid and balance can disagree with the fee.
     */
    String student_admission_fee;
    String student_admission_fee_balance;
    String student_admission_fee_paid;

    public String getFee_type() {
        return fee_type;
    }

    public void setFee_type(String fee_type) {
        this.fee_type = fee_type;
    }

    public String getFee_type_amount() {
        return fee_type_amount;
    }

    public void setFee_type_amount(String fee_type_amount) {
        this.fee_type_amount = fee_type_amount;
    }

    public String getFee_balance() {
        return fee_balance;
    }

    public void setFee_balance(String fee_balance) {
        this.fee_balance = fee_balance;
    }

    public String getFee_balance_amount() {
        return fee_balance_amount;
    }

    public void setFee_balance_amount(String fee_balance_amount) {
        this.fee_balance_amount = fee_balance_amount;
    }

    public String getStudent_admission_fee() {
        return student_admission_fee;
    }

    public void setStudent_admission_fee(String student_admission_fee) {
        this.student_admission_fee = student_admission_fee;
    }

    public String getStudent_admission_fee_balance() {
        return student_admission_fee_balance;
    }

    public void setStudent_admission_fee_balance(String student_admission_fee_balance) {
        this.student_admission_fee_balance = student_admission_fee_balance;
    }

    public String getStudent_admission_fee_paid() {
        return student_admission_fee_paid;
    }

    public void setStudent_admission_fee_paid(String student_admission_fee_paid) {
        this.student_admission_fee_paid = student_admission_fee_paid;
    }
}
