/*
 * Shows a student's fee heads and, when one is picked, opens a payment screen with the amounts
 * worked out. onCreate reads the student's identifiers from the launching intent and registers
 * mMessageReceiver for local "custom-message" broadcasts. It then posts school_code and
 * roll_number twice to the same fee endpoint. getAllInstallment's response fills allfee with fee
 * name to balance, and onCreate's response builds Model rows for the list and stores the overall
 * totals. The receiver needs both responses to have arrived: it looks up the chosen item's balance
 * in allfee, adds a one percent charge and a running paid total, and starts ShowPaymentDetail.
 */
package com.zenririx.school.simptionschoolsoftware;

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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.Adapters.AdapterForInstallment;
import com.zenririx.school.simptionschoolsoftware.student.fees1.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    String rollno;
    String schoolcode;
    String date;
    String sname;
    String sclass;
    String feescode = "0";
    String feescodee;
    TextView paybutton;
    TextView count;
    String TotalFee;
    String TotalBalance;
    String index2;
    String totalMonthCount;
    String feeHeadCouont;
    String allGrandTotal;
    String allBalanceTotal;
    String allpaidTotal;
    String sessionvalue;
    /**
     * Installments and index are only ever turned into comma-separated strings in the receiver.
     */
    ArrayList<String> Installments;
    ArrayList<String> index;
    ArrayList<String> selection_list = new ArrayList<String>();
    /**
     * Maps fees_type_name to that row's TotalBalance string; if two rows share a name, the later
     * row's balance wins.
     */
    HashMap<String, String> allfee;
    int finaldata;
    /**
     * Rows given to AdapterForInstallment, appended one per entry of the fees array in onCreate's
     * response.
     */
    ArrayList<Model> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);
        allfee = new HashMap<>();
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        mToolBar.setTitle("All Installment");
        setSupportActionBar(mToolBar);
        Installments = new ArrayList<>();
        index=new ArrayList<>();
        count = (TextView) findViewById(R.id.count);
        paybutton = (TextView) findViewById(R.id.paybutton);
        paybutton.setVisibility(View.INVISIBLE);
        // The launching intent must carry extras, or getExtras() returns null and these calls
        // throw; rollno and schoolcode become the POST parameters of both requests.
        rollno = getIntent().getExtras().getString("rollno");
        schoolcode = getIntent().getExtras().getString("schoolcode");
        sname = getIntent().getExtras().getString("sname");
        sclass = getIntent().getExtras().getString("class");
        sessionvalue = getIntent().getExtras().getString("session");
        // Registered before any request is sent, and unregistered in onDestroy so the receiver
        // does not outlive the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-message"));
        // The returned value is discarded; the call only queues the request that fills allfee.
        getAllInstallment();
        Log.e("CHECKING", "https://school-api.example/school_software/newfolderwiseapi/feesdemo/studentfetchfeesdata.php");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Stays up until the response or error listener cancels it.
        final ProgressDialog dialog = new ProgressDialog(ShowDetailActivity.this);
        dialog.setMessage("please Wait");
        dialog.show();
        arrayList = new ArrayList<Model>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-api.example/school_software/newfolderwiseapi/feesdemo/studentfetchfeesdata.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Keeps only the text from the first '{' to the last '}', so for
                    // "ok{"status":"100"}\n" only the braces part is parsed; with no braces,
                    // substring throws StringIndexOutOfBoundsException, which is caught below.
                    JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                    // getString throws JSONException if a key is missing, so all six keys must be
                    // present even when status is not "100", or no row is shown and the totals
                    // stay unset.
                    String code = jsonObject.getString("status");
                    totalMonthCount = jsonObject.getString("totalmonthcount");
                    feeHeadCouont = jsonObject.getString("fees_head_count");
                    allGrandTotal=jsonObject.getString("grand_total");
                    allBalanceTotal=jsonObject.getString("balance_total");
                    allpaidTotal=jsonObject.getString("paid_total");

                    // The dialog is dismissed once the response has been handled, or on an error.
                    if (code.equalsIgnoreCase("100")) {
                        // Rows are built only when status is "100".
                        JSONArray jsonArray = jsonObject.getJSONArray("fees");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Model model = new Model();

                            model.setFees(object.getString("fees_type_name"));
                            model.setFeesCode(object.getString("fees_code"));
                            // Overwritten on every row, so after the loop it holds the last row's
                            // fees_code until a broadcast replaces it.
                            feescodee = object.getString("fees_code");
                            model.setPaid_total(object.getString("paid_total"));
                            model.setSession_value(object.getString("session_value"));
                            model.setTotalFee(object.getString("TotalFee"));
                            model.setTotalBalance(object.getString("TotalBalance"));

                            Log.e("onResponse: ", model.getFees());
                            dialog.cancel();
                            arrayList.add(model);
                            // A new adapter is set on each pass with the growing list, so the
                            // adapter set on the last pass shows every row.
                            AdapterForInstallment adapterForInstallment = new AdapterForInstallment(ShowDetailActivity.this, arrayList,date,rollno);
                            recyclerView.setAdapter(adapterForInstallment);
                            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_left_to_right);
                            recyclerView.setLayoutAnimation(animation);
                        }

                    }
                    // Also covers a non-"100" status and an empty fees array, where the loop never
                    // cancels the dialog.
                    dialog.cancel();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.cancel();

                } catch (StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    dialog.cancel();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.cancel();
                // Network and server errors end here; nothing is added to the list.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form fields of the POST; getAllInstallment sends the same two.
                HashMap<String, String> map = new HashMap<>();
                map.put("school_code", schoolcode);
                map.put("roll_number", rollno);
                return map;
            }
        };
        // Each call creates its own request queue.
        Volley.newRequestQueue(this).add(stringRequest);

    }
