/*
 * Lists the students of one class, section and session together with the registration documents
 * each has on file, and lets a teacher open or upload each document. The filter values arrive as
 * intent extras in onCreate and are stored in fields. showStudents posts them to the server with
 * Volley and turns the returned JSON rows into Student_Data_Model objects in arrayList.
 * CustomAdapter renders one row per model. Its view buttons open ImageShowActivity, and its upload
 * buttons open UploadDocumentImage with the same filter values this screen was opened with. The
 * request queue is kept in a field so onDestroy can stop it.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentregisterdata;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.RegistrationActivity;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Student_Data_Model;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckDocumentActivity extends AppCompatActivity {

    /**
     * Preference store from the Sharedpreference helper, read once in onCreate for the "domain"
     * entry.
     */
    SharedPreferences sharedPreferences;
    String domain;
    Session session;
    Intent intent;
    /**
     * classname1, section and session1 are replaced by intent extras in onCreate. showStudents
     * takes same-named parameters that shadow them, while the adapter's upload listeners read
     * these fields.
     */
    String classname1 = "";
    String section = "";
    String session1 = "";
    TextView select_class, select_section, select_session;
    AlertDialog alertDialog;
    /**
     * Static, so the value is shared by every instance of this activity. onCreate sets it from the
     * session's "userrightsdbname" entry, and getParams sends it as "userdatabasename".
     */
    static String userclass_name;
    static String userdatabasename;
    static String usersection;
    int sectionNumber;
    Button show;
    /**
     * Filled by the response handler and handed by reference to CustomAdapter, so both see the
     * same list of models.
     */
    ArrayList<Student_Data_Model> arrayList;
    ListView listView;
    ArrayList<String> sectionname, classname, session_name;
    String urlname;
    /**
     * Created inside showStudents just before the request is queued. It stays null if that point
     * is never reached, which is why onDestroy checks it.
     */
    RequestQueue rQueue;
    CardView class_cardview, section_cardview, session_cardview;
    ArrayList<String> current_section1;
    ArrayList<String> getsectionname;
    /**
     * The "" defaults are replaced in onCreate by getStringExtra, which yields null for any extra
     * the caller did not supply.
     */
    String group = "";
    String stream = "";
    String shift = "";
    String medium = "";
    String board = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity_check_document);

        // The Session must exist before getData and getDatabaseName are read below.
        session = new Session(this);
        arrayList = new ArrayList<>();
        listView = findViewById(R.id.listview);

        sharedPreferences = Sharedpreference.with(CheckDocumentActivity.this).getSharedPreferences();
        domain = sharedPreferences.getString("domain", "");
        HashMap<String, String> userurl = session.getData();
        // Read from the session's stored map under the "urlname" key.
        urlname = userurl.get("urlname");

        HashMap<String, String> userrights = session.getDatabaseName();
        userdatabasename = userrights.get("userrightsdbname");


        // The extra keys must match the names the launching screen used; the upload buttons below
        // send the same keys back out to UploadDocumentImage.
        intent = getIntent();
        session1 = intent.getStringExtra("session1");
        section = intent.getStringExtra("section");
        classname1 = intent.getStringExtra("classname1");
        Log.e("student_class", classname1);
        Log.e("student_section", section);
        Log.e("session_value", session1);
        Log.e("userdatabasename", userdatabasename);


        group = intent.getStringExtra("group");
        stream = intent.getStringExtra("stream");
        shift = intent.getStringExtra("shift");
        medium = intent.getStringExtra("medium");
        board = intent.getStringExtra("board");
        Log.e("CheckReciveData: ", group + "     " + stream + "  " + shift + "  " + medium + "  " + board);
        // The list is requested as soon as the screen is created, with no user action. medium,
        // shift and board are not passed here because getParams reads them from the fields.
        showStudents(session1, section, classname1, group, stream);
    }

    /**
     * Checks that session, section and class are all non-empty, then posts the filters and fills
     * the list from the reply. If any of the three is empty, it shows a toast naming the first
     * missing one instead.
     */
    private void showStudents(final String session1, final String section, final String classname1, final String group, final String stream) {
        Log.e("student_class1", classname1);
        Log.e("student_section1", section);
        Log.e("session_value1", session1);
        Log.e("group: ",group);
        Log.e("Stream: ",stream);

        try {
            // equalsIgnoreCase("") is true only for the empty string. A null argument makes the
            // call throw NullPointerException, which the outer catch absorbs, so neither a request
            // nor a toast follows.
            if (!session1.equalsIgnoreCase("") && !section.equalsIgnoreCase("") && !classname1.equalsIgnoreCase("")) {


                String url_student_regiter_document = "https://" + getString(R.string.newteacherbaseurl) +
                        getString(R.string.teacherstudentRegister) + "register_document_uploads.php";


                // The request goes to this address, built from two string resources plus the
                // script name, over https.
                String new_register_document_upload = "https://" + getString(R.string.newteacherbaseurl) +
                        getString(R.string.teacherstudentRegister) + "new_register_document_upload.php";


                Log.e("url=>>", new_register_document_upload);
                // Shown before the request is queued. Both the success and error listeners close
                // it, so it never outlives a finished request.
                final ProgressDialog progressDialog = new ProgressDialog(CheckDocumentActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();

                // Volley form-encodes the map from getParams into the POST body and delivers the
                // reply to these listeners on the main thread, where touching the ListView is
                // allowed.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, new_register_document_upload, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("responseokjhdhjkh==>", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status is compared as a string, so the value "1" passes. Any
                            // other status leaves the list as it was, with no message to the user.
                            if (jsonObject.getString("status").equalsIgnoreCase("1")) {

                                // Each element of "data" becomes one model. getString throws
                                // JSONException if a key is absent, which ends the loop; models
                                // added before that point stay in the list.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    Student_Data_Model model = new Student_Data_Model();
                                    model.setStu_roll_no(data.getString("student_roll_no"));
                                    model.setStu_name(data.getString("student_name"));
                                    // A photo location that Glide loads into the row's circular
                                    // image.
                                    model.setStu_photo(data.getString("student_photo"));

                                    // Each document field holds "" when the student has no such
                                    // document. The adapter shows the matching view link only for
                                    // non-empty values.
                                    model.setStudent_last_passed_marksheet(data.getString("student_last_passed_marksheet"));
                                    model.setStudent_tc(data.getString("student_tc"));
                                    model.setStudent_income_certificate(data.getString("student_income_certificate"));
                                    model.setStudent_caste_certificate(data.getString("student_caste_certificate"));
                                    model.setStudent_dob_certificate(data.getString("student_dob_certificate"));
                                    model.setAdhardcard_img(data.getString("student_adhar_card_image"));
                                    arrayList.add(model);
                                    CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), arrayList);
                                    listView.setAdapter(customAdapter);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached whether parsing succeeded or threw, because the catch above
                        // falls through to here.
                        if (progressDialog.isShowing())
                            progressDialog.cancel();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error the dialog is closed. No message appears
                        // and the list keeps whatever it held.
                        if (progressDialog.isShowing())
                            progressDialog.cancel();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        HashMap<String, String> param = new HashMap<>();

                        param.put("student_class", classname1);
                        param.put("student_section", section);
                        param.put("session_value", session1);
                        param.put("userdatabasename", userdatabasename);

                        // group and stream come from the method arguments, and medium, shift and
                        // board from the fields. All five were set from the same intent extras in
                        // onCreate, so they describe one filter.
                        param.put("group",group);
                        param.put("stream",stream);
                        param.put("medium",medium);
                        param.put("shift",shift);
                        param.put("board",board);

                        return param;
                    }
                };

                // A new queue is created for each call. It is kept in rQueue so onDestroy can stop
                // it.
                rQueue = Volley.newRequestQueue(getApplicationContext());
                rQueue.add(stringRequest);


            } else {
                // The checks run in the order session, class, section, and only the first empty
                // value is reported. For example, with session "" and class "" the user sees just
                // "Please Select Session".
                if (session1.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Session", Toast.LENGTH_SHORT).show();
                } else if (classname1.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Class", Toast.LENGTH_SHORT).show();
                } else if (section.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Section", Toast.LENGTH_SHORT).show();
                } else if (session1.equalsIgnoreCase("") && classname1.equalsIgnoreCase("") && section.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Session", Toast.LENGTH_SHORT).show();
                    Toast.makeText(getApplicationContext(), "Please Select Class", Toast.LENGTH_SHORT).show();
                    Toast.makeText(getApplicationContext(), "Please Select Section", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {

        }
    }


    /**
     * Back opens RegistrationActivity explicitly, and finish then removes this screen from the
     * stack, instead of returning to whatever screen launched it.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), RegistrationActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps pending requests from being dispatched after the activity is
        // gone.
        if (rQueue != null)
            rQueue.stop();
        super.onDestroy();
    }

    /**
     * Declared as an inner class so its listeners can read the activity's filter fields and call
     * the activity's startActivity.
     */
    class CustomAdapter extends BaseAdapter {

        Context context;
        /**
         * The same list object the activity fills, so getCount reflects every model added before
         * the adapter was set.
         */
        ArrayList<Student_Data_Model> arrayList;
        LayoutInflater layoutInflater;

        public CustomAdapter(Context ctx, ArrayList<Student_Data_Model> data) {
            this.context = ctx;
            this.arrayList = data;
            // The inflater is taken once here and reused for every row in getView.
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            // A row's id is simply its position in the list.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View v = layoutInflater.inflate(R.layout.teacher_documents_layout, null, false);
            final TextView last_passed_marksheet_upload, transfer_certificate_upload, income_certificate_upload, caste_of_certificate_upload, dob_certificate_upload;

            TextView tv_stu_name = v.findViewById(R.id.stu_name);
            TextView tv_stu_roll = v.findViewById(R.id.stu_roll);
            CircleImageView iv_stu_image = v.findViewById(R.id.stu_image);

            TextView last_passed_certificate_show = v.findViewById(R.id.last_passed_certificate_show);
            TextView transfer_certificate_show = v.findViewById(R.id.transfer_certificate_show);
            TextView income_certificate_show = v.findViewById(R.id.income_certificate_show);
            TextView caste_of_certificate_show = v.findViewById(R.id.caste_of_certificate_show);
            TextView dob_certificate_show = v.findViewById(R.id.dob_certificate_show);
            TextView adhar_card_image_show = v.findViewById(R.id.AdharCardimgshow);

            last_passed_marksheet_upload = v.findViewById(R.id.last_passed_certificate_upload);
            transfer_certificate_upload = v.findViewById(R.id.transfer_certificate_upload);
            income_certificate_upload = v.findViewById(R.id.income_certificate_upload);
            caste_of_certificate_upload = v.findViewById(R.id.caste_of_certificate_upload);
            dob_certificate_upload = v.findViewById(R.id.dob_certificate_upload);
            TextView adhar_card_image_upload = v.findViewById(R.id.AdharCardimg);

            // With both the disk and memory caches turned off, each bind loads the photo from its
            // source again, so no stored copy is reused.
            Glide.with(getApplicationContext())
                    .load(arrayList.get(position).getStu_photo())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(iv_stu_image);
            tv_stu_name.setText(arrayList.get(position).getStu_name());
            tv_stu_roll.setText(arrayList.get(position).getStu_roll_no());

            Log.e("tc=>>", arrayList.get(position).getStudent_tc());


            // The view link becomes visible only when the model holds a non-empty marksheet value.
            // Its click listener is attached either way.
            if (!arrayList.get(position).getStudent_last_passed_marksheet().equalsIgnoreCase("")) {
                last_passed_certificate_show.setVisibility(View.VISIBLE);
            }
            last_passed_certificate_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer receives only the roll number under "student_roll_no" and a
                    // document_type key, not the document value held in the model.
                    Intent intent = new Intent(context, ImageShowActivity.class);
                    intent.putExtra("student_roll_no", arrayList.get(position).getStu_roll_no());
                    // Viewing keys such as "student_last_marksheet_image" differ from the upload
                    // keys such as "last_passed_marksheet" used further down. Each target activity
                    // gets its own set.
                    intent.putExtra("document_type", "student_last_marksheet_image");
                    startActivity(intent);
                }
            });


            if (!arrayList.get(position).getStudent_tc().equalsIgnoreCase("")) {
                transfer_certificate_show.setVisibility(View.VISIBLE);
            }

            // The same pattern repeats for each document: make the link visible if the model field
            // is non-empty, then attach a listener that opens ImageShowActivity with a
            // document-specific key.
            transfer_certificate_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageShowActivity.class);
                    intent.putExtra("student_roll_no", arrayList.get(position).getStu_roll_no());
                    intent.putExtra("document_type", "student_tc_image");
                    Log.e("arrayList =>>", arrayList.get(position).getStudent_tc());
                    startActivity(intent);
                }
            });

            if (!arrayList.get(position).getStudent_income_certificate().equalsIgnoreCase("")) {
                income_certificate_show.setVisibility(View.VISIBLE);
            }

            income_certificate_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageShowActivity.class);
                    Log.e("income_certif  =>>", arrayList.get(position).getStudent_income_certificate());
                    intent.putExtra("student_roll_no", arrayList.get(position).getStu_roll_no());
                    intent.putExtra("document_type", "student_income_certificate_image");
                    startActivity(intent);
                }
            });

            if (!arrayList.get(position).getStudent_caste_certificate().equalsIgnoreCase("")) {
                caste_of_certificate_show.setVisibility(View.VISIBLE);
            }

            caste_of_certificate_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageShowActivity.class);
                    intent.putExtra("student_roll_no", arrayList.get(position).getStu_roll_no());
                    // The key is sent exactly as written, including its spelling.
                    intent.putExtra("document_type", "student_cast_certificate_image");
                    startActivity(intent);
                }
            });

            if (!arrayList.get(position).getStudent_dob_certificate().equalsIgnoreCase("")) {
                dob_certificate_show.setVisibility(View.VISIBLE);
            }

            dob_certificate_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageShowActivity.class);
                    intent.putExtra("student_roll_no", arrayList.get(position).getStu_roll_no());
                    intent.putExtra("document_type", "student_dob_image");
                    startActivity(intent);
                }
            });


            // The Aadhaar image link follows the same rule, driven by the student_adhar_card_image
            // value parsed in showStudents.
            if (!arrayList.get(position).getAdhardcard_img().equalsIgnoreCase("")) {
                adhar_card_image_show.setVisibility(View.VISIBLE);
            }

            adhar_card_image_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageShowActivity.class);
                    intent.putExtra("student_roll_no", arrayList.get(position).getStu_roll_no());
                    intent.putExtra("document_type", "student_adhar_card_image");
                    startActivity(intent);
                }
            });

            // Each upload button launches UploadDocumentImage with the filter values this screen
            // was opened with, so those values can be passed along again. It also sends a
            // document_type key and the row's roll number.
            adhar_card_image_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is built with the application context, but startActivity here is
                    // the activity's own method, so no new-task flag is needed.
                    Intent intent = new Intent(getApplicationContext(), UploadDocumentImage.class);
                    intent.putExtra("session1", session1);
                    intent.putExtra("section", section);
                    intent.putExtra("classname1", classname1);

                    intent.putExtra("group", group);
                    intent.putExtra("stream", stream);
                    intent.putExtra("medium", medium);
                    intent.putExtra("shift",shift);
                    intent.putExtra("board", board);
                    intent.putExtra("document_type", "adhar_card");
                    // Uploads pass the roll number under "stu_roll_no", whereas the view links use
                    // "student_roll_no". The key must match the activity being opened.
                    intent.putExtra("stu_roll_no", arrayList.get(position).getStu_roll_no());
                    startActivity(intent);
                }
            });

            // The same extras as the Aadhaar upload, with "last_passed_marksheet" as the document
            // type. Only the order of the putExtra calls differs, and that has no effect on the
            // intent.
            last_passed_marksheet_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), UploadDocumentImage.class);
                    intent.putExtra("session1", session1);
                    intent.putExtra("section", section);
                    intent.putExtra("classname1", classname1);
                    intent.putExtra("document_type", "last_passed_marksheet");
                    intent.putExtra("stu_roll_no", arrayList.get(position).getStu_roll_no());


                    intent.putExtra("group", group);
                    intent.putExtra("stream", stream);
                    intent.putExtra("medium", medium);
                    intent.putExtra("shift",shift);
                    intent.putExtra("board", board);
                    startActivity(intent);
                }
            });

            // Transfer certificate upload uses the document type "transfer_certificate" and
            // otherwise sends the same filter extras.
            transfer_certificate_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), UploadDocumentImage.class);
                    intent.putExtra("session1", session1);
                    intent.putExtra("section", section);
                    intent.putExtra("classname1", classname1);
                    intent.putExtra("document_type", "transfer_certificate");
                    intent.putExtra("stu_roll_no", arrayList.get(position).getStu_roll_no());


                    intent.putExtra("group", group);
                    intent.putExtra("stream", stream);
                    intent.putExtra("medium", medium);
                    intent.putExtra("shift",shift);
                    intent.putExtra("board", board);
                    startActivity(intent);

                }
            });

            // Income certificate upload uses the document type "income_certificate".
            income_certificate_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), UploadDocumentImage.class);
                    intent.putExtra("session1", session1);
                    intent.putExtra("section", section);
                    intent.putExtra("classname1", classname1);
                    intent.putExtra("document_type", "income_certificate");
                    intent.putExtra("stu_roll_no", arrayList.get(position).getStu_roll_no());

                    intent.putExtra("group", group);
                    intent.putExtra("stream", stream);
                    intent.putExtra("medium", medium);
                    intent.putExtra("shift",shift);
                    intent.putExtra("board", board);
                    startActivity(intent);

                }
            });

            // Caste certificate upload uses "caste_certificate" here, while the matching view link
            // above uses "student_cast_certificate_image".
            caste_of_certificate_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), UploadDocumentImage.class);
                    intent.putExtra("session1", session1);
                    intent.putExtra("section", section);
                    intent.putExtra("classname1", classname1);
                    intent.putExtra("document_type", "caste_certificate");
                    intent.putExtra("stu_roll_no", arrayList.get(position).getStu_roll_no());

                    intent.putExtra("group", group);
                    intent.putExtra("stream", stream);
                    intent.putExtra("medium", medium);
                    intent.putExtra("shift",shift);
                    intent.putExtra("board", board);
                    startActivity(intent);

                }
            });

            // Date-of-birth certificate upload uses "dob_certificate". The position captured by
            // the listener picks the roll number of the row that was clicked.
            dob_certificate_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), UploadDocumentImage.class);
                    intent.putExtra("session1", session1);
                    intent.putExtra("section", section);
                    intent.putExtra("classname1", classname1);
                    intent.putExtra("document_type", "dob_certificate");
                    intent.putExtra("stu_roll_no", arrayList.get(position).getStu_roll_no());
                    intent.putExtra("group", group);
                    intent.putExtra("stream", stream);
                    intent.putExtra("medium", medium);
                    intent.putExtra("shift",shift);
                    intent.putExtra("board", board);
                    startActivity(intent);

                }
            });


            // The new row is returned with all listeners bound to this position's model.
            return v;
        }
    }
}
