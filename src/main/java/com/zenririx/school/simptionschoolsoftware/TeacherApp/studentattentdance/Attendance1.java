/*
 * Lets a teacher pick a class, a section and, where the school uses them, a shift, medium, board,
 * stream and group. It then fetches that class's students from the school server, marks each one
 * P, A, P/2 or L with an optional per-row checkbox, and posts the whole set as one JSON array.
 * onCreate reads the login session for the school code, database name, default session and the
 * user's allowed classes and sections, then wires each picker to a dialog that writes its choice
 * into a String field. showStudents sends those fields and rebuilds arrayList and attendanceModels
 * in the same order. CustomAdapter edits both lists by row position and re-serialises
 * attendanceModels into newArray after each change. The submit footer posts newArray with the
 * class, section, date parts and school details, using the shared queue from getQueue.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance;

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
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Student_Data_Model;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Attendance1 extends AppCompatActivity {
    /**
     * Static, so every instance of this screen shares the value last read in onCreate. It is
     * passed with every request this class builds so the server can pick the school's database.
     */
    static String userdatabasename;
    TextView select_session,select_shift,student_medium,select_class, select_section, submit,select_board;
    TextView select_group,select_stream;
    /**
     * Picker choices start as empty strings and stay empty while their picker is hidden or
     * untouched. They are sent as they stand, so the server receives "" for an unused shift,
     * medium, group or stream.
     */
    String getSelected_shift = "",group1="",stream1="",getmedium="";
    ArrayList<String> getFathernumber;
    /**
     * section is the chosen section letter; splitSection empties it when a newly chosen class does
     * not offer that letter. getboard holds the board choice sent by showStudents.
     */
    String section="",getboard="";
    LinearLayout checkboxoption;
    ListView listView;
    CheckBox selectall;
    AlertDialog alertDialog, alertDialog1;
    /**
     * Rows shown in the list. Entry i here and entry i in attendanceModels describe the same
     * student, because showStudents clears both and appends to both in one loop, and the adapter
     * only replaces entries in place with set.
     */
    ArrayList<Student_Data_Model> arrayList;
    ArrayList<String> getsectionname,board;
    Button show;
    /**
     * Status codes offered by each row's picker, in dialog order; "P" is also the status every
     * fetched student starts with.
     */
    ArrayList<String> select_attendance1;
    CardView section_cardview, class_cardview, session_cardview, shift_cardview, medium_cardview,board_cardview;
    /**
     * classname and sectionname are parallel lists: entry i of sectionname holds the sections of
     * class i, joined by "_".
     */
    ArrayList<String> classname,sectionname,shiftarray,Medium,group,stream;
    Toolbar toolbar;
    /**
     * newArray holds the JSON text of attendanceModels and is rewritten after every change to a
     * row; submit sends it as "array". month, year and date are fixed once in onCreate.
     */
    String year, month, date, newArray, classname1 = "", schoolname, school_code, session1, getnewsession, urlname, senderid, userclass_name, usersection,domain;
    String school_name, school_shift, school_medium, school_board;
    Session session;
    int sectionNumber;
    CardView group_cardview,stream_cardview;
    /**
     * Filled from select_attendance1 each time a row's status picker opens, and read back by that
     * dialog's click handler to find the chosen code.
     */
    CharSequence[] charSequence1;
    ArrayList<String> session_name;
    ArrayList<String> current_section1;
    SharedPreferences sharedPreferences;
    /**
     * One model per fetched student, kept index-aligned with arrayList; the Gson form of this list
     * is what the server receives.
     */
    ArrayList<AttendanceModel> attendanceModels;
    /**
     * Mirrors the select-all checkbox and becomes the starting checked state of every student that
     * showStudents fetches.
     */
    boolean flag = false;
    /**
     * Created once by getQueue with the application context and kept static, so all instances of
     * this screen add their requests to the same Volley queue.
     */
    private static RequestQueue sharedQueue;
    LinearLayout group_layout;
    /**
     * Order matters here: the pickers write into fields that showStudents and submit read later.
     * Lists that listeners touch must exist before the first touch, which the steps below ensure.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity_attendance);

        // Two-digit month, four-digit year and two-digit day of month, taken once. For example,
        // day 5 of month 3 gives date "05" and month "03". submit sends these, so they stay the
        // values from when the screen was opened.
        month = new SimpleDateFormat("MM", Locale.getDefault()).format(new Date());
        year = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
        date = new SimpleDateFormat("dd", Locale.getDefault()).format(new Date());

        // formattedDate2 joins the same parts as "dd-MM-yyyy", such as "05-03-" followed by the
        // year. It is captured by the submit request's getParams and sent as "formattedDate".
        SimpleDateFormat currentDateandTime = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate2 = currentDateandTime.format(Calendar.getInstance().getTime());

        // domain is read here and used only by getSectionData and getClassData to build their host
        // names.
        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        domain = sharedPreferences.getString("domain","");

        getsectionname = new ArrayList<>();
        classname = new ArrayList<>();
        getFathernumber = new ArrayList<>();


        session = new Session(getApplicationContext());
        // School name, code and the board, shift and medium settings come from the saved login.
        // The board, shift and medium values decide further down which pickers are visible.
        HashMap<String, String> user = session.getData();
        urlname = user.get("urlname");
        schoolname = user.get("name");
        school_board = user.get("board");
        school_shift = user.get("shift");
        school_medium = user.get("medium");
        school_code = user.get("schoolcode");
        Log.e("school_code", school_code);
        Log.e("school_urlname", urlname);

        sectionname = new ArrayList<>();

        shift_cardview = findViewById(R.id.shift_cardview);
        class_cardview = findViewById(R.id.class_cardview);
        section_cardview = findViewById(R.id.section_cardview);
        session_cardview = findViewById(R.id.session_cardview);
        select_class = findViewById(R.id.select_class);
        select_section = findViewById(R.id.select_section);
        select_session = findViewById(R.id.select_session);
        checkboxoption = findViewById(R.id.checkboxoption);
        selectall = findViewById(R.id.selectall);

        show = findViewById(R.id.show);
        listView = findViewById(R.id.listview);
        toolbar = findViewById(R.id.toolbar);


        // The default session from the panel data becomes getnewsession. select_session only
        // displays it, while both requests send getnewsession as session_value.
        HashMap<String, String> user2 = session.getpennel();
        getnewsession = user2.get("defualt_session");

        HashMap<String, String> user1 = session.getDatabaseName();
        userdatabasename = user1.get("userrightsdbname");
        senderid = user1.get("senderid");

        userclass_name = user1.get("Userrightclass");
        usersection = user1.get("userrightsection");

        // Entries of the user's class and section rights are separated by "|?|"
        String[] section_name = usersection.split("\\|\\?\\|");
        String[] student_class = userclass_name.split("\\|\\?\\|");

        // Copies the class rights in order, so the index that the class dialog reports matches the
        // same index in sectionname. Example: class rights "1ST|?|2ND" and section rights
        // "A_B|?|A" give classname [1ST, 2ND] and sectionname [A_B, A].
        for (int j = 0; j < student_class.length; j++) {
            classname.add(student_class[j]);
        }

        for (int i = 0; i < section_name.length; i++) {
            sectionname.add(section_name[i]);
        }

        // Fixed shift choices; getSelected_shift gets one of these strings and showStudents sends
        // it as "shift".
        shiftarray = new ArrayList<>();
        shiftarray.add("shift1");
        shiftarray.add("shift2");

        select_shift = findViewById(R.id.select_shift);
        // The dialog opens on ACTION_DOWN only, so one press opens one dialog instead of one per
        // move or release event. Returning true for every event stops the TextView from handling
        // the touch itself. The same pattern serves every picker in this class.
        select_shift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence1 = shiftarray.toArray(new CharSequence[shiftarray.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Attendance1.this);
                    View view = getLayoutInflater().inflate(R.layout.select_domain, null);
                    builder.setCustomTitle(view);
                    builder.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_shift.setText(charSequence1[which]);
                            // getSelected_shift keeps the chosen text, which showStudents sends as
                            // "shift".
                            getSelected_shift = String.valueOf(charSequence1[which]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();

                }

                return true;
            }
        });

        student_medium = findViewById(R.id.student_medium);
        medium_cardview = findViewById(R.id.medium_cardview);
        // Fixed medium choices; the chosen text is sent by showStudents as "medium".
        Medium = new ArrayList<>();
        Medium.add("English");
        Medium.add("Hindi");


        student_medium.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence1 = Medium.toArray(new CharSequence[Medium.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Attendance1.this);
                    View view = getLayoutInflater().inflate(R.layout.select_medium, null);
                    builder.setCustomTitle(view);
                    builder.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            student_medium.setText(charSequence1[which]);
                            // getmedium keeps the chosen text, which showStudents sends as
                            // "medium".
                            getmedium = String.valueOf(charSequence1[which]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();

                }

                return true;
            }
        });

        board_cardview = findViewById(R.id.board_cardview);
        select_board = findViewById(R.id.student_board);
        board=new ArrayList<>();

        // Fixed board choices; the chosen text goes into getboard and is sent as "board".
        board.add("State Board");
        board.add("CBSE Board");


        select_board.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                current_section1.clear();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = board.toArray(new CharSequence[board.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Attendance1.this);
                    View view = getLayoutInflater().inflate(R.layout.teacher_selectclass, null);
                    builder.setCustomTitle(view);
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_board.setText(String.valueOf(charSequence[which]));
                            getboard=String.valueOf(charSequence[which]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();

                }

                return true;
            }
        });

        group_layout=findViewById(R.id.group_layout);

        group_cardview=findViewById(R.id.group_cardview);
        stream_cardview =findViewById(R.id.stream_cardview);
        select_group = findViewById(R.id.selectgroup);

        select_stream = findViewById(R.id.selectstream);

        group = new ArrayList<>();

        stream=new ArrayList<>();

        // getnewstream fills stream asynchronously, so until its response arrives the stream
        // picker opens with no items. fetchGroup and fetchStream only attach listeners and send
        // nothing.
        getnewstream();

        fetchGroup();
        fetchStream();
        toolbar.setTitle("Attendance");

        // Created after the listeners above are attached. This works because those listeners run
        // only on later touches, and the board and class listeners need current_section1 to exist
        // when they clear it.
        current_section1 = new ArrayList<>();
        session_name = new ArrayList<>();

        arrayList = new ArrayList<>();
        select_attendance1 = new ArrayList<>();
        attendanceModels = new ArrayList<>();

        select_attendance1.add("P");
        select_attendance1.add("A");
        select_attendance1.add("P/2");
        select_attendance1.add("L");


        // The class picker lists the user's allowed classes. Its choice also decides whether the
        // group and stream pickers apply and refreshes the section list through splitSection.
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                current_section1.clear();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = classname.toArray(new CharSequence[classname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Attendance1.this);
                    View view = getLayoutInflater().inflate(R.layout.teacher_selectclass, null);
                    builder.setCustomTitle(view);
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_class.setText(String.valueOf(charSequence[which]));
                            classname1 = String.valueOf(charSequence[which]);
                            Log.e("value=>>", String.valueOf(which));
                            Log.e("value=>>", classname1);
                            // Group and stream apply only to 11TH and 12TH, compared without case.
                            // For other classes the layout is hidden and group1 and stream1 are
                            // cleared, so an earlier choice is not sent.
                            if (classname1.equalsIgnoreCase("11TH") ||classname1.equalsIgnoreCase("12TH")){
                                group_layout.setVisibility(View.VISIBLE);
                            }else{
                                group_layout.setVisibility(View.GONE);
                                group1 = "";
                                stream1 = "";
                                select_group.setText("");
                                select_stream.setText("");
                            }
                            // Passes the dialog index as text; splitSection reads the entry at the
                            // same index of sectionname, relying on the two lists being parallel.
                            splitSection(String.valueOf(which));
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();

                }

                return true;
            }
        });

        select_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // getsectionname is empty until a class has been picked, so before that this
                    // dialog opens with no items.
                    final CharSequence[] charSequence1 = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Attendance1.this);
                    View view = getLayoutInflater().inflate(R.layout.teacher_select_section, null);
                    builder.setCustomTitle(view);
                    builder.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            select_section.setText(charSequence1[which]);
                            section = String.valueOf(charSequence1[which]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();

                }

                return true;
            }
        });

        select_session.setText(getnewsession);

        // The medium picker is shown only when the school's medium is "BOTH"; otherwise getmedium
        // stays "". The board picker follows the same rule with "BOTH", and the shift picker with
        // "YES". A null value here would throw.
        if(school_medium.equalsIgnoreCase("BOTH")){
            medium_cardview.setVisibility(View.VISIBLE);
        }else{
            medium_cardview.setVisibility(View.GONE);
        }

        if(school_board.equalsIgnoreCase("BOTH")){
            board_cardview.setVisibility(View.VISIBLE);
        }else{
            board_cardview.setVisibility(View.GONE);
        }


        if(school_shift.equalsIgnoreCase("YES")){
            shift_cardview.setVisibility(View.VISIBLE);
        }else{
            shift_cardview.setVisibility(View.GONE);
        }

        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStudents();
            }
        });

        // Multiple choice mode on the list; each row's selection state is carried by its own
        // checkbox and the Student_Data_Model checked flag.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

        // The footer holds the submit control, so it scrolls in under the last student row.
        View footerView = getLayoutInflater().inflate(R.layout.teacher_app_bar_bottom, null);
        submit = (TextView) footerView.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < attendanceModels.size(); i++) {

                }
                try {
                    // The URL is built from string resources; the request posts form fields and
                    // expects a JSON object with a "result" key.
                    String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentattendance) + "setAttendance.php";
                    // The progress dialog is closed in both the success and the error listener, so
                    // every outcome dismisses it.
                    final ProgressDialog progressDialog = new ProgressDialog(Attendance1.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                    Log.e("jlkjkkhjgjg=>>", url);
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.e("responseee====>>>", response);
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // A missing "result" key throws a JSONException, which is
                                        // caught without a toast. The dialog is still closed
                                        // because the cancel call sits after the try block.
                                        String result = jsonObject.getString("result");
                                        if (result.equalsIgnoreCase("ok")) {
                                            Toast.makeText(getApplicationContext(), "Attendance Successfully Updated.", Toast.LENGTH_SHORT).show();
                                            // On "ok" a new instance of this screen is started to
                                            // give an empty form; this one is not finished and
                                            // stays on the back stack. Any other result shows a
                                            // not-saved message.
                                            Intent intent = new Intent(Attendance1.this, Attendance1.class);
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Attendance not saved. Please try again.", Toast.LENGTH_SHORT).show();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Kept after the try block so that a parse failure still
                                    // dismisses the progress dialog.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.cancel();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.cancel();
                                    }
                                    Toast.makeText(getApplicationContext(), "Attendance not saved. Please try again.", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                        // Volley calls this while it encodes the POST body, so every field is read
                        // at that moment. The section comes from the label text, which always
                        // matches the section field because both are set together and cleared
                        // together in splitSection.
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("attendance_student_class", classname1);
                            Log.e("attendan_class=>>", classname1);
                            Log.e("atsection=>>", select_section.getText().toString());
                            params.put("attendance_student_section", select_section.getText().toString());
                            params.put("student_class_group", group1);
                            params.put("student_class_stream", stream1);
                            params.put("month", month);
                            Log.e("month", month);
                            params.put("year", year);
                            Log.e("school_code", year);
                            params.put("date", date);
                            Log.e("date", date);
                            params.put("session_value", getnewsession);
                            Log.e("session_value", getnewsession);
                            // "array" carries the JSON list of AttendanceModel entries: one per
                            // student, index-aligned with the rows shown.
                            params.put("array", newArray);
                            Log.e("array", newArray);
                            params.put("school_code", school_code);
                            Log.e("school_code", school_code);
                            params.put("userdatabasename", userdatabasename);
                            Log.e("userdatabasename", userdatabasename);
                            params.put("formattedDate", formattedDate2);
                            Log.e("formattedDate=>>", formattedDate2);
                            params.put("school_name", schoolname);
                            Log.e("school_name", schoolname);
                            return params;
                        }
                    };

                    // Each attempt may wait 150000 ms, which is 150 seconds, with Volley's default
                    // retry count and backoff multiplier.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    getQueue().add(stringRequest);
                } catch (Exception e) {

                }
            }
        });

        // Added in onCreate, before showStudents ever sets an adapter; on older Android versions a
        // footer can only be added before setAdapter.
        listView.addFooterView(footerView);

        // Either state re-runs showStudents. That call refetches the class and rebuilds every row
        // with checked equal to flag and status reset to "P", so per-row choices made before
        // toggling are replaced.
        selectall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("hjbfhjbhvf=>", String.valueOf(isChecked));
                if (isChecked) {
                    flag = true;
                    showStudents();
                } else {
                    flag = false;
                    showStudents();
                }
            }
        });
    }

    /**
     * Attaches to select_shift the same shift picker that onCreate attaches; calling it replaces
     * the earlier listener with an equivalent one.
     */
    private void fetchLink() {

            select_shift.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        final CharSequence[] charSequence1 = shiftarray.toArray(new CharSequence[shiftarray.size()]);
                        AlertDialog.Builder builder = new AlertDialog.Builder(Attendance1.this);
                        View view = getLayoutInflater().inflate(R.layout.select_domain, null);
                        builder.setCustomTitle(view);
                        builder.setItems(charSequence1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                select_shift.setText(charSequence1[which]);
                                getSelected_shift = String.valueOf(charSequence1[which]);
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
     * Lists whatever group holds when the dialog opens. group is filled by getGroup only after a
     * stream is chosen, so before that the dialog is empty.
     */
    private void fetchGroup() {

        select_group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence1 = group.toArray(new CharSequence[group.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Attendance1.this);
                    View view = getLayoutInflater().inflate(R.layout.teacher_select_group, null);
                    builder.setCustomTitle(view);
                    builder.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_group.setText(String.valueOf(charSequence1[which]));
                            group1 =String.valueOf(charSequence1[which]);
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
     * Every touch event clears group before the dialog opens, so the previous stream's groups are
     * gone while the new ones are fetched. Picking a stream sets stream1 and starts getGroup for
     * that stream.
     */
    private void fetchStream() {

        select_stream.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                group.clear();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence1 = stream.toArray(new CharSequence[stream.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Attendance1.this);
                    View view = getLayoutInflater().inflate(R.layout.teacher_select_stream, null);
                    builder.setCustomTitle(view);
                    builder.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_stream.setText(String.valueOf(charSequence1[which]));
                            stream1 =String.valueOf(charSequence1[which]);
                            getGroup(String.valueOf(charSequence1[which]));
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
     * Posts the database name and appends each non-empty stream_name under "data" to stream. The
     * list is not cleared here, so each call adds to what is already there. A status other than
     * "1", a parse error or a network error leaves it unchanged.
     */
    public void getnewstream() {
        String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "getstream.php";
        Log.e("url==>>", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("onResponse: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    Log.e("ChechData: ", jsonObject1.getString("stream_name"));

                                    if(!jsonObject1.getString("stream_name").equalsIgnoreCase("")){
                                        stream.add(jsonObject1.getString("stream_name"));

                                    }
                                    

                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userdatabasename", userdatabasename);
                return params;
            }
        };
        getQueue().add(stringRequest);
    }

    /**
     * Replaces group with the non-empty group names of the given stream. A response for a stream
     * other than the one chosen last is ignored, so the groups of two streams do not mix.
     */
    private void getGroup(String stream_name) {
        String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "getGroup.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("onResponseGroup: ", response);
                        if (!stream_name.equals(stream1)) {
                            return;
                        }
                        // Cleared only after the staleness check, so a late reply for an older
                        // stream cannot wipe the current stream's list.
                        group.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    if (!jsonObject1.getString("group_name").equalsIgnoreCase("")) {
                                        group.add(jsonObject1.getString("group_name"));

                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userdatabasename", userdatabasename);
                params.put("stream_name",stream_name);
                return params;
            }
        };
        getQueue().add(stringRequest);
    }

    /**
     * Fetches the students for the chosen filters and rebuilds the list, clearing arrayList and
     * attendanceModels first.
     */
    private void showStudents() {
        arrayList.clear();
        attendanceModels.clear();
        listView.setAdapter(null);
        try {
                // Fetching needs a session, a section and a class; shift, medium, board, group and
                // stream may be empty and are sent as "".
                if (!getnewsession.equalsIgnoreCase("")  && !section.equalsIgnoreCase("") && !classname1.equalsIgnoreCase("")) {
                String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentattendance) + "register_photo.php";
                Log.e("ghfghf=>>", url);
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("resss=>>", response);
                                // Whatever the status, a response swaps the filter cards and Show
                                // button for the list and the select-all row. The filters remain
                                // in their fields, so a later call from select-all reuses them.
                                listView.setVisibility(View.VISIBLE);
                                checkboxoption.setVisibility(View.VISIBLE);
                                shift_cardview.setVisibility(View.GONE);
                                class_cardview.setVisibility(View.GONE);
                                section_cardview.setVisibility(View.GONE);
                                session_cardview.setVisibility(View.GONE);
                                group_layout.setVisibility(View.GONE);
                                show.setVisibility(View.GONE);
                                medium_cardview.setVisibility(View.GONE);
                                board_cardview.setVisibility(View.GONE);

                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String status = jsonObject.getString("status");
                                    if (status.equalsIgnoreCase("1")) {

                                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                            Student_Data_Model obj = new Student_Data_Model();

                                            // getString throws when a key is missing, which ends
                                            // the loop and keeps only the rows already added.
                                            obj.setStu_roll_no(jsonObject1.getString("student_roll_no"));
                                            obj.setStu_name(jsonObject1.getString("student_name"));
                                            obj.setStu_photo(jsonObject1.getString("student_photo"));
                                            obj.setRf_id_no(jsonObject1.getString("student_rf_id_number"));
                                            obj.setStu_contact_number(jsonObject1.getString("student_contact_number"));
                                            obj.setStudent_father_contact_number(jsonObject1.getString("student_father_contact_number"));
                                            // Each student starts with the select-all state and
                                            // status "P", matching the "P" given to its
                                            // AttendanceModel below.
                                            obj.setChecked(flag);
                                            obj.setSetattendance("P");

                                            arrayList.add(obj);

                                            // A new adapter over the same arrayList object is set
                                            // after each student is added; because the adapter
                                            // holds the list itself, the one set last shows every
                                            // row.
                                            CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), arrayList);
                                            listView.setAdapter(customAdapter);
                                            progressDialog.cancel();


                                            // The model starts with status "P", an empty contact
                                            // slot and an empty last field. The adapter's checkbox
                                            // and status listeners later replace it at the same
                                            // index.
                                            AttendanceModel attendanceModel = new AttendanceModel("P", jsonObject1.getString("student_roll_no"), "", jsonObject1.getString("student_name"), jsonObject1.getString("student_rf_id_number"), "");
                                            attendanceModels.add(attendanceModel);
                                            Gson gson = new Gson();
                                            // Re-serialised after each student, so after the loop
                                            // newArray covers all of them. An empty "data" array
                                            // adds nothing and leaves newArray with its earlier
                                            // value.
                                            newArray = gson.toJson(attendanceModels);
                                        }

                                    }else{
                                        Toast.makeText(Attendance1.this, "No Data Available....", Toast.LENGTH_SHORT).show();
                                        progressDialog.cancel();
                                    }



                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                // Closes the dialog even when parsing failed or the status was not
                                // "1".
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            }
                        }) {
                    // Sends every filter field, including the empty ones, together with the
                    // session and database name.
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        Log.e("Shift: ", getSelected_shift);
                        params.put("student_class", classname1);
                        params.put("student_section", section);
                        params.put("session_value", getnewsession);
                        params.put("userdatabasename", userdatabasename);
                        params.put("shift",getSelected_shift);
                        params.put("medium",getmedium);
                        params.put("group",group1);
                        params.put("stream",stream1);
                        params.put("board",getboard);
                        return params;
                    }
                };
                getQueue().add(stringRequest);

            } else {
                // Only the first missing value, in the order session, class, section, is reported
                // in a toast.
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
     * Creates the queue on first use and returns the same one afterwards. It uses the application
     * context so the queue does not hold on to this activity.
     */
    private RequestQueue getQueue() {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedQueue;
    }

    public boolean isChecked() {

        return true;
    }

    /**
     * Looks up the chosen class's section string by the index from the class dialog and splits it
     * on "_" into getsectionname for the section picker. Example: sectionname [A_B, A] and
     * position "0" give [A, B]. An index past the end of sectionname throws
     * IndexOutOfBoundsException.
     */
    public void splitSection(String position) {

        // This local shadows the section field; further down, this.section refers to the field
        // that holds the user's choice.
        String section;

        section = sectionname.get(Integer.parseInt(position));
        getsectionname.clear();

        String[] section_string_split = section.split("_"); // String array for storing splited part
        for (int i = 0; i < section_string_split.length; i++) {


            getsectionname.add(section_string_split[i]);
        }
        // A section the new class does not offer is cleared from both the field and the label, so
        // showStudents asks for a section again. Example: with B chosen under A_B, switching to a
        // class with A clears it, while switching to one with A_B_C keeps B.
        if (!getsectionname.contains(this.section)) {
            this.section = "";
            select_section.setText("");
        }
    }

    /**
     * Attaches a picker over session_name that writes session1 and the label; both requests read
     * getnewsession rather than session1.
     */
    private void fetchSessionData() {
        select_session.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence1 = session_name.toArray(new CharSequence[session_name.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Attendance1.this);
                    View view = getLayoutInflater().inflate(R.layout.teacher_select_session, null);
                    builder.setCustomTitle(view);
                    builder.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_session.setText(charSequence1[which]);
                            session1 = String.valueOf(charSequence1[which]);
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
     * Attaches to select_section the same section picker that onCreate attaches, listing
     * getsectionname as it is when the dialog opens.
     */
    private void fetchSectionData() {

            select_section.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        final CharSequence[] charSequence1 = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                        AlertDialog.Builder builder = new AlertDialog.Builder(Attendance1.this);
                        View view = getLayoutInflater().inflate(R.layout.teacher_select_section, null);
                        builder.setCustomTitle(view);
                        builder.setItems(charSequence1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                select_section.setText(charSequence1[which]);
                                section = String.valueOf(charSequence1[which]);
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
     * Attaches to student_medium the same medium picker that onCreate attaches, writing getmedium.
     */
    private void fetchmedium() {

            student_medium.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        final CharSequence[] charSequence1 = Medium.toArray(new CharSequence[Medium.size()]);
                        AlertDialog.Builder builder = new AlertDialog.Builder(Attendance1.this);
                        View view = getLayoutInflater().inflate(R.layout.select_medium, null);
                        builder.setCustomTitle(view);
                        builder.setItems(charSequence1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                student_medium.setText(charSequence1[which]);
                                getmedium = String.valueOf(charSequence1[which]);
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
     * Like the class picker in onCreate, except that for classes other than 11TH and 12TH it only
     * hides the group layout and leaves group1, stream1 and their labels as they were.
     */
    private void fetchClassData() {
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                current_section1.clear();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = classname.toArray(new CharSequence[classname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Attendance1.this);
                    View view = getLayoutInflater().inflate(R.layout.teacher_selectclass, null);
                    builder.setCustomTitle(view);
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_class.setText(String.valueOf(charSequence[which]));
                            classname1 = String.valueOf(charSequence[which]);
                            Log.e("value=>>", String.valueOf(which));
                            Log.e("value=>>", classname1);

                            if (classname1.equalsIgnoreCase("11TH") ||classname1.equalsIgnoreCase("12TH")){
                                group_layout.setVisibility(View.VISIBLE);
                            }else{
                                group_layout.setVisibility(View.GONE);
                            }
                            splitSection(String.valueOf(which));
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();

                }
                return true;
            }
        });

    }

    private void getSectionData(final String studentclass) {

        String urlfetch1 = "https://" + domain+".com/api/get_section_name.php?student_class=" + studentclass ;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlfetch1,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray jsonArray = response.getJSONArray("section");
                            // An empty "section" array makes getJSONObject(0) throw a
                            // JSONException, which is caught and leaves current_section1
                            // unchanged.
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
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
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("userdatabasename",userdatabasename);
                return param;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Appends the first sectionno letters from A to D to current_section1; for example, 3 adds A,
     * B and C. Values outside 1 to 4 add nothing. Nothing is cleared first, so repeated calls
     * accumulate unless a class or board touch has emptied the list.
     */
    private void setSectionSpinner(int sectionno) {

        if (sectionno == 1) {
            current_section1.add("A");
        } else if (sectionno == 2) {
            current_section1.add("A");
            current_section1.add("B");
        } else if (sectionno == 3) {
            current_section1.add("A");
            current_section1.add("B");
            current_section1.add("C");
        } else if (sectionno == 4) {
            current_section1.add("A");
            current_section1.add("B");
            current_section1.add("C");
            current_section1.add("D");
        }
    }

    /**
     * Posts the database name to the domain's classfetech.php and appends each class_name to
     * classname, after the entries taken from the user's rights. Status "0" shows "Not Exist" and
     * any other status besides "1" shows "Not some". It uses a newly created RequestQueue.
     */
    private void getClassData() {
        String url = "https://" + domain+".com/api/classfetech.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    classname.add(jsonObject1.getString("class_name"));
                                }
                            } else if (status.equalsIgnoreCase("0")) {
                                Toast.makeText(getApplicationContext(), "Not Exist", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Not some", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userdatabasename", userdatabasename);
                return params;
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }


    /**
     * super finishes this activity, then the main teacher screen is started as a new activity.
     */
    public void onBackPressed() {

        super.onBackPressed();
        Intent intent=new Intent(this,TeacherMainActivity2.class);
        startActivity(intent);

    }


    /**
     * Holds the activity's own arrayList object, so the clearing and adding done in showStudents
     * is exactly what it shows. Its listeners write into both arrayList and the activity's
     * attendanceModels by row position.
     */
    class CustomAdapter extends BaseAdapter {
        Context context;
        ArrayList<Student_Data_Model> arrayList;
        LayoutInflater layoutInflater;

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
            // Returns the position itself rather than the student; rows read their data straight
            // from arrayList.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, final ViewGroup parent) {

            // A fresh row is inflated on every call and the recycled view is ignored, so each
            // row's text, checkbox and status are restored from arrayList whenever it is drawn.
            View view1 = null;
            final ViewHolder holder = new ViewHolder();
            view1 = getLayoutInflater().inflate(R.layout.teacher_attendance_layout, parent, false);

            holder.stu_image = view1.findViewById(R.id.student_image);
            holder.stu_name = view1.findViewById(R.id.stu_name);
            holder.stu_roll_no = view1.findViewById(R.id.stu_roll_no);
            holder.stu_father_name = view1.findViewById(R.id.stu_father_name);
            holder.select_attendance = view1.findViewById(R.id.select_attendance);
            holder.smsid = view1.findViewById(R.id.smsid);

            Glide.with(getApplicationContext()).load(arrayList.get(position).getStu_photo()).into(holder.stu_image);
            holder.stu_name.setText(arrayList.get(position).getStu_name());
            holder.stu_father_name.setText(arrayList.get(position).getStu_father_name());
            holder.stu_roll_no.setText(arrayList.get(position).getStu_roll_no());


            holder.smsid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The row index comes from the checkbox tag, set in getView before setChecked,
                    // and the checked state is stored in the row's Student_Data_Model.
                    int getPosition = (Integer) compoundButton.getTag();
                    arrayList.get(getPosition).setChecked(compoundButton.isChecked());
                    // Rebuilds this row's model with the current status text. Checked gives the
                    // father's contact number and "yes"; unchecked gives an empty contact and
                    // "no". Example: row 2 marked A and checked becomes (A, roll, father number,
                    // name, RF id, yes).
                    if(b){
                        attendanceModels.set(position, new AttendanceModel(holder.select_attendance.getText().toString(), arrayList.get(position).getStu_roll_no(), arrayList.get(position).getStudent_father_contact_number(), arrayList.get(position).getStu_name(), arrayList.get(position).getRf_id_no(), "yes"));

                    }else{
                        attendanceModels.set(position, new AttendanceModel(holder.select_attendance.getText().toString(), arrayList.get(position).getStu_roll_no(), "", arrayList.get(position).getStu_name(), arrayList.get(position).getRf_id_no(), "no"));
                    }
                    Gson gson = new Gson();
                    // Each checkbox change re-serialises the whole list so that newArray is always
                    // current when submit reads it.
                    newArray = gson.toJson(attendanceModels);

                }
            });

            holder.select_attendance.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // Builds the status choices from select_attendance1 each time the
                            // picker opens, so the dialog always shows P, A, P/2 and L in that
                            // order.
                            charSequence1 = select_attendance1.toArray(new CharSequence[select_attendance1.size()]);
                        AlertDialog.Builder builder = new AlertDialog.Builder(Attendance1.this);
                        View view = getLayoutInflater().inflate(R.layout.teacher_select_attendance, null);
                        builder.setCustomTitle(view);
                        builder.setItems(charSequence1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            // The touched view's tag gives the row; the chosen code is written
                            // into the row's Student_Data_Model so a redrawn row shows it, and
                            // into the label.
                            int getPosition1 = (Integer) v.getTag();
                            arrayList.get(getPosition1).setSetattendance((String) charSequence1[which]);
                            holder.select_attendance.setText(charSequence1[which]);

                            // Keeps the row's "yes" or "no" from its checkbox, with the matching
                            // contact slot, while replacing the status.
                            if (arrayList.get(position).isChecked()) {
                                attendanceModels.set(position, new AttendanceModel(holder.select_attendance.getText().toString(), arrayList.get(position).getStu_roll_no(), arrayList.get(position).getStudent_father_contact_number(), arrayList.get(position).getStu_name(), arrayList.get(position).getRf_id_no(), "yes"));
                            }else {

                                attendanceModels.set(position, new AttendanceModel(holder.select_attendance.getText().toString(), arrayList.get(position).getStu_roll_no(), "", arrayList.get(position).getStu_name(), arrayList.get(position).getRf_id_no(), "no"));
                            }

                            Gson gson = new Gson();
                            newArray = gson.toJson(attendanceModels);
                        }
                        });
                        alertDialog = builder.create();
                        alertDialog.show();

                    }
                    return true;
                }
            });
            // Tags and texts are set after the listeners because the listeners read them only when
            // fired. The status text must be in place before setChecked below, since that call can
            // fire the checkbox listener, which copies the status text into attendanceModels.
            holder.select_attendance.setTag(position);
            holder.select_attendance.setText(arrayList.get(position).getSetattendance());

            view1.setTag(holder);
            // The checkbox tag must be set before setChecked, because a fired listener casts
            // getTag() to Integer and a missing tag would fail.
            holder.smsid.setTag(position);
            // Restores the checked state from the model; the listener fires only if this differs
            // from the inflated default.
            holder.smsid.setChecked(arrayList.get(position).isChecked());

            return view1;
        }


        /**
         * Holds the row's views so the listeners can reach them, and is stored as the row's tag.
         */
        class ViewHolder {
            ImageView stu_image;
            TextView stu_name, stu_roll_no, stu_father_name, select_attendance;
            CheckBox smsid;
        }
    }

}
