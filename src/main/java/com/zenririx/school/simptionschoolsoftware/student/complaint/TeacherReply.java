/*
 * Activity listing teacher replies to the logged-in student's complaints. onCreate takes the
 * database name from the teacher-app Session and the roll number from the student Session, then
 * POSTs both through Volley to a URL built from three string resources. When the JSON reply has
 * status "1", each entry of its "data" array becomes a ReplayModel in arrayList, which
 * CustomAdapter shows in the ListView. The queue is kept in a field so onDestroy can stop it when
 * the screen closes.
 */
package com.zenririx.school.simptionschoolsoftware.student.complaint;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.student.slider.ResizableCustomView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherReply extends AppCompatActivity {
    String rollno1,getdbname,getservername,getsessionname;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    SharedPreferences sharedPreferences;
 Session session;
    SDatabase db;
    ListView replies;
    RequestQueue requestQueue;
    ArrayList<ReplayModel>arrayList;
    /**
     * Number of lines a long reply is cut to when passed to ResizableCustomView2.
     */
    private static final int MAX_LINES = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_reply);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
       toolbar.setTitle("Reply");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The toolbar's up arrow simply finishes this activity, returning to the screen that
        // opened it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);
        HashMap<String, String> user = session1.getallschoolappdetail();
        getservername = user.get("servername");
        getdbname = user.get("dbname");
         getsessionname = user.get("allsessionname");
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        // Opens the same student session as the complaint screen, chosen by the "sessionname"
        // preference.
        session = new Session(this, sharedPreferences.getString("sessionname", ""));
        HashMap<String, String> user1 = session.getstudentData();
        rollno1 = user1.get("key_roll");
        Log.e("roll_no===>>>", rollno1);
        db = new SDatabase(TeacherReply.this, rollno1);
        arrayList=new ArrayList<>();
        replies=(ListView)findViewById(R.id.replies);
        String baseurl = getString(R.string.new_student_baseurl) + getString(R.string.studentcompalnt);
        String complaint_reply= getString(R.string.complaint_reply);
        String complaint_server_url=baseurl+complaint_reply;
        Log.e("onCreateReply: ", complaint_server_url);
        // Replies are requested once per onCreate; a new activity instance fetches the list again.
        StringRequest stringRequest=new StringRequest(Request.Method.POST, complaint_server_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
           Log.e("response===>>>",response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Status is compared as text ignoring case; any other status leaves the list
                    // empty without a message.
                    if (jsonObject.getString("status").equalsIgnoreCase("1")){
                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                        // Entries are appended in server order, so the ListView shows them in the
                        // order the array holds them.
                        for (int i=0;i<jsonArray.length();i++){
                             JSONObject jsonObject1=jsonArray.getJSONObject(i);
                            ReplayModel replayModel=new ReplayModel();
                            replayModel.setComplaint_reply(jsonObject1.getString("student_complaint_teacher_reply"));
                            replayModel.setS_no(jsonObject1.getString("s_no"));
                            arrayList.add(replayModel);
                            String s_no=jsonObject1.getString("s_no");
                            String reply=jsonObject1.getString("student_complaint_teacher_reply");
                            CustomAdapter customAdapter=new CustomAdapter(getApplicationContext(),arrayList);
                            replies.setAdapter(customAdapter);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key in any entry stops the loop; entries added before it remain in
                    // arrayList.
                    Toast.makeText(TeacherReply.this, "Could not read all replies", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            // Errors leave the list empty and show a short message.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(TeacherReply.this, "Could not load replies, please try again", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // The server selects replies by database name and the student's roll number.
                Map<String,String>parmas=new HashMap<>();
                parmas.put("userdatabasename",getdbname);
                parmas.put("roll_number",rollno1);
                return parmas;
            }
        };
        // Stored in a field rather than a local so onDestroy can reach it and stop it.
        requestQueue= Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate ended before the queue was created.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Adapter over the ReplayModel list; it keeps the list reference it is given, so its count
     * tracks that list.
     */
    class CustomAdapter extends BaseAdapter{
        Context  context;
        ArrayList<ReplayModel>arrayList;
        LayoutInflater inflater;

        public CustomAdapter(Context context, ArrayList<ReplayModel> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            this.inflater=LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return (long)position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            view=inflater.inflate(R.layout.reply_layout,null,false);
            TextView textView=(TextView)view.findViewById(R.id.textview);
            // Replies longer than 5000 characters go through ResizableCustomView2 with MAX_LINES
            // and a "Continue..." label; shorter ones are set as plain text.
            if (arrayList.get(position).getComplaint_reply().length()>5000){
                ResizableCustomView2 resizableCustomView = new ResizableCustomView2();
                resizableCustomView.doResizeTextView(textView, MAX_LINES, "Continue...", true,context,"");
            }
            else {
                textView.setText(""+arrayList.get(position).getComplaint_reply());

            }
            textView.setText(arrayList.get(position).getComplaint_reply());
            return view;
        }
    }
}
