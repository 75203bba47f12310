/*
 * Fragment that loads the current student's complaints from the server and lists each one's date
 * and text. onCreateView reads the database name from the teacher-app session and the roll number
 * from the student session, builds a URL carrying both, and queues a Volley request on a queue
 * shared by all instances. The response listener parses the "complaint" array into
 * FacultyComplaintModel objects and binds them through the inner CustomAdapter; the error listener
 * only logs and shows a toast, leaving the list empty.
 */
package com.zenririx.school.simptionschoolsoftware.student.facultyinformation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.student.slider.ResizableCustomView3;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacultyComplaint extends Fragment {
    ListView listview;
    ArrayList<FacultyComplaintModel> arrayList;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    String getservername,getdbname,getsessionname;
    com.zenririx.school.simptionschoolsoftware.student.session.Session session;

    SharedPreferences sharedPreferences;
    String s_roll2;
     View view1;
     CustomAdapter customAdapter;
    /**
     * Line count passed to ResizableCustomView3 for a very long complaint.
     */
    private static final int MAX_LINES = 2;
    /**
     * Static, so one queue serves every instance of this fragment; it is built from the
     * application context the first time it is needed.
     */
    private static RequestQueue requestQueue;
    String url;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view1 = inflater.inflate(R.layout.activity_faculty_complaint, container, false);
          listview = (ListView) view1.findViewById(R.id.listview);
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getActivity());
        HashMap<String, String> user1 = session1.getallschoolappdetail();
        getservername = user1.get("servername");
        getdbname = user1.get("dbname");
        getsessionname = user1.get("allsessionname");


        arrayList=new ArrayList<>();

        sharedPreferences = Sharedpreference.with(getActivity()).getSharedPreferences();
        // The student session is opened under the session name saved in shared preferences; its
        // data supplies the roll number sent to the server.
        session = new com.zenririx.school.simptionschoolsoftware.student.session.Session(getActivity(), sharedPreferences.getString("sessionname", ""));
        HashMap<String, String> user = session.getstudentData();
        s_roll2 = user.get("key_roll");
        // The database name and roll number travel as query parameters appended without URL
        // encoding, and the POST below has a null body, so the query string is the only place the
        // server gets them.
        url = getString(R.string.new_student_baseurl)+getString(R.string.studentcompalnt) + "getComplaint.php?userdatabasename=" + getdbname+"&&student_roll_no="+s_roll2;
        Log.e("url===>>>", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply can arrive after the fragment has been detached; getActivity()
                        // is then null and building the adapter with it would fail, so the reply
                        // is dropped.
                        if (getActivity() == null) {
                            return;
                        }

                        Log.e("response===>>>",response.toString());
                        try {
                            JSONArray complaint = response.getJSONArray("complaint");

                            for (int i=0;i<complaint.length();i++){
                                JSONObject jsonObject = complaint.getJSONObject(i);

                                FacultyComplaintModel facultyComplaintModel = new FacultyComplaintModel();
                                // getString throws JSONException when an entry lacks any of these
                                // keys, which ends the loop at that entry.
                                facultyComplaintModel.setS_no(jsonObject.getString("s_no"));
                                facultyComplaintModel.setComplaint_date(jsonObject.getString("complaint_date"));
                                facultyComplaintModel.setComplaint(jsonObject.getString("complaint"));
                                facultyComplaintModel.setReply(jsonObject.getString("reply"));
                                facultyComplaintModel.setStudent_roll_no(jsonObject.getString("student_roll_no"));
                                arrayList.add(facultyComplaintModel);
                                // A new adapter is set after every entry, each over the same
                                // growing list, so the list is complete only after the last pass;
                                // for three complaints three adapters are made and the last shows
                                // all three.
                                customAdapter=new CustomAdapter(getActivity(),arrayList);
                                listview.setAdapter(customAdapter);

                            }

                        } catch (JSONException e) {
                            // A parse failure is only printed; entries added before it stay on
                            // screen.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error===>>>", String.valueOf(error));
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load complaints", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        requestQueue.add(jsonObjectRequest);
        return view1;
    }

    class CustomAdapter extends BaseAdapter{
        Context context;
        ArrayList<FacultyComplaintModel> arrayList;
        LayoutInflater layoutInflater;

        public CustomAdapter(Context context, ArrayList<FacultyComplaintModel> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            this.context=context;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not the model; getView reads models from
            // arrayList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call; convertView is not reused.
            View v=layoutInflater.inflate(R.layout.faculty_complaint_layout,null,false);
            TextView date=(TextView) v.findViewById(R.id.date);
            TextView complaint=(TextView) v.findViewById(R.id.complaint);
            // The "" + prefix turns a null complaint into the text "null" rather than throwing.
            complaint.setText(""+arrayList.get(position).getComplaint());
            date.setText(arrayList.get(position).getComplaint_date());
            // Text over 5000 characters is passed to ResizableCustomView3 with MAX_LINES and the
            // label "Continue..."; shorter text is set again unchanged.
            if ((arrayList.get(position).getComplaint().length()) > 5000) {
                new ResizableCustomView3().doResizeTextView(complaint, MAX_LINES, "Continue...", true,getActivity(),"");
            } else {
                complaint.setText(""+arrayList.get(position).getComplaint());
            }
            return v;
        }
    }
}
