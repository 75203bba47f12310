/*
 * Lets a teacher narrow down students by session, class, section and, where the school uses them,
 * shift, medium, board, stream and group, list the matching students from the server and file a
 * written complaint against one of them. onCreate reads school settings and the teacher's class
 * and section rights from Session, fills the class list, wires the touch pickers and starts the
 * stream download. Choosing a class calls splitSection, which fills the section picker from the
 * rights entry at the same index, and choosing a stream calls getGroup, which refills the group
 * picker. The show button runs showStudents, which posts the chosen filters and, on a reply, swaps
 * the filter cards for a list built by CustomAdapter, whose row button posts a complaint.
 * getGroup, showStudents and the complaint request share one lazily made Volley queue that
 * onDestroy stops.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentcomplaint;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Student_Data_Model;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields that the touch listeners, Volley callbacks and the list adapter all
 * read and write on the main thread; the chosen-filter strings below start empty, and empty means
 * not chosen.
 */
public class Complaint extends AppCompatActivity {
    /**
     * Read once in onCreate for the stored "domain" value.
     */
    SharedPreferences sharedPreferences;

    /**
     * Students parsed from the showStudents reply and shown by CustomAdapter. It is only appended
     * to; after any reply the show button is hidden, so one instance of this screen runs one
     * search that gets a reply.
     */
    ArrayList<Student_Data_Model> arrayList;
    /**
     * Section count from the getSectionData reply, handed on to setSectionSpinner.
     */
    int sectionNumber;

    /**
     * Most of these show a chosen value; touching one opens a picker dialog that writes the value
     * both here and into a matching string field.
     */
    TextView select_class, select_section, select_session,student_medium, select_board, select_shift, select_group, select_stream;
    /**
     * classname and sectionname are parallel: entry i of sectionname holds the "_"-separated
     * sections of class i, which splitSection relies on. stream and group come from the server,
     * and board holds two fixed labels.
     */
    ArrayList<String> classname, sectionname, stream, group, board;
    /**
     * current_section1 receives letters from setSectionSpinner and is cleared on every touch of
     * the class or board picker; Medium holds two fixed labels.
     */
    ArrayList<String> current_section1, Medium;

    /**
     * Holds the last picker dialog built; each picker overwrites it when it opens.
     */
    AlertDialog alertDialog;
    Button show;
    /**
     * showStudents will not search while classname1, section or newsessionget is empty.
     * newsessionget is the default session read in onCreate, and domain is the host prefix used by
     * getSession, getSectionData and getClassData.
     */
    String classname1 = "", section = "", newsessionget, urlname, domain;
    /**
     * Filled by getSession from the server reply.
     */
    ArrayList<String> session_name;
    Session session;
    /**
     * Made on first use by getRequestQueue, then stopped and dropped in onDestroy.
     */
    RequestQueue requestQueue;

    ListView listView;
    /**
     * Static, so every instance of this activity shares it and the latest onCreate sets it; it is
     * sent as the userdatabasename parameter of the server requests.
     */
    static String userdatabasename;
    /**
     * Raw "|?|"-separated rights strings from the session, split in onCreate into classname and
     * sectionname.
     */
    String userclass_name;
    String usersection;

    Toolbar toolbar;

    /**
     * facultyname is sent with each complaint as faculty_name.
     */
    String facultyname, facultyemail;
    CardView shift_cardview,medium_cardview,board_cardview, session_cardview, class_cardview, section_cardview, group_cardview, stream_cardview;
    LinearLayout group_layout;
    /**
     * Sent by showStudents even when empty; choosing a class other than 11TH or 12TH in onCreate's
     * class picker resets both to empty.
     */
    String group1 = "", stream1 = "";
    String board1 ="";
    /**
     * Shift, medium and board choices stay empty unless their picker is used, and their cards can
     * be hidden by the school settings, so an empty value is sent for a hidden filter.
     */
    String getmedium = "";
    String getSelected_shift = "";
    String getboard = "";
    /**
     * The two shift labels offered by the shift picker, sent exactly as written.
     */
    ArrayList<String> shiftarray;
    /**
     * School-wide settings from the session; onCreate shows the medium and board cards only for
     * "BOTH" and the shift card only for "YES".
     */
    String school_shift;
    String school_medium;
    String school_board;

