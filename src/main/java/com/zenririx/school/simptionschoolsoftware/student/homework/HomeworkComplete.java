/*
 * Shows one homework entry and lets the student open its attached file. onCreate reads the school
 * database name from the teacher Session, and the homework text and record number from the
 * launching intent. showimage then posts both to the homework endpoint and shows the download
 * controls only when the server reports a non-blank image_name. Tapping download runs
 * gethomeworkpdf, which posts the same fields again and hands the returned homework_file address
 * to a viewer app through ACTION_VIEW. Both requests share one Volley queue that is created on
 * first use, and back navigation always starts the HomeWork screen.
 */
package com.zenririx.school.simptionschoolsoftware.student.homework;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkComplete extends AppCompatActivity {
    WebView webView;
    ImageView pdfimage;
    String url;
    Session session;
    View parentLayout;
    CardView homeworkcardview, downloadcard;
    Bitmap bitmap, savebitmap;
    /**
     * Record number taken from the s_no intent extra; both requests send it as the s_no POST
     * field, and the file icon checks it for blank before repeating the lookup.
     */
    String s_no;
    ImageView pdf;
    TextView download;
    LinearLayout downloadlayout;
    String getservername, getdbname, getschoolcode, getschoolname;
    String getpdfimage,load_url;
    /**
     * Created by whichever request runs first and reused after that, so both lookups go through
     * the same queue.
     */
    RequestQueue requestQueue;

    /**
     * The school details must be read before any request, because both request bodies read
     * getdbname. s_no must also come from the intent before showimage runs, because its getParams
     * sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_complete);
        session = new Session(HomeworkComplete.this);
        HashMap<String, String> school = session.getallschoolappdetail();
        getservername = school.get(session.servername);
        getdbname = school.get(session.dbname);
        getschoolname = school.get(session.schoolname);
        getschoolcode = school.get(session.schoolcode);

        webView = (WebView) findViewById(R.id.webView);
        pdfimage = (ImageView) findViewById(R.id.pdfimage);
        parentLayout = findViewById(android.R.id.content);
        homeworkcardview = (CardView) findViewById(R.id.homeworkcardview);
        downloadlayout = (LinearLayout) findViewById(R.id.downloadlayout);

        Intent intent = getIntent();
        String homework = intent.getStringExtra("homework");
        s_no = intent.getStringExtra("s_no");
        Log.e("onCreate: ", s_no);
        pdf = (ImageView) findViewById(R.id.pdf);
        download = (TextView) findViewById(R.id.download);
        // The download link starts hidden and appears only after showimage finds a non-blank
        // image_name, so it cannot be tapped before the lookup answers.
        download.setVisibility(View.GONE);
        TextView textView = (TextView) findViewById(R.id.homework);
        textView.setText(homework);


        load_url=getString(R.string.doc_url) + "upload_file/";


        // Runs the attachment lookup at once, so the download controls match the server state as
        // soon as the screen opens.
        showimage();

        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the file icon repeats the lookup, which refreshes the controls. A blank
                // record number skips the request and only shows a toast.
                if (!s_no.equalsIgnoreCase("")) showimage();
                else {
                    Toast.makeText(HomeworkComplete.this, "No Data Available Here..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file address is fetched by a new request at tap time; it is not read from
                // stored state.
                gethomeworkpdf();
            }
        });

    }



    /**
     * Asks the server whether this homework has an attachment and sets the visibility of
     * downloadlayout and the download link to match; it never stores the file address.
     */
    private void showimage() {
        // Uses the same endpoint and body as gethomeworkpdf; only the handling of the reply
        // differs.
        final String loginurl = "https://" + getString(R.string.new_homework_show_url);
        Log.e("showimage: ", loginurl);
        final ProgressDialog progressDialog = new ProgressDialog(HomeworkComplete.this);
        progressDialog.setMessage("Please Wait......");
        progressDialog.show();
        // The user cannot dismiss this dialog, so it closes only through the cancel calls in the
        // listeners below. Each listener branch makes at least one such call.
        progressDialog.setCancelable(false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, loginurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ", response.toString());

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status "1" counts as a hit. Any other status hides the controls, and a
                    // missing status key throws and ends in the catch.
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("emps");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            Log.e("image_name: ", jsonObject1.getString("image_name"));
                            // Each entry overwrites the visibility, so the last entry in emps
                            // decides. For a blank image_name followed by a named one, the
                            // controls end up visible; in the reverse order they end up hidden.
                            if (jsonObject1.getString("image_name").equalsIgnoreCase("")) {
                                downloadlayout.setVisibility(View.GONE);
                                download.setVisibility(View.GONE);
                                progressDialog.cancel();
                            } else {
                                downloadlayout.setVisibility(View.VISIBLE);
                                download.setVisibility(View.VISIBLE);
                                progressDialog.cancel();
                            }

                        }
                        // Also closes the dialog when emps is empty and the loop body never ran;
                        // the controls then keep the hidden state set in onCreate.
                        progressDialog.cancel();
                    } else {
                        downloadlayout.setVisibility(View.GONE);
                        download.setVisibility(View.GONE);
                        progressDialog.cancel();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.cancel();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only closes the dialog. The controls stay as they were
                // and the user sees no message.
                progressDialog.cancel();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Both fields are sent form-encoded in the POST body: getdbname from the session
                // and s_no from the intent.
                HashMap<String, String> param = new HashMap<String, String>();
                Log.e("getParams: ", getdbname);
                Log.e("getParams: ", s_no);
                param.put("userdatabasename", getdbname);
                param.put("s_no", s_no);

                return param;
            }
        };
        // The queue is built on the application context, so it is not tied to this activity, and
        // gethomeworkpdf reuses it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * super is not called, so Back does not finish this activity. A new HomeWork screen is started
     * on top of it with a slide animation.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), HomeWork.class));
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }


    /**
     * Keeps link navigation inside the WebView: each requested address is loaded into the same
     * view, and returning true tells the system the load is handled.
     */
    class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Fetches the homework record again and opens its file. For each emps entry with a non-blank
     * image_name, the homework_file value is opened through ACTION_VIEW. Otherwise the user is
     * told there is no file and sent to the HomeWork screen.
     */
    public void gethomeworkpdf() {
        final ProgressDialog progressDialog = new ProgressDialog(HomeworkComplete.this);
        progressDialog.setMessage("please wait");
        // Unlike the dialog in showimage, this one stays cancelable, so the user may close it with
        // Back while the request is pending.
        progressDialog.show();
        final String getloginstatusurl = "https://" + getString(R.string.new_homework_show_url);
        Log.e("gethomeworkpdf: ", getloginstatusurl);
        StringRequest loginstatus = new StringRequest(Request.Method.POST, getloginstatusurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("onResponse: ", response);
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("emps");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            if (!jsonObject1.getString("image_name").equalsIgnoreCase("")) {
                                // replaceAll takes a regex, but four slashes contain no special
                                // characters, so each run of four slashes is removed: "a////b"
                                // becomes "ab".
                                getpdfimage = jsonObject1.getString("homework_file").replaceAll("////", "");
                                Log.e("onResponse: ", getpdfimage);
                                Uri uri = Uri.parse(getpdfimage);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // Each qualifying entry starts its own viewer intent, so an emps
                                // array with two files launches two.
                                startActivity(intent);
                                progressDialog.cancel();
                            } else {
                                progressDialog.cancel();
                                Toast.makeText(HomeworkComplete.this, "No File Available", Toast.LENGTH_SHORT).show();
                                // Besides the toast, this branch also returns the user to the
                                // homework list.
                                Intent intent = new Intent(getApplicationContext(), HomeWork.class);
                                startActivity(intent);
                            }
                        }
                    } else {
                        // A status other than "1" is handled like a blank file: a toast, then the
                        // HomeWork screen.
                        progressDialog.cancel();
                        Toast.makeText(HomeworkComplete.this, "No File Available", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), HomeWork.class);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.cancel();
                    // A malformed reply shows only the toast and stays on this screen, unlike the
                    // status branches, which move to HomeWork.
                    Toast.makeText(HomeworkComplete.this, "No File Available", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                // The raw VolleyError text is shown to the user, so the wording depends on the
                // type of failure.
                Toast.makeText(HomeworkComplete.this, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> param = new HashMap<String, String>();
                Log.e("getParams: ", getdbname);
                Log.e("getParams: ", s_no);
                param.put("userdatabasename", getdbname);
                param.put("s_no", s_no);

                return param;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(loginstatus);
    }

    /**
     * Writes a bitmap as a JPEG into a folder named after the app under the shared Pictures
     * directory. It then asks the media scanner to index the file and shows a snackbar when the
     * scan ends.
     */
    private void saveImageToExternalStorage(Bitmap image) {
        String fullPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();

        File dir = new File(fullPath + "/" + getString(R.string.app_name));
        // mkdirs creates the app folder and any missing parent folders; a folder that already
        // exists is left as it is.
        dir.mkdirs();

        // nextInt(10000) yields 0 to 9999, so names run from Image-0.jpg to Image-9999.jpg, and
        // drawing a number used before targets the same file.
        String fileName = "Image-" + new Random().nextInt(10000) + ".jpg";
        File imageFile = new File(dir, fileName);
        // An existing file with the drawn name is deleted first, so the new image replaces it.
        if (imageFile.exists()) imageFile.delete();

        try {
            FileOutputStream fout = new FileOutputStream(imageFile);
            // 90 is the quality on the JPEG scale of 0 to 100. Any I/O failure is printed, and the
            // scan below still runs on the path.
            image.compress(Bitmap.CompressFormat.JPEG, 90, fout);
            fout.flush();
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The scan makes the new file visible to gallery apps. The callback logs the path and
        // content Uri, then shows the snackbar on the activity's content view.
        MediaScannerConnection.scanFile(this, new String[]{imageFile.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);

                        Snackbar snack = Snackbar.make(parentLayout, "Image is saved to Gallery", Snackbar.LENGTH_LONG);
                        snack.show();
                    }
                });
    }

}
