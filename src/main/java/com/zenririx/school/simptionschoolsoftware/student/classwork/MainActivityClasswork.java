// The classwork that teachers post for the student's class and section.
package com.zenririx.school.simptionschoolsoftware.student.classwork;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen fetches the class's classwork once with a POST and shows each entry as a list row.
 * There is no refresh or paging; a new instance, such as after rotation, fetches again.
 */
public class MainActivityClasswork extends AppCompatActivity {
    ListView listView;
    ProgressBar progressBar;
    RequestQueue requestQueue;
    String class1, section, group, stream, getdbname, getsessionname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_classwork);
        listView = findViewById(R.id.listview);
        progressBar = findViewById(R.id.progressbar);

        SharedPreferences sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        // The student's class and section come from the session whose name is stored under
        // "sessionname".
        HashMap<String, String> student = new Session(this, sharedPreferences.getString("sessionname", "")).getstudentData();
        class1 = student.get("key_class");
        section = student.get("key_section");
        // A missing group or stream becomes an empty string, so the request always sends both keys
        // with a String value.
        group = student.get("group") == null ? "" : student.get("group");
        stream = student.get("stream") == null ? "" : student.get("stream");
        // This reads the teacher-app school details, which supply the database name and the
        // academic session sent with the request.
        HashMap<String, String> school = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this).getallschoolappdetail();
        getdbname = school.get("dbname");
        getsessionname = school.get("allsessionname");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("ClassWork");
        // For class "10" and section "A", the subtitle reads "10 - A".
        toolbar.setSubtitle(class1 + " - " + section);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getData();
    }

    @Override
    protected void onDestroy() {
        // The queue is only created inside getData, and this check keeps onDestroy from failing if
        // it was never built.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void getData() {
        String url = getString(R.string.new_student_baseurl) + "studentclasswork/show_classwork.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("classwork", response);
                // The bar hides on any parsed or unparsed reply, before the JSON is read.
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The list stays empty when status is not "1". Both an unsuccessful status and
                    // an empty classwork array therefore end in the toast and an empty adapter.
                    ArrayList<JSONObject> arrayList = new ArrayList<>();
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("classwork");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            arrayList.add(jsonArray.getJSONObject(i));
                        }
                    }
                    if (arrayList.isEmpty()) {
                        Toast.makeText(MainActivityClasswork.this, "No Classwork Available", Toast.LENGTH_SHORT).show();
                    }
                    // Setting a new adapter replaces any earlier rows, and an empty list clears
                    // the view.
                    listView.setAdapter(new ClassworkAdapter(arrayList));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure no adapter is set, so the list keeps whatever it showed
                    // before, which is nothing on first load.
                    Toast.makeText(MainActivityClasswork.this, "Unable to load classwork", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // The Volley error's toString is shown to the user unchanged.
                Toast.makeText(MainActivityClasswork.this, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The server filters on these values: class and section as shown in the subtitle,
                // the session, and the optional group and stream.
                Map<String, String> params = new HashMap<>();
                params.put("userdatabasename", getdbname);
                params.put("homework_class", class1);
                params.put("homework_section", section);
                params.put("session_value", getsessionname);
                params.put("group", group);
                params.put("stream", stream);
                return params;
            }
        };
        // Each call builds a new queue and stores it in the field. onDestroy stops only the one
        // held there.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Rows come straight from the reply's JSONObjects. optString returns an empty string for a
     * missing key, so absent fields show as blank text instead of throwing.
     */
    class ClassworkAdapter extends ArrayAdapter<JSONObject> {
        ClassworkAdapter(List<JSONObject> arrayList) {
            // Resource id 0 is passed because getView inflates its own layout.
            super(MainActivityClasswork.this, 0, arrayList);
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and convertView is not reused. This means the
            // image visibility set below never carries over from another entry.
            convertView = getLayoutInflater().inflate(R.layout.classwork_layout, null);
            JSONObject classwork = getItem(i);
            ((TextView) convertView.findViewById(R.id.subject)).setText("Subject: " + classwork.optString("subject"));
            ((TextView) convertView.findViewById(R.id.date)).setText(classwork.optString("homework_date"));
            ((TextView) convertView.findViewById(R.id.classwork)).setText(classwork.optString("homework"));
            ((TextView) convertView.findViewById(R.id.remark)).setText(classwork.optString("homework_remark"));
            String file = classwork.optString("classwork_file");
            // The image appears only when classwork_file is non-empty. Otherwise it keeps the
            // visibility defined in classwork_layout.
            if (!file.isEmpty()) {
                ImageView image = convertView.findViewById(R.id.image);
                image.setVisibility(View.VISIBLE);
                // Glide is given the application context, so the load is tied to the application's
                // lifecycle rather than this activity's.
                Glide.with(getApplicationContext()).load(file).into(image);
            }
            return convertView;
        }
    }
}
