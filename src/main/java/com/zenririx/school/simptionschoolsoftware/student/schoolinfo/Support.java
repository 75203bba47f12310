// Support: where the student gets help, with the school office's phone and e-mail from the school's general info.
package com.zenririx.school.simptionschoolsoftware.student.schoolinfo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import org.json.JSONException;
import org.json.JSONObject;

public class Support extends AppCompatActivity {
    /**
     * Filled first from stored preferences, then overwritten by the server response if one
     * arrives.
     */
    TextView contact, email;
    /**
     * Kept so onDestroy can stop it; created once in onCreate.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Support");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contact = (TextView) findViewById(R.id.contact);
        email = (TextView) findViewById(R.id.scl_email);

        // the details ContactInfoemation saved last, until the server responds
        SharedPreferences sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        // The default "" leaves the field blank when nothing has been saved yet.
        contact.setText(sharedPreferences.getString("sch_contact", ""));
        email.setText(sharedPreferences.getString("sch_email", ""));

        // The database name comes from the TeacherApp Session, the same source the notification
        // code uses.
        String getdbname = new Session(this).getallschoolappdetail().get("dbname");
        // The query value is appended as is to the resource base URL.
        String url = getString(R.string.new_school_info) + "school_general_info.php?userdatabasename=" + getdbname;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only the first element of "students" is read. An empty or missing array
                    // throws JSONException, so the stored values stay on screen.
                    JSONObject jsonObject = response.getJSONArray("students").getJSONObject(0);
                    contact.setText(jsonObject.getString("school_info_school_contact_no"));
                    email.setText(jsonObject.getString("school_info_school_email_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so the stored preference values stay as the displayed contact
            // details.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        queue = Volley.newRequestQueue(this);
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue created for this screen when the activity goes away.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }
}
