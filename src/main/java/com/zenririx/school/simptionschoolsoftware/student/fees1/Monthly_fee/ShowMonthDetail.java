/*
 * Lists a student's fees by type and starts a payment for the one the user chooses. onCreate reads
 * student, class, session and transport figures from its intent and registers a local receiver for
 * "custom-message". It then posts to the fee service twice on one queue: getAllInstallment fills a
 * map of fee type to balance, and the main request stores the overall totals and builds one row
 * per fee for AdapterForMonth. A broadcast carrying a payable amount adds a one percent charge and
 * opens ShowPaymentDetail with the amounts and the stored totals. onDestroy unregisters the
 * receiver and stops the queue.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1.Monthly_fee;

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
import com.zenririx.school.simptionschoolsoftware.Adapters.AdapterForMonth;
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

public class ShowMonthDetail extends AppCompatActivity {
    String schoolcode, rollno;
    ArrayList<Model> arrayList;
    String getservername, getdbname;
    Session session1;
    String date;
    RecyclerView recyclerView;
    TextView count, tfee, paybutton;
    RelativeLayout tf;
    String TotalFee,sessionvalue;
    ArrayList<String> Installments;
    ArrayList<String> index;
    int finaldata;
    ArrayList<String> selection_list = new ArrayList<>();
    String feescode = "0";
    String TotalBalance,sclass;
    /**
     * The overall totals and the two counts are set only by the main request's response, and the
     * receiver reads them. They stay null until that response arrives.
     */
    String allGrandTotal, allBalanceTotal, allpaidTotal, index2;
     String feescodee,status;
    String sname;
    String totalMonthCount, feeHeadCouont;
    /**
     * Maps each fee type name to its TotalBalance text. A repeated name keeps the later value.
     */
    HashMap<String, String> allfee;
    String student_transport_fee, student_transport_fee_balance, student_transport_fee_paid_total;
    TextView transport_total_amount, transport_balance_amount, transport_paid_amount;
    /**
     * This one queue carries both fee requests and is stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_month_detail);
        requestQueue = Volley.newRequestQueue(this);

     allfee=new HashMap<>();
        transport_total_amount=(TextView)findViewById(R.id.transport_total_amount);
        transport_balance_amount=(TextView)findViewById(R.id.transport_balance_amount);
        transport_paid_amount=(TextView)findViewById(R.id.transport_paid_amount);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("All Month Fee Detail");
        setSupportActionBar(toolbar);
        Installments = new ArrayList<String>();
        index = new ArrayList<String>();
        count = (TextView) findViewById(R.id.count);
        tf = (RelativeLayout) findViewById(R.id.tf);

        // These extras are read without checks. "status" is null when the summary had not arrived.
        rollno = getIntent().getExtras().getString("rollno");
        schoolcode = getIntent().getExtras().getString("schoolcode");
        sname = getIntent().getExtras().getString("sname");
        sclass = getIntent().getExtras().getString("class");
        sessionvalue=getIntent().getExtras().getString("session");
        student_transport_fee=getIntent().getExtras().getString("student_transport_fee");
        student_transport_fee_balance=getIntent().getExtras().getString("student_transport_fee_balance");
        student_transport_fee_paid_total=getIntent().getExtras().getString("student_transport_fee_paid_total");
        status=getIntent().getExtras().getString("status");
        // The transport block and toolbar are shown only when status is "Yes", ignoring case.
        // Otherwise they keep their visibility from the layout.
        if("Yes".equalsIgnoreCase(status))
        {
            tf.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        }
        transport_total_amount.setText(student_transport_fee);
        transport_balance_amount.setText(student_transport_fee_balance);
        transport_paid_amount.setText(student_transport_fee_paid_total);

        session1 = new Session(getApplicationContext());
        HashMap<String, String> getallparentdata = session1.getallschoolappdetail();
        getservername = getallparentdata.get("servername");
        getdbname = getallparentdata.get("dbname");
        Log.e("onCreate: ", schoolcode + "    " + rollno);
        // The receiver is registered before any request is queued and stays registered until
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver
                (mMessageReceiver, new IntentFilter("custom-message"));

        // This call only queues its request, and its return value is ignored here.
        getAllInstallment();

        String url = getString(R.string.fees_base_url)+ "studentfetchfeesdata.php";
        Log.e("CHECKING", url);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The dialog is shown before the request is queued and is cancelled on every path: after
        // the response loop, in the catch and in the error listener.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please Wait");
        progressDialog.show();
        arrayList = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // the response may carry extra text around the JSON object
                    JSONObject object = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                    String feestatus = object.getString("status");

                    // These totals are read before the status check. A reply missing any of them
                    // throws, and no rows are built whatever its status.
                    totalMonthCount = object.getString("totalmonthcount");
                    feeHeadCouont = object.getString("fees_head_count");
                    allGrandTotal = object.getString("grand_total");
                    allBalanceTotal = object.getString("balance_total");
                    allpaidTotal = object.getString("paid_total");
                    // With a status other than "100", or an empty "fees" array, the list stays
                    // empty and the dialog is cancelled after this check.
                    if (feestatus.equalsIgnoreCase("100")) {
                        JSONArray jsonArray = object.getJSONArray("fees");

                        // Each fee becomes one row, and setIndex stores the fee's position i in
                        // the fees array.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Model model = new Model();
                            model.setFees(jsonObject.getString("fees_type_name"));
                            model.setFeesCode(jsonObject.getString("fees_code"));
                            // feescodee ends the loop holding the last fee's code. The receiver
                            // replaces it with each broadcast's fees_code before using it.
                            feescodee = jsonObject.getString("fees_code");
                            model.setPaid_total(jsonObject.getString("paid_total"));
                            model.setSession_value(jsonObject.getString("session_value"));
                            model.setTotalFee(jsonObject.getString("TotalFee"));
                            model.setTotalBalance(jsonObject.getString("TotalBalance"));

                            model.setIndex(i);
                            Log.e("onResponse: ", model.getFees());
                              // The cancel after the loop repeats this one. Cancelling a dialog
                              // that is already closed has no further effect.
                              progressDialog.cancel();
                            arrayList.add(model);
                            // A fresh adapter is set for each row over the shared arrayList, so
                            // the last adapter holds every fee.
                            AdapterForMonth adapter = new AdapterForMonth(ShowMonthDetail.this, arrayList,schoolcode,rollno);
                            recyclerView.setAdapter(adapter);
                            LayoutAnimationController controller =
                                    AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_left_to_right);
                            recyclerView.setLayoutAnimation(controller);
                        }

                    }
                    progressDialog.cancel();
                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                      progressDialog.cancel();
                }

            }
        }, new Response.ErrorListener() {
            // A network failure shows Volley's message and leaves the list empty.
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("school_code", schoolcode);
                params.put("roll_number", rollno);
                params.put("userdatabasename", getdbname);
                return params;
            }
        };

        requestQueue.add(request);


    }

    /**
     * Posts the same request as onCreate and, on status "100", records each fee's TotalBalance in
     * allfee under its type name. The TotalFee and TotalBalance fields end up holding the last
     * fee's values. The request is only queued here, so the returned TotalFee is the field as it
     * stands at call time, which is null on the call from onCreate.
     */
    public String getAllInstallment() {

        String url = getString(R.string.fees_base_url)+ "studentfetchfeesdata.php";
        StringRequest request1 = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonobject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                    String status = jsonobject.getString("status");
                    if (status.equalsIgnoreCase("100")) {
                        JSONArray jsonArray = jsonobject.getJSONArray("fees");


                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String fees_type_name = object.getString("fees_type_name");
                            String fees_code = object.getString("fees_code");
                            TotalFee = object.getString("TotalFee");
                            TotalBalance = object.getString("TotalBalance");
                            String paid_total = object.getString("paid_total");
                            String session_value = object.getString("session_value");
                            allfee.put(fees_type_name,TotalBalance);
                            Log.e("Checking", String.valueOf(allfee));
                        }

                    }

                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A failed request leaves allfee as it was and shows no message.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("school_code", schoolcode);

                params.put("roll_number", rollno);
                params.put("userdatabasename", getdbname);
                return params;
            }
        };
        requestQueue.add(request1);
        return TotalFee;


    }

    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String item = intent.getStringExtra("item");
            final String code = intent.getStringExtra("code");
            // Each broadcast replaces the stored fees code and index, so the payment screen gets
            // the pair from the latest broadcast.
            feescodee = intent.getStringExtra("fees_code");
            index2 = intent.getStringExtra("index");
            final String payblefees = intent.getStringExtra("payble");

            Toast.makeText(getApplicationContext(), String.valueOf(index2), Toast.LENGTH_SHORT).show();



            selection_list.add(item);
            // Only a Pay tap carries "payble"; ticks, unticks and title taps stop at the selection.
            if (payblefees == null) return;
            // "payble" must be a whole number: a decimal such as "1500.50" throws
            // NumberFormatException here.
            int currentIndex =Integer.parseInt(payblefees);
            // transaction charge of one percent
            int tcharge=currentIndex/100;
            int paidtotal;
            // paidtotal adds the new payment to the stored overall paid total. For example,
            // payable 1550 with allpaidTotal "4000" gives 5550. An empty total counts as nothing
            // paid, and any other value must parse as a whole number.
            if(allpaidTotal.isEmpty())
            {
                 paidtotal =currentIndex ;
            }
            else
            {
                paidtotal =currentIndex + Integer.parseInt(allpaidTotal);
            }

            final String ct = String.valueOf(Installments).replace("[", "").replace("]", "");
            final String it = String.valueOf(index).replace("[", "").replace("]", "");
            // With payable 1550, tcharge is 1550/100 = 15 after integer division, so finalamount
            // is 1565. Amounts under 100 carry no charge.
            int finalamount=Integer.parseInt(payblefees)+tcharge;



            // The payment screen gets the chosen amount as grand_total, along with the charge, the
            // charged total, the stored overall balance and counts, and transport figures fixed at
            // "0", whatever transport extras this screen received.
            Intent intent1=new Intent(getApplicationContext(), ShowPaymentDetail.class);
            intent1.putExtra("payble", String.valueOf(payblefees));
            intent1.putExtra("tcharge", String.valueOf(tcharge));
            intent1.putExtra("finalcharge", String.valueOf(finalamount));
            intent1.putExtra("sname", sname);
            intent1.putExtra("class", sclass);
            intent1.putExtra("inst_code", schoolcode);
            intent1.putExtra("student_id", rollno);
            intent1.putExtra("student_transport_fee",""+0);
            intent1.putExtra("student_trt_fee_balance",""+0);
            intent1.putExtra("transport_fee_paid",""+0);
            intent1.putExtra("student_tt_fee_pd_total",""+0);
            intent1.putExtra("grand_total",payblefees);
            intent1.putExtra("total_paid", String.valueOf(finaldata));
            intent1.putExtra("paid_total", String.valueOf(paidtotal));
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
        // Unregistering stops broadcasts from reaching the finished activity. Stopping the queue
        // halts its dispatchers, so requests still waiting in it are not processed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        requestQueue.stop();
        super.onDestroy();
    }

}
