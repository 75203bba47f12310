/*
 * Shows a student's fee items and starts payment for one of them. onCreate reads the student and
 * session details from the launching intent and the stored session, registers a local broadcast
 * receiver, and sends two POST requests with the same school code, roll number and database name:
 * getAllInstallment fills a map from fee name to balance, and the second fills the summary totals
 * and the list. When a "custom-message" broadcast arrives, the receiver combines its payable
 * amount with that balance and those totals and opens ShowPaymentDetail. Both responses arrive
 * asynchronously, so the receiver depends on them having landed first; onDestroy unregisters the
 * receiver and stops the queue.
 */
package com.zenririx.school.simptionschoolsoftware.student;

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
import com.zenririx.school.simptionschoolsoftware.Adapters.AdapterForInstallment;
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

public class ShowDetailActivity extends AppCompatActivity {
    ArrayList<String> index;
    int finaldata;
    TextView tfee, paybutton, count;
    String feescode = "0";
    RecyclerView recyclerView;
    ArrayList<String> Installments;
    ArrayList<String> selection_list = new ArrayList<>();
    /**
     * Rows for the recycler view, one Model per entry of the "fees" array in the list response,
     * with its position stored as the model's index.
     */
    ArrayList<Model> arrayList;
    String date;

    /**
     * Written both by the list response (each row in turn, so the last row's code remains) and by
     * the receiver (the broadcast's "fees_code"), so the value forwarded to payment is the
     * broadcast's.
     */
    String feescodee;
    /**
     * Overwritten for every row in getAllInstallment's response, so after the loop they hold the
     * last row's values.
     */
    String TotalFee;
    String TotalBalance, getservername, getdbname;
    String rollno, schoolcode, sname, sclass;
    Session session1;
    /**
     * Fee type name to balance string, filled by getAllInstallment's response and read by the
     * receiver; a repeated fee name keeps the balance of the later row.
     */
    HashMap<String, String> allfee;
    String sessionvalue;
    /**
     * The summary totals come from the list response in onCreate; they stay null until it is
     * parsed, and the receiver reads allpaidTotal, allBalanceTotal and the counts from here.
     */
    String index2, allpaidTotal, allGrandTotal, allBalanceTotal;
    String totalMonthCount, feeHeadCouont;
    String student_transport_fee, student_transport_fee_balance, student_transport_fee_paid_total, status;
    RelativeLayout tf;
    TextView transport_total_amount, transport_balance_amount, transport_paid_amount;
    /**
     * One queue for the activity, shared by both requests and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);
        allfee = new HashMap<>();
        // Created before getAllInstallment runs, since that method adds its request to this queue.
        requestQueue = Volley.newRequestQueue(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("All Installment");
        setSupportActionBar(toolbar);
        Installments = new ArrayList<String>();
        index = new ArrayList<String>();
        count = (TextView) findViewById(R.id.count);
        tf = (RelativeLayout) findViewById(R.id.tf);
        transport_total_amount = (TextView) findViewById(R.id.transport_total_amount);
        transport_balance_amount = (TextView) findViewById(R.id.transport_balance_amount);
        transport_paid_amount = (TextView) findViewById(R.id.transport_paid_amount);

        session1 = new Session(getApplicationContext());
        HashMap<String, String> userschooldetil = session1.getallschoolappdetail();
        // The server name becomes part of getAllInstallment's host; the database name is sent with
        // both requests.
        getservername = userschooldetil.get("servername");
        getdbname = userschooldetil.get("dbname");

        // getExtras() is required: a missing bundle throws NullPointerException. "status" is null
        // when the summary had not arrived.
        rollno = getIntent().getExtras().getString("rollno");
        schoolcode = getIntent().getExtras().getString("schoolcode");
        sname = getIntent().getExtras().getString("sname");
        sclass = getIntent().getExtras().getString("class");
        sessionvalue = getIntent().getExtras().getString("session");
        student_transport_fee = getIntent().getExtras().getString("student_transport_fee");
        student_transport_fee_balance = getIntent().getExtras().getString("student_transport_fee_balance");
        student_transport_fee_paid_total = getIntent().getExtras().getString("student_transport_fee_paid_total");
        status = getIntent().getExtras().getString("status");
        // Comparing from the literal side means a null status skips the block instead of throwing,
        // leaving the transport section as the layout defines it.
        if ("Yes".equalsIgnoreCase(status)) {
            tf.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);

        }

        transport_total_amount.setText(student_transport_fee);
        transport_balance_amount.setText(student_transport_fee_balance);
        transport_paid_amount.setText(student_transport_fee_paid_total);
        Log.e("onCreate: ", rollno + "    " + schoolcode);

        // Registered before either request is sent, so a broadcast can arrive before allfee or the
        // totals are filled.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("custom-message"));
        // The return value is ignored; allfee is only filled later, when this request's response
        // is delivered.
        getAllInstallment();
        // This URL comes from a string resource, while getAllInstallment builds its host from the
        // session's server name.
        String url = getString(R.string.fees_base_url) + "studentfetchfeesdata.php";
        Log.e("CHECKING", url);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Shown until the response, an error or a parse failure cancels it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please Wait");
        progressDialog.show();
        arrayList = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // the server may wrap the JSON in extra text
                    int start = response.indexOf("{");
                    int end = response.lastIndexOf("}");

                    // Keeps the text from the first '{' to the last '}'. With no brace, start is
                    // -1 and substring throws StringIndexOutOfBoundsException, which the
                    // catch below also handles.
                    String substring = response.substring(start, end + 1);
                    JSONObject object = new JSONObject(substring);
                    // The summary keys are read before the status check, so a missing key throws
                    // JSONException and skips the list, whatever the status is.
                    String status = object.getString("status");
                    totalMonthCount = object.getString("totalmonthcount");
                    feeHeadCouont = object.getString("fees_head_count");
                    allGrandTotal = object.getString("grand_total");
                    allBalanceTotal = object.getString("balance_total");
                    allpaidTotal = object.getString("paid_total");
                    // Only "100", compared ignoring case, fills the list; any other status leaves
                    // arrayList empty.
                    if (status.equalsIgnoreCase("100")) {
                        JSONArray jsonArray = object.getJSONArray("fees");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Model model = new Model();
                            model.setFees(jsonObject.getString("fees_type_name"));
                            model.setFeesCode(jsonObject.getString("fees_code"));
                            feescodee = jsonObject.getString("fees_code");
                            model.setPaid_total(jsonObject.getString("paid_total"));
                            model.setSession_value(jsonObject.getString("session_value"));
                            model.setTotalFee(jsonObject.getString("TotalFee"));
                            model.setTotalBalance(jsonObject.getString("TotalBalance"));
                            model.setIndex(i);
                            Log.e("onResponse: ", model.getFees());

                            // The dialog is dismissed here, inside the loop, and again after the
                            // status check, so any status or an empty "fees" array also closes it.
                            progressDialog.cancel();
                            arrayList.add(model);
                            // A fresh adapter is set for each row; with three rows three adapters
                            // are set in turn and the last one holds all three models.
                            AdapterForInstallment adapterForInstallment = new AdapterForInstallment(ShowDetailActivity.this, arrayList, schoolcode, rollno);
                            recyclerView.setAdapter(adapterForInstallment);
                            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_left_to_right);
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
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path also cancels the dialog and shows Volley's error message.
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("school_code", schoolcode);
                map.put("roll_number", rollno);
                map.put("userdatabasename", getdbname);
                return map;
            }
        };
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate, so no broadcast reaches the
        // receiver after destruction; stopping the queue halts its dispatchers for requests still
        // pending.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Queues the request and returns at once, so the returned TotalFee is whatever an earlier
     * response left there, or null on the first call.
     */
    public String getAllInstallment() {

        // The host is the session's server name followed by ".com", so it changes with the school
        // details stored in Session.
        String url = "https://" + getservername + ".com/school_software/newfolderwiseapi/feesdemo/studentfetchfeesdata.php";


        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    int start = response.indexOf("{");
                    int end = response.lastIndexOf("}");

                    String substring = response.substring(start, end + 1);
                    JSONObject object = new JSONObject(substring);
                    String status = object.getString("status");


                    // Any status other than "100" leaves allfee as it was, which makes the
                    // receiver report that the fee details are not available yet.
                    if (status.equalsIgnoreCase("100")) {
                        JSONArray jsonArray = object.getJSONArray("fees");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String fees = jsonObject.getString("fees_type_name");
                            String code = jsonObject.getString("fees_code");
                            TotalFee = jsonObject.getString("TotalFee");
                            TotalBalance = jsonObject.getString("TotalBalance");
                            String paid_total = jsonObject.getString("paid_total");
                            String session_value = jsonObject.getString("session_value");
                            // Keyed by fees_type_name, the same text the receiver expects in the
                            // broadcast's "item" extra.
                            allfee.put(fees, TotalBalance);
                            Log.e("Checking", String.valueOf(allfee));


                        }
                    }

                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike onCreate's request there is no dialog to close here, only the toast.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("school_code", schoolcode);
                map.put("roll_number", rollno);
                map.put("userdatabasename", getdbname);
                return map;
            }
        };
        requestQueue.add(stringRequest);

        return TotalFee;
    }

    /**
     * Handles the "custom-message" broadcast: takes the chosen item's balance and opens the payment
     * screen with the derived charges.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "item" is the fee type name and serves as the lookup key into allfee.
            String message = intent.getStringExtra("item");
            String code = intent.getStringExtra("code");
            feescodee = intent.getStringExtra("fees_code");
            index2 = intent.getStringExtra("index");
            String payble = intent.getStringExtra("payble");
            Toast.makeText(getApplicationContext(), String.valueOf(index2), Toast.LENGTH_SHORT).show();
            selection_list.add(message);
            // Only a Pay tap carries "payble"; an untick only deselects.
            if (payble == null) return;
            // Needs allfee filled by getAllInstallment's response: if the broadcast comes first,
            // or the item name has no entry, get returns null and the tap is ignored with a
            // message.
            String balance = allfee.get(message);
            if (balance == null) {
                Toast.makeText(getApplicationContext(), "Fee details are not available yet", Toast.LENGTH_SHORT).show();
                return;
            }
            // The balance must be a plain integer string; Integer.parseInt throws
            // NumberFormatException for text such as "1200.50".
            int dd = Integer.parseInt(balance);

            // selection_list is a field, so it keeps growing across broadcasts for the life of the
            // activity; finaldata holds the balance of the item just paid and goes out as
            // total_paid.
            finaldata = dd;

            int gcharge = Integer.parseInt(payble);
            // The charge is one percent of the payable amount, rounded down by integer division:
            // payble "2500" gives gcharge 2500 and tcharge 25, while 99 gives 0.
            int tcharge = gcharge / 100;
            int paid_total;
            // An empty summary paid total counts as zero: with payble 2500 and allpaidTotal
            // "1000", paid_total is 3500; with "" it is 2500.
            if (allpaidTotal.isEmpty()) {
                paid_total = gcharge + 0;
            } else {
                paid_total = gcharge + Integer.parseInt(allpaidTotal);
            }
            // Strips the brackets from the list's toString form, so a list holding a and b becomes
            // "a, b".
            String nameString = String.valueOf(Installments).replace("[", "").replace("]", "");
            String indexString = String.valueOf(index).replace("[", "").replace("]", "");
            // The payable amount plus the one-percent charge, 2500 + 25 = 2525 in the example
            // above.
            int finalcharge = Integer.parseInt(payble) + tcharge;
            Intent payIntent = new Intent(getApplicationContext(), ShowPaymentDetail.class);
            payIntent.putExtra("payble", String.valueOf(payble));
            payIntent.putExtra("tcharge", String.valueOf(tcharge));
            payIntent.putExtra("finalcharge", String.valueOf(finalcharge));
            payIntent.putExtra("sname", sname);
            payIntent.putExtra("class", sclass);
            payIntent.putExtra("inst_code", schoolcode);
            payIntent.putExtra("student_id", rollno);
            // The transport extras are always sent as "0", whatever transport amounts this screen
            // received.
            payIntent.putExtra("student_transport_fee", "0");
            payIntent.putExtra("student_trt_fee_balance", "0");
            payIntent.putExtra("transport_fee_paid", "0");
            payIntent.putExtra("student_tt_fee_pd_total","0");
            // grand_total carries the payable amount from the broadcast, not the summary
            // allGrandTotal.
            payIntent.putExtra("grand_total", payble);
            payIntent.putExtra("total_paid", String.valueOf(finaldata));
            payIntent.putExtra("paid_total", String.valueOf(paid_total));
            // balance_total and the two counts are passed through unchanged from the list
            // response's summary.
            payIntent.putExtra("balance_total", allBalanceTotal);
            payIntent.putExtra("totalmonthcount", totalMonthCount);
            payIntent.putExtra("totalfeesheadcount", feeHeadCouont);
            payIntent.putExtra("fees_code", feescodee);
            payIntent.putExtra("index", index2);
            payIntent.putExtra("class", sclass);
            payIntent.putExtra("session", sessionvalue);

            startActivity(payIntent);
        }
    };
}
