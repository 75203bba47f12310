/*
 * Activity form of the exam-type list: it takes a term from its launching intent, loads the
 * student's monthly exam types and passes the exam type, code and term to UnitMarks when one is
 * tapped. onCreate collects the server details and the student's roll, class and shift before
 * calling getdataMarks. getdataMarks posts those values and fills dataarrayList from the "data"
 * array. One Volley queue is kept in a static field and reused by later requests. Back finishes
 * this screen and starts ExaminationMainActivity.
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

public class Main4Activity extends AppCompatActivity {
    Session session;
    String[] subject = new String[1000];
    String[] mark = new String[1000];
    /**
     * Static, so shared by all instances; shift, unlike in the fragment, is an instance field.
     */
    static String sessionvalue,class1,class_stream,roll;
    String shift;
    SharedPreferences sharedPreferences;
    ListView lv;
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    ArrayList<ExamCodeModel> dataarrayList;
    ArrayList<String> marksubject;
    ArrayList<MarktypeSubjecModel> makrddetails;
    HashMap<String, ArrayList<MarktypeSubjecModel>> marklischild;


    String  getservername, getdbname,getsessionname;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    /**
     * Filled from the launching intent and sent on unchanged with each tap.
     */
    String term ="";
    /**
     * Static, so all instances share one queue; it is made from the application context on the
     * first request.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        lv = (ListView) findViewById(R.id.examlist1);
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getApplicationContext());
        HashMap<String,String> userdetails = session1.getallschoolappdetail();
        getservername = userdetails.get("servername");
        getdbname = userdetails.get("dbname");
        getsessionname = userdetails.get("allsessionname");
        dataarrayList = new ArrayList<>();
        marksubject = new ArrayList<>();
        makrddetails = new ArrayList<>();
        marklischild = new HashMap<>();
        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        session = new Session(getApplicationContext(), sharedPreferences.getString("sessionname", ""));
        HashMap<String, String> user = session.getstudentData();
        // getStringExtra gives null when the launching intent has no "term" extra.
        term = getIntent().getStringExtra("term");
        Log.e( "CheckTerm: ",term);
        roll = user.get("key_roll");
        sessionvalue = user.get("key_session");
        class1 = user.get("key_class");
        shift = user.get("shift");
        // Runs last so getParams sees the roll, class and shift read above.
        getdataMarks();
    }

    public void getdataMarks() {
        String URLs = "https://" + getservername + getString(R.string.base_url)+getString(R.string.studentexamination)+"get_monthly_exam_type.php";
        // The dialog takes this activity as context, since a dialog needs an activity window to
        // show in.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        Log.e("responseURL===>>>", URLs);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, URLs,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Unlike the fragment there is no attachment check; a late response still
                        // parses and toasts through the application context.
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            Log.e("response=>>", response.toString());
                            // A missing "status" makes this throw into the catch; "1" lists data,
                            // "0" shows "Not Exist" and any other value shows "Not some".
                            final String son = jsonObj.getString("status");

                            System.out.println("son" + son);
                            if (son.equalsIgnoreCase("1")) {
                                JSONArray jsonarry = jsonObj.getJSONArray("data");

                                // Each element needs "Exam Type" and "Exam code", otherwise
                                // parsing stops at that element and earlier entries stay listed.
                                for (int i = 0; i < jsonarry.length(); i++) {
                                    JSONObject jb = jsonarry.getJSONObject(i);
                                    ExamCodeModel examname = new ExamCodeModel();
                                    makrddetails.clear();
                                    examname.setExamtypename(jb.getString("Exam Type"));
                                    examname.setExamecode(jb.getString("Exam code"));
                                    // Appended without clearing, so a second call lists each exam
                                    // type again.
                                    dataarrayList.add(examname);
                                    // A new adapter over the same list is set each pass; an empty
                                    // array leaves no adapter set.
                                    CustomAdapter cate = new CustomAdapter(getApplicationContext(),dataarrayList);
                                    lv.setAdapter(cate);
                                }

                            } else if (son.equalsIgnoreCase("0")) {
                                Toast.makeText(getApplicationContext(), "Not Exist", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Not some", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Shown for a malformed body or a missing key, after the stack trace
                            // is printed.
                            Toast.makeText(getApplicationContext(), "Unable to load exam list", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every branch, including the catch, so the dialog closes once
                        // any response arrives.
                        if (progressDialog.isShowing())
                            progressDialog.cancel();
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Errors only close the dialog; no message is shown.
                        if (progressDialog.isShowing())
                            progressDialog.cancel();
                    }
                }) {
            // Volley calls this while encoding the POST body, reading the static roll and class1
            // and this instance's shift.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                Log.e("roll_no==>",roll);
                Log.e("class1==>",class1);
                Log.e("class1bgb==>",getString(R.string.databsaename));

                //Adding parameters
                params.put("class_name",class1);
                // The stream is always sent as an empty string.
                params.put("student_class_stream","");
                params.put("student_roll_no",roll);
                params.put("userdatabasename",getdbname);
                params.put("session1",getsessionname);
                params.put("shift",shift);

                //returning parameters
                return params;
            }
        };


        //Adding the string request to the queue

        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The first instance to get here creates the queue and later ones reuse it, along with its
        // worker threads.
        requestQueue.add(stringRequest);


    }







    //customlayout
    class  CustomAdapter extends BaseAdapter{
        /**
         * The application context from the activity; starting UnitMarks from it works because
         * onClick sets the new-task flag.
         */
        Context context;
        LayoutInflater inflater;
        String phoneno;
        /**
         * The activity's list, held by reference, so getCount reflects later additions.
         */
        List<ExamCodeModel> arrayList;
        public CustomAdapter(Context context, ArrayList<ExamCodeModel> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the ExamCodeModel.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView( final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated each time and convertView is not reused.
            View myView = inflater.inflate(R.layout.exam_type, null,false);
            final TextView text = (TextView) myView.findViewById(R.id.exametyipe);
            final CardView cd = (CardView)myView.findViewById(R.id.clickmark);

            text.setText(arrayList.get(position).getExamtypename());

            // Only taps on the text view open the marks screen.
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context,UnitMarks.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it.putExtra("getexamtype",arrayList.get(position).getExamtypename());
                    it.putExtra("examcode",arrayList.get(position).getExamecode());
                    // term is read from the activity when the tap happens, not when the row was
                    // bound.
                    it.putExtra("term",term);
                    context.startActivity(it);
                }
            });

            return myView;
        }

    }


    @Override
    public void onBackPressed() {
        // Finishes this screen and starts ExaminationMainActivity as a new activity instead of
        // going back through the back stack; super.onBackPressed is not called.
        finish();
        startActivity(new Intent(getApplicationContext(),ExaminationMainActivity.class));
    }
}
