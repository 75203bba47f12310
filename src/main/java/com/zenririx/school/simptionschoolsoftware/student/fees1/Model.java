/*
 * Holds fee totals as strings (fees, session_value, paid_total, TotalBalance, TotalFee and
 * feesCode) plus an int index, each with a plain getter and setter. Nothing here parses, checks or
 * derives values; index reads as 0 and every String field as null until it is set.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1;

public class Model {

    String fees;
    String session_value;
    String paid_total;
    String TotalBalance;
    String TotalFee;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    int index;
    String feesCode;

    public String getTotalFee() {
        return TotalFee;
    }
    public String getFeesCode() {
        return feesCode;
    }

    public void setFeesCode(String feesCode) {
        this.feesCode = feesCode;
    }


    public void setTotalFee(String totalFee) {
        TotalFee = totalFee;
    }

    public String getTotalBalance() {
        return TotalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        TotalBalance = totalBalance;
    }

    public String getPaid_total() {
        return paid_total;
    }

    public void setPaid_total(String paid_total) {
        this.paid_total = paid_total;
    }




    public String getSession_value() {
        return session_value;
    }

    public void setSession_value(String session_value) {
        this.session_value = session_value;
    }

    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }
}
