/*
 * Lets a teacher enter exam marks for one class section and post them to the school's examination
 * service. onCreate reads the domain, default session and the user's permitted classes and
 * sections from stored preferences, then attaches a picker to each selection field. Picking a
 * class fetches that class's exam types and subjects and fills the section choices. Show loads the
 * student list, and the rows' marks fields write into marks1, which stays index-aligned with
 * arrayList. The footer's submit pairs each roll number with its marks and sends them together
 * with the current selections.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.Examination;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.google.gson.Gson;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Student_Data_Model;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity2;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most lists here come in index-aligned pairs: classname with sectionname, exam_type with
 * examTypeModelArrayList, subject with subjectModelArrayList, and arrayList with marks1. Each
 * picker maps the dialog index back through its pair, so any change that adds to one list of a
 * pair must add to the other in the same order.
 */
public class Examination extends AppCompatActivity {
    CardView class_cardview, section_cardview, session_cardview;
    TextView select_class, select_section, select_session;
    SharedPreferences sharedPreferences;
    Session session;
    /**
     * getnewsession is the default session read in onCreate and is the session sent by both
     * showStudents and submit. classname1 stays blank until a class is picked, and showStudents
     * refuses to load while it is blank.
     */
    String getnewsession, classname1 = "";
    String urlname, domain;
    ListView listView;
    Button show;
    /**
     * classname is filled from the user-rights class string in onCreate and can be added to by
     * getClassData. current_section1 is filled only by setSectionSpinner. session_name is filled
     * only by getSession.
     */
    ArrayList<String> current_section1, classname, session_name;
    /**
     * Students loaded by showStudents, in server order; index i here matches marks1 at index i.
     */
    ArrayList<Student_Data_Model> arrayList;
    ArrayList<ClassModel> classModelArrayList;
    /**
     * Section count parsed from get_section_name.php by getSectionData before it calls
     * setSectionSpinner.
     */
    int sectionNumber;
    /**
     * Static, so every instance of this screen shares one value. Each onCreate overwrites it from
     * the session's user rights, and almost every request sends it as userdatabasename.
     */
    static String userdatabasename;
    Toolbar toolbar;
    /**
     * type1 holds an exam code and subject1 a subject code, not the labels shown. term1 holds
     * "term1" or "term2", and add_in_total1 holds "Yes" or blank. All four are null until picked,
     * and submit refuses to send while any of them is null.
     */
    String session1, section = "", type1, subject1, add_in_total1, term1;
    TextView txt_class, txt_section, txt_session, txt_term, txt_type, txt_subject, add_in_total_marks;
    LinearLayout second_layout, first_layout;
    /**
     * marks1 holds one string per loaded student, seeded with "0" and then overwritten as the
     * teacher types. stream and group hold the names offered by their pickers.
     */
    ArrayList<String> marks1, exam_type, exam_term, subject, add_in_total, stream, group;
    /**
     * sectionname holds one "_"-joined section string per permitted class, in the same order as
     * classname. getsectionname holds the split sections of the class picked last.
     */
    ArrayList<String> sectionname, getsectionname;
    EditText edt_maximum_marks, edt_minimum_marks;
    /**
     * Points at the dialog opened most recently by any picker; each picker replaces it.
     */
    AlertDialog alertDialog;
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    RequestQueue requestQueue;
    /**
     * Rebuilt from scratch on each submit tap, so a repeat tap does not duplicate entries.
     */
    ArrayList<Student_Data_Model> arrayList2;
    /**
     * Model lists that carry the codes behind the exam type and subject labels, kept in step with
     * exam_type and subject.
     */
    ArrayList<ExamTypeModel> examTypeModelArrayList;
    ArrayList<SubjectModel> subjectModelArrayList;
    LinearLayout sg_layout;
    TextView select_stream, select_group;
    String userclasscode, userclass_name, usersection;
    /**
     * Both start blank, so a class with no stream or group row still sends empty values for them.
     */
    String group1 = "", stream1 = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity_examination);

        // The domain becomes the host part of every service URL below; an empty stored value still
        // builds the URLs.
        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        domain = sharedPreferences.getString("domain", "");
        session = new Session(getApplicationContext());
        HashMap<String, String> lay = session.getpennel();
        // The stored session becomes getnewsession, which is shown in select_session and sent with
        // both the student list and the marks.
        getnewsession = lay.get("defualt_session");

        HashMap<String, String> sdm = session.getData();
        urlname = sdm.get("urlname");


        current_section1 = new ArrayList<String>();
        classname = new ArrayList<String>();
        session_name = new ArrayList<String>();
        arrayList = new ArrayList<Student_Data_Model>();
        classModelArrayList = new ArrayList<ClassModel>();
        exam_type = new ArrayList<String>();
        exam_term = new ArrayList<String>();
        subject = new ArrayList<String>();
        add_in_total = new ArrayList<String>();
        stream = new ArrayList<String>();
        group = new ArrayList<String>();
        marks1 = new ArrayList<String>();
        sectionname = new ArrayList<>();
        arrayList2 = new ArrayList<>();
        examTypeModelArrayList = new ArrayList<>();
        subjectModelArrayList = new ArrayList<>();
        getsectionname = new ArrayList<>();

        class_cardview = (CardView) findViewById(R.id.class_cardview);
        section_cardview = (CardView) findViewById(R.id.section_cardview);
        session_cardview = (CardView) findViewById(R.id.session_cardview);
        select_class = (TextView) findViewById(R.id.select_class);
        select_section = (TextView) findViewById(R.id.select_section);
        select_session = (TextView) findViewById(R.id.select_session);
        listView = (ListView) findViewById(R.id.listview);
        show = (Button) findViewById(R.id.teachershow);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        second_layout = (LinearLayout) findViewById(R.id.second_layout);
        first_layout = (LinearLayout) findViewById(R.id.first_layout);
        txt_class = (TextView) findViewById(R.id.txt_class);
        txt_section = (TextView) findViewById(R.id.txt_section);
        txt_session = (TextView) findViewById(R.id.txt_session);
        txt_term = (TextView) findViewById(R.id.txt_term);
        txt_type = (TextView) findViewById(R.id.txt_type);
        txt_subject = (TextView) findViewById(R.id.txt_subject);
        add_in_total_marks = (TextView) findViewById(R.id.add_in_total_marks);
        edt_maximum_marks = (EditText) findViewById(R.id.edt_maximum_marks);
        edt_minimum_marks = (EditText) findViewById(R.id.edt_minimum_marks);
        sg_layout = (LinearLayout) findViewById(R.id.sg_layout);
        select_stream = (TextView) findViewById(R.id.select_stream);
        select_group = (TextView) findViewById(R.id.select_group);

        final HashMap<String, String> userrights = session.getDatabaseName();
        // Class and section rights arrive as one delimited string each, split below into aligned
        // lists.
        userdatabasename = userrights.get("userrightsdbname");
        userclass_name = userrights.get("Userrightclass");
        usersection = userrights.get("userrightsection");


        // split takes a regex, so the pipes and the question mark are escaped to match the literal
        // separator "|?|". For example "1ST|?|2ND" gives 1ST and 2ND, and a section string
        // "A_B|?|A" gives A_B and A. Index 1 then pairs 2ND with the sections in "A".
        String[] sclass = usersection.split("\\|\\?\\|");
        String[] sname = userclass_name.split("\\|\\?\\|");
        // classname and sectionname are filled in the same order so that splitSection can find a
        // class's sections by the index picked in the class dialog.
        for (int i = 0; i < sname.length; i++) {
            classname.add(sname[i]);
        }
        for (int j = 0; j < sclass.length; j++) {
            sectionname.add(sclass[j]);
        }

        // Terms are fixed in code, and the term sent is the label itself.
        exam_term.add("term1");
        exam_term.add("term2");
        // The blank second option is a real choice: picking it sets add_in_total1 to "" rather
        // than leaving it null, so submit accepts it.
        add_in_total.add("Yes");
        add_in_total.add("");




        // Each click handler below only installs a touch listener on the same view, and the picker
        // opens on the next ACTION_DOWN. The listeners are also installed up front further below,
        // so the first tap opens the picker. Those touch listeners return true and consume the
        // touch, so after that the click handler itself no longer fires.
        select_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchGroup();
            }
        });


        select_stream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchStream();
            }
        });


        txt_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setType();
            }
        });


        txt_term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTerm();
            }
        });


        txt_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSubject();
            }
        });


        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStudents();
            }
        });


        select_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchClassData();
            }
        });

        select_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchSectionData();
            }
        });


        // Only the label is set here. Requests read getnewsession directly, so this text is not
        // read back.
        select_session.setText(getnewsession);


        add_in_total_marks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTotal();
            }
        });
        // Each call only attaches a touch listener. Every picker turns its list into an array when
        // it opens, so items that arrive later from the network still show up in the dialog.
        fetchGroup();
        fetchStream();
        setType();
        setTerm();
        setSubject();
        fetchClassData();
        fetchSectionData();
        setTotal();
        toolbar.setTitle("Examination");
        // Streams are fetched once per screen and are never cleared, so the stream picker offers
        // this one load.
        getStream();


        // The footer holding the submit button is inflated with no parent and added to the
        // ListView at the end of onCreate. That happens before showStudents calls setAdapter, an
        // order older Android versions require for footers, and it makes submit scroll below the
        // student rows.
        View view = getLayoutInflater().inflate(R.layout.teacher_app_bar_bottom, null, false);
        TextView submit = (TextView) view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stream, group and the maximum and minimum marks are not checked here; they are
                // sent as they stand, blank included.
                if (type1 == null || subject1 == null || term1 == null || add_in_total1 == null) {
                    Toast.makeText(getApplicationContext(), "Please select type, subject, term and add in total", Toast.LENGTH_SHORT).show();
                    return;
                }
                arrayList2.clear();
                // Pairs marks1 at index i with arrayList at index i, so it depends on showStudents
                // adding exactly one "0" to marks1 per student. For example, three students with
                // marks "45", "" and "0" give three entries, each holding a roll number and its
                // marks.
                for (int i = 0; i < marks1.size(); i++) {
                    Student_Data_Model student_data_model = new Student_Data_Model();
                    student_data_model.setStu_roll_no(arrayList.get(i).getStu_roll_no());
                    student_data_model.setMarks(marks1.get(i));
                    arrayList2.add(student_data_model);
                }
                // Gson turns the list into one JSON array string, which travels in the
                // student_name form field.
                final String newArray = new Gson().toJson(arrayList2);
                // fill_marksheet_cbse.php receives the whole marksheet in one POST, keyed by
                // session, class, exam type, subject, term and the other fields listed in
                // getParams below.
                String res = "https://" + domain + ".com/api/examination/fill_marksheet_cbse.php";
                StringRequest request = new StringRequest(Request.Method.POST, res, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {


                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");

                            // Only a result of "ok" (any case) counts as success. Any other
                            // result or an unparsable body shows nothing; a network error shows a toast.
                            if (result.equalsIgnoreCase("ok")) {
                                Toast.makeText(getApplicationContext(), "Your Data is updated successfully", Toast.LENGTH_SHORT).show();
                                // A fresh instance of this screen starts with every selection
                                // cleared. This instance is not finished, so it stays beneath the
                                // new one.
                                Intent intent = new Intent(Examination.this, Examination.class);
                                startActivity(intent);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Marks could not be saved, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("student_name", newArray);
                        map.put("session", getnewsession);
                        map.put("exam_student_class", classname1);
                        map.put("exam_type", type1);
                        map.put("subject_name", subject1);
                        map.put("student_class_group", group1);
                        map.put("student_class_stream", stream1);
                        map.put("student_maximum_marks", edt_maximum_marks.getText().toString());
                        map.put("student_minimum_marks", edt_minimum_marks.getText().toString());
                        map.put("student_mark_add", add_in_total1);
                        map.put("exam_term", term1);
                        map.put("userdatabasename", userdatabasename);

                        return map;
                    }
                };
                // Goes through the shared queue, so onDestroy's stop also halts a submit that has
                // not gone out yet.
                getRequestQueue().add(request);
            }

        });
        listView.addFooterView(view);
    }

    /**
     * The group picker lists whatever getGroup has added since the last stream touch. Picking a
     * group sets group1 and the label.
     */
    private void fetchGroup() {
        select_group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // An empty group list still opens the dialog, with the custom title and no
                    // items.
                    final CharSequence[] charSequence = group.toArray(new CharSequence[group.size()]);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Examination.this);
                    View sd = getLayoutInflater().inflate(R.layout.teacher_select_group, null);
                    builder.setCustomTitle(sd);
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_group.setText(String.valueOf(charSequence[i]));
                            group1 = String.valueOf(charSequence[i]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                // Returning true for every touch action, not just ACTION_DOWN, keeps the view's
                // own click handling from running.
                return true;
            }
        });
    }

    /**
     * Posts to getstream.php with the database name in the query string and no JSON body. Each
     * non-empty stream_name in the "data" array is added to stream. A failed request or bad JSON
     * leaves the list as it was, and nothing is shown.
     */
    private void getStream() {
        String res = "https://" + domain + ".com/api/examination/getstream.php?userdatabasename=" + userdatabasename;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, res, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Blank names are dropped so the picker shows no empty rows.
                        if (!jsonObject.getString("stream_name").equalsIgnoreCase("")) {
                            stream.add(jsonObject.getString("stream_name"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("userdatabasename", userdatabasename);
                return map;
            }
        };

        getRequestQueue().add(request);
    }

    /**
     * Fetches the groups of stream s and adds each non-empty group_name to group. fetchStream
     * empties group before the stream dialog opens, so the list holds only this stream's groups,
     * unless two picks' responses both arrive.
     */
    private void getGroup(final String s) {
        // s is encoded before it goes into the query string.
        String res = "https://" + domain + ".com/api/examination/getGroup.php?stream_name="+Uri.encode(s)+"&userdatabasename="+userdatabasename;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, res, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (!jsonObject.getString("group_name").equalsIgnoreCase("")) {
                            group.add(jsonObject.getString("group_name"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("userdatabasename", userdatabasename);
                return map;
            }
        };
        getRequestQueue().add(request);
    }

    /**
     * Opening the stream picker and choosing a stream starts getGroup for that stream, which
     * refills the group choices.
     */
    private void fetchStream() {
        select_stream.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This runs for every touch event on the field, before the ACTION_DOWN check.
                // Touching the field therefore empties the group choices even if the dialog is
                // then dismissed without a pick.
                group.clear();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = stream.toArray(new CharSequence[stream.size()]);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Examination.this);
                    View sd = getLayoutInflater().inflate(R.layout.teacher_select_stream, null);
                    builder.setCustomTitle(sd);
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_stream.setText(String.valueOf(charSequence[i]));
                            stream1= String.valueOf(charSequence[i]);
                            // Clears the old group choice, so that a group from the previous
                            // stream is not sent with the new stream.
                            group1 = "";
                            select_group.setText("");
                            getGroup(String.valueOf(charSequence[i]));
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
     * Offers "Yes" or blank for whether these marks add into the total. The choice goes into
     * add_in_total1 and the label.
     */
    private void setTotal() {
        add_in_total_marks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = add_in_total.toArray(new CharSequence[add_in_total.size()]);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Examination.this);
                    View sd = getLayoutInflater().inflate(R.layout.total_marks, null);
                    builder.setCustomTitle(sd);
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            add_in_total_marks.setText(String.valueOf(charSequence[i]));
                            add_in_total1= String.valueOf(charSequence[i]);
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
     * The subject picker shows subject names but stores the matching subject code in subject1.
     */
    private void setSubject() {
        txt_subject.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = subject.toArray(new CharSequence[subject.size()]);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Examination.this);
                    View sd = getLayoutInflater().inflate(R.layout.teacher_selectsubject, null);
                    builder.setCustomTitle(sd);
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            txt_subject.setText(String.valueOf(charSequence[i]));
                            // Index i works only because setSubject(String) adds to subject and
                            // subjectModelArrayList together, in the same order. Both lists are
                            // cleared together when a class is picked.
                            subject1 = subjectModelArrayList.get(i).getSub_code();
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
     * Loads the subjects of class_name from get_subjectname.php, passing the class name and
     * database name in the query string. On success it adds each row to both subject lists.
     */
    private void setSubject(final String class_name) {
        String res = "https://" + domain + ".com/api/examination/get_subjectname.php?class_name="+class_name+"&userdatabasename="+userdatabasename;
        JsonObjectRequest request= new JsonObjectRequest(Request.Method.POST, res, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                    try {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // Unlike the stream, group and exam-type loops, this loop keeps rows with
                        // blank names, so the two subject lists always grow by one entry each per
                        // row.
                        for (int j=0; j<jsonArray.length(); j++){
                            SubjectModel subjectModel = new SubjectModel();
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            subject.add(jsonObject.getString("subject_name"));
                            subjectModel.setSub_name(jsonObject.getString("subject_name"));
                            subjectModel.setSub_code(jsonObject.getString("subject_code"));
                            subjectModelArrayList.add(subjectModel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("userdatabasename", userdatabasename);
                return map;
            }
        };
        getRequestQueue().add(request);
    }

    /**
     * The term picker is fixed to the two terms added in onCreate; the picked label is also the
     * value sent.
     */
    private void setTerm() {
        txt_term.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = exam_term.toArray(new CharSequence[exam_term.size()]);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Examination.this);
                    View sd = getLayoutInflater().inflate(R.layout.teacher_selectterm, null);
                    builder.setCustomTitle(sd);
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            txt_term.setText(String.valueOf(charSequence[i]));
                            term1 = String.valueOf(charSequence[i]);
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
     * The exam type picker shows the type names and stores the matching exam code, taken by dialog
     * index from examTypeModelArrayList, in type1.
     */
    private void setType() {
        txt_type.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = exam_type.toArray(new CharSequence[exam_type.size()]);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Examination.this);
                    View sd = getLayoutInflater().inflate(R.layout.teacher_selecttype, null);
                    builder.setCustomTitle(sd);
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            txt_type.setText(String.valueOf(charSequence[i]));
                            type1 = examTypeModelArrayList.get(i).getExam_code();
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
     * Posts the database name to get_session.php. On status "1" it adds each session to
     * session_name, on "0" it shows "Not Exist", and any other status does nothing. It builds its
     * own queue, so onDestroy's stop does not reach this request.
     */
    private void getSession() {

        final String res = "https://" + domain + ".com/api/Adminapp/get_session.php";
        StringRequest request = new StringRequest(Request.Method.POST, res, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("status");
                    if (result.equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            session_name.add(jsonObject1.getString("session"));
                        }
                    } else if (result.equalsIgnoreCase("0")) {
                        Toast.makeText(getApplicationContext(), "Not Exist", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("userdatabasename", userdatabasename);
                return map;
            }
        };
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    /**
     * Loads the students of the picked class and section for getnewsession from
     * register_photo.php. On success it swaps the selection cards for the marks list. A progress
     * dialog covers the wait and is cancelled on success, on a parse failure and on a network
     * error.
     */
    private void showStudents() {
        try {
            // section and classname1 start blank until they are picked, so tapping Show before
            // picking reaches the prompts below.
            if (!(getnewsession.equalsIgnoreCase("")) &&
                    !(section.equalsIgnoreCase("")) &&
                    !(classname1.equalsIgnoreCase(""))) {

                final String res = "https://" + domain + ".com/api/Adminapp/studentRegister/register_photo.php";
                // The dialog is cancelled in both listeners, so a failed request does not leave it
                // on screen.
                final ProgressDialog nm = new ProgressDialog(Examination.this);
                nm.setMessage("Please wait...");
                nm.show();
                StringRequest request = new StringRequest(Request.Method.POST, res, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The layout switches only for status "1", so otherwise the selection
                        // cards stay visible.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("status");
                            if (result.equalsIgnoreCase("1")) {
                                first_layout.setVisibility(View.GONE);
                                second_layout.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.VISIBLE);
                                class_cardview.setVisibility(View.GONE);
                                section_cardview.setVisibility(View.GONE);
                                session_cardview.setVisibility(View.GONE);
                                show.setVisibility(View.GONE);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Each student adds one "0" to marks1 alongside the model added to
                                // arrayList, which keeps the two lists the same length for the
                                // adapter and for submit. Neither list is cleared first, so a
                                // repeat load adds to the rows already there.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    Student_Data_Model student_data_model = new Student_Data_Model();
                                    student_data_model.setStu_roll_no(jsonObject1.getString("student_roll_no"));
                                    student_data_model.setStu_name(jsonObject1.getString("student_name"));
                                    student_data_model.setStu_photo(jsonObject1.getString("student_photo"));
                                    student_data_model.setStu_parent_photo(jsonObject1.getString("student_parents_photo"));
                                    student_data_model.setStu_guardian_photo(jsonObject1.getString("student_guardian_photo"));
                                    marks1.add("0");
                                    arrayList.add(student_data_model);
                                    // A new adapter is set for every row. The last one, set after
                                    // the final student, shows the full list.
                                    CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), arrayList);
                                    listView.setAdapter(customAdapter);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (nm.isShowing()) {
                            nm.cancel();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (nm.isShowing()) {
                            nm.cancel();
                        }
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("student_class", classname1);
                        map.put("student_section", section);
                        map.put("session_value", getnewsession);
                        map.put("userdatabasename", userdatabasename);
                        return map;
                    }
                };
                getRequestQueue().add(request);
            } else {
                // Only the first missing value is reported, checked in the order session, class,
                // section.
                if (getnewsession.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Session", Toast.LENGTH_SHORT).show();
                } else if (classname1.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Class", Toast.LENGTH_SHORT).show();
                } else if (section.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Section", Toast.LENGTH_SHORT).show();
                } else if (getnewsession.equalsIgnoreCase("") && classname1.equalsIgnoreCase("") && section.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Session", Toast.LENGTH_SHORT).show();
                    Toast.makeText(getApplicationContext(), "Please Select Class", Toast.LENGTH_SHORT).show();
                    Toast.makeText(getApplicationContext(), "Please Select Section", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The class picker lists the user's permitted classes. A pick resets everything that depends
     * on the class, starts the exam type and subject fetches, and fills the section choices for
     * that class.
     */
    private void fetchClassData() {
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Runs on every touch, before the ACTION_DOWN check, so section entries from
                // setSectionSpinner are dropped each time the class field is touched.
                current_section1.clear();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] charSequence = classname.toArray(new CharSequence[classname.size()]);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Examination.this);
                    View sd = getLayoutInflater().inflate(R.layout.teacher_selectclass, null);
                    builder.setCustomTitle(sd);
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_class.setText(String.valueOf(charSequence[i]));
                            classname1= String.valueOf(charSequence[i]);
                            // The old class's types and subjects are cleared before the new ones
                            // are fetched. This keeps the label and model lists aligned, and
                            // setting type1 and subject1 back to null makes submit refuse until
                            // both are picked again.
                            exam_type.clear();
                            examTypeModelArrayList.clear();
                            subject.clear();
                            subjectModelArrayList.clear();
                            type1 = null;
                            subject1 = null;
                            // Only 11TH and 12TH reveal the stream and group row. No branch hides
                            // it again, so it stays visible after a later pick of another class.
                            if (classname1.equalsIgnoreCase("11TH") || classname1.equalsIgnoreCase("12TH")){
                                sg_layout.setVisibility(View.VISIBLE);
                            }
                            txt_class.setText(classname1);
                            // Class names map to the codes "class1" (NURSERY) through "class15"
                            // (12TH) for getExamType. Any other name fetches no exam types.
                            if (classname1.equalsIgnoreCase("NURSERY")) {
                                getExamType("class1");
                            }
                            else if (classname1.equalsIgnoreCase("LKG")){
                                getExamType("class2");
                            }
                            else if (classname1.equalsIgnoreCase("UKG")){
                                getExamType("class3");
                            }
                            else if (classname1.equalsIgnoreCase("1ST")){
                                getExamType("class4");
                            }
                            else if (classname1.equalsIgnoreCase("2ND")){
                                getExamType("class5");
                            }
                            else if (classname1.equalsIgnoreCase("3RD")){
                                getExamType("class6");
                            }
                            else if (classname1.equalsIgnoreCase("4TH")){
                                getExamType("class7");
                            }
                            else if (classname1.equalsIgnoreCase("5TH")){
                                getExamType("class8");
                            }
                            else if (classname1.equalsIgnoreCase("6TH")){
                                getExamType("class9");
                            }
                            else if (classname1.equalsIgnoreCase("7TH")){
                                getExamType("class10");
                            }
                            else if (classname1.equalsIgnoreCase("8TH")){
                                getExamType("class11");
                            }
                            else if (classname1.equalsIgnoreCase("9TH")){
                                getExamType("class12");
                            }
                            else if (classname1.equalsIgnoreCase("10TH")){
                                getExamType("class13");
                            }
                            else if (classname1.equalsIgnoreCase("11TH")){
                                getExamType("class14");
                            }
                            else if (classname1.equalsIgnoreCase("12TH")){
                                getExamType("class15");
                            }
                            // The subject fetch runs for every class, including names that have no
                            // exam-type code above.
                            setSubject(classname1);
                            // The dialog index i is also the class's index in classname, which
                            // splitSection uses to find the matching section string in
                            // sectionname.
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

    /**
     * Posts class_code s and the database name to getExamTerm.php. On status "1" it adds each
     * non-empty exam_type to exam_type, together with a model that holds its exam_code. Any other
     * status, bad JSON or a network error leaves both lists empty after the class pick cleared
     * them.
     */
    private void getExamType(final String s) {
        String res = "https://" + domain + ".com/api/examination/getExamTerm.php";
        StringRequest request = new StringRequest(Request.Method.POST, res, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
               try{
                   JSONObject jsonObject = new JSONObject(response);
                   String result = jsonObject.getString("status");
                   if (result.equalsIgnoreCase("1")){
                       JSONArray jsonArray = jsonObject.getJSONArray("data");
                       for (int i=0; i<jsonArray.length(); i++){
                           ExamTypeModel examTypeModel = new ExamTypeModel();
                           JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                           // A blank type is skipped for both lists at once, so the label and
                           // model lists stay aligned.
                           if (!jsonObject1.getString("exam_type").equalsIgnoreCase("")){
                               exam_type.add(jsonObject1.getString("exam_type"));
                               examTypeModel.setExam_type(jsonObject1.getString("exam_type"));
                               examTypeModel.setExam_code(jsonObject1.getString("exam_code"));
                               examTypeModelArrayList.add(examTypeModel);
                           }
                       }
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
               }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("class_code", s);
                map.put("userdatabasename", userdatabasename);
                return map;
            }
        };
        getRequestQueue().add(request);
    }

    /**
     * Asks get_section_name.php how many sections userClass has, reading the "section" field of
     * the first element of the "section" array. It then fills current_section1 through
     * setSectionSpinner. It uses its own queue rather than the shared one.
     */
    private void getSectionData(final String userClass) {
        String res = "https://" + domain + ".com/api/get_section_name.php?student_class=" + userClass;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, res, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("section");
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // The count arrives as a string and is parsed here; for example "3" gives the
                    // sections A, B and C.
                    sectionNumber = Integer.parseInt(jsonObject.getString("section"));
                    setSectionSpinner(sectionNumber);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("userdatabasename", userdatabasename);
                return hashMap;
            }
        };
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    /**
     * Adds the first secNum letters from A to D to current_section1. A count outside 1 to 4 adds
     * nothing. It adds without clearing, and the class picker's touch handler is what empties the
     * list.
     */
    private void setSectionSpinner(int secNum) {
        if (secNum == 1) {
            current_section1.add("A");
        } else if (secNum == 2) {
            current_section1.add("A");
            current_section1.add("B");
        } else if (secNum == 3) {
            current_section1.add("A");
            current_section1.add("B");
            current_section1.add("C");
        } else if (secNum == 4) {
            current_section1.add("A");
            current_section1.add("B");
            current_section1.add("C");
            current_section1.add("D");
        }
    }


    /**
     * The section picker lists getsectionname, which stays empty until a class is picked. The
     * choice sets section, the label and the summary text.
     */
    private void fetchSectionData() {
        select_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence1 = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Examination.this);
                    View sd = getLayoutInflater().inflate(R.layout.teacher_select_section, null);
                    builder.setCustomTitle(sd);
                    builder.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_section.setText(charSequence1[i]);
                            section = String.valueOf(charSequence1[i]);
                            txt_section.setText(section);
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
     * Posts the database name to classfetech.php. On status "1" it adds each class name to
     * classname and a model holding its class code to classModelArrayList. On "0" it shows "Not
     * Exist", and any other status shows a second message.
     */
    private void getClassData() {
        final String res = "https://" + domain + ".com/api/classfetech.php";
        StringRequest request = new StringRequest(Request.Method.POST, res, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("status");
                    if (result.equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ClassModel classModel = new ClassModel();
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            classname.add(jsonObject2.getString("class_name"));
                            classModel.setClassname(jsonObject2.getString("class_name"));
                            classModel.setClasscode(jsonObject2.getString("class_code"));
                            classModelArrayList.add(classModel);
                        }
                    } else if (result.equalsIgnoreCase("0")) {
                        Toast.makeText(getApplicationContext(), "Not Exist", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Not some", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("userdatabasename", userdatabasename);
                return map;
            }
        };
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    /**
     * Lets the user pick from session_name. The choice goes only into session1 and the labels,
     * while showStudents and submit keep sending getnewsession.
     */
    private void fetchSessionData() {
        select_session.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence1 = session_name.toArray(new CharSequence[session_name.size()]);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Examination.this);
                    View sd = getLayoutInflater().inflate(R.layout.teacher_select_session, null);
                    builder.setCustomTitle(sd);
                    builder.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            select_session.setText(charSequence1[i]);
                            session1 = String.valueOf(charSequence1[i]);
                            txt_session.setText(session1);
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
     * Binds each loaded student to a row with photo, name, roll number and an editable marks field
     * that writes into marks1.
     */
    class CustomAdapter extends BaseAdapter {
        LayoutInflater layoutInflater;
        Context context;
        ArrayList<Student_Data_Model> arrayList;

        public CustomAdapter(Context context, ArrayList<Student_Data_Model> arrayList) {

            this.context = context;
            this.arrayList = arrayList;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position rather than the student; callers that need the student read
            // arrayList directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            // The marks watcher is added only when a row is first inflated and writes to the row's
            // current position. A recycled view is rebound to the student at position i.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.teacher_examination_layout, viewGroup, false);
                final ViewHolder viewHolder = new ViewHolder();
                viewHolder.position = i;
                viewHolder.stu_image = (CircleImageView) view.findViewById(R.id.student_image);
                viewHolder.stu_name = (TextView) view.findViewById(R.id.stu_name);
                viewHolder.stu_roll_no = (TextView) view.findViewById(R.id.stu_roll_no);
                viewHolder.marks = (EditText) view.findViewById(R.id.marks);
                // The photo path is built from the urlname subdomain under the domain, then a
                // folder named by roll number and the stored photo file name.
                Picasso.with(getApplicationContext()).load("https://" + urlname + "." + domain + ".com/documents/student/" + arrayList.get(i).getStu_roll_no() + "/" + arrayList.get(i).getStu_photo()).into(viewHolder.stu_image);
                viewHolder.stu_name.setText(arrayList.get(i).getStu_name());
                viewHolder.stu_roll_no.setText(arrayList.get(i).getStu_roll_no());
                viewHolder.marks.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Writes by the row's current position, so marks1 must already hold an
                        // entry for every row; showStudents seeds one per student. An emptied
                        // field stores blank text.
                        marks1.set(viewHolder.position, s.toString());
                    }
                });
                view.setTag(viewHolder);
            } else {
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                // position is updated before setText below. The watcher fires on setText, so the
                // restored marks are written back into slot i and not into the slot of the student
                // this view showed before.
                viewHolder.position = i;
                Picasso.with(getApplicationContext()).load("https://" + urlname + "." + domain + ".com/documents/student/" + arrayList.get(i).getStu_roll_no() + "/" + arrayList.get(i).getStu_photo()).into(viewHolder.stu_image);
                viewHolder.stu_name.setText(arrayList.get(i).getStu_name());
                viewHolder.stu_roll_no.setText(arrayList.get(i).getStu_roll_no());
                // A recycled row shows the marks already stored for position i, so typed values
                // survive scrolling.
                viewHolder.marks.setText(marks1.get(i));
            }
            return view;
        }


        /**
         * Caches a row's views, plus the position its marks watcher writes to; getView updates
         * that position on every rebind.
         */
        class ViewHolder {
            TextView stu_name, stu_roll_no;
            EditText marks;
            CircleImageView stu_image;
            int position;

        }
    }


    /**
     * string is the class's index as decimal text, used to find the class's entry in sectionname.
     * That entry is split on "_" into getsectionname; for example, index "1" with the entry "A_B"
     * gives the sections A and B.
     */
    public void splitSection(String string) {
        final String sections = sectionname.get(Integer.parseInt(string));
        getsectionname.clear();
        String[] getsections = sections.split("_");
        for (int i = 0; i < getsections.length; i++) {
            getsectionname.add(getsections[i]);
        }
    }

    /**
     * super is not called, so back does not finish this screen; it opens TeacherMainActivity2 on
     * top, and this screen stays in the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent= new Intent(this,TeacherMainActivity2.class);
        startActivity(intent);
    }

    /**
     * Creates the shared queue on first use, so that every request built with this method goes
     * through one queue, which onDestroy can stop.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Stops only the shared queue. Queues created directly in getSession, getSectionData and
     * getClassData keep running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
}
