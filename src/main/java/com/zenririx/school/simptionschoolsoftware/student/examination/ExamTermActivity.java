/*
 * Lets the student pick a term before viewing final marks. Each of the two button handlers opens
 * ShowFinalMarks with the extra "term" set to "term1" or "term2".
 */
package com.zenririx.school.simptionschoolsoftware.student.examination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenririx.school.simptionschoolsoftware.R;

public class ExamTermActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_term);
    }

    public void GoTerm2(View view) {
        Intent intent = new Intent(getApplicationContext(),ShowFinalMarks.class);
        intent.putExtra("term","term2");
        startActivity(intent);
    }

    public void GoTerm1(View view) {
        Intent intent = new Intent(getApplicationContext(),ShowFinalMarks.class);
        intent.putExtra("term","term1");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Finishing first and then starting ExaminationMainActivity means back always lands on the
        // exam menu, however this screen was reached.
        finish();
        Intent intent = new Intent(getApplicationContext(),ExaminationMainActivity.class);
        startActivity(intent);
    }
}
