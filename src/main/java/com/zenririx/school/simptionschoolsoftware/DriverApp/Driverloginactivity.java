// Driver login (missing from the first commit): checks the driver's id and password with the school server and keeps the login in DriverApp.Session.
package com.zenririx.school.simptionschoolsoftware.DriverApp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Driverloginactivity extends AppCompatActivity {
    EditText driverid, password;
    Button login;
    Session session;
    /**
     * The database name sent with every login as userdatabasename; it comes from the TeacherApp
     * session, not from this DriverApp one.
     */
    String getdbname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driverloginactivity);

        session = new Session(Driverloginactivity.this);
        getdbname = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this).getallschoolappdetail().get("dbname");

        driverid = (EditText) findViewById(R.id.driverid);
        password = (EditText) findViewById(R.id.driverpassword);
        login = (Button) findViewById(R.id.driverlogin);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkText();
            }
        });
    }

    /**
     * Checks the id first, so at most one field shows an error per tap; a value made only of
     * spaces is not empty and is passed on to the server.
     */
    private void checkText() {
        if (driverid.getText().toString().equalsIgnoreCase("")) {
            driverid.setError("Please Fill Input Details");
        } else if (password.getText().toString().equalsIgnoreCase("")) {
            password.setError("Please Fill Input Details");
        } else {
            loginData(driverid.getText().toString(), password.getText().toString());
        }
    }

    private void loginData(final String userid, final String pass) {
        String url = "https://" + getString(R.string.newteacherbaseurl) + "/driver_login.php";
        // The request runs on Volley's queue and answers on the main thread, so the listeners may
        // show toasts and start activities directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("driverlogin=>>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a status of "1" counts as success; any other value shows the server's
                    // message.
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        // Only the first entry of the data array is read; any further entries are
                        // ignored.
                        JSONObject j = jsonObject.getJSONArray("data").getJSONObject(0);
                        // The name, mobile and email are saved in DriverApp.Session, where
                        // LuanchinStart reads them back.
                        session.createLoginAdminSession(j.getString("driver_name"), j.getString("driver_mobile"), j.getString("driver_email"));
                        // Stored as display text in 12-hour form with a marker, so a time part of
                        // 15:05:09 is kept as 03:05:09 PM after the date.
                        session.setdriverlogintime(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa").format(new Date()));
                        Toast.makeText(getApplicationContext(), "Login Successfully", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(Driverloginactivity.this, LuanchinStart.class));
                        // Finishing removes the login screen from the back stack, so Back on the
                        // next screen does not return here.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to login, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, including an error response from the server, is reported as
                // a connection problem.
                Toast.makeText(getApplicationContext(), "Please Turn on Internet Connection!!", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("userdatabasename", getdbname);
                hashMap.put("user_id", userid);
                hashMap.put("password", pass);
                return hashMap;
            }
        };
        // A new request queue is made on each login tap.
        Volley.newRequestQueue(Driverloginactivity.this).add(stringRequest);
    }
}
