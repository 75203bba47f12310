/*
 * Lets a teacher choose a class, a section, a date range and, where the stored school setup calls
 * for them, a medium, board, shift, stream and group, then asks the server for an attendance
 * summary and opens showAttendanceinPie with the totals. onCreate reads the stored session values
 * and splits the allowed classes and sections into two parallel lists. It also fills the fixed
 * choice lists, starts the stream download, and wires each picker TextView to a list dialog that
 * writes the pick into a field. Picking a class fills the section choices through splitSection,
 * and picking a stream loads its groups through getGroup. The Show button calls showreport, whose
 * getParams reads those fields when the request is built, and each kind of failure brings the
 * filters back through showFilters.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Sharedpreference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowAttendanceReport extends AppCompatActivity {
    AlertDialog alertDialog;
    String domain;
    SharedPreferences sharedPreferences;
    /**
     * classname and sectionname are parallel lists: the entry at index i of sectionname holds the
     * sections of the class at index i of classname, joined by underscores. getsectionname holds
     * the split sections of the class picked last, and board holds the fixed board choices.
     */
    ArrayList<String> classname, current_section1, getsectionname, board;
    TextView From_date, To_date, select_class, select_section, total_student, total_persent, total_absent, total_leave, total_notamrk, select_session;
    ArrayList<String> sectionname;
    Session session;
    DatePickerDialog datePickerDialog;
    /**
     * These are refilled from the current date each time a date picker opens, and serve only as
     * the date the picker starts on.
     */
    int mYear1, mMonth1, mDay1;
    int mYear2, mMonth2, mDay2;
    String mDay11, mDay3, mDay4, mDay5, mDay6;
    /**
     * classname1 and section are the class and section sent to the server; both stay null until
     * picked, which the Show check relies on. Fromdate and Todate hold the padded dates passed on
     * to the chart screen.
     */
    String userdatabasename, senderid, classname1, userclass_name, usersection, getnewsession, Fromdate, Todate, Section, Class1, Session, Totalstudent, Totalpresentstudent,
            TotalAbsentStudent, TotalleaveStudent, Totalnotmarkstudent;
    Button show;
    CardView class_cardview, section_cardview, session_cardview, fromdate, todate;
    String section;
    ListView Reportlist;
    LinearLayout getreport_layout;
    int day1;
    int day2;
    CardView shift_cardview;
    TextView select_shift;
    ArrayList<String>shiftarray;
    /**
     * Starts empty and is posted as the shift even when the shift card is hidden, so schools
     * without shifts send an empty value.
     */
    String getSelected_shift = "";
    TextView student_medium;
    CardView medium_cardview;
    ArrayList<String> Medium;
    String school_medium,school_board,school_shift;
    CardView board_cardview;
    TextView select_board;
    CardView group_cardview, stream_cardview;
    TextView select_group, select_stream;
    ArrayList<String> group, stream;
    /**
     * group1, stream1, getboard and getmedium start as empty strings so that getParams never puts
     * null into the request for a filter the teacher skipped.
     */
    String group1 = "";
    String stream1 = "";
    String getboard = "";
    String getmedium = "";
    LinearLayout group_layout;
    String board1 = "";
    ArrayList<String> session_name;
    ArrayList<String> select_attendance1;
    ArrayList<String> getFathernumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_attendance_report);

        /** Shared Preference **/
        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        /**
         * Get data store in shared preference
         */
        domain = sharedPreferences.getString("domain", "");

        // The lists are created before the split loops below and before any picker can read them,
        // since every dialog builds its items from these lists.
        classname = new ArrayList<>();
        sectionname = new ArrayList<>();
        current_section1 = new ArrayList<>();
        getsectionname = new ArrayList<>();

        From_date = (TextView) findViewById(R.id.fromdate);
        To_date = (TextView) findViewById(R.id.todate);
        total_student = (TextView) findViewById(R.id.totalstudent);
        total_persent = (TextView) findViewById(R.id.totalpersent);
        total_absent = (TextView) findViewById(R.id.totalabsen);
        total_leave = (TextView) findViewById(R.id.totalleave);
        total_notamrk = (TextView) findViewById(R.id.totalnotmark);
        class_cardview = (CardView) findViewById(R.id.class_cardview);
        section_cardview = (CardView) findViewById(R.id.section_cardview);
        session_cardview = (CardView) findViewById(R.id.session_cardview);
        shift_cardview = (CardView) findViewById(R.id.shift_cardview);
        fromdate = (CardView) findViewById(R.id.fromdate_cardview);
        todate = (CardView) findViewById(R.id.todate_cardview);
        select_class = (TextView) findViewById(R.id.select_class);
        select_section = (TextView) findViewById(R.id.select_section);
        Reportlist = (ListView) findViewById(R.id.listviewreport);
        getreport_layout = (LinearLayout) findViewById(R.id.getreport_layout);
        select_session = (TextView) findViewById(R.id.select_session);
        show = (Button) findViewById(R.id.show);

        /**
         * Get Data Store in Session
         */
        session = new Session(getApplicationContext());
        // The value under "defualt_session" becomes the session both shown on screen and posted
        // with the report.
        HashMap<String, String> sn = session.getpennel();
        getnewsession = sn.get("defualt_session");/** Fetch Current Session **/


        /**
         * Get Data from Session
         */

        HashMap<String, String> user2 = session.getDatabaseName();
        // userdatabasename is posted with every request in this class: streams, groups and the
        // report.
        userdatabasename = user2.get("userrightsdbname");                    /** fetch userdatabasename **/
        senderid = user2.get("senderid");
        // userclass_name and usersection must be non-null here, because they are split right below
        // without a check.
        userclass_name = user2.get("Userrightclass");            /** fetch user class name**/
        usersection = user2.get("userrightsection");                        /** fetch user section **/

        HashMap<String, String> ver = session.getData();
        // These three values must be non-null, because the visibility checks at the end of
        // onCreate call equalsIgnoreCase on them.
        school_board = ver.get("board");/** Fetch school Board **/
        school_medium = ver.get("medium");/** Fetch school Medium **/
        school_shift = ver.get("shift");/** Fetch school Shift **/
        /**
         * Dividing Class,Section
         */


        /** Note: - Entries are separated by "|?|" **/
        String[] user_section_array = usersection.split("\\|\\?\\|");
        // The separator is a regex, so the pipes and question mark are escaped. For example,
        // classes "8TH|?|9TH" and sections "A_B|?|A" give the index pairs 8TH with A_B and 9TH
        // with A.
        String[] user_class_array = userclass_name.split("\\|\\?\\|");

        // select_session gets no listener in this code, and showreport posts getnewsession, so the
        // session sent is the stored default whatever this view shows.
        select_session.setText(getnewsession);

        // The filter cards are hidden before the request goes out. Only a failed report brings
        // them back (showFilters); after a report the back button restarts AttendanceReport
        // instead. medium_cardview and group_layout are assigned later in onCreate. A click can
        // only arrive after onCreate returns, so they are set by the time this runs.
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only class and section are required. The dates, shift, medium, board, group and
                // stream go out as they stand, empty if never picked.
                if (classname1 == null || section == null) {
                    Toast.makeText(getApplicationContext(), "Please select class and section", Toast.LENGTH_SHORT).show();
                    return;
                }
                medium_cardview.setVisibility(View.GONE);
                class_cardview.setVisibility(View.GONE);
                section_cardview.setVisibility(View.GONE);
                session_cardview.setVisibility(View.GONE);
                shift_cardview.setVisibility(View.GONE);
                group_layout.setVisibility(View.GONE);
                show.setVisibility(View.GONE);
                fromdate.setVisibility(View.GONE);
                todate.setVisibility(View.GONE);
                // The summary and the next screen are handled in showreport's response listener;
                // this click only hides the inputs and starts the request.
                showreport();
            }
        });


        /**
         * Get Data inside class
         */
        for (int i = 0; i < user_class_array.length; i++) {
            // Order is kept, so the index a teacher picks in the class dialog is also the index of
            // that class's sections in sectionname.
            classname.add(user_class_array[i]);
        }

        /**
         * Get Data in section
         */
        for (int j = 0; j < user_section_array.length; j++) {
            sectionname.add(user_section_array[j]);
        }

        // The shift choices are fixed in code, and the chosen text is posted as is.
        shiftarray = new ArrayList<>();
        shiftarray.add("shift1");
        shiftarray.add("shift2");

        select_shift = (TextView) findViewById(R.id.select_shift);
        select_shift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The dialog opens only on ACTION_DOWN. Returning true consumes the whole gesture,
                // so the TextView never gets its normal click or focus handling; every picker
                // below uses the same pattern.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = shiftarray.toArray(new CharSequence[shiftarray.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShowAttendanceReport.this);
                    // A custom title layout replaces a plain title; each picker inflates its own
                    // layout for this.
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.select_domain, null));
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_shift.setText(items[which]);
                            // The text shown and the value posted are the same string, kept in
                            // getSelected_shift for getParams.
                            getSelected_shift = String.valueOf(items[which]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });

        student_medium = (TextView) findViewById(R.id.student_medium);
        medium_cardview = findViewById(R.id.medium_cardview);
        Medium = new ArrayList<>();
        Medium.add("English");
        Medium.add("Hindi");

        student_medium.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = Medium.toArray(new CharSequence[Medium.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShowAttendanceReport.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.select_medium, null));
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            student_medium.setText(items[which]);
                            // getmedium is only set here; if the medium card stays hidden it
                            // remains empty in the request.
                            getmedium = String.valueOf(items[which]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });

        /**
         * BOARD INIT
         */

        board_cardview = findViewById(R.id.board_cardview);// widget
        select_board = findViewById(R.id.student_board);//Text view
        //arraylist
        board = new ArrayList<>();
        board.add("State Board");
        board.add("CBSE Board");

        select_board.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This runs on every touch event, not just ACTION_DOWN. Only the board picker and
                // the class picker clear current_section1; the board pick does not change the
                // section choices.
                current_section1.clear();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] items = board.toArray(new CharSequence[board.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShowAttendanceReport.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_board.setText(String.valueOf(items[which]));
                            getboard = String.valueOf(items[which]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });

        /**
         * Group  and Stream
         *
         */

        group_layout = (LinearLayout) findViewById(R.id.group_layout);
        group_cardview = (CardView) findViewById(R.id.group_cardview);
        stream_cardview = (CardView) findViewById(R.id.stream_cardview);
        select_group = (TextView) findViewById(R.id.selectgroup);
        select_stream = (TextView) findViewById(R.id.selectstream);

        group = new ArrayList<>();
        stream = new ArrayList<>();

        // The request runs once, in the background. The stream dialog shows whatever names have
        // arrived when it is touched, so an early touch or a failed download gives an empty list.
        getnewstream();

        select_group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    // The group list is cleared by each stream touch and refilled only when
                    // getGroup's response arrives, so a group dialog opened before that shows no
                    // items.
                    final CharSequence[] items = group.toArray(new CharSequence[group.size()]);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ShowAttendanceReport.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_group, null));
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_group.setText(String.valueOf(items[which]));
                            group1 = String.valueOf(items[which]);
                        }
                    });

                    alertDialog = builder.create();
                    alertDialog.show();
                }

                return true;
            }
        });

        select_stream.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This runs on every touch event, before the action check. The group choices are
                // emptied as soon as the stream picker is touched, even if no stream is then
                // chosen. getGroup ignores responses for any stream other than the one last
                // chosen, so the groups of two streams do not mix.
                group.clear();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = stream.toArray(new CharSequence[stream.size()]);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ShowAttendanceReport.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_stream, null));
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_stream.setText(String.valueOf(items[which]));
                            stream1 = String.valueOf(items[which]);
                            // stream1 is set before the request goes out, so getGroup's response
                            // can check that this stream is still the one chosen.
                            getGroup(String.valueOf(items[which]));
                        }
                    });

                    alertDialog = builder.create();
                    alertDialog.show();
                }

                return true;
            }
        });

        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                current_section1.clear();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // The class choices come from the session split, not from the server, so a
                    // teacher sees only the classes in their stored rights.
                    final CharSequence[] items = classname.toArray(new CharSequence[classname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShowAttendanceReport.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_class.setText(String.valueOf(items[which]));
                            /**
                             * Get index value to split section according to class index
                             */

                            classname1 = String.valueOf(items[which]);

                            Log.e("value=>>", String.valueOf(which));
                            Log.e("value=>>", classname1);

                            // The section belongs to the old class, so both section fields and the
                            // shown text are reset. Show then refuses to run until a section of
                            // the new class is picked.
                            section = null;
                            Section = null;
                            select_section.setText("");

                            // The group and stream pickers appear only for 11TH and 12TH, matched
                            // without regard to case. Hiding the layout also clears group1 and
                            // stream1, so an earlier pick is not posted.
                            if(classname1.equalsIgnoreCase("11TH")||classname1.equalsIgnoreCase("12TH")){
                                group_layout.setVisibility(View.VISIBLE);
                            }else {
                                group_layout.setVisibility(View.GONE);
                                group1 = "";
                                stream1 = "";
                                select_group.setText("");
                                select_stream.setText("");
                            }

                            // The dialog index is passed as a string and parsed back in
                            // splitSection. For the example above, picking 9TH passes "1" and the
                            // section list becomes just A.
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

                    // getsectionname is empty until a class is picked, so this dialog opens with
                    // no items before that.
                    final CharSequence[] items = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShowAttendanceReport.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_section, null));
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_section.setText(items[which]);
                            Section = String.valueOf(items[which]);
                            // Section feeds the intent to the chart screen and section feeds the
                            // request; both get the same value.
                            section = String.valueOf(items[which]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });

        // The date fields use plain click listeners rather than the touch pattern of the pickers.
        From_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
            }
        });

        To_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate1();
            }
        });


        /**
         * MEDIUM
         */
        if (school_medium.equalsIgnoreCase("BOTH")) {
            medium_cardview.setVisibility(View.VISIBLE);
        } else {
            medium_cardview.setVisibility(View.GONE);
        }
        /**
         * BOARD
         */

        if (school_board.equalsIgnoreCase("BOTH")) {
            board_cardview.setVisibility(View.VISIBLE);

        } else {
            board_cardview.setVisibility(View.GONE);
        }
        // The shift card needs "YES"; showFilters repeats this same test when it restores the
        // cards.
        if (school_shift.equalsIgnoreCase("YES")) {
            shift_cardview.setVisibility(View.VISIBLE);
        } else {
            shift_cardview.setVisibility(View.GONE);
        }

    }

    /**
     * Puts on select_group a listener that works like the one set in onCreate; calling it replaces
     * the current listener on that view.
     */
    private void fetchGroup() {
        select_group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = group.toArray(new CharSequence[group.size()]);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ShowAttendanceReport.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_group, null));
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_group.setText(String.valueOf(items[which]));
                            group1 = String.valueOf(items[which]);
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
     * Installs a stream listener that works like the one in onCreate: every touch empties the
     * group list, and a pick stores stream1 and requests that stream's groups.
     */
    private void fetchStream() {
        select_stream.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                group.clear();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = stream.toArray(new CharSequence[stream.size()]);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ShowAttendanceReport.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_stream, null));
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_stream.setText(String.valueOf(items[which]));
                            stream1 = String.valueOf(items[which]);
                            getGroup(String.valueOf(items[which]));
                        }
                    });

                    alertDialog = builder.create();
                    alertDialog.show();
                }

                return true;
            }
        });
    }

    public void getnewstream() {

        // The host and path come from string resources, with the script name appended.
        String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "getstream.php";

        Log.e("url==>>", url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status "1" is read as success; any other status adds no streams and
                    // shows nothing.
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            Log.e("ChechData: ", jsonObject1.getString("stream_name"));

                            // Blank stream names are skipped. Names are appended without clearing
                            // the list first, so each call adds to what earlier calls loaded.
                            if (!jsonObject1.getString("stream_name").equalsIgnoreCase("")) {
                                stream.add(jsonObject1.getString("stream_name"));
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
                Toast.makeText(getApplicationContext(), "Unable to load streams", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userdatabasename", userdatabasename);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * stream_name is final because the response listener and getParams both read it after this
     * method returns.
     */
    private void getGroup(final String stream_name) {

        String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "getGroup.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponseGroup: ", response);
                // Drops a response that arrives after the teacher has moved on to another stream,
                // so slow replies cannot fill the list with the wrong groups.
                if (!stream_name.equals(stream1)) {
                    return;
                }
                // Cleared again here as well as on touch, so a second response for the same stream
                // replaces the groups instead of adding to them.
                group.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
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
        }, new Response.ErrorListener() {
            // On a network error nothing happens, and the group list stays empty from the stream
            // touch.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userdatabasename", userdatabasename);
                params.put("stream_name", stream_name);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Puts on select_shift the same shift dialog that onCreate installs, replacing whatever
     * listener it had.
     */
    private void fetchLink() {
        select_shift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = shiftarray.toArray(new CharSequence[shiftarray.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShowAttendanceReport.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.select_domain, null));
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_shift.setText(items[which]);
                            getSelected_shift = String.valueOf(items[which]);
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
     * Installs a class listener like the one in onCreate, except that this one leaves section,
     * Section, group1 and stream1 as they were when the class changes; only the group layout and
     * the section list are updated.
     */
    private void fetchClassData() {
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                current_section1.clear();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] items = classname.toArray(new CharSequence[classname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShowAttendanceReport.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_class.setText(String.valueOf(items[which]));
                            /**
                             * Get index value to split section according to class index
                             */

                            classname1 = String.valueOf(items[which]);

                            Log.e("value=>>", String.valueOf(which));
                            Log.e("value=>>", classname1);

                            if(classname1.equalsIgnoreCase("11TH")||classname1.equalsIgnoreCase("12TH")){
                                group_layout.setVisibility(View.VISIBLE);
                            }else {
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

    /**
     * Puts on student_medium the same medium dialog that onCreate installs.
     */
    private void fetchmedium() {
        student_medium.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = Medium.toArray(new CharSequence[Medium.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShowAttendanceReport.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.select_medium, null));
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            student_medium.setText(items[which]);
                            getmedium = String.valueOf(items[which]);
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
     * Puts on select_section the same section dialog that onCreate installs.
     */
    private void fetchSectionData() {
        select_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] items = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShowAttendanceReport.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_section, null));
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_section.setText(items[which]);
                            Section = String.valueOf(items[which]);
                            section = String.valueOf(items[which]);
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
     * Opens a date picker at today's date and writes the pick, formatted as a day-month-year
     * string, to both From_date and Fromdate.
     */
    private void getDate() {


        final Calendar c1 = Calendar.getInstance();
        mYear1 = c1.get(Calendar.YEAR);
        mMonth1 = c1.get(Calendar.MONTH);
        mDay1 = c1.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear from DatePickerDialog is zero-based, so the month shown is
                        // monthOfYear + 1.
                        Log.e("onDateSet: ",String.valueOf(monthOfYear));
                        // Indexes 9, 10 and 11 are the months whose number after +1 already has
                        // two digits, so no zero is added. For example, day 15 of index 10 gives
                        // "15-11-" then the year.
                        if (String.valueOf(monthOfYear).equalsIgnoreCase("9") || String.valueOf(monthOfYear).equalsIgnoreCase("10") || String.valueOf(monthOfYear).equalsIgnoreCase("11")){
                            if (dayOfMonth<=9){
                                From_date.setText("0"+dayOfMonth + "-" +(monthOfYear + 1) + "-" + year);
                                Fromdate = "0"+dayOfMonth + "-" +(monthOfYear + 1) + "-" + year;
                            }else {
                                From_date.setText(dayOfMonth + "-" +(monthOfYear + 1) + "-" + year);
                                Fromdate = dayOfMonth + "-" +(monthOfYear + 1) + "-" + year;
                            }
                        }else {
                            // dat is built but not read; the padding comes from the "-0" literals
                            // below.
                            String dat = "0"+String.valueOf(monthOfYear);

                            if (dayOfMonth<=9){
                                // Both day and month get a leading zero here. For example, day 5
                                // of index 2 gives "05-03-" then the year.
                                From_date.setText("0"+dayOfMonth + "-0" +(monthOfYear + 1) + "-" + year);
                                Fromdate = "0"+dayOfMonth + "-0" +(monthOfYear + 1) + "-" + year;
                            }else {
                                From_date.setText(dayOfMonth + "-0" +(monthOfYear + 1) + "-" + year);
                                Fromdate = dayOfMonth + "-0" +(monthOfYear + 1) + "-" + year;
                            }
                        }

                        // mDay11 keeps the unpadded form, such as "5-3-" then the year, unlike the
                        // padded text stored in Fromdate.
                        mDay11 = (dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                    }
                }, mYear1, mMonth1, mDay1);
        datePickerDialog.show();
    }

    /**
     * Same formatting as getDate, writing To_date and Todate. It reuses mYear1, mMonth1 and mDay1
     * only as the picker's starting date.
     */
    private void getDate1() {


        final Calendar c1 = Calendar.getInstance();
        mYear1 = c1.get(Calendar.YEAR);
        mMonth1 = c1.get(Calendar.MONTH);
        mDay1 = c1.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Log.e("onDateSet: ",String.valueOf(monthOfYear));
                        // The same zero-based month test as in getDate decides whether the month
                        // needs a leading zero.
                        if (String.valueOf(monthOfYear).equalsIgnoreCase("9") || String.valueOf(monthOfYear).equalsIgnoreCase("10") || String.valueOf(monthOfYear).equalsIgnoreCase("11")){
                            if (dayOfMonth<=9){
                                To_date.setText("0"+dayOfMonth + "-" +(monthOfYear + 1) + "-" + year);
                                Todate = "0"+dayOfMonth + "-" +(monthOfYear + 1) + "-" + year;
                            }else {
                                To_date.setText(dayOfMonth + "-" +(monthOfYear + 1) + "-" + year);
                                Todate = dayOfMonth + "-" +(monthOfYear + 1) + "-" + year;
                            }
                        }else {
                            String dat = "0"+String.valueOf(monthOfYear);

                            if (dayOfMonth<=9){
                                To_date.setText("0"+dayOfMonth + "-0" +(monthOfYear + 1) + "-" + year);
                                Todate = "0"+dayOfMonth + "-0" +(monthOfYear + 1) + "-" + year;
                            }else {
                                To_date.setText(dayOfMonth + "-0" +(monthOfYear + 1) + "-" + year);
                                Todate = dayOfMonth + "-0" +(monthOfYear + 1) + "-" + year;
                            }
                        }

                        // Writes the unpadded To date into mDay11 as well, so mDay11 holds
                        // whichever date was picked last.
                        mDay11 = (dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                    }
                }, mYear1, mMonth1, mDay1);
        datePickerDialog.show();
    }

    /**
     * Fills getsectionname with the sections of the class at the given index. The index must be a
     * valid integer string within sectionname's size, so the session section list needs at least
     * as many entries as the class list.
     */
    public void splitSection(String index) {

        /**
         * Get Section according to sepecific section index
         */
        String get_section = sectionname.get(Integer.parseInt(index));

        /**
         * Free Current Section
         */
        getsectionname.clear();
        /**
         * Split Perticular index section value
         * Example 8th=>> A_B_C split them to get single char
         */

        String[] user_section_array = get_section.split("_");
        // A class entry with no underscore gives a one-item list, and an empty entry gives a
        // single empty section.
        for (int i = 0; i < user_section_array.length; i++) {
            getsectionname.add(user_section_array[i]);
        }

    }


    /**
     * Posts the filters, shows a progress dialog, and on status "1" fills the totals and opens
     * showAttendanceinPie; the filter cards stay hidden in that case. On any other status, on a
     * parse error or on a network error, it closes the dialog, restores the filters through
     * showFilters and shows a toast.
     */
    public void showreport() {

        String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentattendance) + "fetch_attendance_report.php";
        Log.e("showreport: ", url);
        // The dialog is final so that each listener below can close it once the response, or the
        // error, arrives.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("onResponse: ", response.toString());

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The five totals are read with getString, so a missing key throws here and is
                    // handled by the catch below, after any totals read before it have already
                    // been shown.
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {


                        String getpercentage = jsonObject.getString("total_persent");
                        // Html.fromHtml turns the markup into a styled label, so each count
                        // appears in the font color after the colon, followed by two line breaks.
                        total_persent.setText(Html.fromHtml("Total Persent Student  :<font color=\"#cc554c\">" + jsonObject.getString("total_persent") + "</font>" + "<br><br>"));
                        total_student.setText(Html.fromHtml("Total Student&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp:<font color=\"#cc554c\">" + jsonObject.getString("grand_total_student") + "</font>" + "<br><br>"));
                        total_absent.setText(Html.fromHtml("Total Absent Student    :<font color=\"#cc554c\">" + jsonObject.getString("total_absent") + "</font>" + "<br><br>"));
                        total_leave.setText(Html.fromHtml("Total Leave Student      :<font color=\"#cc554c\">" + jsonObject.getString("total_leave") + "</font>" + "<br><br>"));
                        total_notamrk.setText(Html.fromHtml("Total NotMark Stident  :<font color=\"#cc554c\">" + jsonObject.getString("total_notmark") + "</font>" + "<br><br>"));
                        // The dialog is closed before the next screen starts; any missing total
                        // would have thrown before this line.
                        pDialog.cancel();


                        Totalpresentstudent = jsonObject.getString("total_persent");
                        Totalstudent = jsonObject.getString("grand_total_student");
                        TotalAbsentStudent = jsonObject.getString("total_absent");
                        TotalleaveStudent = jsonObject.getString("total_leave");
                        Totalnotmarkstudent = jsonObject.getString("total_notmark");

                        // The chart screen gets the class, section, session, padded dates and the
                        // five totals as string extras under these key names.
                        Intent intent = new Intent(getApplicationContext(), showAttendanceinPie.class);
                        // classname1 is sent under "Class1", and the value stored in the Class1
                        // field is not used.
                        intent.putExtra("Class1", classname1);
                        intent.putExtra("Section", Section);
                        intent.putExtra("Session", getnewsession);
                        intent.putExtra("Fromdate", Fromdate);
                        intent.putExtra("Todate", Todate);
                        intent.putExtra("Totalstudent", Totalstudent);
                        intent.putExtra("Totalpresentstudent", Totalpresentstudent);
                        intent.putExtra("TotalAbsentStudent", TotalAbsentStudent);
                        intent.putExtra("TotalleaveStudent", TotalleaveStudent);
                        intent.putExtra("Totalnotmarkstudent", Totalnotmarkstudent);
                        startActivity(intent);
                    } else {
                        pDialog.dismiss();
                        showFilters();
                        Toast.makeText(getApplicationContext(), "Report not available", Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialog.dismiss();
                    showFilters();
                    Toast.makeText(getApplicationContext(), "Report not available", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            // Timeouts and HTTP errors reach this listener, which restores the filters so the
            // teacher can try again.
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                showFilters();
                Toast.makeText(getApplicationContext(), "Unable to load report", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley calls this when it builds the request body, so the values are read at that
            // moment rather than when showreport was called.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                Log.e("CheakData: ",userdatabasename+"   "+classname1+"     "+section+"    "+From_date.getText().toString()+"    "+To_date.getText().toString()+"    "+getnewsession);
                params.put("userdatabasename", userdatabasename);
                params.put("class", classname1);
                params.put("section", section);
                // The dates are read from the TextViews rather than from Fromdate and Todate;
                // after a pick both hold the same padded text.
                params.put("from_date", From_date.getText().toString());
                params.put("to_date", To_date.getText().toString());
                params.put("session", getnewsession);
                params.put("shift", getSelected_shift);
                params.put("medium", getmedium);
                params.put("group", group1);
                params.put("stream", stream1);
                params.put("board",getboard);

                return params;
            }

        };

        // A new queue is created for each report request, as in the stream and group loaders.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Shows again the filter cards that Show hid, each under the same condition as in onCreate and
     * the class picker, so the teacher can change the filters and try again.
     */
    private void showFilters() {
        medium_cardview.setVisibility(school_medium.equalsIgnoreCase("BOTH") ? View.VISIBLE : View.GONE);
        class_cardview.setVisibility(View.VISIBLE);
        section_cardview.setVisibility(View.VISIBLE);
        session_cardview.setVisibility(View.VISIBLE);
        shift_cardview.setVisibility(school_shift.equalsIgnoreCase("YES") ? View.VISIBLE : View.GONE);
        // classname1 cannot be null here, because the Show click returns early without a class,
        // and every failure path that calls this method starts from that click.
        group_layout.setVisibility(classname1.equalsIgnoreCase("11TH") || classname1.equalsIgnoreCase("12TH") ? View.VISIBLE : View.GONE);
        show.setVisibility(View.VISIBLE);
        fromdate.setVisibility(View.VISIBLE);
        todate.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen before starting AttendanceReport, so Back opens that screen instead
        // of returning to what lies below in the stack.
        finish();
        startActivity(new Intent(getApplicationContext(), AttendanceReport.class));
    }
}
