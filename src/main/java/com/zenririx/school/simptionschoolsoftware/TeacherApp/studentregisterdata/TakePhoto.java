// Take photo screen: takes (camera) or picks (gallery) a student's, father's or guardian's photo and sends it; opened from ClickStudentPhotoActivity's rows.
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentregisterdata;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base screen for photo uploads. Subclasses such as TeacherPhotoMainActivity override uploadUrl,
 * uploadParams and uploaded to send to another endpoint, and listScreen to change where a finished
 * upload returns. The views, session and bitmap are protected so subclasses can use them after
 * super.onCreate.
 */
public class TakePhoto extends AppCompatActivity {
    /**
     * Request codes that tell camera results apart from gallery results in onActivityResult.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    protected Toolbar toolbar;
    protected ImageView photo;
    Button take_photo, upload_photo;
    /**
     * Stays null until a photo is taken or picked; while it is null, sendPhoto posts an empty
     * uploaded_file.
     */
    protected Bitmap bitmap;
    protected Intent intent;
    protected Session session;
    String userdatabasename;
    /**
     * One queue shared by every instance, created on the first send from the application context.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity_take_photo);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Take Photo");
        photo = findViewById(R.id.photo);
        take_photo = findViewById(R.id.take_photo);
        upload_photo = findViewById(R.id.upload_photo);
        session = new Session(getApplicationContext());
        // The database name is read from the session's userrightsdbname entry and posted with
        // every upload.
        userdatabasename = session.getDatabaseName().get("userrightsdbname");
        intent = getIntent();

        take_photo.setOnClickListener(v -> selectImage());
        upload_photo.setOnClickListener(v -> {
            // The upload button needs a photo first, but subclasses may still call sendPhoto with
            // none.
            if (bitmap == null) {
                Toast.makeText(getApplicationContext(), "Please Take Photo", Toast.LENGTH_SHORT).show();
            } else {
                sendPhoto();
            }
        });
    }

    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Choices are matched by their label text, so a renamed label must be changed in
                // the items array and here together.
                if (items[item].equals("Take Photo")) {
                    requestCameraPermission();
                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void requestCameraPermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // A capture intent without an output Uri returns only a small thumbnail in
                        // the result's data extra, which onActivityResult reads.
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Toast.makeText(getApplicationContext(), "Camera Permission Denied", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Lets the system permission dialog show again instead of stopping the
                        // request.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture, or a result with no intent, leaves the current photo
        // unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == SELECT_FILE) {
                try {
                    // Loads the full picked image; on an IOException the previous bitmap is kept.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CAMERA) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
            photo.setImageBitmap(bitmap);
        }
    }

    /** Posts uploadParams() with userdatabasename and the photo as Base64 JPEG ("" when there is none). */
    protected void sendPhoto() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        // The progress dialog is cancelled by both the response listener and the error listener,
        // so it closes on either outcome.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, uploadUrl(), response -> {
            Log.e("onResponse: ", response);
            progressDialog.cancel();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Only status "1" reaches uploaded; any other status, or JSON that cannot be read,
                // shows the same failure toast.
                if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                    uploaded(jsonObject);
                } else {
                    Toast.makeText(getApplicationContext(), "SomeThing Went Wrong", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "SomeThing Went Wrong", Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            progressDialog.cancel();
            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Runs when Volley builds the body, so the bitmap is read at send time.
                // userdatabasename and uploaded_file are put after uploadParams, so they would
                // replace any keys of the same name from a subclass.
                Map<String, String> params = uploadParams();
                params.put("userdatabasename", userdatabasename);
                params.put("uploaded_file", bitmap == null ? "" : imageToString(bitmap));
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(stringRequest);
    }

    private String imageToString(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 100. Base64.DEFAULT wraps the text with line breaks, and
        // the server receives these as part of the field.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    protected String uploadUrl() {
        // The base host, the path resource and the file name are joined with no separator added.
        return "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "upload_student_photo.php";
    }

    protected Map<String, String> uploadParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The roll number and photo type come from the extras of the intent that opened this
        // screen.
        params.put("student_roll_no", intent.getStringExtra("student_roll"));
        params.put("phototype", intent.getStringExtra("phototype"));
        return params;
    }

    /**
     * The screen that uploaded returns to; subclasses can point it elsewhere.
     */
    protected Class<?> listScreen() {
        return ClickStudentPhotoActivity.class;
    }

    /** Back to the list the caller came from, reloaded with the same filter extras. */
    protected void uploaded(JSONObject jsonObject) throws JSONException {
        Toast.makeText(getApplicationContext(), "Uploaded Successfully", Toast.LENGTH_SHORT).show();
        // Copies all the caller's extras, so the list reopens with the same filter. CLEAR_TOP
        // drops any screens above an existing list instance, and finish closes this one.
        Intent i = new Intent(getApplicationContext(), listScreen());
        i.putExtras(intent);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