    /**
     * Set by the session picker in fetchSessionData.
     */
    String session1;
    /**
     * Sections offered by the section picker for the chosen class, rebuilt by splitSection.
     */
    ArrayList<String> getsectionname;


    /**
     * Reads settings and rights from the session, finds the views, wires the pickers, starts the
     * stream download and fills classname and sectionname. No student request is made until the
     * show button runs showStudents.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity_complaint);
        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        // Defaults to an empty string when no domain was stored.
        domain = sharedPreferences.getString("domain", "");

        session = new Session(getApplicationContext());
        HashMap<String, String> user = session.getData();
        HashMap<String, String> user1 = session.getpennel();
        // newsessionget is the session that showStudents checks and sends; it is not reassigned
        // anywhere else in this class.
        newsessionget = user1.get("defualt_session");
        urlname = user.get("urlname");
        facultyemail = user.get("Facultymail");
        facultyname = user.get("Facultyname");
        school_board = user.get("board");
        school_shift = user.get("shift");
        school_medium = user.get("medium");
        Log.e("Complaintname:=>> ",facultyname);

        shift_cardview = (CardView) findViewById(R.id.shift_cardview);
        class_cardview = (CardView) findViewById(R.id.class_cardview);
        section_cardview = (CardView) findViewById(R.id.section_cardview);
        session_cardview = (CardView) findViewById(R.id.session_cardview);
        select_class = (TextView) findViewById(R.id.select_class);
        select_section = (TextView) findViewById(R.id.select_section);

        select_session = (TextView) findViewById(R.id.select_session);
        show = (Button) findViewById(R.id.show);
        listView = (ListView) findViewById(R.id.listview);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Stays empty until a class is chosen, so the section picker opens with no items before
        // that.
        getsectionname = new ArrayList<String>();

        toolbar.setTitle("Complaint");

        // These start empty; classname and sectionname are filled at the end of onCreate, the rest
        // by pickers and server replies.
        sectionname = new ArrayList<String>();
        classname = new ArrayList<String>();
        current_section1 = new ArrayList<>();
        session_name = new ArrayList<>();
        arrayList = new ArrayList<>();

        // This listener uses group_layout, select_group and select_stream, which are found further
        // down; that works because it runs only on a later touch, after onCreate has returned.
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Runs for every touch event, not just the press, because it comes before the
                // action check.
                current_section1.clear();

                // Only the press opens the dialog, so one tap shows one picker rather than one per
                // move or release event.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // The dialog indexes into this snapshot, so the tapped index i is also the
                    // class's position in classname.
                    final CharSequence[] charSequence = classname.toArray(new CharSequence[classname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Complaint.this);

                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));

                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // The label and classname1 are set together; classname1 is what
                            // showStudents sends as student_class.
                            select_class.setText(String.valueOf(charSequence[i]));
                            classname1 = String.valueOf(charSequence[i]);
                            Log.e("value=>>", String.valueOf(i));

                            Log.e("value=>>", classname1);
                            // A section of the earlier class is not kept for the new one.
                            section = "";
                            select_section.setText("");
                            // The stream and group pickers apply only to 11TH and 12TH, compared
                            // case-insensitively. Other classes hide them and clear an earlier
                            // stream or group choice, so it is not sent.
                            if (classname1.equalsIgnoreCase("11TH") || classname1.equalsIgnoreCase("12TH")) {
                                group_layout.setVisibility(View.VISIBLE);
                            }else {
                                group_layout.setVisibility(View.GONE);
                                group1 = "";
                                stream1 = "";
                                select_group.setText("");
                                select_stream.setText("");
                            }

                            // The position goes on as text and splitSection parses it back to read
                            // sectionname at the same index. With classname [10TH, 11TH] and
                            // sectionname [A_B, A], tapping 11TH gives i = 1 and the section list
                            // [A]. Both rights strings must list their entries in the same order
                            // and number for this to match.
                            splitSection(String.valueOf(i));
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }


                // Returning true consumes every touch event, so the text view does no handling of
                // its own.
                return true;
            }
        });


        // Lists the sections that splitSection built for the chosen class.
        select_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] charSequence = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Complaint.this);

                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_section, null));

                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            select_section.setText(charSequence[i]);
                            // The choice is kept in section, which showStudents checks and sends
                            // as student_section.
                            section = String.valueOf(charSequence[i]);

                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });



        // select_session gets no picker in onCreate; it only shows the default session that
        // showStudents sends.
        select_session.setText(newsessionget);
        shiftarray = new ArrayList<String>();
        shiftarray.add("shift1");
        shiftarray.add("shift2");

        select_shift = (TextView)findViewById(R.id.select_shift);
        select_shift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = shiftarray.toArray(new CharSequence[arrayList.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Complaint.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.select_domain, null));
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_shift.setText(charSequence[i]);

                            // Sent as the shift parameter; left empty if never picked.
                            getSelected_shift = String.valueOf(charSequence[i]);

                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }

                return true;
            }
        });

        student_medium = (TextView) findViewById(R.id.student_medium);
        medium_cardview = (CardView) findViewById(R.id.medium_cardview);
        Medium =new ArrayList<String>();
        // Medium labels are sent as written in the medium parameter.
        Medium.add("English");
        Medium.add("Hindi");

        student_medium.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = Medium.toArray(new CharSequence[Medium.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Complaint.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.select_medium, null));
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            student_medium.setText(charSequence[i]);
                            getmedium = String.valueOf(charSequence[i]);

                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });
        board_cardview = (CardView) findViewById(R.id.board_cardview);
        select_board = (TextView) findViewById(R.id.student_board);
        board = new ArrayList<String>();
        // Board labels are sent as written in the board parameter.
        board.add("State Board");
        board.add("CBSE Board");

        select_board.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Clears the class's section letters on any touch of the board picker, as the
                // class picker does.
                current_section1.clear();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = board.toArray(new CharSequence[board.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Complaint.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_board.setText(String.valueOf(charSequence[i]));
                            getboard = String.valueOf(charSequence[i]);
                        }
                    });

                    alertDialog = builder.create();
                    alertDialog.show();

                }
                return true;
            }
        });

        // Looked up after the class listener was registered; that listener reads it only when a
        // class is chosen later.
        group_layout = (LinearLayout) findViewById(R.id.group_layout);

        group_cardview = (CardView) findViewById(R.id.group_cardview);
        stream_cardview = (CardView) findViewById(R.id.stream_cardview);
        select_group = (TextView) findViewById(R.id.selectgroup);
        select_stream = (TextView) findViewById(R.id.selectstream);
        group = new ArrayList<String>();
        stream = new ArrayList<String>();

        // Fires the stream request now; its reply fills stream later, so a stream picker opened
        // before the reply shows no items.
        getnewstream();

        select_group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    // group holds the groups of the last stream whose getGroup reply was accepted.
                    final CharSequence[] charSequence = group.toArray(new CharSequence[group.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Complaint.this);

                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_group, null));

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
                return true;
            }
        });

        select_stream.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {

                // Empties group on any touch of the stream picker, before the press check, so the
                // group picker shows nothing until the getGroup reply for the next chosen stream
                // arrives.
                group.clear();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] charSequence = stream.toArray(new CharSequence[stream.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Complaint.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_stream, null));


                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            select_stream.setText(String.valueOf(charSequence[i]));
                            stream1 = String.valueOf(charSequence[i]);

                            // Starts the group download for this stream; getGroup drops the reply
                            // if another stream has been chosen meanwhile.
                            getGroup(String.valueOf(charSequence[i]));

                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });


        // Compared case-insensitively; any other medium setting hides the card and getmedium stays
        // empty.
        if (school_medium.equalsIgnoreCase("BOTH")) {
            medium_cardview.setVisibility(View.VISIBLE);
        }else {
            medium_cardview.setVisibility(View.GONE);
        }


        // Any board setting other than BOTH hides the card and getboard stays empty.
        if (school_board.equalsIgnoreCase("BOTH")) {
            board_cardview.setVisibility(View.VISIBLE);
        }else {
            board_cardview.setVisibility(View.GONE);
        }

        // The shift card appears only for YES; otherwise getSelected_shift stays empty.
        if (school_shift.equalsIgnoreCase("YES")) {
            shift_cardview.setVisibility(View.VISIBLE);
        }else {
            shift_cardview.setVisibility(View.GONE);
        }

        // The required-field checks and the search itself are in showStudents.
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showStudents();
            }
        });

        // Get the teacher's class and section rights from the session
        HashMap<String, String> user2 = session.getDatabaseName();
        userdatabasename = user2.get("userrightsdbname");
        userclass_name = user2.get("Userrightclass");
        usersection = user2.get("userrightsection");

        // Both lists are stored as "|?|"-separated strings
        String[] array = usersection.split("\\|\\?\\|");

        String[] classnamearray = userclass_name.split("\\|\\?\\|");

        Log.e("class==>>", userclass_name.toString());
        // Classes are added in rights order; the section loop below uses the same order, keeping
        // index i aligned in both lists.
        for (int i = 0; i < classnamearray.length; i++) {
            classname.add(classnamearray[i]);

        }

        for (int i = 0; i < array.length; i++) {
            sectionname.add(array[i]);
        }
    }

    /**
     * Registers on select_group a picker listener with the same behaviour as the one onCreate sets
     * there, replacing whichever listener is current.
     */
    private void fetchGroup() {
        select_group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] charSequence = group.toArray(new CharSequence[group.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Complaint.this);

                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_group, null));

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
                return true;
            }
        });
    }


    /**
     * Registers on select_stream the same stream picker onCreate sets: it empties group on touch,
     * stores the choice in stream1 and calls getGroup.
     */
    private void fetchStream() {
        select_stream.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {

                group.clear();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] charSequence = stream.toArray(new CharSequence[stream.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Complaint.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_stream, null));


                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            select_stream.setText(String.valueOf(charSequence[i]));
                            stream1 = String.valueOf(charSequence[i]);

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
     * Posts userdatabasename and appends each non-empty stream_name in the reply to stream. It
     * uses its own new Volley queue rather than getRequestQueue, so onDestroy does not stop it.
     */
    public void getnewstream() {
        String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "getstream.php";
        Log.e("url==>>", url );
        final StringRequest getNotice = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("onResponse: ", response );
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    JSONObject jsonObject1;
                    JSONArray jsonArray;

                    String status = jsonObject.getString("status");

                    // getString turns a numeric status into text, so both 1 and "1" match; any
                    // other status leaves stream unchanged.
                    if (status.equalsIgnoreCase("1")){

                        jsonArray = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            jsonObject1 = jsonArray.getJSONObject(i);
                            Log.e("ChechData: ", jsonObject1.getString("stream_name"));
                            // Blank stream names are skipped so the picker has no empty rows.
                            if (!jsonObject1.getString("stream_name").equalsIgnoreCase("")){
                                stream.add(jsonObject1.getString("stream_name"));
                            }


                        }

                    }
                } catch (JSONException e) {
                    // A malformed reply stops the loop; streams added before the bad entry stay in
                    // the list.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A failed request is ignored, leaving stream as it was, which at start is empty.
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> data = new HashMap<>();
                data.put("userdatabasename",  userdatabasename );
                return data;
            }
        };

        Volley.newRequestQueue(getApplicationContext()).add(getNotice);
    }

    /**
     * Fetches the groups of one stream and puts them in group. A response for a stream other than
     * the one chosen last is ignored, so the groups of two streams do not mix.
     */
    private void getGroup(final String stream_name) {
        String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "getGroup.php";

        final StringRequest getNotice = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("onResponseGroup: ", response );

                // If the teacher picks Science and then Arts before Science's reply arrives,
                // stream1 is already Arts when that reply lands, so it returns here and group
                // waits for the Arts reply.
                if (!stream_name.equals(stream1)) {
                    return;
                }
                // Clearing before parsing makes the accepted reply replace the earlier groups
                // rather than add to them; a status other than 1 leaves group empty.
                group.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    JSONObject jsonObject1;
                    JSONArray jsonArray;

                    String status = jsonObject.getString("status");

                    if (status.equalsIgnoreCase("1")){

                        jsonArray = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            jsonObject1 = jsonArray.getJSONObject(i);

                            if (!jsonObject1.getString("group_name").equalsIgnoreCase("")){
                                group.add(jsonObject1.getString("group_name"));
                            }

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // On a network failure group keeps whatever it held, which after a stream touch is
            // nothing.
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> data = new HashMap<>();
                data.put("userdatabasename",  userdatabasename);
                // stream_name is the value captured when the request was made, the same value the
                // reply handler compares with stream1.
                data.put("stream_name",  stream_name);
                return data;
            }
        };

        // Uses the shared queue, so once onDestroy stops it a pending group request is not
        // dispatched.
        getRequestQueue().add(getNotice);
    }

    /**
     * Registers on student_medium the same medium picker that onCreate sets, writing the choice to
     * getmedium.
     */
    private void fetchmedium() {
        student_medium.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = Medium.toArray(new CharSequence[Medium.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Complaint.this);

                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.select_medium, null));

                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            student_medium.setText(charSequence[i]);

                            getmedium = String.valueOf(charSequence[i]);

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
     * Registers on select_shift the same shift picker that onCreate sets, writing the choice to
     * getSelected_shift.
     */
    private void fetchLink() {
        select_shift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = shiftarray.toArray(new CharSequence[arrayList.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Complaint.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.select_domain, null));
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_shift.setText(charSequence[i]);

                            getSelected_shift = String.valueOf(charSequence[i]);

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
     * Checks the required filters, then posts all filters and fills the student list from the
     * reply. A missing session, class or section produces a toast naming the first one missing
     * instead of a request.
     */
    private void showStudents() {
        try {
            // Only session, section and class are required; shift, medium, group, stream and board
            // may be empty.
            if (!newsessionget.equalsIgnoreCase("") && !section.equalsIgnoreCase("") && !classname1.equalsIgnoreCase("")) {
                String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentcomplaint) + "register_photo.php";
                Log.e("showStudents_url: ", url );

                // Shown until the reply handler or the error handler cancels it.
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();

                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("onResponse: ", response );

                        // These run on any reply, before parsing, so even a no-data or malformed
                        // reply hides the filters and show button and leaves this screen on the
                        // list.
                        listView.setVisibility(View.VISIBLE);
                        shift_cardview.setVisibility(View.GONE);
                        class_cardview.setVisibility(View.GONE);
                        section_cardview.setVisibility(View.GONE);
                        session_cardview.setVisibility(View.GONE);
                        medium_cardview.setVisibility(View.GONE);
                        group_layout.setVisibility(View.GONE);
                        board_cardview.setVisibility(View.GONE);
                        show.setVisibility(View.GONE);
                        try {
                            JSONObject _JsonObject = new JSONObject(response);
                            String status = _JsonObject.getString("status");

                            if (status.equalsIgnoreCase("1")) {

                                JSONArray array = _JsonObject.getJSONArray("data");

                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    Student_Data_Model student_data_model = new Student_Data_Model();

                                    student_data_model.setStu_roll_no(object.getString("student_roll_no"));
                                    student_data_model.setStu_name(object.getString("student_name"));
                                    student_data_model.setStudent_class(object.getString("student_class"));
                                    student_data_model.setStu_photo(object.getString("student_photo"));
                                    student_data_model.setStu_parent_photo(object.getString("student_parents_photo"));
                                    student_data_model.setStu_guardian_photo(object.getString("student_guardian_photo"));

                                    // Each student is appended to the shared list and a new
                                    // adapter over the same list is set, so after the last pass
                                    // the list shows every parsed row. For a data array of three
                                    // entries, three adapters are set, the last one with three
                                    // rows.
                                    arrayList.add(student_data_model);
                                    CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), arrayList);

                                    listView.setAdapter(customAdapter);

                                    // Cancelling a dialog that is already cancelled has no further
                                    // effect after the first pass.
                                    progressDialog.cancel();

                                }
                            } else {
                                // Any status other than 1 is reported as no data.
                                Toast.makeText(Complaint.this, "No Data is Available..", Toast.LENGTH_SHORT).show();
                                progressDialog.cancel();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Closes the dialog in the cases the branches above miss: a JSON error, or
                        // status 1 with an empty data array, which adds no rows and shows no
                        // toast.
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a network failure only the dialog closes; the filters and show button
                        // stay visible, so the search can be run again.
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        HashMap<String, String> hashMap = new HashMap<>();
                        // Nine parameters are sent on each search; unpicked optional filters go as
                        // empty strings.
                        hashMap.put("student_class", classname1);
                        hashMap.put("student_section", section);
                        hashMap.put("session_value", newsessionget);
                        hashMap.put("userdatabasename", userdatabasename);
                        hashMap.put("shift", getSelected_shift);
                        hashMap.put("medium", getmedium);
                        hashMap.put("group", group1);
                        hashMap.put("stream", stream1);
                        hashMap.put("board", getboard);
                        return hashMap;
                    }
                };
                getRequestQueue().add(stringRequest);
            } else {
                // Checked in this order, so only the first missing value is reported: with both
                // class and section empty, only the class message appears.
                if (newsessionget.equalsIgnoreCase("")) {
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
        }catch (Exception e){

        }
    }

    /**
     * Adapter over the student list that builds each row with photo, name, roll number and a
     * button opening a complaint form. It holds the list object it was given, which is the
     * activity's arrayList.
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

        /**
         * Returns the position itself, not the student; getView reads students straight from
         * arrayList.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call, so no state or listener carries over from a
            // recycled row.
            view = layoutInflater.inflate(R.layout.teacher_student_complaint_layout, null, false);

            CircleImageView complaint_image = (CircleImageView) view.findViewById(R.id.complaint_image);
            TextView stu_name = (TextView) view.findViewById(R.id.stu_name);
            TextView stu_roll_no = (TextView) view.findViewById(R.id.stu_roll_no);
            Button add_complaint = (Button) view.findViewById(R.id.add_complaint);
            // position is final and captured, so the form and its request are tied to this row's
            // student.
            add_complaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh dialog is made per button press; it closes only on an ok reply.
                    final AlertDialog _AlertDialog = new AlertDialog.Builder(Complaint.this).create();
                    View view1 = getLayoutInflater().inflate(R.layout.teacher_complaint_msg, null);

                    final EditText write_msg = (EditText) view1.findViewById(R.id.write_msg);
                    Button submit_complaint = (Button) view1.findViewById(R.id.submit_complaint);

                    submit_complaint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Blocks only a completely empty message; whitespace counts as text.
                            if (!write_msg.getText().toString().equalsIgnoreCase("")) {
                                Calendar calendar = Calendar.getInstance();
                                // Gives year, month and day separated by " / " with a trailing
                                // space, and complaint_date is sent in exactly that form.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy / MM / dd ");
                                // Taken at each submit tap, so a resend after an error carries a
                                // newly taken date.
                                final String strDate = simpleDateFormat.format(calendar.getTime());

                                String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentcomplaint) + "insert_complaint.php";
                                Log.e("response===>>>",url);

                                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.e("response===>>>",response);
                                        try {
                                            JSONObject _JsonObject = new JSONObject(response);
                                            String result = _JsonObject.getString("result");

                                            // Only a result of ok, in any case, shows the success
                                            // toast and closes the form; any other result leaves
                                            // it open with no message, and a reply without a
                                            // result key throws JSONException, which is only
                                            // logged.
                                            if (result.equalsIgnoreCase("ok")) {
                                                Toast.makeText(getApplicationContext(), "Your Complaint Has been Placed Successfuly.", Toast.LENGTH_SHORT).show();
                                                _AlertDialog.dismiss();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // The form stays open, so the same text can be submitted
                                        // again.
                                        Toast.makeText(getApplicationContext(), "Complaint could not be placed. Please try again.", Toast.LENGTH_SHORT).show();
                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("complaint_date", strDate);
                                        // Read from the field when the request body is built, so
                                        // it is the text at send time.
                                        hashMap.put("complaint", write_msg.getText().toString());
                                        // Looks up the student by the row's position when the body
                                        // is built.
                                        hashMap.put("student_roll_no", arrayList.get(position).getStu_roll_no());
                                        hashMap.put("student_class", arrayList.get(position).getStudent_class());
                                        hashMap.put("student_name", arrayList.get(position).getStu_name());
                                        hashMap.put("userdatabasename", userdatabasename);
                                        // The faculty name read from the session in onCreate.
                                        hashMap.put("faculty_name", facultyname);
                                        return hashMap;
                                    }
                                };
                                getRequestQueue().add(stringRequest);
                            } else if (write_msg.getText().toString().equalsIgnoreCase("")) {
                                Toast.makeText(getApplicationContext(), "Please Fill Input Field.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    _AlertDialog.setView(view1);
                    _AlertDialog.show();
                }
            });

            Log.e("getView: ", arrayList.get(position).getStu_photo() );
            // Disk and memory caching are both turned off, so the photo is fetched from the
            // network each time the row is built.
            Glide.with(getApplicationContext()).load(arrayList.get(position).getStu_photo()).diskCacheStrategy( DiskCacheStrategy.NONE ).skipMemoryCache( true ).into(complaint_image);
            stu_name.setText(arrayList.get(position).getStu_name());
            stu_roll_no.setText(arrayList.get(position).getStu_roll_no());

            return view;
        }
    }

    /**
     * Registers on select_session a picker over session_name, the list getSession fills, and
     * stores the choice in session1 and in the text view.
     */
    private void fetchSessionData() {
        select_session.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] charSequence = session_name.toArray(new CharSequence[session_name.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Complaint.this);

                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_session, null));

                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_session.setText(charSequence[i]);
                            session1 = String.valueOf(charSequence[i]);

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
     * Posts userdatabasename to a URL built from the stored domain and appends every session in
     * the reply to session_name; calling it twice adds the sessions twice.
     */
    private void getSession() {
        String url = "https://" + domain + ".com/api/Adminapp/get_session.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject _JsonObject = new JSONObject(response);

                    JSONArray jsonArray;

                    JSONObject jsonObject;

                    String status = _JsonObject.getString("status");


                    if (status.equalsIgnoreCase("1")) {

                        jsonArray = _JsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);

                            session_name.add(jsonObject.getString("session"));
                        }
                    } else if (status.equalsIgnoreCase("0")) {
                        // Status 0 shows Not Exist; any other status besides 1 is silent.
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
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("userdatabasename", userdatabasename);
                return hashMap;
            }
        };
        // Uses its own new queue, not the shared one stopped in onDestroy.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Registers on select_section the same section picker onCreate sets, over getsectionname,
     * writing the choice to section.
     */
    private void fetchSectionData() {
        select_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] charSequence = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Complaint.this);

                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_section, null));

                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            select_section.setText(charSequence[i]);
                            section = String.valueOf(charSequence[i]);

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
     * Registers on select_class a class picker like onCreate's, but this one keeps the earlier
     * section, stream and group values when the class changes; it still shows or hides
     * group_layout and rebuilds the section list.
     */
    private void fetchClassData() {
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                current_section1.clear();

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] charSequence = classname.toArray(new CharSequence[classname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Complaint.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_class.setText(String.valueOf(charSequence[i]));
                            classname1 = String.valueOf(charSequence[i]);
                            Log.e("value=>>", String.valueOf(i));

                            Log.e("value=>>", classname1);
                            if (classname1.equalsIgnoreCase("11TH") || classname1.equalsIgnoreCase("12TH")) {
                                group_layout.setVisibility(View.VISIBLE);
                            }else {
                                group_layout.setVisibility(View.GONE);
                            }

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
     * Asks the server how many sections a class has and passes that count to setSectionSpinner.
     * The class name goes into the query string as given, without URL encoding.
     */
    private void getSectionData(String classname) {
        String url = "https://" + domain + ".com/api/get_section_name.php?student_class=" + classname;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {


                try {
                    // Only the first entry of the section array is read; an empty array throws
                    // JSONException, which is logged and adds nothing.
                    JSONArray getArray = response.getJSONArray("section");
                    JSONObject getObj = getArray.getJSONObject(0);
                    // parseInt throws NumberFormatException for text that is not a whole number;
                    // that is not a JSONException, so this catch does not take it.
                    sectionNumber = Integer.parseInt(getObj.getString("section"));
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
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("userdatabasename", userdatabasename);
                return hashMap;
            }
        };
        // Uses its own new queue, not the shared one.
        Volley.newRequestQueue(getApplicationContext()).add(jsonObjectRequest);
    }

    /**
     * Appends the first sectionNumber letters from A to D: 2 gives A and B, 3 gives A, B and C.
     * Values below 1 or above 4 add nothing. It does not clear the list; the class and board
     * pickers clear current_section1 on touch.
     */
    private void setSectionSpinner(int sectionNumber) {
        if (sectionNumber == 1) {
            current_section1.add("A");
        } else if (sectionNumber == 2) {
            current_section1.add("A");
            current_section1.add("B");
        } else if (sectionNumber == 3) {
            current_section1.add("A");
            current_section1.add("B");
            current_section1.add("C");
        } else if (sectionNumber == 4) {
            current_section1.add("A");
            current_section1.add("B");
            current_section1.add("C");
            current_section1.add("D");
        }
    }

    // The sections of one class are stored as a "_"-separated string
    public void splitSection(String data){

        // data is the class's position as text; parseInt turns it back into an index into
        // sectionname. The local section hides the field section, which this method does not
        // change.
        String section = sectionname.get(Integer.parseInt(data));

        // Cleared first so sections of the earlier class do not stay.
        getsectionname.clear();

        // A_B_C gives A, B and C. An empty string gives one empty entry, so the picker shows one
        // blank row; picking it leaves section empty and showStudents then asks for a section.
        String[] split = section.split("_");

        for (int i = 0; i < split.length; i++) {
            getsectionname.add(split[i]);
        }
    }

    /**
     * Posts userdatabasename and appends each class_name in the reply to classname, after the
     * classes onCreate added from the rights string.
     */
    private void getClassData() {
        String url = "https://" + domain + ".com/api/classfetech.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject _JsonObject = new JSONObject(response);
                    JSONArray jsonArray;
                    JSONObject jsonObject;
                    String status = _JsonObject.getString("status");

                    if (status.equalsIgnoreCase("1")) {
                        jsonArray = _JsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            classname.add(jsonObject.getString("class_name"));
                        }
                    } else if (status.equalsIgnoreCase("0")) {
                        // Status 0 shows Not Exist and any other status besides 1 shows Not some.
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
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("userdatabasename", userdatabasename);
                return hashMap;
            }
        };
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Builds the queue on first call and reuses it afterwards; after onDestroy sets it to null, a
     * later call would build a new one.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Stops the shared queue so requests still waiting in it are not dispatched once the screen is
     * gone; queues made directly with Volley.newRequestQueue in getnewstream, getSession,
     * getSectionData and getClassData are not stopped here.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * The default back handling finishes this activity, and then a new TeacherMainActivity2 is
     * started.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, TeacherMainActivity2.class));
    }
}
