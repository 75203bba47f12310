/*
 * Shows a student's fee summary: it fills the header from the saved student profile, shows the
 * last cached fee totals at once, and then replaces them with figures from a fee web service. The
 * database and session names for the request come from the teacher-side session store. The student
 * profile and cached fees come from a student session opened under the preference value
 * "sessionname". The response handler writes the server totals into the views and back into that
 * student session, so the next visit starts from them. The Detail button passes identity data,
 * plus the transport and bus fields taken from the response, to ShowDetailActivity.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1.IntallMent_Fee;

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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.ShowDetailActivity;
import com.zenririx.school.simptionschoolsoftware.student.fees1.FeeDatabase;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstallMent_fee extends AppCompatActivity {
    View view1;
    ImageView stu_img;
    TextView total_paid;
    TextView grand_total, paid_total, balance_total, last_fee_date, stu_name, stu_class, stu_section, stu_roll;
    Button detail;
    /**
     * Running sum of every "paid_total" in the response array; it starts at 0.0 for each new
     * instance of this screen and is both displayed and saved through setFees.
     */
    Double total_paid_balance = 0.0;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    String last_date;
    String s_roll2;
    FeeDatabase fd;
    Session session;
    String grand_total1, paid_amount1, balance_amount1, fee_date,getschoolcode,getdbname,getservername,getsessionname;
    SharedPreferences sharedPreferences;
    /**
     * Set only by the response handler, so they stay null until a response has been parsed.
     */
    String student_transport_fee,student_transport_fee_balance,student_transport_fee_paid_total, status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees);

        // Teacher-side session; it supplies the database and session names used in the request URL
        // and the school code passed to the detail screen.
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getApplicationContext());
        //get schoolcode, servername, dbname, sessionname
        HashMap<String, String> hashMap1  = session1.getallschoolappdetail();
        getservername = hashMap1.get("servername");
        getdbname = hashMap1.get("dbname");
        getsessionname = hashMap1.get("allsessionname");
        getschoolcode = hashMap1.get("schoolcode");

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
        Log.e("getschoolcode: ",getschoolcode );
        fd = new FeeDatabase(getApplicationContext());
        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        // The student session is opened under the name stored in shared preferences as
        // "sessionname", or an empty name if none is stored; the profile and cached fees are read
        // from it and written back to it.
        session = new Session(getApplicationContext(), sharedPreferences.getString("sessionname", ""));
        HashMap<String, String> hashMap = session.getstudentData();
        s_roll2 = hashMap.get("key_roll");
        final String studentName = hashMap.get("key_name");

        final String sessionvalue = hashMap.get("key_session");
        String section = hashMap.get("key_section");
        final String className = hashMap.get("key_class");
        String image = hashMap.get("key_image");
        String strr = getString(R.string.doc_url) + "student/";
        try {
            // The stored photo is Base64 text. A missing or malformed value throws, and the catch
            // leaves the image view as it was. Bytes that do not form an image give a null bitmap
            // and an empty view.
            byte[] decodedString = Base64.decode(image, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            stu_img.setImageBitmap(decodedByte);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Concatenating with "" turns a missing value into the text "null", whereas the roll is
        // set directly, so a missing roll shows as empty text.
        stu_name.setText("" + studentName);
        stu_class.setText("" + className);
        stu_section.setText("" + section);
        stu_roll.setText(s_roll2);

        //get data for fees
        String baseurll = getString(R.string.new_student_baseurl);
        String geturl = getString(R.string.fees_installmentwise) + "getfessdetails.php?student_roll_no=";
        String onproveUrl = baseurll + geturl + s_roll2 + "&session_value="+ getsessionname+
                "&userdatabasename="+getdbname;

        Log.e("onurllll: ",onproveUrl);
        JsonObjectRequest userRequest = new JsonObjectRequest(Request.Method.GET,onproveUrl , null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("FeeResponse: ", response.toString());
                try {
                    JSONArray jsonArray = response.getJSONArray("fees");
                    // Only the first array entry supplies the displayed totals, date and transport
                    // fields. An empty array or a missing key throws JSONException, which is
                    // caught below, so the cached values stay on screen.
                    final JSONObject jsonObject = jsonArray.getJSONObject(0);
                    grand_total1 = (jsonObject.getString("grand_total"));
                    paid_amount1 = (jsonObject.getString("paid_total"));
                    balance_amount1 = (jsonObject.getString("balance_total"));
                    fee_date = (jsonObject.getString("fee_submission_date"));
                    status = (jsonObject.getString("student_bus"));
                    Log.e("status: ", status);
                    student_transport_fee=jsonObject.getString("student_transport_fee");
                    student_transport_fee_balance=jsonObject.getString("student_transport_fee_balance");
                    student_transport_fee_paid_total=jsonObject.getString("student_transport_fee_paid_total");
                    {
                        grand_total.setText(grand_total1);
                        paid_total.setText(paid_amount1);
                        balance_total.setText(balance_amount1);
                        last_fee_date.setText(fee_date);

                        // Sums "paid_total" across every entry, not only the first. Empty strings
                        // are skipped, and a non-numeric value shows a toast without ending the
                        // loop. Example: entries "500", "" and "250" give 750.0, displayed as
                        // "750.0".
                        for(int i = 0 ; i < jsonArray.length();i++){
                            try{
                                String get_paid = jsonArray.getJSONObject(i).getString("paid_total");
                                if(!get_paid.equalsIgnoreCase("")) {
                                    Double converted_paid = Double.parseDouble(get_paid);
                                    total_paid_balance = total_paid_balance + converted_paid;
                                }
                            } catch (NullPointerException | NumberFormatException exception) {
                                Toast.makeText(getApplicationContext(), "Exception "+exception, Toast.LENGTH_SHORT).show();
                            }

                        }

                        total_paid.setText(total_paid_balance+"");
                        // The totals are read again from the first entry and saved together with
                        // the summed amount and date, so the cache read later in onCreate reflects
                        // this response on the next visit.
                        String grand_total1 = jsonObject.getString("grand_total");
                        String paid_amount1 = jsonObject.getString("paid_total");
                        String balance_amount1 = jsonObject.getString("balance_total");
                        session.setFees(grand_total1, paid_amount1, balance_amount1, total_paid_balance, fee_date);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            // Failures are ignored, so the cached figures put on screen below remain visible.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // A new request queue is created on each visit to this screen.
        Volley.newRequestQueue(getApplicationContext()).add(userRequest);

        // show the last saved fees until the request returns
        HashMap<String, String> hashMap2 = session.getFees();
        // This runs after the request is enqueued but before its handler. Volley delivers
        // responses on the main thread, which stays busy until onCreate returns. So a successful
        // response overwrites these cached values, never the reverse.
        String gtotal = hashMap2.get("key_grandtotal");
        String ptotal = hashMap2.get("key_paidtotal");
        String btotal = hashMap2.get("key_balancetotal");
        String totalpaid = hashMap2.get("key_totalbalance");
        String feedate = hashMap2.get("key_feedate");
        grand_total.setText(gtotal);
        paid_total.setText(ptotal);
        balance_total.setText(btotal);
        total_paid.setText(totalpaid);
        last_fee_date.setText(feedate);


        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transport and status extras are null if the button is tapped before the fee
                // response has been handled. The other extras come from the sessions read in
                // onCreate.
                Intent intent = new Intent(getApplicationContext(), ShowDetailActivity.class);
                intent.putExtra("rollno", s_roll2);
                intent.putExtra("schoolcode", getschoolcode);
                intent.putExtra("sname", studentName);
                intent.putExtra("class", className);
                intent.putExtra("session", sessionvalue);
                Log.e("onClick: ",student_transport_fee+"    "+student_transport_fee_balance+"    "+student_transport_fee_paid_total );
                intent.putExtra("student_transport_fee",student_transport_fee);
                intent.putExtra("student_transport_fee_balance",student_transport_fee_balance);
                intent.putExtra("student_transport_fee_paid_total",student_transport_fee_paid_total);
                intent.putExtra("status",status);
                startActivity(intent);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // super is not called, so this screen is not finished; the home screen is started on top
        // of it instead.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
    }
}
