// All the notifications of the student's class that the home slider shows (newest first), cached in SDatabase for offline use.
package com.zenririx.school.simptionschoolsoftware.student.notification;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the class's notifications once, shows them newest first, and caches new ones. When the
 * request fails it shows the cached copy instead.
 */
public class SeeAllNotification extends AppCompatActivity {
    ListView listView;
    ProgressBar progressBar;
    /**
     * Opened per roll number in onCreate, the same store MyService writes to.
     */
    SDatabase db;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all_notification);
        listView = findViewById(R.id.listview);
        progressBar = findViewById(R.id.progressbar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Notifications");
        setSupportActionBar(toolbar);
        // The action bar is non-null here because the toolbar was installed on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uses the same student map and URL builder as MyService, so this screen and the service
        // read the same feed.
        HashMap<String, String> student = MyService.student(this);
        db = new SDatabase(this, student.get("key_roll"));
        getData(MyService.notificationUrl(this, student));
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void getData(String url) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The progress bar is hidden on every response, including one that fails
                        // to parse.
                        progressBar.setVisibility(View.GONE);
                        ArrayList<NotiModel> arrayList = new ArrayList<>();
                        try {
                            JSONArray jsonArray = response.getJSONArray("homeworks");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                NotiModel notiModel = new NotiModel();
                                notiModel.setS_no1(jsonObject.getString("s_no"));
                                notiModel.setNoti(jsonObject.getString("notification"));
                                notiModel.setDate1(jsonObject.getString("notification_date"));
                                // Inserting at index 0 reverses server order. For example, rows A,
                                // B, C from the server are shown as C, B, A.
                                arrayList.add(0, notiModel);
                                // Also caches rows the service has not stored yet, so the offline
                                // fallback includes everything seen here.
                                if (!db.getIdNoti2(notiModel)) {
                                    db.addNotification2(notiModel);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // An empty result shows the toast but still sets an empty adapter,
                        // replacing any earlier list.
                        if (arrayList.isEmpty()) {
                            Toast.makeText(SeeAllNotification.this, "No Notification", Toast.LENGTH_SHORT).show();
                        }
                        listView.setAdapter(new NotificationAdapter(arrayList));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // On any request error the cached list is shown with no message.
                ArrayList<NotiModel> offline = db.getAllNotification2();
                // Reversed, the same flip the online path gets by inserting at index 0.
                Collections.reverse(offline);
                listView.setAdapter(new NotificationAdapter(offline));
            }
        });
        // A new queue is made per call; getData runs once, from onCreate, and onDestroy stops this
        // queue.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);
    }

    class NotificationAdapter extends ArrayAdapter<NotiModel> {
        NotificationAdapter(List<NotiModel> arrayList) {
            // Resource id 0 is never used, because getView inflates its own layout.
            super(SeeAllNotification.this, 0, arrayList);
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Inflates slider_image for every row without reusing convertView; its SliderimageView
            // is a TextView that holds the notification text.
            convertView = getLayoutInflater().inflate(R.layout.slider_image, null);
            ((TextView) convertView.findViewById(R.id.SliderimageView)).setText(getItem(i).getNoti());
            ((TextView) convertView.findViewById(R.id.date3)).setText(getItem(i).getDate1());
            return convertView;
        }
    }
}
