package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeacherMainActivityTest {

    @Test
    public void aGoodLoginOpensTheTeacherHome() {
        TeacherMainActivity2 home = TeacherLogin.home("ravi@samplevalley.example", "ravi123");
        assertEquals("Ravi Kumar", ((TextView) home.findViewById(R.id.teachernamelogin)).getText().toString());
    }
}