public  String  getAllInstallment()
{


    // Same endpoint and parameters as onCreate's request; this response is used only to fill
    // allfee.
    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-api.example/school_software/newfolderwiseapi/feesdemo/studentfetchfeesdata.php", new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                String code = jsonObject.getString("status");
                if (code.equalsIgnoreCase("100")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("fees");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String feesTypeName = object.getString("fees_type_name");
                        String feescode = object.getString("fees_code");
                        // TotalFee and TotalBalance are overwritten per row and end up holding the
                        // last row's values.
                        TotalFee = object.getString("TotalFee");
                        TotalBalance = object.getString("TotalBalance");
                        String paid_total = object.getString("paid_total");
                        String session_value = object.getString("session_value");
                       allfee.put(feesTypeName,TotalBalance);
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
            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }) {
        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            HashMap<String, String> map = new HashMap<>();
            map.put("school_code", schoolcode);
            map.put("roll_number", rollno);
            return map;
        }
    };
    Volley.newRequestQueue(this).add(stringRequest);
    // Volley delivers the response later, so this returns whatever TotalFee already held: null on
    // the first call.
    return TotalFee;
    }
    /**
     * Handles each "custom-message" broadcast by reading its item, fees_code, index and payble
     * extras and starting ShowPaymentDetail for that selection.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            String item = intent.getStringExtra("item");
            String code = intent.getStringExtra("code");
            // Replaces the fees_code taken from the list response with the one sent in the
            // broadcast.
            feescodee = intent.getStringExtra("fees_code");
            index2=intent.getStringExtra("index");
            String payble = intent.getStringExtra("payble");

            Toast.makeText(getApplicationContext(), String.valueOf(index2), Toast.LENGTH_SHORT).show();

            // Recorded before the allfee check, so items that are then ignored are still added.
            selection_list.add(item);

            // allfee is filled only by the getAllInstallment response and keyed by fee type name,
            // so a selection whose item matches none of those names is ignored, and its balance
            // must be an integer string, or the parse below throws.
            String balance = allfee.get(item);
            if (balance == null) {
                Toast.makeText(getApplicationContext(), "Fee details are not available yet", Toast.LENGTH_SHORT).show();
                return;
            }
            int checkkmahe= Integer.parseInt(balance);

            // finaldata holds the balance of the item just received and goes out as total_paid.
            finaldata=checkkmahe;
            // payble must be an integer string; null or text such as "12.5" makes parseInt throw
            // NumberFormatException.
            int amountPayble = Integer.parseInt(payble);
            // transaction charge of one percent
            int temCharge = amountPayble / 100;
            int paid_total;
            // allpaidTotal comes only from onCreate's response, so this assumes that response has
            // arrived as well as getAllInstallment's.
            if (allpaidTotal.isEmpty()){         // nothing paid so far
                paid_total = amountPayble+0;
            }
            else {
                // For payble 1250 and allpaidTotal "3000", paid_total is 4250.
                paid_total  = amountPayble+Integer.parseInt(allpaidTotal);
            }
            // Parses payble again, so it equals amountPayble plus the charge: 1250 + 12 = 1262.
            int finalCharge = Integer.parseInt(payble) + temCharge;
             // Turns the list's toString form, such as [a, b], into "a, b".
             String es=String.valueOf(Installments).replace("[", "").replace("]", "");
             String indexget=String.valueOf(index).replace("[", "").replace("]", "");
            Intent payintent = new Intent(getApplicationContext(), ShowPaymentDetail.class);
            payintent.putExtra("payble", String.valueOf(payble));
            payintent.putExtra("tcharge", String.valueOf(temCharge));
            payintent.putExtra("finalcharge", String.valueOf(finalCharge));
            payintent.putExtra("sname", sname);
            payintent.putExtra("class", sclass);
            payintent.putExtra("inst_code", schoolcode);
            payintent.putExtra("student_id", rollno);
            payintent.putExtra("student_transport_fee", "0");
            payintent.putExtra("student_trt_fee_balance", "0");
            payintent.putExtra("transport_fee_paid", "0");
            payintent.putExtra("student_tt_fee_pd_total", "0");
            // grand_total carries the selected payable amount, not the grand_total from the
            // response.
            payintent.putExtra("grand_total", payble);
            // total_paid carries the selected item's balance from allfee.
            payintent.putExtra("total_paid", String.valueOf(finaldata));
            payintent.putExtra("paid_total", String.valueOf(paid_total));
            payintent.putExtra("balance_total", allBalanceTotal);
            payintent.putExtra("totalmonthcount", totalMonthCount);
            payintent.putExtra("totalfeesheadcount", feeHeadCouont);
            payintent.putExtra("fees_code", feescodee);
            payintent.putExtra("index",index2);
            payintent.putExtra("class", sclass);
            payintent.putExtra("session", sessionvalue);
            startActivity(payintent);
        }
    };

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate before the activity is torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

}
