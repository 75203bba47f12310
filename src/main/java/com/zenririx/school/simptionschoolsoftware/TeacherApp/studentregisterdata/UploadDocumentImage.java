// Upload document screen: takes or picks an image of one of a student's six registration documents and sends it; opened from CheckDocumentActivity's rows.
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentregisterdata;

import android.os.Bundle;

import com.zenririx.school.simptionschoolsoftware.R;

import java.util.HashMap;
import java.util.Map;

public class UploadDocumentImage extends TakePhoto {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle("Upload Document");
    }

    @Override
    protected String uploadUrl() {
        return "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "upload_document_image.php";
    }

    @Override
    protected Map<String, String> uploadParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("student_roll_no", intent.getStringExtra("stu_roll_no"));
        params.put("document_type", intent.getStringExtra("document_type"));
        return params;
    }

    @Override
    protected Class<?> listScreen() {
        return CheckDocumentActivity.class;
    }
}
