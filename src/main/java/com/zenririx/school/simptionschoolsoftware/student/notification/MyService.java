// Started by the student home: every 15 minutes it fetches the class notifications, keeps the new ones in SDatabase and posts the newest of them;
// while it runs, the student (extra name1, "<name>(<roll>)") shows as online in classmates' chats, and as last seen once it stops.
package com.zenririx.school.simptionschoolsoftware.student.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.firebase.client.Firebase;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyService extends Service {
    /**
     * 15 * 60 * 1000 = 900,000 ms between the end of one fetch scheduling and the next.
     */
    private static final long PERIOD = 15 * 60 * 1000;
    /**
     * Channel id given both to createNotificationChannel and to the builder in show; on API 26 and
     * later the two must match.
     */
    private static final String CHANNEL = "notification";
    /**
     * Created on the thread that constructs the service, so fetch and its rescheduling run on that
     * thread's looper.
     */
    Handler handler = new Handler();
    /**
     * Set only when onStartCommand receives a non-null intent; it stays null otherwise, which is
     * why onDestroy checks it.
     */
    Firebase status;
    /**
     * Created lazily on the first fetch, then reused; onDestroy stops it and sets it back to null.
     */
    RequestQueue queue;
    /**
     * Each run fetches once and then reposts itself, so a single post starts a loop that lasts
     * until removeCallbacks(fetch).
     */
    Runnable fetch = new Runnable() {
        @Override
        public void run() {
            getNotification();
            handler.postDelayed(this, PERIOD);
        }
    };

    /**
     * Reads the stored session name (default "") and returns that Session's student map. Its
     * key_class, key_section and key_roll entries feed the URL and the database name.
     */
    static HashMap<String, String> student(Context context) {
        String sessionname = Sharedpreference.with(context).getSharedPreferences().getString("sessionname", "");
        return new Session(context, sessionname).getstudentData();
    }

    /**
     * Joins three string resources, then appends class, section and database name as query values
     * separated by "&&". The database name comes from the TeacherApp Session, not the student one.
     */
    static String notificationUrl(Context context, HashMap<String, String> student) {
        String getdbname = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(context).getallschoolappdetail().get("dbname");
        return context.getString(R.string.new_student_baseurl) + context.getString(R.string.studentnotification)
                + context.getString(R.string.notification_url) + "&&class=" + student.get("key_class")
                + "&&section=" + student.get("key_section") + "&&userdatabasename=" + getdbname;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first means a repeated start command restarts the loop instead of stacking a
        // second one; the first fetch runs at once.
        handler.removeCallbacks(fetch);
        handler.post(fetch);
        // With START_STICKY the system may restart the service with a null intent; in that case no
        // presence value is written.
        if (intent != null) {
            // ChatActivity reads "<class>  STATUS/<name1>": "online", or "last seen :<day> <month> <weekday> <hh:mm>  <am/pm>"
            status = new Firebase(getString(R.string.firebase_link) + student(this).get("key_class") + "  STATUS").child(intent.getStringExtra("name1"));
            status.setValue("online");
        }
        return START_STICKY;
    }

    private void getNotification() {
        HashMap<String, String> student = student(this);
        // The cache is opened per roll number, so each student has a separate notification store.
        final SDatabase db = new SDatabase(this, student.get("key_roll"));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, notificationUrl(this, student), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray jsonArray = response.getJSONArray("homeworks");
                            // Ends as the last new row in server order; only that one is posted,
                            // even when several arrive together.
                            NotiModel newest = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                NotiModel notiModel = new NotiModel();
                                notiModel.setS_no1(jsonObject.getString("s_no"));
                                notiModel.setNoti(jsonObject.getString("notification"));
                                notiModel.setDate1(jsonObject.getString("notification_date"));
                                // Only rows not yet cached are stored and counted. For example,
                                // with 3 rows of which 2 are cached, 1 row is inserted and 1
                                // notification is posted; a repeat fetch of the same data posts
                                // nothing.
                                if (!db.getIdNoti2(notiModel)) {
                                    db.addNotification2(notiModel);
                                    newest = notiModel;
                                }
                            }
                            if (newest != null) {
                                post(newest);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the next attempt comes with the next scheduled run.
                Log.e("MyService", String.valueOf(error));
            }
        });
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(jsonObjectRequest);
    }

    private void post(NotiModel notiModel) {
        // Always uses id 1, so each new post replaces the previous one in the shade; tapping it
        // opens SeeAllNotification.
        show(this, 1, "Notification", notiModel.getNoti(), new Intent(this, SeeAllNotification.class));
    }

    /** Shows a notification (id, title, text) that opens the intent's screen when tapped; the push messages use it too. */
    public static void show(Context context, int id, String title, String text, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Calling createNotificationChannel again with the same
        // id does not add a second channel, so doing it on every show is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 is shared by every call; FLAG_IMMUTABLE keeps the wrapped intent from
        // being changed by the receiver.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(text);
        notificationBuilder.setSmallIcon(R.drawable.icon);
        // The notification is removed from the shade when tapped.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);
        // notify with an id already showing updates that notification instead of adding another.
        notificationManager.notify(id, notificationBuilder.build());
    }

    @Override
    public void onDestroy() {
        // Stops the fetch loop before the queue is torn down, so no run finds a stopped queue.
        handler.removeCallbacks(fetch);
        if (queue != null) {
            queue.stop();
            queue = null;
        }
        if (status != null) {
            // Formatted in the device's default locale and time zone at the moment the service is
            // destroyed.
            status.setValue("last seen " + new SimpleDateFormat(":d MMM EEEE hh:mm  a").format(new Date()));
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }
}
