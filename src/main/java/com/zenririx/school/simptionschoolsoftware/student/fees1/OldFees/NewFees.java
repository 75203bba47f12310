/*
 * Shows the signed-in student's fee summary: name, class, section, roll number and a Base64 photo
 * from the student session, plus fee totals. onCreate first fills the fee views from values cached
 * in the student session, then sends a GET request for fresh figures. When the response arrives it
 * overwrites those views, adds up the paid amounts across all fee entries and writes the result
 * back through session.setFees, so the next visit starts from those values. The detail button
 * passes the roll number, school code and the transport figures and bus status kept from the
 * response to NewOldAllFeeDetail. Those fields stay null until the response has arrived.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1.OldFees;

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

public class NewFees extends AppCompatActivity {
    FeeDatabase fd;
    TextView stu_name,stu_roll,stu_class,stu_section,grand_total,paid_total,
            total_paid,balance_total,last_fee_date;
    ImageView stu_img;
    /**
     * s_roll2 is set in onCreate and also read later by the detail click listener. The fee strings
     * and status are filled only inside the network response callback.
     */
    String s_roll2,grand_total1,fee_date,balance_amount1,paid_amount1,status;
    String student_transport_fee,student_transport_fee_balance,student_transport_fee_paid_total;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    Session session;
    Button detail;
    SharedPreferences sharedPreferences;
    RequestQueue requestQueue;

    String getsessionname="",getdbname="",getservername="",getschoolcode="",last_date;

    View view1;
    /**
     * Running sum of every "paid_total" in the fee array. It starts at 0.0 for each new instance
     * of this activity.
     */
    Double total_paid_balance=0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees);

        // Server name, database name, session name and school code come from the teacher-app
        // session. The student's own details come from the student Session built further down.
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getApplicationContext());

        HashMap<String, String> user = session1.getallschoolappdetail();
        //Get Servername
        getservername = user.get("servername");
        //Get DBName
        getdbname = user.get("dbname");
        //Get Current Session Name
        getsessionname = user.get("allsessionname");
        getschoolcode=user.get("schoolcode");


        stu_img = (ImageView) findViewById(R.id.stu_image1);
        stu_name = (TextView) findViewById(R.id.stu_name1);
        stu_class = (TextView) findViewById(R.id.stu_class1);
        stu_section = (TextView) findViewById(R.id.stu_section1);
        stu_roll = (TextView) findViewById(R.id.stu_roll1);

        grand_total = (TextView) findViewById(R.id.grand_total);
        paid_total = (TextView) findViewById(R.id.paid_total);
        balance_total = (TextView) findViewById(R.id.balance_amount);
        last_fee_date= (TextView) findViewById(R.id.last_fee_date);
        total_paid= (TextView) findViewById(R.id.total_paid_amount);
        detail = (Button) findViewById(R.id.detail);


        fd = new FeeDatabase(getApplicationContext());

        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        // The student Session is keyed by the "sessionname" preference, with "" when none is
        // stored.
        session = new Session(getApplicationContext(), sharedPreferences.getString("sessionname", ""));
        HashMap<String, String> studentdata = session.getstudentData();
        s_roll2 = studentdata.get("key_roll");

        final String s_name2 = studentdata.get("key_name");
        final String sessionvalue = studentdata.get("key_session");
        final String section = studentdata.get("key_section");
        final String studentClass = studentdata.get("key_class");
        final String path = studentdata.get("key_image");


        String myUrl = getString(R.string.doc_url) + "student/";

        // Any failure while decoding, including a missing image string, is caught and only
        // printed, so the rest of the screen still loads.
        byte[] f = null;
        try {
            f = Base64.decode(path, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(f, 0, f.length);
            stu_img.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Concatenating with "" turns a missing value into the text "null" instead of passing null
        // to setText.
        stu_name.setText(""+s_name2);
        stu_class.setText(""+studentClass);
        stu_section.setText(""+section);
        stu_roll.setText(s_roll2);

        //Request and response for getting fee detail

        String server_url1 = getString(R.string.new_student_baseurl)+getString(R.string.fees_installmentwise)+"get_fees_type_fees_detail.php?student_roll_no="+ s_roll2 +"&session_value="+ getsessionname +"&userdatabasename="+getdbname;
        Log.e("onurllll: ",server_url1);
        // A GET with no body: the roll number, session name and database name travel in the query
        // string built just above.
        JsonObjectRequest jsonObjectRequest1 = new JsonObjectRequest(Request.Method.GET, server_url1, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                Log.e("FeeResponse: ",""+response.toString());

                try {
                    // Only element 0 supplies the grand, paid and balance totals, date, bus status
                    // and transport figures. An empty array makes getJSONObject(0) throw, so the
                    // catch below leaves the cached values on screen.
                    JSONArray jsonArray= response.getJSONArray("fees");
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

                    // Adds "paid_total" from every entry, including element 0. For example,
                    // entries "1500", "" and "2000.5" give 3500.5, because empty strings are
                    // skipped.
                    for(int i=0;i<jsonArray.length();i++){
                        try {
                            String total_fee_balance = jsonArray.getJSONObject(i).getString("paid_total");
                            if (!total_fee_balance.equalsIgnoreCase("")) {
                                Double fee_balance_doubl = Double.parseDouble(total_fee_balance);
                                total_paid_balance = total_paid_balance + fee_balance_doubl;
                            }
                        }
                        catch (NullPointerException | NumberFormatException e){
                            // A non-numeric amount shows a toast and skips only that entry; the
                            // loop goes on with the rest.
                            Toast.makeText(getApplicationContext(), "Exception "+e , Toast.LENGTH_SHORT).show();
                        }
                    }
                    total_paid.setText(""+total_paid_balance);
                    String grand_total = jsonObject.getString("grand_total");
                    String paid_total = jsonObject.getString("paid_total");
                    String balance_total = jsonObject.getString("balance_total");
                     // Caches the totals, the computed sum and the date so the lines below can
                     // show them before the network answers next time.
                     session.setFees( grand_total, paid_total,balance_total,total_paid_balance,fee_date);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The queue belongs to this activity and is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        requestQueue.add(jsonObjectRequest1);

        // Runs right after the request is queued, so it always precedes the response. The views
        // show these cached values until onResponse replaces them.
        HashMap<String, String> studentfee = session.getFees();
        // get fees details
        String k_g = studentfee.get("key_grandtotal");
        String k_p = studentfee.get("key_paidtotal");
        String k_b = studentfee.get("key_balancetotal");
        String k_t = studentfee.get("key_totalbalance");
        String key_feedate = studentfee.get("key_feedate");
        //after get details then set value
        grand_total.setText(k_g);
        paid_total.setText(k_p);
        balance_total.setText(k_b);
        total_paid.setText(k_t);
        last_fee_date.setText(key_feedate);

        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NewOldAllFeeDetail.class);
                intent.putExtra("rollno",s_roll2);
                intent.putExtra("schoolcode",getschoolcode);
                intent.putExtra("sname",s_name2);
                intent.putExtra("class",studentClass);
                intent.putExtra("session",sessionvalue);
                // If the button is pressed before the response arrives, the transport fields and
                // status are still null and go into the extras as null.
                Log.e("onClick: ",student_transport_fee+"    "+student_transport_fee_balance+"    "+student_transport_fee_paid_total);
                intent.putExtra("student_transport_fee",student_transport_fee);
                intent.putExtra("student_transport_fee_balance",student_transport_fee_balance);
                intent.putExtra("student_transport_fee_paid_total",student_transport_fee_paid_total);
                intent.putExtra("status",status);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // super is not called, so back does not finish this activity. A HomeActivity is started on
        // top of it instead.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
    }
}
