/*
 * Lists a student's fees head by head and shows transport fee totals that arrive through the
 * Intent. School code, roll number, transport amounts and bus status come from the extras, and the
 * database name comes from the teacher-app session. The transport block is made visible only for
 * status "Yes". A POST sends school code, roll number and database name as form parameters. A
 * success response is turned into one AllFeeDetailModel per entry of "data", shown through
 * AdapterFeeDetail, with a progress dialog up until the request succeeds or fails.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1.OldFees;

import android.app.ProgressDialog;
import android.os.Bundle;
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
import com.zenririx.school.simptionschoolsoftware.Adapters.AdapterFeeDetail;
import com.zenririx.school.simptionschoolsoftware.AllFeeDetailModel;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewOldAllFeeDetail extends AppCompatActivity{
    ArrayList<AllFeeDetailModel> arrayList;
    RecyclerView recyclerView;
    ArrayList<String> selection_list=new ArrayList<>();

    TextView transport_total_amount,transport_paid_amount,transport_balance_amount;
    String data,Url,schoolcode,rollno,getservername = "",getdbname = "",student_transport_fee,student_transport_fee_balance,student_transport_fee_paid_total,status;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    TextView totalbal,totalfee,totalpaid;

    /**
     * Container for the transport fee views; it is made visible only when the bus status is "Yes".
     */
    RelativeLayout tf;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_old_all_fee_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        tf = (RelativeLayout) findViewById(R.id.tf);
        transport_total_amount = (TextView) findViewById(R.id.transport_total_amount);
        transport_balance_amount = (TextView) findViewById(R.id.transport_balance_amount);
        transport_paid_amount = (TextView) findViewById(R.id.transport_paid_amount);

        Toast.makeText(getApplicationContext(), "feedetailActivity", Toast.LENGTH_SHORT).show();
        session1 = new Session(NewOldAllFeeDetail.this);

        HashMap<String, String> user = session1.getallschoolappdetail();
        //Get Servername
        getservername = user.get("servername");
        //Get DBName
        getdbname = user.get("dbname");

        toolbar.setTitle("Penality");
        setSupportActionBar(toolbar);

        // Bundle.getString returns null for any key the caller did not put; NewFees does not
        // supply "data".
        data=getIntent().getExtras().getString("data");
        schoolcode=getIntent().getExtras().getString("schoolcode");
        rollno=getIntent().getExtras().getString("rollno");
        Log.e("onCreate: ",schoolcode+"    "+rollno );

        student_transport_fee = getIntent().getExtras().getString("student_transport_fee");
        student_transport_fee_balance = getIntent().getExtras().getString("student_transport_fee_balance");
        student_transport_fee_paid_total = getIntent().getExtras().getString("student_transport_fee_paid_total");
        status = getIntent().getExtras().getString("status");

        // status is null when the fee response had not arrived before opening this screen
        if("Yes".equalsIgnoreCase(status))
        {
            tf.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        }



        transport_total_amount.setText(student_transport_fee);
        transport_balance_amount.setText(student_transport_fee_balance);
        transport_paid_amount.setText(student_transport_fee_paid_total);


        final ProgressDialog progressDialog = new ProgressDialog(NewOldAllFeeDetail.this);
        progressDialog.setMessage("Please Wait");
        // Cancelled in both the success and error listeners, so it closes whichever way the
        // request ends.
        progressDialog.show();
        Url = getString(R.string.fees_base_url) + "studentfetchfeesdata.php";
        Log.e("CHECKING",Url);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        arrayList = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.cancel();


                try {
                    // Keeps only the text from the first "{" to the last "}", dropping anything
                    // the server prints around the JSON. With no "{" at all, indexOf gives -1 and
                    // substring throws StringIndexOutOfBoundsException, which the catch below
                    // reports.
                    String str = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                    JSONObject jsonObject = new JSONObject(str);
                    String status = jsonObject.getString("status");
                    // This is read before the status check, so a response without "balance_total"
                    // throws JSONException and shows the error toast even if the status is "100".
                    Log.e("balance_total: ", jsonObject.getString("balance_total"));
                    // Only the status "100" fills the list. Any other value leaves it empty and
                    // shows no message.
                    if (status.equalsIgnoreCase("100")) {
                        JSONArray jsonarray = jsonObject.getJSONArray("data");
                        Log.e("onResponse: ",String.valueOf(jsonarray));
                        // These values are discarded. A missing key still throws and sends parsing
                        // to the catch.
                        jsonObject.getString("grand_total");
                        jsonObject.getString("balance_total");
                        jsonObject.getString("paid_total");

                        for (int i = 0; i < jsonarray.length(); i++) {

                            Log.e("feesresponce:", String.valueOf(jsonarray.getJSONObject(i)));
                            JSONObject jsonObject1 = jsonarray.getJSONObject(i);
                            Log.e("HeadResponce: ",jsonObject1.getString("school_fees_head"));
                            Log.e("TotalFeeResponce: ",jsonObject1.getString("school_total_fees"));
                            Log.e("school_remaining_fees: ",jsonObject1.getString("school_remaining_fees"));
                            Log.e("school_paid_fees: ",jsonObject1.getString("school_paid_fees"));

                            AllFeeDetailModel paid = new AllFeeDetailModel();

                            paid.setSchool_fees_head(jsonObject1.getString("school_fees_head"));
                            paid.setSchool_total_fees(jsonObject1.getString("school_total_fees"));
                            paid.setSchool_remaining_fees(jsonObject1.getString("school_remaining_fees"));
                            paid.setSchool_paid_fees(jsonObject1.getString("school_paid_fees"));

                            // A new adapter over the same growing list is set on each pass, so
                            // after the loop every entry is shown. If an exception stops the loop
                            // partway, the entries added so far stay displayed.
                            arrayList.add(paid);
                            AdapterFeeDetail adapterFeeDetail1 = new AdapterFeeDetail(NewOldAllFeeDetail.this, arrayList);
                            recyclerView.setAdapter(adapterFeeDetail1);
                            progressDialog.cancel();
                            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getApplicationContext(),R.anim.layout_animation_left_to_right);
                            recyclerView.setLayoutAnimation(controller);
                        }
                    }
                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to load fee details", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), "Unable to load fee details", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("school_code",schoolcode);
                params.put("roll_number",rollno);
                params.put("userdatabasename",getdbname);
                return params;
            }
        };
        // A new queue is created for this single request and is not stopped when the activity
        // ends.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

}
