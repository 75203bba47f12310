// Teacher photo screen: shows the teacher's own photo and takes or picks a new one and sends it; the teacher home's photo card opens it.
package com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherPhotoUpload;

import android.os.Bundle;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentregisterdata.TakePhoto;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherPhotoMainActivity extends TakePhoto {
    String facultyemail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle("Teacher Photo");
        facultyemail = session.getData().get("Facultymail");
        // No photo yet: the request only returns the stored one.
        sendPhoto();
    }

    @Override
    protected String uploadUrl() {
        return "https://" + getString(R.string.newteacherbaseurl) + "/upload_teacher_photo.php";
    }

    @Override
    protected Map<String, String> uploadParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("faculty_email", facultyemail);
        return params;
    }

    @Override
    protected void uploaded(JSONObject jsonObject) throws JSONException {
        if (bitmap != null) {
            Toast.makeText(getApplicationContext(), "Uploaded Successfully", Toast.LENGTH_SHORT).show();
        }
        Glide.with(getApplicationContext()).load(jsonObject.getString("teacher_photo")).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(photo);
    }
}
