/*
 * Lets the user pick one of a student's fee installments and lists that installment's fee types
 * and amounts. onCreate reads the roll number and school connection details, then getInstallment
 * fetches the installment names into select_install while fetechinstallment attaches a touch
 * handler to the selector. Touching the selector shows the names collected so far, and picking one
 * calls getFeesDetails with its position. That call requests the installment's fees, refills the
 * shared arrayList and shows it through CustomADapter. A touch before the names arrive therefore
 * shows an empty dialog.
 */
package com.zenririx.school.simptionschoolsoftware;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.student.fees1.FeeActivity;
import com.zenririx.school.simptionschoolsoftware.student.fees1.FeeDetailModel;
import com.zenririx.school.simptionschoolsoftware.student.fees1.SDatabase;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Feesparticular_installment extends AppCompatActivity {
    Session session;
    SharedPreferences sharedPreferences;
    String rollNo;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    String getservername;
    String getdbname;
    String getsessionname, session_value;

    ListView fee_particular;
    boolean checkinternet;
    SDatabase fpd;
    /**
     * Nothing in this class fills or reads list, unlike arrayList below, which feeds the list
     * view.
     */
    ArrayList<FeeDetailModel> list;
    TextView select_installment;
    AlertDialog alertDialog;
    ProgressBar progressBar;
    /**
     * Installment names in server order; a name's index decides the installment number sent in
     * getFeesDetails.
     */
    ArrayList<String> select_install;
    int k = 1;
    /**
     * Holds the label text of the last picked installment, not a numeric id.
     */
    String inslatallmentid = "";

    /**
     * Shared with each CustomADapter instance, so clearing or adding here changes what the adapter
     * reports.
     */
    ArrayList<FeesInstallmentModel> arrayList;
     int intcount = 1;
    /**
     * Created once and reused so cancelAll by tag can drop a still-pending detail request from an
     * earlier pick.
     */
    RequestQueue feesQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feesparticular_installment);
        // The result is stored, but the requests below are sent whatever it says.
        checkinternet = isNetworkConnected();
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        select_install = new ArrayList<>();
        session = new Session(this, sharedPreferences.getString("sessionname", ""));
        HashMap<String, String> user1 = session.getstudentData();
        rollNo = user1.get("key_roll");
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);
        HashMap<String, String> user = session1.getallschoolappdetail();
        getservername = user.get("servername");
        getdbname = user.get("dbname");
        getsessionname = user.get("allsessionname");
        // session_value comes from the student session, while the URLs use getsessionname from the
        // school details.
        session_value = user1.get("key_session");

        String mainurl = getString(R.string.base_url);

        String getFees = getString(R.string.fee_url);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Student Fees");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        fee_particular = (ListView) findViewById(R.id.fee_particular_installment);
        select_installment = (TextView) findViewById(R.id.select_installment);
        arrayList = new ArrayList<>();

        // The selector can be touched as soon as its listener is set, before the name request
        // completes.
        getInstallment();
        fetechinstallment();
    }

    /**
     * Reports true whenever an active network is known, without checking that it is actually
     * connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private void getInstallment() {
        String mainUrl = "https://" + getservername + getString(R.string.base_url) + getString(R.string.fees_installmentwise);
        // The parameters travel in the query string, which is why getParams below returns an empty
        // map.
        String ISOfessUrl = mainUrl + "/gettotallinstallment.php?userdatabasename=" + getdbname + "&student_roll_no=" + rollNo + "&session_value=" + getsessionname;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ISOfessUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Responce:=>> ", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Status "1" appends each fees_type_name in order, "0" shows a toast, and any
                    // other status does nothing.
                    if (status.equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("fees");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Log.e("demomm=>", object.getString("fees_type_name"));
                            select_install.add(object.getString("fees_type_name"));

                        }
                    } else if (status.equalsIgnoreCase("0")) {
                        Toast.makeText(Feesparticular_installment.this, "Not Exist", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Each call builds its own queue, unlike getFeesDetails, which reuses feesQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    private void fetechinstallment() {
        select_installment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN opens the dialog, but returning true for every event keeps the
                // view's own touch handling from running.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // The array is a snapshot taken at touch time, so names that arrive later
                    // appear only on the next touch.
                    final CharSequence[] charSequence1 = select_install.toArray(new CharSequence[select_install.size()]);

                    AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(Feesparticular_installment.this);
                    View view = Feesparticular_installment.this.getLayoutInflater().inflate(R.layout.select_installment, null);

                    alertDialog1.setCustomTitle(view);
                    alertDialog1.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_installment.setText(charSequence1[which]);
                            inslatallmentid = String.valueOf(charSequence1[which]);
                            // which is the zero-based position of the picked name in the dialog.
                            getFeesDetails(which);

                        }
                    });

                    alertDialog = alertDialog1.create();
                    alertDialog.show();
                }
                return true;
            }
        });
    }

    private void getFeesDetails(final int which) {
        // The list is emptied before the request, so rows from an earlier pick go away once the
        // new response rebuilds the adapter.
        arrayList.clear();
        // Example: picking the third name gives which 2 and sends installmentmonth=3; the
        // position, not the name, decides the number.
        String installmentid = String.valueOf(which + 1);
        String mainUrl = "https://" + getservername + getString(R.string.base_url) + getString(R.string.fees_installmentwise);
        String getnum = mainUrl + "/feesinstallmentdetials.php?userdatabasename=" + getdbname + "&student_roll_no=" + rollNo + "&session_value=" + getsessionname + "&installmentmonth=" + installmentid;
        Log.e("url=>>", getnum);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, getnum, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any successful HTTP response hides the progress bar, even one with status "0";
                // the error listener leaves it as it is.
                progressBar.setVisibility(View.GONE);
                fee_particular.setVisibility(View.VISIBLE);
                Log.e("Responce:=>> ", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("fees");
                        Log.e("fees:=>> ", jsonArray.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Log.e("fees_typess:=>> ", object.getString("fees_type_name"));
                            FeesInstallmentModel installmentModel=new FeesInstallmentModel();
                            installmentModel.setFees_type(object.getString("fees_type_name"));
                            installmentModel.setFeesamount(object.getString("fees_amount"));
                            arrayList.add(installmentModel);
                            // A new adapter is set after every appended row, so the one set on the
                            // last pass shows the full list.
                            CustomADapter  adapter = new CustomADapter(getApplicationContext(),arrayList);
                            fee_particular.setAdapter(adapter);

                        }
                    } else if (status.equalsIgnoreCase("0")) {
                        Toast.makeText(Feesparticular_installment.this, "Not Exist", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        if (feesQueue == null) {
            feesQueue = Volley.newRequestQueue(this);
        }
        // Cancelling by tag before adding means that, if the user picks installment 1 and then 2
        // quickly, a still-pending response for 1 never reaches the list.
        feesQueue.cancelAll("fees_details");
        stringRequest.setTag("fees_details");
        feesQueue.add(stringRequest);
    }
    /**
     * Shows each FeesInstallmentModel as one row of type name and amount, reading from the list it
     * was given rather than a copy.
     */
    class CustomADapter extends BaseAdapter{
        List <FeesInstallmentModel> arrayList;
        LayoutInflater inflater;
        public CustomADapter(Context applicationContext, List<FeesInstallmentModel> list) {
            this.arrayList=list;
            inflater=LayoutInflater.from(applicationContext);

        }
        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the model at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call; convertView is not reused.
            convertView=inflater.inflate(R.layout.studentinstallmentfees_layout,null,false);
            TextView feestype_tv = (TextView)convertView.findViewById(R.id.fees_type_name);
            TextView fee_balance_tv = (TextView)convertView.findViewById(R.id.fee_balance_amount);

            feestype_tv.setText(arrayList.get(position).getFees_type());
            fee_balance_tv.setText(arrayList.get(position).getFeesamount());
            return convertView;
        }
    }
    @Override
    public void onBackPressed() {
        // Opens FeeActivity with a slide animation instead of calling super, so this activity is
        // not finished and stays below it.
        startActivity(new Intent(getApplicationContext(), FeeActivity.class));
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);

    }
}
