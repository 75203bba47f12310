/*
 * Shows one fee payment, chosen by the "s_no2" intent extra, together with its breakdown by fee
 * head. onCreate fills the summary and payment-mode panels from rows cached in SDatabase for the
 * student's roll number, then getData posts the database name and serial number to the server.
 * Each returned head is listed through CustomAdapter and cached when SDatabase does not already
 * report it. showFeeLabels copies the cached amounts into five fixed labels, both before the reply
 * and after it.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeDetailActivity extends AppCompatActivity {
    TextView last_paid, total_paid, balance, grand_total, registration_fees, bus_fees, computer_fees,
            tuition_fees, admission_fees, cheque_bank, cheque_date, cheque_number,
            neft_account, neft_bank;
    LinearLayout cheque_layout, neft_layout;
    ListView listview;
    SharedPreferences sharedPreferences;
    Session session;
    /**
     * These fields are static, so any instance's getParams and showFeeLabels read the values set
     * by the latest onCreate.
     */
    static String getservername, getdbname, getsessionname, s_no1;
    /**
     * Grows with each parsed row and is not cleared here; CustomAdapter reads this same list.
     */
    ArrayList<Feesdetail> arrayList;
    SDatabase sb;
    CustomAdapter customAdapter;
    /**
     * Kept as a field so onDestroy can stop the queue created in getData.
     */
    RequestQueue requestQueue;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_detail);
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);
        HashMap<String, String> hashMap = session1.getallschoolappdetail();
        getservername = hashMap.get("servername");
        getdbname = hashMap.get("dbname");
        getsessionname = hashMap.get("allsessionname");
        arrayList = new ArrayList<>();
        last_paid = (TextView) findViewById(R.id.last_paid_amount);
        total_paid = (TextView) findViewById(R.id.total_paid_amount);
        balance = (TextView) findViewById(R.id.balance_amount);
        grand_total = (TextView) findViewById(R.id.grand_total_amount);
        registration_fees = (TextView) findViewById(R.id.registration_fees);
        bus_fees = (TextView) findViewById(R.id.bus_fees);
        computer_fees = (TextView) findViewById(R.id.computer_fees);
        tuition_fees = (TextView) findViewById(R.id.tuition_fees);
        admission_fees = (TextView) findViewById(R.id.admission_fees);
        cheque_bank = (TextView) findViewById(R.id.cheque_bank_name);
        cheque_date = (TextView) findViewById(R.id.cheque_date);
        cheque_number = (TextView) findViewById(R.id.cheque_number);
        neft_account = (TextView) findViewById(R.id.neft_account);
        neft_bank = (TextView) findViewById(R.id.neft_bank);
        cheque_layout = (LinearLayout) findViewById(R.id.cheque_layout);
        neft_layout = (LinearLayout) findViewById(R.id.neft_layout);
        listview = (ListView) findViewById(R.id.listview);
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        session = new Session(this, sharedPreferences.getString("sessionname", ""));
        HashMap<String, String> stringStringHashMap = session.getstudentData();
        // The roll number selects which SDatabase is opened below.
        String getrollno = stringStringHashMap.get("key_roll");
         s_no1 = getIntent().getStringExtra("s_no2");
        HashMap<String, String> stringHashMap = session.getFees();
        String grandtotal = stringHashMap.get("key_grandtotal");
        String paidtotal = stringHashMap.get("key_paidtotal");
        String balancetotal = stringHashMap.get("key_balancetotal");
        // key_totalbalance is the value shown in the total paid label.
        String totalbalane = stringHashMap.get("key_totalbalance");
        String feedate = stringHashMap.get("key_feedate");
        sb = new SDatabase(this, getrollno);
        // Needs at least one cached row for s_no1. Every summary field comes from the first row,
        // and an empty list makes get(0) throw before the network call.
        List<FeeDetailModel> allFee1 = sb.getAllFee1(s_no1);
        last_paid.setText(allFee1.get(0).getPaid_amount());
        balance.setText(allFee1.get(0).getBalance_amount());
        grand_total.setText(allFee1.get(0).getGrand_amount());
        cheque_bank.setText(allFee1.get(0).getCheque_bank());
        cheque_date.setText(allFee1.get(0).getCheque_date());
        cheque_number.setText(allFee1.get(0).getCheque_num());
        neft_bank.setText(allFee1.get(0).getNeft_bank());
        neft_account.setText(allFee1.get(0).getNeft_account());
        total_paid.setText(totalbalane);

        // Mode is compared ignoring case: "NEFT" reveals the NEFT panel and "Cheque" the cheque
        // panel. Any other mode leaves both panels as the layout sets them.
        if (allFee1.get(0).getP_mode().equalsIgnoreCase("NEFT")) {
            neft_layout.setVisibility(View.VISIBLE);
        }
        if (allFee1.get(0).getP_mode().equalsIgnoreCase("Cheque")) {
            cheque_layout.setVisibility(View.VISIBLE);
        }

        getData();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still waiting are not processed
        // after the screen is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void getData() {
        String url = "https://" + getservername + getString(R.string.base_url) + getString(R.string.studentfees) + "getfeesdetail.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                JSONObject object = null;
                try {
                    object = new JSONObject(s);
                    // Only status "1" is processed; other replies and network errors leave the
                    // cached values on screen.
                    if (object.getString("status").equalsIgnoreCase("1")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = jsonArray.getJSONObject(i);
                            final Feesdetail feesdetail = new Feesdetail();
                            feesdetail.setFetec_fesestype(object1.getString("feestype"));
                            feesdetail.setFetech_feesamount(object1.getString("feestamount"));
                            arrayList.add(feesdetail);
                            String feestype = object1.getString("feestype");
                            String feesamount = object1.getString("feestamount");
                            // The adapter is rebuilt and attached after each row, so when the loop
                            // ends the list shows every row in arrayList.
                            customAdapter = new CustomAdapter(getApplicationContext(), arrayList);
                            listview.setAdapter(customAdapter);

                            // addContact runs only when checkfees returns false for this fee type
                            // and serial number, so a head it already reports for s_no1 is not
                            // added again by this call.
                            if (!sb.checkfees(new Feesdetail(feestype, s_no1))) {
                                sb.addContact(new Feesdetail(feestype, feesamount, s_no1));
                            }
                        }
                        // Refreshes the five labels from the cache now that new heads may have
                        // been stored.
                        showFeeLabels();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sends the database name and the payment serial number, both from static fields
                // set in onCreate.
                Map<String, String> stringMap = new HashMap<String, String>();
                stringMap.put("userdatabasename", getdbname);
                stringMap.put("s_no", s_no1);
                return stringMap;
            }
        };
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        showFeeLabels();
    }

    private void showFeeLabels() {
        // This runs right after the request is queued, showing rows cached by earlier loads, and
        // again after a response has cached its rows.
        List<Feesdetail> fessDetails = sb.getFessDetails(s_no1);
        // Labels are filled by position in the cached list: index 0 registration, 1 bus, 2
        // computer, 3 tuition, 4 admission. With three cached rows only the first three labels
        // change, and rows past index 4 reach no label.
        for (int i = 0; i < fessDetails.size(); i++) {
            if (i == 0) {
                registration_fees.setText(fessDetails.get(i).getFetech_feesamount());
            } else if (i == 1) {
                bus_fees.setText(fessDetails.get(i).getFetech_feesamount());
            } else if (i == 2) {
                computer_fees.setText(fessDetails.get(i).getFetech_feesamount());
            } else if (i == 3) {
                tuition_fees.setText(fessDetails.get(i).getFetech_feesamount());
            } else if (i == 4) {
                admission_fees.setText(fessDetails.get(i).getFetech_feesamount());
            }

        }
    }

    /**
     * Renders arrayList as rows of fee type and amount. getView inflates a new fee_detail_layout
     * row on every call, and getItem and getItemId both return the position rather than a
     * Feesdetail.
     */
    class CustomAdapter extends BaseAdapter {
        Context context;
        ArrayList<Feesdetail> arrayList;
        LayoutInflater layoutInflater;


        public CustomAdapter(Context context, ArrayList<Feesdetail> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = layoutInflater.inflate(R.layout.fee_detail_layout, null, false);
            TextView fee_type = (TextView) view.findViewById(R.id.fee_type);
            TextView fee_amount = (TextView) view.findViewById(R.id.fee_amount);

            fee_type.setText(arrayList.get(i).getFetec_fesestype());
            fee_amount.setText(arrayList.get(i).getFetech_feesamount());

            return view;
        }
    }
}
