/*
 * Lets a logged-in student replace the password by entering the new one twice. onCreate reads the
 * database name from the TeacherApp Session and the roll number and father's phone from the
 * student Session, then define wires the reset button to verifyCheck. verifyCheck copies both
 * inputs into static fields. When they match and are non-empty it calls resetPassword, which posts
 * the database name, roll number, current password and new password to ResetPassword.php. The JSON
 * status that comes back is reported with a toast. A single request queue is created lazily and
 * stopped in onDestroy.
 */
package com.zenririx.school.simptionschoolsoftware.student.schoolinfo;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordReset extends AppCompatActivity {


    EditText newpass,confirmpass;
    Button reset;
    String getservername,getdbname,getsessionname;
    String sucess;
    /**
     * These fields are static, so every instance of the activity shares them. getParams reads
     * cnpass when Volley builds the request body, not when the request is created.
     */
    static String roll,fathercontact,newpassstr,cnpass;
    SharedPreferences sharedPreferences;
    Session session;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);
        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        // The student Session is opened with the session name saved in the shared preferences, or
        // an empty string if none is saved.
        session = new Session(getApplicationContext(),sharedPreferences.getString("sessionname",""));
        session1=new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(PasswordReset.this);
        HashMap<String, String> user = session1.getallschoolappdetail();
        getservername = user.get("servername");
        getdbname = user.get("dbname");
        getsessionname = user.get("allsessionname");

        // key_roll identifies the student and key_fphone supplies the current password sent with
        // the reset request.
        HashMap<String, String> user1 = session.getstudentData();
        roll = user1.get("key_roll");
        fathercontact = user1.get("key_fphone");

        define();
        onclickMethod();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            // Setting the field to null lets resetPassword build a fresh queue if it runs again.
            requestQueue = null;
        }
        super.onDestroy();
    }

    public void onclickMethod() {

    }

    public void define(){
        newpass=(EditText)findViewById(R.id.newpass);
        confirmpass=(EditText)findViewById(R.id.cnewpass);
        reset=(Button)findViewById(R.id.resetbutton);
        // Each tap runs the validation, and only a passing check sends a request.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               verifyCheck();
            }
        });

    }

    public void resetPassword(){
        // The endpoint URL is the student base URL resource, then the schoolinfo resource, then
        // ResetPassword.php.
        String addstd= getString(R.string.new_student_baseurl)+ getString(R.string.schoolinfo)+"ResetPassword.php";

        ProgressDialog progressDialog=new ProgressDialog(getApplicationContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, addstd,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String son = jsonObject.getString("status");
                            System.out.println("son"+son);

                                // Status 1 means the password changed, so both fields are cleared.
                                // Status 0 shows Not Exist. Any other status gives no message.
                                if (son.equalsIgnoreCase("1")) {
                                    Toast.makeText(getApplicationContext(),"Upadate Sucessfully",Toast.LENGTH_SHORT).show();
                                    newpass.getText().clear();
                                    confirmpass.getText().clear();


                                } else if(son.equalsIgnoreCase("0")) {
                                    Toast.makeText(getApplicationContext(),"Not Exist",Toast.LENGTH_SHORT).show();


                                }
                        } catch (JSONException e) {

                            // A body that is not JSON or has no status key lands here, and the
                            // user is asked to try again.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),"Unable to reset password, please try again",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors get the same message as an unreadable response.
                Toast.makeText(getApplicationContext(),"Unable to reset password, please try again",Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The entries are sent as form fields of the POST body.
                Map<String, String> params = new HashMap<>();  //Creating Hashmap to set data.
                params.put("userdatabasename", getdbname);
                // The current password is the father's phone number
                params.put("password",fathercontact);
                params.put("student_roll_no",roll);
                params.put("newpass",cnpass);


                return params;
            }
        };
        // The queue is built on the first reset and reused for later taps.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(stringRequest);







    }
    public void verifyCheck() {
        newpassstr = newpass.getText().toString();
        cnpass = confirmpass.getText().toString();
        // Example: abc and abc passes. abc and abd, or two empty fields, show Not match instead
        // and send nothing.
        if (cnpass.equals(newpassstr) && !cnpass.isEmpty() && !newpassstr.isEmpty()) {
            resetPassword();
        } else {
            Toast.makeText(getApplicationContext(), "Not match" ,Toast.LENGTH_SHORT).show();
        }

    }

}
