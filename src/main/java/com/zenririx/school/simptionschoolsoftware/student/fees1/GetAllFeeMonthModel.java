/*
 * Holds one row of installment figures as display strings: the name, total, paid and remaining
 * amounts, and the fees_code in serialno. GetAllFeeInstallMent fills it from each "fees" entry and
 * its adapter reads it back, unchanged and unparsed.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1;

public class GetAllFeeMonthModel {
    String monthname;

    public void setMonthname(String monthname) {

        this.monthname = monthname;
    }

    String serialno;
    String totalbalance;

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {

        this.serialno = serialno;
    }

    public String getTotalbalance() {
        return totalbalance;
    }

    public void setTotalbalance(String totalbalance) {
        this.totalbalance = totalbalance;
    }

    String Paidbalance;

    public String getPaidbalance() {
        return Paidbalance;
    }

    public void setPaidbalance(String paidbalance) {
        Paidbalance = paidbalance;
    }

    String remainingbalance;

    public String getRemainingbalance() {
        return remainingbalance;
    }

    public void setRemainingbalance(String remainingbalance) {
        this.remainingbalance = remainingbalance;
    }

    public String getMonthname() {
        return monthname;
    }


}
