// Register data screen: the students' registration photos (Register_Photo) and documents (DocumentsUpload) as tabs; the teacher home's register-data card opens it.
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenririx.school.simptionschoolsoftware.TabsActivity;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentregisterdata.DocumentsUpload;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentregisterdata.Register_Photo;

public class RegistrationActivity extends TabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTabs("Register Data", new Fragment[]{new Register_Photo(), new DocumentsUpload()}, new String[]{"Photo", "Documents"});
    }
}
