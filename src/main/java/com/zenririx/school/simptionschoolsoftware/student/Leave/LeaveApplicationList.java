/*
 * Shows the logged-in student's own leave applications in a list, and opens an application's image
 * in a zoomable dialog when its row picture is tapped. onCreate reads the server and database
 * names from the teacher-app session and the roll number from the student session, then calls
 * getLeaveName. getLeaveName posts the database name and roll number to the list endpoint, turns
 * each JSON entry into a LeaveStudentModel in arrayList, and puts a CustomAdapter over that list.
 * The image is not part of the list reply: each tap sends that row's s_no and leave number to a
 * second endpoint and decodes the Base64 text it returns.
 */
package com.zenririx.school.simptionschoolsoftware.student.Leave;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.github.chrisbanes.photoview.PhotoView;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that holds the state read in onCreate and shares it with the request callbacks and the
 * adapter's tap listeners.
 */
public class LeaveApplicationList extends AppCompatActivity {


    ListView listview;
    /**
     * getservername is used only to build the image URL; getdbname is sent as "userdatabasename"
     * in both the list request and the image request.
     */
    String getservername,getdbname;
    /**
     * Roll number from the student session, sent as "student_roll_no" so the server returns this
     * student's applications.
     */
    String roll ;
    String domain;
    String getsessionname;
    static String facultyemail;

    // UI references.
    // Toolbar
    Toolbar toolbar;
    TextView approved_by;

    /**
     * Filled by getLeaveName and handed to CustomAdapter by reference, so the adapter shows
     * whatever is in this list. getLeaveName appends and never clears, so a second call would add
     * each row again.
     */
    ArrayList<LeaveStudentModel> arrayList;

