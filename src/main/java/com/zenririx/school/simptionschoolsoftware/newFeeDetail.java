/*
 * Shows the fee breakdown of one fee entry for a student. It posts the school code, roll number
 * and stored database name to the fees endpoint and takes one entry from the returned "fees"
 * array. That entry's totals go into three header views, and each of its heads becomes a row
 * listed through AdapterFeeDetail. onCreate does all setup and sends the request; the Volley
 * listener fills the views later, and onDestroy stops the queue that onCreate made.
 */
package com.zenririx.school.simptionschoolsoftware;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.Adapters.AdapterFeeDetail;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class newFeeDetail extends AppCompatActivity {
    /**
     * Header views for the chosen entry's total, balance and paid amounts, filled from the
     * response rather than from the intent.
     */
    TextView totalfee, totalpaid, totalbal;
    String Url;
    RecyclerView recyclerView;
    ArrayList<String> selection_list = new ArrayList<>();
    /**
     * Rows for AdapterFeeDetail; created empty in onCreate and only appended to by the response
     * listener.
     */
    ArrayList<AllFeeDetailModel> arrayList;
    /**
     * current_index, not data, selects the entry from the response; schoolcode and rollno are sent
     * as request parameters.
     */
    String data, rollno, schoolcode, current_index;
    String getdbname;
    String getservername;
    Session session1;
    /**
     * Kept as a field so onDestroy can stop the queue created in onCreate.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_fee_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Toast.makeText(getApplicationContext(),"feedetailActivity",Toast.LENGTH_SHORT).show();
        session1 = new Session(getApplicationContext());
        // The Session's stored "dbname" is what getParams later sends as userdatabasename.
        HashMap<String, String> stringStringHashMap = session1.getallschoolappdetail();
        getservername = stringStringHashMap.get("servername");
        getdbname = stringStringHashMap.get("dbname");
        setSupportActionBar(toolbar);
        totalfee = findViewById(R.id.totalfee);
        totalbal = findViewById(R.id.totalbal);
        totalpaid = findViewById(R.id.paidtotal);
        // All four extras arrive as strings, and getExtras() must not be null, so this screen has
        // to be started with extras, as AdapterForInstallment does. "index" must parse as an int
        // and fall inside the server's "fees" array; the yearly and old-fee lists send only "data",
        // the same position.
        data = getIntent().getExtras().getString("data");
        schoolcode = getIntent().getExtras().getString("schoolcode");
        rollno = getIntent().getExtras().getString("rollno");
        current_index = getIntent().getExtras().getString("index", data);
        Log.e("onCreate: ", schoolcode + "     " + rollno);
        // The endpoint is the fees_base_url string resource with studentfetchfeesdata.php appended
        // directly, so the resource value has to carry its own trailing path separator.
        Url = getString(R.string.fees_base_url) + "studentfetchfeesdata.php";
        Log.e("CHECKING", Url);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        arrayList = new ArrayList<>();


        // A POST whose form fields come from getParams(); Volley delivers onResponse and
        // onErrorResponse on the main thread, so both may update views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response may carry extra text around the JSON object
                            int start = response.indexOf("{");
                            int end = response.lastIndexOf("}");
                            // For a body like ok{"status":"100"} plus a trailing newline, only the
                            // text from the first '{' to the last '}' is parsed; with no '{', or a
                            // '}' only before it, the thrown JSONException goes to the catch and
                            // nothing is shown.
                            if (start < 0 || end < start) {
                                throw new JSONException("No JSON object in response");
                            }
                            String first = response.substring(start, end + 1);
                            JSONObject jsonObject = new JSONObject(first);
                            // Any status other than "100" leaves the headers empty and the list
                            // blank, with no message to the user.
                            if (jsonObject.getString("status").equalsIgnoreCase("100")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("fees");
                                Log.e("onResponse: ", String.valueOf(jsonArray));
                                // current_index counts from 0, e.g. "2" selects the third entry;
                                // an index past the end makes getJSONObject throw JSONException,
                                // which the catch below handles.
                                JSONObject posts = jsonArray.getJSONObject(Integer.parseInt(current_index));
                                String fees_type_name = posts.getString("fees_type_name");
                                String fees_code = posts.getString("fees_code");
                                String totalfeee = posts.getString("TotalFee");
                                String totalbalance = posts.getString("TotalBalance");
                                String paytotal = posts.getString("paid_total");
                                String session_value = posts.getString("session_value");
                                totalfee.setText(totalfeee);
                                totalbal.setText(totalbalance);
                                totalpaid.setText(paytotal);
                                // Only a balance whose text differs from "0" is coloured; a
                                // settled entry keeps the layout's colour.
                                if(totalbalance.equalsIgnoreCase("0")){

                                }
                                else{
                                    totalbal.setTextColor(Color.parseColor("#cf4946"));
                                }
                                // Each element of "installment" is one fee head of the chosen
                                // entry and becomes one row.
                                JSONArray installment = posts.getJSONArray("installment");
                                String feeecode = posts.getString("fees_code");

                                // The outer loop runs once (i is only 1), so each head is added a
                                // single time.
                                for (int i = 1; i <= 1; i++) {
                                    for (int j = 0; j < installment.length(); j++) {
                                        int n = j + 1;
                                        Log.e("nnn", String.valueOf(n));
                                        Log.e("feeecode", String.valueOf(feeecode));
                                        JSONObject jsonObject1 = installment.getJSONObject(j);

                                            String school = jsonObject1.getString("school_fees_head");
                                            String fees_head_fee_code = jsonObject1.getString("head_fee_code");
                                            Log.e("school1: ", school);
                                            Log.e("fees_head_fee_code: ", fees_head_fee_code);
                                            Log.e("school1: ", school);
                                            // Amount keys are built from the head's head_fee_code
                                            // and the entry's fees_code; e.g. head code "A" and
                                            // fees code "7" read
                                            // "student_A_total_amount_after_discount_month7",
                                            // "student_A_balance_month7",
                                            // "student_A_paid_total_month7" and
                                            // "user_A_paid_total_month7". getString throws if any
                                            // key is missing, which ends the loop.
                                            String school2 = jsonObject1.getString("student_" + fees_head_fee_code + "_total_amount_after_discount_month" + feeecode);
                                            Log.e("school2: ", school2);
                                            String school3 = jsonObject1.getString("student_" + fees_head_fee_code + "_balance_month" + feeecode);
                                            Log.e("school3: ", school3);
                                            String balance = jsonObject1.getString("student_" + fees_head_fee_code + "_paid_total_month" + feeecode);
                                            Log.e("school4: ", balance);
                                            String paid = jsonObject1.getString("user_" + fees_head_fee_code + "_paid_total_month" + feeecode);
                                            Log.e("school5: ", paid);

                                            // The same keys are read again into the model; total,
                                            // remaining and paid are the values AdapterFeeDetail
                                            // shows, while the user_ amount is stored as
                                            // other_fee_amount1, which that adapter does not bind.
                                            AllFeeDetailModel item = new AllFeeDetailModel();
                                            item.setSchool_fees_head(jsonObject1.getString("school_fees_head"));
                                            item.setSchool_total_fees(jsonObject1.getString("student_" + fees_head_fee_code + "_total_amount_after_discount_month" + feeecode));
                                            item.setSchool_remaining_fees(jsonObject1.getString("student_" + fees_head_fee_code + "_balance_month" + feeecode));
                                            item.setSchool_paid_fees(jsonObject1.getString("student_" + fees_head_fee_code + "_paid_total_month" + feeecode));
                                            item.setOther_fee_amount1(jsonObject1.getString("user_" + fees_head_fee_code + "_paid_total_month" + feeecode));
                                            arrayList.add(item);

                                            // A new adapter over the same list is set after each
                                            // row, so the last one covers every row; if a later
                                            // head throws, the rows added before it stay on
                                            // screen.
                                            AdapterFeeDetail adapter = new AdapterFeeDetail(newFeeDetail.this, arrayList);
                                            recyclerView.setAdapter(adapter);
                                            LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_left_to_right);
                                            recyclerView.setLayoutAnimation(animationController);
                                        }


                                    }
                            }


                        } catch (JSONException e) {
                            // Parse errors only print a stack trace and give the user no message,
                            // unlike network errors.
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors show only this toast; the headers and list stay empty.
                Toast.makeText(getApplicationContext(), "Unable to load fee details", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // getParams runs when Volley sends the request, after onCreate has already set
                // schoolcode, rollno and getdbname from the intent and Session.
                params.put("school_code", schoolcode);
                params.put("roll_number", rollno);
                params.put("userdatabasename", getdbname);
                return params;
            }
        };


        // A separate queue for this screen, stopped again in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);


    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // stop() ends the queue's dispatcher threads, so requests still waiting in it are not
            // processed after the screen is gone.
            requestQueue.stop();
        }
        super.onDestroy();
    }


}
