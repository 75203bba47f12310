/*
 * Shows a student's yearly fee heads in a list and turns a payment broadcast into a launch of the
 * payment screen. onCreate reads the student and transport figures from the launching intent and
 * the database name from Session. It registers mMessageReceiver for local "custom-message"
 * broadcasts, then queues two POSTs to the same fees endpoint. getAllInstallment fills allfee with
 * each head's balance; the second request builds Model rows for AdapterForYearly and stores the
 * response's totals in fields. When a broadcast arrives, the receiver combines its payable amount
 * with those stored totals and starts ShowPaymentDetail, and onDestroy unregisters the receiver
 * and stops the queue.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1.Yearly_fee;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.Adapters.AdapterForYearly;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.ShowPaymentDetail;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.student.fees1.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowYearlyFeeDetail extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Maps each fee head's fees_type_name to its TotalBalance string and is filled by
     * getAllInstallment; a repeated head name keeps only the last balance seen.
     */
    HashMap<String, String> allfee;
    TextView transport_total_amount, transport_balance_amount, transport_paid_amount, tfee;
    TextView count;
    TextView paybutton;
    ArrayList<String> Installments;
    ArrayList<String> index;
    String rollno, schoolcode, sname, sclass, sessionvalue, totalMonthCount;
    ArrayList<Model> arrayList;
    String getservername;
    /**
     * Set from the main response in onCreate and read by mMessageReceiver; they stay null until
     * that response has been parsed.
     */
    String allBalanceTotal, allpaidTotal, allGrandTotal;
    String TotalFee, TotalBalance;
    String getdbname;
    String student_transport_fee, student_transport_fee_balance, student_transport_fee_paid_total, status;
    String date;
    /**
     * feescodee holds the last row's fees_code after parsing, and each broadcast replaces it with
     * its own fees_code before it is forwarded.
     */
    String feescodee, feeHeadCouont;
    String feescode = "0";
    ArrayList<String> selection_list = new ArrayList<>();
    /**
     * finaldata is not assigned anywhere in this class, so it keeps its default 0.
     */
    int finaldata;
    RelativeLayout tf;
    Session session1;
    String index2;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_yearly_fee_detail);
        // One queue per screen instance, shared by both fee requests and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        allfee = new HashMap<>();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Year Fee");
        setSupportActionBar(toolbar);

        Installments = new ArrayList<>();
        index = new ArrayList<>();

        count = (TextView) findViewById(R.id.count);
        tf = (RelativeLayout) findViewById(R.id.tf);
        transport_total_amount = (TextView) findViewById(R.id.transport_total_amount);
        transport_balance_amount = (TextView) findViewById(R.id.transport_balance_amount);
        transport_paid_amount = (TextView) findViewById(R.id.transport_paid_amount);


        // getExtras() is dereferenced directly, so this screen must be started with extras, as the
        // detail button in Yearly_fee does.
        rollno = getIntent().getExtras().getString("rollno");
        schoolcode = getIntent().getExtras().getString("schoolcode");
        sname = getIntent().getExtras().getString("sname");
        sclass = getIntent().getExtras().getString("class");
        sessionvalue = getIntent().getExtras().getString("session");
        student_transport_fee = getIntent().getExtras().getString("student_transport_fee");
        student_transport_fee_balance = getIntent().getExtras().getString("student_transport_fee_balance");
        student_transport_fee_paid_total = getIntent().getExtras().getString("student_transport_fee_paid_total");
        status = getIntent().getExtras().getString("status");
        // Putting the constant first makes a null status count as not Yes; this code only ever
        // makes the panel and toolbar visible and never hides them.
        if ("Yes".equalsIgnoreCase(status)) {
            tf.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        }

        transport_total_amount.setText(student_transport_fee);
        transport_balance_amount.setText(student_transport_fee_balance);
        transport_paid_amount.setText(student_transport_fee_paid_total);

        // Only servername and dbname are read here; dbname becomes userdatabasename in both POST
        // bodies.
        session1 = new Session(this);
        HashMap<String, String> dbname = session1.getallschoolappdetail();
        getservername = dbname.get("servername");
        getdbname = dbname.get("dbname");

        // Registered before any request is queued and removed in onDestroy, so broadcasts reach
        // the receiver only while this screen exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("custom-message"));
        // Its return value is ignored; the call only queues the first of the two requests.
        getAllInstallment();
        String URL = getString(R.string.fees_base_url) + "studentfetchfeesdata.php";

        Log.e("CHECKING", URL);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Cancelled on every path of the main request: on each row, after parsing, on a parse
        // failure and on a network error.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please Wait");
        progressDialog.show();
        arrayList = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Cuts the body down to its outermost braces so text around the JSON is
                    // dropped. A body with no '{' makes substring throw
                    // StringIndexOutOfBoundsException, which is caught below.
                    String jsonResponse1 = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                    JSONObject jsonObject1 = new JSONObject(jsonResponse1);
                    // This local status hides the status field that was read from the intent.
                    String status = jsonObject1.getString("status");
                    // These totals and counts are read before the status check, so they are stored
                    // even when status is not 100; a missing key throws JSONException and leaves
                    // the list empty.
                    totalMonthCount = jsonObject1.getString("totalmonthcount");
                    feeHeadCouont = jsonObject1.getString("fees_head_count");
                    allGrandTotal = jsonObject1.getString("grand_total");
                    allBalanceTotal = jsonObject1.getString("balance_total");
                    allpaidTotal = jsonObject1.getString("paid_total");
                    // Only a status of "100" fills the list; any other value leaves the
                    // RecyclerView without an adapter.
                    if (status.equalsIgnoreCase("100")) {
                        JSONArray jsonArray = jsonObject1.getJSONArray("fees");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Model ls = new Model();
                            ls.setFees(jsonObject.getString("fees_type_name"));
                            ls.setFeesCode(jsonObject.getString("fees_code"));
                            feescodee = jsonObject.getString("fees_code");
                            ls.setPaid_total(jsonObject.getString("paid_total"));
                            ls.setSession_value(jsonObject.getString("session_value"));
                            ls.setTotalFee(jsonObject.getString("TotalFee"));
                            ls.setTotalBalance(jsonObject.getString("TotalBalance"));
                            Log.e("onResponse: ", ls.getFees());
                            progressDialog.cancel();
                            arrayList.add(ls);
                            // A new adapter is set over the growing arrayList on each row, so
                            // after the loop it covers every row; for example, three fee heads end
                            // with an adapter over three Models.
                            AdapterForYearly cv = new AdapterForYearly(ShowYearlyFeeDetail.this, arrayList, schoolcode, rollno);
                            recyclerView.setAdapter(cv);
                            LayoutAnimationController controller1 = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_left_to_right);
                            recyclerView.setLayoutAnimation(controller1);

                        }
                    }
                    // Also reached when status is not 100 or fees is empty, so the dialog does not
                    // stay open in those cases.
                    progressDialog.cancel();
                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    progressDialog.cancel();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures close the dialog and show Volley's error message as a toast.
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("school_code", schoolcode);
                params.put("roll_number", rollno);
                params.put("userdatabasename", getdbname);

                return params;
            }


        };

        // Both requests share the screen's RequestQueue, and the response is delivered on the main thread
        // after onCreate returns.
        requestQueue.add(stringRequest);


    }

    /**
     * Queues a POST to the same endpoint and, when it answers with status 100, records each fee
     * head's TotalBalance in allfee. The method returns TotalFee as it stands when the request is
     * queued, before this response is parsed, so it reflects an earlier response or is null on the
     * first call.
     */
    public String getAllInstallment() {

        String URL = getString(R.string.fees_base_url) + "studentfetchfeesdata.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    String jsonResponse1 = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                    JSONObject jsonObject1 = new JSONObject(jsonResponse1);
                    String status = jsonObject1.getString("status");
                    if (status.equalsIgnoreCase("100")) {
                        JSONArray jsonArray = jsonObject1.getJSONArray("fees");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String fees_type_name = jsonObject.getString("fees_type_name");
                            String fees_code = jsonObject.getString("fees_code");
                            // TotalFee and TotalBalance are fields overwritten row by row, so
                            // after the loop they hold the last row's values.
                            TotalFee = jsonObject.getString("TotalFee");
                            TotalBalance = jsonObject.getString("TotalBalance");
                            String TotalPaid = jsonObject.getString("paid_total");
                            String session_value = jsonObject.getString("session_value");
                            allfee.put(fees_type_name, TotalBalance);
                            Log.e("Checking", String.valueOf(allfee));
                        }
                    }
                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // Network errors are dropped here; only the main request in onCreate shows an error
            // toast.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("school_code", schoolcode);
                params.put("roll_number", rollno);
                params.put("userdatabasename", getdbname);

                return params;
            }


        };

        requestQueue.add(stringRequest);
        return TotalFee;
    }


    /**
     * Expects string extras item, code, fees_code, index and payble. Payble must parse as an int,
     * or parseInt throws NumberFormatException; an untick carries none and only deselects.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String item = intent.getStringExtra("item");
            String code = intent.getStringExtra("code");
            feescodee = intent.getStringExtra("fees_code");
            index2 = intent.getStringExtra("index");
            String payble = intent.getStringExtra("payble");
            Toast.makeText(getApplicationContext(), String.valueOf(index), Toast.LENGTH_SHORT).show();
            // item is appended before the payble check, so every broadcast grows selection_list,
            // including one that carries no payble.
            selection_list.add(item);
            if (payble == null) return;
            int payable = Integer.parseInt(payble);
            // The charge is one percent by integer division: payble "2500" gives 25, and "150"
            // gives 1.
            int tcharge = payable / 100;
            int checkTotalPaid = 0;
            int procdd = 0;
            // procdd is the new payment plus what is already paid: payble 2500 with allpaidTotal
            // "1000" gives 3500, and an empty allpaidTotal gives just 2500.
            if (allpaidTotal.isEmpty()) {
                checkTotalPaid += payable;
                procdd = checkTotalPaid;
            } else {
                checkTotalPaid = payable;
                procdd = checkTotalPaid + Integer.parseInt(allpaidTotal);
            }
            String selection = String.valueOf(Installments).replace("[", "").replace("]", "");
            String installmentNumber = String.valueOf(index).replace("[", "").replace("]", "");
            // finalcharge adds the charge to the payable amount, for example 2500 + 25 = 2525.
            int finalcharge = Integer.parseInt(payble) + tcharge;
            Intent intent1 = new Intent(getApplicationContext(), ShowPaymentDetail.class);
            intent1.putExtra("payble", String.valueOf(payble));
            intent1.putExtra("tcharge", String.valueOf(tcharge));
            intent1.putExtra("finalcharge", String.valueOf(finalcharge));
            intent1.putExtra("sname", sname);
            intent1.putExtra("class", sclass);
            intent1.putExtra("inst_code", schoolcode);
            intent1.putExtra("student_id", rollno);
            // The transport figures are sent as "0" here rather than the values read from the
            // intent.
            intent1.putExtra("student_transport_fee", "0");
            intent1.putExtra("student_trt_fee_balance", "0");
            intent1.putExtra("transport_fee_paid", "0");
            intent1.putExtra("student_tt_fee_pd_total", "0");
            // grand_total carries only this payment's amount, while balance_total carries the
            // whole-year balance from the main response.
            intent1.putExtra("grand_total", payble);
            // Because finaldata keeps its default, total_paid is sent as "0".
            intent1.putExtra("total_paid", String.valueOf(finaldata));
            intent1.putExtra("paid_total", String.valueOf(procdd));
            intent1.putExtra("balance_total", allBalanceTotal);
            intent1.putExtra("totalmonthcount", totalMonthCount);
            intent1.putExtra("totalfeesheadcount", feeHeadCouont);
            intent1.putExtra("fees_code", feescodee);
            intent1.putExtra("index", index2);
            intent1.putExtra("class", sclass);
            intent1.putExtra("session", sessionvalue);

            startActivity(intent1);
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering stops broadcasts reaching this destroyed screen, and stopping the queue
        // halts dispatch of any request still pending.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        requestQueue.stop();
        super.onDestroy();
    }

}
