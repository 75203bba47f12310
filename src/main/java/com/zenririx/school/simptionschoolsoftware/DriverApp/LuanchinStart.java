// Driver app start (missing from the first commit): a driver who is not logged in gets the login; else the stored driver and a logout.
package com.zenririx.school.simptionschoolsoftware.DriverApp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;

import java.util.HashMap;

public class LuanchinStart extends AppCompatActivity {
    TextView drivername, drivermobile, driveremail, logintime;
    Button logout;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new Session(LuanchinStart.this);
        // Without a stored driver login, checkloginstu takes over and this screen finishes before
        // its layout is set, so none of the views below are touched.
        if (!session.Is_Loginstu()) {
            session.checkloginstu();
            finish();
            return;
        }
        setContentView(R.layout.activity_luanchin_start);

        drivername = (TextView) findViewById(R.id.drivername);
        drivermobile = (TextView) findViewById(R.id.drivermobile);
        driveremail = (TextView) findViewById(R.id.driveremail);
        logintime = (TextView) findViewById(R.id.driverlogintime);
        logout = (Button) findViewById(R.id.driverlogout);

        // These keys match what the login screen stored through createLoginAdminSession and
        // setdriverlogintime.
        HashMap<String, String> user = session.getUserDetail();
        drivername.setText(user.get(Session.KEY_NAME_Stu));
        drivermobile.setText(user.get(Session.KEY_Mobile_Stu));
        driveremail.setText(user.get(Session.KEY_Email1));
        // The login time is shown as the text saved at login, with no reformatting.
        logintime.setText(session.getdriverlogintime().get(Session.KEY_DRIVER_LOGIN_TIME));

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored driver session, then closes this screen; the next launch goes
                // through the login check above.
                session.logoutstudent();
                finish();
            }
        });
    }
}
