/*
 * Fragment that shows the signed-in student's name, class, section, roll number, photo and fee
 * totals. Server and database names come from the teacher-app session, and student data comes from
 * the student session named in shared preferences. It first shows fee values saved in the session.
 * Then it sends a Volley GET for the student's fees, and when the answer arrives it replaces those
 * values and saves them back to the session. The detail button opens FeesParticular.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fees extends Fragment {
    View view1;
    ImageView stu_img;
    TextView stu_name, stu_roll, stu_class, stu_section, grand_total, paid_total, balance_total, last_fee_date, total_paid;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    SharedPreferences sharedPreferences;
    /**
     * These are static, so they are shared by every Fees instance and hold whatever the most
     * recent onCreateView read.
     */
    static String getservername, getdbname, getsessionname;
    FeeDatabase fd;
    Button detail;
    /**
     * Reset to 0.0 at the start of each response, so it holds only that response's total.
     */
    Double total_paid_balance = 0.0;
    RequestQueue requestQueue;
    Session session;
    /**
     * These are also static. Each successful response overwrites them with the first fee record's
     * values.
     */
    static String grand_total1, paid_amount1, balance_amount1, fee_date, last_date;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view1 = inflater.inflate(R.layout.activity_fees, container, false);
        // This session provides server, database and session names that are used later when
        // building the fee URL.
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getActivity());
        HashMap<String, String> getschooldetail = session1.getallschoolappdetail();
        getservername = getschooldetail.get("servername");
        getdbname = getschooldetail.get("dbname");
        getsessionname = getschooldetail.get("allsessionname");

        stu_img = view1.findViewById(R.id.stu_image1);
        stu_name = view1.findViewById(R.id.stu_name1);
        stu_class = view1.findViewById(R.id.stu_class1);
        stu_section = view1.findViewById(R.id.stu_section1);
        stu_roll = view1.findViewById(R.id.stu_roll1);
        grand_total = view1.findViewById(R.id.grand_total);
        paid_total = view1.findViewById(R.id.paid_total);
        balance_total = view1.findViewById(R.id.balance_amount);
        last_fee_date = view1.findViewById(R.id.last_fee_date);
        total_paid = view1.findViewById(R.id.total_paid_amount);
        detail = view1.findViewById(R.id.detail);
        fd = new FeeDatabase(getActivity());

        sharedPreferences = Sharedpreference.with(getActivity()).getSharedPreferences();
        // The student session is chosen by the sessionname saved in shared preferences. If none is
        // saved, an empty name is passed.
        session = new Session(getActivity(), sharedPreferences.getString("sessionname", ""));


        HashMap<String, String> user = session.getstudentData();
        String stu_roll1 = user.get("key_roll");
        String stu_name1 = user.get("key_name");
        String stu_section1 = user.get("key_section");
        String stu_class1 = user.get("key_class");
        String stu_image = user.get("key_image");
        String url = getString(R.string.doc_url) + "student/";
        try {
            // The photo is stored in the session as Base64 text. Any exception during decoding is
            // caught and only printed, so a missing or unreadable image leaves the view without a
            // bitmap.
            byte[] decodedString = Base64.decode(stu_image, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            stu_img.setImageBitmap(decodedByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Prefixing with "" turns each value into text, so a missing value is shown as the word
        // null.
        stu_name.setText("" + stu_name1);
        stu_class.setText("" + stu_class1);
        stu_section.setText("" + stu_section1);
        stu_roll.setText(stu_roll1);

        // The URL combines the server name, several string resources, the roll number and the
        // database name. The roll number is inserted as it is, with no encoding.
        String FEES_URL = "https://" + getservername + getString(R.string.base_url) + getString(R.string.studentfees) + getString(R.string.fee_url) + stu_roll1 + "&&" + getString(R.string.session_url) + "&&userdatabasename=" + getdbname;


        Log.e("onurllll: ", FEES_URL);

        // The request runs on Volley's worker thread, and this listener then runs on the main
        // thread, so it can set text on the views directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, FEES_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("FeeResponse: ", response.toString());
                try {
                    JSONArray jsonArray = response.getJSONArray("fees");
                    // The top summary uses only the first record. If the fees array is empty,
                    // getJSONObject(0) throws a JSONException; it is caught below, and the cached
                    // values stay on screen.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    grand_total1 = jsonObject.getString("grand_total");
                    paid_amount1 = jsonObject.getString("paid_total");
                    balance_amount1 = jsonObject.getString("balance_total");
                    fee_date = jsonObject.getString("fee_submission_date");
                    grand_total.setText(grand_total1);
                    paid_total.setText(paid_amount1);
                    balance_total.setText(balance_amount1);
                    last_fee_date.setText(fee_date);
                    total_paid_balance = 0.0;
                    // Sum the paid amounts of all fee records
                    for (int res = 0; res < jsonArray.length(); res++) {
                        {
                            try {
                                // Every record's paid_total is added into total_paid_balance. For
                                // example, "500", "" and "250.5" give 750.5.
                                String paidtotal = jsonArray.getJSONObject(res).getString("paid_total");


                                // Empty strings are skipped so they never reach parseDouble.
                                if (!paidtotal.equalsIgnoreCase("")) {
                                    Double number2 = Double.parseDouble(paidtotal);

                                    total_paid_balance = total_paid_balance + number2;
                                }
                            } catch (
                                    NullPointerException e1) {
                                Toast.makeText(getActivity(), "Exception " + e1, Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                    // Joining a Double with "" always gives decimal form, so a sum of 1000 is
                    // shown as 1000.0.
                    total_paid.setText("" + total_paid_balance);
                    // These locals have the same names as the static fields and hide them. They
                    // read the same first record again, so they hold the same values.
                    String grand_total1 = jsonObject.getString("grand_total");
                    String paid_amount1 = jsonObject.getString("paid_total");
                    String balance_amount1 = jsonObject.getString("balance_total");

                    // Saves the first record's totals, the summed paid amount and the date in the
                    // student session.
                    session.setFees(grand_total1, paid_amount1, balance_amount1, total_paid_balance, fee_date);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The request queue is created once per fragment instance. The request runs asynchronously, so the
        // cached values set below appear first.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(jsonObjectRequest);
        // Show the fee values saved in the session until the response arrives
        HashMap<String, String> user1 = session.getFees();
        String grandtotal = user1.get("key_grandtotal");
        String paidtotal = user1.get("key_paidtotal");
        String balancetotal = user1.get("key_balancetotal");
        String paidbalance = user1.get("key_totalbalance");
        String feedate = user1.get("key_feedate");
        grand_total.setText(grandtotal);
        paid_total.setText(paidtotal);
        balance_total.setText(balancetotal);
        total_paid.setText(paidbalance);
        last_fee_date.setText(feedate);


        // FeesParticular is started as an Activity from the hosting activity, and no extras are
        // passed.
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FeesParticular.class);
                startActivity(i);
            }
        });

        return view1;
    }

    @Override
    public void onDestroy() {
        // stop() stops the queue from dispatching any waiting requests. Setting the field to null
        // makes the next onCreateView on a new instance build a new queue.
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }
}
