/*
 * Shows the school's contact details (name, address lines, pincode, phone, email, website and
 * logo), fetched from a PHP endpoint keyed by the school's database name. onCreate reads the
 * server, database and session names from the TeacherApp Session, binds the views and then calls
 * getData. getData queues a Volley GET and, before any answer arrives, fills the views from values
 * cached in the shared preferences. The response handler then overwrites the views and refreshes
 * that cache, so the next visit starts with the latest details. Back press opens HomeActivity, the
 * toolbar arrow finishes the activity, and onDestroy stops the request queue.
 */
package com.zenririx.school.simptionschoolsoftware.student.schoolinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactInfoemation extends AppCompatActivity {
    Session session1;
    SharedPreferences sharedPreferences;
    LinearLayout calllayout;
    TextView scl_name,contact,scl_add1,scl_add2,scl_add3,pincode,email,scl_website;
    ImageView school_logo;
    ListView listView;
    /**
     * logo_url holds the document base URL plus the school_info/ folder; the logo file name is
     * appended to it when the image is loaded.
     */
    String logo_url,getservername,getdbname,getsessionname;
    /**
     * Created anew on each getData call and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_infoemation);
        session1=new Session(ContactInfoemation.this);
        // Only the database name is used below, as the query parameter of the info request.
        HashMap<String, String> user = session1.getallschoolappdetail();
        getservername = user.get("servername");
        getdbname = user.get("dbname");
        getsessionname = user.get("allsessionname");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("School Contacts");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scl_name= (TextView) findViewById(R.id.school_name);
        scl_add1=(TextView)findViewById(R.id.add1);
        scl_add2=(TextView)findViewById(R.id.add2);
        scl_add3=(TextView)findViewById(R.id.add3);
        pincode=(TextView)findViewById(R.id.pincode);
        contact=(TextView)findViewById(R.id.contact);
        email=(TextView)findViewById(R.id.scl_email);
        school_logo=(ImageView)findViewById(R.id.school_logo);
        scl_website=(TextView)findViewById(R.id.scl_website);
        calllayout=(LinearLayout)findViewById(R.id.calllayout);
        // This cache holds the last successful response, and getData reads it to fill the screen
        // before the network answers.
        sharedPreferences= Sharedpreference.with(ContactInfoemation.this).getSharedPreferences();


        getData();

    }
    private void getData() {
        // Example: a database name of school1 gives the new_school_info resource followed by
        // school_general_info.php?userdatabasename=school1; the name is appended without URL
        // encoding.
        String url = getString(R.string.new_school_info) + "school_general_info.php?userdatabasename=" + getdbname;

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,url, null,  new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("response========>>>",String.valueOf(response));
                try {
                    // The details arrive under the students array. Every entry overwrites the same
                    // views and cache keys, so with several entries the last one remains. An empty
                    // array leaves the cached values on screen.
                    JSONArray jsonArray =response.getJSONArray("students");
                    for (int i =0;i<jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String d_name=jsonObject.getString("school_info_school_name");
                        String d_add1=jsonObject.getString("school_info_school_city");
                        String d_add2=jsonObject.getString("school_info_school_address");

                        String d_Pincode=jsonObject.getString("school_info_school_pincode");
                        String d_contact=jsonObject.getString("school_info_school_contact_no");
                        String d_email=jsonObject.getString("school_info_school_email_id");
                        // Spaces in the stored file name become %20 so the name can be appended to
                        // the logo URL, e.g. my logo.png becomes my%20logo.png.
                        String logo = jsonObject.getString("school_info_logo").replaceAll(" ", "%20");
                        jsonObject.getString("s_no");
                        String state = jsonObject.getString("school_info_school_state");
                        String website = jsonObject.getString("school_info_school_website");

                        Log.e("s_no=======>>>",d_contact);


                        scl_name.setText(jsonObject.getString("school_info_school_name"));
                        // The address goes into add1 and the city into add2. This is the reverse
                        // of the cache keys below, where sch_add1 holds the city and sch_add2 the
                        // address.
                        scl_add1.setText(jsonObject.getString("school_info_school_address"));
                        scl_add2.setText(jsonObject.getString("school_info_school_city"));
                        scl_add3.setText(jsonObject.getString("school_info_school_state"));
                        pincode.setText(d_Pincode);
                        contact.setText(d_contact);
                        email.setText(d_email);
                        scl_website.setText(jsonObject.getString("school_info_school_website"));
                        logo_url= getString(R.string.doc_url) +"school_info/";
                        Picasso.with(ContactInfoemation.this).load(logo_url + logo).into(school_logo);



                        // Reached only after every getString above has succeeded for this entry. A
                        // missing key throws JSONException, which ends the loop before the cache
                        // is written. commit writes synchronously on the main thread.
                        sharedPreferences.edit().putString("sch_name",d_name).putString("sch_add1",d_add1)
                                .putString("sch_add2",d_add2).putString("sch_pincode",d_Pincode).putString("sch_contact",d_contact)
                                .putString("sch_email",d_email).putString("logo",logo).putString("state",state).putString("website",website)
                                .commit();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            // Failures are ignored, so the cached values stay on screen.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Adding request to request queue
        requestQueue = Volley.newRequestQueue(ContactInfoemation.this);
        requestQueue.add(request);

        // Show the last saved details until the server responds
        scl_name.setText(sharedPreferences.getString("sch_name",""));
        // Reads sch_add2 into add1 and sch_add1 into add2, so the crossed cache keys still put the
        // address in add1 and the city in add2, matching the response handler. On first run every
        // key is absent, so each view shows an empty string.
        scl_add1.setText(sharedPreferences.getString("sch_add2",""));
        scl_add2.setText(sharedPreferences.getString("sch_add1",""));
        pincode.setText(sharedPreferences.getString("sch_pincode",""));
        contact.setText(sharedPreferences.getString("sch_contact",""));
        email.setText(sharedPreferences.getString("sch_email",""));
        scl_add3.setText(sharedPreferences.getString("state",""));
        scl_website.setText(sharedPreferences.getString("website",""));
        logo_url= getString(R.string.doc_url) +"school_info/";
        // With no cached logo only the folder URL is requested.
        Picasso.with(ContactInfoemation.this).load(logo_url + sharedPreferences.getString("logo","")).into(school_logo);

    }
    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; a new HomeActivity is started on
        // top of it with a slide transition.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        this.overridePendingTransition(R.anim.slide_from_left,
                R.anim.slide_to_left);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue's cache and network dispatchers so no further queued work runs while
            // the activity is torn down.
            requestQueue.stop();
        }
        super.onDestroy();
    }


}
