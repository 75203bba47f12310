/*
 * Shows a student's school event list, first from the local SDatabase cache and then from the
 * server. onCreateView reads the school database name from the teacher-app Session and the roll
 * number from the student Session, opens SDatabase for that roll number, and sends a Volley GET
 * for the events. Before the request completes, the cached events are put in the list. When the
 * JSON response arrives, its events replace the list, and any event whose s_no is not yet cached
 * is added to SDatabase. CustomAdapter turns each EventModel into one row showing its name and
 * date.
 */
package com.zenririx.school.simptionschoolsoftware.student.calender;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.profile.Contact;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Event extends Fragment {
    ListView listView ;

    CustomAdapter customAdapter;
    String get;
    ProgressBar progressBarholi;
    TextView txt;
    View view;
    SDatabase db;
    SharedPreferences sharedPreferences;
    Session session;

    ArrayList<Contact> holidayModels;
    ArrayList<Contact> list;
    ArrayList<EventModel> arrayList;

    boolean checkinternet;
    /**
     * Static, so every instance of this fragment shares these values and each onCreateView
     * overwrites them; only getdbname goes into the request URL here.
     */
    static String name,getservername,getdbname,getsessionname;

    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;

    /**
     * Static queue created on first use with the application context, then reused by every
     * instance of this fragment.
     */
    private static RequestQueue requestQueue;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = getLayoutInflater().inflate(R.layout.fragment_event, null, false);
        listView = (ListView)view.findViewById(R.id.listview);
        sharedPreferences = Sharedpreference.with(getActivity()).getSharedPreferences();

        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getActivity());
        HashMap<String, String> userInfo = session1.getallschoolappdetail();
        getservername = userInfo.get("servername");
        getdbname = userInfo.get("dbname");
        getsessionname = userInfo.get("allsessionname");

        // The student Session is opened under the session name saved in shared preferences, and
        // its key_roll value selects the SDatabase used as the cache.
        String sessionname = sharedPreferences.getString("sessionname","");
        session = new Session(getActivity(),sessionname);
        HashMap<String, String> use = session.getstudentData();
        String rollno = use.get("key_roll");
        arrayList= new ArrayList<>();
        db = new SDatabase(getActivity(),rollno);
        // This second lookup replaces the listview found above, so every later call works on the
        // holidayss view.
        listView = (ListView)view.findViewById(R.id.holidayss);
        holidayModels = new ArrayList<>();



        String c = getString(R.string.new_student_baseurl);
        String d = getString(R.string.studentschoolcalendar);
        final String add = c+d;


        progressBarholi = (ProgressBar)view.findViewById(R.id.progressbar);
        progressBarholi.setVisibility(View.VISIBLE);
        String b = "get_event_name.php?";
        // Joins the student base URL, the calendar path and get_event_name.php?userdatabasename=
        // with the school database name; for example, dbname school1 gives a URL ending in
        // get_event_name.php?userdatabasename=school1.
        String a = add+b+"userdatabasename="+getdbname;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, a, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("get_event_namese=>>",response.toString());
                progressBarholi.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);


                try
                {
                    // A missing events key throws JSONException here and leaves the cached list on
                    // screen. An empty array adds nothing and sets no adapter, so the cached list
                    // also stays.
                    JSONArray jsonArray = response.getJSONArray("events");
                    int nn = jsonArray.length();

                    for (int i =0; i< jsonArray.length(); i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        EventModel eventModel = new EventModel();
                        eventModel.setS_no(jsonObject.getString("s_no"));
                        eventModel.setEvent_name(jsonObject.getString("event_name"));
                        eventModel.setEvent_date(jsonObject.getString("event_date"));

                        String id = jsonObject.getString("s_no");



                        // arrayList keeps every event from this response, whether or not it was
                        // already cached.
                        arrayList.add(eventModel);

                        // store the event locally only if it is not cached yet
                        if (!db.geteventid(new EventModel(id)))
                        {
                            db.addEvents(new EventModel(id,jsonObject.getString("event_name"), jsonObject.getString("event_date")));
                        }

                        // The adapter is rebuilt after each event. If a later entry lacks a key
                        // and throws, the events parsed before it stay shown.
                        customAdapter = new CustomAdapter(listView.getContext(),arrayList);

                        listView.setAdapter(customAdapter);

                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }




            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        requestQueue.add(jsonObjectRequest);


        // While checkinternet has its default false, this branch runs. The cached events appear at
        // once, and the server list replaces them when the response arrives.
        if (checkinternet == false)
        {
            progressBarholi.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            List<EventModel> contacts = db.getAllEvents();


            CustomAdapter aDapter = new CustomAdapter(getActivity(), contacts);

            listView.setAdapter(aDapter);


        }


        return view;
    }
    /**
     * Adapter over a list of EventModel. It keeps the list reference it is given instead of
     * copying it.
     */
    class CustomAdapter extends BaseAdapter
    {

        List<EventModel> arrayList;
        LayoutInflater inflater;

        public CustomAdapter(Context context, List<EventModel> arrayList)
        {
            this.arrayList = arrayList;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        /**
         * Returns the position itself rather than the EventModel; getView reads the data straight
         * from arrayList.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a fresh row for every position, without reusing the recycled view passed in,
         * and fills in the name and date of the EventModel at that index.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = inflater.inflate(R.layout.event_model, null, false);
            TextView event_name = (TextView)view.findViewById(R.id.event_name);
            TextView event_date = (TextView)view.findViewById(R.id.event_date);
            event_name.setText(arrayList.get(i).getEvent_name());
            event_date.setText(arrayList.get(i).getEvent_date());


            return view;
        }
    }
}
