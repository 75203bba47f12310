/*
 * Shows a student's fee payments as a list, loading them as JSON from the school server and
 * keeping a copy in SDatabase for offline use. onCreate reads the server and database names from
 * the TeacherApp Session and the roll number from the student Session, then builds the URL and
 * queues one Volley GET. A successful response becomes FeeDetailModel rows numbered by k, and each
 * row is also offered to the cache. A failed request, or no network at start, shows
 * fpd.getAllFee() instead. CustomADapter draws the rows, opens FeeDetailActivity on tap and
 * deletes cached rows from its cut button.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeesParticular extends AppCompatActivity {
    ListView fee_particular;
    SDatabase fpd;
    Session session;
    boolean checkinternet;
    SharedPreferences sharedPreferences;
    /**
     * These are static, so the values are shared by every FeesParticular instance and outlive this
     * one; each onCreate overwrites all three from the TeacherApp session.
     */
    static String getdbname, getservername, getsessionname;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    ArrayList<FeeDetailModel> arrayList;
    /**
     * Installment counter for one response: it starts at 1, rises by one per parsed row and is
     * never reset, so rows are labelled "1", "2", "3" in the order the server sends them.
     */
    int k = 1;
    ArrayList<FeeDetailModel> list;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees_particular);


        // Server and database names come from the TeacherApp Session, while the roll number comes
        // from the student Session opened under the saved "sessionname" preference; both are
        // needed before the URL can be completed.
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(FeesParticular.this);
        HashMap<String, String> data = session1.getallschoolappdetail();
        getservername = data.get("servername");
        getdbname = data.get("dbname");
        getsessionname = data.get("allsessionname");

        // Network state is checked once, here. The offline branch below depends on this value; a
        // failed request falls back to the cached rows in its error listener.
        checkinternet = isNetworkConnected();
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        session = new Session(this, sharedPreferences.getString("sessionname", ""));
        HashMap<String, String> hashMap = session.getstudentData();
        String roll_no = hashMap.get("key_roll");
        String url = "https://" + getservername + getResources().getString(R.string.base_url) + getResources().getString(R.string.studentfees)
                + getResources().getString(R.string.fee_url);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Student Fees");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fee_particular = (ListView) findViewById(R.id.fee_particular);
        arrayList = new ArrayList<>();
        // fpd is created for this roll number and is the source for both the offline list and the
        // error fallback.
        fpd = new SDatabase(this, roll_no);
        // For roll_no "12" and dbname "sch" this appends "&&student_roll_no=12&&", then the
        // session_url resource, then "&&userdatabasename=sch"; the values are joined as they are,
        // without URL encoding.
        url = url + "&&student_roll_no=" + roll_no + "&&" + getResources().getString(R.string.session_url) + "&&userdatabasename=" + getdbname;

        Log.e("url===>>>>", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url
                , null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("detairesponse===>>>>", response.toString());
                try {
                    // A missing "fees" key throws and is caught below, leaving the list blank; an
                    // empty array sets no adapter at all.
                    JSONArray jsonArray = response.getJSONArray("fees");
                    int r = jsonArray.length();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Fields are read into locals for the cached copy and again into
                        // detailModel for display; getString throws JSONException on any missing
                        // key, which ends the loop.
                        String s_no = object.getString("s_no");
                        String date = object.getString("fee_submission_date");
                        String paid = object.getString("paid_total");
                        String balance = object.getString("balance_total");
                        String grand_total = object.getString("grand_total");
                        String p_mode = object.getString("student_payment_mode");
                        String neft_bank = object.getString("neft_bank_name");
                        String neft_account = object.getString("neft_bank_account_no");
                        String cheque_bank = object.getString("cheque_bank_name");
                        String cheque_num = object.getString("cheque_no");
                        String cheque_date = object.getString("cheque_date");
                        FeeDetailModel detailModel = new FeeDetailModel();
                        detailModel.setDate(object.getString("fee_submission_date"));
                        detailModel.setS_no(object.getString("s_no"));
                        detailModel.setPaid_amount(object.getString("paid_total"));
                        detailModel.setBalance_amount(object.getString("balance_total"));
                        detailModel.setGrand_amount(object.getString("grand_total"));
                        detailModel.setP_mode(object.getString("student_payment_mode"));
                        detailModel.setNeft_bank(object.getString("neft_bank_name"));
                        detailModel.setNeft_account(object.getString("neft_bank_account_no"));
                        detailModel.setCheque_bank(object.getString("cheque_bank_name"));
                        detailModel.setCheque_num(object.getString("cheque_no"));
                        detailModel.setCheque_date(object.getString("cheque_date"));
                        // The installment label is the running counter, not a value from the
                        // response.
                        detailModel.setInstallment(String.valueOf(k));
                        arrayList.add(detailModel);
                        // cache the fee locally for offline use
                        if (!fpd.getIdF(new FeeDetailModel(s_no))) {
                            fpd.addFee(new FeeDetailModel(s_no, paid, date, balance, grand_total, p_mode, neft_bank, neft_account, cheque_bank, cheque_num, cheque_date, String.valueOf(k)));
                        }
                        // A new adapter is built over the same arrayList on every row, so the list
                        // always shows the rows parsed so far.
                        CustomADapter adapter = new CustomADapter(getApplicationContext(), arrayList);
                        fee_particular.setAdapter(adapter);
                        k++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any Volley error the cached rows replace the list, whatever the request got;
                // the Toast tells the user the data is saved, not live.
                list = (ArrayList<FeeDetailModel>) fpd.getAllFee();
                fee_particular.setAdapter(new CustomADapter(getApplicationContext(), list));
                Toast.makeText(getApplicationContext(), "Unable to load fees, showing saved data", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);

        // offline: show the locally stored fees
        if (!checkinternet) {
            list = (ArrayList<FeeDetailModel>) fpd.getAllFee();
            CustomADapter adapter = new CustomADapter(getApplicationContext(), list);
            fee_particular.setAdapter(adapter);
        }

    }

    /**
     * True whenever the system reports any active network, without checking that it is actually
     * connected; only the offline branch in onCreate reads it.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onBackPressed() {
        // super is not called. Back opens a new FeeActivity and finishes this activity.
        Intent intent = new Intent(getApplicationContext(), FeeActivity.class);
        startActivity(intent);
        // It must come right after startActivity to apply to this transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue made in onCreate so its dispatcher threads end with the activity; the
        // null check covers an onCreate that ended before the queue existed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Draws each FeeDetailModel as a row with date, paid amount and installment label; it keeps
     * the list passed in, not a copy.
     */
    class CustomADapter extends BaseAdapter {
        List<FeeDetailModel> arrayList;
        LayoutInflater inflater;

        public CustomADapter(Context applicationContext, List<FeeDetailModel> arrayList) {
            this.arrayList = arrayList;
            inflater = LayoutInflater.from(applicationContext);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the model.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call; the recycled view passed in is not reused.
            view = inflater.inflate(R.layout.fee_particular_layout, null, false);
            TextView ed = (TextView) view.findViewById(R.id.date_fee);
            TextView paid = (TextView) view.findViewById(R.id.p_amount);
            LinearLayout layout_fee = (LinearLayout) view.findViewById(R.id.fee_layout);
            ImageView cut = (ImageView) view.findViewById(R.id.cut);
            TextView installment = (TextView) view.findViewById(R.id.installment);
            ed.setText(arrayList.get(i).getDate());
            paid.setText(arrayList.get(i).getPaid_amount());
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            boolean isConnected = false;
            if (networkInfo != null)
                isConnected = networkInfo.isConnectedOrConnecting();
            installment.setText(arrayList.get(i).getInstallment());
            cut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes the cached row whose s_no matches row i, captured when the row was
                    // drawn; the list on screen is not changed here.
                    fpd.deleteFee(new FeeDetailModel(arrayList.get(i).getS_no()));
                }
            });

            layout_fee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FeesParticular.this, FeeDetailActivity.class);
                    // FeeDetailActivity reads the serial number under the key "s_no2".
                    intent.putExtra("s_no2", arrayList.get(i).getS_no());
                    startActivity(intent);
                }
            });

            return view;
        }
    }
}
