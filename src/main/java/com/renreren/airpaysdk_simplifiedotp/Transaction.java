// One TRANSACTION element of a payment-gateway reply, filled by ParseTransAction.
package com.renreren.airpaysdk_simplifiedotp;

/**
 * Holds every field as the raw String the parser hands over. Nothing is converted or checked, so
 * TRANSACTIONAMT stays text. The fields are package-private and written through the setters. Only
 * TRANSACTIONID, TRANSACTIONSTATUS and STATUSMSG have getters, and these are the three values
 * ShowPaymentDetail reads for its status line.
 */
public class Transaction {
    String STATUS;
    String STATUSMSG;
    String TXN_MODE;
    String TRANSACTIONID;
    String TRANSACTIONAMT;
    String TRANSACTIONSTATUS;
    String MERCHANTTRANSACTIONID;
    String MERCHANTPOSTTYPE;
    String MERCHANTKEY;
    String CUSTOMVAR;
    /**
     * SECUREHASH is stored as received; nothing here computes or compares it.
     */
    String SECUREHASH;

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUSMSG(String STATUSMSG) {
        this.STATUSMSG = STATUSMSG;
    }

    public void setTXN_MODE(String TXN_MODE) {
        this.TXN_MODE = TXN_MODE;
    }

    public void setTRANSACTIONID(String TRANSACTIONID) {
        this.TRANSACTIONID = TRANSACTIONID;
    }

    public void setTRANSACTIONAMT(String TRANSACTIONAMT) {
        this.TRANSACTIONAMT = TRANSACTIONAMT;
    }

    public void setTRANSACTIONSTATUS(String TRANSACTIONSTATUS) {
        this.TRANSACTIONSTATUS = TRANSACTIONSTATUS;
    }

    public void setMERCHANTTRANSACTIONID(String MERCHANTTRANSACTIONID) {
        this.MERCHANTTRANSACTIONID = MERCHANTTRANSACTIONID;
    }

    public void setMERCHANTPOSTTYPE(String MERCHANTPOSTTYPE) {
        this.MERCHANTPOSTTYPE = MERCHANTPOSTTYPE;
    }

    public void setMERCHANTKEY(String MERCHANTKEY) {
        this.MERCHANTKEY = MERCHANTKEY;
    }

    public void setCUSTOMVAR(String CUSTOMVAR) {
        this.CUSTOMVAR = CUSTOMVAR;
    }

    public void setSECUREHASH(String SECUREHASH) {
        this.SECUREHASH = SECUREHASH;
    }

    /**
     * A field whose setter was never called reads as null here.
     */
    public String getTRANSACTIONID() {
        return TRANSACTIONID;
    }

    public String getTRANSACTIONSTATUS() {
        return TRANSACTIONSTATUS;
    }

    public String getSTATUSMSG() {
        return STATUSMSG;
    }
}
