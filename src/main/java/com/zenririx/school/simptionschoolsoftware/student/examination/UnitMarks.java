/*
 * Shows one student's marks for a single exam as a list of subject rows with obtained and maximum
 * marks, plus overall totals and a percentage. onCreate gathers the database and session names
 * from the teacher-side session, the student's roll, class, shift, medium, group and stream from
 * the student session, and the exam code, type name and term from the launching intent, then calls
 * getdataMarks. That method POSTs these values with Volley behind a progress dialog. Its listener
 * parses the JSON reply into MarksModel items in dataarrayList and binds them through the inner
 * Studentadapter1 to the ListView. The request queue is held in rq so that a later call or
 * onDestroy can stop it.
 */
package com.zenririx.school.simptionschoolsoftware.student.examination;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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

public class UnitMarks extends AppCompatActivity {
    ListView lv;
    Session session;
    TextView exat;
    /**
     * These are static, so they are shared by every instance of the activity and are overwritten
     * by whichever onCreate ran last.
     */
    static String roll, class1, examcode, examtypename, class_stream;
    String getservername, getdbname, term, getsessionname;
    SharedPreferences sharedPreferences;
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    ArrayList<MarksModel> dataarrayList;
    String[] subject = new String[1000];
    String[] mark = new String[1000];
    ArrayList<String> marksubject;
    ArrayList<MarktypeSubjecModel> makrddetails;
    TextView totalmarks, persentage, total_max_marks;
    HashMap<String, ArrayList<MarktypeSubjecModel>> marklischild;
    /**
     * stream and group start as empty strings; onCreate sets them again from the session and falls
     * back to "" when the key is absent.
     */
    String shift, medium, stream = "", group = "";
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session teacherSession;
    /**
     * Created fresh on each getdataMarks call and kept here so that the next call and onDestroy
     * can stop it.
     */
    RequestQueue rq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_marks);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Marks Details");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        lv = (ListView) findViewById(R.id.usersList);
        exat = (TextView) findViewById(R.id.examnametype);
        dataarrayList = new ArrayList<>();
        marksubject = new ArrayList<>();
        makrddetails = new ArrayList<>();
        marklischild = new HashMap<>();

        // Server name, database name and the all-sessions name come from the teacher app's session
        // store, not from the student session.
        teacherSession = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(UnitMarks.this);
        HashMap<String, String> pref = teacherSession.getallschoolappdetail();
        getservername = pref.get("servername");
        getdbname = pref.get("dbname");
        getsessionname = pref.get("allsessionname");

        // The student session is opened under the session name saved in shared preferences as
        // "sessionname", or "" if nothing was saved.
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        String a1 = sharedPreferences.getString("sessionname", "");
        session = new Session(UnitMarks.this, a1);
        HashMap<String, String> pref1 = session.getstudentData();
        roll = pref1.get("key_roll");
        class1 = pref1.get("key_class");

        // The exam code and term both become request parameters. The exam type name is only
        // displayed in the header text.
        Intent getexamins = this.getIntent();
        examtypename = getexamins.getStringExtra("getexamtype");
        examcode = getexamins.getStringExtra("examcode");
        term = getexamins.getStringExtra("term");

        exat.setText("Exam Type: " + examtypename);
        totalmarks = (TextView) findViewById(R.id.totalmarks);
        persentage = (TextView) findViewById(R.id.persentage);
        total_max_marks = (TextView) findViewById(R.id.total_max_marks);

        // shift, medium, group and stream are replaced by "" when missing, so these four never put
        // a null into the POST parameters.
        shift = pref1.get("shift");
        medium = pref1.get("medium");
        if (medium == null) {
            medium = "";
        }
        group = pref1.get("group");
        if (shift == null)
            shift = "";
        if (group == null)
            group = "";
        stream = pref1.get("stream");
        if (stream == null)
            stream = "";
        Log.e("onCreategroup: ", group + "    " + stream);

        // Starts the network load as soon as the views and parameters are ready. The rows and
        // totals appear only when the reply arrives.
        getdataMarks();
    }

    /**
     * Builds the marks request, shows a progress dialog, and queues the request on a new Volley
     * queue. The list and totals are filled asynchronously in onResponse.
     */
    public void getdataMarks()
    {
        // The endpoint is the student base URL resource, then the examination path resource, then
        // the script name.
        String url = getString(R.string.new_student_baseurl) + getString(R.string.studentexamination) + "school_info_get_monthly_exam_marks.php";
        Log.e("getdataMarks: ", url);
        final ProgressDialog progressDialog = new ProgressDialog(UnitMarks.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        StringRequest sq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ", response.toString());

                try {
                    JSONObject jo = new JSONObject(response);
                    // status selects the outcome: "1" fills the screen, "0" shows "Not Exist", and
                    // any other value shows the generic toast.
                    String son = String.valueOf(jo.getString("status"));
                    System.out.println("son" + son);
                    if (son.equalsIgnoreCase("1")) {
                        JSONArray ja = jo.getJSONArray("data");
                        // The reply's total_marks, total_max_marks and persentage fields are shown
                        // as received, with no arithmetic done here.
                        String mtm = jo.getString("total_marks");
                        total_max_marks.setText("Total Marks:" + jo.getString("total_max_marks"));
                        totalmarks.setText("Obt. Marks:" + mtm);
                        persentage.setText("Persent:" + jo.getString("persentage") + "%");
                        // Each element of data becomes one MarksModel appended to dataarrayList,
                        // and the list view is rebound to the whole list.
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo2 = ja.getJSONObject(i);
                            MarksModel marksModel = new MarksModel();

                            // These JSON keys must match the server's reply exactly, including the
                            // space in "Subject Name". A missing key throws JSONException and ends
                            // the loop.
                            marksModel.setSubject_name(jo2.getString("Subject Name"));
                            marksModel.setSubject_mark(jo2.getString("marks"));
                            marksModel.setMax_marks(jo2.getString("sub_max_marks"));


                            dataarrayList.add(marksModel);
                            Studentadapter1 spinladapter = new Studentadapter1(UnitMarks.this.getApplicationContext(), dataarrayList);
                            lv.setAdapter(spinladapter);


                        }


                    } else if (son.equalsIgnoreCase("0")) {
                        Toast.makeText(UnitMarks.this, "Not Exist", Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(UnitMarks.this, "Not some", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both a successful parse and a caught JSONException, so the dialog is
                // dismissed either way.
                if (progressDialog.isShowing())
                    progressDialog.cancel();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network or server error the dialog is only dismissed. No message is shown
                // and the list stays as it was.
                if (progressDialog.isShowing())
                    progressDialog.cancel();

            }
        }) {
            // Volley calls this when it builds the request body, so the field values are read at
            // send time.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final HashMap<String, String> params = new HashMap<>();
                Log.e("roll_no==>", roll);
                Log.e("class1==>", class1);

                params.put("class_name", class1);
                params.put("student_class_stream", stream);
                params.put("student_class_group", group);
                params.put("userdatabasename", getdbname);
                params.put("student_roll_no", roll);
                params.put("session1", getsessionname);
                params.put("exam_code", examcode);
                params.put("exam_term", term);
                params.put("shift", shift);
                params.put("medium", medium);
                return params;
            }


        };
        // Stops any queue left from an earlier call before a new one replaces it, so that earlier
        // queue's dispatcher threads do not keep running.
        if (rq != null)
            rq.stop();
        rq = Volley.newRequestQueue(UnitMarks.this);
        rq.add(sq);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue when the activity is destroyed so its threads do not outlive the screen.
        if (rq != null)
            rq.stop();
        super.onDestroy();
    }

    /**
     * Adapts the MarksModel list into rows of the unittextmark layout, with one row per subject.
     */
    class Studentadapter1 extends BaseAdapter {
        Context context;
        List<MarksModel> arrayList;
        HashMap<String, ArrayList<MarktypeSubjecModel>> marksmap;
        LayoutInflater inflater;
        List<MarksModel> markslist;

        public Studentadapter1(Context context1, List<MarksModel> arrayList1) {
            context = context1;
            arrayList = arrayList1;
            marksmap = marklischild;

            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the MarksModel at that position.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A new row is inflated on every call, so the passed-in convertView is not reused.
            convertView = inflater.inflate(R.layout.unittextmark, null, false);
            TextView subjectname = (TextView) convertView.findViewById(R.id.subjectname);

            TextView subjectmark = (TextView) convertView.findViewById(R.id.subjectmark);
            TextView maxmarks = (TextView) convertView.findViewById(R.id.maxmarks);

            // All three values are the strings received from the server, shown without formatting.
            subjectname.setText(arrayList.get(i).getSubject_name());
            subjectmark.setText(arrayList.get(i).getSubject_mark());
            maxmarks.setText(arrayList.get(i).getMax_marks());
            return convertView;
        }
    }

}