    Date date3;
    Date date4;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
            "dd/M/yyyy hh:mm:ss");
    int mYear3, mMonth3;
    int mYear2, mMonth2;
    DatePickerDialog datePickerDialog;
    String msg = "";
    String urlname;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    String approved_faculty;

    long elapsedDays1;
    SharedPreferences sharedPreferences;
    Session session;
    AlertDialog alertDialog;
    SDatabase db;
    ArrayList<String> facultyArrayList;
    int day2;
    int mDay2, mDay5;
    String mDay3, mDay4;
    static String userdatabasename;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_application_list);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("Show application list");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's back arrow only finishes the activity and returns to the previous screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview=(ListView)findViewById(R.id.listview);
        // session class instance
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);
        // The teacher-app session supplies the school-wide values (server name, database name,
        // session name) that the student session does not hold.
        HashMap<String, String> user1 = session1.getallschoolappdetail();
        getservername = user1.get("servername");
        getdbname = user1.get("dbname");
        getsessionname = user1.get("allsessionname");


        arrayList = new ArrayList<>();

        // The student Session is keyed by the "sessionname" string stored in shared preferences,
        // with "" passed when that key is absent.
        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        // session class instance
        session = new Session(getApplicationContext(), sharedPreferences.getString("sessionname",""));
        HashMap<String, String> user = session.getstudentData();
        roll = user.get("key_roll");
        // Must run after getdbname and roll are set, because the request's getParams reads those
        // fields when Volley sends it.
        getLeaveName();

    }

    /**
     * Posts one list request and fills arrayList from the reply, showing a progress dialog until a
     * response or an error arrives. The URL comes from two string resources plus the php file
     * name, so unlike the image request it does not use the server name.
     */
    public void getLeaveName(){
        String url = getString(R.string.new_student_baseurl) + getString(R.string.studentleave) + "get_leave_student_list.php";
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("leave Approval:==>> ", response);
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    // Rows are read only when "result" equals "ok", ignoring case; any other value
                    // shows a toast. A missing "result" key makes getString throw JSONException,
                    // which is only logged below.
                    if (jsonObject1.getString("result").equalsIgnoreCase("ok")) {
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("leave_student");
                        // Every field is read with getString, which throws if a key is missing and
                        // ends the loop early. Since the adapter is set inside the loop, rows
                        // added before the bad entry still show: with three entries and a missing
                        // key in the third, two rows appear.
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject jsonObject = jsonArray1.getJSONObject(j);
                            LeaveStudentModel leaveStudentModel = new LeaveStudentModel();
                            leaveStudentModel.setS_no(jsonObject.getString("s_no"));
                            leaveStudentModel.setLeave_no(jsonObject.getString("leave_sno"));
                            leaveStudentModel.setStu_name(jsonObject.getString("student_name"));
                            leaveStudentModel.setStu_class(jsonObject.getString("student_class"));
                            leaveStudentModel.setStu_roll_no(jsonObject.getString("student_roll_no"));
                            leaveStudentModel.setFrom_date(jsonObject.getString("leave_from_date"));
                            leaveStudentModel.setApplaction_status(jsonObject.getString("update_status"));
                            leaveStudentModel.setTo_date(jsonObject.getString("leave_to_date"));
                            leaveStudentModel.setTotal_days(jsonObject.getString("leave_total_day"));
                            // leave_image is not set here; this screen gets the image only on tap,
                            // through the second request.
                            leaveStudentModel.setApproved_by(jsonObject.getString("leave_approved_by"));

                            arrayList.add(leaveStudentModel);
                            // A new adapter is set after each row, so the list always covers the
                            // rows added so far. With an empty array no adapter is set and the
                            // list stays blank.
                            LeaveApplicationList.CustomAdapter customAdapter = new LeaveApplicationList.CustomAdapter(getApplicationContext(), arrayList);
                            listview.setAdapter(customAdapter);
                            // Closes the dialog after the first row. Later calls, and the check at
                            // the end of onResponse, do nothing once it is closed.
                            progressDialog.cancel();
                        }
                    } else {
                        Toast.makeText(LeaveApplicationList.this, "No Data Available Here....", Toast.LENGTH_SHORT).show();
                        progressDialog.cancel();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Closes the dialog on the paths the loop never reached: an empty array, or a
                // JSONException thrown before any row was added.
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only closes the dialog. The list stays empty and no
                // message is shown.
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userdatabasename", getdbname);
                params.put("student_roll_no",roll);
                return params;
            }
        };
        // A new request queue is made on each call to getLeaveName.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);

    }

    /**
     * List adapter that keeps a reference to the list it is given rather than a copy, so its row
     * count is always the current size of that list.
     */
    class CustomAdapter extends BaseAdapter {
        LayoutInflater layoutInflater;
        Context context;
        ArrayList<LeaveStudentModel> arrayList;
        public CustomAdapter(Context context, ArrayList<LeaveStudentModel> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            layoutInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {

            return arrayList.size();

        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the model. Code that needs a row's data indexes
            // arrayList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View itemView, ViewGroup parent) {
            // A new row view is inflated on every call and the recycled itemView is ignored, so
            // every row gets a fresh view and a fresh click listener.
            itemView = layoutInflater.inflate(R.layout.leave_layout, null, false);

            // imageView and leave_app_image both look up R.id.leave_app_image, so they refer to
            // the same view.
            CircleImageView imageView =(CircleImageView) itemView.findViewById(R.id.leave_app_image);
            TextView statusstudent =(TextView) itemView.findViewById(R.id.leavestatus);
            ImageView leave_app_image = (ImageView) itemView.findViewById(R.id.leave_app_image);
            TextView stu_name = (TextView) itemView.findViewById(R.id.stu_name);
            TextView from_date = (TextView) itemView.findViewById(R.id.from_date);
            TextView to_date = (TextView) itemView.findViewById(R.id.to_date);
            TextView total_days = (TextView) itemView.findViewById(R.id.total_days);
            LinearLayout fromlayout = itemView.findViewById(R.id.from_date_layout);
            LinearLayout tolayout = itemView.findViewById(R.id.to_date_layout);

            // The view named stu_name receives the model's approved_by value, not the student
            // name.
            stu_name.setText(arrayList.get(position).getApproved_by());
            from_date.setText(arrayList.get(position).getFrom_date());
            to_date.setText(arrayList.get(position).getTo_date());
            total_days.setText(arrayList.get(position).getTotal_days());
            String imageurl = arrayList.get(position).getLeave_image();
            statusstudent.setText(arrayList.get(position).getApplaction_status());
            // the application image is fetched from the server on tap
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                String urlname = "https://" + getservername + getString(R.string.base_url) + getString(R.string.studentleave) + "get_image_blob.php";
                    Log.e("jhjkh=>>", urlname);
                    final ProgressDialog progressDialog = new ProgressDialog(LeaveApplicationList.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, urlname, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("onResponse: ", response);
                            try {
                                JSONObject jsonObject1 = new JSONObject(response);
                                // For each returned entry with a non-empty "leave_application", a
                                // separate dialog is opened, so several entries stack several
                                // dialogs. If every value is empty, nothing opens.
                                if (jsonObject1.getString("result").equalsIgnoreCase("ok")) {
                                    JSONArray jsonArray1 = jsonObject1.getJSONArray("leave_student");
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject jsonObject = jsonArray1.getJSONObject(j);
                                        String str = jsonObject.getString("leave_application");
                                        if (!str.equalsIgnoreCase("")) {

                                            AlertDialog.Builder builder = new AlertDialog.Builder(LeaveApplicationList.this);
                                            LayoutInflater layoutInflater1 = getLayoutInflater();
                                            View dailog = layoutInflater1.inflate(R.layout.image_show, null);
                                            PhotoView d = dailog.findViewById(R.id.showiamge);

                                            // The text is decoded with Base64.DEFAULT.
                                            // decodeByteArray returns null when the bytes are not
                                            // a supported image, which leaves the PhotoView with
                                            // no picture.
                                            byte[] decodedString = Base64.decode(str, Base64.DEFAULT);
                                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                                            d.setImageBitmap(decodedByte);
                                            builder.setView(dailog);
                                            builder.create().show();

                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Runs after parsing whatever the outcome, so the dialog also closes
                            // when the result is not "ok" or a JSONException was thrown.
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
                        }
                    }) {

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("userdatabasename", getdbname);
                            Log.e("hjh=>>", arrayList.get(position).getS_no());
                            params.put("s_no", arrayList.get(position).getS_no());
                            params.put("leave_id",arrayList.get(position).getLeave_no());
                            return params;
                        }
                    };
                    // A new request queue is made for each tap.
                    RequestQueue requestQueue = Volley.newRequestQueue(LeaveApplicationList.this);
                    requestQueue.add(stringRequest);

                }
            });

            return itemView;
        }
    }

}
