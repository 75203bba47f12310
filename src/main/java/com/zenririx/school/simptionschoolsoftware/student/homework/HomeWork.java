/*
 * Shows a student's homework on an Android screen. onCreate reads the stored student and school
 * details from two Session objects, builds a date window from two days before today up to today,
 * and calls getData. getData fetches the homework list with a GET request, caches each entry in
 * SDatabase by s_no, and fills listView through CustomAdapter. Picking a date writes it into the
 * date label, and get_date_wise_homework then posts it with the class filters to fill listview3
 * through HomeWorkAdapter. When no network was found at start, the lists are filled from the local
 * database instead.
 */
package com.zenririx.school.simptionschoolsoftware.student.homework;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeWork extends AppCompatActivity {
    Session session;
    SharedPreferences sharedPreferences;
    ListView listView,listView2,listview3;
    /**
     * Student filters read from the session in onCreate. A missing shift, medium, group or stream
     * is replaced by an empty string, so each can be sent as a request parameter or URL part.
     */
    String roll1,section,class1,shift,medium,group,stream;
    SDatabase db;
    /**
     * School details from the teacher-side Session. getdbname picks the URL branch in getData and
     * is sent as userdatabasename in both requests.
     */
    String getservername,getdbname,getsessionname;
    TextView class2,section1,moredata,date;
    Toolbar toolbar;
    /**
     * Each adapter's getView overwrites pdf and homework with the row it draws last. currentdates
     * and startdate are dd-MM-yyyy strings that bound the offline query. mDay11 holds the picked
     * date without zero padding.
     */
    String pdf,homework,currentdates,startdate,mDay11;
    LinearLayout showAll;
    /**
     * Appended to the URL as plain text, so the first request carries "allData=null" until
     * show-all sets it to "AllDATA".
     */
    String allData=null;
    int datalength=3;
    ProgressBar progressBar;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    int mDay1,mYear1,mMonth1;
    /**
     * arrayList2 backs listView and is cleared before each fetch, so show-all replaces the rows
     * instead of appending to them. arrayList3 holds date-wise rows and is cleared at the start of
     * each date request.
     */
    ArrayList<HomeworkModel>arrayList2;
    ArrayList<HomeworkDateWiseModel> arrayList3;
    DatePickerDialog datePickerDialog;
    int startday;
    /**
     * Sampled once in onCreate and never refreshed, so show-all and getData choose between online
     * and offline by the state when the screen opened.
     */
    boolean checkinternet;
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work);
        listView=findViewById(R.id.listview);
        listView2=findViewById(R.id.listview2);
        listview3 =findViewById(R.id.listview3);
        progressBar=findViewById(R.id.progressbar);
        showAll=findViewById(R.id.showall);
        toolbar=findViewById(R.id.toolbar);
        arrayList2=new ArrayList<>();
        arrayList3=new ArrayList<>();
        requestAppPermissions();
        toolbar.setTitle("Homework");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             finish();
            }
        });
        // The session name stored in shared preferences selects which Session's student data is
        // read.
        sharedPreferences = Sharedpreference.with(HomeWork.this).getSharedPreferences();
        session = new Session(HomeWork.this,sharedPreferences.getString("sessionname",""));
        HashMap<String,String>student = session.getstudentData();
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(HomeWork.this);
        HashMap<String, String> user2 = session1.getallschoolappdetail();
         getservername = user2.get("servername");
         getdbname = user2.get("dbname");
         getsessionname=user2.get("allsessionname");
        roll1 = student.get("key_roll");
        section = student.get("key_section");
        class1 = student.get("key_class");
        shift=student.get("shift");
        medium=student.get("medium");
        group=student.get("group");
        stream=student.get("stream");
        if (shift==null){
            shift="";
        }
        if (medium==null){
            medium="";
        }
        if (group==null){
            group="";
        }
        if (stream==null){
            stream="";
        }
        Log.e("groupstream: ",group+"   "+stream);
        // The local homework cache is opened per roll number.
        db= new SDatabase(HomeWork.this,roll1);
        class2=findViewById(R.id.class1);
        section1=findViewById(R.id.section);
        moredata=findViewById(R.id.More);
        date=findViewById(R.id.hwdate);
        class2.setText(class1);
        section1.setText(section);
        checkinternet =isNetworkConnected();
        // Gives a day-month-year string with two-digit day and month. It is split and parsed below
        // to get the day, month and year numbers.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
         currentdates = sdf.format(new Date());
        String[] todayparts=currentdates.split("-");
        int day=Integer.parseInt(todayparts[0]);
        int month=Integer.parseInt(todayparts[1]);
        int year=Integer.parseInt(todayparts[2]);
         // The lower bound of the offline range is today's day number minus two, but not below
         // the first day, with the same month and year as today.
         startday=Math.max(day-2,1);
        listView2.setVisibility(View.GONE);
        // Months 1 to 9 get a leading zero so startdate matches the two-digit month in
        // currentdates.
        if(month<=9) {
            // With day 2 of month 7, startday is 1 and startdate is "01-07-" followed by the year.
            // On day 1 startday is also 1, so the offline range covers only today.
            startdate = (startday<=9?"0":"") + startday + "-0" + month + "-" + year;
        }else {
            startdate = (startday<=9?"0":"") + startday + "-" + month + "-" + year;
        }
        // Empties the list before the first fetch so getData starts from no rows.
        arrayList2.clear();
        getData();

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate();
            }
        });
        // When online, this clears the list, sets the allData flag and fetches again. When
        // offline, it hides listView and shows the whole cache in listView2, not just the
        // startdate window.
        showAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkinternet){
                    arrayList2.clear();
                datalength=0;
                allData="AllDATA";
                    getData();
                }else {
                    listView.setVisibility(View.GONE);
                    List<HomeworkModel> offlineHomework = db.getAllHomework();
                    CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), offlineHomework);
                    listView2.setAdapter(customAdapter);
                    listView2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Posts the picked date with the class, section, shift, medium, group, stream and database
     * name as form fields, reads the "homework" array into arrayList3 and shows listview3. The
     * other two lists are hidden first so only the date-wise results are visible.
     */
    private void get_date_wise_homework() {

        final ProgressDialog progressDialog=new ProgressDialog(HomeWork.this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        listView.setVisibility(View.GONE);
        listView2.setVisibility(View.GONE);
        arrayList3.clear();
        String url=getString(R.string.new_student_baseurl)+getString(R.string.studenthomework);
        String new_url=url+"show_date_wise_homework.php";
        Log.e("get_date_wise: ",new_url);
        StringRequest stringRequest=new StringRequest(Request.Method.POST, new_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String responce) {
                Log.e("onResponse: ",responce.toString());
                try {
                    JSONObject jsonObject=new JSONObject(responce);
                    // status is compared as the string "1". Any other value closes the dialog and
                    // shows a "No Data Available" toast.
                    if(jsonObject.getString("status").equalsIgnoreCase("1")){
                        JSONArray jsonArray=jsonObject.getJSONArray("homework");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject1=jsonArray.getJSONObject(i);
                            HomeworkDateWiseModel homeworkDateWiseModel=new HomeworkDateWiseModel();
                            homeworkDateWiseModel.setDate(jsonObject1.getString("homework_date"));
                            homeworkDateWiseModel.setHomework(jsonObject1.getString("homework_remark"));
                            homeworkDateWiseModel.setS_no(jsonObject1.getString("s_no"));
                            // The subject comes from the blank_field_2 key, the same key getData
                            // reads.
                            homeworkDateWiseModel.setSubject(jsonObject1.getString("blank_field_2"));
                            Log.e("onResponse: ",jsonObject1.getString("homework_date"));
                            arrayList3.add(homeworkDateWiseModel);

                            // The adapter is rebuilt and the dialog cancelled on every pass. After
                            // the loop, listview3 shows every entry parsed so far.
                            HomeWorkAdapter adapter=new HomeWorkAdapter(getApplicationContext(),arrayList3);
                            listview3.setAdapter(adapter);
                            listview3.setVisibility(View.VISIBLE);
                            progressDialog.cancel();
                        }
                    }else {
                        progressDialog.cancel();
                        Toast.makeText(HomeWork.this, "No Data Available", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try block, so the dialog is also closed when parsing threw.
                progressDialog.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.cancel();
                Toast.makeText(HomeWork.this, volleyError.toString(), Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params= new HashMap<>();
                params.put("userdatabasename",getdbname);
                // The date is read from the label when the request is sent, so it is the text
                // onDateSet has just written.
                params.put("homework_date",date.getText().toString());
                params.put("homework_section",section);
                params.put("homework_class",class1);
                params.put("shift",shift);
                params.put("medium",medium);
                params.put("group",group);
                params.put("stream",stream);
                return params;
            }
        };
        getRequestQueue().add(stringRequest);
    }

    private void getDate() {
        // The picker opens on today's date. Calendar.MONTH is zero-based, matching what
        // DatePickerDialog expects.
        Calendar calendar=Calendar.getInstance();
        mYear1=calendar.get(Calendar.YEAR);
        mMonth1=calendar.get(Calendar.MONTH);
        mDay1=calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog=new DatePickerDialog(HomeWork.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                String mon=String.valueOf(i1);
                String mon10="10";
                String mon11="11";
                Log.e("onDateSet: ",String.valueOf(i1));

                // i1 is zero-based: 9, 10 and 11 are the two-digit months
                if (mon.equalsIgnoreCase(mon10) || mon.equalsIgnoreCase(mon11) || mon.equalsIgnoreCase("9")){
                    // For example, day 5 with i1 equal to 10 gives "05-11-" followed by the year.
                    // The month needs no padding in this branch.
                    if(i2<=9){
                        date.setText("0"+i2+"-"+(i1+1)+"-"+i);
                    }else {
                        date.setText(""+i2+"-"+(i1+1)+"-"+i);
                    }

                }else {
                    String mon09="0"+String.valueOf(i1);
                    if(i2<=9) {
                        date.setText("0" + i2 + "-0" + (i1 + 1) + "-" + i);
                    }else {
                        date.setText("" + i2 + "-0" + (i1 + 1) + "-" + i);
                    }
                }
                // Must run after setText, because getParams reads the date from the label.
                get_date_wise_homework();

                // The same date without padding. Day 5 with i1 equal to 10 gives "5-11-" followed
                // by the year.
                mDay11=i2+"-"+(i1+1)+"-"+i;

            }
        },mYear1,mMonth1,mDay1);

        datePickerDialog.show();
    }

    /**
     * Returns true whenever any active network is reported. Unlike the adapters, it does not check
     * isConnectedOrConnecting.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * Loads homework for the student's class, section, medium, group, stream, shift and session.
     * Each entry goes into arrayList2 and is cached locally. When offline, the cached range from
     * startdate to currentdates is shown instead.
     */
    private void getData() {
        ProgressDialog progressDialog=new ProgressDialog(HomeWork.this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        String url;
        // The database name is compared, ignoring case, with one fixed name. A match sends a fixed
        // nameid value; otherwise nameid is sent empty. The rest of the URL is the same in both
        // branches.
        if (getdbname.equalsIgnoreCase("simpthqt_demo")){
            String url1=getString(R.string.new_student_baseurl)+getString(R.string.studenthomework);
             // The filter values and session name are Uri-encoded. allData and getdbname are
             // appended without encoding.
             url=url1+ getString(R.string.homework_url)+"class="+Uri.encode(class1)+"&&medium="+Uri.encode(medium)+"&&group="+Uri.encode(group)+"&&stream="+Uri.encode(stream)+"&&shift="+Uri.encode(shift)+"&&section="+Uri.encode(section)+"&&allData="+allData+"&&session_value="+Uri.encode(getsessionname)+"&userdatabasename="+getdbname+"&nameid="+"simptiondemo";
        }else {
            String url3=getString(R.string.new_student_baseurl)+getString(R.string.studenthomework);
             url=url3+getString(R.string.homework_url)+"class="+Uri.encode(class1)+"&&medium="+Uri.encode(medium)+"&&group="+Uri.encode(group)+"&&stream="+Uri.encode(stream)+"&&shift="+Uri.encode(shift)+"&&section="+Uri.encode(section)+"&&allData="+allData+"&&session_value="+Uri.encode(getsessionname)+"&userdatabasename="+getdbname+"&nameid="+"";
        }
        Log.e("homeworkurl: ",url);
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("homeworkresponce: ",response.toString());
                // On a reply, the dialog closes, the progress bar hides and both lists become
                // visible before any parsing.
                progressDialog.cancel();
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                 listView2.setVisibility(View.VISIBLE);
                try {
                    final JSONArray payments = response.getJSONArray("homeworks");
                    // entries are read newest first, from the end of the array
                    int index=payments.length()-1;
                for (int i = 0;i<payments.length();i++){
                        // Reads at index, not at i. With five entries, indexes 4, 3, 2, 1 and 0 are
                        // read in that order.
                        JSONObject jsonObject = payments.getJSONObject(index);
                        HomeworkModel homeworkModel=new HomeworkModel();
                        homeworkModel.setDate(jsonObject.getString("homework_date"));
                        homeworkModel.setHomework(jsonObject.getString("homework"));
                        homeworkModel.setSection(jsonObject.getString("homework_section"));
                        homeworkModel.setCl(jsonObject.getString("homework_class"));
                        homeworkModel.setS_no(jsonObject.getString("s_no"));
                        homeworkModel.setPdf(jsonObject.getString("blank_field_1"));
                        homeworkModel.setRemark(jsonObject.getString("homework_remark"));
                        homeworkModel.setSubject(jsonObject.getString("blank_field_2"));

                        // The same fields are read again as separate strings to build the cache
                        // row with the seven-argument constructor. The subject is not among them.
                        final String class2=jsonObject.getString("homework_class");
                        final String section= jsonObject.getString("homework_section");
                        String date1=jsonObject.getString("homework_date");
                        String homework1=jsonObject.getString("homework");
                        String s_no=jsonObject.getString("s_no");
                        String pdf=jsonObject.getString("blank_field_1");
                        String remark=jsonObject.getString("homework_remark");
                    arrayList2.add(homeworkModel);
                    // getId3 looks up the cache by s_no, so fetching the same entry again adds no
                    // duplicate row.
                    if (!db.getId3(new HomeworkModel(s_no))) {
                        db.addHomework(new HomeworkModel(s_no,date1, homework1, class2, section, pdf,remark));
                    }

                        // The adapter is rebuilt after each entry, so the list grows as entries
                        // are parsed.
                        CustomAdapter responseAdapter = new CustomAdapter(getApplicationContext(), arrayList2);
                        listView.setAdapter(responseAdapter);

                        // Moves the read position one entry toward the front of the array.
                        index--;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the dialog is closed; the progress bar and list visibility stay as they
                // were.
                progressDialog.cancel();
            }
        });
        // The request is queued even when offline. The offline branch below runs at once and does
        // not wait for the reply.
        getRequestQueue().add(jsonObjectRequest);
        if (!checkinternet){
            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView2.setVisibility(View.VISIBLE);
            // Shows cached homework between startdate and currentdates, the two strings built in
            // onCreate.
            List<HomeworkModel> offlineHomework = db.getAllHomework(startdate, currentdates);
            CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), offlineHomework);
            listView.setAdapter(customAdapter);
        }


    }

    /**
     * One queue per activity instance, created on the first request.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers when the screen is destroyed. The check covers a screen
        // that never sent a request.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void requestAppPermissions() {

        // On API 23 and later, only when read storage is not granted, this asks for six
        // permissions at once. The request code is the 0 or 1 from hasWritePermissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = (ContextCompat.checkSelfPermission(getBaseContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            if (!hasPermission) {
                ActivityCompat.requestPermissions(HomeWork.this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.INTERNET}, hasWritePermissions(
                ));
            }
        }
    }

    private boolean hasReadPermissions() {

        return (ContextCompat.checkSelfPermission(getBaseContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns 1 when write storage is granted and 0 otherwise.
     */
    private int hasWritePermissions() {
        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return 1;
        else
            return 0;
    }

    @Override
    public void onBackPressed() {
        Intent intent1 = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent1);
        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_left);
    }

    /**
     * Binds HomeworkDateWiseModel rows to the getdatewisehomework layout for listview3. Tapping a
     * row opens HomeworkComplete with the homework text and s_no, but no pdf.
     */
    class HomeWorkAdapter extends BaseAdapter {
        Context context;
        List<HomeworkDateWiseModel> arrayList;
        LayoutInflater layoutInflater;

        public HomeWorkAdapter(Context applicationContext, List<HomeworkDateWiseModel> arrayList) {
            this.context = applicationContext;
            this.arrayList = arrayList;
            this.layoutInflater = LayoutInflater.from(applicationContext);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            // A fresh row view is inflated on every call; the passed convertView is not reused.
            convertView = layoutInflater.inflate(R.layout.getdatewisehomework, null,false);
            final TextView datesd=convertView.findViewById(R.id.date);
            final ImageView cut=convertView.findViewById(R.id.cut);
            final LinearLayout homework_layout=convertView.findViewById(R.id.homework_layout4);
            final TextView remark=convertView.findViewById(R.id.remark);
            TextView datesubject=convertView.findViewById(R.id.datesubject);
            datesubject.setText("subject: "+arrayList.get(i).getSubject());
            // Rewrites the activity's class and section labels each time a row is drawn.
            class2.setText(class1);
            section1.setText(section);
            // The cut icon is hidden. Its listener below deletes the cached row with this entry's
            // s_no.
            cut.setVisibility(View.GONE);
            datesd.setText(arrayList.get(i).getDate());
            Log.e("getView: ",datesd.toString());
            // Rows in this list show the homework text in the remark view.
            homework = arrayList.get(i).getHomework();
            remark.setText(arrayList.get(i).getHomework());
            final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            final boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            cut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Deletes from the cache by s_no only, using the one-argument constructor. The
                    // list on screen is not refreshed.
                    HomeworkModel homeworkModel2 = new HomeworkModel(arrayList.get(i).getS_no());
                    db.deleteHomework(homeworkModel2);
                }
            });
            homework_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(HomeWork.this, HomeworkComplete.class);
                    intent.putExtra("homework",arrayList.get(i).getHomework());
                    intent.putExtra("s_no",arrayList.get(i).getS_no());
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_left);
                }
            });
            return convertView;
        }
    }

    /**
     * Binds HomeworkModel rows, from the server or from the cache, to the homework_layout rows in
     * listView and listView2. Tapping a row passes the homework text, pdf and s_no to
     * HomeworkComplete.
     */
    class CustomAdapter extends BaseAdapter {
        Context context;
        List<HomeworkModel> arrayList;
        LayoutInflater layoutInflater;

        public CustomAdapter(Context applicationContext, List<HomeworkModel> arrayList) {
            this.context = applicationContext;
            this.arrayList = arrayList;
            this.layoutInflater = LayoutInflater.from(applicationContext);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            convertView = layoutInflater.inflate(R.layout.homework_layout, null,false);
            final TextView datesd=convertView.findViewById(R.id.date);
            final ImageView cut=convertView.findViewById(R.id.cut);
            final LinearLayout homework_layout=convertView.findViewById(R.id.homework_layout4);
            final TextView remark=convertView.findViewById(R.id.remark);
            TextView subject=convertView.findViewById(R.id.subject);
            subject.setText("Subject:  "+arrayList.get(i).getSubject());
            class2.setText(class1);
            section1.setText(section);
            cut.setVisibility(View.GONE);
            datesd.setText(arrayList.get(i).getDate());
            // Overwrites the activity's homework and pdf fields, so they hold the values of the
            // row drawn last.
            homework = arrayList.get(i).getHomework();
             pdf=arrayList.get(i).getPdf();
            // This adapter shows the remark field, while the date-wise adapter shows the homework
            // text.
            remark.setText(arrayList.get(i).getRemark());
            final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
             final boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            cut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                        // Deletes the cached row with this s_no. The adapter's list is left
                        // unchanged.
                        HomeworkModel homeworkModel2 = new HomeworkModel(arrayList.get(i).getS_no());
                        db.deleteHomework(homeworkModel2);
                }
            });
            homework_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the pdf value read from blank_field_1 along with the homework text
                    // and s_no.
                    Intent intent = new Intent(HomeWork.this, HomeworkComplete.class);
                    intent.putExtra("homework",arrayList.get(i).getHomework());
                    intent.putExtra("pdf",arrayList.get(i).getPdf());
                    intent.putExtra("s_no", arrayList.get(i).getS_no());
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_left);
                }
            });
            return convertView;
        }
    }
}
