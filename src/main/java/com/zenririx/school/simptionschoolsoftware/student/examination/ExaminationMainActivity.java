/*
 * Serves as the exam menu. At startup it reads the logged-in student's board from the session,
 * then routes to test marks or final marks. The session is opened with the name stored under
 * "sessionname" in shared preferences. For six listed boards, final marks go straight to
 * ShowFinalMarks with an empty term. Every other board, including an empty one, goes through
 * ExamTermActivity so the student can choose a term.
 */
package com.zenririx.school.simptionschoolsoftware.student.examination;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.HashMap;

public class ExaminationMainActivity extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    Session session;
    String board="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_main);
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        session=new Session(this,sharedPreferences.getString("sessionname",""));
        HashMap<String,String> student = session.getstudentData();
        board = student.get("key_board");
        // finalmarks calls equalsIgnoreCase on board, which would throw NullPointerException if a
        // missing key_board were left null.
        if (board==null){
            board="";
        }
        Log.e("onCreate: ",board);
    }

    public void sendToTestMarkesheet(View view) {
        Intent intent = new Intent(getApplicationContext(), GetTestMarks.class);
        startActivity(intent);
    }

    public void finalmarks(View view) {
        Log.e("finalmarks: ",board);
        // These boards show final marks directly; others pick a term first
        if (board.equalsIgnoreCase("MP Board")||
                board.equalsIgnoreCase("CG Board")||
                board.equalsIgnoreCase("UP Board")||
                board.equalsIgnoreCase("Bihar Board")||
                board.equalsIgnoreCase("Rajsthan Board")||
                board.equalsIgnoreCase("State Board")) {
            Intent intent = new Intent(getApplicationContext(), ShowFinalMarks.class);
            // An empty term is sent here, unlike the "term1" and "term2" values that
            // ExamTermActivity sends for other boards.
            intent.putExtra("term","");
            startActivity(intent);
        }else{
        Intent intent = new Intent(getApplicationContext(), ExamTermActivity.class);
        startActivity(intent);
    }}

    @Override
    public void onBackPressed() {
        // Back closes the menu and opens HomeActivity explicitly instead of returning to whatever
        // screen came before.
        finish();
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
    }
}
