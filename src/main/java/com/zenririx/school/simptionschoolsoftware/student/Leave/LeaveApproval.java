/*
 * Fragment version of the student's leave list. Here each application's image arrives inside the
 * list reply as Base64 text and is decoded on tap with no second request. onCreateView reads the
 * same session values, resets arrayList and calls getLeaveName. A single RequestQueue is created
 * on first use, reused for later calls, and stopped in onDestroy. The response handler does
 * nothing once the fragment is no longer attached to an activity.
 */
package com.zenririx.school.simptionschoolsoftware.student.Leave;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose fields carry the session values and the row list between onCreateView, the
 * request callbacks and the adapter.
 */
public class LeaveApproval extends Fragment {


    ListView listview;
    String getservername,getdbname;
    String roll ;
    String domain;
    String getsessionname;
    static String facultyemail;

    // UI references.
    // Toolbar
    Toolbar toolbar;
    TextView approved_by;

    /**
     * Recreated in each onCreateView just before getLeaveName, so rebuilding the view does not
     * repeat earlier rows.
     */
    ArrayList<LeaveStudentModel> arrayList;

    Date date3;
    Date date4;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
            "dd/M/yyyy hh:mm:ss");
    int mYear3, mMonth3;
    int mYear2, mMonth2;
    DatePickerDialog datePickerDialog;
    String msg = "";
    String urlname;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    String approved_faculty;

    long elapsedDays1;
    SharedPreferences sharedPreferences;
    Session session;
    AlertDialog alertDialog;
    ArrayList<String> facultyArrayList;
    int day2;
    int mDay2, mDay5;
    String mDay3, mDay4;
    static String userdatabasename;
    /**
     * Created lazily by getLeaveName and shared by all of its calls. It stays null if no request
     * was ever made, hence the check in onDestroy.
     */
    private RequestQueue requestQueue;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout gets no parent layout parameters from the
        // container.
        View parent = inflater.inflate(R.layout.activity_leave_approval,null);

        listview=(ListView)parent.findViewById(R.id.listview);
        // session class instance
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getActivity());
        HashMap<String, String> user1 = session1.getallschoolappdetail();
        getservername = user1.get("servername");
        getdbname = user1.get("dbname");
        getsessionname = user1.get("allsessionname");

        arrayList = new ArrayList<>();

        // As in the activity, the student Session is chosen by the stored "sessionname" value,
        // with "" when it is absent.
        sharedPreferences = Sharedpreference.with(getActivity()).getSharedPreferences();
        // session class instance
        session = new Session(getActivity(), sharedPreferences.getString("sessionname",""));
        HashMap<String, String> user = session.getstudentData();
        roll = user.get("key_roll");
        // Runs each time the view is created, after getdbname and roll are set, because getParams
        // reads them when the request is sent.
        getLeaveName();

                return parent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // stop halts the queue's dispatchers, so requests still queued are not sent once the
            // fragment is destroyed.
            requestQueue.stop();
        }
    }

    /**
     * Posts the list request and fills arrayList from the reply. It uses the same endpoint and
     * parameters as the activity, but reads the image text instead of the leave number.
     */
    public void getLeaveName(){
        String url = getString(R.string.new_student_baseurl) + getString(R.string.studentleave) + "get_leave_student_list.php";
        Log.e("getLeaveName: ", url);
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("leave Approval:==>> ", response);
                // If the fragment has been detached, it returns before parsing and also before the
                // dialog-closing code at the end of this method.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    // If "result" is not "ok" (ignoring case), nothing is added and no message is
                    // shown; the dialog is closed below.
                    if(jsonObject1.getString("result").equalsIgnoreCase("ok")){
                        JSONArray jsonArray2 = jsonObject1.getJSONArray("leave_student");
                        // The adapter is reset after each row, as in the activity. A missing key
                        // throws JSONException and ends the loop, leaving the rows added before it
                        // on screen.
                        for (int i = 0; i < jsonArray2.length(); i++){
                            JSONObject jsonObject = jsonArray2.getJSONObject(i);
                            LeaveStudentModel leaveStudentModel = new LeaveStudentModel();
                            leaveStudentModel.setS_no(jsonObject.getString("s_no"));
                            leaveStudentModel.setStu_name(jsonObject.getString("student_name"));
                            leaveStudentModel.setStu_class(jsonObject.getString("student_class"));
                            leaveStudentModel.setStu_roll_no(jsonObject.getString("student_roll_no"));
                            // The Base64 image text is kept in leave_image so the row can decode
                            // it on tap without another request. leave_no is never set on this
                            // path, so it stays null.
                            leaveStudentModel.setLeave_image(jsonObject.getString("application_blob_image"));
                            leaveStudentModel.setFrom_date(jsonObject.getString("leave_from_date"));
                            leaveStudentModel.setApplaction_status(jsonObject.getString("update_status"));
                            leaveStudentModel.setTo_date(jsonObject.getString("leave_to_date"));
                            leaveStudentModel.setTotal_days(jsonObject.getString("leave_total_day"));
                            leaveStudentModel.setApproved_by(jsonObject.getString("leave_approved_by"));

                            arrayList.add(leaveStudentModel);
                            LeaveApproval.CustomAdapter customAdapter = new LeaveApproval.CustomAdapter(getActivity(), arrayList);
                            listview.setAdapter(customAdapter);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Closes the dialog after parsing whether or not any rows were added.
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error only the dialog closes; no message is shown.
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userdatabasename", getdbname);
                params.put("student_roll_no",roll);
                return params;
            }
        };
        // The queue is built once and reused by later calls, so onDestroy can stop every request
        // this fragment sent.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);

    }

    /**
     * List adapter that keeps a reference to the given list, so its count is always the current
     * size of arrayList.
     */
    class CustomAdapter extends BaseAdapter {
        LayoutInflater layoutInflater;
        Context context;
        ArrayList<LeaveStudentModel> arrayList;
        public CustomAdapter(Context context, ArrayList<LeaveStudentModel> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            layoutInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {

            return arrayList.size();

        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the model; row data is read from arrayList by index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View itemView, ViewGroup parent) {
            // A new view is inflated on every call and the recycled itemView is ignored.
            itemView = layoutInflater.inflate(R.layout.leave_layout, null, false);

            CircleImageView imageView =(CircleImageView) itemView.findViewById(R.id.leave_app_image);
            TextView statusstudent =(TextView) itemView.findViewById(R.id.leavestatus);
            ImageView leave_app_image = (ImageView) itemView.findViewById(R.id.leave_app_image);
            TextView stu_name = (TextView) itemView.findViewById(R.id.stu_name);
            TextView from_date = (TextView) itemView.findViewById(R.id.from_date);
            TextView to_date = (TextView) itemView.findViewById(R.id.to_date);
            TextView total_days = (TextView) itemView.findViewById(R.id.total_days);
            LinearLayout fromlayout = itemView.findViewById(R.id.from_date_layout);
            LinearLayout tolayout = itemView.findViewById(R.id.to_date_layout);

            // The stu_name view receives the approved_by value, not the student name.
            stu_name.setText(arrayList.get(position).getApproved_by());
            from_date.setText(arrayList.get(position).getFrom_date());
            to_date.setText(arrayList.get(position).getTo_date());
            total_days.setText(arrayList.get(position).getTotal_days());
             String imageurl = arrayList.get(position).getLeave_image();
            statusstudent.setText(arrayList.get(position).getApplaction_status());
            Log.e("imageurl",imageurl);
            // the image arrives Base64-encoded in the list response
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    LayoutInflater layoutInflater1 = getLayoutInflater();
                    View dailog = layoutInflater1.inflate(R.layout.image_show, null);
                    PhotoView d = dailog.findViewById(R.id.showiamge);
                    // The text is decoded with Base64.DEFAULT. decodeByteArray returns null for
                    // bytes that are not a supported image, which leaves the PhotoView empty.
                    byte[] decodedString = Base64.decode(imageurl, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    d.setImageBitmap(decodedByte);

                    builder.setView(dailog);
                    builder.create().show();

                }
            });

            return itemView;
        }
    }

}
