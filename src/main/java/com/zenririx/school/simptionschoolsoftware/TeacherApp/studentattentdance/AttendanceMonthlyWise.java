/*
 * Lets a teacher choose a class, section and optional shift, medium, board, stream and group, then
 * loads that class's students from the server and lists them; each row opens the monthly report
 * for one student. onCreate reads the school settings and the teacher's allowed classes and
 * sections from Session, installs a dialog picker on each selector, and starts loading streams.
 * Each picker writes its choice into a field. showStudents checks the required fields, sends all
 * the choices in one Volley POST, and fills the list from the JSON reply. Every request goes
 * through one lazily created RequestQueue, which onDestroy stops.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Student_Data_Model;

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

/**
 * Holds each picker's current choice in a field. showStudents reads these fields when it builds
 * its request, so a value stays in effect until its picker, or the class picker's reset, changes
 * it.
 */
public class AttendanceMonthlyWise extends AppCompatActivity {
    ListView listView;
    AlertDialog alertDialog;
    CharSequence[] charSequence1;
    String domain;
    CardView class_cardview, section_cardview, session_cardview, shift_cardview;
    TextView select_class, select_section, submit,select_session;
    /**
     * Null until a section is picked, and set back to null whenever the class picker changes the
     * class; sent as "student_section".
     */
    String section;
    /**
     * Filled from the teacher's class rights in the same order as sectionname, so entry i here
     * goes with entry i there.
     */
    ArrayList<String> classname;
    /**
     * One entry per class, each holding that class's sections joined by "_"; splitSection reads it
     * by the class dialog's index.
     */
    ArrayList<String> sectionname;
    String classname1;
    /**
     * Section choices for the class picked last; rebuilt by splitSection and empty until a class
     * is picked.
     */
    ArrayList<String> getsectionname;
    /**
     * Student rows shown in the list; the adapter holds this same list object and reads from it
     * directly.
     */
    ArrayList<Student_Data_Model> arrayList;
    ArrayList<String> getFathernumber;
    ArrayList<String> select_attendance1;
    LinearLayout checkboxoption;
    String month, year, date;
    CheckBox selectall;
    Button show;
    SharedPreferences sharedPreferences;
    /**
     * Static, so every instance of this screen shares one value; each of the three requests sends
     * it as "userdatabasename".
     */
    static String userdatabasename;
    String getnewsession,urlname,schoolname,school_code,school_name;
    Session session;
    String session1;
    int sectionNumber;
    ArrayList<String> session_name;
    /**
     * Gets one entry per student row parsed, and only showStudents' response handler adds to it.
     */
    ArrayList<AttendanceModel> attendanceModels;
    String senderid,userclass_name,usersection;
    ArrayList<String> current_section1;
    /**
     * JSON text of attendanceModels, written again after each entry is added.
     */
    String newArray;

    /**
     * Empty until a medium is picked, so an empty "medium" value is sent when the medium card is
     * hidden or left unused.
     */
    String getmedium="";

    Toolbar toolbar;

    String school_board,school_shift,school_medium;
    ArrayList<String>Medium;

    TextView select_shift;
    ArrayList<String>shiftarray;

    LinearLayout group_layout;
    /**
     * Stream and group choices; both start as "" and are sent empty unless a class-11TH or 12TH
     * stream or group is picked.
     */
    String group1="",stream1="";
    CardView group_cardview,stream_cardview;
    TextView select_group,select_stream;
    ArrayList<String>group,stream;

    TextView student_medium;
    CardView medium_cardview;


    /**
     * Chosen board; starts as "" and is sent as "board" whether or not the board card is visible.
     */
    String getboard="",board1="";
    CardView board_cardview;
    TextView select_board;ArrayList<String>board;

    /**
     * Starting checked state copied into every student row.
     */
    boolean flag=false;

    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    RequestQueue requestQueue;


    /**
     * Chosen shift text; "" until a shift is picked.
     */
    String getSelected_shift="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_monthly_wise);

