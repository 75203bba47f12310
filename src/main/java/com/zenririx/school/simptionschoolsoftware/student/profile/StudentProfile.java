/*
 * Shows the profile of the student whose Session is named by the "sessionname" preference. Text
 * views are filled from the session map, and the photo is loaded by Glide from the "imgurl" entry.
 * A button opens PasswordReset, and the public home, share and chat methods take a View in the
 * form used by layout onClick handlers. Back opens HomeActivity with the extra loginstatus set to
 * "false".
 */
package com.zenririx.school.simptionschoolsoftware.student.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.chat.ChatUserActivity;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;
import com.zenririx.school.simptionschoolsoftware.student.schoolinfo.PasswordReset;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.HashMap;

public class StudentProfile extends AppCompatActivity {

    Session session;
    LinearLayout f_info, m_info;
    TextView s_name, s_roll, f_name, f_contact, m_name, m_contact, s_section, pre_add, class2, rollt;
    ImageView s_image;
    /**
     * Hold the values copied from the session map once in onCreate; none are refreshed later.
     */
    String s_name2, s_roll2, f_name2, m_name2, f_phone2, m_name3, m_phone2, section, address, class1, rolls, s_img2,student_image_url;
    SharedPreferences sharedPreferences;
    Button resetpassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Student Profile");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        f_info = findViewById(R.id.f_info);
        m_info = findViewById(R.id.m_info);
        resetpassword=findViewById(R.id.resetpassword);
        resetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(StudentProfile.this,PasswordReset.class);
                startActivity(intent);
            }
        });

        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        session = new Session(this, sharedPreferences.getString("sessionname", ""));

        // Used only in the final log line; the photo itself comes from the imgurl entry.
        final String URL = getString(R.string.doc_url) + "student/";
        s_name = findViewById(R.id.s_name);
        s_roll = findViewById(R.id.s_roll);
        s_image = findViewById(R.id.s_image);
        f_name = findViewById(R.id.f_name);
        f_contact = findViewById(R.id.f_phone);
        m_name = findViewById(R.id.m_name);
        m_contact = findViewById(R.id.m_phone);
        s_section = findViewById(R.id.s_section);
        pre_add = findViewById(R.id.pre_add);
        class2 = findViewById(R.id.s_class);
        rollt = findViewById(R.id.s_roll1);
        final HashMap<String, String> studentDetails = session.getstudentData();
        s_name2 = studentDetails.get("key_name");
        s_roll2 = studentDetails.get("key_roll");
        f_name2 = studentDetails.get("key_fname");
        m_name2 = studentDetails.get("key_mname");
        f_phone2 = studentDetails.get("key_fphone");
        // key_mname is read twice, and only m_name2 is shown.
        m_name3 = studentDetails.get("key_mname");
        m_phone2 = studentDetails.get("key_mphone");
        section = studentDetails.get("key_section");
        address = studentDetails.get("key_address");
        class1 = studentDetails.get("key_class");
        // The "rollno" entry fills the second roll field, separate from key_roll shown in s_roll.
        rolls = studentDetails.get("rollno");
        s_img2 = studentDetails.get("key_image");
        student_image_url = studentDetails.get("imgurl");


        s_name.setText(s_name2);
        s_roll.setText(s_roll2);
        f_name.setText(f_name2);
        f_contact.setText(f_phone2);
        m_name.setText(m_name2);
        m_contact.setText(m_phone2);
        s_section.setText(section);
        pre_add.setText(address);
        class2.setText(class1);
        rollt.setText(rolls);


        // If the session map has no imgurl entry, toString throws here and onCreate ends with that
        // exception before the image load.
        Log.e("onCreate: ",student_image_url.toString());

        // Glide loads the image asynchronously into s_image. With the application context the
        // request follows the application's lifecycle, not this activity's.
        Glide.with (getApplicationContext())
                .load (student_image_url)

                .into (s_image);

        Log.e("url===>>>", URL + s_roll2 + "/" + s_img2);
    }


    public void home(View view) {
        Intent intent = new Intent(StudentProfile.this, HomeActivity.class);
        startActivity(intent);
    }

    public void share(View view) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = getString(R.string.app_name);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My application name");
        // The shared text is the app name followed by the send_to string on a new line.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + "\n" + getString(R.string.send_to));
        startActivity(Intent.createChooser(sharingIntent, "choose one"));

    }

    public void chat(View view) {
        Intent intent = new Intent(StudentProfile.this, ChatUserActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The profile is not finished here, so it stays in the back stack under HomeActivity.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.putExtra("loginstatus","false");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }
}
