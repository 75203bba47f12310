/*
 * Shows the per-head breakdown of one fee entry for a student. onCreate reads the entry position
 * ("data"), school code and roll number from the intent and the database name from the session. It
 * then POSTs them to studentfetchfeesdata.php. The response picks the element at that position in
 * the "fees" array and writes its total, balance and paid amounts into three TextViews. It then
 * turns each element of that entry's "yearly" array into an AllFeeDetailModel row, reading keys
 * built from the head and fee codes. onDestroy stops the request queue.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1.Yearly_fee;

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
import com.zenririx.school.simptionschoolsoftware.AllFeeDetailModel;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewYearAllFeeDetail extends AppCompatActivity {
    String schoolcode,rollno;
    String data;
    RecyclerView recyclerView;
    TextView totalfee,totalbal,totalpaid;
    /**
     * Rows in the order of the "yearly" array; shared by every adapter created during parsing.
     */
    ArrayList<AllFeeDetailModel> arrayList;
    String Url;
    ArrayList<String> selection_list=new ArrayList<>();
    Session session1;
    String getservername, getdbname;
    /**
     * Kept in a field so onDestroy can stop the same queue that carries the request.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_year_all_fee_detail);
        Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar);
        Toast.makeText(getApplicationContext(),"feedetailActivity",Toast.LENGTH_SHORT).show();
        session1=new Session(this);
        HashMap<String,String> allschoolappdetail=session1.getallschoolappdetail();
        getservername=allschoolappdetail.get("servername");
        getdbname=allschoolappdetail.get("dbname");
        setSupportActionBar(toolbar);

        totalfee=(TextView)findViewById(R.id.totalfee);
        totalbal=(TextView)findViewById(R.id.totalbal);
        totalpaid=(TextView)findViewById(R.id.paidtotal);
        // Must be a decimal integer string; it is parsed only when the response arrives, as an
        // index into "fees".
        data=getIntent().getExtras().getString("data");
        schoolcode=getIntent().getExtras().getString("schoolcode");
        rollno=getIntent().getExtras().getString("rollno");
        Url = getString(R.string.fees_base_url)+"studentfetchfeesdata.php";
        Log.e("CHECKING",Url);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        arrayList=new ArrayList<>();

        StringRequest stringRequest=new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{
                    // The JSON object is cut from the first "{" to the last "}", e.g. "ok{...}"
                    // gives start 2. With no "{", start is -1, and the check below shows a toast
                    // instead of throwing.
                    int start = response.indexOf("{");
                    int end = response.lastIndexOf("}") + 1;
                    if (start < 0 || end <= start) {
                        Toast.makeText(getApplicationContext(),"Unable to load fee details",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String responseNew = response.substring(start, end);
                    JSONObject mJsonOBJECT=new JSONObject(responseNew);

                    String status=mJsonOBJECT.getString("status");

                    // A status other than "100" leaves the screen empty without any message.
                    if(status.equalsIgnoreCase("100")){
                        // A missing "fees" key or an out-of-range position throws JSONException,
                        // which the catch below only logs.
                        JSONArray jsonArray =mJsonOBJECT.getJSONArray("fees");
                        Log.e( "onResponse: ", String.valueOf(jsonArray));
                            // "data" is the position of the selected fee entry
                            JSONObject jsonObject = jsonArray.getJSONObject(Integer.parseInt(data));

                            String fees_type_name=jsonObject.getString("fees_type_name");
                            String fees_code=jsonObject.getString("fees_code");
                            String TotalFee=jsonObject.getString("TotalFee");
                            String TotalBalance=jsonObject.getString("TotalBalance");
                            String paid_total=jsonObject.getString("paid_total");
                            String session_value=jsonObject.getString("session_value");
                            Log.e("AllFeeDetail",fees_type_name+"   "+fees_code+" "+TotalFee+" "+TotalBalance
                                    +" "+paid_total);

                            totalfee.setText(TotalFee);
                            totalbal.setText(TotalBalance);
                            totalpaid.setText(paid_total);
                            // Any balance other than the exact string "0" turns red, so "0.00" is
                            // also shown red.
                            if(!TotalBalance.equalsIgnoreCase("0"))
                            {
                                totalbal.setTextColor(Color.parseColor("#cf4946"));
                            }


                            JSONArray yearly = jsonObject.getJSONArray("yearly");
                            String feecode=jsonObject.getString("fees_code");
                            // The outer loop runs exactly once, with mm = 1.
                            for (int mm = 1; mm <= 1; mm++) {
                                for (int nn = 0; nn < yearly.length(); nn++) {
                                    Log.e("nnn",String.valueOf(nn+1));
                                    Log.e("feeecode",feecode);

                                    JSONObject monthlyObject = yearly.getJSONObject(nn);

                                    String school1 = monthlyObject.getString("school_fees_head");
                                    String fee_head_fee_code=monthlyObject.getString("head_fee_code");
                                    Log.e("school1: ", school1);
                                    Log.e("fees_head_fee_code: ", fee_head_fee_code);
                                    Log.e("school1: ", school1);
                                    // With head_fee_code "12" and fees_code "3", this gives
                                    // "student_12_total_amount_after_discount_month3"; the next
                                    // three keys follow the same pattern.
                                    String abc="student"+"_"+fee_head_fee_code+"_total_amount_after_discount"+"_month"+feecode;
                                    String def="student_"+fee_head_fee_code+"_balance"+"_month"+feecode;
                                    String ghi="student_"+fee_head_fee_code+"_paid_total"+"_month"+feecode;
                                    String mno="user_"+fee_head_fee_code+"_paid_total"+"_month"+feecode;
                                    // A missing key throws JSONException and ends parsing, but
                                    // rows added before it stay visible because the adapter is set
                                    // after each row.
                                    String school2 = monthlyObject.getString(abc);
                                    Log.e("school2: ", school2);
                                    String  school3 = monthlyObject.getString(def);
                                    Log.e("school3: ", school3);
                                    String  school4 = monthlyObject.getString(ghi);
                                    Log.e("school4: ", school4);
                                    String  school5 = monthlyObject.getString(mno);
                                    Log.e("school5: ", school5);


                                    AllFeeDetailModel model = new AllFeeDetailModel();
                                    model.setSchool_fees_head(monthlyObject.getString("school_fees_head"));
                                    model.setSchool_total_fees(monthlyObject.getString(abc));
                                    model.setSchool_remaining_fees(monthlyObject.getString(def));
                                    model.setSchool_paid_fees(monthlyObject.getString(ghi));
                                    model.setOther_fee_amount1(monthlyObject.getString(mno));

                                 arrayList.add(model);

                                    // A new adapter over the shared list is set for every row, so
                                    // the last one shows them all.
                                    final AdapterFeeDetail adapter = new AdapterFeeDetail(NewYearAllFeeDetail.this, arrayList);
                                    recyclerView.setAdapter(adapter);
                                     LayoutAnimationController controller= AnimationUtils.loadLayoutAnimation(getApplicationContext(),R.anim.layout_animation_left_to_right);
                                    recyclerView.setLayoutAnimation(controller);

                                }
                            }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures only show a toast; the TextViews keep their layout text.
                Toast.makeText(getApplicationContext(),"Unable to load fee details",Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> map=new HashMap<>();
                map.put("school_code",schoolcode);
                map.put("roll_number",rollno);
                // The database name comes from the session and is null if the session has no
                // "dbname".
                map.put("userdatabasename",getdbname);
                return map;
            }
        };
        requestQueue = Volley.newRequestQueue(NewYearAllFeeDetail.this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestQueue stays null if onCreate ended before creating it; stop() halts the queue's
        // dispatchers so it takes no further requests.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

}
