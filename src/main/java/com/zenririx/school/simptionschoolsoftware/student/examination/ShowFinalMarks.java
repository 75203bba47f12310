/*
 * Loads the list of monthly exam types for the logged-in student and shows each one as a tappable
 * row. onCreate gathers school details from the teacher-app Session and student details from the
 * student Session, and then getdataMarks posts them to the server. The Volley response fills
 * dataarrayList, which CustomAdapter renders. Tapping a row opens UnitMarks with that exam's type
 * name, its code and the term received in the launching intent. The activity's RequestQueue is
 * created once and stopped in onDestroy.
 */
package com.zenririx.school.simptionschoolsoftware.student.examination;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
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

public class ShowFinalMarks extends AppCompatActivity {
    /**
     * Exam rows parsed from the server. CustomAdapter is handed this same list object, so what is
     * appended here is what the adapter shows.
     */
    ArrayList<ExamCodeModel> dataarrayList;
    /**
     * These fields are static, so their values are shared across all instances of the activity and
     * the most recent onCreate overwrites them.
     */
    static  String roll,sessionvalue,class1,class_stream;
    String[] subject = new String[1000];
    String[] mark = new String[1000];
    ArrayList<MarktypeSubjecModel> makrddetails;
    HashMap<String, ArrayList<MarktypeSubjecModel>> marklischild;
    ListView lv;
    ArrayList<String> marksubject;
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    SharedPreferences sharedPreferences;
    Session session;
    String shift;
    String group = "";
    String stream = "";
    String term="";
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    String  getservername, getdbname;
    String getsessionname;
    /**
     * Created on the first call to getdataMarks and reused after that; stopped in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_final_marks);

        lv = findViewById(R.id.examlist);
        // The school-wide request details (database name and session name) come from the
        // teacher-app Session, not the student one.
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getApplicationContext());
        HashMap<String, String> user1 = session1.getallschoolappdetail();
        getservername = user1.get("servername");
        getdbname = user1.get("dbname");
        getsessionname = user1.get("allsessionname");
        dataarrayList = new ArrayList<>();

        marksubject = new ArrayList<>();
        makrddetails = new ArrayList<>();
        marklischild = new HashMap<String, ArrayList<MarktypeSubjecModel>>();
        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        // The student Session is opened with the session name saved in shared preferences, or an
        // empty name when none is stored.
        session = new Session(getApplicationContext(), sharedPreferences.getString("sessionname", ""));
        HashMap<String, String> user = session.getstudentData();
// The term is only passed on to UnitMarks when a row is tapped. It is not sent with the exam-list
// request.
term=getIntent().getStringExtra("term");
Log.e("CheckTerm: ",term);
        roll = user.get("key_roll");
        sessionvalue = user.get("key_session");
        class1 = user.get("key_class");
        shift=user.get("shift");
        group = user.get("group");

        stream = user.get("stream");
        // Missing group, stream or shift values are replaced with empty strings, so those three
        // POST parameters are sent as "" rather than null.
        if(group==null){
            group="";
        }if(stream==null){
            stream="";
        }
        if(shift==null){
            shift="";
        }

        getdataMarks();
    }

    public void getdataMarks() {
        // The endpoint is the student base URL followed by the examination path resource, with a
        // fixed script name at the end.
        final String url =getString(R.string.new_student_baseurl)+getString(R.string.studentexamination)+"get_monthly_exam_type.php";


        // The dialog is closed on every outcome: after the try/catch in onResponse and again in
        // the error listener.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        Log.e("responseURL===>>>", url.toString());
        StringRequest strRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("response=>>", response.toString());

                    String son = jsonObject.getString("status");
                    System.out.println("son" + son);
                    // Status arrives as a string and is compared case-insensitively. "1" means
                    // exam rows follow in "data", "0" means the student has none, and any other
                    // value shows a generic toast.
                    if (son.equalsIgnoreCase("1")) {

                        JSONArray jArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jsonObject1 = jArray.getJSONObject(i);

                            ExamCodeModel examCodeModel = new ExamCodeModel();
                            makrddetails.clear();


                            // Each item must have both the "Exam Type" and "Exam code" keys. A
                            // missing key throws JSONException, which ends the loop, keeps the
                            // rows already added and shows the error toast.
                            examCodeModel.setExamtypename(jsonObject1.getString("Exam Type"));
                            examCodeModel.setExamecode(jsonObject1.getString("Exam code"));

                            dataarrayList.add(examCodeModel);
                            // A new adapter is set on every pass of the loop. After the loop the
                            // last adapter covers all rows: three items give three setAdapter
                            // calls and a final list of three.
                            CustomAdapter customAdapter = new
                                    CustomAdapter(
                                    getApplicationContext(), dataarrayList);
                            lv.setAdapter(customAdapter);
                        }

                    } else if (son.equalsIgnoreCase("0")) {
                        Toast.makeText(getApplicationContext(), "Not Exist", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(getApplicationContext(), "Not some", Toast.LENGTH_SHORT).show();
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to load exam list", Toast.LENGTH_SHORT).show();

                }



                // Placed after the try/catch so the dialog closes whether parsing succeeded or
                // threw.
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                Toast.makeText(getApplicationContext(), "Unable to load exam list", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                Log.e("roll_no==>", roll);
                Log.e("class1==>", class1);
                Log.e("class1bgb==>", getString(R.string.databsaename));
                map.put("class_name",class1);
                map.put("student_class_group", group);
                map.put("student_class_stream", stream);
                map.put("student_roll_no",roll);
                map.put("userdatabasename", getdbname);
                map.put("session1", getsessionname);
                map.put("shift", shift);

                return map;
            }
        };
        // One queue per activity instance, created only when none exists yet.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(strRequest);


    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the activity is destroyed before any request was
        // queued.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        Intent i = new Intent(getApplicationContext(), ExaminationMainActivity.class);
        startActivity(i);
    }

    /**
     * Row adapter over the shared exam list. Each row shows an exam type name and launches
     * UnitMarks when tapped.
     */
    class CustomAdapter extends BaseAdapter {
        Context context;
        List<ExamCodeModel> arrayList;
        LayoutInflater inflater;
        String phoneno;

        public CustomAdapter(Context applicationContext, ArrayList<ExamCodeModel> dataarrayList) {
            this.context = applicationContext;
            this.arrayList = dataarrayList;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the ExamCodeModel. Callers that need the model must
            // index arrayList.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view1, ViewGroup viewGroup) {

            // A new row is inflated on every call, and the recycled view passed in is ignored.
            view1 = inflater.inflate(R.layout.exam_type, null, false);
            TextView textView = view1.findViewById(R.id.exametyipe);

            CardView cardView = view1.findViewById(R.id.clickmark);


            textView.setText(arrayList.get(position).getExamtypename());
            // Only the text view gets a click listener; the surrounding card does not respond to
            // taps.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context,UnitMarks.class);
                    // The context here is the application context, and starting an activity from a
                    // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("getexamtype", arrayList.get(position).getExamtypename());
                    i.putExtra("examcode", arrayList.get(position).getExamecode());
                    i.putExtra("term",term);
                    context.startActivity(i);
                }
            });




            return view1;
        }
    }


}
