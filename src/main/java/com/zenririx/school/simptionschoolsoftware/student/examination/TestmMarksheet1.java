/*
 * Shows a student's marksheet for one monthly test: a header with the student's details and photo,
 * the overall totals, and a list of obtained and maximum marks for each subject. onCreate does all
 * the work. It reads the exam code and display name from the launching intent, fills the header
 * from the student Session, and then posts class, roll number, session and exam code to the
 * server. The totals in the response go to three text views, and each subject row becomes an
 * AllFeeDetailModel shown through MarksheetAdapter. The request queue made in onCreate is stopped
 * in onDestroy.
 */
package com.zenririx.school.simptionschoolsoftware.student.examination;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestmMarksheet1 extends AppCompatActivity {
    RecyclerView recyclerView;
    String s_name2, s_roll2, f_name2, class1, s_img2, section,shift;
    TextView totalpaid, totalfee, totalbal, name, fname, rollno, class2, section2, examtype;
    TextView testtotalmaxmarks,testtotalmarks,testpersentage;
    ImageView imageview;
    Session session;
    SharedPreferences sharedPreferences;
    /**
     * Subject rows reuse the fee model. Its fee-head field holds the obtained marks, its
     * total-fees field holds the subject name, and maxtestmark holds the subject's maximum.
     */
    ArrayList<AllFeeDetailModel> arrayList;
    String getservername, getdbname, medium;
    String getsessionname, Type, Examname;
    String group = "";
    String stream = "";
    /**
     * Holds the same "dbname" value as getdbname. This copy is the one posted as userdatabasename.
     */
    String databasename;
    ArrayList<String> selection_list = new ArrayList<>();
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session2;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_marksheet);
        // getExtras() returns null when the intent carries no extras, so the launcher must supply
        // "type" and "examname" or this line throws. The "type" value is sent to the server as
        // exam_code.
        Type = getIntent().getExtras().getString("type");
        name = (TextView) findViewById(R.id.name);
        fname = (TextView) findViewById(R.id.fname);
        rollno = (TextView) findViewById(R.id.rollno);
        class2 = (TextView) findViewById(R.id.class1);
        section2 = (TextView) findViewById(R.id.section);
        imageview = (ImageView) findViewById(R.id.imageview);
        examtype = (TextView) findViewById(R.id.examtype);
        Examname = getIntent().getExtras().getString("examname");
        testtotalmaxmarks=findViewById(R.id.testtotalmaxmarks);
        testtotalmarks=findViewById(R.id.testtotalmarks);
        testpersentage=findViewById(R.id.testpersentage);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // The database and session names come from the teacher-app Session. The student's own
        // fields are read from the student Session below.
        session2 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getApplicationContext());
        HashMap<String, String> user1 = session2.getallschoolappdetail();

        databasename = user1.get("dbname");
        getservername = user1.get("servername");
        getdbname = user1.get("dbname");
        getsessionname = user1.get("allsessionname");
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        session = new Session(this, sharedPreferences.getString("sessionname", ""));
        String DOC_URL=getString(R.string.doc_url)+"student/";

        HashMap<String, String> user = session.getstudentData();
        s_name2 = user.get("key_name");
        s_roll2 = user.get("key_roll");
        f_name2 = user.get("key_fname");
        section = user.get("key_section");
        class1 = user.get("key_class");
        s_img2 = user.get("key_image");
        shift=user.get("shift");

        name.setText(s_name2);
        fname.setText(f_name2);
        rollno.setText(s_roll2);
        class2.setText(class1);
        section2.setText(section);
        examtype.setText(Examname);

        // Missing group, medium, shift and stream values are set to empty strings, so they are
        // posted as "" rather than null.
        group = user.get("group");
        medium = user.get("medium");
            if(medium==null){
                medium="";
            }
            if(shift==null){
                shift="";
            }


        if(group==null){
            group="";
        }

        stream = user.get("stream");
        if(stream==null){
            stream="";
        }
        Log.e("onCreategroup: ",group+"    "+stream);





        Log.e("image", s_img2);
        // The stored photo is Base64 text. If the decoded bytes are not an image, decodeByteArray
        // returns null, which leaves the ImageView empty.
        byte[] decodedString = Base64.decode(s_img2, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        imageview.setImageBitmap(bitmap);
        final ProgressDialog progressDialog = new ProgressDialog(TestmMarksheet1.this);
        progressDialog.setMessage("please Wait");
        // The dialog is cancelled first thing in onResponse and in the error listener, so every
        // reply from the server closes it.
        progressDialog.show();
        arrayList = new ArrayList<>();
        String url = getString(R.string.new_student_baseurl)+getString(R.string.studentexamination)+"get_monthly_test_marks.php";
        Log.e("url: ", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Responce:=>> ", response.toString());
                // The dialog is cancelled before parsing, so any status closes it. A status other
                // than "1" or "0" shows nothing else.
                progressDialog.cancel();

                try {

                    JSONObject jsonObject1 = new JSONObject(response);
                    String status = jsonObject1.getString("status");
                    if (status.equalsIgnoreCase("1")) {
                        JSONArray jArray = jsonObject1.getJSONArray("data");

                        // The totals are read from the top level of the response, next to "data".
                        // For example, a persentage of "72.5" is shown as "Persent:72.5%".
                        testtotalmaxmarks.setText("Total Marks:"+jsonObject1.getString("total_max_marks"));
                        testtotalmarks.setText("Total Obt.Marks:"+jsonObject1.getString("total_obt_marks"));
                        testpersentage.setText("Persent:"+jsonObject1.getString("persentage")+"%");


                        // A row missing "marks", "Subject Name" or "sub_max_marks" throws
                        // JSONException. That skips the remaining rows, keeps the rows already
                        // shown and triggers the toast.
                        for (int j = 0; j < jArray.length(); j++) {
                            JSONObject jsonObject = jArray.getJSONObject(j);
                            AllFeeDetailModel model = new AllFeeDetailModel();


                            model.setSchool_fees_head(jsonObject.getString("marks"));
                            model.setSchool_total_fees((jsonObject.getString("Subject Name")));
                            model.setMaxtestmark(jsonObject.getString("sub_max_marks"));
                            progressDialog.cancel();
                            arrayList.add(model);
                            // A fresh adapter is set for each row. After the loop, the last
                            // adapter covers every subject.
                            MarksheetAdapter recyclerViewAdapter = new MarksheetAdapter(TestmMarksheet1.this, arrayList);
                            recyclerView.setAdapter(recyclerViewAdapter);

                        }
                    }
                    else if (status.equalsIgnoreCase("0")) {
                        Toast.makeText(TestmMarksheet1.this, "No Data Available Here", Toast.LENGTH_SHORT).show();
                        progressDialog.cancel();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(TestmMarksheet1.this, "No Data Available Here", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                Toast.makeText(TestmMarksheet1.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                HashMap<String, String> postparams = new HashMap<>();
                postparams.put("class_name", class1);
                postparams.put("userdatabasename", databasename);
                postparams.put("student_roll_no", s_roll2);
                postparams.put("session1", getsessionname);
                postparams.put("exam_code", Type);
                postparams.put("shift",shift);
                postparams.put("medium", medium);
                postparams.put("student_class_group", group);

                postparams.put("student_class_stream", stream);

                return postparams;
            }
        };
        // A new queue is made on each onCreate and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers after the activity's own teardown has run.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
}
