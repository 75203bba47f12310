/*
 * Activity that shows one staff member's details. onCreate loads the photo URL from the "image"
 * extra with Glide right away, then POSTs the database name and the "emp_id" extra as form
 * parameters to get_staffs_information.php and fills name, mobile number, qualification,
 * designation, class and subject from the reply, writing a "not set" text for any empty value. A
 * progress dialog covers the request and is cancelled on success, parse failure and network error
 * alike.
 */
package com.zenririx.school.simptionschoolsoftware.student.facultyinformation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.zenririx.school.simptionschoolsoftware.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacultyInformationDetail extends AppCompatActivity {
 TextView name,mobilenumber,qualification,designation,teachclass,subject;
    CircleImageView profileimage;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
/**
 * Both arrive as intent extras from the faculty grid; emp_id is the numeric id in string form.
 */
String emp_id,image;
    String geturl;
    private static RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // resources are only available once the activity is attached
        geturl= getString(R.string.new_student_baseurl)+getString(R.string.facultyinfo)+"get_staffs_information.php";
        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_faculty_information_detail);
        profileimage=(CircleImageView) findViewById(R.id.profileimage);
        name=(TextView) findViewById(R.id.name);
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);
        mobilenumber=(TextView) findViewById(R.id.mobilenumber);
        qualification=(TextView) findViewById(R.id.qualification);
        designation=(TextView) findViewById(R.id.designation);
        teachclass=(TextView) findViewById(R.id.teachclass);
        subject=(TextView) findViewById(R.id.subject);
        Intent intent = getIntent();
             emp_id = intent.getStringExtra("emp_id");
             image = intent.getStringExtra("image");
        Log.e("image",emp_id+" "+image);
        HashMap<String, String> user1 = session1.getallschoolappdetail();
        // Final so the getParams override below can read it.
        final String getdbname = user1.get("dbname");

        try {
            // "image" is the photo's URL from the list row, loaded as the row loads it.
            Glide.with(FacultyInformationDetail.this).load(image).into(profileimage);
        }catch (Exception e){
            // A Glide failure shows its message in a toast; the text fields still load.
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        Log.e("getschoolcode: ",getdbname );
        // Shown before the request is queued; every listener path below cancels it.
        final ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("please wait");
        progressDialog.show();
        StringRequest stringRequest=new StringRequest(Request.Method.POST, geturl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("onResponse: ",response.toString() );
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    String success=jsonObject.getString("status");
                    // Only status "1", in any letter case, fills the fields; any other status
                    // leaves them as laid out and just closes the dialog.
                    if(success.equalsIgnoreCase("1")){
                        JSONArray contacts = jsonObject.getJSONArray("emps");
                        // Every entry writes the same six views, so with several entries the last
                        // one's values remain.
                        for (int i = 0; i < contacts.length(); i++) {
                            JSONObject c = contacts.getJSONObject(i);
                            String emp_name = c.getString("emp_name");
                            String emp_mobile = c.getString("emp_mobile");
                            String emp_qualification = c.getString("emp_qualification");
                            String design=c.getString("emp_designation");
                            String teach_class=c.getString("emp_class_preferred");
                            String teach_subject=c.getString("emp_subject_preferred");
                            Log.e("test",emp_name+" "+emp_mobile+" "+emp_qualification+" "+design+" "+teach_class+" "+teach_subject);
                            // Each empty value gets its own placeholder text so no field is left
                            // blank.
                            if (emp_qualification.equals("")){
                                qualification.setText("qualification not set");
                            }else {
                                qualification.setText(emp_qualification);
                                }
                            if (emp_name.equals("")){
                                name.setText("name not set");
                            }else {
                                name.setText(emp_name);
                            }
                            if (emp_mobile.equals("")){
                                mobilenumber.setText("mobile no is not set");
                            }else {
                                mobilenumber.setText(emp_mobile);
                            }
                            if (design.equals("")){
                                designation.setText("designation not set");
                            }else {
                                designation.setText(design);
                            }
                            if (teach_class.equals("")){
                                teachclass.setText("teacher class not set");
                            }else {
                                teachclass.setText(teach_class);
                            }
                            if (teach_subject.equals("")){
                                subject.setText("teacher subject not set");
                            }else {
                                subject.setText(teach_subject);
                            }
                            // Cancelled inside the loop and again after it; the later call covers
                            // an empty array, another status or a parse error, and cancelling a
                            // dialog already dismissed does nothing.
                            progressDialog.cancel();

                        }
                    }

                } catch (JSONException e) {
                    // A missing key stops filling at that point; fields set before it keep their
                    // values.
                    e.printStackTrace();
                }
                progressDialog.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors close the dialog and show a short toast; the fields are
                // not filled.
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(),"Unable to load details",Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as a form-encoded POST body: userdatabasename from the
                // teacher-app session and emp_id from the intent.
                HashMap<String, String> map=new HashMap<>();
                map.put("userdatabasename",getdbname);
                map.put("emp_id",emp_id);

                return map;
            }
        };

        // One request queue is created on first use and shared by later instances.
        if (requestQueue==null) {
            requestQueue=Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(stringRequest);
    }
}
