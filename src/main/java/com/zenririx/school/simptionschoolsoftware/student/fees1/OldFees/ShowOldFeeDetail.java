/*
 * Shows a student's fee entries and opens a payment screen for the one the user picks. onCreate
 * reads the student and school values from the launching intent and registers mMessageReceiver for
 * local "custom-message" broadcasts. It then sends two identical POSTs to
 * studentfetchfeesdata.php. The getAllInstallment response fills allfee with each fee name's
 * balance. The onCreate response builds the Model list shown in the RecyclerView and stores the
 * response-wide totals. Each broadcast looks up the selected item in allfee, updates running
 * totals and starts ShowPaymentDetail. The receiver is unregistered in onDestroy.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1.OldFees;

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
import com.zenririx.school.simptionschoolsoftware.Adapters.AdapterForOldFee;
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

public class ShowOldFeeDetail extends AppCompatActivity {

    /**
     * One Model per element of the response's "data" array, in server order; the adapter is
     * rebuilt over this same list as each element is added.
     */
    ArrayList<Model> arrayList ;
    RecyclerView recyclerView;
    String schoolcode,rollno,sname;
    TextView count;
    TextView paybutton;
    ArrayList<String> Installments;
    ArrayList<String> index;
    String feescode="0";
    /**
     * Each received broadcast appends its item name here; nothing in this class removes entries,
     * so repeated selections are kept.
     */
    ArrayList<String> selection_list=new ArrayList<>();
    String TotalFee,TotalBalance;
    String index2,date;
    String feescodee;
    String sclass,sessionvalue;
    /**
     * Top-level totals from the listing response, all null until that response is parsed; the
     * receiver forwards allpaidTotal, allBalanceTotal, totalMonthCount and feeHeadCouont to the
     * payment screen.
     */
    String totalMonthCount,feeHeadCouont,allGrandTotal,allBalanceTotal,allpaidTotal;
    /**
     * Running sum of the balances of every item selected since the activity was created and never
     * reset, e.g. picking balances 1200 and then 800 sends total_paid "2000" on the second pick.
     */
    int finaldata;
    /**
     * Fee type name to its TotalBalance string, filled by getAllInstallment; a later entry with
     * the same name overwrites the earlier one.
     */
    HashMap<String,String> allfee;
    String getservername;
    Session session1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_old_fee_detail);
        allfee=new HashMap<>();
        Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("All Installment");
        setSupportActionBar(toolbar);
        Installments=new ArrayList<>();
        index=new ArrayList<>();
        count=(TextView)findViewById(R.id.count);
        paybutton=(TextView)findViewById(R.id.paybutton);
        paybutton.setVisibility(View.INVISIBLE);

        // The launching intent must carry extras, or getExtras() returns null and these calls
        // throw; a missing key simply leaves that field null.
        rollno=getIntent().getExtras().getString("rollno");
        schoolcode=getIntent().getExtras().getString("schoolcode");
        sname=getIntent().getExtras().getString("sname");
        sclass=getIntent().getExtras().getString("class");
        sessionvalue=getIntent().getExtras().getString("session");

        session1 = new Session(this);
        HashMap<String, String> allschoolappdetail = session1.getallschoolappdetail();
        getservername = allschoolappdetail.get("servername");

        // Registered before either request is queued, so only intents whose action is
        // "custom-message" reach mMessageReceiver, and only while the activity lives.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mMessageReceiver, new IntentFilter("custom-message"));

        // Queues the request that fills allfee; it and the one below go to the same endpoint with
        // the same parameters, and their responses may arrive in either order.
        getAllInstallment();

        String asURLString = getString(R.string.fees_base_url)+"studentfetchfeesdata.php";
        Log.e("CHECKING",asURLString);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Every exit path of the listeners below cancels this dialog: success, a non-"100" status,
        // a parse failure and a network error.
        final ProgressDialog progressDialog = new ProgressDialog(ShowOldFeeDetail.this);
        progressDialog.setMessage("please Wait");
        progressDialog.show();

        arrayList=new ArrayList<>();

        StringRequest stringRequest=new StringRequest(Request.Method.POST, asURLString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{

                    // This keeps only the text from the first "{" to the last "}", so anything the
                    // server prints around the JSON object is dropped. If the body has no "{",
                    // substring throws StringIndexOutOfBoundsException, which the handler below
                    // catches.
                    String responseNew = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                    JSONObject mJsonOBJECT=new JSONObject(responseNew);

                    String status=mJsonOBJECT.getString("status");
                    // A missing key makes getString throw JSONException, which skips the whole
                    // list even when "data" is present.
                    totalMonthCount=mJsonOBJECT.getString("totalmonthcount");
                    feeHeadCouont=mJsonOBJECT.getString("fees_head_count");
                    allGrandTotal=mJsonOBJECT.getString("grand_total");
                    allBalanceTotal=mJsonOBJECT.getString("balance_total");
                    allpaidTotal=mJsonOBJECT.getString("paid_total");
                    // Only status "100", compared ignoring case, yields rows; any other status
                    // closes the dialog and leaves the list empty.
                    if(status.equalsIgnoreCase("100"))
                    {
                        JSONArray jsonArray =mJsonOBJECT.getJSONArray("data");
                        for(int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Model model  = new Model();
                            model.setFees(jsonObject.getString("fees_type_name"));
                            model.setFeesCode(jsonObject.getString("fees_code"));
                            // After the loop this holds the last entry's fees_code, until a
                            // broadcast overwrites it.
                            feescodee=jsonObject.getString("fees_code");
                            model.setPaid_total(jsonObject.getString("paid_total"));
                            model.setSession_value(jsonObject.getString("session_value"));
                            model.setTotalFee(jsonObject.getString("TotalFee"));
                            model.setTotalBalance(jsonObject.getString("TotalBalance"));

                            Log.e( "onResponse: ", model.getFees());
                            progressDialog.cancel();
                            arrayList.add(model);

                            // A fresh adapter over the shared list is set on each pass, so after n
                            // entries the view shows all n rows from the last adapter.
                            final AdapterForOldFee adapter = new AdapterForOldFee(ShowOldFeeDetail.this, arrayList,schoolcode,rollno);
                            recyclerView.setAdapter(adapter);
                            LayoutAnimationController controller= AnimationUtils.loadLayoutAnimation(getApplicationContext(),R.anim.layout_animation_left_to_right);
                            recyclerView.setLayoutAnimation(controller);
                        }
                    }
                    progressDialog.cancel();
                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    progressDialog.cancel();
                }

            }
        },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(),error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> map=new HashMap<>();
                // school_code and roll_number come from the intent extras and are read when Volley
                // builds the request body.
                map.put("school_code",schoolcode);
                map.put("roll_number",rollno);
                return map;
            }
        };
        // Each call creates its own request queue.
        Volley.newRequestQueue(ShowOldFeeDetail.this).add(stringRequest);
    }



    /**
     * Queues a POST to the listing endpoint, and its response fills allfee. That response also
     * overwrites TotalFee and TotalBalance with the last entry's values. Because the request runs
     * asynchronously, the returned TotalFee is the value held before this response arrives.
     */
    public String getAllInstallment() {
        String asURLString = getString(R.string.fees_base_url)+"studentfetchfeesdata.php";

        StringRequest stringRequest=new StringRequest(Request.Method.POST, asURLString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{
                    String responseNew = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                    JSONObject mJsonOBJECT=new JSONObject(responseNew);

                    String status=mJsonOBJECT.getString("status");
                    if(status.equalsIgnoreCase("100")){
                        JSONArray jsonArray =mJsonOBJECT.getJSONArray("data");
                        for(int i=0;i<jsonArray.length();i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String fees_type_name=jsonObject.getString("fees_type_name");
                            String fees_code=jsonObject.getString("fees_code");
                            TotalFee=jsonObject.getString("TotalFee");
                            TotalBalance=jsonObject.getString("TotalBalance");
                            String paid_total=jsonObject.getString("paid_total");
                            String session_value=jsonObject.getString("session_value");
                            // Keyed by fee type name rather than fees_code, because the receiver
                            // looks balances up by its "item" extra.
                            allfee.put(fees_type_name,TotalBalance);

                            Log.e("Checking",String.valueOf(allfee));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> map=new HashMap<>();
                map.put("school_code",schoolcode);
                map.put("roll_number",rollno);
                return map;
            }
        };
        Volley.newRequestQueue(ShowOldFeeDetail.this).add(stringRequest);

        return TotalFee;
    }

    /**
     * Handles each "custom-message" broadcast. It reads the item, fees_code, index and payble
     * extras and stores fees_code and index in fields. It then adds the item's balance to
     * finaldata and opens ShowPaymentDetail with the amounts. payble must parse as an int, or a
     * NumberFormatException is thrown.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String item = intent.getStringExtra("item");
            String code=intent.getStringExtra("code");
            feescodee=intent.getStringExtra("fees_code");
            index2=intent.getStringExtra("index");
            String payble=intent.getStringExtra("payble");
            Toast.makeText(getApplicationContext(),String.valueOf(index),Toast.LENGTH_SHORT).show();
            selection_list.add(item);
          String allall= String.valueOf(Installments).replace("[", "").replace("]","");
           String allIndex= String.valueOf(index).replace("[", "").replace("]","");
          // allfee must already hold "item" with an integer balance. If the installment response
          // has not arrived or the name is absent, the selection is ignored.
          String balance=allfee.get(item);
          if(balance==null)
          {
              return;
          }
          int data= Integer.parseInt(balance);

            // The balance is added before payble is parsed, so a bad payble still leaves finaldata
            // increased.
            finaldata+=data;


            int data2=Integer.parseInt(payble);


            // transaction charge of 1% on the payable amount
            int chargeper10=data2/100;
            int data5=0;
            int paidtotal;
            // paidtotal is payble plus the server's paid_total, e.g. 500 + "1500" = 2000; an empty
            // paid_total counts as 0.
            if(allpaidTotal.isEmpty())
            {
                paidtotal=data5+data2;
            }
            else {
                paidtotal=data2+Integer.parseInt(allpaidTotal);

            }
            // With payble "550" this is 550 + 5 = 555, sent as finalcharge.
            int finalPayble=Integer.parseInt(payble)+chargeper10;
            Intent intent1=new Intent(getApplicationContext(),ShowPaymentDetail.class);
            intent1.putExtra("payble",String.valueOf(payble));
            intent1.putExtra("tcharge",String.valueOf(chargeper10));
            intent1.putExtra("finalcharge",String.valueOf(finalPayble));
            intent1.putExtra("sname",sname);
            intent1.putExtra("class",sclass);
            intent1.putExtra("inst_code",schoolcode);
            intent1.putExtra("student_id",rollno);
            // The four transport values are always sent as "0" from this screen.
            intent1.putExtra("student_transport_fee","0");
            intent1.putExtra("student_trt_fee_balance","0");
            intent1.putExtra("transport_fee_paid","0");
            intent1.putExtra("student_tt_fee_pd_total","0");
            // grand_total carries this selection's payable amount, not the response-wide total
            // kept in allGrandTotal.
            intent1.putExtra("grand_total",payble);
            intent1.putExtra("total_paid",String.valueOf(finaldata));
            intent1.putExtra("paid_total",String.valueOf(paidtotal));
            intent1.putExtra("balance_total",allBalanceTotal);
            intent1.putExtra("totalmonthcount", totalMonthCount);
            intent1.putExtra("totalfeesheadcount", feeHeadCouont);
            intent1.putExtra("fees_code",feescodee);
            intent1.putExtra("index",index2);
            intent1.putExtra("class",sclass);
            intent1.putExtra("session",sessionvalue);
            startActivity(intent1);
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops broadcasts from reaching a finishing
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }


}
