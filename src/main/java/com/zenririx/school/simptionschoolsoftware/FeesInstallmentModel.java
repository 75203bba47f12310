/*
 * Plain string holder for one fee line, type name and amount, plus a serial number;
 * Feesparticular_installment fills it from server data and its adapter displays it.
 */
package com.zenririx.school.simptionschoolsoftware;

public class FeesInstallmentModel {
    String fees_type,feesamount,sno;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getFees_type() {
        return fees_type;
    }

    public void setFees_type(String fees_type) {
        this.fees_type = fees_type;
    }

    public String getFeesamount() {
        return feesamount;
    }

    public void setFeesamount(String feesamount) {
        this.feesamount = feesamount;
    }
}
