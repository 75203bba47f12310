/*
 * Lists the leave applications sent to the signed-in faculty member and lets them view an attached
 * image, change dates, and approve or reject each one. onCreate reads the database name and the
 * faculty email and name from Session. getLeaveName then posts these to the server and turns each
 * returned row into a LeaveStudentModel in arrayList, which CustomAdapter shows. Each row's
 * buttons recount the days from the row's dates and post the row's serial number, roll number,
 * class and dates to leave_approval.php as "approved" or "Not approved". Picker state, parsed
 * dates and the day count are activity fields that all rows share, so the row touched last
 * overwrites them.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.leaveraproval;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveApproval extends AppCompatActivity {
    /**
     * Rows in the order the server sent them; the adapter holds this same list, so setTotal_days
     * calls made from a row change what the adapter shows when it rebuilds that row.
     */
    ArrayList<LeaveStudentModel> arrayList;
    ArrayList<String> facultyArrayList;
    Toolbar toolbar;
    Session session;
    TextView approved_by;
    /**
     * Static, so they are shared across instances; the request getParams methods read them on
     * Volley's thread when each request is sent.
     */
    static String userdatabasename,facultyemail,facultyname;
    String domain,urlname,msg="";
    AlertDialog alertDialog;
    SharedPreferences sharedPreferences;
    ListView listview;
    /**
     * Today's date, used as the from-date picker's first selection; refilled on every from-date
     * click.
     */
    int mYear2,mMonth2, mDay2;
    /**
     * Day of month of the last date picked in either picker.
     */
    int day2;
    /**
     * Set by the from-date picker as day/month/year with no zero padding, so picking 7 March gives
     * "7/3/" followed by the year.
     */
    String mDay3;
    String mDay4;
    /**
     * Today as yyyy-MM-dd, computed once in onCreate and sent as last_updated_date. It keeps that
     * day if the activity stays open past midnight.
     */
    String getcurrentDate;

    /**
     * Parses the year-month-day dates a row shows, from the server or from the pickers. Both
     * dates get the same time suffix, so only the day part affects their difference.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d hh:mm:ss");
    /**
     * From and to dates of the row whose approve or reject button was pressed last; both are
     * parsed with simpleDateFormat, whose single-letter M and d accept both "3" and "03".
     */
    Date date3;
    Date date4;
    /**
     * Inclusive day count of the last button press, written into that row's total_days view.
     */
    long elapsedDays1;
    /**
     * Today's date, used as the to-date picker's first selection; refilled on every to-date click.
     */
    int mYear3,mMonth3, mDay5;
    /**
     * One dialog field reused by both pickers; each click replaces the previous dialog.
     */
    DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity_leave_approval);
        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        // Falls back to an empty string when no domain was stored.
        domain = sharedPreferences.getString("domain","");
        arrayList= new ArrayList<>();
        facultyArrayList= new ArrayList<>();

        // Today's date, fixed here and sent later with every approval.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        getcurrentDate = sdf.format(calendar.getTime());
        toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle("Leave Approval");
         session=new Session(LeaveApproval.this);
        HashMap<String,String> urlpath=session.getData();
        urlname =urlpath.get("urlname");
        HashMap<String,String> databasename=session.getDatabaseName();
        // The database name goes with every request so the server can choose the school's data.
        userdatabasename =databasename.get("userrightsdbname");
        listview= findViewById(R.id.listview);

        HashMap<String,String> emailnameid=session.getData();
        facultyemail =emailnameid.get("Facultymail");
        facultyname=emailnameid.get("Facultyname");
        Log.e("facultyname=>>",facultyname);
        // The request reads facultyemail in getParams, on Volley's thread as it sends, so it is
        // started once facultyemail is set.
        getLeaveName();
    }

    /**
     * Posts userdatabasename and faculty_email to get_leave_student_name.php while a progress
     * dialog is shown. If "result" is ok, each element of "leave_student" becomes one
     * LeaveStudentModel appended to arrayList. Any other result shows a toast and opens
     * TeacherMainActivity2. arrayList is never cleared, so a second call would list every row
     * twice.
     */
    private void getLeaveName()
    {
        String facultyleavestudentadapter = "get_leave_student_name.php";

        String urlpath = "https://"+getResources().getString(R.string.newteacherbaseurl)+getString(R.string.teacherleaveApproval)+facultyleavestudentadapter;
        Log.e("url===>>>", urlpath);

        final ProgressDialog progressDialog = new ProgressDialog(LeaveApproval.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlpath, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    Log.e("onResponse: ", response.toString());
                    // A missing "result" key throws JSONException; the catch only prints it, and
                    // the dialog is closed after the try.
                    if (jsonObject.getString("result").equalsIgnoreCase("ok"))
                    {
                        JSONArray result = jsonObject.getJSONArray("leave_student");
                        // An empty array adds no rows and sets no adapter, so the list stays
                        // blank. A missing field in any element throws and ends the loop, but rows
                        // added before it are already shown.
                        for (int i = 0; i < result.length(); i++)
                        {
                            JSONObject object = result.getJSONObject(i);
                            LeaveStudentModel model = new LeaveStudentModel();
                            // Every field is read as a string, so server numbers such as the
                            // serial number and total days are kept as text.
                            model.setS_no(object.getString("s_no"));
                            model.setStu_name(object.getString("student_name"));
                            model.setApplaction_status(object.getString("update_status"));
                            model.setStu_class(object.getString("student_class"));
                            model.setStu_roll_no(object.getString("student_roll_no"));
                            model.setFrom_date(object.getString("leave_from_date"));
                            model.setTo_date(object.getString("leave_to_date"));
                            model.setTotal_days(object.getString("leave_total_day"));
                            model.setLeave_region(object.getString("leave_reason"));
                            arrayList.add(model);
                          // A new adapter is attached after each row. It wraps the same growing
                          // list, so the one attached after the last row shows all rows.
                          CustomAdapter customAdapter=new CustomAdapter(getApplicationContext(),arrayList);
                          listview.setAdapter(customAdapter);

                        }
                    }
                    else
                        {
                        // Closed here before leaving; the isShowing check after the try then skips
                        // a second cancel.
                        progressDialog.cancel();
                        Toast.makeText(LeaveApproval.this, "No data available", Toast.LENGTH_SHORT).show();
                        // finish is never called, so this activity stays on the back stack under
                        // the main screen.
                        Intent intent=new Intent(LeaveApproval.this,TeacherMainActivity2.class);
                        startActivity(intent);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }

                // Reached after a good response and after a JSON failure alike, so the dialog
                // never stays open once a response arrives.
                if(progressDialog.isShowing()){
                    progressDialog.cancel();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors only close the dialog; no message is shown and the list
                // stays empty.
                if(progressDialog.isShowing()){
                    progressDialog.cancel();
                }
            }

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Volley calls this when it builds the POST body, so the static values are read at
                // send time.
                HashMap<String, String> hashMap = new HashMap<>();
                Log.e("getParams: ", userdatabasename);
                hashMap.put("userdatabasename", userdatabasename);
                hashMap.put("faculty_email", facultyemail);
                return hashMap;
            }
        };
        // A new request queue is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(LeaveApproval.this);
        requestQueue.add(stringRequest);
    }




    /**
     * Binds one LeaveStudentModel to each row and attaches the row's handlers. Picked dates are
     * kept only in the row's views, so a row rebuilt while scrolling shows the model's dates
     * again. The "0" total reset by a from-date click survives a rebuild because it is also
     * written into the model.
     */
    class CustomAdapter extends BaseAdapter
{
    Context context;
    LayoutInflater layoutInflater;
    ArrayList<LeaveStudentModel> arrayList;

