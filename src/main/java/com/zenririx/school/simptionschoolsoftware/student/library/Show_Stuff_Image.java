/*
 * Takes an item number "s_no" and a database name "dbname" from the launching intent and POSTs
 * them to a server endpoint. It then opens each image link in the JSON reply through an
 * ACTION_VIEW intent. A non-cancelable progress dialog covers the request. It is cancelled after a
 * reply, including "not ok" or unparsable replies, and after a network error. Requests go through
 * a static RequestQueue that is created on first use.
 */
package com.zenririx.school.simptionschoolsoftware.student.library;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Show_Stuff_Image extends AppCompatActivity {

    ImageView stuffimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show__stuff__image);
        stuffimage=(ImageView)findViewById(R.id.stuffimage);


                Intent intent = getIntent();

                // Both extras are required; StuffEActivity supplies them, and getExtras() is null
                // for an intent with no extras.
                s_no=getIntent().getExtras().getString("s_no");
                dbname=getIntent().getExtras().getString("dbname");
                Log.e("onCreatecheak: ",s_no+"  "+dbname );
                // This view is hidden; the image is shown by whatever app handles the ACTION_VIEW
                // intent.
                stuffimage.setVisibility(View.GONE);
                getimage();
         }

    private void getimage() {

        // The whole host and path come from a string resource, with only the scheme added here.
        String url = "https://"+getString(R.string.stuff_url_perticularimage);
        Log.e("getimage: ",url );

        final ProgressDialog progressDialog = new ProgressDialog(Show_Stuff_Image.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        // With cancel disabled, back presses and outside taps do not close the dialog; only the
        // callbacks below do.
        progressDialog.setCancelable(false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String Data = response.toString();
                    // The reply must be a JSON object whose "result" matches "ok" in any case,
                    // such as "OK"; anything else shows the no-data toast.
                    if (jsonObject.getString("result").equalsIgnoreCase("ok")) {
                        JSONArray jsonArray=jsonObject.getJSONArray("e_stuff");
                        // every returned image is opened in an external viewer
                        for (int i=0;i<jsonArray.length();i++)

                        {
                            JSONObject jsonObject1=jsonArray.getJSONObject(i);
                            String image=jsonObject1.getString("image_name");
                            Log.e("onResponse: ",image );
                            // Each image_name is used as a full URI; with two entries, two view
                            // intents launch one after another and the last ends up on top.
                            Uri uri=Uri.parse(image);
                            Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                            startActivity(intent);
                        }


                    }
                    else {

                        Toast.makeText(Show_Stuff_Image.this, "No Data Available Here..", Toast.LENGTH_SHORT).show();
                        progressDialog.cancel();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Show_Stuff_Image.this, "Unable To Load Data..", Toast.LENGTH_SHORT).show();

                }
                // Runs after every branch above, including a JSONException, so the dialog closes
                // whatever the reply held.
                progressDialog.cancel();
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error only closes the dialog; no message is shown.
                progressDialog.cancel();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> hashMap = new HashMap<String, String>();

                Log.e("getParams: ",s_no+"  "+ dbname);
                hashMap.put("s_no",s_no);
                hashMap.put("userdatabasename",dbname);

                return hashMap;
            }
        };
        // All calls share one request queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(stringRequest);
    }

    String s_no;
    String dbname;
    /**
     * Being static, it outlives each instance; it is built with the application context, not this
     * activity.
     */
    private static RequestQueue requestQueue;

}
