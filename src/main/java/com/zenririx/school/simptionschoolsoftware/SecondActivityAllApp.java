/*
 * Loads and shows the stored school's information, then records which of four checkboxes the user
 * ticked. onCreate writes a sample school to the session when none is stored, reads the database
 * name and posts it to getschoolinfo. The response shows the name and logo, saves the fee,
 * session, shift, medium and board values through ALLAppschoolnamesession and reveals the submit
 * button. Each checkbox writes a tag or "1" into its own slot of apptypelist. Submit saves the
 * list as one string through catsession before opening AppType, and back closes every activity in
 * the task.
 */
package com.zenririx.school.simptionschoolsoftware;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondActivityAllApp extends AppCompatActivity {

/**
 * Each box owns one slot of apptypelist, set in its listener below.
 */
CheckBox teachercheak,admincheak,Studentcheak,drivercheak;
Button submit;
ArrayList<String> apptypelist;
/**
 * The default school is written through loginSession and read back through session, two Session
 * objects built from this activity and from the application context.
 */
Session session,loginSession;
ImageView AllAppschoollogo;
TextView AllschoolName;

TextView sid,sname,scode,smainschool;

TextView schoolindex;
    /**
     * Read once in onCreate and sent by getParams as the database to query.
     */
    String getdbname;
    String getnewsession,getschoolcode,getschoolname,getsenderid;
    String databasename,getservername;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_all_app);


        // Slots: 0 driver, 1 student, 2 teacher, 3 admin; "1" means not selected
        apptypelist = new ArrayList<>();
        apptypelist.add("1");
        apptypelist.add("1");
        apptypelist.add("1");
        apptypelist.add("1");
        loginSession = new Session(SecondActivityAllApp.this);


        AllAppschoollogo = (ImageView)findViewById(R.id.Allappschoollogo);
        AllschoolName  =(TextView)findViewById(R.id.Allschoolname);

        submit=(Button)findViewById(R.id.sendbtn);
        teachercheak=(CheckBox)findViewById(R.id.Teachercheak);
        admincheak=(CheckBox)findViewById(R.id.Admincheak);
        Studentcheak=(CheckBox)findViewById(R.id.Studentcheak);
        drivercheak=(CheckBox)findViewById(R.id.Drivercheak);
        session = new Session(getApplicationContext());

        // The sample school is stored on the first launch only; a school picked on the previous
        // screen stays.
        if (session.getallschoolappdetail().get(Session.dbname) == null)
        loginSession.AllAppcreateLoginSession("SAMPLE VALLEY SCHOOL","SMPVLY","school0001","sampledb_samplevalleyschool","sampleserver");

        // Hidden until a data entry in the school info response has been processed.
        submit.setVisibility(View.GONE);
        // Read after the possible default write above.
        getdbname = session.getallschoolappdetail().get(Session.dbname);

        getschoolinfo();








        drivercheak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){

                    // The tag is written as "deriverapp"; the other boxes write studentapp,
                    // teacherapp and admin_app, and unticking restores "1".
                    apptypelist.set(0,"deriverapp");
                }else {


                    apptypelist.set(0,"1");
                }

            }
        });




        Studentcheak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){

                    apptypelist.set(1,"studentapp");

                }else {

                    apptypelist.set(1,"1");

                }

            }
        });

        teachercheak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){

                    apptypelist.set(2,"teacherapp");

                }else {

                    apptypelist.set(2,"1");

                }

            }
        });

        admincheak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){

                    apptypelist.set(3,"admin_app");

                }else {

                    apptypelist.set(3,"1");

                }

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(SecondActivityAllApp.this,AppType.class);
                // Arrays.toString wraps the whole list as one array element, so with student and
                // teacher ticked the string is "[[1, studentapp, teacherapp, 1]]", and with
                // nothing ticked it is "[[1, 1, 1, 1]]"; it is saved even then.
                String mystring=Arrays.toString(new ArrayList[]{apptypelist});
                session.catsession(mystring);
                startActivity(intent);

            }
        });

    }



    private void getschoolinfo() {

        // Closed by each branch of the response and error handlers below.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        // Not cancelable, so only the response and error handlers can dismiss it.
        progressDialog.setCancelable(false);

        final String Urlsetuppost = "https://school-api.example/school_software/new_allinone_folderwiseapi/mainschooldata/getschoolinfo.php";
        Log.e("getschoolinfo: ",Urlsetuppost);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urlsetuppost,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject jsonObject, jsonObject1;
                        try {
                            jsonObject = new JSONObject(response);
                            Log.e("onResponseeee: ",response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("1")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Each entry overwrites the shown name and the session values, so
                                // with two entries the second one's values remain.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonObject1 = jsonArray.getJSONObject(i);

                                    // The name is shown before the session write, so it stays
                                    // visible even if a later key is missing.
                                    AllschoolName.setText(jsonObject1.getString("school_info_school_name"));
                                    // getString throws if a key is missing, which skips the logo
                                    // and button below; the catch then closes the dialog.
                                    // school_info_logo, read only for the log, must be present too.
                                    session.ALLAppschoolnamesession(jsonObject1.getString("fees_type"),jsonObject1.getString("fees_category"),jsonObject1.getString("defalut_session_value"),jsonObject1.getString("school_logo"),jsonObject1.getString("school_info_school_name"),jsonObject1.getString("shift"),jsonObject1.getString("school_medium"),jsonObject1.getString("school_board"));
                                    Log.e("demomm=>", jsonObject1.getString("school_info_school_name"));
                                    Log.e("demomm=>", jsonObject1.getString("defalut_session_value"));
                                    Log.e("demomm=>", jsonObject1.getString("school_info_logo"));
                                    // Both caches are skipped, so the logo is downloaded again on
                                    // each load.
                                    Glide.with(getApplicationContext())
                                            .load(jsonObject1.getString("school_logo"))
                                            .diskCacheStrategy(DiskCacheStrategy.NONE )
                                            .skipMemoryCache( true )
                                            .into( AllAppschoollogo );

                                    progressDialog.cancel();
                                    submit.setVisibility(View.VISIBLE);

                                }
                                // Closing again after the loop also covers an empty data array,
                                // where submit stays hidden.
                                progressDialog.cancel();

                            } else {
                                // Any status other than "1" closes the dialog and leaves submit
                                // hidden with no message.
                                progressDialog.cancel();


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.cancel();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure likewise leaves submit hidden, so the user cannot continue.
                progressDialog.cancel();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> MyData = new HashMap<String, String>();
                // The request targets the stored school's database.
                MyData.put("userdatabasename",getdbname);



                return MyData;
            }
        };


        // A new queue is made for this single request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);


    }




    /**
     * finishAffinity needs API 16; it closes this activity and those below it in the same task, so
     * back leaves the app instead of returning to earlier screens.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBackPressed()
    {
        this.finishAffinity();
    }

}
