/*
 * Shows a form for a student to file a complaint about a staff member and sends it to a server.
 * `onCreateView` reads the school and student details from the session objects and fetches the
 * staff list as JSON with Volley. It fills a spinner through `MyAdapter` and wires the submit
 * button. The `MyAdapter` constructor publishes its list into the field `arrayList2`;
 * `onItemSelected` reads that list to set `fac_name1`, which the click handler needs before it
 * calls `post_complain`. A single lazily built `RequestQueue` carries both requests and is stopped
 * in `onDestroy`.
 */
package com.zenririx.school.simptionschoolsoftware.student.complaint;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.facultyinformation.Contact6;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostComplainStaff extends Fragment implements AdapterView.OnItemSelectedListener {
    Spinner spin;
    EditText complaint, complaint_name, contact_num, suggestion;
    Button btn;
    /**
     * `fac_name1` stays null until the spinner reports a selection. `strDate` is fixed once, when
     * the view is created, and is reused for every submission.
     */
    String complaint1, complaint_name1, contact, suggestion1, fac_name1, strDate;
    ArrayList<String> faculty_name = new ArrayList<>();
    ArrayList<Contact6> arrayList, arrayList1;

    /**
     * Assigned only by the `MyAdapter` constructor. Both the adapter and `onItemSelected` index
     * into it, which keeps spinner positions and staff entries aligned.
     */
    ArrayList<Contact6> arrayList2;
    String name, getservername, getdbname;
    DatabaseHandler5 db;
    String getsessionname;
    SDatabase dbb;
    String shift = "", medium = "";
    ArrayAdapter<String> adapter;
    ArrayList<String> fac_num = new ArrayList<>();
    String roll, roll_no;
    ProgressBar progressBar;
    Session session;
    Bitmap bm;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    private int ischeck;
    View view1;
    SharedPreferences sharedPreferences;
    /**
     * Created on first use by `getQueue`, then stopped and cleared in `onDestroy`.
     */
    private RequestQueue volleyQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view1 = inflater.inflate(R.layout.activity_post_complain_staff, container, false);
        sharedPreferences = Sharedpreference.with(getActivity()).getSharedPreferences();
        session = new Session(getActivity(), sharedPreferences.getString("sessionname", ""));
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getActivity());


        // This map supplies `dbname`. It ends up both in the staff-list URL and in the
        // `userdatabasename` parameter of each posted complaint.
        HashMap<String, String> schooldetails = session1.getallschoolappdetail();
        getservername  = schooldetails.get("servername");
        getdbname = schooldetails.get("dbname");
        getsessionname = schooldetails.get("allsessionname");

        HashMap<String, String> getdetail = session.getstudentData();
        Log.e("onCreateView: ",getservername );
        bm = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        btn =  view1.findViewById(R.id.btn);

        roll = getdetail.get("key_roll");
         shift = getdetail.get("shift");
         medium = getdetail.get("medium");


        // `shift` and `medium` fall back to "" so the URL gets `shift=&&medium=` rather than the
        // text `null`.
        if (shift == null) {
            shift = "";
        }

        if (medium == null) {
            medium = "";
        }

        dbb = new SDatabase(getActivity(), roll);

        spin = view1.findViewById(R.id.faculty_namee);
        complaint = view1.findViewById(R.id.complain);
        complaint_name = view1.findViewById(R.id.complain_name);
        suggestion = view1.findViewById(R.id.suggestion);

        contact_num = view1.findViewById(R.id.complain_contact);
        progressBar = view1.findViewById(R.id.progressbar7);
        // The spinner reports a selection once an adapter with items is set. Only that callback
        // sets `fac_name1`.
        spin.setOnItemSelectedListener(this);


        arrayList1 = new ArrayList<Contact6>();

        db = new DatabaseHandler5(getActivity());

        // Reading all contacts
        ArrayList<Contact6> contacts = (ArrayList<Contact6>) this.db.getAllContacts();
        ArrayList<String> arrayList2 = new ArrayList<String>();
        ArrayList<Integer> arrayList10 = new ArrayList<Integer>();

        for (int i = 0; i < contacts.size(); i++) {
            arrayList2.add(contacts.get(i).getEmp_photo());
        }
        for (int i = 0; i < contacts.size(); i++) {
            arrayList10.add(contacts.get(i).getEmp_id());
        }

        for (int i = 0; i < contacts.size(); i++) {
            fac_num.add(contacts.get(i).getEmp_name());
        }

        Log.e("onCreateView: ",shift +"   "+medium );

        Calendar c = Calendar.getInstance();
        // Produces day, month and year separated by " / " with a trailing space. For example, day
        // 5 of month 3 gives "05 / 03 / " followed by the year and a space.
        SimpleDateFormat df = new SimpleDateFormat("dd / MM / yyyy ");
        strDate = df.format(c.getTime());

    // The dialog stays up until one of the two Volley listeners cancels it.
    final    ProgressDialog p = new ProgressDialog(getActivity());
   p.setMessage("Please Wait");
   p.show();
        String baseurl = getString(R.string.new_student_baseurl);
        String url1 = getString(R.string.studentcompalnt);
        String url2 = baseurl + url1;
        String url3 = getString(R.string.staff_url);
        // The staff URL is plain concatenation in this order: base URL, complaint path, staff
        // path, database name, then `&&shift=` and `&&medium=` with the student's values.
        String url17 = url3 + getdbname + "&&shift=" + shift + "&&medium=" + medium ;
        String url20 = url2 + url17;


        Log.e("onCreateView: ", url20);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url20,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responsestaff===>>>", response.toString());
                // The fragment may have left its activity before the staff list arrived.
                if (getActivity() == null) {
                    return;
                }
                p.cancel();

                try {
                    // Each entry under `emps` must carry `emp_name`, `emp_mobile`, `emp_id`,
                    // `emp_email` and `emp_qualification`. A missing key throws, which ends the
                    // loop and shows the toast, while entries already added remain in the spinner.
                    // No photo is read from the server.
                    JSONArray jsonArray = response.getJSONArray("emps");
                    for (int i = 0; i < jsonArray.length(); i++) {


                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Contact6 contact = new Contact6();
                        contact.setEmp_name(jsonObject.getString("emp_name"));
                        Log.e("emp_name", jsonObject.getString("emp_name"));
                        contact.setEmp_contact(jsonObject.getString("emp_mobile"));
                        Log.e("emp_mob", jsonObject.getString("emp_mobile"));
                        contact.setEmp_id(jsonObject.getInt("emp_id"));
                        contact.setEmp_email(jsonObject.getString("emp_email"));
                        contact.setEmp_qualification(jsonObject.getString("emp_qualification"));
                        // Adding contact to list
                        arrayList1.add(contact);
                        // A new adapter is built and set for every entry. After the last one, the
                        // spinner shows all of `arrayList1`, and `arrayList2` refers to that same
                        // list.
                        MyAdapter adapter = new MyAdapter(getActivity(), arrayList1);
                        spin.setAdapter(adapter);
                        p.cancel();
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Could not load staff list", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the dialog is closed. The spinner stays empty, so
                // `fac_name1` stays null and the button shows the "select a staff member" message.
                p.cancel();
            }
        });
        getQueue().add(stringRequest);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so the latest text is what gets validated and
                // sent.
                complaint1 = complaint.getText().toString();
                complaint_name1 = complaint_name.getText().toString();
                contact = contact_num.getText().toString();
                suggestion1 = suggestion.getText().toString();
                if (fac_name1 == null) {
                    Toast.makeText(getActivity(), "Please select a staff member", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // fac_name1 is set once onItemSelected first runs; a null value is handled
                    // above with a message.
                    if (fac_name1.equalsIgnoreCase("")
                            || complaint1.equalsIgnoreCase("")
                            || complaint_name1.equalsIgnoreCase("")
                            || contact.equalsIgnoreCase("")
                            || suggestion1.equalsIgnoreCase("")) {
                        // Every empty field gets its own error, and each one takes focus in turn,
                        // so the last empty field keeps it. For example, if the complaint and
                        // contact are empty, both are flagged and focus ends on the contact field.
                        // An empty staff name alone flags no field.
                        if (complaint1.equals("")) {
                            complaint.setError("Please Fill Input Field");
                            complaint.requestFocus();
                        }
                        if (complaint_name1.equals("")) {
                            complaint_name.setError("Please Fill Input Field");
                            complaint_name.requestFocus();
                        }
                        if (contact.equals("")) {
                            contact_num.setError("Please Fill Input Field");
                            contact_num.requestFocus();
                        }
                        if (suggestion1.equals("")) {
                            suggestion.setError("Please Fill Input Field");
                            suggestion.requestFocus();
                        }


                    } else {
                        // The inputs are cleared as soon as the request is queued, before the
                        // server replies. A failed post therefore leaves the form empty.
                        post_complain(fac_name1, complaint1, complaint_name1, contact, suggestion1);
                        complaint.setText("");
                        complaint_name.setText("");
                        contact_num.setText("");
                        suggestion.setText("");
                    }
                } catch (Exception ex) {

                }

            }
        });


        return view1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list the adapter draws from, so the chosen row and the
        // stored name match.
        fac_name1 = arrayList2.get(position).getEmp_name();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Needs an attached activity, because the queue is built from `getActivity()`.
     */
    private RequestQueue getQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(getActivity());
        }
        return volleyQueue;
    }

    @Override
    public void onDestroy() {
        // Stopping halts dispatch of queued requests. Nulling the field lets a later `getQueue`
        // call build a fresh queue.
        if (volleyQueue != null) {
            volleyQueue.stop();
            volleyQueue = null;
        }
        super.onDestroy();
    }

    /**
     * These final parameters shadow the fields of the same names. `getParams` below captures these
     * values, not the fields.
     */
    private void post_complain(final String fac_name1, final String complaint1, final String complaint_name1, final String contact, final String suggestion1) {
        final String baseurl = getString(R.string.new_student_baseurl);
        String url1 = getString(R.string.studentcompalnt);
        String url = baseurl + url1;
        String url20 = getString(R.string.post_complaint_staff);
        // The post URL is the base URL, then the complaint path, then the `post_complaint_staff`
        // path.
        final String url2 = url + url20;
        // The progress bar is hidden again on "ok", on "not_ok", on a parse failure or on a
        // network error.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url2,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("responsestafcom===>>>", response);

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // A reply that is not JSON, or that lacks `result`, throws here and
                            // lands in the catch block's failure toast.
                            String result = jsonObject.getString("result");

                            // "ok" shows a notification and a toast, "not_ok" only a toast. Any
                            // other result leaves the progress bar showing.
                            if (result.equalsIgnoreCase("ok")) {
                                Intent repeating_intent = new Intent(getActivity(), Complaint.class);
                                repeating_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                // Tapping the notification opens `Complaint`, and
                                // `FLAG_ACTIVITY_CLEAR_TOP` clears any activities above it. The
                                // `PendingIntent` uses request code 0 and fires only once.
                                PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, repeating_intent, PendingIntent.FLAG_ONE_SHOT);

                                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getActivity());

                                mBuilder.setContentTitle("Faculty Complaint");
                                mBuilder.setContentText("Your Complaint Placed Successfully");
                                mBuilder.setLargeIcon(bm);
                                mBuilder.setSmallIcon(R.drawable.icon);
                                mBuilder.setAutoCancel(true);
                                mBuilder.setContentIntent(pendingIntent);

                                NotificationManager mNotifyMgr = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

                                // The notification id is always 0, so a later successful complaint
                                // replaces the earlier notification.
                                mNotifyMgr.notify(0, mBuilder.build());
                                Toast.makeText(getActivity(), "Your Complaint Placed Successfully", Toast.LENGTH_LONG).show();
                                progressBar.setVisibility(View.GONE);

                            } else if (result.equalsIgnoreCase("not_ok")) {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "Your Complaint did'nt Place", Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Your Complaint did'nt Place", Toast.LENGTH_LONG).show();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                progressBar.setVisibility(View.GONE);
                // Every Volley error (timeouts, server errors and no network alike) is reported
                // with the same connectivity message.
                Toast.makeText(getActivity(), "Please Turn on Internet connection", Toast.LENGTH_SHORT).show();

            }


        }) {

            //adding parameters to send


            @Override
            protected Map<String, String> getParams() {
                // Volley calls this method when it builds the form-encoded body. The complaint
                // type, seen flag and reply flag are fixed values. The roll number, date and
                // database name come from fields set in `onCreateView`.
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("student_roll_no", roll);
                parameters.put("staff_complaint_type", "studies");
                parameters.put("staff_name", fac_name1);
                parameters.put("staff_complaint_date", strDate);
                parameters.put("staff_complain", complaint1);
                parameters.put("staff_complaint_name", complaint_name1);
                parameters.put("staff_complainter_contact_no", contact);
                parameters.put("staff_complaint_suggestion", suggestion1);
                parameters.put("staff_complaint_seen_or_unseen", "seen");
                parameters.put("staff_complaint_reply", "yes");
                parameters.put("userdatabasename", getdbname);
                return parameters;
            }

        };
        getQueue().add(stringRequest);

    }

    /**
     * Draws the staff rows for the spinner. The list passed to the constructor becomes the outer
     * `arrayList2`, so the adapter and `onItemSelected` share one list.
     */
    class MyAdapter extends BaseAdapter {
        Context context;
        LayoutInflater layoutInflater;
        ArrayList<String> fac_photo;
        ArrayList<Integer> fc_id;

        ArrayList<String> fac_num;

        public MyAdapter(Context applicationContext, ArrayList<Contact6> arrayList) {
            this.context = applicationContext;
            PostComplainStaff.this.arrayList2 = arrayList;

            layoutInflater = (LayoutInflater.from(context));


        }

        @Override
        public int getCount() {
            return arrayList2.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not a `Contact6`. A `getItemAtPosition` call on the
            // spinner therefore yields an `Integer`.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Inflates a fresh row on each call instead of reusing the passed view, and fills only
            // the name text.
            view = layoutInflater.inflate(R.layout.custom_spinner, null, false);
            TextView fc_name = view.findViewById(R.id.fc_name);
            ImageView fc_img = view.findViewById(R.id.fc_img);
            int id = arrayList2.get(i).getEmp_id();
            fc_name.setText(arrayList2.get(i).getEmp_name());
            return view;
        }
    }


}
