/*
 * Lets a teacher compose a homework entry and send it as one multipart upload with an attached
 * PDF. The teacher picks a session, date, class and section from pop-up lists and types the
 * homework text and a remark. onCreate reads the stored domain, login and rights values, fills the
 * class list and a parallel list of section groups from the rights strings, and asks the server
 * for the session list. Picking a class by its index chooses the section group whose letters feed
 * the section dialog. The file chooser result supplies the path that submission requires. The
 * dialogs read activity-level lists that network callbacks fill, so they show whatever has arrived
 * by the time they are touched.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studenthomework;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.FilePath;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity2;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Homework extends AppCompatActivity {
    TextView select_session,select_date,select_class,select_section,choose_file,submit_homework;
    /**
     * sectionNumber holds the section count parsed from the section-name response. mYear1, mMonth1
     * and mDay1 seed the date picker with today's date.
     */
    int mYear1, mMonth1, mDay1, sectionNumber;
    AlertDialog alertDialog;
    /**
     * classname and sectionname are parallel: entry i of sectionname holds the "_"-joined sections
     * of class i. getsectionname holds the split letters for the class last picked, session_name
     * the fetched sessions, and current_section1 the letters built by setSectionSpinner.
     */
    ArrayList<String> classname,sectionname,session_name, getsectionname,current_section1; String classname1; String section,session1;
    String urlname,domain,userclass_name,usersection;
    SharedPreferences sharedPreferences;
    Session session; String getnewsession;
    RequestQueue requestQueue;
    /**
     * These are static, so every instance of this activity shares them and they outlive it. Each
     * onCreate overwrites the database and faculty values.
     */
    static String userdatabasename,facultyname,facultyemail;
    Toolbar toolbar;
    /**
     * Request code that ties the chooser result in onActivityResult back to getPDF.
     */
    private int PICK_PDF_REQUEST = 1;
    /**
     * filePath holds the chosen content Uri and path its resolved form. path stays null until a
     * PDF is picked, and a null path blocks submission.
     */
    private Uri filePath; String path = null;
    DatePickerDialog datePickerDialog;
    EditText  remark, write_homework;
    String mDay11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity_homework);
        getSupportActionBar().hide();
        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        domain = sharedPreferences.getString("domain", "");
        session_name = new ArrayList();
        classname = new ArrayList();
        sectionname = new ArrayList();
        getsectionname = new ArrayList();
        current_section1 = new ArrayList();
        session = new Session(getApplicationContext());
        // Values come from three session maps: the panel map for the default session, the login
        // map for the URL name and faculty details, and the database map for the rights database
        // name and, later, the class and section rights.
        HashMap<String, String> hashMap3 = session.getpennel();
        getnewsession = hashMap3.get("defualt_session");
        HashMap<String, String> home = session.getData();
        urlname = home.get("urlname");
        facultyname= home.get("Facultyname");
        facultyemail= home.get("Facultymail");

        HashMap<String, String> student_database = session.getDatabaseName();
        userdatabasename = student_database.get("userrightsdbname");

        select_session = (TextView) findViewById(R.id.select_session);
        select_date = (TextView) findViewById(R.id.select_date);
        select_class = (TextView) findViewById(R.id.select_class);
        select_section = (TextView) findViewById(R.id.select_section);
        choose_file = (TextView) findViewById(R.id.choose_File);
        submit_homework = (TextView) findViewById(R.id.submit_homework);
        remark = (EditText) findViewById(R.id.enter_remark);
        write_homework = (EditText) findViewById(R.id.write_homework);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Homework");
        Log.e("urlname===>>>>", urlname);
        select_session.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSession();
            }
        });
        select_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
            }
        });
        select_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClass();
            }
        });
        select_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSection();
            }
        });
        choose_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPDF();
            }
        });
        submit_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit_homeworkData();
            }
        });
        // Installs the touch-driven pickers. Like the section field, the session and class fields
        // then open their dialogs on touch down instead of on click, while the date, file and
        // submit fields keep their click listeners.
        selectSession();
        selectClass();
        selectSection();
        userclass_name = student_database.get("Userrightclass");
        usersection = student_database.get("userrightsection");
        urlname = home.get("urlname");
        // Class and section rights are stored as "|?|"-separated lists
        String[] secction = usersection.split(Pattern.quote("|?|"));
        // Pattern.quote is needed because | and ? are regex metacharacters; unquoted, the
        // delimiter would not match literally. For class rights "6|?|7" and section rights
        // "A_B|?|C", classname becomes [6, 7] and sectionname [A_B, C], aligned by index.
        String[] current_sectionG = userclass_name.split(Pattern.quote("|?|"));
        for (int i = 0; i < current_sectionG.length; i++) {
            classname.add(current_sectionG[i]);
        }
        for (int k = 0; k < secction.length; k++) {
            sectionname.add(secction[k]);
        }
        // Fetched last, so the session dialog stays empty until this asynchronous response adds
        // its entries.
        getSession();
    }

    /**
     * Reads every value from the screen at call time, not from the session1, classname1 or section
     * fields set by the dialogs, so the text shown in each field is what gets sent.
     */
    private void submit_homeworkData() {
        String session11= select_session.getText().toString();
        String date = select_date.getText().toString();
        String class11= select_class.getText().toString();
        String section1 = select_section.getText().toString();
        String remark11 =  remark.getText().toString();
        String witehomework = write_homework.getText().toString();
        // The URL joins the domain and two string resources. Nothing is inserted between the
        // homework resource and "add_homework.php", so that resource must supply any separator it
        // needs.
        String uplodUrl = "https://"+domain+".com/" + getString(R.string.teacherbaseurl) + "/"+getString(R.string.teacherstudenthomework)+"add_homework.php";
        Log.e("url====>>>>", urlname);
        // A new random id on each call, so each submission is tracked as its own upload.
        String uploadId = UUID.randomUUID().toString();

        // Submission starts only when all six text fields are non-empty and a PDF path exists;
        // otherwise the method returns with no message.
        if(!session11.equalsIgnoreCase("")&&!date.equalsIgnoreCase("")&&!class11.equalsIgnoreCase("")&&!section1.equalsIgnoreCase("")&&!
                remark11.equalsIgnoreCase("")&&!witehomework.equalsIgnoreCase("")&&path!=null) {
        try {
            // The upload runs in the upload service under a fresh random id for each submission.
            // The session sent is the one picked. Errors from building the request are printed and
            // shown as a toast.
            new MultipartUploadRequest(this, uploadId, uplodUrl)
                    .addFileToUpload(path, "pdf") //Adding file
                    .addParameter("userdatabasename", userdatabasename)
                    .addParameter("urlname", urlname)
                    .addParameter("homework_date", date)
                    .addParameter("homework_class",  class11)
                    .addParameter("homework_section", section1)
                    .addParameter("homwork", witehomework)
                    .addParameter("homework_remark", remark11)
                    .addParameter("session_value", session11)
                    .setNotificationConfig(new UploadNotificationConfig())
                    .setMaxRetries(2)
                    .startUpload(); //Starting the upload

        } catch (MalformedURLException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Homework not submitted", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Homework not submitted", Toast.LENGTH_SHORT).show();
        }
        }

    }

    private void getPDF() {
        //creating an intent for file chooser
        Intent intent = new Intent();
        // Restricting the MIME type to application/pdf limits the chooser to PDF documents. The
        // result arrives in onActivityResult under PICK_PDF_REQUEST.
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Pdf"), PICK_PDF_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for this request code with a non-null Uri updates the file. A
        // cancelled chooser leaves any earlier path in place.
        if (requestCode == PICK_PDF_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            filePath = data.getData();
            // FilePath.getPath turns the content Uri into the path string that submission passes
            // to addFileToUpload.
            path = FilePath.getPath(this, filePath);
        }
    }

    private void selectSection() {
        // onCreate installs this touch listener. From then on, each ACTION_DOWN opens
        // the dialog. Because onTouch returns true, the event is consumed and the click listener
        // no longer fires.
        select_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Built on each press from getsectionname, so the dialog lists the letters of
                    // the class last chosen and is empty before any class is picked.
                    final CharSequence[] section_selectItems = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Homework.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_section, null));
                    builder.setItems(section_selectItems, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            select_section.setText(section_selectItems[which]);
                            // section mirrors the chosen letter, but submission reads the field
                            // text instead.
                            section = String.valueOf(section_selectItems[which]);

                        }

                    });

                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });
    }

    private void selectClass() {
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event, including move and up events, so current_section1 is
                // emptied whenever the class field is touched.
                current_section1.clear();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] class_selectItems = classname.toArray(new CharSequence[classname.size()]);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Homework.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));
                    builder.setItems(class_selectItems, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            select_class.setText(class_selectItems[which]);
                            classname1 = String.valueOf(class_selectItems[which]);
                            // Clearing the section text forces a new section choice that belongs
                            // to the class just picked.
                            select_section.setText("");
                           // Passes the chosen index as a string. splitSection parses it back and
                           // uses it to index sectionname, which relies on classname and
                           // sectionname keeping the same order.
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

    private void getSectionData(String student_class) {
        // The class name is appended to the query string as given. The response's first "section"
        // object carries the section count as a string.
        String url = "https://"+domain+".com/api/get_section_name.php?" + "student_class=" + student_class;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only the first element of the "section" array is read. For example,
                            // {"section":[{"section":"3"}]} gives sectionNumber 3 and the sections
                            // A, B and C.
                            JSONObject jsonObject = response.getJSONArray("section").getJSONObject(0);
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("userdatabasename", userdatabasename);
                return params;
            }
        };
        // Each call builds a fresh Volley queue for this single request.
        Volley.newRequestQueue(this.getApplicationContext()).add(jsonObjectRequest);

    }

    private void setSectionSpinner(int sectionNumber) {
        // Maps a count of 1 to 4 onto that many letters from A; for example, 2 gives A and B. Any
        // other count adds nothing. It appends without clearing, so the list holds only these
        // letters if it was empty beforehand.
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

    private void getClassDialog() {
        String url = "https://"+domain+".com/api/classfetech.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Status "1" appends each data entry's class_name to classname, after the
                    // entries taken from the rights string. Status "0" and any other status only
                    // show a toast and leave the list unchanged.
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(k);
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
        }, new Response.ErrorListener() {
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
        Volley.newRequestQueue(Homework.this.getApplicationContext()).add(stringRequest);

    }

    private void getDate() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // Calendar.getInstance gives the current time in the default zone. It is used only to open
        // the picker on today's date.
        mYear1 = c.get(Calendar.YEAR);
        mMonth1 = c.get(Calendar.MONTH);
        mDay1 = c.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. Values are not zero-padded, so
                        // monthOfYear 2 and dayOfMonth 5 give text ending in "-3-5". This
                        // year-month-day text is what submission sends as homework_date.
                        select_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        // mDay11 keeps the same date in day/month/year order, so the same pick
                        // gives "5/3/" followed by the year.
                        mDay11 = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                    }
                }, mYear1, mMonth1, mDay1);

        datePickerDialog.show();
    }

    private void selectSession() {
        select_session.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Converted on each press, so sessions that arrived after onCreate are
                    // included.
                    final CharSequence[] session_Item = session_name.toArray(new CharSequence[session_name.size()]);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Homework.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_session, null));
                    builder.setItems(session_Item, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            select_session.setText(session_Item[which]);
                            // session1 stores the pick, but the upload sends the field text read
                            // in submit_homeworkData.
                            session1 = String.valueOf(session_Item[which]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });
    }

    private void getSession() {
        String url = "https://"+domain+".com/api/Adminapp/get_session.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Status "1" appends each data entry's "session" value to session_name. Status
                    // "0" shows a toast, and any other status does nothing.
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                            // Entries are appended without clearing. getSession is called only
                            // from onCreate, so the list is filled once per activity instance.
                            session_name.add(jsonObject1.getString("session"));
                        }
                    } else if (status.equalsIgnoreCase("0")) {
                        Toast.makeText(getApplicationContext(), "Not Exist", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Could not load sessions", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userdatabasename", userdatabasename);
                return params;
            }
        };
        // The queue is kept in a field so onDestroy can stop it. The other requests use their own
        // queues, which are not kept.
        requestQueue = Volley.newRequestQueue(Homework.this.getApplicationContext());
        requestQueue.add(stringRequest);
    }
  public   void splitSection(String current){
        // sectionname must have an entry at the chosen class index, or get throws
        // IndexOutOfBoundsException. A group with no "_" yields a single section.
        String current_sectionGroup =  sectionname.get(Integer.parseInt(current));
        getsectionname.clear();
        // For "A_B_C" this fills getsectionname with A, B and C, replacing the letters of any
        // class picked earlier.
        String[] current_sectionG = current_sectionGroup.split("_");
        for (int i = 0; i < current_sectionG.length; i++) {
            getsectionname.add(current_sectionG[i]);
        }

    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, and the main teacher screen is then started as a new
        // activity.
        super.onBackPressed();
        startActivity(new Intent(Homework.this, TeacherMainActivity2.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the session queue is held in a field, so only its pending request is cancelled
        // here. stop also halts that queue's dispatch threads.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }


}
