/*
 * Shows the school's holiday list on a screen with a back toolbar, using an SDatabase opened with
 * the signed-in student's roll as a local store. onCreate queues one Volley GET for the holiday
 * JSON and, before that reply can arrive, fills the list from the rows already saved in the
 * database. When the reply comes, each entry whose s_no is not yet stored is saved, and the list
 * is rebuilt from the server entries in reverse order. The inner adapter draws each row, shows a
 * delete icon only while there is no network, and opens a dialog with the description on tap.
 */
package com.zenririx.school.simptionschoolsoftware.student.calender;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;
import com.zenririx.school.simptionschoolsoftware.student.profile.Contact;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Holidays extends AppCompatActivity {
    Session session;
    ProgressBar progressBarholi;
    SDatabase db;
    /**
     * getdbname holds the school database name read in onCreate; being static, its value is shared
     * by all instances of this activity.
     */
    static String name, getsessionname, getservername, getdbname;
    ListView listView;
    /**
     * Entries parsed from the server reply, in reverse array order; this is the list shown once a
     * reply has arrived.
     */
    ArrayList<Contact> holidayModels;
    /**
     * Holidays read from the local database; shown first, until a server reply replaces the
     * adapter.
     */
    ArrayList<Contact> list;
    AlertDialog alertDialog;
    SharedPreferences sharedPreferences;
    String get;
    CustomADapter customADapter1;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    TextView txt;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holidays);
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        session = new Session(this, sharedPreferences.getString("sessionname", ""));

        HashMap<String, String> user = session.getstudentData();
        String roll = user.get("key_roll");

        // The roll is passed to SDatabase, and every later read, add and delete in this class goes
        // through this one instance.
        db = new SDatabase(this,roll);

        listView = (ListView) findViewById(R.id.holidayss);
        holidayModels = new ArrayList<>();
        final String fee_url = getString(R.string.new_student_baseurl);
        final String fee_urls = getString(R.string.studentschoolcalendar);
        String url1 = getString(R.string.holiday_url);
        progressBarholi= (ProgressBar) findViewById(R.id.progressbar);
        progressBarholi.setVisibility(View.VISIBLE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Holidays");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The full URL is the three string resources joined with nothing in between, so each must
        // carry its own slashes; the database name follows holiday_url as in HolidayFragment.
        getdbname = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this).getallschoolappdetail().get("dbname");
        String url = fee_url+fee_urls+url1+getdbname;
        Log.e("holidaysurl: ",url);
        // The request is only queued here; Volley delivers onResponse later on the main thread, so
        // the database list set up at the end of onCreate is on screen first.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, url , null, new Response.Listener<JSONObject >() {
                    @Override
                    public void onResponse(JSONObject  response) {
                        progressBarholi.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        Log.e("response===>>>", response.toString());
                        try {
                            // getJSONArray throws if the reply has no holidays array, and a
                            // missing field in any entry throws too; the catch then ends the loop,
                            // leaving the entries parsed so far in holidayModels and on screen.
                            JSONArray jsonArray = response.getJSONArray("holidays");
                            int count = 0;
                            // read the array from its last entry to its first
                            int i = jsonArray.length() - 1;


                            // count runs from 0 up to n-1 while i runs from n-1 down to 0; for
                            // three entries i takes 2, 1, 0, so the last server entry is shown
                            // first.
                            while (count < jsonArray.length()) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Contact contact = new Contact();

                                contact.setName(object.getString("holiday_name"));
                                // The holiday date is kept in Contact's phone-number field, which
                                // getView reads back as the date label.
                                contact.setPhoneNumber(object.getString("holiday_date"));
                                contact.setDay(object.getString("holiday_day"));
                                contact.setDes(object.getString("holiday_description"));
                                contact.setS_no(object.getString("s_no"));
                                holidayModels.add(contact);

                                String get_h_name =object.getString("holiday_name");
                                String get_h_date = object.getString("holiday_date");
                                String get_h_day = object.getString("holiday_day");
                                String get_h_des = object.getString("holiday_description");
                                String get_s_no = object.getString("s_no");

                                Log.e("value of s_no 1===>>", get_s_no);
                                // A row is added only when getId1 returns false for this s_no;
                                // when it returns true the entry is still shown but not stored
                                // again.
                                if (db.getId1(new Contact( get_s_no))) {

                                }else{
                                    db.addHoliday(new Contact(get_s_no,get_h_name,get_h_date,get_h_day,get_h_des));
                                }
                                // The adapter is rebuilt on every pass, so after the loop the list
                                // shows all of holidayModels and the database list from onCreate
                                // is no longer shown.
                                customADapter1 = new CustomADapter(getApplicationContext(),holidayModels);
                                listView.setAdapter(customADapter1);

                                i--;
                                count++;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        Volley.newRequestQueue(this).add(jsonObjectRequest);
         // This runs right after queuing, so it shows what earlier visits saved; with nothing
         // stored yet the list starts empty until the reply.
         list = db.getAllHoliday();
        progressBarholi.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        customADapter1 = new CustomADapter(getApplicationContext(),list);
        listView.setAdapter(customADapter1);

    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so this activity is not finished; HomeActivity is started on
        // top with a slide animation, whereas the toolbar arrow calls finish.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }


    /**
     * Adapter over a Contact list, used both with the database list and with the server list.
     */
    class CustomADapter extends BaseAdapter {
        LayoutInflater inflater;
        List<Contact> arrayList;

        public CustomADapter(Context applicationContext,List<Contact> arrayList1) {
            this.arrayList = arrayList1;
            inflater = (LayoutInflater.from(applicationContext));
        }


        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem returns the position rather than the Contact, so the click handlers index
            // arrayList themselves.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            Log.e("arraylist====>>>", arrayList.toString());
            // A new row is inflated on every call and the recycled view passed in is not reused.
            view = inflater.inflate(R.layout.holiday_layout, null, false);
            TextView label1 = (TextView) view.findViewById(R.id.holiname);
            TextView label2 = (TextView) view.findViewById(R.id.holi_date);
            TextView label3 = (TextView) view.findViewById(R.id.holi_day);
            LinearLayout linl_holiday = (LinearLayout) view.findViewById(R.id.holiday_layout);
            ImageView cut = (ImageView) view.findViewById(R.id.cut);
            label1.setText(arrayList.get(i).getName());
            label2.setText(arrayList.get(i).getPhoneNumber());
            label3.setText(arrayList.get(i).getDay());
            // Connectivity is checked when each row is drawn, so the cut icon appears only on rows
            // drawn while no network is active or connecting.
            ConnectivityManager conmgr = (ConnectivityManager) Holidays.this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = conmgr.getActiveNetworkInfo();
            if (!(networkinfo != null && networkinfo.isConnectedOrConnecting())) {
                cut.setVisibility(View.VISIBLE);
            }

            cut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes the stored row with this s_no from SDatabase; arrayList and the
                    // visible list are not changed by this click.
                    db.deleteHoliday(new Contact( arrayList.get(i).getS_no()));

                }
            });
            final int finalI = i;
            linl_holiday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The description is shown in the dialog's custom title view, and the dialog
                    // is kept in the alertDialog field.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Holidays.this);
                    LayoutInflater inflater = LayoutInflater.from(Holidays.this);
                    View dialogLayout = inflater.inflate(R.layout.custom_dialog, null);
                    builder.setCustomTitle(dialogLayout);

                    TextView description =(TextView) dialogLayout.findViewById(R.id.holi_des);
                    description.setText("" + arrayList.get(finalI).getDes());
                    alertDialog = builder.create();
                    // windowAnimations is set before show so the dialog opens with the DialogTheme
                    // animation.
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.show();
                }
            });


            return view;


        }

    }
}
