/*
 * Lets the user pick a school and stores its details for the next screen. onCreate posts a request
 * whose response fills school_name in data order, and touching the name field opens a dialog built
 * from that list. Picking an entry posts to the same endpoint again and reads the data entry at
 * the picked position. It then saves name, sender id, code, database and server through Session
 * and starts SecondActivityAllApp. Both requests use requestQueue, which getschoolname creates and
 * onDestroy stops. MyThread, when started, waits two seconds and opens either the student home or
 * the login screen, depending on the session's login flag.
 */
package com.zenririx.school.simptionschoolsoftware;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityAllApp extends AppCompatActivity {
    ArrayList<String> school_database_name;
    /**
     * schoolname1 is set from the dialog before getalert runs; senderid, schoolcode, dbname and
     * servername are filled from the chosen data entry just before they are saved to the session.
     */
    String schoolname1,schoolcode ,servername,dbname,senderid,school_feetype;

    TextView schoolname;
    AlertDialog alertDialog;
    /**
     * Names in the order of the first response's data array; a name's position here is the index
     * getalert later reads from the second response.
     */
    ArrayList<String>  school_name;
    ArrayList<String>  school_code;
    ArrayList<String>  sender_id;
    CardView school_cardview;
    Session session;
    Sharedpreference sharedPreferences;
    int indexOfSchhol;
    TextView schoollink;
    /**
     * Shared by both requests; getschoolname assigns it during onCreate, so getalert's null check
     * normally finds it already set.
     */
    RequestQueue requestQueue;
    com.zenririx.school.simptionschoolsoftware.student.session.Session studentSession;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_all_app);

        studentSession = new com.zenririx.school.simptionschoolsoftware.student.session.Session(MainActivityAllApp.this);
        school_cardview = (CardView)findViewById(R.id.school_cardview);
        session = new Session(MainActivityAllApp.this);
        schoolname = (TextView)findViewById(R.id.select_school);
        school_name=new ArrayList<>();
        school_code=new ArrayList<>();
        sender_id=new ArrayList<>();
        school_database_name=new ArrayList<>();
        // The request runs asynchronously, so until its response arrives the list is empty and the
        // picker dialog shows no items.
        getschoolname();


        schoolname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the touch down opens the picker; the move and up events of the same tap are
                // consumed without a second dialog.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return true;
                }
                // The names are copied on every tap, so names that arrive late appear the next
                // time the field is tapped.
                final CharSequence[] charSequence1 = school_name.toArray(new CharSequence[school_name.size()]);

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivityAllApp.this);


                // Inflated without a parent because the dialog places it as its custom title.
                View title = getLayoutInflater().inflate(R.layout.select_installment, null);
                builder.setCustomTitle(title);
                builder.setItems(charSequence1, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int clickedIndex) {

                        schoolname.setText(charSequence1[clickedIndex]);

                        // Kept in a field because getalert's response handler saves this name to
                        // the session later.
                        schoolname1=String.valueOf(charSequence1[clickedIndex]);

                        getalert(clickedIndex);

                    }
                });

                alertDialog = builder.create();

                alertDialog.show();
                return true;
            }
        });



    }

    // Loads the details of the school at the chosen list position and opens the next screen
    private void getalert(int i) {
        Log.e("vlauei",String.valueOf(i));


        final String Urlgetschoolname = "https://school-api.example/school_software/newfolderwiseapi/mainschooldata/get_schooldetails.php";
        Log.e("getalert: ",Urlgetschoolname);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urlgetschoolname,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Responceotherschoo:=>> ", response.toString());

                        JSONObject jsonObject, jsonObject1;
                        try {
                            jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Status "1" carries data and "0" shows a message; any other value
                            // does nothing, and a missing status key ends in the catch below.
                            if (status.equalsIgnoreCase("1")) {


                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // The picked position is used directly, so both responses must
                                    // list schools in the same order; picking the third name reads
                                    // data[2], and a position past the end throws and is caught
                                    // below without navigating.
                                    jsonObject1 = jsonArray.getJSONObject(i);
                                    senderid = jsonObject1.getString("sender_id");
                                    schoolcode = jsonObject1.getString("school_code");
                                    dbname = jsonObject1.getString("school_database");
                                    servername = jsonObject1.getString("server_name");
                                    Log.e("demomm=>", jsonObject1.getString("school_code"));
                                    Log.e("school_database_name=>", jsonObject1.getString("school_database"));
                                    Log.e("sender_id=>", jsonObject1.getString("sender_id"));

                                Intent intent = new Intent(MainActivityAllApp.this, SecondActivityAllApp.class);

                                // Saved before the next activity starts, since
                                // SecondActivityAllApp reads the stored database name in its
                                // onCreate.
                                session.AllAppcreateLoginSession(schoolname1,senderid,schoolcode,dbname,servername);

                                startActivity(intent);



                            } else if (status.equalsIgnoreCase("0")) {
                                Toast.makeText(MainActivityAllApp.this, "Not Exist", Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            // A malformed body or missing key is only logged; the screen stays as
                            // it was.
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            // Network failures are reported with a short message.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MainActivityAllApp.this, "Network error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                // Unlike getschoolname, which sends the literal "school_name" as variable_type,
                // this sends the VariableType string resource; the reply must hold sender_id,
                // school_code, school_database and server_name for each entry.
                hashMap.put("userdatabasename", getString(R.string.Allappdatabase));
                hashMap.put("variable_type", getString(R.string.VariableType));


                return hashMap;
            }
        };

        // The queue that getschoolname made is shared by later requests and stopped on destroy.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);




    }







    private void getschoolname() {

        final String Urlgetschoolname = "https://school-api.example/school_software/newfolderwiseapi/mainschooldata/get_schooldetails.php";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urlgetschoolname,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Responce:=>> ", response.toString());

                        JSONObject jsonObject, jsonObject1;
                        try {
                            jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("1")) {

                                JSONArray jsonArray =  jsonObject.getJSONArray("data");
                                // Each entry appends one name; duplicates are kept and the list is
                                // never cleared, so another call would append the names again.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonObject1 = jsonArray.getJSONObject(i);

                                    Log.e("demomm=>", jsonObject1.getString("school_name"));
                                    school_name.add(jsonObject1.getString("school_name"));



                               }

                            } else if (status.equalsIgnoreCase("0")) {
                                Toast.makeText(MainActivityAllApp.this, "Not Exist", Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },  new Response.ErrorListener() {
            // Failures are ignored here, leaving the picker empty with no message.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();

                MyData.put("userdatabasename", getString(R.string.Allappdatabase));

                MyData.put("variable_type", "school_name");


                return MyData;
            }
        };

        // Created unconditionally; onCreate calls this method once, so one queue exists per
        // activity instance.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);





    }


    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue's dispatcher threads once the activity is destroyed.
            requestQueue.stop();
        }
        super.onDestroy();
    }


    /**
     * Sleeps two seconds on its own thread, then starts the next activity from that thread.
     */
    public class MyThread extends Thread
    {

        @Override
        public void run()
        {
            try
            {
                Thread.sleep(2000);

            }catch(InterruptedException e)
            {
                e.printStackTrace();
            }



            // A logged-in student goes to HomeActivity with the extra loginstatus set to the
            // string "true"; anyone else goes to LoginActivity.
            if(session.Is_Loginstu()){
                Log.e("hjghjg=>>", String.valueOf(session.Is_Loginstu()));
                Intent intent = new Intent(MainActivityAllApp.this,HomeActivity.class);
                intent.putExtra("loginstatus","true");
                startActivity(intent);

            } else {
                Log.e("hjghjg=>>", String.valueOf(session.Is_Loginstu()));
                Intent intent = new Intent(MainActivityAllApp.this,LoginActivity.class);
                startActivity(intent);

            }


        }

    }
}
