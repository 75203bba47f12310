/*
 * Plain holder for one fee row as strings: fee type name, yearly amount, balance and balance
 * amount. getFeesData fills it and the list adapter reads it. Amounts stay text and are parsed
 * only where the adapter compares a paid amount with fee_balance_amount.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentfees;

public class FeeTypeModel {
    String fee_type,fee_type_amount,fee_balance,fee_balance_amount;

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
}
