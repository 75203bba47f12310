// The school bus of the student on its way to the student's stop. The map renderer can't run here: the layout's "map" TextView stands in for it and shows, as text, what the map would draw.
package com.zenririx.school.simptionschoolsoftware.student.bus;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.model.LatLng;
import com.zenririx.school.simptionschoolsoftware.DriverApp.settings.Constants;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen polls a bus-location endpoint while it is in the foreground. Bus and driver details
 * go into bus_detail, and the stop, distance, duration and route coordinates go into map.
 */
public class BusTracking extends AppCompatActivity {
    TextView map, bus_detail;
    ProgressBar progressBar;
    String roll, getdbname;
    /**
     * A Handler built with no looper binds to the looper of the thread that constructs the
     * activity, so refresh runs there.
     */
    Handler handler = new Handler();
    RequestQueue requestQueue;
    /**
     * refresh reposts itself after every run, giving one fetch every Constants.LOCATION_INTERVAL
     * milliseconds until onPause removes it. The delay counts from when the request is queued, not
     * from when its reply arrives.
     */
    Runnable refresh = new Runnable() {
        @Override
        public void run() {
            getBusLocation();
            handler.postDelayed(this, Constants.LOCATION_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_tracking);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Bus Tracking");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        map = (TextView) findViewById(R.id.map);
        bus_detail = (TextView) findViewById(R.id.bus_detail);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        SharedPreferences sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        // This is the student's roll number from the session whose name is stored under
        // "sessionname". Every poll sends it as student_roll_no.
        roll = new Session(this, sharedPreferences.getString("sessionname", "")).getstudentData().get("key_roll");
        // The school database name comes from the teacher-app Session details and is sent as
        // userdatabasename.
        getdbname = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this).getallschoolappdetail().get("dbname");
        requestQueue = Volley.newRequestQueue(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // post with no delay gives an immediate first fetch. Starting here and stopping in onPause
        // limits polling to while the screen is visible.
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        // Only queued runs are removed. A request already sent can still answer after pause and
        // update the views.
        handler.removeCallbacks(refresh);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still waiting are not processed.
        requestQueue.stop();
        super.onDestroy();
    }

    private void getBusLocation() {
        String url = getString(R.string.new_student_baseurl) + "studentbus/get_bus_location.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("buslocation", response);
                // The bar hides on the first reply, success or failure. Later polls show no
                // progress indication.
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any status other than "1" shows the no-bus message and leaves bus_detail as
                    // it was.
                    if (!jsonObject.getString("status").equalsIgnoreCase("1")) {
                        map.setText("No bus is assigned to you");
                        return;
                    }
                    // Only the first element of data is used. An empty array throws JSONException,
                    // which the catch below handles, leaving both views unchanged.
                    JSONObject bus = jsonObject.getJSONArray("data").getJSONObject(0);
                    Route route = new Route();
                    route.startAddress = "Bus " + bus.getString("bus_no");
                    route.startLocation = latLng(bus, "bus_latitude", "bus_longitude");
                    route.endAddress = bus.getString("stop_name");
                    route.endLocation = latLng(bus, "stop_latitude", "stop_longitude");
                    route.points = new ArrayList<>();
                    JSONArray points = bus.getJSONArray("route");
                    for (int i = 0; i < points.length(); i++) {
                        route.points.add(latLng(points.getJSONObject(i), "latitude", "longitude"));
                    }
                    // bus_detail is filled before showRoute runs. A missing distance or duration
                    // key then throws after this line, leaving map with its previous text.
                    bus_detail.setText(route.startAddress + "\nDriver: " + bus.getString("driver_name") + "  " + bus.getString("driver_mobile")
                            + "\nUpdated: " + bus.getString("updated_at"));
                    // Distance and duration are the server's strings as sent, not computed from
                    // the route points.
                    showRoute(route, bus.getString("distance"), bus.getString("duration"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed poll only hides the bar. The views keep the last data, and the next
                // scheduled run tries again.
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userdatabasename", getdbname);
                params.put("student_roll_no", roll);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Both coordinates are read with getString and then parsed. For example, "12.5" becomes 12.5.
     */
    private LatLng latLng(JSONObject jsonObject, String latitude, String longitude) throws JSONException {
        return new LatLng(Double.parseDouble(jsonObject.getString(latitude)), Double.parseDouble(jsonObject.getString(longitude)));
    }

    private String text(LatLng latLng) {
        // Locale.US keeps a dot as the decimal separator on any device locale. With five decimals,
        // (12.345678, 77.1) becomes "12.34568, 77.10000".
        return String.format(Locale.US, "%.5f, %.5f", latLng.latitude, latLng.longitude);
    }

    private void showRoute(Route route, String distance, String duration) {
        StringBuilder text = new StringBuilder();
        // The text has one line each for the bus, the stop, distance and duration, then a "Route:"
        // header.
        text.append(route.startAddress).append(" at ").append(text(route.startLocation))
                .append("\nStop: ").append(route.endAddress).append(" at ").append(text(route.endLocation))
                .append("\nDistance: ").append(distance)
                .append("\nDuration: ").append(duration)
                .append("\nRoute:");
        // Each point goes on its own indented line in reply order. An empty route leaves "Route:"
        // as the last line.
        for (LatLng point : route.points) {
            text.append("\n  ").append(text(point));
        }
        map.setText(text);
    }
}
