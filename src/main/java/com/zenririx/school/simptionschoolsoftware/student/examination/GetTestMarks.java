/*
 * Shows a student's class, roll number and photo, loads the exam types for their class, and opens
 * a marksheet for the type the student picks. onCreate reads server details from the teacher-app
 * session and student details from the student session. It blanks any null medium, group, stream
 * or shift, wires the exam-type field, then calls GetMonthExamType. That request fills
 * getarraylist, which fetchexamtype turns into a pick list; choosing entry i starts
 * TestmMarksheet1 with code "exam"+(i+1). GetMonthlyMarks posts an exam code with the roll number
 * and session, fills the list view through CustomAdapter and reveals the detail and result panels.
 */
package com.zenririx.school.simptionschoolsoftware.student.examination;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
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
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Examination.ExamTypeModel;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTestMarks extends AppCompatActivity {
    /**
     * Teacher-app session, read here for the school's dbname, servername and allsessionname
     * values.
     */
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    ListView listView;
    ArrayList<GetTestMarksModel> list;
    /**
     * Exam type names in the order the server returned them; a name's position is what
     * fetchexamtype turns into its exam code.
     */
    ArrayList<String> getarraylist;
    ArrayList<String> Profession;
    /**
     * Holds the same exam type names as ExamTypeModel objects, appended alongside getarraylist.
     */
    ArrayList<ExamTypeModel> exam_type_list;
    String getservername,getdbname,class1,s_name2,s_img2,s_roll2,getsessionname,rolls,medium;
    SharedPreferences sharedPreferences;
    Session session;
    TextView getexamtype,getexamterm,setclass,setrollnumber,setexamtype;
    LinearLayout selectexamtypelayout,studentdetail,studentdetail1,resultlist;
    AlertDialog alertDialog;
    String group = "",  stream = "", shift = "";
    ImageView studentimg;
    /**
     * Kept as a field so onDestroy can stop the exam-type request queue.
     */
    RequestQueue examTypeQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_test_marks);
        listView=(ListView)findViewById(R.id.result);
        list= new ArrayList<>();
        exam_type_list = new ArrayList<>();
        getexamtype=(TextView)findViewById(R.id.getexamtype);
        studentdetail=(LinearLayout) findViewById(R.id.studentdetail);
        studentdetail1=(LinearLayout)findViewById(R.id.studentdetail1);
        studentimg=(ImageView)findViewById(R.id.studentimg);
        resultlist=(LinearLayout)findViewById(R.id.resultlist);
        setclass=(TextView)findViewById(R.id.setclass);
        setexamtype=(TextView)findViewById(R.id.setexamtype);
        setrollnumber=(TextView)findViewById(R.id.setrollnumber);
        session1=new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getApplicationContext());
        HashMap<String,String> user = session1.getallschoolappdetail();
        getservername=user.get("servername");
        getdbname=user.get("dbname");
        getsessionname=user.get("allsessionname");
        selectexamtypelayout=(LinearLayout)findViewById(R.id.selectexamtypelayout);
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        session=new Session(this,sharedPreferences.getString("sessionname",""));
        HashMap<String,String> student = session.getstudentData();
        s_name2 = student.get("key_name");
        s_roll2 = student.get("key_roll");
        class1 = student.get("key_class");
        rolls = student.get("rollno");
        s_img2 = student.get("key_image");
        group = student.get("group");
        stream = student.get("stream");
        shift = student.get("shift");
        medium=student.get("medium");
        Log.e("onCreate: ",s_img2);
        getarraylist=new ArrayList<>();
        // stream, group and shift are sent as POST parameters by GetMonthExamType, so they are
        // turned into empty strings rather than left null.
        if (medium==null){
            medium="";
        }
        if (group==null){
            group="";
        }
        if (stream==null){
            stream="";
        }
        if (shift==null){
            shift="";
        }
       // The dialog lists whatever getarraylist holds when tapped. If the exam-type request is
       // still running or failed, it shows no items.
       getexamtype.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               fetchexamtype();

           }
       });

        GetMonthExamType();
    }
    private void fetchexamtype(){
        // The dialog index i refers to this snapshot array, so later changes to getarraylist don't
        // shift the entries already shown.
        final CharSequence[] charSequence = getarraylist.toArray(new CharSequence[getarraylist.size()]);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selecttype, null));
        builder.setItems(charSequence, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, final int i) {
                getexamtype.setText(String.valueOf(charSequence[i]));
                setexamtype.setText(String.valueOf(charSequence[i]));
                Intent intent = new Intent(getApplicationContext(),TestmMarksheet1.class);
                // The code comes from position, not from any field in the response. For example,
                // tapping the third entry (i = 2) sends "exam3", so server order decides which
                // exam is opened.
                intent.putExtra("type","exam"+(i+1));
                intent.putExtra("examname",String.valueOf(charSequence[i]));
                startActivity(intent);
            }});
        alertDialog = builder.create();
        alertDialog.show();
    }
    private void GetMonthExamType() {
        // Clearing first keeps a repeated load from listing each exam type twice.
        getarraylist.clear();
        setrollnumber.setText(s_roll2);
        setclass.setText(class1);
        // s_img2 is treated as a Base64-encoded image. BitmapFactory returns null when the bytes
        // aren't a decodable image, and setImageBitmap(null) leaves the view empty.
        byte[] decodedString = Base64.decode(s_img2, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        studentimg.setImageBitmap(decodedByte);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        // The base URL and folder come from string resources, with the script name appended.
        String url=getString(R.string.new_student_baseurl)+getString(R.string.studentexamination)+"/get_exam_type.php";
        Log.e("GetMonthExamType: ",url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("onResponse: ",s);
                // The dialog is cancelled before parsing, so it closes even when the JSON is
                // malformed and the catch block runs.
                progressDialog.cancel();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Entries are added only when status is "1". Any other status leaves the list
                    // empty without telling the user.
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i=0; i<jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            getarraylist.add(jsonObject1.getString("exam_type"));
                            ExamTypeModel nearby = new ExamTypeModel();
                            nearby.setExam_type(jsonObject1.getString("exam_type"));
                            exam_type_list.add(nearby);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), "Unable to load exam types", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley sends these as form fields in the POST body; the exam types are filtered by
            // class, stream, group and shift.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userdatabasename", getdbname);
                params.put("class_name", class1);
                params.put("student_class_stream",stream);
                params.put("student_class_goup",group);
                params.put("shift",shift);
                return params;
            }
        };
        // A new queue is created on each call and replaces the stored reference.
        examTypeQueue = Volley.newRequestQueue(getApplicationContext());
        examTypeQueue.add(stringRequest);

    }
    /**
     * gettype is the exam code sent as exam_code. Each response row must carry "Subject Name" and
     * "marks", or a JSONException ends parsing at that row.
     */
    private void GetMonthlyMarks(final String gettype) {
        list.clear();
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-portal.example/school_software/newfolderwiseapi/studentapi/studentexamination/get_monthly_test_marks.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("onResponse: ",s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i=0; i<jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            GetTestMarksModel nearby = new GetTestMarksModel();
                            nearby.setSubjedtname(jsonObject1.getString("Subject Name"));
                            nearby.setMarks(jsonObject1.getString("marks"));
                            list.add(nearby);
                            CustomAdapter customAdapter= new CustomAdapter(getApplicationContext(),list);
                            listView.setAdapter(customAdapter);
                            // These visibility changes sit inside the loop, so the panels switch
                            // only when at least one row arrives. An empty or failed result leaves
                            // the exam selector showing.
                            selectexamtypelayout.setVisibility(View.GONE);
                            studentdetail.setVisibility(View.VISIBLE);
                            studentdetail1.setVisibility(View.VISIBLE);
                            resultlist.setVisibility(View.VISIBLE);
                            progressDialog.cancel();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            // The roll number comes from key_roll and the session from the teacher-app
            // allsessionname value, not from the student session's name.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                Log.e( "getdbname: ",getdbname);
                Log.e( "class1: ",class1);
                Log.e( "getdbname: ",s_roll2);
                Log.e( "getsessionname: ",getsessionname);
                Log.e( "gettype: ",gettype);
                params.put("userdatabasename", getdbname);
                params.put("class_name", class1);
                params.put("student_roll_no", s_roll2);
                params.put("session1", getsessionname);
                params.put("exam_code", gettype);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatch threads once the screen is gone.
        if (examTypeQueue != null) {
            examTypeQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen and opens the exam menu explicitly.
        finish();
        Intent intent = new Intent(getApplicationContext(), ExaminationMainActivity.class);
        startActivity(intent);
    }


    /**
     * Renders one row per GetTestMarksModel with subject name and marks; getItem and getItemId
     * both return the position itself rather than the model.
     */
    class CustomAdapter extends BaseAdapter{
    LayoutInflater inflater;
    ArrayList<GetTestMarksModel> arrayList;
    public CustomAdapter(Context applicationContext,ArrayList<GetTestMarksModel> arrayList) {
        this.arrayList=arrayList;
        inflater=LayoutInflater.from(applicationContext);

    }
    @Override
    public int getCount() {
        return arrayList.size();
    }
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call; the recycled view passed in is not reused.
        view =inflater.inflate(R.layout.get_monthly_test_mark,null,false);
        TextView nameTextView=(TextView)view.findViewById(R.id.getstudentname);
        TableLayout tableLayout = (TableLayout)view.findViewById(R.id.markstable);
        TextView getmarks=(TextView)view.findViewById(R.id.getmarks);
        Log.e("getView: ",String.valueOf(i));
        nameTextView.setText(arrayList.get(i).getSubjedtname());
        getmarks.setText(arrayList.get(i).getMarks());
        // Every pass ends by setting #38516b, so after the loop the table always has that colour,
        // whatever the list size. With an empty list the loop is skipped, but getView is not
        // called then anyway.
        for (int j = 0; j < arrayList.size(); j++) {
            if (j == 0) {
                tableLayout.setBackgroundColor(Color.YELLOW);
            } else if (j == 2) {
                tableLayout.setBackgroundColor(Color.GREEN);
            }
            tableLayout.setBackgroundColor(Color.parseColor("#38516b"));
            }
        return view;
        }
    }
}
