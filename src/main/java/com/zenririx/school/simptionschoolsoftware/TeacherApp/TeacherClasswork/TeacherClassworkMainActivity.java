/*
 * Collects a class-work entry from a teacher and posts it to the school server, either as text
 * only or with a photo encoded as Base64. onCreate reads the faculty, school and permission data
 * from Session, fills the class and section lists from pipe-separated strings, and sets up a
 * picker dialog for each selector view. Choosing a class loads its sections locally and its
 * subjects from the server. For classes 11TH and 12TH the subjects are loaded only after a stream
 * and then a group have been chosen. The "Send Classwork" button posts the form fields without a
 * file. The submit_homework button goes through camera permission, an image source choice and
 * onActivityResult before sendhomework uploads the image with the same fields. All requests share
 * one lazily created Volley queue, and the response handlers write into the same list fields that
 * the dialogs read.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherClasswork;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherClassworkMainActivity extends AppCompatActivity {
    Session session;
    String class12, session12, section12, remark12, date12, write_homework12;
    TextView select_session, select_subject, select_date, select_class, select_section, submit_homework, submithomework, choose_file, select_group, select_stream,selecthomeworkshift,selectfiletype;
    int mYear1, mMonth1, mDay1;
    DatePickerDialog datePickerDialog;
    TextView student_medium, select_board;
    LinearLayout group_layout, lyhomesubmit,homeworkid;
    /**
     * Static fields, so every instance of this activity shares them, and each onCreate overwrites
     * them with the values of the current faculty session.
     */
    static String facultyemail, facultyname, userdatabasename;
    String classname1, section, session1;
    String getnewsession;
    /**
     * classname and sectionname are filled in parallel from the session strings, so position i of
     * sectionname holds the underscore-joined sections of class i. getsectionname holds only the
     * sections of the class chosen last.
     */
    ArrayList<String> sectionname, session_name, classname, getsectionname;
    ArrayList<String> getsubjectname;
    ArrayList<String> group;
    ArrayList<String> stream;
    ArrayList<String> shiftarray;
    ArrayList<String> Medium;
    ArrayList<String> board;
    /**
     * Set from the first entry of the server's section response in getSectionData and passed on to
     * setSectionSpinner.
     */
    int sectionNumber;
    EditText remark, write_homework;
    String userclass_name, usersection, urlname,domain;
    CardView group_cardview, stream_cardview,shift_cardview;
    CardView medium_cardview, board_cardview;
    SharedPreferences sharedPreferences;
    /**
     * Filled by setSectionSpinner. The class and board pickers clear it on each touch event.
     */
    ArrayList<String> current_section1;
    /**
     * Both start empty and are sent as they stand in every submit and subject request. Choosing a
     * new stream resets group1 to empty, so an old group is never sent with a new stream.
     */
    String group1 = "", stream1 = "";
    /**
     * getboard and getmedium stay empty until the board or medium picker is used. Only getboard is
     * included in the submit parameters.
     */
    String school_medium, school_board, school_shift,getboard="",getmedium="",board1="";
    String mDay11;
    AlertDialog alertDialog;

    //cameraPermission
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1,PICK_PDF_REQUEST=1;
    ImageView imageView;
    /**
     * Holds the last image taken from the gallery or the camera. sendhomework encodes it when
     * Volley asks for the request parameters, so it must be set before the request is queued.
     */
    Bitmap bitmap;
    private String userChoosenTask;
    String path = null;
    private Uri filePath;
    private Button button;

    /**
     * Empty until a subject is picked. It is then sent as the "subject" parameter by both submit
     * paths.
     */
    String sendsubject = "",getSelected_Shift="";
    Toolbar toolbar;
    String getshift = "";
    /**
     * Counts how many times the text-only submit's getParams has run. It is used only to tag log
     * lines for that request and its response.
     */
    int cont=0;
    String uploadstatus=" ";
    String filestatus="";
    String pdfstatus="";
    /**
     * Static and written by getMimeType, which keeps the last path segment of the URL it was
     * given.
     */
    static String filename;
    ImageView cancelPhoto,sendPhoto;
    /**
     * Static, so one Volley queue is kept for the whole process and reused by every instance of
     * this activity. See getSharedRequestQueue.
     */
    private static RequestQueue sharedRequestQueue;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_classwork_main);
        // domain is read once here and forms the host part of the URLs built in sendhomework,
        // getSectionData, getClassDialog and getSession.
        sharedPreferences = Sharedpreference.with(this.getApplicationContext()).getSharedPreferences();
        domain=sharedPreferences.getString("domain","");
        session_name = new ArrayList<>();
        classname = new ArrayList<String>();
        sectionname = new ArrayList<String>();
        getsectionname = new ArrayList<>();
        current_section1 = new ArrayList<String>();
        session = new Session(getApplicationContext());
        // The default session from the session panel is shown in select_session. It is also what
        // both submit paths send as session_value, whatever the view shows.
        HashMap<String, String> getpennel = session.getpennel();
        getnewsession = getpennel.get("defualt_session");
        HashMap<String, String> facultydetails = session.getData();
        urlname = facultydetails.get("urlname");
        facultyname = facultydetails.get("Facultyname");
        facultyemail = facultydetails.get("Facultymail");
        // Board, shift and medium are school settings. Further down they decide whether the
        // matching selector cards are shown at all.
        school_board = facultydetails.get("board");
        school_shift = facultydetails.get("shift");
        school_medium = facultydetails.get("medium");
        HashMap<String, String> databasename = session.getDatabaseName();
        // Every request in this activity sends this database name as the userdatabasename
        // parameter.
        userdatabasename = databasename.get("userrightsdbname");
        select_session = findViewById(R.id.select_session);
        selectfiletype=findViewById(R.id.selectfiletype);
        select_date = (TextView) findViewById(R.id.select_date);
        select_class = (TextView) findViewById(R.id.select_class);
        select_section = (TextView) findViewById(R.id.select_section);
        choose_file = findViewById(R.id.choose_File);
        submithomework = findViewById(R.id.submithomework);
        submit_homework = findViewById(R.id.submit_homework);
        lyhomesubmit=findViewById(R.id.lyhomesubmit);
        remark = findViewById(R.id.enter_remark);
        write_homework = findViewById(R.id.write_homework);
        toolbar = findViewById(R.id.toolbar);
        homeworkid = findViewById(R.id.homeworkid);
        shift_cardview = findViewById(R.id.shift_cardview);
        selecthomeworkshift = findViewById(R.id.selecthomeworkshift);
        toolbar.setTitle("Class Work");
        Log.e("urlname===>>>>",urlname);
        // The shift picker offers these two fixed entries only. No request fetches them from the
        // server.
        shiftarray=new ArrayList<>();
        shiftarray.add("shift1");
        shiftarray.add("shift2");

        // Picker pattern used by every selector here: the dialog is built on ACTION_DOWN only, so
        // one press opens one dialog. Returning true consumes the whole gesture, so the view's own
        // click handling never runs.
        selecthomeworkshift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The array is built from the list at the moment of the press, so later
                    // changes to the list only show on the next press.
                    final CharSequence[] items = shiftarray.toArray(new CharSequence[shiftarray.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeacherClassworkMainActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.select_domain, null);
                    builder.setCustomTitle(dialogLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selecthomeworkshift.setText(items[which]);
                            getshift = String.valueOf(items[which]);
                            Log.e("Check Shift Type ",getshift);
                            getSelected_Shift = String.valueOf(items[which]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });
        // Shows the default session read above. selectSession, which would let the user change it,
        // is not registered in onCreate.
        select_session.setText(getnewsession);
        select_subject = findViewById(R.id.selectsubjectname);
        getsubjectname = new ArrayList<>();
        select_subject.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // getsubjectname is filled asynchronously by getclasssubject. A press before
                    // that response arrives shows a shorter list or none, and pressing again after
                    // it arrives shows the full list.
                    final CharSequence[] items = getsubjectname.toArray(new CharSequence[getsubjectname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeacherClassworkMainActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.select_subject, null);
                    builder.setCustomTitle(dialogLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_subject.setText(items[which]);
                            sendsubject = String.valueOf(items[which]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });
        // The medium picker offers two fixed entries. Its card is hidden further down unless the
        // school's medium setting is BOTH.
        student_medium = findViewById(R.id.student_medium);
        medium_cardview = findViewById(R.id.medium_cardview);
        Medium = new ArrayList<>();
        Medium.add("English");
        Medium.add("Hindi");
        student_medium.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] items = Medium.toArray(new CharSequence[Medium.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeacherClassworkMainActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.select_medium, null);
                    builder.setCustomTitle(dialogLayout);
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
        board_cardview = findViewById(R.id.board_cardview);
        select_board = (TextView) findViewById(R.id.student_board);
        board = new ArrayList<>();
        board.add("State Board");
        board.add("CBSE Board");
        // The board picker's choice goes into getboard, which both submit paths send as "board".
        // Its card is hidden unless the school's board setting is BOTH.
        select_board.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event, not only ACTION_DOWN, before any dialog is built.
                current_section1.clear();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] items = board.toArray(new CharSequence[board.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeacherClassworkMainActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.teacher_selectclass, null);
                    builder.setCustomTitle(dialogLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_board.setText(String.valueOf(items[which]));
                            getboard=String.valueOf(items[which]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();

                }
                return true;
            }
        });

        select_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other selectors, the date uses a click listener and opens the
                // platform date picker through getDate.
                getDate();
            }
        });
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Cleared on each touch event so that sections from an earlier class choice don't
                // stay in current_section1.
                current_section1.clear();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // classname is filled near the end of onCreate. That always happens before a
                    // touch can arrive, because input is only delivered after onCreate returns.
                    final CharSequence[] items = classname.toArray(new CharSequence[classname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeacherClassworkMainActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.teacher_selectclass, null);
                    builder.setCustomTitle(dialogLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_class.setText(items[which]);
                            classname1 = String.valueOf(items[which]);
                            // The dialog position is passed as a string, and splitSection parses
                            // it back to index the parallel sectionname list. This loads the
                            // chosen class's sections into getsectionname.
                            splitSection(String.valueOf(which));
                            Log.e("value=>>", String.valueOf(which));
                            Log.e("value=>>", classname1);
                            // Other classes fetch subjects at once. For 11TH or 12TH (case
                            // ignored) subjects depend on stream and group, so fetchGroup requests
                            // them once a group is chosen. For example, "10TH" fetches now and
                            // "11th" waits.
                            if (!classname1.equalsIgnoreCase("11TH") && !classname1.equalsIgnoreCase("12TH")) {
                                getclasssubject();
                            }
                            splitSection(String.valueOf(which));
                            Log.e("value=>>", String.valueOf(which));
                            Log.e("value=>>", classname1);
                            if (classname1.equalsIgnoreCase("11TH") || classname1.equalsIgnoreCase("12TH")) {
                              // group_layout is assigned further down in onCreate. This runs only
                              // on a later user press, so the field is set by then.
                              group_layout.setVisibility(View.VISIBLE);
                            } else {
                                group_layout.setVisibility(View.GONE);
                            }

                            // splitSection clears getsectionname before refilling it, so calling
                            // it more than once for the same position leaves the same list.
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
                    // Empty until a class has been chosen, because only splitSection fills
                    // getsectionname.
                    CharSequence[] items = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeacherClassworkMainActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.teacher_select_section, null);
                    builder.setCustomTitle(dialogLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_section.setText(items[which]);
                            section = String.valueOf(items[which]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();

                }
                return true;
            }
        });
        group_layout = findViewById(R.id.group_layout);
        group_cardview = (CardView) findViewById(R.id.group_cardview);
        stream_cardview = (CardView) findViewById(R.id.stream_cardview);
        select_group = (TextView) findViewById(R.id.selectgroup);
        select_stream = (TextView) findViewById(R.id.selectstream);
        group = new ArrayList<>();
        stream = new ArrayList<>();
        // getnewstream starts the asynchronous load of stream names. fetchGroup and fetchStream
        // only register the touch pickers for the group and stream views.
        getnewstream();
        fetchGroup();
        fetchStream();

        // The click handlers call the same registration methods again, which replaces each touch
        // listener with an identical one.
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
        // The medium card is shown only when the school medium is BOTH (case ignored). Any other
        // value hides it, as do the board and shift checks below with BOTH and YES.
        if (school_medium.equalsIgnoreCase("BOTH")) {
            medium_cardview.setVisibility(View.VISIBLE);
        } else {
            medium_cardview.setVisibility(View.GONE);
        }

        if (school_board.equalsIgnoreCase("BOTH")) {
            board_cardview.setVisibility(View.VISIBLE);
        } else {
            board_cardview.setVisibility(View.GONE);
        }
        if(school_shift.equalsIgnoreCase("YES")){
            shift_cardview.setVisibility(View.VISIBLE);
        }else{
            shift_cardview.setVisibility(View.GONE);
        }


        // Class and section rights come as strings joined by the literal separator |?|. For
        // example, classes "P|?|Q" with sections "A_B|?|A_B_C" give classname [P, Q] and
        // sectionname [A_B, A_B_C], so choosing Q later yields sections A, B and C.
        userclass_name = databasename.get("Userrightclass");
        usersection = databasename.get("userrightsection");
        urlname = facultydetails.get("urlname");
        // The regex escapes each character, so the split matches the three-character sequence |?|
        // literally rather than treating | and ? as operators.
        String[] sss = usersection.split("\\|\\?\\|");
        String[] class11 = userclass_name.split("\\|\\?\\|");
        for (int i = 0; i < class11.length; i++) {
            classname.add(class11[i]);
        }
        for (int i = 0; i < sss.length; i++) {
            sectionname.add(sss[i]);
        }

        // Runtime permissions exist only from API 23. Request code 100 is what
        // onRequestPermissionsResult checks to tell this storage request apart.
        if (Build.VERSION.SDK_INT >= 23
                && ActivityCompat.checkSelfPermission(TeacherClassworkMainActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        }
        // Starting state: the file-type selector is hidden and the text-only submit block is
        // shown, labelled for class work.
        selectfiletype.setVisibility(View.GONE);
        lyhomesubmit.setVisibility(View.VISIBLE);
        submithomework.setText("Send Classwork");
        // Wires the photo upload button now, without waiting for the storage permission result. A
        // later grant wires it again.
        enable_button();
        selectfiletype.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

             String selectFileItems[]={"Yes","No"};

             AlertDialog.Builder builder = new AlertDialog.Builder(TeacherClassworkMainActivity.this);
                    View layoutInflater = getLayoutInflater().inflate(R.layout.teacher_select_section, null);
                    TextView titleTextView = (TextView) layoutInflater.findViewById(R.id.tittle);
                    titleTextView.setText("Select");
                    builder.setCustomTitle(layoutInflater);
                    builder.setItems(selectFileItems, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectfiletype.setText(selectFileItems[which]);
                            // "Yes" shows homeworkid and hides the text-only block. "No" does the
                            // reverse and relabels the visible button "Send Homework". pdfstatus
                            // records the choice.
                            if(String.valueOf(selectFileItems[which]).equalsIgnoreCase("Yes")){
                                pdfstatus="Yes";
                                homeworkid.setVisibility(View.VISIBLE);
                                lyhomesubmit.setVisibility(View.GONE);
                            }else{
                                pdfstatus="No";
                                homeworkid.setVisibility(View.GONE);
                                lyhomesubmit.setVisibility(View.VISIBLE);
                                submithomework.setVisibility(View.VISIBLE);
                                submithomework.setText("Send Homework");

                            }

                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
            }
                return true;
            }
        });

        // Text-only submit: posts the form fields to add_classworkwithoutfile.php with a fixed "no
        // file" filename and no image data.
        submithomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog is local to this click, and both listeners close it. The
                // success listener closes it even when the JSON cannot be parsed, because the
                // check comes after the try block.
                ProgressDialog progress = new ProgressDialog(TeacherClassworkMainActivity.this);
                progress.setTitle("Uploading");
                progress.setMessage("Please wait...");
                progress.show();

                // The URL is built from two string resources and a fixed script name after the
                // https scheme. domain is not used here.
                String baseUrl = "https://"+getString(R.string.newteacherbaseurl)+getString(R.string.teacherstudentclasswork)+"add_classworkwithoutfile.php";
                Log.e("onClick: ",baseUrl );
                StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                Log.e("response=>>"+cont,s);
                                JSONObject mainObject1;
                                try {
                                    mainObject1 = new JSONObject(s);
                                    String status = mainObject1.getString("result");
                                    // The server reports success as result "ok" and a missing
                                    // record as "0". Any other value only closes the progress
                                    // dialog and shows no message.
                                    if (status.equalsIgnoreCase("ok")) {

                                        Toast.makeText(getBaseContext(), "Class Work is successfully updated", Toast.LENGTH_SHORT).show();
                                        // Opens the main teacher screen without finishing this
                                        // activity, so this screen stays on the back stack beneath
                                        // it.
                                        Intent intent = new Intent(TeacherClassworkMainActivity.this,TeacherMainActivity2.class);
                                        startActivity(intent);

                                    } else if (status.equalsIgnoreCase("0")) {
                                        Toast.makeText(getApplicationContext(), "Not Exist", Toast.LENGTH_SHORT).show();


                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if(progress.isShowing()){
                                    progress.cancel();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {

                                if(progress.isShowing()){
                                    progress.cancel();
                                }
                                // The error toast shows the VolleyError's text, which covers
                                // timeouts, connection errors and HTTP error statuses.
                                Toast.makeText(TeacherClassworkMainActivity.this, volleyError.toString(), Toast.LENGTH_SHORT).show();

                            }
                        }) {


                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Volley calls getParams when it builds the POST body, so the values below
                        // are read from the views at send time, not at click time.
                        ++cont;
                        Map<String, String> params = new HashMap<String, String>();
                        // The session text is read and not sent. session_value below comes from
                        // getnewsession instead.
                        String configurationType = select_session.getText().toString();
                        String configurationType2 = select_date.getText().toString();
                        String configurationType3 = select_class.getText().toString();
                        String configurationType4 = select_section.getText().toString();
                        String configurationType5 = remark.getText().toString();
                        String configurationType6 = write_homework.getText().toString();



                        // The key names, including the spelling "homwork", are what the server
                        // script reads, so they must stay as they are.
                        params.put("userdatabasename",userdatabasename);
                        params.put("homework_date",configurationType2);
                        params.put("homework_class",configurationType3);


                        params.put("homwork",configurationType6);


                        Log.e("count=>>"+cont,String.valueOf(cont));
                        Log.e("userdatabasename",userdatabasename);
                        Log.e("date12",configurationType2);
                        Log.e("homework_class",configurationType3);
                        Log.e("homework_section",configurationType4);

                        Log.e("homwork",configurationType6);
                        Log.e("remark12",configurationType5);
                        Log.e("session12",getnewsession);
                        Log.e("facultyemail",facultyemail);
                        Log.e("filename","no file");

                        // The faculty's email, not the name, is sent under the facultyname key.
                        params.put("facultyname",facultyemail);
                        params.put("filename","no file");
                        params.put("homework_remark",configurationType5);
                        params.put("session_value",getnewsession);
                        params.put("homework_section",configurationType4);
                        Log.e("getParams: ",group1+"   "+stream1);
                        // group and stream are empty strings unless the 11TH/12TH pickers were
                        // used. subject and board are empty unless their pickers were used.
                        params.put("group",group1);
                        params.put("stream",stream1);
                        params.put("subject",sendsubject);
                        params.put("board",getboard);

                        return params;
                    }
                };
                // Queued on the shared queue. The listeners run on the main thread once the
                // response arrives.
                getSharedRequestQueue().add(stringRequest);
            }
        });
    }
    /**
     * Binds submit_homework to the camera-permission flow. It is called from onCreate and again
     * after the storage permission is granted, and each call replaces the listener with an
     * equivalent one.
     */
    private void enable_button() {
        submit_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission();
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            enable_button();
        } else if (grantResults.length == 0) {
            // An interrupted request comes back with no results and is made again.
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
        } else {
            if (requestCode == 100) {
                Toast.makeText(TeacherClassworkMainActivity.this, "Storage permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            }
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    /**
     * Registers the same section picker that onCreate installs on select_section. It reads
     * getsectionname at press time and stores the pick in section.
     */
    private void selectSection(){

        select_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    CharSequence[] items = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeacherClassworkMainActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.teacher_select_section, null);
                    builder.setCustomTitle(dialogLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_section.setText(items[which]);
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
     * Registers the same class picker as onCreate. It loads sections through splitSection, fetches
     * subjects for classes other than 11TH and 12TH, and toggles group_layout.
     */
    private void selectClass(){
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                current_section1.clear();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] items = classname.toArray(new CharSequence[classname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeacherClassworkMainActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.teacher_selectclass, null);
                    builder.setCustomTitle(dialogLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_class.setText(items[which]);
                            classname1 = String.valueOf(items[which]);
                            splitSection(String.valueOf(which));
                            Log.e("value=>>", String.valueOf(which));
                            Log.e("value=>>", classname1);
                            if (!classname1.equalsIgnoreCase("11TH") && !classname1.equalsIgnoreCase("12TH")) {
                                getclasssubject();
                            }
                            splitSection(String.valueOf(which));
                            Log.e("value=>>", String.valueOf(which));
                            Log.e("value=>>", classname1);
                            if (classname1.equalsIgnoreCase("11TH") || classname1.equalsIgnoreCase("12TH")) {
                                group_layout.setVisibility(View.VISIBLE);
                            } else {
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
     * Choosing a group stores it in group1 and requests subjects again, so the subject list then
     * matches the chosen class, stream and group.
     */
    private void fetchGroup() {
        select_group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // group holds only the groups of the last chosen stream, because the stream
                    // picker clears it before getGroup appends the new ones.
                    final CharSequence[] items = group.toArray(new CharSequence[group.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeacherClassworkMainActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.teacher_select_group, null);
                    builder.setCustomTitle(dialogLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_group.setText(String.valueOf(items[which]));
                            group1 = String.valueOf(items[which]);
                            getclasssubject();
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
     * Choosing a stream stores it, clears the current group choice and loads that stream's groups
     * through getGroup.
     */
    private void fetchStream() {
        select_stream.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event of the stream view, so the group list is emptied
                // before the new stream's groups arrive and are appended.
                group.clear();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] items = stream.toArray(new CharSequence[stream.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeacherClassworkMainActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.teacher_select_stream, null);
                    builder.setCustomTitle(dialogLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_stream.setText(String.valueOf(items[which]));
                            stream1 = String.valueOf(items[which]);
                            group1 = "";
                            select_group.setText("");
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

    /**
     * Posts the database name to getstream.php. On status "1" it appends each non-empty
     * stream_name to stream. It is called once from onCreate, so the list is not duplicated by
     * this path.
     */
    public void getnewstream(){

        String baseUrl = "https://"+getString(R.string.newteacherbaseurl)+getString(R.string.teacherstudentRegister)+"getstream.php";
        Log.e("url==>>",baseUrl );
        StringRequest stringRequest = new StringRequest(Request.Method.POST,baseUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("onResponse: ",s );
                try {
                    JSONObject jsonObject1=new JSONObject(s);
                    String status=jsonObject1.getString("status");
                    if(status.equalsIgnoreCase("1")){
                        JSONArray jsonArray1=jsonObject1.getJSONArray("data");
                        for(int i=0;i<jsonArray1.length();i++){
                            JSONObject jsonObject= jsonArray1.getJSONObject(i);
                            Log.e("ChechData: ",jsonObject.getString("stream_name") );
                            if(!jsonObject.getString("stream_name").equalsIgnoreCase("")){
                                stream.add(jsonObject.getString("stream_name"));
                            }
                        }
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> parms=new HashMap<>();
                parms.put("userdatabasename",userdatabasename);
                return parms;
            }
        };
        getSharedRequestQueue().add(stringRequest);
    }
    /**
     * Posts the database name and stream to getGroup.php. On status "1" it appends each non-empty
     * group_name to group. Errors and other statuses leave the list as it was.
     */
    private void getGroup(String streamName) {
        String baseUrl = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "getGroup.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponseGroup: ", response);
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    String status = jsonObject1.getString("status");
                    if (status.equalsIgnoreCase("1")) {
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("data");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject jsonObject = jsonArray1.getJSONObject(i);
                            if (!jsonObject.getString("group_name").equalsIgnoreCase("")) {
                                group.add(jsonObject.getString("group_name"));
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
                Map<String, String> params = new HashMap<>();
                params.put("userdatabasename", userdatabasename);
                params.put("stream_name", streamName);
                return params;
            }
        };
        getSharedRequestQueue().add(stringRequest);
    }

    /**
     * GETs the section count for a class from the domain's API, with the class name in the query
     * string. It reads only the first entry of the "section" array.
     */
    private void getSectionData(String class_name) {

        // The class name is appended as it stands, without URL encoding.
        String studentUrl = "https://"+domain+".com/api/get_section_name.php?student_class=" + class_name;

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, studentUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data = response.getJSONArray("section");

                    JSONObject userInfo = data.getJSONObject(0);
                    sectionNumber = Integer.parseInt(userInfo.getString("section"));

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
                Map<String, String> param = new HashMap<>();
                param.put("userdatabasename", userdatabasename);
                return param;
            }
        };
        getSharedRequestQueue().add(request);

    }

    /**
     * Appends section letters for a count from 1 to 4, for example 3 gives A, B and C. Any other
     * count adds nothing, and because the list is only appended to, its callers clear it first.
     */
    private void setSectionSpinner(int sectionHouse) {
        if (sectionHouse == 1) {
            current_section1.add("A");

        } else if (sectionHouse == 2) {
            current_section1.add("A");
            current_section1.add("B");
        } else if (sectionHouse == 3) {
            current_section1.add("A");
            current_section1.add("B");
            current_section1.add("C");
        } else if (sectionHouse == 4) {
            current_section1.add("A");
            current_section1.add("B");
            current_section1.add("C");
            current_section1.add("D");
        }
    }

    /**
     * Uses Dexter to ask for the camera permission. A grant opens the image source dialog, and a
     * permanent denial opens the app's settings page. A simple denial does nothing, and the
     * rationale callback continues the request without explaining it.
     */
    private void requestCameraPermission() {
        Dexter.withActivity(this)

                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        selectImage();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Uses the platform AlertDialog rather than the support one used elsewhere. Each option starts
     * its own activity for a result, and "Cancel" only dismisses the dialog.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(TeacherClassworkMainActivity.this);
        builder.setTitle("Add Homework!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Opens the system details page for this package, where a permanently denied permission can be
     * granted by hand. Its result code 101 is not handled in onActivityResult.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"),
                SELECT_FILE);
    }

    /**
     * No EXTRA_OUTPUT is set, so the camera app returns a small bitmap in the "data" extra.
     * onCaptureImageResult reads that extra.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Uploads the current bitmap with the form fields to add_new_classwork.php. It is reached only
     * from the gallery and camera result handlers, each of which sets bitmap first.
     */
    private void sendhomework() {
        final ProgressDialog progressDialog = new ProgressDialog(TeacherClassworkMainActivity.this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        // Unlike the text-only submit, this URL's host is built from the stored domain plus two
        // string resources.
        String baseUrl = "https://"+domain+".com/"+getString(R.string.teacherbaseurl)+"/"+getString(R.string.teacherstudenthomework)+"add_new_classwork.php";
        Log.e("sendhomework: ", baseUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Only status "1" counts as success. Every other status, a parse error and a
                    // network error all close the progress dialog and show a message.
                    if (status.equalsIgnoreCase("1")) {
                        progressDialog.cancel();
                        Toast.makeText(TeacherClassworkMainActivity.this, "ClassWork Submitted Successfully", Toast.LENGTH_SHORT).show();

                        // As in the text-only path, the main screen is started without finishing
                        // this activity.
                        Intent intent = new Intent(getApplicationContext(),TeacherMainActivity2.class);
                        startActivity(intent);
                        } else {
                        progressDialog.cancel();
                        Toast.makeText(TeacherClassworkMainActivity.this, "SomeThing Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.cancel();
                    Toast.makeText(TeacherClassworkMainActivity.this, "SomeThing Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                Toast.makeText(TeacherClassworkMainActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("userdatabasename",userdatabasename);
                Log.e("getParams: ",userdatabasename);

                params.put("urlname",urlname);
                Log.e("urlname: ",urlname);

                params.put("homework_date",select_date.getText().toString());
                Log.e("select_date: ",select_date.getText().toString());

                params.put("homework_class",select_class.getText().toString());
                Log.e("select_class: ",select_class.getText().toString());

                params.put("homework_section",select_section.getText().toString());
                Log.e("select_section: ",select_section.getText().toString());

                params.put("homwork",write_homework.getText().toString());
                Log.e("write_homework: ",write_homework.getText().toString());

                params.put("homework_remark",remark.getText().toString());
                Log.e("remark: ",remark.getText().toString());

                params.put("session_value",getnewsession);
                Log.e("getnewsession: ",getnewsession);

                params.put("facultyname",facultyemail);
                Log.e("facultyemail: ",facultyemail);

                // filename is sent empty. The image itself goes in uploaded_file as Base64 text.
                params.put("filename","");

                // The bitmap is compressed and encoded once for this log line and again for the
                // parameter below.
                Log.e("getParams: ",imageToString(bitmap));
                params.put("uploaded_file", imageToString(bitmap));


                Log.e("getParams: ", group1+"   "+stream1);
                params.put("group", group1);
                params.put("stream", stream1);
                params.put("subject", sendsubject);
                params.put("board", getboard);

                return params;
            }
        };
        getSharedRequestQueue().add(stringRequest);

    }


    /**
     * The bitmap is reset first, so a failed load can't resend a previous image. It is decoded
     * from the returned content URI, and the upload starts only if decoding gave a bitmap.
     */
    private void onSelectFromGalleryResult(Intent data) {

        bitmap = null;
        if (data != null) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            sendhomework();
        } else {
            Toast.makeText(TeacherClassworkMainActivity.this, "SomeThing Went Wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes the bytes. With Base64.DEFAULT the output
     * contains line breaks, so it is sent as multi-line text.
     */
    private String imageToString(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageByte = byteArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(imageByte, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Posts the database name to the domain's classfetech.php and appends each class_name to
     * classname. A status of "0" shows "Not Exist", and any other non-"1" status shows a generic
     * toast.
     */
    private void getClassDialog() {
        String baseUrl = "https://" + domain + ".com/api/classfetech.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        JSONObject mainObject1;
                        try {
                            mainObject1 = new JSONObject(s);
                            String status = mainObject1.getString("status");
                            if (status.equalsIgnoreCase("1")) {

                                JSONArray dataArray = mainObject1.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject jsonObject = dataArray.getJSONObject(i);

                                    classname.add(jsonObject.getString("class_name"));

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
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userdatabasename",userdatabasename);
                return params;
            }
        };
        getSharedRequestQueue().add(stringRequest);
    }

    /**
     * The picker opens on today's date. DatePicker months are 0-based, so one is added before
     * display.
     */
    private void getDate() {
        final Calendar c = Calendar.getInstance();
        mYear1 = c.get(Calendar.YEAR);
        mMonth1 = c.get(Calendar.MONTH);
        mDay1 = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Log.e("onDateSet: ",String.valueOf(monthOfYear));
                        String getmonth=String.valueOf(monthOfYear);

                        // Months from October on already have two digits; earlier ones get a leading zero
                        if(getmonth.equalsIgnoreCase("9")||getmonth.equalsIgnoreCase("10")||getmonth.equalsIgnoreCase("11")){
                            if (dayOfMonth<=9){
                                // Example: day 5 of month index 9 gives "05-10-" followed by the
                                // year. The month needs no padding, but a one-digit day gets a
                                // zero.
                                select_date.setText("0"+dayOfMonth+"-" + (monthOfYear + 1) + "-" + year);
                            }
                            else{

                                select_date.setText(dayOfMonth+"-" + (monthOfYear + 1) + "-" + year);
                            }

                        }else {
                            String getmon="0"+String.valueOf(monthOfYear);

                            if (dayOfMonth<=9){
                                // Example: day 5 of month index 2 gives "05-03-" followed by the
                                // year. Both the day and the month are zero-padded to two digits.
                                select_date.setText("0"+dayOfMonth+"-0" + (monthOfYear + 1) + "-" + year);
                            }
                            else{

                                select_date.setText(dayOfMonth+"-0" + (monthOfYear + 1) + "-" + year);
                            }

                        }
                        // mDay11 keeps the same date without any padding, for example "5-3-"
                        // followed by the year.
                        mDay11=dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;


                    }

                }, mYear1, mMonth1, mDay1);
        datePickerDialog.show();

    }

    /**
     * Registers a session picker that reads session_name, filled by getSession. The choice goes
     * into session1, while the submit paths send getnewsession.
     */
    private void selectSession() {
        select_session.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] items = session_name.toArray(new CharSequence[session_name.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeacherClassworkMainActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.teacher_select_session, null);
                    builder.setCustomTitle(dialogLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_session.setText(items[which]);
                            session1 = String.valueOf(items[which]);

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
     * Posts the database name to the admin get_session.php and appends each "session" value to
     * session_name. Status "0" shows "Not Exist", and other statuses are silently ignored.
     */
    private void getSession() {
        String baseUrl = "https://" + domain + ".com/api/Adminapp/get_session.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        JSONObject mainObject1;
                        try {
                            mainObject1 = new JSONObject(s);
                            String status = mainObject1.getString("status");
                            if (status.equalsIgnoreCase("1")) {

                                JSONArray dataArray = mainObject1.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject jsonObject = dataArray.getJSONObject(i);

                                    session_name.add(jsonObject.getString("session"));

                                }

                            } else if (status.equalsIgnoreCase("0")) {
                                Toast.makeText(getApplicationContext(), "Not Exist", Toast.LENGTH_SHORT).show();


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userdatabasename",userdatabasename);

                return params;
            }
        };
        getSharedRequestQueue().add(stringRequest);
    }

    /**
     * Precondition: index is a decimal position valid in sectionname, which holds because the
     * class dialog's positions come from the parallel classname list. The list is cleared and
     * refilled, for example "A_B_C" becomes A, B and C.
     */
    public void splitSection(String index) {
        String str = sectionname.get(Integer.parseInt(index));
        getsectionname.clear();
        String[] result = str.split("_");
        for (int i = 0; i < result.length; i++) {
            getsectionname.add(result[i]);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(TeacherClassworkMainActivity.this, TeacherMainActivity2.class);
        startActivity(intent);
    }
    /**
     * Assumes a successful capture with the camera's "data" extra, since it is called only for
     * RESULT_OK. It saves a copy on external storage, then uploads the in-memory bitmap.
     */
    private void onCaptureImageResult(Intent data) {

        bitmap = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        // The file is named from the current time in milliseconds, which keeps names distinct
        // between captures.
        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");

        FileOutputStream fo;
        try {
            // Write failures are logged only and don't stop the upload, because sendhomework uses
            // the bitmap, not this file.
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        sendhomework();

    }

    /**
     * Requests the subjects for classname1 filtered by group1 and stream1, and appends each
     * subject_name to getsubjectname when the status is "1".
     */
    private void getclasssubject(){
        // Cleared before the request so the list only ever holds the latest response. Until that
        // response arrives, the subject picker shows no items.
        getsubjectname.clear();
        ProgressDialog progressDialog = new ProgressDialog(TeacherClassworkMainActivity.this);
        String baseUrl = getString(R.string.new_student_baseurl)+getString(R.string.studentexamination)+"get_subjectname.php";
        Log.e("getclasssubject: ",baseUrl );
        StringRequest jsonArrayRequest = new StringRequest(Request.Method.POST, baseUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ",response.toString() );
                JSONObject mainObject1;
                try {
                    mainObject1 = new JSONObject(response);
                    Log.e("subResponse: ",response );

                    String status = mainObject1.getString("status");
                    if (status.equalsIgnoreCase("1")) {
                        JSONArray dataArray = mainObject1.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonObject = dataArray.getJSONObject(i);
                            getsubjectname.add(jsonObject.getString("subject_name"));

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

                Map<String, String> params = new HashMap<String, String>();
                Log.e("getParams: ",userdatabasename +"    "+classname1 );
                params.put("userdatabasename", userdatabasename);
                // Read at send time, so the class, group and stream values are the ones current
                // when Volley builds the body.
                params.put("class_name", classname1);
                params.put("group", group1);
                params.put("stream", stream1);
                return params;
            }
        };
        getSharedRequestQueue().add(jsonArrayRequest);
    }
    /**
     * Stores the last path segment in the static filename and returns the MIME type for the URL's
     * extension, or null when the extension is unknown.
     */
    private String getMimeType(String url) {

        String[] rsult1 = url.split("/");
        filename = rsult1[rsult1.length - 1];

        // Spaces are removed before the extension lookup, so a name like "a/my file.pdf" is looked
        // up as "a/myfile.pdf", giving extension "pdf" and type application/pdf.
        String url1=url.replace(" ","");
        String extension = MimeTypeMap.getFileExtensionFromUrl(url1);
        Log.e("extentionnafilename=>>",url1);
        Log.e("filename=>>",filename);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type;
    }

    /**
     * Creates the queue on first use and reuses it after that. The application context is used so
     * the static queue holds no reference to an activity.
     */
    private RequestQueue getSharedRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedRequestQueue;
    }

}
