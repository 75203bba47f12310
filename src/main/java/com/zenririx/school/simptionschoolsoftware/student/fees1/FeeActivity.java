/*
 * Picks the fee screen for the student's school by asking the fees server which fee type the
 * school uses. onCreate reads the server name, database name and a stored fee type from Session,
 * sets up the toolbar and tab strip, then calls GetFeeType. GetFeeType posts the database name
 * and, when the reply has status "1", starts the activity matching each returned type.
 * setupViewPager and ViewPagerAdapter build tab pages from the same type values, reading the
 * fields that onCreate and the response fill in.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.FeesInstallment;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.student.fees1.IntallMent_Fee.InstallMent_fee;
import com.zenririx.school.simptionschoolsoftware.student.fees1.Monthly_fee.FeesMonthly;
import com.zenririx.school.simptionschoolsoftware.student.fees1.OldFees.NewFees;
import com.zenririx.school.simptionschoolsoftware.student.fees1.Yearly_fee.Yearly_fee;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Two Session instances over the same application context; the stored fee type is read through
     * one and the server and database names through the other, both from getallschoolappdetail.
     */
    Session session, session1;
    /**
     * getnewfee_type holds the type from the latest server reply and stays null until one is
     * parsed; getfeetype is the locally stored value under the "feestype" key.
     */
    String getnewfee_type, getservername, getdbname, getfeetype;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        session = new Session(getApplicationContext());
        HashMap<String, String> stringStringHashMap = session.getallschoolappdetail();
        session1 = new Session(getApplicationContext());
        HashMap<String, String> hashMap = session1.getallschoolappdetail();
        getservername = hashMap.get("servername");
        getdbname = hashMap.get("dbname");
        getfeetype = stringStringHashMap.get("feestype");
        Log.e("getfeeType: ",getfeetype);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Fee");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The request is asynchronous, so the rest of onCreate completes before any reply can
        // start another activity.
        GetFeeType();
        // The toolbar arrow finishes this activity, whereas the system back button is redirected
        // by onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = findViewById(R.id.viewpager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs appear only once the pager has an adapter set.
        tabLayout.setupWithViewPager(viewPager);
        Log.e("onCreate: ",getfeetype );
    }

    private void GetFeeType() {
        // The dialog is cancelled as soon as a response or an error arrives.
        final ProgressDialog pd = new ProgressDialog(FeeActivity.this);
        pd.setMessage("please wait");
        pd.show();
        // Endpoint is the fees_base_url resource with "fee_type.php" appended; no server name is
        // prefixed here.
        String stupdateurl = getString(R.string.fees_base_url) + "fee_type.php";
        Log.e("GetFeeTypeurl: ", stupdateurl);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, stupdateurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.cancel();
                JSONObject obj1 = null;
                try {
                    obj1 = new JSONObject(response);
                    // Any status other than "1" does nothing visible.
                    if (obj1.getString("status").equalsIgnoreCase("1")) {
                        JSONArray array = obj1.getJSONArray("fee");
                        // Every entry in the fee array is handled, so a reply with two recognised
                        // types starts two activities, the later one on top.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            getnewfee_type = object.getString("fee_type");
                            Log.e("Updated Fee Type: ", getnewfee_type);
                            pd.cancel();
                            // Matching ignores case, so "Monthly" opens FeesMonthly; a type
                            // outside the four listed starts nothing.
                            if (getnewfee_type.equalsIgnoreCase("monthly")) {
                                Intent intent = new Intent(getApplicationContext(), FeesMonthly.class);
                                startActivity(intent);
                            }
                            else if (getnewfee_type.equalsIgnoreCase("installmentwise")) {
                                Intent intent = new Intent(getApplicationContext(), InstallMent_fee.class);
                                startActivity(intent);
                            }
                            else if (getnewfee_type.equalsIgnoreCase("yearly")) {
                                Intent intent = new Intent(getApplicationContext(), Yearly_fee.class);
                                startActivity(intent);
                            }
                            else if (getnewfee_type.equalsIgnoreCase("fees")) {
                                Intent intent = new Intent(getApplicationContext(), NewFees.class);
                                startActivity(intent);
                            }
                        }

                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing status or fee key ends here, after the dialog
                    // has already been cancelled.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pd.cancel();
                Toast.makeText(getApplicationContext(), "Unable to load fee type, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // getdbname is read when Volley builds the request body, after onCreate has set
                // it.
                params.put("userdatabasename", getdbname);
                return params;
            }
        };
        // A new queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);

    }

    /**
     * Each matching branch appends one page and resets the adapter, so pages can stack. For
     * example, installmentwise from the server plus a stored monthly type gives two tabs, "Fees
     * Details" then "Fee 2". The first test reads getnewfee_type, which must be non-null, so this
     * needs a parsed reply. The "fees" and "yearly" types both show the Fees fragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (getnewfee_type.equalsIgnoreCase("installmentwise")) {
            adapter.addFragment(new FeesInstallment(), "Fees Details");
            viewPager.setAdapter(adapter);
        }
        if (getfeetype.equalsIgnoreCase("monthly")) {
            adapter.addFragment(new Fee2Fragment(), "Fee 2");
            viewPager.setAdapter(adapter);
        }
        if (getfeetype.equalsIgnoreCase("fees")) {
            adapter.addFragment(new Fees(), "Fees Details");
            viewPager.setAdapter(adapter);
        }
        if (getfeetype.equalsIgnoreCase("yearly")) {
            adapter.addFragment(new Fees(), "Fees Details");
            viewPager.setAdapter(adapter);
        }

    }

    @Override
    public void onBackPressed() {
        // Opens HomeActivity without calling super, so this activity is not finished here and
        // stays below the home screen.
        startActivity(new Intent(FeeActivity.this, HomeActivity.class));
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both so index i
     * names the same page in each, and getCount follows the fragment list.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
