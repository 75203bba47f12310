/*
 * Lets a teacher pick a class, section and day from dialogs, then lists the periods on that day
 * whose assigned teacher matches the faculty name passed in the launching intent. onCreate reads
 * the allowed classes and their sections from the stored session and installs touch listeners that
 * open the pick dialogs. Picking a class fills the section choices through splitSection. Picking a
 * day, once class and section are set, calls GetTimeTable, which posts the database name, class
 * and section and checks the periods against each returned row. Matches go into arrayList, which
 * CustomAdapter shows while the pickers are hidden.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.zenririx.school.simptionschoolsoftware.student.calender.TimeTableModel;
import com.zenririx.school.simptionschoolsoftware.student.profile.Contact;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are shared between onCreate, the touch listeners and the Volley callbacks, which all run
 * on the main thread, so they are read and written without locking.
 */
public class TeacherTimeTable extends AppCompatActivity {

    CardView class_cardview,section_cardview,session_cardview,day_card;
    AlertDialog alertDialog;
    TextView select_class,select_section,select_session,select_day;
    /**
     * classname and sectionname are filled in parallel from the user-rights strings, so the entry
     * at index n of sectionname holds the sections of the class at index n.
     */
    ArrayList<String> classname,current_section1;
    String classname1;
    ArrayList<String> session_name,sectionname,getsectionname;
    ArrayList<Contact> list;
    ArrayList<String> daytype;
    String userclass_name,usersection,getdbname,userdatabasename;
    Session session1;
    /**
     * day_name is the lowercase day used as the suffix of the JSON keys; section is the last
     * picked section; facultyname is compared with the teacher of each period.
     */
    String day_name,section,facultyname;
    SharedPreferences sharedPreferences;
    com.zenririx.school.simptionschoolsoftware.student.session.Session session;
    String getclass, getsection,getservername,getsessionname;
    static String name;
    SDatabase db;
    CircleImageView daylogo;
    /**
     * Matched periods for the current request; it is cleared before each request and is the same
     * list object the adapter reads.
     */
    ArrayList<TimeTableModel>arrayList;
    ListView listView;
    LinearLayout listtimetable;
    boolean checkinternet;
    View view;
    ArrayList<Contact> holidayModels;
    ProgressBar progressBarholi;
    /**
     * Created lazily in GetTimeTable and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_time_table);



        classname=new ArrayList<>();
        current_section1=new ArrayList<>();
        session_name=new ArrayList<>();
        sectionname=new ArrayList<>();
        // getsectionname starts empty and is only filled by splitSection, so the section dialog
        // has no items until a class has been picked.
        getsectionname=new ArrayList<>();

        Toolbar toolbar=findViewById(R.id.toolbar);
        class_cardview=findViewById(R.id.class_cardview);
        section_cardview=findViewById(R.id.section_cardview);
        session_cardview=findViewById(R.id.session_cardview);
        select_class=findViewById(R.id.select_class);
        select_section=findViewById(R.id.select_section);
        select_session=findViewById(R.id.select_session);
        classname=new ArrayList<>();
        current_section1=new ArrayList<>();
        session_name=new ArrayList<>();
        sectionname=new ArrayList<>();
        toolbar.setTitle(" Teacher Time Table");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The student session below is keyed by the session name stored in these preferences, with
        // an empty string when none is stored.
        sharedPreferences = com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference.with(getApplicationContext())
                .getSharedPreferences();


        session=new com.zenririx.school.simptionschoolsoftware.student.session.Session(getApplicationContext(),sharedPreferences.getString("sessionname",""));
        HashMap<String,String> studentDetail=session.getstudentData();

        name=studentDetail.get("key_name");
        getclass=studentDetail.get("key_class");
        getsection=studentDetail.get("key_section");

        Intent intent=new Intent();
        // The activity must be started with extras holding "sbc"; that value is the name each
        // period's teacher is compared with, ignoring case.
        facultyname= getIntent().getExtras().getString("sbc");
        Log.e("facultyname: ",facultyname);
        session1 = new Session(getApplicationContext());
        HashMap<String, String> schoolappdetails = session1.getallschoolappdetail();
        getservername = schoolappdetails.get("servername");
        getdbname = schoolappdetails.get("dbname");
        getsessionname = schoolappdetails.get("allsessionname");
        // The session field is shown but never picked; it holds the session name from the stored
        // school app details.
        select_session.setText(getsessionname);
        Log.e("databasename: ",getdbname);
        select_day=findViewById(R.id.select_day);
        day_card=findViewById(R.id.day_card);
        listtimetable=findViewById(R.id.listtimetable);

        // user rights stored in the session: allowed classes and their sections

        HashMap<String, String> databaseName = session1.getDatabaseName();
        // The user-rights database name is read here, but the timetable request uses getdbname.
        userdatabasename = databaseName.get("userrightsdbname");

        userclass_name = databaseName.get("Userrightclass");

        usersection = databaseName.get("userrightsection");

        String sectionName[], className[];
        // Both strings use the literal separator "|?|", so for example "I|?|II" splits into "I"
        // and "II", and "A_B|?|A" into "A_B" and "A".
        sectionName = usersection.split("\\|\\?\\|");
        className = userclass_name.split("\\|\\?\\|");
        Log.e("class==>>", userclass_name.toString());


        for (int i = 0; i < className.length; i++) {
            classname.add(className[i]);
        }


        for (int i = 0; i < sectionName.length; i++) {
            sectionname.add(sectionName[i]);
        }

        // The touch listeners are installed in onCreate below, and the dialog opens from that
        // listener on ACTION_DOWN. It returns true and consumes the touch, so every press goes
        // straight to the dialog.
        select_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fetchClassData();

            }
        });

        select_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fetchSectionData();
            }
        });

        // The day names are upper case so that GetTimeTable can map each one to its lowercase key
        // suffix.
        daytype=new ArrayList<>();
        daytype.add("MONDAY");
        daytype.add("TUESDAY");
        daytype.add("WEDNESDAY");
        daytype.add("THURSDAY");
        daytype.add("FRIDAY");
        daytype.add("SATURDAY");

        select_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchday();
            }
        });

        // Each of these calls only registers a touch listener and opens nothing, so calling them
        // here makes the first press on each field open its dialog.
        fetchClassData();
        fetchSectionData();
        fetchday();

        session=new com.zenririx.school.simptionschoolsoftware.student.session.Session(getApplicationContext(),sharedPreferences.getString("sessionname",""));
        String studentroll=studentDetail.get("key_roll");

        arrayList = new ArrayList<>();
        db=new SDatabase(getApplicationContext(),studentroll);
        listView=(ListView)findViewById(R.id.teachertimetable);
        holidayModels=new ArrayList<>();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }


    /**
     * The listener clears current_section1 on every touch event. On ACTION_DOWN it builds the
     * dialog from the current contents of classname.
     */
    private void fetchClassData() {
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                current_section1.clear();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = classname.toArray(new CharSequence[classname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeacherTimeTable.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The picked class is stored in classname1 for the request. Its index
                            // is passed as a string to splitSection, which fills the section
                            // choices for that class.
                            select_class.setText(String.valueOf(charSequence[i]));

                            classname1 = String.valueOf(charSequence[i]);
                            splitSection(String.valueOf(i));

                        }
                    });

                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });
    }

    private void fetchSectionData() {
        select_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // The array is built on each press, so it reflects whatever splitSection last
                    // put in getsectionname.
                    final CharSequence[] charSequence1 = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeacherTimeTable.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_section, null));
                    builder.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_section.setText(charSequence1[i]);
                            // A new section replaces the old one, but picking another class does
                            // not clear it, so the request sends whichever section was picked
                            // last.
                            section=String.valueOf(charSequence1[i]);

                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });
    }


    private void fetchday() {


        select_day.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = daytype.toArray(new CharSequence[daytype.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeacherTimeTable.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The day text is set before the check, so it stays shown even when
                            // the request is not made.
                            select_day.setText(String.valueOf(charSequence[i]));

                            // The request sends the class and section last picked, so both
                            // must be chosen before the day.
                            if (classname1 == null || section == null) {
                                Toast.makeText(TeacherTimeTable.this, "Please select class and section", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The shown text is one of the six upper-case names, which
                            // GetTimeTable lowers to build the JSON keys.
                            GetTimeTable(select_day.getText().toString());
                        }
                    });

                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });

    }


    /**
     * Shows a progress dialog, maps the day to its key suffix, and posts the class and section to
     * the timetable endpoint. The response handler fills arrayList and swaps the pickers for the
     * list view.
     */
    private void GetTimeTable(String day) {

        final ProgressDialog progressDialog = new ProgressDialog(TeacherTimeTable.this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        // Each possible value is checked with a separate if; a day matching none would leave
        // day_name at its previous value, which is null before the first request.
        if (day.equalsIgnoreCase("MONDAY")) {
            day_name = "monday";
        }
        if (day.equalsIgnoreCase("TUESDAY")) {
            day_name = "tuesday";
        }
        if (day.equalsIgnoreCase("WEDNESDAY")) {
            day_name = "wednesday";
        }
        if (day.equalsIgnoreCase("THURSDAY")) {
            day_name = "thursday";
        }
        if (day.equalsIgnoreCase("FRIDAY")) {
            day_name = "friday";
        }
        if (day.equalsIgnoreCase("SATURDAY")) {
            day_name = "saturday";
        }



        // The list is cleared before the request is sent. A response with no match leaves it empty
        // and shows no message.
        arrayList.clear();
        Log.e("GetTimeTable: ", day);

        final String userclass = getString(R.string.new_student_baseurl) + getString(R.string.studentschoolcalendar);

        // The database name is sent both in the query string and again in the POST body built by
        // getParams.
        final String get_userclass = userclass + "get_time_table.php?userdatabasename=" + getdbname;
        Log.e("url: ", get_userclass);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, get_userclass, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is cancelled first, so it closes whether the JSON parses or not.
                progressDialog.cancel();
                Log.e("onResponseTime: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("result").equalsIgnoreCase("ok")) {
                        JSONArray jsonArray_data = jsonObject.getJSONArray("timetable");
                        JSONArray jsonArray_period = jsonObject.getJSONArray("period");
                        // count is the position of the period plus one, and it still goes up on
                        // lunch entries. With periods P1, P2, lunch, P3, the third real period
                        // reads the keys "period4_subject_…" and "period4_teacher_…".
                        int count = 0;
                        // The bound is length minus one, so the last entry of the period array is
                        // never visited.
                        for (int i = 0; i < jsonArray_period.length() - 1; i++) {
                            count = count + 1;
                            // Every row of the timetable array is checked against the current
                            // period, so a teacher with the same period in several rows gets
                            // several list entries.
                            for (int j = 0; j < jsonArray_data.length(); j++) {
                                TimeTableModel booksmodel = new TimeTableModel();

                                JSONObject jsonObjectdata = jsonArray_data.getJSONObject(j);
                                JSONObject jsonObjectperiod = jsonArray_period.getJSONObject(i);

                                // lunch periods are skipped
                                if (jsonObjectperiod.getString("period_name").equalsIgnoreCase("lunch")) {

                                } else {

                                    Log.e("Check: ", "period" + count + "_subject_" + day_name);
                                    // getString throws JSONException if a row lacks the key for
                                    // this period and day; the catch below then ends the whole
                                    // parse, keeping any matches already added.
                                    Log.e("SubjectName: ", jsonObjectdata.getString("period" + count + "_subject_" + day_name));
                                    Log.e("TeacherName: ", jsonObjectdata.getString("period" + count + "_teacher_" + day_name));

                                    // Rows with an empty subject for this period are skipped
                                    // before the teacher is compared.
                                    if (!jsonObjectdata.getString("period" + count + "_subject_" + day_name).equalsIgnoreCase("")) {

                                        String teachername= (String) jsonObjectdata.get("period"+count+"_teacher_"+day_name);
                                        Log.e("teachername", facultyname);
                                        if(teachername.equalsIgnoreCase(facultyname)) {

                                            booksmodel.setSubjectname(jsonObjectdata.getString("period" + count + "_subject_" + day_name));
                                            booksmodel.setTeachername(jsonObjectdata.getString("period" + count + "_teacher_" + day_name));
                                            booksmodel.setStarttime(jsonObjectperiod.getString("period_start_time"));
                                            booksmodel.setEndtime(jsonObjectperiod.getString("period_end_time"));
                                            arrayList.add(booksmodel);

                                            Log.e("onResponse: ", String.valueOf(arrayList.size()));
                                            // The adapter is rebuilt and the pickers hidden on
                                            // each match. After the loops, the list shows every
                                            // matched period in period order, grouped by row
                                            // within a period.
                                            CustomAdapter adapter = new CustomAdapter(getApplicationContext(), arrayList);
                                            listView.setAdapter(adapter);
                                            class_cardview.setVisibility(View.GONE);
                                            section_cardview.setVisibility(View.GONE);
                                            session_cardview.setVisibility(View.GONE);
                                            // Only the day text view is hidden here, not day_card,
                                            // while the other three pickers are hidden through
                                            // their cards.
                                            select_day.setVisibility(View.GONE);
                                            listView.setVisibility(View.VISIBLE);

                                        }
                                    }
                                }
                            }

                        }
                    } else {
                        // This branch is reached when "result" is anything but "ok"; the dialog
                        // was already cancelled at the start of onResponse.
                        progressDialog.cancel();

                        Toast.makeText(TeacherTimeTable.this, "Data is Not Available", Toast.LENGTH_SHORT).show();


                    }

                } catch (JSONException e) {
                    // A parse failure is only printed, so the user sees the pickers or the earlier
                    // list with no message.
                    e.printStackTrace();
                }

            }
        },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error closes the dialog and shows the Volley error
                        // text in a toast.
                        progressDialog.cancel();
                        Toast.makeText(TeacherTimeTable.this, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {

                            // Volley reads these parameters when it sends the request, so
                            // classname1 and section hold their values at send time, not at the
                            // moment the request was built.
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("userdatabasename", getdbname);
                            hashMap.put("class", classname1);
                            hashMap.put("section", section);


                            return hashMap;
                        }

                    };
            // One request queue is created on the first day selection and reused.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getApplicationContext());
            }
            requestQueue.add(stringRequest);

    }


    /**
     * The index arrives as a string and is parsed back, then used to pick the section string at
     * the same index as the chosen class. If sectionname has fewer entries than classname, that
     * index is out of range.
     */
    public void splitSection(String i) {

        String getsection1 = sectionname.get(Integer.parseInt(i));

        // The choices are replaced, not merged, so only the sections of the last picked class are
        // offered.
        getsectionname.clear();

        String[] selectsection;

        // Sections of one class are joined by underscores, so "A_B_C" gives the choices A, B and
        // C; a string with no underscore gives one choice.
        selectsection = getsection1.split("_");

        for (int j = 0; j < selectsection.length; j++) {
            getsectionname.add(selectsection[j]);
        }
    }

    /**
     * Holds a reference to the activity's arrayList rather than a copy, so the rows come from
     * whatever that list contains when getView runs.
     */
    class CustomAdapter extends BaseAdapter {

        List<TimeTableModel> arrayList;
        LayoutInflater inflater;
        public CustomAdapter(Context applicationContext, List<TimeTableModel> arrayList) {
            this.arrayList = arrayList;
            inflater = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem returns the position itself rather than the model, and getItemId returns the
            // same position.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view passed in is never reused.
            view= inflater.inflate(R.layout.get_time_table_list,null,false);
            TextView subjectname=view.findViewById(R.id.getdaysubjectname);
            TextView teachername=view.findViewById(R.id.getsubjectteachername);
            TextView starttime=view.findViewById(R.id.getstarttime);


            Log.e("getView: ", arrayList.get(i).getSubjectname());
            subjectname.setText("Subject."+"-"+arrayList.get(i).getSubjectname());
            // The teacher line also carries the start and end times on extra lines, so the start
            // time appears both here and in the line below.
            teachername.setText("Teacher" + "-" + arrayList.get(i).getTeachername() + "\nStartTime" + "-" + arrayList.get(i).getStarttime() + "\nEndTime" + "-" + arrayList.get(i).getEndtime());
            starttime.setText("StartTime" + "-" + arrayList.get(i).getStarttime());
            Log.e("gettiming: ", arrayList.get(i).getStarttime());


            return view;
        }
    }
}
