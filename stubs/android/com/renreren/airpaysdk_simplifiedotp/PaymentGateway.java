// Stands in for the online-payment gateway: it takes a payment and answers with its TRANSACTION XML, unpaid unless a test sets paid.
package com.renreren.airpaysdk_simplifiedotp;

public class PaymentGateway {
    public static boolean paid;

    public static String pay(String merchantTransactionId, String amount) {
        String status = paid ? "200" : "400";
        String message = paid ? "Success" : "Failed";
        return "<RESPONSE><TRANSACTION>"
                + "<TRANSACTIONID>" + System.currentTimeMillis() + "</TRANSACTIONID>"
                + "<MERCHANTTRANSACTIONID>" + merchantTransactionId + "</MERCHANTTRANSACTIONID>"
                + "<TRANSACTIONAMT>" + amount + "</TRANSACTIONAMT>"
                + "<TRANSACTIONSTATUS>" + status + "</TRANSACTIONSTATUS>"
                + "<STATUSMSG>" + message + "</STATUSMSG>"
                + "</TRANSACTION></RESPONSE>";
    }
}
