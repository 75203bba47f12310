/*
 * Shows one document image of a student in a zoomable PhotoView. onCreate reads the database name
 * from Session and the roll number and document type from the intent. showImage then posts them to
 * the server and loads each returned document_image URL into the view with Glide. Volley delivers
 * the reply on the main thread only after onCreate returns, so the layout set after the call, and
 * the view looked up from it, are in place by then.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentregisterdata;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageShowActivity extends AppCompatActivity {
    /**
     * Static, so they hold the values of the most recent instance. Inside showImage, the method
     * arguments of the same names shadow them, and the request reads those arguments.
     */
    static String student_roll_no, document_type;
    String imagetype = "";
    PhotoView urlimg;
    String userdatabasename;
    Session session;
    /**
     * Holds the last URL handled by the reply loop. Because it is static, all instances share it.
     */
    static String imageurl;
    /**
     * Static, so one queue is created on first use and reused by every instance for the life of
     * the process.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        session = new Session(getApplicationContext());

        HashMap<String, String> user3 = session.getDatabaseName();
        userdatabasename = user3.get("userrightsdbname");

        Intent i = getIntent();
        student_roll_no = i.getStringExtra("student_roll_no");
        // A missing extra gives null, which makes the first check in showImage throw. The catch
        // swallows it and no request is sent.
        document_type = i.getStringExtra("document_type");
        showImage(student_roll_no, document_type);
        // Glide targets the view looked up from this layout when the reply arrives.
        setContentView(R.layout.teacher_activity_image_show);
        urlimg = findViewById(R.id.showiamge);
    }

    private void showImage(final String student_roll_no, final String document_type) {
        try {
            if (!student_roll_no.equalsIgnoreCase("") && !document_type.equalsIgnoreCase("")) {

                String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "get_document_image.php";


                String urlSw = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "get_new_document_image.php";


                Log.e("url=>>", urlSw);

                final ProgressDialog progressDialog = new ProgressDialog(ImageShowActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, urlSw, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("responseokjhdh==>", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String opStatus = jsonObject.getString("status");
                            // Only status 1 is handled, and any other status or a parse error just
                            // closes the dialog with no message. When data has several entries,
                            // each loads into the same view, so the last one stays.
                            if (opStatus.equalsIgnoreCase("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);


                                    imageurl = jsonObject1.getString("document_image");

                                    Glide.with(getApplicationContext()).load(imageurl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(urlimg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Closes the dialog on every reply path, including a status-1 reply with
                        // an empty data array.
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and server errors close the dialog silently and leave the view
                        // blank.
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // userdatabasename is the instance field read from Session, while the roll
                        // number and document type are the method arguments.
                        Map<String, String> params = new HashMap<String, String>();
                        Log.e("userdatabasename", userdatabasename);
                        Log.e("student_roll_no", student_roll_no);
                        Log.e("document_type", document_type);
                        params.put("userdatabasename", userdatabasename);
                        params.put("student_roll_no", student_roll_no);
                        params.put("document_type", document_type);
                        return params;
                    }
                };
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(getApplicationContext());
                }
                requestQueue.add(stringRequest);
            }
        } catch (Exception e) {

        }
    }
}
