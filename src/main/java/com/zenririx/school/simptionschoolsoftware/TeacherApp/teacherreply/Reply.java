/*
 * Lets a teacher pick a class, section and shift, then lists the matching student complaints and
 * posts a reply to any of them. onCreate builds the class and section choices from lists that
 * Session stores, and wires touch listeners that open one choice dialog per field. The chosen
 * values sit in fields (classname1, section, getSelected_shift) that getstudentcomplait reads when
 * it builds its POST, and each list row opens a reply dialog that posts to a second endpoint and
 * reloads the list. A class must be chosen before a section, because only splitSection fills the
 * section choices. Both requests share one Volley queue, which onDestroy stops.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.teacherreply;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.zenririx.school.simptionschoolsoftware.TeacherApp.leaveraproval.LeaveStudentModel;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentcomplaint.ComplaintModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Reply extends AppCompatActivity {
    Toolbar toolbar;
    TextView approved_by;
    String approved_faculty;
    ArrayList<LeaveStudentModel> arrayList;
    Session session;
    CardView class_cardview,section_cardview,session_cardview;
    TextView select_class,select_section,select_session,select_shift;
    AlertDialog alertDialog;
    /**
     * classname and sectionname are parallel lists: entry k of sectionname holds the sections of
     * class k, joined by "_". getsectionname holds those sections split apart for the class chosen
     * last.
     */
    ArrayList<String> classname;
    ArrayList<String> session_name;
    ArrayList<String> sectionname;
    ArrayList<String> current_section1;
    String userdatabasename;
    String userclass_name,usersection;
    DatePickerDialog datePickerDialog;
    int mDay2,day2,mDay5;
    int mYear2,mYear3;
    int mMonth2,mMonth3;
    String mDay3;
    String mDay4;
    String urlname;
    String getnewsession;
    String domain;
    ListView listView;
    ArrayList<ComplaintModel> complaint;
    String classname1;
    String getmedium="";
    CardView medium_cardview;
    ArrayList<String> Medium;
    String section;
    Button show;
    TextView student_medium;
    Date date3;
    Date date4;
    long elapsedDays1;
    String board1="";
    CardView board_cardview;
    TextView select_board;
    ArrayList<String> board;
    ArrayList<String> getsectionname;
    String session1;
    String msg="";
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/M/yyyy hh:mm:ss");
    ArrayList<String> facultyArrayList;
    /**
     * Empty until a shift is picked. Show does not check it, so a request can go out with an empty
     * shift.
     */
    String getSelected_shift="";
    String getboard="";
    String roll;
    CardView class_shift_cardview;
    ArrayList<String> shiftarray;
    String facultyemail;
    String facultyname;
    SharedPreferences sharedPreferences;
    /**
     * Created on first use by either request and stopped in onDestroy.
     */
    RequestQueue complaintQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or they return null.
        setContentView(R.layout.activity_reply);

        class_cardview=findViewById(R.id.class_cardview);
        section_cardview=findViewById(R.id.section_cardview);
        session_cardview=findViewById(R.id.session_cardview);
        class_shift_cardview=findViewById(R.id.class_shift_cardview);
        select_class=findViewById(R.id.select_class);
        select_section=findViewById(R.id.select_section);
        select_session=findViewById(R.id.select_session);
        select_shift=findViewById(R.id.select_shift);
        listView=findViewById(R.id.replylist);
        show=findViewById(R.id.show);
        classname=new ArrayList<>();
        current_section1=new ArrayList<>();
        session_name=new ArrayList<>();
        sectionname=new ArrayList<>();
        getsectionname=new ArrayList<>();
        shiftarray=new ArrayList<>();
        // These fixed labels are the only shift values the shift dialog can send.
        shiftarray.add("shift1");
        shiftarray.add("shift2");
        session=new Session(Reply.this);
        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        // Empty when no domain is stored; getSession is the only code that uses it.
        domain=sharedPreferences.getString("domain","");

        HashMap<String, String> set = session.getpennel();
        // This default session is shown as the session text and sent as session_value in the
        // complaint request.
        getnewsession = set.get("defualt_session");



        HashMap<String, String> user = session.getDatabaseName();
        // The database name, allowed classes and allowed sections all come from the same Session
        // map. A missing class or section entry gives null here, and the split below would then
        // throw a NullPointerException.
        userdatabasename = user.get("userrightsdbname");
        Log.e("userDbname: ", userdatabasename);
        userclass_name =user.get("Userrightclass");
        usersection=user.get("userrightsection");

        HashMap<String, String> url = session.getData();
        // Server path and teacher identity come from a second Session map.
        urlname = url.get("urlname");
        facultyemail=url.get("Facultymail");
        facultyname=url.get("Facultyname");
        // Class and section lists are stored joined by "|?|"
        String[] section_name=usersection.split("\\|\\?\\|");
        // Both pipe and question mark are regex metacharacters, so each is escaped. For example,
        // "6th|?|7th" becomes ["6th", "7th"].
        String[] class_name=userclass_name.split("\\|\\?\\|");
        Log.e("class==>>",userclass_name.toString());

        for(int k=0;k<class_name.length;k++)
        {
            classname.add(class_name[k]);
        }

        // The order of sections matches the order of classes. With classes ["6th", "7th"] and
        // sections ["A", "A_B"], class "7th" at index 1 pairs with "A_B".
        for(int j=0;j<section_name.length;j++)
        {
            sectionname.add(section_name[j]);
        }

        Log.e("onCreate: ",userdatabasename);
        complaint=new ArrayList<>();

        // A touch listener stands in for a click listener. Returning true consumes every event,
        // and only ACTION_DOWN opens the dialog, so a tap shows it once. current_section1 is
        // cleared on every touch event.
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                current_section1.clear();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // The dialog callback indexes this same array, so position i always maps back
                    // to the label that was shown.
                    final CharSequence[] items = classname.toArray(new CharSequence[classname.size()]);
                    LayoutInflater inflater = getLayoutInflater();
                    final View view2 = inflater.inflate(R.layout.selectclass, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Reply.this);
                    builder.setCustomTitle(view2);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_class.setText(String.valueOf(items[i]));
                            classname1= String.valueOf(items[i]);
                            // The position of the chosen class, not its name, selects its section
                            // group. Choosing a new class replaces the section choices and clears
                            // the earlier section text and value.
                            splitSection(String.valueOf(i));
                            select_section.setText("Select Section");
                            section=null;
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });
        // Reads getsectionname at touch time. Before any class is chosen the list is empty, and
        // the dialog shows no items.
        select_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Because the array is rebuilt on each touch, it reflects the class chosen
                    // most recently.
                    final CharSequence[] items = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    LayoutInflater inflater = getLayoutInflater();
                    final View view2 = inflater.inflate(R.layout.select_section, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Reply.this);
                    builder.setCustomTitle(view2);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_section.setText(items[i]);
                            section= String.valueOf(items[i]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();

                }
                return true;
            }
        });





        // Built once, since the shift list never changes after onCreate.
        final CharSequence[] items = shiftarray.toArray(new CharSequence[shiftarray.size()]);
        select_shift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    LayoutInflater inflater = getLayoutInflater();
                    final View view2 = inflater.inflate(R.layout.select_domain, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Reply.this);
                    builder.setCustomTitle(view2);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_shift.setText(items[i]);
                            getSelected_shift= String.valueOf(items[i]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });



        student_medium=findViewById(R.id.student_medium);
        medium_cardview=findViewById(R.id.medium_cardview);
        Medium=new ArrayList<>();
        Medium.add("English");
        Medium.add("Hindi");
        // Stores the chosen medium in getmedium and shows it in the text. The complaint request
        // does not send this value.
        student_medium.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] items = Medium.toArray(new CharSequence[Medium.size()]);
                    LayoutInflater inflater = getLayoutInflater();
                    final View view2 = inflater.inflate(R.layout.select_medium, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Reply.this);
                    builder.setCustomTitle(view2);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            student_medium.setText(items[i]);
                            getmedium= String.valueOf(items[i]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });



        board_cardview=findViewById(R.id.board_cardview);
        select_board=findViewById(R.id.student_board);

        board=new ArrayList<>();
        board.add("State Board");
        board.add("CBSE Board");

        // The board choice goes to getboard and the label. Like the class dialog, it clears
        // current_section1 on every touch.
        select_board.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                current_section1.clear();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] items = board.toArray(new CharSequence[board.size()]);
                    LayoutInflater inflater = getLayoutInflater();
                    final View view2 = inflater.inflate(R.layout.teacher_selectclass, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Reply.this);
                    builder.setCustomTitle(view2);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_board.setText(String.valueOf(items[i]));
                            getboard= String.valueOf(items[i]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });


        // No session listener is set in onCreate, so this default stays as the session text and
        // value.
        select_session.setText(getnewsession);

        // Validation compares the visible labels with the layout's placeholder texts, ignoring
        // case. Because choosing a class resets the section label to "Select Section", a new
        // section must be picked before Show passes. Shift, medium and board are not checked.
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("onClick: ",select_class.getText().toString());
                Log.e("onClick: ",select_session.getText().toString());
                Log.e("onClick: ",select_section.getText().toString());
                if(select_class.getText().toString().equalsIgnoreCase("Select Class") ||
                        select_section.getText().toString().equalsIgnoreCase("Select Section") ||
                        select_session.getText().toString().equalsIgnoreCase("Select Session"))
                {
                    Toast.makeText(getApplicationContext(),"plg selelct all the field",Toast.LENGTH_SHORT).show();

                }
                else {
                    // The form is hidden and the list shown before the response arrives. Each
                    // failure path in getstudentcomplait calls showSelectionForm to undo this.
                    medium_cardview.setVisibility(View.GONE);
                    class_cardview.setVisibility(View.GONE);
                    section_cardview.setVisibility(View.GONE);
                    session_cardview.setVisibility(View.GONE);
                    class_shift_cardview.setVisibility(View.GONE);
                    show.setVisibility(View.GONE);
                    board_cardview.setVisibility(View.GONE);
                    getstudentcomplait();
                    listView.setVisibility(View.VISIBLE);

                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so no further queued request runs after the screen is
        // gone. The queue is null if no request was ever made.
        if (complaintQueue != null) {
            complaintQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Reverses exactly the hiding done by the Show button, so the teacher can change the selection
     * and try again.
     */
    private void showSelectionForm() {
        listView.setVisibility(View.GONE);
        medium_cardview.setVisibility(View.VISIBLE);
        class_cardview.setVisibility(View.VISIBLE);
        section_cardview.setVisibility(View.VISIBLE);
        session_cardview.setVisibility(View.VISIBLE);
        class_shift_cardview.setVisibility(View.VISIBLE);
        show.setVisibility(View.VISIBLE);
        board_cardview.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the same shift listener as onCreate does, but rebuilds the items array on each touch
     * rather than once.
     */
    private void FetchShift() {
        select_shift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] items = shiftarray.toArray(new CharSequence[shiftarray.size()]);
                    LayoutInflater inflater = getLayoutInflater();
                    final View view2 = inflater.inflate(R.layout.select_domain, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Reply.this);
                    builder.setCustomTitle(view2);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_shift.setText(items[i]);
                            getSelected_shift= String.valueOf(items[i]);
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
     * Same medium dialog as the one wired in onCreate. It replaces any earlier touch listener on
     * student_medium.
     */
    private void fetchmedium() {
        student_medium.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] items = Medium.toArray(new CharSequence[Medium.size()]);
                    LayoutInflater inflater = getLayoutInflater();
                    final View view2 = inflater.inflate(R.layout.select_medium, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Reply.this);
                    builder.setCustomTitle(view2);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            student_medium.setText(items[i]);
                            getmedium= String.valueOf(items[i]);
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
     * Posts the current selection fields and fills the complaint list from the reply. It is called
     * from Show and again after a reply is saved, so a reload uses whatever selection the fields
     * hold at that moment.
     */
    public void getstudentcomplait()
    {
        // The host and folder come from string resources; only the script name is fixed here.
        String url="https://"+getString(R.string.newteacherbaseurl)+getString(R.string.teacherstudentcomplaint)+"getstudentcompalint.php";

        Log.e("getstudentcomplait: ",url);
        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ",response);
                try {
                    // The expected reply is an object with "status" and, when status is "1", an
                    // "emps" array of complaint rows.
                    JSONObject jsonObject=new JSONObject(response);
                    // Any status other than "1" counts as no data. A JSON parse failure logs and
                    // brings the selection form back.
                    String status=jsonObject.getString("status");
                    if(status.equalsIgnoreCase("1")){
                        JSONArray jsonArray=jsonObject.getJSONArray("emps");
                        // Cleared first so that a reload after a reply replaces the rows instead
                        // of adding to them.
                        complaint.clear();
                        for(int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject jsonObject1=jsonArray.getJSONObject(i);
                            ComplaintModel complaintModel=new ComplaintModel();
                            // getString throws JSONException if a row lacks any of these keys.
                            // That ends the loop and sends control to the catch block.
                            complaintModel.setStudentname(jsonObject1.getString("student_name"));
                            complaintModel.setStudentrollnumber(jsonObject1.getString("student_complaint_roll_no"));
                            complaintModel.setSerial_no(jsonObject1.getString("s_no"));
                            complaintModel.setRecomplaint(jsonObject1.getString("student_complaint_complainter_name"));
                            complaintModel.setTecherreaply(jsonObject1.getString("student_complaint_teacher_reply"));
                            complaintModel.setStudent_classs(jsonObject1.getString("student_complaint_class"));
                            complaintModel.setStudent_complaint(jsonObject1.getString("student_complaint"));
                            complaint.add(complaintModel);
                            // A new adapter over the same shared list is set on every pass, so
                            // after the loop the view shows every parsed row.
                            CustomAdapter customAdapter=new CustomAdapter(getApplicationContext(),complaint);
                            listView.setAdapter(customAdapter);

                        }
                    }

                    else {
                        // All selection cards and the Show button come back here.
                        Toast.makeText(getApplicationContext(), "data is not available...", Toast.LENGTH_SHORT).show();
                        showSelectionForm();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showSelectionForm();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows Volley's error text, then restores the form so the selection can be
                // retried.
                Toast.makeText(getApplicationContext(),error.toString(),Toast.LENGTH_SHORT).show();
                showSelectionForm();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request body, so the values are read at
                // send time, not when the request is created.
                Map<String, String> params = new HashMap<>();
                params.put("userdatabasename", userdatabasename);
                params.put("student_class",classname1);
                params.put("session_value", getnewsession);
                params.put("student_section", section);
                params.put("shift", getSelected_shift);
                return params;
            }
        };
        // One request queue is kept for the screen and reused for every call.
        if (complaintQueue == null) {
            complaintQueue = Volley.newRequestQueue(getApplicationContext());
        }
        complaintQueue.add(stringRequest);
    }




    // Sections of the class at the given index are stored joined by "_"
    public void splitSection(String name){
        // The index arrives as text and is parsed back to an int. For example, "1" selects
        // sectionname.get(1), say "A_B", which yields ["A", "B"]. If sectionname has fewer entries
        // than there are classes, get throws IndexOutOfBoundsException.
        String section=sectionname.get(Integer.parseInt(name));
        // Cleared so that sections of a previously chosen class do not stay in the choices.
        getsectionname.clear();
        String[] parts = section.split("_");
        for (int i = 0; i < parts.length; i++) {
            getsectionname.add(parts[i]);
        }
    }

    private void getSession(){
        // The host is built from the stored domain plus ".com". With an empty domain the host is
        // just ".com".
        String url="https://"+domain+".com/api/Adminapp/get_session.php";

        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {
                    JSONObject jsonObject=new JSONObject(response);
                    String status=jsonObject.getString("status");
                    // Each session name is appended to session_name. The list is never cleared
                    // here, so calling this again adds the same names again.
                    if(status.equalsIgnoreCase("1")){
                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                        for(int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject jsonObject1=jsonArray.getJSONObject(i);
                            session_name.add(jsonObject1.getString("session"));

                        }
                    }
                    // Status "0" shows a message. Other non-"1" statuses, JSON errors and network
                    // errors all end silently.
                    if(status.equalsIgnoreCase("0"))
                    {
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
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userdatabasename", userdatabasename);
                return params;
            }
        };
        // Uses its own queue, separate from complaintQueue, so onDestroy does not stop it.
        RequestQueue requestQueue= Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }


    /**
     * Same class dialog as in onCreate, except it does not reset the section label or section
     * value after a new class is chosen.
     */
    private void fetchClassData() {
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
               current_section1.clear();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] items = classname.toArray(new CharSequence[classname.size()]);
                    LayoutInflater inflater = getLayoutInflater();
                    final View view2 = inflater.inflate(R.layout.selectclass, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Reply.this);
                    builder.setCustomTitle(view2);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_class.setText(String.valueOf(items[i]));
                            classname1= String.valueOf(items[i]);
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
     * Same section dialog as in onCreate, reading getsectionname at each touch.
     */
    private void fetchSectionData() {

        select_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] items = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    LayoutInflater inflater = getLayoutInflater();
                    final View view2 = inflater.inflate(R.layout.select_section, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Reply.this);
                    builder.setCustomTitle(view2);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_section.setText(items[i]);
                            section= String.valueOf(items[i]);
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
     * Offers the names that getSession loaded and stores the choice in session1 and the label.
     * getstudentcomplait sends getnewsession.
     */
    private void fetchSessionData() {
        select_session.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] items = session_name.toArray(new CharSequence[session_name.size()]);
                    LayoutInflater inflater = getLayoutInflater();
                    final View view2 = inflater.inflate(R.layout.select_session, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Reply.this);
                    builder.setCustomTitle(view2);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_session.setText(items[i]);
                            session1= String.valueOf(items[i]);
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
     * Turns the complaint list into rows that show the student, class, complaint and current
     * reply, each with a button that opens a reply dialog.
     */
    class CustomAdapter extends BaseAdapter
    {
        Context context;
        ArrayList<ComplaintModel> complaintModelslist;
        LayoutInflater layoutInflater;

        /**
         * Keeps a reference to the caller's list, so getCount reflects later changes to that same
         * list object.
         */
        public CustomAdapter(Context context, ArrayList<ComplaintModel> complaintModelslist)
        {
            this.context=context;
            this.complaintModelslist=complaintModelslist;
            layoutInflater=LayoutInflater.from(context);
        }


        @Override
        public int getCount() {
            return complaintModelslist.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the model; code needing the complaint indexes
            // complaintModelslist directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup)
        {
            // A fresh row is inflated on every call and the recycled view is ignored, so each
            // row's listeners are bound to its own position i.
            view=layoutInflater.inflate(R.layout.teacherr_reply,null,false);
            final TextView recomplaint=view.findViewById(R.id.recomplaint);
            final TextView stu_name=view.findViewById(R.id.stu_name);
            TextView stu_roll=view.findViewById(R.id.stu_roll);
            TextView classstudent=view.findViewById(R.id.classstudent);
            Button msgbutton=view.findViewById(R.id.msgbutton);
            TextView techerreply = view.findViewById(R.id.techerreply);

            final EditText write_msg=view.findViewById(R.id.write_msg);
            write_msg.getText().toString();



            classstudent.setText(complaintModelslist.get(i).getStudent_classs());




            // A reply stored as a single space counts as no reply, and the row shows the "Teacher
            // Reply" label instead.
            if(complaintModelslist.get(i).getTecherreaply().equalsIgnoreCase(" ") || complaintModelslist.get(i).getTecherreaply().equalsIgnoreCase(null))
            {
                techerreply.setText("Teacher Reply");
            }
            else {
                techerreply.setText(complaintModelslist.get(i).getTecherreaply());
            }

            msgbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The dialog is created before its content view exists; setView is called
                    // after the submit listener is wired and before show.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Reply.this);
                    final AlertDialog dialog = builder.create();
                    View view1 = getLayoutInflater().inflate(R.layout.complaint_msg,null);
                    // This EditText is the one inside the dialog. It is a separate view from the
                    // row's write_msg, which shadows nothing here.
                    final EditText write_msg=view1.findViewById(R.id.write_msg);
                    Button btnsubmit_complaint=view1.findViewById(R.id.submit_complaint);

                    btnsubmit_complaint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // Only non-empty input is sent. An empty field shows a prompt and
                            // leaves the dialog open.
                            if(!write_msg.getText().toString().equalsIgnoreCase("")) {
                                Calendar c3 = Calendar.getInstance();
                                SimpleDateFormat df3 = new SimpleDateFormat("yyyy / MM / dd ");
                                df3.format(c3.getTime());

                                // Built from the same two string resources as the list URL, with a
                                // different script name.
                                String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentcomplaint) + "sendcomplaint.php";
                                Log.e("response===>>>",url);

                                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.e("response===>>>",response);
                                        try {
                                            JSONObject object = new JSONObject(response);
                                            // The save reply reports its outcome under "result",
                                            // unlike the list reply, which uses "status".
                                            String status = object.getString("result");
                                            // On "ok" the list is reloaded and the dialog closes.
                                            // Any other result leaves the dialog open with no
                                            // message; a network error or missing result shows one.
                                            if (status.equalsIgnoreCase("ok")) {
                                                Toast.makeText(getApplicationContext(), "Your Complaint Reply Has been Placed Successfuly.", Toast.LENGTH_SHORT).show();
                                                // Reloads the list with the current selection fields
                                                // before closing the dialog, so the new reply
                                                // appears in its row.
                                                getstudentcomplait();
                                                dialog.dismiss();
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(getApplicationContext(), "Reply could not be saved. Please try again.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        Toast.makeText(getApplicationContext(), "Reply could not be saved. Please try again.", Toast.LENGTH_SHORT).show();
                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {
                                        Map<String, String> params = new HashMap<>();
                                        Log.e("student_",complaintModelslist.get(i).getSerial_no());
                                        // i is the final row position captured by getView, so the
                                        // reply is tied to that row's serial number.
                                        params.put("s_no", complaintModelslist.get(i).getSerial_no());
                                        params.put("student_complaint_teacher_reply", write_msg.getText().toString());
                                        Log.e("student_",complaintModelslist.get(i).getSerial_no());
                                        params.put("userdatabasename", userdatabasename);
                                        // The roll number is read from the row's text at send
                                        // time. The text holds the value set further down in
                                        // getView.
                                        params.put("student_roll_no", stu_roll.getText().toString());
                                        Log.e("student_",complaintModelslist.get(i).getSerial_no());
                                        return params;
                                    }
                                };
                                // Shares the list's queue and creates it if no list request has
                                // run yet, so onDestroy stops this request's queue too.
                                if (complaintQueue == null) {
                                    complaintQueue = Volley.newRequestQueue(getApplicationContext());
                                }
                                complaintQueue.add(stringRequest);
                            }
                                else if(write_msg.getText().toString().equalsIgnoreCase(""))
                            {
                                Toast.makeText(getApplicationContext(), "Please Fill Input Field.", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    // The layout with the message box and submit button becomes the dialog's
                    // content only at this point.
                    dialog.setView(view1);

                    dialog.show();
                }
            });


            // Row texts are filled after the listeners are wired. The roll number set here is the
            // value the reply request later reads.
            recomplaint.setText(complaintModelslist.get(i).getStudent_complaint());
            stu_name.setText(complaintModelslist.get(i).getStudentname());
            stu_roll.setText(complaintModelslist.get(i).getStudentrollnumber());
            return view;

        }
    }
}
