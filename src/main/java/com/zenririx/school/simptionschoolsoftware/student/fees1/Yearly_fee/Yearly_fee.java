/*
 * Shows the logged-in student's profile and yearly fee summary, and hands off to
 * ShowYearlyFeeDetail for the per-head list. onCreate reads school settings from the TeacherApp
 * Session and student data from the student Session. It shows cached totals from session.getFees()
 * at once and queues a GET whose response replaces them with the first fee row's totals plus the
 * sum of paid_total over every row. That response is saved back with session.setFees, so the next
 * launch starts from it, and it also sets the transport fields and bus status that the detail
 * button forwards.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1.Yearly_fee;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.fees1.FeeDatabase;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Yearly_fee extends AppCompatActivity {
    TextView stu_name, stu_class, stu_section, stu_roll;
    ImageView stu_img;
    TextView grand_total, paid_total, balance_total,last_fee_date,total_paid;
    Button detail;
    View view1;

    String grand_total1, paid_amount1 ,balance_amount1,fee_date,last_date;
    /**
     * Running sum of every row's paid_total; it starts at 0.0 for each instance, and only the fee
     * response adds to it.
     */
    Double total_paid_balance=0.0;


    FeeDatabase fd;
    SharedPreferences sharedPreferences;
    Session session;
    String s_roll2;

    //-----server-----------------
    String getservername;
    String getdbname;
    String getschoolcode;
    String getsessionname,status;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;

    /**
     * Set only by the fee response, so they are null if the detail button is pressed before that
     * response arrives.
     */
    String student_transport_fee,student_transport_fee_balance,student_transport_fee_paid_total;
    /**
     * Static, so one queue built on the application context is created on the first onCreate and
     * shared by every later instance.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yearly_fee);
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getApplicationContext());
        HashMap<String, String> dbname = session1.getallschoolappdetail();
        getservername = dbname.get("servername");
        getdbname = dbname.get("dbname");
        // The session sent in the fee URL comes from allsessionname in this Session, not from
        // key_session in the student data.
        getsessionname = dbname.get("allsessionname");
        getschoolcode = dbname.get("schoolcode");

        stu_img = (ImageView) findViewById(R.id.stu_image1);
        stu_name = (TextView) findViewById(R.id.stu_name1);
        stu_class = (TextView) findViewById(R.id.stu_class1);
        stu_section = (TextView) findViewById(R.id.stu_section1);
        stu_roll = (TextView) findViewById(R.id.stu_roll1);
        grand_total = (TextView) findViewById(R.id.grand_total);
        paid_total = (TextView) findViewById(R.id.paid_total);
        balance_total = (TextView) findViewById(R.id.balance_amount);
        last_fee_date = (TextView) findViewById(R.id.last_fee_date);
        total_paid = (TextView) findViewById(R.id.total_paid_amount);
        detail = (Button) findViewById(R.id.detail);

        fd = new FeeDatabase(getApplicationContext());

        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        // The stored session name selects which student Session is read, and it defaults to an
        // empty name when unset.
        String sessionname = sharedPreferences.getString("sessionname", "");
        session = new Session(getApplicationContext(), sessionname);
        HashMap<String,String> user_detail=session.getstudentData();
        s_roll2=user_detail.get("key_roll");
        final String name=user_detail.get("key_name");
        final String sessionValue=user_detail.get("key_session");
        String section=user_detail.get("key_section");
        final String st_class=user_detail.get("key_class");
        String s_image=user_detail.get("key_image");
        String doc_url=getString(R.string.doc_url)+"student/";

        // A null or malformed image string throws and is caught, leaving the image view as the
        // layout set it; bytes that decode to no bitmap give null, which clears the view.
        try {
            //Decoding the Base64 String in Byte Array
            byte[] decodedString = Base64.decode(s_image,Base64.DEFAULT);
            //Decoding the Byte Array into Bitmap Image
            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedString,0,decodedString.length);
            //Setting the Bitmap into ImageView
            stu_img.setImageBitmap(decodedBitmap);

        } catch(Exception e) {
            e.printStackTrace();

        }
        // Concatenating with an empty string shows a missing value as the text null instead of
        // throwing.
        stu_name.setText(""+name);
        stu_class.setText(""+st_class);
        stu_section.setText(""+section);
        stu_roll.setText(s_roll2);

        String urlgetg = getString(R.string.new_student_baseurl) + getString(R.string.fees_installmentwise)+"getfessdetails.php?student_roll_no=";
        // Values are appended without URL encoding, so the roll number, session and database name
        // must not contain characters such as & or spaces.
        String onurllll = urlgetg+s_roll2+"&session_value="+getsessionname+"&userdatabasename="+getdbname;
        Log.e("onurllll: ", onurllll);

        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, onurllll, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("FeeResponse: ", response.toString());
                try {
                    JSONArray jsonArray = response.getJSONArray("fees");
                    // Only the first row supplies the headline totals, date and transport fields;
                    // an empty fees array throws JSONException here and leaves the cached values
                    // on screen.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    grand_total1 = jsonObject.getString("grand_total");
                    paid_amount1 = jsonObject.getString("paid_total");
                    balance_amount1 = jsonObject.getString("balance_total");
                    fee_date = jsonObject.getString("fee_submission_date");
                    status = jsonObject.getString("student_bus");
                    Log.e("status: ", status);
                    student_transport_fee = jsonObject.getString("student_transport_fee");
                    student_transport_fee_balance = jsonObject.getString("student_transport_fee_balance");
                    student_transport_fee_paid_total = jsonObject.getString("student_transport_fee_paid_total");
                    grand_total.setText(grand_total1);
                    paid_total.setText(paid_amount1);
                    balance_total.setText(balance_amount1);
                    last_fee_date.setText(fee_date);
                    // Sums paid_total over every row and skips empty strings: "1200", "" and "800"
                    // give 2000.0. A non-numeric value throws NumberFormatException, which is caught
                    // below.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String stu_account = null;
                        try {
                            stu_account = jsonArray.getJSONObject(i).getString("paid_total");


                            if(!stu_account.equalsIgnoreCase("")) {
                                Double account = Double.parseDouble(stu_account);
                                total_paid_balance = total_paid_balance + account;

                            }
                        } catch (NullPointerException | NumberFormatException e) {
                            Toast.makeText(getApplicationContext(),"Exception "+e,Toast.LENGTH_SHORT).show();

                        }




                    }


                    // Shows the Double's own text, for example 2000.0 rather than 2000.
                    total_paid.setText(""+total_paid_balance);
                    String gd= jsonObject.getString("grand_total");
                    String bs= jsonObject.getString("paid_total");
                    String whs1= jsonObject.getString("balance_total");
                    // Saves the first row's totals and the summed paid amount so that the next
                    // onCreate can show them before the network answers.
                    session.setFees(gd, bs, whs1,total_paid_balance,fee_date);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so the cached totals stay visible.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Only the first instance creates the queue; later ones reuse it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(jsonObjReq);

        // Runs right after queueing and before the response is delivered on the main thread, so
        // these cached values show first and the response overwrites them.
        HashMap<String,String> fees_detail=session.getFees();
        String gt=fees_detail.get("key_grandtotal");
        String pt=fees_detail.get("key_paidtotal");
        String bt=fees_detail.get("key_balancetotal");
        String tb=fees_detail.get("key_totalbalance");
        String lfd=fees_detail.get("key_feedate");
        grand_total.setText(gt);
        paid_total.setText(pt);
        balance_total.setText(bt);
        total_paid.setText(tb);
        last_fee_date.setText(lfd);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ShowYearlyFeeDetail reads these extras without a null check on the bundle, and
                // status decides there whether the transport panel appears.
                Intent intent = new Intent(getApplicationContext(), ShowYearlyFeeDetail.class);
                intent.putExtra("rollno", s_roll2);
                intent.putExtra("schoolcode", getschoolcode);
                intent.putExtra("sname", name);
                intent.putExtra("class", st_class);
                intent.putExtra("session", sessionValue);
                Log.e("onClick: ",student_transport_fee+"    "+student_transport_fee_balance+"    "+student_transport_fee_paid_total);
                intent.putExtra("student_transport_fee",student_transport_fee);
                intent.putExtra("student_transport_fee_balance",student_transport_fee_balance);
                intent.putExtra("student_transport_fee_paid_total",student_transport_fee_paid_total);
                intent.putExtra("status",status);
                startActivity(intent);
            }
        });
    }

    /**
     * Starts HomeActivity instead of calling super, so Back never finishes this screen by the
     * default path.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
    }
}
