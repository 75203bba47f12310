/*
 * Presents the reminder menu. One layout opens Remender, the full reminder list, and the other
 * opens TeacherRemenderActivity, the list requested for the session's faculty name. Back always
 * leads to TeacherMainActivity2 rather than to the previous screen.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.Remainder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity2;

public class RemenderHomeActivity extends AppCompatActivity {
    LinearLayout teacherremender,allremender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remender_home);
        // The two layouts act as buttons. Their ids must exist in activity_remender_home, or
        // findViewById returns null and setOnClickListener fails.
        teacherremender=findViewById(R.id.teacherremenderlayout);
        allremender=findViewById(R.id.allremenderlayout1);
        // Neither click listener finishes this menu, so pressing Back in either list screen
        // returns here.
        allremender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RemenderHomeActivity.this,Remender.class);
                startActivity(intent);
            }
        });
        teacherremender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RemenderHomeActivity.this,TeacherRemenderActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Starts TeacherMainActivity2 instead of calling super, and finishes this menu so it does not
     * stay on the back stack under the new screen.
     */
    @Override
    public void onBackPressed() {
       startActivity(new Intent(RemenderHomeActivity.this, TeacherMainActivity2.class));
       finish();
    }
}
