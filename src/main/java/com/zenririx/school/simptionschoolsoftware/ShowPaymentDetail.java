/*
 * Fills the labels from the intent extras the fee list sends, and keeps the school code, roll
 * number and final amount for the payment. On Pay it builds an order id and passes it, with the
 * amount, to PaymentGateway.pay. It then gives the returned text to ParseTransAction. Only when
 * parse() returns 1 is the first parsed Transaction shown in the status label and a toast; any
 * other result leaves the screen unchanged.
 */
package com.zenririx.school.simptionschoolsoftware;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renreren.airpaysdk_simplifiedotp.ParseTransAction;
import com.renreren.airpaysdk_simplifiedotp.PaymentGateway;
import com.renreren.airpaysdk_simplifiedotp.Transaction;

/**
 * Shows the fee payment chosen on a fee list and, on Pay, hands its final amount to the payment
 * gateway and shows the transaction status parsed from the gateway's reply.
 */
public class ShowPaymentDetail extends AppCompatActivity {
    TextView stu_name, stu_roll, stu_class, stu_session, fees_code, payble, tcharge, finalcharge, status;
    Button pay;
    String schoolcode, rollno, finalamount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_payment_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Payment Detail");
        setSupportActionBar(toolbar);
        stu_name = (TextView) findViewById(R.id.stu_name);
        stu_roll = (TextView) findViewById(R.id.stu_roll);
        stu_class = (TextView) findViewById(R.id.stu_class);
        stu_session = (TextView) findViewById(R.id.stu_session);
        fees_code = (TextView) findViewById(R.id.fees_code);
        payble = (TextView) findViewById(R.id.payble);
        tcharge = (TextView) findViewById(R.id.tcharge);
        finalcharge = (TextView) findViewById(R.id.finalcharge);
        status = (TextView) findViewById(R.id.status);
        pay = (Button) findViewById(R.id.pay);

        // An extra the caller did not put reads as null, and string concatenation then shows the
        // word null in the label.
        schoolcode = getIntent().getStringExtra("inst_code");
        rollno = getIntent().getStringExtra("student_id");
        finalamount = getIntent().getStringExtra("finalcharge");
        stu_name.setText("Name: " + getIntent().getStringExtra("sname"));
        stu_roll.setText("Roll No: " + rollno);
        stu_class.setText("Class: " + getIntent().getStringExtra("class"));
        stu_session.setText("Session: " + getIntent().getStringExtra("session"));
        fees_code.setText("Fee Code: " + getIntent().getStringExtra("fees_code"));
        payble.setText("Amount: " + getIntent().getStringExtra("payble"));
        tcharge.setText("Transaction Charge: " + getIntent().getStringExtra("tcharge"));
        finalcharge.setText("Total Payable: " + finalamount);

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id joins the school code, the roll number and the current time in
                // milliseconds with no separator: "S1", "42" and 123 give "S142123". The time part
                // makes repeated taps for one student differ. The call is made from the click
                // handler on the main thread.
                String response = PaymentGateway.pay(schoolcode + rollno + System.currentTimeMillis(), finalamount);
                ParseTransAction parseTransAction = new ParseTransAction(response);
                if (parseTransAction.parse() == 1) {
                    // Only the first transaction of the parsed list is shown.
                    Transaction transaction = parseTransAction.getParseTransactionList().get(0);
                    status.setText("Transaction " + transaction.getTRANSACTIONID() + ": " + transaction.getTRANSACTIONSTATUS() + " " + transaction.getSTATUSMSG());
                    Toast.makeText(getApplicationContext(), transaction.getSTATUSMSG(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