        // Two-digit month, four-digit year and two-digit day of the current date, formatted with
        // the device's default locale.
        month = new SimpleDateFormat("MM", Locale.getDefault()).format(new Date());
        year = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
        date = new SimpleDateFormat("dd", Locale.getDefault()).format(new Date());
        new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());

        // The stored domain, or "" when none is saved.
        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        domain = sharedPreferences.getString("domain", "");
        getsectionname= new ArrayList<>();

        classname = new ArrayList<>();
        getFathernumber = new ArrayList<>();
        session = new Session(getApplicationContext());
        // School-level settings; medium, board and shift decide below which optional selector
        // cards are shown.
        HashMap<String, String> user = session.getData();
        urlname = user.get("urlname");
        schoolname = user.get("name");
        school_code = user.get("schoolcode");
        school_board = user.get("board");
        school_medium = user.get("medium");
        school_shift = user.get("shift");

        Log.e("school_code",school_code);

        sectionname=new ArrayList<>();

        class_cardview = (CardView) findViewById(R.id.class_cardview);

        shift_cardview = (CardView) findViewById(R.id.shift_cardview);

        section_cardview = (CardView) findViewById(R.id.section_cardview);
        session_cardview = (CardView) findViewById(R.id.session_cardview);


        select_class = (TextView) findViewById(R.id.select_class);
        select_section = (TextView) findViewById(R.id.select_section);
        select_session = (TextView) findViewById(R.id.select_session);

        checkboxoption = (LinearLayout) findViewById(R.id.checkboxoption);

        selectall = (CheckBox) findViewById(R.id.selectall);
        show = (Button) findViewById(R.id.show);

        listView = (ListView) findViewById(R.id.listviewmonthly);


        toolbar = (Toolbar) findViewById(R.id.toolbar);



        // The default session from the "pennel" map. No listener is set on select_session, so this
        // value is both the one displayed and the one sent as "session_value".
        HashMap<String, String> pennel = session.getpennel();
        getnewsession = pennel.get("defualt_session");


        // The teacher's rights: the class list and section list that fill the two pickers, plus
        // the sender id.
        HashMap<String, String> database = session.getDatabaseName();
        userdatabasename = database.get("userrightsdbname");
        senderid  = database.get("senderid");
        userclass_name = database.get("Userrightclass");
        usersection = database.get("userrightsection");



        // Both strings are split on the literal token "|?|", escaped because | and ? are regex
        // metacharacters. For example, a class string "10TH|?|11TH" and a section string "A_B|?|C"
        // give classes [10TH, 11TH] and section entries [A_B, C], so 11TH at index 1 pairs with
        // "C".
        String [] separated1 = usersection.split("\\|\\?\\|");
        String [] class1 = userclass_name.split("\\|\\?\\|");

        current_section1=new ArrayList<>();
        session_name = new ArrayList<>();
        arrayList = new ArrayList<>();
        select_attendance1 = new ArrayList<>();
        attendanceModels = new ArrayList<>();

        select_session.setText(getnewsession);



        // Copied in the same order as the split arrays, keeping each class at the same index as
        // its section entry.
        for(int i=0;i<class1.length;i++){
            classname.add(class1[i]);
        }

        for(int i=0;i<separated1.length;i++){
            sectionname.add(separated1[i]);
        }




        toolbar.setTitle("Monthly Attendance Report");




        group_layout=(LinearLayout) findViewById(R.id.group_layout);
        group_cardview = (CardView) findViewById(R.id.group_cardview);
        stream_cardview = (CardView) findViewById(R.id.stream_cardview);
        select_group=(TextView) findViewById(R.id.selectgroup);
        select_stream=(TextView) findViewById(R.id.selectstream);

        // Two fixed shift choices; the picked text is what gets sent as "shift".
        shiftarray = new ArrayList<>();
        shiftarray.add("shift1");
        shiftarray.add("shift2");
        select_shift=(TextView) findViewById(R.id.select_shift);
        select_shift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // The dialog opens only on ACTION_DOWN, so a single tap opens one dialog, not one
                // per touch event. Returning true for every event consumes the whole gesture on
                // the TextView.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // A local final array that hides the field of the same name, so the click
                    // callback can index the exact items that were shown.
                    final CharSequence[] charSequence1 = shiftarray.toArray(new CharSequence[shiftarray.size()]);


                    AlertDialog.Builder dialog = new AlertDialog.Builder(AttendanceMonthlyWise.this);

                    // The dialog header is inflated from a layout with no parent view.
                    dialog.setCustomTitle(getLayoutInflater().inflate(R.layout.select_domain, null));
                    dialog.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_shift.setText(charSequence1[i]);
                            // Stores the dialog's text so showStudents can send it.
                            getSelected_shift= String.valueOf(charSequence1[i]);

                        }
                    });
                    alertDialog = dialog.create();
                    alertDialog.show();

                }
                return true;
            }
        });


        student_medium=(TextView) findViewById(R.id.student_medium);
        medium_cardview = (CardView) findViewById(R.id.medium_cardview);
        // Two fixed medium choices offered by the medium picker.
        Medium=new ArrayList<>();
        Medium.add("English");
        Medium.add("Hindi");
        student_medium.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    final CharSequence[] charSequence1 = Medium.toArray(new CharSequence[Medium.size()]);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(AttendanceMonthlyWise.this);
                    dialog.setCustomTitle(getLayoutInflater().inflate(R.layout.select_medium, null));
                    dialog.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            student_medium.setText(charSequence1[i]);
                            getmedium= String.valueOf(charSequence1[i]);
                        }
                    });
                    alertDialog = dialog.create();
                    alertDialog.show();

                }
                return true;
            }
        });



        // The lists are created before getnewstream runs, because its response adds to stream
        // asynchronously. Until that reply arrives the stream dialog has no items.
        group = new ArrayList<>();
        stream = new ArrayList<>();
        getnewstream();

        select_group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // group is filled only by getGroup after a stream is picked, so this dialog is
                    // empty before then.
                    final CharSequence[] charSequence1 = group.toArray(new CharSequence[group.size()]);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(AttendanceMonthlyWise.this);
                    dialog.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_group, null));
                    dialog.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_group.setText(String.valueOf(charSequence1[i]));
                            group1=String.valueOf(charSequence1[i]);


                        }
                    });
                    alertDialog = dialog.create();
                    alertDialog.show();

                }

                return true;
            }
        });

        select_stream.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Runs for every event of the gesture, not only ACTION_DOWN, so the group list is
                // empty from the first touch until a later getGroup reply fills it again.
                group.clear();

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // Streams loaded by getnewstream at start-up, with blank names left out.
                    final CharSequence[] charSequence1 = stream.toArray(new CharSequence[stream.size()]);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(AttendanceMonthlyWise.this);
                    dialog.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_stream, null));
                    dialog.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_stream.setText(String.valueOf(charSequence1[i]));
                            // stream1 is set before getGroup is called, so the stale-reply check
                            // in getGroup compares against this new choice.
                            stream1=String.valueOf(charSequence1[i]);
                            getGroup(String.valueOf(charSequence1[i]));

                        }
                    });
                    alertDialog = dialog.create();
                    alertDialog.show();

                }
                return true;
            }
        });









        // Picking a class clears the current section and rebuilds the section choices for that
        // class.
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                current_section1.clear();

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // Classes from the teacher's rights string, in their original order.
                    final CharSequence[] charSequence1 = classname.toArray(new CharSequence[classname.size()]);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(AttendanceMonthlyWise.this);
                    dialog.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));
                    dialog.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_class.setText(String.valueOf(charSequence1[i]));
                            // The text sent as "student_class"; after a pick it is never null,
                            // which the checks in showStudents rely on.
                            classname1=String.valueOf(charSequence1[i]);
                            Log.e("value=>>", String.valueOf(i));
                            Log.e("value=>>",classname1);
                            // A section of the earlier class is not kept for the new one.
                            section=null;
                            select_section.setText("");
                            // The stream and group filters apply only to 11TH and 12TH, compared
                            // case-insensitively. For other classes they are hidden and cleared, so
                            // an earlier choice is not sent.
                            if(classname1.equalsIgnoreCase("11TH")||classname1.equalsIgnoreCase("12TH")){
                                group_layout.setVisibility(View.VISIBLE);
                            }else{
                                group_layout.setVisibility(View.GONE);
                                group1="";
                                stream1="";
                                select_group.setText("");
                                select_stream.setText("");
                            }
                            // The dialog index becomes a string and splitSection parses it back,
                            // selecting the section entry at the same position as the class.
                            splitSection(String.valueOf(i));
                        }
                    });
                    alertDialog = dialog.create();
                    alertDialog.show();

                }
                return true;
            }
        });



        select_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // Built from getsectionname each time, so it shows the sections of the class
                    // picked last.
                    final CharSequence[] charSequence1 = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(AttendanceMonthlyWise.this);
                    dialog.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_section, null));
                    dialog.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_section.setText(charSequence1[i]);
                            // Sent as "student_section"; once this is set, showStudents can pass
                            // its section check.
                            section= String.valueOf(charSequence1[i]);


                        }
                    });
                    alertDialog = dialog.create();
                    alertDialog.show();

                }
                return true;
            }
        });






        board_cardview = (CardView) findViewById(R.id.board_cardview);
        select_board=(TextView) findViewById(R.id.student_board);
        // Two fixed board choices; the picked text is sent as "board".
        board = new ArrayList<String>();
        board.add("State Board");
        board.add("CBSE Board");

        select_board.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                current_section1.clear();

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // This picker reuses the class picker's header layout.
                    final CharSequence[] charSequence1 = board.toArray(new CharSequence[board.size()]);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(AttendanceMonthlyWise.this);
                    dialog.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));
                    dialog.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_board.setText(String.valueOf(charSequence1[i]));
                            getboard=String.valueOf(charSequence1[i]);
                        }
                    });
                    alertDialog = dialog.create();
                    alertDialog.show();

                }
                return true;
            }
        });




        // The medium card is shown only when the school's medium setting equals "BOTH", compared
        // case-insensitively. Otherwise getmedium stays "" and the request carries an empty
        // medium.
        if(school_medium.equalsIgnoreCase("BOTH")){
            medium_cardview.setVisibility(View.VISIBLE);
        }else{
            medium_cardview.setVisibility(View.GONE);

        }


        // The board card follows the same rule: it is visible only for "BOTH".
        if(school_board.equalsIgnoreCase("BOTH")){
            board_cardview.setVisibility(View.VISIBLE);
        }else{
            board_cardview.setVisibility(View.GONE);

        }

        // The shift card is visible only when the shift setting is "YES", ignoring case.
        if(school_shift.equalsIgnoreCase("YES")){
            shift_cardview.setVisibility(View.VISIBLE);
        }else{
            shift_cardview.setVisibility(View.GONE);

        }


        // All validation happens inside showStudents, so a tap with missing choices only shows a
        // prompt.
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStudents();
            }
        });


    }

    /**
     * Installs the same medium listener that onCreate sets. A View keeps a single touch listener,
     * so calling this replaces the one already there.
     */
    private void fetchmedium() {
        student_medium.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    final CharSequence[] charSequence1 = Medium.toArray(new CharSequence[Medium.size()]);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(AttendanceMonthlyWise.this);
                    dialog.setCustomTitle(getLayoutInflater().inflate(R.layout.select_medium, null));
                    dialog.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            student_medium.setText(charSequence1[i]);
                            getmedium= String.valueOf(charSequence1[i]);
                        }
                    });
                    alertDialog = dialog.create();
                    alertDialog.show();

                }
                return true;
            }
        });
    }

    /**
     * Installs the shift picker listener, replacing whichever touch listener select_shift had; it
     * behaves the same as the one set in onCreate.
     */
    private void fetchLink() {
        select_shift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    final CharSequence[] charSequence1 = shiftarray.toArray(new CharSequence[shiftarray.size()]);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(AttendanceMonthlyWise.this);
                    dialog.setCustomTitle(getLayoutInflater().inflate(R.layout.select_domain, null));
                    dialog.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_shift.setText(charSequence1[i]);
                            getSelected_shift= String.valueOf(charSequence1[i]);

                        }
                    });
                    alertDialog = dialog.create();
                    alertDialog.show();

                }
                return true;
            }
        });
    }

    /**
     * A class picker like onCreate's, except that on a class change it does not reset section or
     * clear the stream and group choices. Calling it replaces the listener onCreate installed.
     */
    private void fetchClassData() {
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                current_section1.clear();

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    final CharSequence[] charSequence1 = classname.toArray(new CharSequence[classname.size()]);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(AttendanceMonthlyWise.this);
                    dialog.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));
                    dialog.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_class.setText(String.valueOf(charSequence1[i]));
                            classname1=String.valueOf(charSequence1[i]);
                            Log.e("value=>>", String.valueOf(i));
                            Log.e("value=>>",classname1);
                            if(classname1.equalsIgnoreCase("11TH")||classname1.equalsIgnoreCase("12TH")){
                                group_layout.setVisibility(View.VISIBLE);
                            }else{
                                group_layout.setVisibility(View.GONE);
                            }
                            splitSection(String.valueOf(i));
                        }
                    });
                    alertDialog = dialog.create();
                    alertDialog.show();

                }
                return true;
            }
        });
    }

    /**
     * Group picker with the same behaviour as the one installed in onCreate; calling it replaces
     * that listener.
     */
    private void fetchGroup() {
        select_group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    final CharSequence[] charSequence1 = group.toArray(new CharSequence[group.size()]);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(AttendanceMonthlyWise.this);
                    dialog.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_group, null));
                    dialog.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_group.setText(String.valueOf(charSequence1[i]));
                            group1=String.valueOf(charSequence1[i]);


                        }
                    });
                    alertDialog = dialog.create();
                    alertDialog.show();

                }

                return true;
            }
        });
    }

    /**
     * Stream picker matching onCreate's: it empties group on each touch event and asks getGroup
     * for the picked stream's groups.
     */
    private void fetchStream() {
        select_stream.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                group.clear();

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    final CharSequence[] charSequence1 = stream.toArray(new CharSequence[stream.size()]);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(AttendanceMonthlyWise.this);
                    dialog.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_stream, null));
                    dialog.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_stream.setText(String.valueOf(charSequence1[i]));
                            stream1=String.valueOf(charSequence1[i]);
                            getGroup(String.valueOf(charSequence1[i]));

                        }
                    });
                    alertDialog = dialog.create();
                    alertDialog.show();

                }
                return true;
            }
        });
    }

    /**
     * Turns the class dialog index into that class's section choices. For example, position "1"
     * with sectionname [A_B, C_D_E] gives getsectionname [C, D, E]. The index must be valid for
     * sectionname, which holds when both rights strings split into the same number of parts.
     */
    public void splitSection(String position){

        String listposition = sectionname.get(Integer.parseInt(position));
        // Cleared first so the sections of an earlier class do not carry over.
        getsectionname.clear();
        String[] separated1 = listposition.split("_");
        for(int i=0;i<separated1.length;i++){
            getsectionname.add(separated1[i]);
        }
    }

    /**
     * Section picker matching the one in onCreate; calling it replaces that listener.
     */
    private void fetchSectionData() {
        select_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    final CharSequence[] charSequence1 = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(AttendanceMonthlyWise.this);
                    dialog.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_section, null));
                    dialog.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_section.setText(charSequence1[i]);
                            section= String.valueOf(charSequence1[i]);

                        }
                    });
                    alertDialog = dialog.create();
                    alertDialog.show();

                }
                return true;
            }
        });
    }



    /**
     * Loads the stream names once. It POSTs userdatabasename to getstream.php, at a URL built from
     * two string resources, and adds every non-empty "stream_name" to stream when "status" is "1",
     * ignoring case. It appends without clearing, so each call adds to what is there.
     */
    public  void getnewstream(){
        String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "getstream.php";

        Log.e("url==>>", url);



        StringRequest request = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any other status leaves stream unchanged. A missing key or malformed JSON
                    // lands in the catch and is only printed.
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Log.e("ChechData: ", object.getString("stream_name"));
                            // Blank names are skipped so the stream dialog has no empty rows.
                            if (!object.getString("stream_name").equalsIgnoreCase("")) {
                                stream.add(object.getString("stream_name"));
                            }


                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A network failure leaves stream as it was and shows nothing.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("userdatabasename", userdatabasename);

                return map;

            }
        };
        getRequestQueue().add(request);
    }

    /**
     * This fetches the groups of one stream and puts them in group. A response for a stream other
     * than the one chosen last is ignored, so the groups of two streams do not mix.
     */
    private void getGroup(final String stream11) {
        // Same base URL as the stream request, with getGroup.php as the endpoint.
        String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "getGroup.php";


        StringRequest request = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponseGroup: ", response);
                if (!stream11.equals(stream1)) {
                    return;
                }
                // The clear comes after the stale-reply check, so an ignored reply leaves the
                // current groups in place; a matching reply replaces them.
                group.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                           // Empty group names are left out, just as empty stream names are.
                           if(!object.getString("group_name").equalsIgnoreCase("")){
                               group.add(object.getString("group_name"));
                           }


                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("userdatabasename", userdatabasename);
                // The stream this request was made for, the same value the reply is checked
                // against.
                map.put("stream_name", stream11);

                return map;

            }

        };
        getRequestQueue().add(request);
    }






    /**
     * Validates session, class and section, then POSTs all the choices to register_photo.php. When
     * the reply arrives it hides the selectors and shows the student list. Which prompt appears
     * depends on the first failing check: with a class picked but no section, the third branch
     * shows "Please Select Section".
     */
    private void showStudents() {


        // The backing list is emptied before the checks, even when they fail and no request is
        // sent.
        arrayList.clear();
        // Any exception thrown inside, including one from calling equalsIgnoreCase on a null
        // getnewsession, is caught by the empty handler at the end, so the tap then ends with no
        // message.
        try{
            // section and classname1 stay null until their pickers are used. A null value is
            // treated as not selected, so no request is sent and the matching prompt appears.
            if (!(getnewsession.equalsIgnoreCase(""))&&section!=null&&!(section.equalsIgnoreCase(""))&&classname1!=null&&!(classname1.equalsIgnoreCase(""))){
                String url= "https://"+getString(R.string.newteacherbaseurl)+getString(R.string.teacherstudentattendance)+"register_photo.php";
                Log.e("ghfghf=>>",url);

                // Stays up until the response or error handler cancels it.
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();


                StringRequest req= new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("resss=>>",response);

                        // Runs for every response, whatever its status or content, so the selector
                        // cards and the show button are hidden even when no students come back.
                        listView.setVisibility(View.VISIBLE);
                        checkboxoption.setVisibility(View.GONE);
                        class_cardview.setVisibility(View.GONE);
                        section_cardview.setVisibility(View.GONE);
                        session_cardview.setVisibility(View.GONE);
                        shift_cardview.setVisibility(View.GONE);
                        group_layout.setVisibility(View.GONE);
                        show.setVisibility(View.GONE);
                        medium_cardview.setVisibility(View.GONE);



                        try {

                            JSONObject js = new JSONObject(response);
                            String status= js.getString("status");
                            // Only status "1", ignoring case, fills the list; each element of
                            // "data" must have every key read below or getString throws, and the
                            // catch stops the loop at that row.
                            if (status.equalsIgnoreCase("1")){
                                JSONArray ja=js.getJSONArray("data");
                                for(int i=0;i<ja.length();i++){

                                    JSONObject jo= ja.getJSONObject(i);
                                    Student_Data_Model sdm= new Student_Data_Model();

                                    sdm.setStu_roll_no(jo.getString("student_roll_no"));
                                    sdm.setStu_name(jo.getString("student_name"));
                                    sdm.setStu_photo(jo.getString("student_photo"));
                                    sdm.setStu_father_name(jo.getString("student_father_name"));
                                    sdm.setRf_id_no(jo.getString("student_rf_id_number"));
                                    sdm.setStu_contact_number(jo.getString("student_contact_number"));
                                    sdm.setStudent_father_contact_number(jo.getString("student_father_contact_number"));
                                    // Every row starts unchecked with attendance "P".
                                    sdm.setChecked(flag);
                                    sdm.setSetattendance("P");
                                    group_layout.setVisibility(View.GONE);
                                    arrayList.add(sdm);

                                    // A new adapter over the same list is set on every pass, so
                                    // the list shows every parsed row once the loop ends. The
                                    // progress dialog is cancelled at the first row.
                                    CustomAdapter customAdapter=new CustomAdapter(getApplicationContext(),arrayList);
                                    listView.setAdapter(customAdapter);
                                    progressDialog.cancel();




                                    // A model per student with "P" and two empty fields, added to
                                    // attendanceModels. That list is not cleared in this method,
                                    // so a second search adds to the first.
                                    AttendanceModel attendanceModel=new AttendanceModel("P",
                                            jo.getString("student_roll_no"),
                                            "",
                                            jo.getString("student_name"),
                                            jo.getString("student_rf_id_number"),
                                            "");


                                    attendanceModels.add(attendanceModel);
                                    Gson gson = new Gson();
                                    // Serialised again after every addition, so newArray always
                                    // matches the whole list.
                                    newArray = gson.toJson(attendanceModels);







                                }

                            }else {
                                // Any status other than "1" gets a toast; the list area stays
                                // visible but holds no new rows.
                                Toast.makeText(AttendanceMonthlyWise.this, "No Data Available.....", Toast.LENGTH_SHORT).show();
                                progressDialog.cancel();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Catches the paths that never reach a cancel above, such as an empty data
                        // array or a JSON error.
                        if(progressDialog.isShowing()){
                            progressDialog.cancel();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On failure only the dialog is closed. The selectors stay visible, since
                        // they are hidden only in onResponse.
                        if(progressDialog.isShowing()){
                            progressDialog.cancel();
                        }

                    }
                }){
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Optional filters that were never picked are sent as "", their starting
                        // values; class, section and session are non-empty here because of the
                        // earlier check.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("student_class", classname1);
                        map.put("student_section", section);
                        map.put("session_value", getnewsession);
                        map.put("userdatabasename", userdatabasename);

                        map.put("group", group1);
                        map.put("stream", stream1);
                        map.put("shift", getSelected_shift);


                        map.put("medium",getmedium);

                        map.put("board",getboard);
                        return map;
                    }
                };
                getRequestQueue().add(req);
            }else if(getnewsession.equalsIgnoreCase("")){
                Toast.makeText(getApplicationContext(), "Please Select Session", Toast.LENGTH_SHORT).show();
            }else if(classname1==null||classname1.equalsIgnoreCase("")){
                Toast.makeText(getApplicationContext(), "Please Select Class", Toast.LENGTH_SHORT).show();
            }else if(section==null||section.equalsIgnoreCase("")){
                Toast.makeText(getApplicationContext(), "Please Select Section", Toast.LENGTH_SHORT).show();
            }else if(getnewsession.equalsIgnoreCase("")&&classname1.equalsIgnoreCase("")&&section.equalsIgnoreCase("")){
                Toast.makeText(getApplicationContext(), "Please Select Session", Toast.LENGTH_SHORT).show();
                Toast.makeText(getApplicationContext(), "Please Select Class", Toast.LENGTH_SHORT).show();
                Toast.makeText(getApplicationContext(), "Please Select Section", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){

        }
    }


    /**
     * The single queue that all three requests use, created on the application context the first
     * time it is needed.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue exists only after a first request, so it is stopped only when it was created.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * This starts AttendanceReport without calling super, and finishes this screen so it does not
     * stay on the back stack beneath it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), AttendanceReport.class));
        finish();
    }


    /**
     * An inner class, so it uses the activity's getApplicationContext and startActivity. It keeps
     * the list it was given, and in showStudents that is the activity's own arrayList.
     */
    class CustomAdapter extends BaseAdapter {

        Context context;
        ArrayList<Student_Data_Model> arrayList;
        LayoutInflater layoutInflater;



        public CustomAdapter(Context applicationContext, ArrayList<Student_Data_Model> arrayList) {
            this.context = applicationContext;
            this.arrayList = arrayList;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the student model, so getItem yields an Integer.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new row view on every call, without reusing convertView, and with no
            // parent.
            convertView = layoutInflater.inflate(R.layout.getmonthly_student_list, null, false);


            Button showattendance = (Button) convertView.findViewById(R.id.showattendance);
            TextView stu_name = (TextView) convertView.findViewById(R.id.stu_name);
            TextView stuRollNo = (TextView) convertView.findViewById(R.id.stu_roll_no);
            TextView get_course_detail = (TextView) convertView.findViewById(R.id.stu_father_name);
            ImageView get_student_image = (ImageView) convertView.findViewById(R.id.student_image);


            // Glide loads the row's photo value into the image view.
            Glide.with(getApplicationContext()).load(arrayList.get(position).getStu_photo()).into(get_student_image);
            stu_name.setText(arrayList.get(position).getStu_name());
            get_course_detail.setText(arrayList.get(position).getStu_father_name());
            stuRollNo.setText(arrayList.get(position).getStu_roll_no());

            // Opens ShowMonthlyReport for this row's student, passing "roll_number" and
            // "student_name" as extras; position is final so the click can read it later.
            showattendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getApplicationContext(),ShowMonthlyReport.class);
                    // String.valueOf turns a null roll number into the text "null" rather than
                    // failing.
                    intent.putExtra("roll_number", String.valueOf(arrayList.get(position).getStu_roll_no()));
                    intent.putExtra("student_name", String.valueOf(arrayList.get(position).getStu_name()));

                    startActivity(intent);
                }
            });






            return convertView;
        }
    }
}
