/*
 * Shows the school's holiday list, first from the local SDatabase cache and then from the server.
 * onCreateView reads the school database name and the student's roll number from the two Session
 * classes and opens SDatabase for that roll number. It then sends a Volley GET for the holidays
 * and, without waiting, puts the cached holidays on screen. When the response arrives, its
 * holidays replace the list in reverse order, and any holiday whose s_no is not yet cached is
 * stored. Each holiday travels as a Contact whose phone-number field holds the date, and
 * CustomADapter draws the rows, a delete button while offline, and a description dialog on tap.
 */
package com.zenririx.school.simptionschoolsoftware.student.calender;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HolidayFragment extends Fragment {
    ListView listView ;

    CustomADapter customADapter;
    String get;
    ProgressBar progressBarholi;
    TextView txt;
    View view;
    SDatabase db;
    SharedPreferences sharedPreferences;
    Session session;

    ArrayList<Contact> holidayModels;
    ArrayList<Contact> list;



    /**
     * Static, so every instance shares these values and each onCreateView overwrites them; only
     * getdbname goes into the URL here.
     */
    static String name,getservername,getdbname,getsessionname;

    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;



   @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = getLayoutInflater().inflate(R.layout.fragment_holiday, null, false);
        listView = (ListView)view.findViewById(R.id.listview);

       sharedPreferences = Sharedpreference.with(getActivity()).getSharedPreferences();
       session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getActivity());
       HashMap<String, String> userInfo = session1.getallschoolappdetail();
       getservername = userInfo.get("servername");
       getdbname = userInfo.get("dbname");
       getsessionname = userInfo.get("allsessionname");
       String sessionname = sharedPreferences.getString("sessionname","");
       session = new Session(getActivity(),sessionname);
       HashMap<String, String> use = session.getstudentData();
       // The roll number from the student Session selects which SDatabase holds the cached
       // holidays.
       String rollno = use.get("key_roll");
        db = new SDatabase(getActivity(),rollno);

      // Replaces the listview lookup above. The holidayss view is the one that both the cache and
      // the response fill.
      listView = (ListView)view.findViewById(R.id.holidayss);
      holidayModels = new ArrayList<>();
        String c = getString(R.string.new_student_baseurl);
        String d = getString(R.string.studentschoolcalendar);
        String e = getString(R.string.holiday_url);
        String f = e+getdbname;
        final String add = c+d;

        progressBarholi = (ProgressBar) view.findViewById(R.id.progressbar);
        progressBarholi.setVisibility(View.VISIBLE);
        // The URL joins base URL, calendar path, holiday_url and database name with no separator,
        // so the holiday_url string must end exactly where the database name belongs.
        String a = add+f;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, a, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Runs later on the main thread, after the cached list below is already shown; the
                // adapter set here replaces that list.
                progressBarholi.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                Log.e("response===>>>",response.toString());

                try
                {
                    // A missing holidays key throws here and the cached list stays. An empty array
                    // also leaves the cached list, because no adapter is set.
                    JSONArray jsonArray = response.getJSONArray("holidays");
                    // holidays are read from the last entry to the first
                    int nn = jsonArray.length()-1;
                    for (int i =0; i< jsonArray.length(); i++)
                    {


                        // nn counts down while i counts up. With 3 entries the loop reads indices
                        // 2, 1, 0, so holidayModels holds the entries in reverse server order.
                        JSONObject jsonObject = jsonArray.getJSONObject(nn);
                        Contact contact = new Contact();
                        contact.setName(jsonObject.getString("holiday_name"));
                        // The date is stored in Contact's phone-number field, and getView reads it
                        // back through getPhoneNumber.
                        contact.setPhoneNumber(jsonObject.getString("holiday_date"));
                        contact.setDay(jsonObject.getString("holiday_day"));
                        contact.setDes(jsonObject.getString("holiday_description"));
                        contact.setS_no(jsonObject.getString("s_no"));

                        holidayModels.add(contact);

                        String holidayy = jsonObject.getString("holiday_name");
                        String holiday_date = jsonObject.getString("holiday_date");
                        String holiday_day = jsonObject.getString("holiday_day");
                        String holiday_des = jsonObject.getString("holiday_description");
                        String id = jsonObject.getString("s_no");

                        // store the holiday locally only if it is not cached yet
                        if (!db.getId1(new Contact(id)))
                        {
                            db.addHoliday(new Contact(id,holidayy,holiday_date,holiday_day,holiday_des));
                        }

                        // Rebuilt after every entry, so a JSONException partway through leaves the
                        // entries read so far on screen.
                        customADapter = new CustomADapter(listView.getContext(),holidayModels);

                        listView.setAdapter(customADapter);
                        nn--;

                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // A new RequestQueue is created with the activity context on every onCreateView.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(jsonObjectRequest);


        // Runs right after the request is queued, without waiting for it, so the list first shows
        // whatever SDatabase already holds.
        list = db.getAllHoliday();

        progressBarholi.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);



        customADapter = new CustomADapter(getActivity(),list);

        listView.setAdapter(customADapter);




    return view;
    }
    /**
     * Adapter over a list of Contact holidays. It keeps the list reference it is given, and it
     * draws both the cached list and the server list.
     */
    class CustomADapter extends BaseAdapter
    {
        List<Contact> arrayList;
        LayoutInflater inflater;

        public CustomADapter(Context context, List<Contact> arrayList)
        {
            this.arrayList = arrayList;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the Contact; rows read their data straight
            // from arrayList.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A fresh row is inflated for each position, so the delete button starts with the
            // layout's own visibility. It is only switched to visible below and is never carried
            // over from another row.
            view = inflater.inflate(R.layout.holiday_layout, null, false);
            TextView holiName = (TextView)view.findViewById(R.id.holiname);
            TextView holiDate = (TextView)view.findViewById(R.id.holi_date);
            TextView holiDay = (TextView)view.findViewById(R.id.holi_day);

            LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.holiday_layout);

            ImageView cut = (ImageView)view.findViewById(R.id.cut);

            holiName.setText(arrayList.get(position).getName());
            holiDate.setText(arrayList.get(position).getPhoneNumber());
            holiDay.setText(arrayList.get(position).getDay());



            // Network state is checked each time a row is drawn, so rows drawn after the
            // connection drops show the delete button.
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
            NetworkInfo netwrk = cm.getActiveNetworkInfo();

            // the delete button is only shown while offline
            if (netwrk == null || !netwrk.isConnectedOrConnecting())
            {
                cut.setVisibility(View.VISIBLE);
            }

            // position is final, so each listener keeps its own row's index.
            cut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Removes the holiday from SDatabase by s_no only. arrayList and the row on
                    // screen are not changed, so the row stays until the list is rebuilt.
                    db.deleteHoliday(new Contact(arrayList.get(position).getS_no()));
                }
            });

            // Tapping anywhere on the row opens a dialog showing this holiday's description.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(R.layout.custom_dialog);
                    TextView des = (TextView)dialog.findViewById(R.id.holi_des);
                    des.setText(""+arrayList.get(position).getDes());
                    dialog.show();

                }
            });

            return view;
        }
    }
}
