/*
 * Lists the students of one session, class and section with their photos and lets the teacher open
 * a capture or viewing screen for each photo. onCreate reads the database name from Session and
 * the selection filters from the launching intent into fields. showStudents then posts those
 * filters to the server and turns each entry of the returned data array into a Student_Data_Model.
 * CustomAdapter draws these models as rows, loads the three photo URLs with Glide, and wires
 * buttons that pass the same filters plus the row's roll number to TakePhoto or ShowStudentImage.
 * The filter fields are static, so every instance of this activity shares them, and row buttons
 * read them again at click time.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentregisterdata;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClickStudentPhotoActivity extends AppCompatActivity {
    ListView listView;
    /**
     * Filled by the reply handler in showStudents and handed by reference to CustomAdapter, which
     * reads rows from it by position.
     */
    ArrayList<Student_Data_Model> arrayList;
    String group = "", stream = "", board = "";
    Intent intent;
    /**
     * Static, so the values written by the latest onCreate are the ones both the request
     * parameters and the row click handlers send. A second instance of this activity overwrites
     * them for the first.
     */
    static String session1, section, classname1, urlname, userdatabasename;
    /**
     * This and getshift start as empty strings, but onCreate replaces them with getStringExtra
     * results, which are null when the launching intent lacks the extra.
     */
    static String getstudentmedium = "";
    static String getshift = "";
    SharedPreferences sharedPreferences;
    String domain;
    Session session;
    /**
     * Kept as a field so onDestroy can stop the queue built for the student request. It stays null
     * when the selection check fails and no request is made.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity_click_student_photo);
        session = new Session(ClickStudentPhotoActivity.this);
        arrayList = new ArrayList<Student_Data_Model>();
        listView = findViewById(R.id.listview);
        sharedPreferences = Sharedpreference.with(ClickStudentPhotoActivity.this).getSharedPreferences();

        domain = sharedPreferences.getString("domain", "");
        // Session supplies the URL name and, below, the database name that every student request
        // sends as userdatabasename.
        HashMap<String, String> user = session.getData();
        urlname = user.get("urlname");

        HashMap<String, String> user2 = session.getDatabaseName();
        userdatabasename = user2.get("userrightsdbname");

        // The selection chosen on the previous screen arrives as string extras, and any missing
        // extra becomes null.
        intent = getIntent();
        session1 = intent.getStringExtra("session1");
        section = intent.getStringExtra("section");
        classname1 = intent.getStringExtra("classname1");
        getshift = intent.getStringExtra("shift");
        getstudentmedium = intent.getStringExtra("medium");
        group = intent.getStringExtra("group");
        stream = intent.getStringExtra("stream");
        board = intent.getStringExtra("board");
        Log.e("CheckReciveData: ", group + "     " + stream+"    "+getstudentmedium+"      "+getshift);

        // The list is loaded only through this call, since this class makes no other call to
        // showStudents.
        showStudents(session1, section, classname1,group,stream);
    }

    /**
     * Checks that session, section and class are non-empty, then posts the filters and fills
     * arrayList from the JSON reply. A null argument throws before any request is built, and the
     * outer catch swallows it, so the screen stays empty. When a value is empty, the else-if chain
     * shows one toast for the first empty value in the order session, class, section. For example,
     * a set session with empty class and section gives only Please Select Class.
     */
    private void showStudents(final String session1, final String section, final String classname1,final String group,final String stream) {
        try {
            Log.e("session1=>>", session1);
            Log.e("section=>>", section);
            Log.e("classname1=>>", classname1);
            if (!session1.equalsIgnoreCase("") && !section.equalsIgnoreCase("") && !classname1.equalsIgnoreCase("")) {
                String oldurl = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "register_photo.php";

                // This endpoint receives the request, with the host and path taken from string
                // resources.
                String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "new_register_photo.php";

                Log.e("url==>>",oldurl);

                // Both listeners close this dialog, so either a reply or an error dismisses it.
                final ProgressDialog progressDialog = new ProgressDialog(ClickStudentPhotoActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url.toString(), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("onResponse: ",response.toString() );
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply must be a JSON object with a status field. Status 1 means
                            // data holds an array of students, and any other status shows the
                            // no-data toast.
                            String opStatus = jsonObject.getString("status");

                            if (opStatus.equalsIgnoreCase("1")) {
                                // Each element must carry all eight keys read below. getString
                                // throws JSONException for a missing key, which skips the
                                // remaining elements and shows the read-error toast, while rows
                                // already added stay in the list.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    Student_Data_Model student_data_model = new Student_Data_Model();
                                    student_data_model.setStu_roll_no(jsonObject1.getString("student_roll_no"));
                                    student_data_model.setStu_name(jsonObject1.getString("student_name"));
                                    student_data_model.setStu_photo(jsonObject1.getString("student_photo"));
                                    student_data_model.setStu_parent_photo(jsonObject1.getString("student_parents_photo"));
                                    student_data_model.setStu_guardian_photo(jsonObject1.getString("student_guardian_photo"));
                                    student_data_model.setStu_photo_name(jsonObject1.getString("student_image_name"));
                                    student_data_model.setStu_parent_photo_name(jsonObject1.getString("student_father_image_name"));
                                    student_data_model.setStu_guardian_photo_name(jsonObject1.getString("studnet_gurdian_image_name"));

                                    arrayList.add(student_data_model);
                                    CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), arrayList);
                                    listView.setAdapter(customAdapter);
                                    progressDialog.cancel();
                                }
                            } else {
                                Toast.makeText(ClickStudentPhotoActivity.this, "No data available here..", Toast.LENGTH_SHORT).show();
                                progressDialog.cancel();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ClickStudentPhotoActivity.this, "Unable to read student data, please try again..", Toast.LENGTH_SHORT).show();
                        }
                        // Covers the JSONException path and a status-1 reply whose data array is
                        // empty, where the loop body never runs to cancel the dialog.
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and server errors close the dialog and show a message; the list
                        // stays empty.
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        Toast.makeText(ClickStudentPhotoActivity.this, "Unable to load students, please try again..", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("student_class", classname1);
                        params.put("student_section", section);
                        params.put("session_value", session1);

                        Log.e("classname1=>", classname1);
                        Log.e("session1=>", session1);
                        Log.e("userdatabasename=>", userdatabasename);

                        params.put("userdatabasename", userdatabasename);
                        params.put("shift", getshift);
                        params.put("medium", getstudentmedium);

                        params.put("group", group);
                        params.put("stream", stream);
                        params.put("board",board);

                        return params;
                    }
                };
                // A new queue is created on each call and kept in requestQueue so onDestroy can
                // reach it.
                requestQueue = Volley.newRequestQueue(getApplicationContext());
                requestQueue.add(stringRequest);
            }
            else if (session1.equalsIgnoreCase("")) {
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
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers when the activity is destroyed. The null check covers the
        // case where showStudents never sent a request.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always starts a fresh RegistrationActivity, and finish then removes this screen.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), RegistrationActivity.class));
        finish();
    }

    /**
     * Adapter over the parsed students. It keeps the list reference it is given, so its count and
     * rows follow whatever that list holds.
     */
    class CustomAdapter extends BaseAdapter {
        Context context;
        ArrayList<Student_Data_Model> arrayList;
        LayoutInflater inflater;

        public CustomAdapter(Context context, ArrayList<Student_Data_Model> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            inflater = LayoutInflater.from(context);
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and ignores convertView, so every row gets its own
            // views and listeners bound to its position.
            convertView = inflater.inflate(R.layout.teacher_photo_layout, null, false);
            final ImageView stu_image, parent_image, guardian_image;
            TextView stu_name, stu_roll_no;
            Button stuphoto, parentphoto, gurdianphoto, motherphoto, fatherphoto, studentphoto;
            stu_image = convertView.findViewById(R.id.student_image);
            parent_image = convertView.findViewById(R.id.parent_image);
            guardian_image = convertView.findViewById(R.id.guardian_image);

            stu_name = convertView.findViewById(R.id.lstu_name);
            stu_roll_no = convertView.findViewById(R.id.stu_roll_no);

            stuphoto = convertView.findViewById(R.id.student_photo);
            parentphoto = convertView.findViewById(R.id.parent_photo);
            gurdianphoto = convertView.findViewById(R.id.guardian_photo);

            motherphoto = convertView.findViewById(R.id.mother_show_photo);
            fatherphoto = convertView.findViewById(R.id.father_show_photo);
            studentphoto = convertView.findViewById(R.id.student_show_photo);

            // The view buttons are made visible only here, when the matching image name is
            // non-empty. The student name controls studentphoto, the parent name controls
            // fatherphoto, and the guardian name controls motherphoto. Otherwise they keep the
            // visibility the layout gives them.
            if (!arrayList.get(position).getStu_photo_name().equalsIgnoreCase("")) {
                studentphoto.setVisibility(View.VISIBLE);
            }
            if (!arrayList.get(position).getStu_parent_photo_name().equalsIgnoreCase("")) {
                fatherphoto.setVisibility(View.VISIBLE);
            }
            if (!arrayList.get(position).getStu_guardian_photo_name().equalsIgnoreCase("")) {
                motherphoto.setVisibility(View.VISIBLE);
            }
            // Each view button opens ShowStudentImage with the row's roll number and an
            // image_type. The position captured by this listener selects the row when clicked.
            studentphoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i1 = new Intent(getApplicationContext(), ShowStudentImage.class);
                    i1.putExtra("student_roll_no", arrayList.get(position).getStu_roll_no());
                    i1.putExtra("image_type", "student_image");
                    startActivity(i1);
                }
            });
            // Made visible by the guardian-name check above, and requests the
            // student_guardian_image type.
            motherphoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i1 = new Intent(getApplicationContext(), ShowStudentImage.class);
                    i1.putExtra("student_roll_no", arrayList.get(position).getStu_roll_no());
                    i1.putExtra("image_type", "student_guardian_image");
                    startActivity(i1);
                }
            });
            // Made visible by the parent-name check above, and requests the student_father_image
            // type.
            fatherphoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i1 = new Intent(getApplicationContext(), ShowStudentImage.class);
                    i1.putExtra("student_roll_no", arrayList.get(position).getStu_roll_no());
                    i1.putExtra("image_type", "student_father_image");
                    startActivity(i1);
                }
            });
            stu_name.setText(arrayList.get(position).getStu_name());
            Log.e("getStu_name", arrayList.get(position).getStu_name());
            stu_roll_no.setText(arrayList.get(position).getStu_roll_no());
            // Glide skips both the disk and memory caches, so each bind downloads the photo again,
            // and a photo replaced at the same URL shows instead of a cached copy.
            Glide.with(getApplicationContext()).load(arrayList.get(position).getStu_photo()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(stu_image);
            Glide.with(getApplicationContext()).load(arrayList.get(position).getStu_parent_photo()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(parent_image);
            Glide.with(getApplicationContext()).load(arrayList.get(position).getStu_guardian_photo()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(guardian_image);

            // The three capture buttons start TakePhoto with the full selection and the row's roll
            // number. They differ only in phototype: student here, then parent, then guardian.
            stuphoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the static selection fields at click time, so a later instance of this
                    // activity can have changed them.
                    Log.e("session1=>>", session1);
                    Log.e("section=>>", section);
                    Log.e("classname1=>>", classname1);

                    Intent i = new Intent(getApplicationContext(), TakePhoto.class);

                    i.putExtra("session1", session1);
                    i.putExtra("section", section);
                    i.putExtra("classname1", classname1);
                    i.putExtra("medium", getstudentmedium);
                    i.putExtra("group", group);
                    i.putExtra("stream", stream);
                    i.putExtra("shift", getshift);
                    i.putExtra("board",board);
                    i.putExtra("student_roll", arrayList.get(position).getStu_roll_no());
                    i.putExtra("phototype", "student");
                    startActivity(i);
                }
            });

            parentphoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), TakePhoto.class);
                    i.putExtra("session1", session1);
                    i.putExtra("section", section);
                    i.putExtra("classname1", classname1);
                    i.putExtra("medium", getstudentmedium);
                    i.putExtra("group", group);
                    i.putExtra("stream", stream);
                    i.putExtra("shift", getshift);
                    i.putExtra("board",board);
                    i.putExtra("student_roll", arrayList.get(position).getStu_roll_no());
                    i.putExtra("phototype", "parent");
                    startActivity(i);
                }
            });

            gurdianphoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), TakePhoto.class);
                    i.putExtra("session1", session1);
                    i.putExtra("section", section);
                    i.putExtra("classname1", classname1);

                    i.putExtra("medium", getstudentmedium);
                    i.putExtra("group", group);
                    i.putExtra("stream", stream);
                    i.putExtra("shift", getshift);
                    i.putExtra("board", board);
                    i.putExtra("student_roll", arrayList.get(position).getStu_roll_no());
                    i.putExtra("phototype", "guardian");

                    startActivity(i);
                }
            });

            return convertView;
        }
    }
}
