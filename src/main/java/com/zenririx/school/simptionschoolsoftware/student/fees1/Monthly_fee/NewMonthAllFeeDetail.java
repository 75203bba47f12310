/*
 * Shows the monthly breakdown of one fee type for one student. onCreate reads the school code,
 * roll number and a fee index from the launching intent, and reads the database name from the
 * stored session. It posts these to the fee service. When the reply arrives on Volley's callback,
 * it picks the fees entry at that index, fills the three total views from it and builds one list
 * row per entry of that fee's month array. Row amounts are looked up under keys built from each
 * month's head code and the fee's code. Parse failures and network errors both end in the same
 * short message, with the screen left unfilled.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1.Monthly_fee;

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

public class NewMonthAllFeeDetail extends AppCompatActivity {
    /**
     * current_index arrives as text and is parsed into the position of the wanted fee in the
     * reply's fees array. schoolcode and rollno are posted with the request.
     */
    String schoolcode, rollno, Url, data,current_index;
    TextView totalfee, totalbal, totalpaid;
    ArrayList<String> selection_list = new ArrayList<>();
    Session session1;
    String getservername, getdbname;
    /**
     * The same list is handed to every adapter made in the response loop, so each adapter sees all
     * rows added so far.
     */
    ArrayList<AllFeeDetailModel> arrayList;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_month_all_fee_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Toast.makeText(getApplicationContext(), "feedetailActivity", Toast.LENGTH_SHORT).show();

        session1 = new Session(getApplicationContext());

        // The session map supplies the database name sent as userdatabasename. The extras below
        // are read with no null check, so the launch intent must carry extras.
        HashMap<String, String> getallparentdata = session1.getallschoolappdetail();
        getservername = getallparentdata.get("servername");
        getdbname = getallparentdata.get("dbname");
        setSupportActionBar(toolbar);
        totalfee = (TextView) findViewById(R.id.totalfee);
        totalbal = (TextView) findViewById(R.id.totalbal);
        totalpaid = (TextView) findViewById(R.id.paidtotal);


        data = getIntent().getExtras().getString("data");
        schoolcode = getIntent().getExtras().getString("schoolcode");
        rollno = getIntent().getExtras().getString("rollno");
        current_index=getIntent().getExtras().getString("index");
        Log.e("Three Data: ", data+"  "+schoolcode+"   "+rollno);

        // This is the same endpoint, with the same three parameters, as the month list screen. The
        // reply carries every fee type, and this screen keeps only one.
        Url = getString(R.string.fees_base_url)+"studentfetchfeesdata.php";
        Log.e("CHECKING", Url);


         recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        arrayList = new ArrayList<>();
        // The request is only queued here. The totals and list are filled later, in the callback,
        // so the views start out empty.
        StringRequest request = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // If the text has no "{", indexOf returns -1 and substring throws
                // StringIndexOutOfBoundsException, which is caught below.
                try {
                    // the response may carry extra text around the JSON object
                    JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                    String feestatus = jsonObject.getString("status");
                    // Only a status of "100" fills the screen. Any other status leaves it
                    // unchanged and shows no message.
                    if (feestatus.equalsIgnoreCase("100"))
                    {
                        JSONArray jsonArray = jsonObject.getJSONArray("fees");

                        Log.e( "onResponse: ", String.valueOf(jsonArray));
                       Log.e( "onResponse: ", data);
                        Log.e( "current_index: ", current_index);

                         // An index at or past the array's length makes getJSONObject throw
                         // JSONException, which ends in the error toast.
                         JSONObject object = jsonArray.getJSONObject(Integer.parseInt(current_index));
                         // getString throws JSONException on a missing key, so one absent field
                         // here drops the whole screen to the error toast.
                         String fees_type_name = object.getString("fees_type_name");
                         String fees_code = object.getString("fees_code");
                         String TotalFee = object.getString("TotalFee");
                         String TotalBalance = object.getString("TotalBalance");
                         String paid_total = object.getString("paid_total");
                         String session_value = object.getString("session_value");
                         Log.e("AllFeeDetail", fees_type_name + "   " + fees_code + " " +TotalFee+" "+TotalBalance+" "+paid_total );
                        totalfee.setText(TotalFee);
                        totalbal.setText(TotalBalance);
                        totalpaid.setText(paid_total);
                        // The balance is compared as text. Only the exact string "0" keeps the
                        // default colour, so "0.00" still turns red.
                        if(!TotalBalance.equalsIgnoreCase("0"))
                        {
                            totalbal.setTextColor(Color.parseColor("#cf4946"));
                        }


                                    // Each month entry describes one fee head for this fee. feesc
                                    // is the same fees_code read above and becomes the suffix of
                                    // every per-head key.
                                    JSONArray jsonArray1 = object.getJSONArray("month");
                                    String feesc = object.getString("fees_code");
                                    Log.e("feescode: ", feesc);
                        // The outer loop runs once, with i equal to 1, so only the inner loop
                        // decides how many rows are added.
                        for(int i=1;i<=1;i++)
                        {
                            for (int j = 0; j < jsonArray1.length(); j++)
                            {
                                int nnn=j+1;
                                Log.e("nnn", String.valueOf(nnn));
                                Log.e("feeecode",feesc);
                                JSONObject object1 = jsonArray1.getJSONObject(j);
                                String school_fees_head = object1.getString("school_fees_head");
                                String fees_head_fee_code = object1.getString("head_fee_code");
                                Log.e("school1: ",school_fees_head );
                                Log.e("fees_head_fee_code: ",fees_head_fee_code );
                                 // With head_fee_code "A" and fees_code "3", this reads
                                 // "student_A_total_amount_after_discount_month3". The balance,
                                 // paid and user-paid keys follow the same pattern.
                                 String school2 = object1.getString("student_"+fees_head_fee_code+"_total_amount_after_discount_month"+feesc);
                                Log.e("school2: ",school2 );
                                String school3 = object1.getString("student_"+fees_head_fee_code+"_balance_month"+feesc);
                                Log.e("school3: ",school3 );
                                String school4 = object1.getString("student_"+fees_head_fee_code+"_paid_total_month"+feesc);
                                Log.e("school4: ",school4 );
                                String school5 = object1.getString("user_"+fees_head_fee_code+"_paid_total_month"+feesc);
                                Log.e("school5: ",school5 );

                            // Each month entry becomes one row, and its four amounts are read
                            // again under the same keys as the logged values above.
                            AllFeeDetailModel model = new AllFeeDetailModel();
                            model.setSchool_fees_head(object1.getString("school_fees_head"));
                                    model.setSchool_total_fees(object1.getString("student_"+fees_head_fee_code+"_total_amount_after_discount_month"+feesc));
                                    model.setSchool_remaining_fees(object1.getString("student_"+fees_head_fee_code+"_balance_month"+feesc));
                                    model.setSchool_paid_fees(object1.getString("student_"+fees_head_fee_code+"_paid_total_month"+feesc));
                                    model.setOther_fee_amount1(object1.getString("user_"+fees_head_fee_code+"_paid_total_month"+feesc));
                                    arrayList.add(model);

                                    // A new adapter and layout animation are set on every pass.
                                    // Since each adapter wraps the same arrayList, the one left
                                    // after the last pass shows every row.
                                    AdapterFeeDetail adapter = new AdapterFeeDetail(NewMonthAllFeeDetail.this, arrayList);
                                    recyclerView.setAdapter(adapter);
                                    LayoutAnimationController controller =
                                            AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_left_to_right);
                                    recyclerView.setLayoutAnimation(controller);
                        }

                        }

                    }

                } catch (JSONException je) {
                    je.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to load fee details", Toast.LENGTH_SHORT).show();
                } catch (StringIndexOutOfBoundsException se) {
                    se.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to load fee details", Toast.LENGTH_SHORT).show();
                }

            }

        }, new Response.ErrorListener() {
            // On a network error a message is shown, and the screen keeps its empty totals and list.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Unable to load fee details", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the POST body, so these fields are read at
                // send time, after onCreate has set them.
                params.put("school_code",schoolcode);
                params.put("roll_number",rollno);
                params.put("userdatabasename",getdbname);

                return params;
            }
        };

        // The queue is created here and used only for this one request.
        Volley.newRequestQueue(this).add(request);

    }
}