    public CustomAdapter(Context context, ArrayList<LeaveStudentModel> arrayList) {
        this.context = context;
        // Keeps the caller's list itself, so rows added to it later count in getCount.
        this.arrayList = arrayList;
        layoutInflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the model; callers index arrayList directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is ignored, so each bind
        // creates new views and new listeners.
        View view1=layoutInflater.inflate(R.layout.teacher_leave_layout,null,false);
        final CircleImageView show_image=view1.findViewById(R.id.leave_app_image);
        final TextView status=view1.findViewById(R.id.leavestatus);
        ImageView image=view1.findViewById(R.id.leave_app_image);
        final TextView stuname=view1.findViewById(R.id.stu_name);
        final TextView stu_roll_no=view1.findViewById(R.id.stu_roll_no);

        final TextView from_date=view1.findViewById(R.id.from_date);
        final TextView to_date=view1.findViewById(R.id.to_date);
        final TextView total_days=view1.findViewById(R.id.total_days);
        final Button approve=view1.findViewById(R.id.approved);

        final Button notapproved=view1.findViewById(R.id.not_approved);
        LinearLayout fromdate_layout=view1.findViewById(R.id.from_date_layout);
        LinearLayout todate_layout=view1.findViewById(R.id.to_date_layout);
        final EditText leave_region=view1.findViewById(R.id.leaveregion);
        stuname.setText(arrayList.get(position).getStu_name());
        stu_roll_no.setText(arrayList.get(position).getStu_roll_no());

        from_date.setText(arrayList.get(position).getFrom_date());
        to_date.setText(arrayList.get(position).getTo_date());
        total_days.setText(arrayList.get(position).getTotal_days());
        total_days.setText(arrayList.get(position).getTotal_days());

        leave_region.setText("Leave Reason: "+arrayList.get(position).getLeave_region());
        status.setText(arrayList.get(position).getApplaction_status());
        // Posts userdatabasename and this row's s_no to get_image_blob.php. For each returned
        // element, an empty blob shows a toast; otherwise the blob is decoded and shown in a
        // zoomable dialog. Several elements open several dialogs, and a result other than ok only
        // closes the progress dialog.
        show_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String immage = "get_image_blob.php";

                String urlpath = "https://" + getResources().getString(R.string.newteacherbaseurl) + getString(R.string.teacherleaveApproval) + immage;
                Log.e("onClick: ", urlpath);

                final ProgressDialog progressDialog = new ProgressDialog(LeaveApproval.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();

                StringRequest stringRequest = new StringRequest(Request.Method.POST, urlpath, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            Log.e("onResponse: ", response.toString());
                            if (jsonObject.getString("result").equalsIgnoreCase("ok")) {

                                JSONArray result = jsonObject.getJSONArray("leave_student");
                                for (int i = 0; i < result.length(); i++) {

                                    JSONObject object = result.getJSONObject(i);

                                    String image_blob=object.getString("application_blob_image");
                                    if (image_blob.equalsIgnoreCase("")){
                                        Toast.makeText(LeaveApproval.this, "No Image Available", Toast.LENGTH_SHORT).show();
                                    }else
                                        {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(LeaveApproval.this);
                                        // Reuses ImageShow's layout only for its PhotoView; the
                                        // dialog fills it with a decoded bitmap instead of a URL.
                                        View inflatedView = getLayoutInflater().inflate(R.layout.teacher_activity_image_show, null);
                                        PhotoView uploadimage = inflatedView.findViewById(R.id.showiamge);
                                        // The image arrives as a Base64-encoded blob
                                        byte[] imageAsBytes = Base64.decode(image_blob.getBytes(), Base64.DEFAULT);
                                        // decodeByteArray returns null for bytes it cannot decode,
                                        // and a null bitmap leaves the dialog without an image.
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                        uploadimage.setImageBitmap(bitmap);

                                        builder.setView(inflatedView);

                                        builder.create().show();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        HashMap<String, String> hashMap = new HashMap<>();
                        // position is captured when the row is bound, so the s_no sent is the one
                        // for this row.
                        Log.e("getParams: ", userdatabasename + "    " + arrayList.get(position).getS_no());
                        hashMap.put("userdatabasename", userdatabasename);
                        hashMap.put("s_no", arrayList.get(position).getS_no());
                        return hashMap;
                    }
                };
                RequestQueue requestQueue = Volley.newRequestQueue(LeaveApproval.this);
                requestQueue.add(stringRequest);

            }
        });

        // Opens a picker preset to today, not to the row's date. Picking writes year-M-d with no
        // zero padding, so 7 March shows as the year followed by "-3-7".
        fromdate_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mYear2 = c.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, and onDateSet passes months the same way, hence
                // the +1 when the text is built.
                mMonth2 = c.get(Calendar.MONTH);
                mDay2 = c.get(Calendar.DAY_OF_MONTH);


                datePickerDialog = new DatePickerDialog(LeaveApproval.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                from_date.setText(year + "-"
                                        + (monthOfYear + 1) + "-" + dayOfMonth);

                                day2=dayOfMonth;

                                int mMonthNew=monthOfYear+1;
                                mDay3=dayOfMonth+"/"+mMonthNew+"/"+year;
                            }
                        }, mYear2, mMonth2, mDay2);


                // The total is reset in the model and the view as soon as the picker opens, even
                // if the user cancels it; approve and reject recount it before sending.
                arrayList.get(position).setTotal_days("0");
                total_days.setText("0");
                datePickerDialog.show();
            }
        });



        // Same as the from-date picker, but it leaves the day total unchanged until a button is
        // pressed.
        todate_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mYear3 = c.get(Calendar.YEAR);
                mMonth3 = c.get(Calendar.MONTH);
                mDay5 = c.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(LeaveApproval.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Same year-M-d format as the from-date text, so both parse with
                                // simpleDateFormat.
                                to_date.setText(year + "-"
                                        + (monthOfYear + 1) + "-" + dayOfMonth);

                                day2=dayOfMonth;


                                int mMonthNew=monthOfYear+1;
                                // Built in the same day/month/year order as mDay3.
                                mDay4=dayOfMonth+"/"+mMonthNew+"/"+year;

                            }
                        }, mYear3, mMonth3, mDay5);
                datePickerDialog.show();
            }
        });
        // Recounts the days from this row's date texts, then posts the row to leave_approval.php
        // with status "Not approved".
        notapproved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    // The days are counted from the dates this row shows, picked or not.
                    date3=simpleDateFormat.parse(from_date.getText()+" 12:00:00");
                    date4=simpleDateFormat.parse(to_date.getText()+" 12:00:00");
                    // Example: 3-7 and 3-9 differ by two days of milliseconds, so total_days
                    // becomes 3. The same day twice gives 1, and a to-date one day before the
                    // from-date gives 0.
                    long difference = date4.getTime() - date3.getTime();
                    // Inclusive number of days between the two dates
                    elapsedDays1 = difference / (24 * 60 * 60 * 1000)+1;
                    total_days.setText(String.valueOf(elapsedDays1));
                }
                catch (ParseException e)
                {
                    // If a date text does not parse, total_days keeps its current text, for
                    // example the "0" set by a from-date click, and the request is still sent.
                    e.printStackTrace();
                }

                String leave_approval = "leave_approval.php";
                String url_path = "https://" + getResources().getString(R.string.newteacherbaseurl) + getString(R.string.teacherleaveApproval) + leave_approval;
                msg = approve.getText().toString();

                // On ok it shows a toast and opens TeacherMainActivity2; any other result only
                // shows a toast.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url_path, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response====>>>", response);
                        try {
                            JSONObject jsonObjectt = new JSONObject(response);
                            String categories = jsonObjectt.getString("result");
                            if (categories.equalsIgnoreCase("ok")) {
                                Toast.makeText(getApplicationContext(), "Your Approval Has-been Send.", Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(LeaveApproval.this, TeacherMainActivity2.class);
                                startActivity(intent);

                            } else {
                                Toast.makeText(getApplicationContext(), "Something wrong.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every network or HTTP error lands here. It starts a new LeaveApproval,
                        // which reloads the list from the server, on top of this one.
                        Toast.makeText(getApplicationContext(), "Please Select Approved By Field.", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(LeaveApproval.this, LeaveApproval.class);
                        startActivity(intent);
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("student_roll_no", arrayList.get(position).getStu_roll_no());
                        params.put("approved_by", facultyname);
                        params.put("update_status", "Not approved");
                        // Date and total values are read from the row's views when the request is
                        // sent, after the recount above.
                        params.put("from_date", from_date.getText().toString());
                        params.put("to_date", to_date.getText().toString());
                        params.put("total_days", total_days.getText().toString());
                        params.put("s_no", arrayList.get(position).getS_no());
                        Log.e("s_no",arrayList.get(position).getS_no());

                        params.put("stu_class", arrayList.get(position).getStu_class());
                        // The local name session hides the field, so the field is reached through
                        // LeaveApproval.this.
                        String session = LeaveApproval.this.session.getpennel().get("defualt_session");
                        params.put("session_value", session);

                        params.put("last_updated_date", getcurrentDate);
                        params.put("userdatabasename", userdatabasename);
                        return params;
                    }
                };
                // context is the application context the adapter was built with; a new queue is
                // created for each click.
                RequestQueue requestQueue = Volley.newRequestQueue(context);
                requestQueue.add(stringRequest);

            }
        });
        // Same recount and request as the reject button, except that the status sent is "approved"
        // and each parameter is logged.
        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    date3 = simpleDateFormat.parse(from_date.getText()+ " 12:00:00");
                    date4 = simpleDateFormat.parse(to_date.getText() + " 12:00:00");
                    long difference = date4.getTime() - date3.getTime();
                    // Inclusive number of days between the two dates
                    elapsedDays1 = difference / (24 * 60 * 60 * 1000)+1;
                    total_days.setText(String.valueOf(elapsedDays1));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                        String leave_approval = "leave_approval.php";
                        String url_path = "https://" + getResources().getString(R.string.newteacherbaseurl) + getString(R.string.teacherleaveApproval) + leave_approval;
                        msg = approve.getText().toString();
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_path, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("response====>>>", response);
                                try {
                                    JSONObject jsonObjectt = new JSONObject(response);
                                    String categories = jsonObjectt.getString("result");
                                    if (categories.equalsIgnoreCase("ok")) {
                                        Toast.makeText(getApplicationContext(), "Your Approval Has-been Send.", Toast.LENGTH_SHORT).show();

                                        Intent intent = new Intent(LeaveApproval.this, TeacherMainActivity2.class);
                                        startActivity(intent);

                                    } else {
                                        Toast.makeText(getApplicationContext(), "Something wrong.", Toast.LENGTH_SHORT).show();

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(getApplicationContext(), "Please Select Approved By Field.", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(LeaveApproval.this, LeaveApproval.class);
                                startActivity(intent);
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                params.put("student_roll_no", arrayList.get(position).getStu_roll_no());
                                Log.e("student_roll_no",arrayList.get(position).getStu_roll_no());

                                params.put("approved_by", facultyname);
                                Log.e("approved_by",facultyname);
                                // Lower case here, while the reject status is "Not approved"; the
                                // server receives these strings exactly as written.
                                params.put("update_status", "approved");
                                params.put("from_date", from_date.getText().toString());
                                Log.e("from_date",from_date.getText().toString());

                                params.put("to_date", to_date.getText().toString());
                                Log.e("to_date",to_date.getText().toString());

                                params.put("total_days", total_days.getText().toString());
                                Log.e("to_date",to_date.getText().toString());


                                params.put("s_no", arrayList.get(position).getS_no());
                                Log.e("s_no",arrayList.get(position).getS_no());

                                params.put("stu_class", arrayList.get(position).getStu_class());
                                Log.e("stu_class",arrayList.get(position).getStu_class());

                                String session = LeaveApproval.this.session.getpennel().get("defualt_session");
                                params.put("session_value", session);

                                params.put("last_updated_date", getcurrentDate);
                                Log.e("getcurrentDate",getcurrentDate);

                                params.put("userdatabasename", userdatabasename);
                                Log.e("userdatabasename",userdatabasename);

                                return params;
                            }
                        };
                        RequestQueue requestQueue = Volley.newRequestQueue(context);
                        requestQueue.add(stringRequest);
                    }
        });
        // The freshly inflated row goes back to the ListView with its handlers bound to this
        // position.
        return view1;
        }}



    @Override
    public void onBackPressed()
    {

        // super finishes this activity, and then the main teacher screen is started explicitly.
        super.onBackPressed();
        Intent intent=new Intent(LeaveApproval.this,TeacherMainActivity2.class);
        startActivity(intent);
    }
}
