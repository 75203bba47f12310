/*
 * Fetches the reminders for one teacher, named by the session's Facultyname entry, and shows each
 * one as a list row. onCreate reads school, faculty and database values from Session maps, then
 * getremainderdata posts the dbname value and that teacher name to getteacher_remender.php with
 * Volley. The listener turns each emps entry into a TeacherRemenderModel in arrayList, and the
 * inner MyAdapter draws one getonlyteacher_remenderlist row per model, teacher name included. A
 * status other than 1 moves the user to RemenderHomeActivity. The RequestQueue exists only as a
 * local of getremainderdata.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.Remainder;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherRemenderActivity extends AppCompatActivity {
    ProgressBar remainder_progressbar;
    /**
     * Single store for parsed reminders in server order. It is created once in onCreate, only
     * appended to, and shared by reference with each MyAdapter.
     */
    ArrayList<TeacherRemenderModel> arrayList;
    /**
     * Both Session objects are built on this activity. session supplies the school, faculty and
     * database maps, and session1 supplies the teacher's name and mail.
     */
    Session session,session1;
    String getservername, getdbname,getsessionname, getcurrentDate, teachername;
    DatePickerDialog datePickerDialog;
    String urlname, domain;
    int mYear2,mDay2,mMonth2,mYear3, mMonth3,mDay5;
    int day2;
    SharedPreferences sharedPreferences;
    /**
     * Static, so every instance of this class sees the userdatabasename value set by the most
     * recent onCreate from the session's userrightsdbname entry.
     */
    static String facultyname, facultyemail, userdatabasename;
    Toolbar toolbar;
    ListView listview,getremainderlistview;
    String msg="";
    Date date3,date4;
    long elapsedDays1;
    ArrayList<RemainderModelclass> RemainderList;
    ArrayList<String> noramallist,facultyArrayList;
    AlertDialog alertDialog;
    TextView approved_by;
    String approved_faculty,usermail;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/M/yyyy hh:mm:ss");
    String mDay3;
    String mDay4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_remender);
        remainder_progressbar=findViewById(R.id.remainder_progressbar);
        arrayList=new ArrayList<>();
        session1 = new Session(this);
        session = new Session(this);
        // HashMap.get gives null for a missing key, so an incomplete session leaves these fields
        // null instead of failing here.
        HashMap<String, String> allschoolappdata = session.getallschoolappdetail();
        getservername = allschoolappdata.get("servername");
        getdbname = allschoolappdata.get("dbname");
        getsessionname = allschoolappdata.get("allsessionname");
        HashMap<String, String> facutydata = session.getData();
        urlname= facutydata.get("urlname");
        HashMap<String, String> userrightsdbdata = session.getDatabaseName();
        userdatabasename = userrightsdbdata.get("userrightsdbname");
        HashMap<String, String> user = session1.getData();
        // This name becomes the teachername form field, so it decides which teacher's reminders
        // are requested.
        teachername = user.get("Facultyname");
        Log.e("onCreateteachername: ", teachername);
        usermail = user.get("Facultymail");
        getremainderlistview=findViewById(R.id.teacherremenderlist);

        // Runs once per onCreate, after teachername is read, against a fresh arrayList, so a
        // recreated activity starts from an empty list.
        getremainderdata();

    }

    /**
     * Sends a POST to the host in R.string.newteacherbaseurl. The reply must be JSON with a string
     * "status" and, when status is "1", an "emps" array. If the server gives no reply or an error,
     * the progress bar is hidden and a message is shown.
     */
    public void getremainderdata() {
        String url_getteacherremainder="https://"+getString(R.string.newteacherbaseurl)+"/getteacher_remender.php";


        Log.e("getremainderdata: ",url_getteacherremainder );
        StringRequest stringRequest_getreminder = new StringRequest(Request.Method.POST, url_getteacherremainder,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Volley delivers this on the main thread, so views are changed
                            // directly. A body that is not a JSON object throws here and goes to
                            // the catch block with nothing added.
                            JSONObject jsonObject1 = new JSONObject(response);
                            Log.e("onResponse: ", response);
                            // getString turns a numeric status into text, so 1 and "1" both match.
                            // A missing status key throws into the catch block.
                            if (jsonObject1.getString("status").equalsIgnoreCase("1")){
                                // With an empty emps array the loop body never runs, so the
                                // progress bar stays visible and no message is shown.
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("emps");
                                    for (int i = 0; i < jsonArray1.length(); i++) {
                                        JSONObject emp = jsonArray1.getJSONObject(i);
                                        TeacherRemenderModel remainderModelclass = new TeacherRemenderModel();
                                        // Any absent key in an entry throws and ends the loop.
                                        // Entries parsed before it remain in arrayList and on
                                        // screen, and the catch block shows its message.
                                        remainderModelclass.setS_no(emp.getString("s_no"));
                                        // reminder_teacher_name is the one field read here that
                                        // Remender does not read; it is stored through
                                        // setTeacghername.
                                        remainderModelclass.setTeacghername(emp.getString("reminder_teacher_name"));
                                        remainderModelclass.setAllocated_date(emp.getString("reminder_allocated_date"));
                                        remainderModelclass.setFinish_date(emp.getString("reminder_finish_date"));
                                        remainderModelclass.setTask1(emp.getString("reminder_task_1"));
                                        remainderModelclass.setTask2(emp.getString("reminder_task_2"));
                                        remainderModelclass.setTask3(emp.getString("reminder_task_3"));
                                        remainderModelclass.setTask4(emp.getString("reminder_task_4"));
                                        remainderModelclass.setTask5(emp.getString("reminder_task_5"));
                                        remainderModelclass.setRemark(emp.getString("reminder_remark"));
                                        arrayList.add(remainderModelclass);
                                        // A new adapter over the whole shared list is set on each
                                        // pass. After the second entry two rows show, and the last
                                        // adapter covers every parsed entry.
                                        MyAdapter myAdapter = new MyAdapter(getApplicationContext(), arrayList);
                                        getremainderlistview.setAdapter(myAdapter);
                                        remainder_progressbar.setVisibility(View.GONE);
                                        getremainderlistview.setVisibility(View.VISIBLE);
                                    }
                            }
                            else{
                                remainder_progressbar.setVisibility(View.GONE);
                                Toast.makeText(TeacherRemenderActivity.this, "data is not available", Toast.LENGTH_SHORT).show();
                                // This activity is not finished first, so it stays on the back
                                // stack beneath the menu.
                                Intent intent=new Intent(TeacherRemenderActivity.this,RemenderHomeActivity.class);
                                startActivity(intent);

                            }
                        } catch (JSONException e) {
                            // A malformed reply is logged, the progress bar is hidden and a
                            // message is shown.
                            e.printStackTrace();
                            remainder_progressbar.setVisibility(View.GONE);
                            Toast.makeText(TeacherRemenderActivity.this, "Unable to load reminders", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Nothing is added to arrayList, and the list view's visibility is left as it was.
                remainder_progressbar.setVisibility(View.GONE);
                Toast.makeText(TeacherRemenderActivity.this, "Unable to load reminders", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userdatabasename", getdbname);
                params.put("teachername",teachername);
                return params;
            }
        };
        // A new queue is built and started on each call and is kept only in this local.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest_getreminder);
    }

    /**
     * Binds the TeacherRemenderModel at each position of items to one row; getCount reads the
     * list's current size each time.
     */
    class MyAdapter extends BaseAdapter {
        Context context;
        ArrayList<TeacherRemenderModel> items;
        LayoutInflater layoutInflater;

        public MyAdapter(Context context, ArrayList<TeacherRemenderModel> items) {
            this.context = context;
            this.items = items;
            layoutInflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position as an Integer, not the model, so the fourth row yields 3.
            // getItemId returns the same index.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A new row is inflated on every call and the passed convertView is discarded. With a
            // null parent, the layout_ attributes on the row's root element are ignored.
            convertView = layoutInflater.inflate(R.layout.getonlyteacher_remenderlist, null, false);
            TextView s_no=convertView.findViewById(R.id.s_no);
            TextView s_teachername=convertView.findViewById(R.id.teachername);
            TextView alocateddate = convertView.findViewById(R.id.alocateddate);
            TextView finishdate = convertView.findViewById(R.id.finishdate);
            TextView task1= convertView.findViewById(R.id.task1);
            TextView task2= convertView.findViewById(R.id.task2);
            TextView task3= convertView.findViewById(R.id.task3);
            TextView task4= convertView.findViewById(R.id.task4);
            TextView task5= convertView.findViewById(R.id.task5);
            TextView remark= convertView.findViewById(R.id.remark);

            // Writes the row's dates, serial number and third task to the error log on each draw;
            // two of these calls share the getView2 tag.
            Log.e("getView: ",items.get(i).getAllocated_date() );
            Log.e("getView1: ",items.get(i).getFinish_date() );
            Log.e("getView2: ",items.get(i).getS_no() );
            Log.e("getView2: ",items.get(i).getTask3() );
            s_no.setText(items.get(i).getS_no());
            // Compared with Remender's row, this one adds the teacher name. Every value is the raw
            // server string, unformatted.
            s_teachername.setText(items.get(i).getTeacghername());
            alocateddate.setText(items.get(i).getAllocated_date());
            finishdate.setText(items.get(i).getFinish_date());
            task1.setText(items.get(i).getTask1());
            task2.setText(items.get(i).getTask2());
            task3.setText(items.get(i).getTask3());
            task4.setText(items.get(i).getTask4());
            task5.setText(items.get(i).getTask5());
            remark.setText(items.get(i).getRemark());

            return convertView;
        }
    }
}
