// Shows a stored student, father or guardian photo: ImageShowActivity with the caller's image_type as the document type.
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentregisterdata;

import android.os.Bundle;

public class ShowStudentImage extends ImageShowActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("document_type", getIntent().getStringExtra("image_type"));
        super.onCreate(savedInstanceState);
    }
}
