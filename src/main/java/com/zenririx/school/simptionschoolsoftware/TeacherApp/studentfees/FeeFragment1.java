/*
 * Lets a teacher pick one of the classes and sections their stored user rights allow, then posts
 * that choice to the server and lists the returned students with photo, name and roll number. The
 * session is not picked here: the stored default session is shown and sent with every request. The
 * selected class and section live in fields that the dialogs write and that both the show button
 * and each list row read later. A class has to be chosen before a section, because choosing a
 * class fills the section choices. Tapping a student row opens FeesSubmit with that student's
 * details.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentfees;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Student_Data_Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the selection state and the loaded students in fields, so the dialogs, the request
 * callbacks and the inner adapter all share one copy.
 */
public class FeeFragment1 extends Fragment {
    /**
     * Selected class name. It stays empty until the class dialog sets it, and showStudents refuses
     * to run while it is empty.
     */
    String classname1 = "";
    /**
     * Selected section. It is set only by the section dialog and is later passed to FeesSubmit.
     */
    String section = "";
    String usersection;
    Session session;
    TextView select_class, select_section, select_session;
    /**
     * Class names from user rights. Index i pairs with index i of sectionname.
     */
    ArrayList<String> classname;
    int sectionNumber;
    /**
     * Each entry holds the "_"-joined sections of the class at the same index in classname.
     */
    ArrayList<String> sectionname;
    ArrayList<String> session_name;
    /**
     * Filled by setSectionSpinner and cleared on every touch of the class selector.
     */
    ArrayList<String> current_section1;
    AlertDialog alertDialog;
    /**
     * Sections of the currently chosen class, rebuilt by splitSection and shown by the section
     * dialog.
     */
    ArrayList<String> getsectionname;
    String getnewsession;
    ListView listView;
    ArrayList<Student_Data_Model> arrayList;
    /**
     * Static, so every instance of this fragment shares the value last read in onCreateView. It is
     * sent as a POST parameter with each request.
     */
    static String userdatabasename;
    String userclass_name;
    String session1 = "";
    Button show;
    CardView class_cardview, section_cardview, session_cardview;
    String domain;
    String urlname;
    SharedPreferences sharedPreferences;
    /**
     * Created lazily by showStudents and stopped in onDestroy. The other request methods make
     * their own local queues instead.
     */
    RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached, so the fragment manager adds it to the
        // container itself.
        View view = inflater.inflate(R.layout.teacher_activity_fee_fragment1, null, false);
        sharedPreferences = Sharedpreference.with(getActivity()).getSharedPreferences();
        domain = sharedPreferences.getString("domain", "");

        session = new Session(getActivity());
        classname = new ArrayList<>();
        sectionname = new ArrayList<>();
        getsectionname = new ArrayList<>();
        HashMap<String, String> session_value = session.getpennel();
        // This stored default session is the one shown, checked and sent for the student list.
        getnewsession = session_value.get("defualt_session");
        HashMap<String, String> url = session.getData();
        urlname = url.get("urlname");
        HashMap<String, String> database = session.getDatabaseName();
        userdatabasename = database.get("userrightsdbname");
        userclass_name = database.get("Userrightclass");
        usersection = database.get("userrightsection");
        // Both stored strings are split on the literal "|?|", so "Nursery|?|LKG" gives ["Nursery",
        // "LKG"]. A null stored value throws NullPointerException here.
        String[] section_user = usersection.split("\\|\\?\\|");
        String[] class_user = userclass_name.split("\\|\\?\\|");
        // split always returns at least one element, even for an empty string, so index 0 exists.
        Log.e("class==>>", class_user[0].toString());

        // Order is preserved so classname and sectionname stay index-aligned for splitSection.
        for (int i = 0; i < class_user.length; i++) {
            classname.add(class_user[i]);
        }

        for (int i = 0; i < section_user.length; i++) {
            sectionname.add(section_user[i]);
        }

        current_section1 = new ArrayList<>();
        session_name = new ArrayList<>();
        arrayList = new ArrayList<>();
        select_class = view.findViewById(R.id.classselect);
        listView = view.findViewById(R.id.listview);
        select_section = view.findViewById(R.id.sectionselect);
        select_session = view.findViewById(R.id.session);
        show = view.findViewById(R.id.show);

        class_cardview = view.findViewById(R.id.class_cardview);
        section_cardview = view.findViewById(R.id.section_cardview);
        session_cardview = view.findViewById(R.id.session_cardview);

        // A click does not open a dialog itself. fetchClass installs a touch listener, and later
        // touches open the class dialog.
        select_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchClass();
            }
        });
        select_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchSection();
            }
        });

        // Only text is set here, and no picker is attached to the session view in this method.
        select_session.setText(getnewsession);


        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The field values are read at click time, so this sends whatever the dialogs last
                // stored.
                showStudents(getnewsession, section, classname1);
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatchers so queued requests are not processed after
        // destruction. Setting it to null lets a later showStudents build a fresh one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    private void showStudents(final String session, final String section, final String student_class) {

        try {
            // All three values must be non-empty; equalsIgnoreCase("") is just an emptiness test.
            // A null argument throws here and falls into the outer catch.
            if (!session.equalsIgnoreCase("") && !section.equalsIgnoreCase("") && !student_class.equalsIgnoreCase("")) {

                String url = "https://"+domain+".com/" + getString(R.string.teacherbaseurl) + "/"+getString(R.string.teachernewfeemodule)+"register_photo.php";
                final ProgressDialog dialog = new ProgressDialog(getActivity());
                dialog.setMessage("Please wait...");
                dialog.show();


                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The selectors are hidden and the list shown on any successful HTTP
                        // response, even when status is not "1" or parsing fails.
                        listView.setVisibility(View.VISIBLE);
                        class_cardview.setVisibility(View.GONE);
                        section_cardview.setVisibility(View.GONE);
                        session_cardview.setVisibility(View.GONE);
                        show.setVisibility(View.GONE);

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // Only status "1" fills rows. Any other status leaves the list as it
                            // was.
                            if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                // Each element must carry every key read below. A missing key
                                // makes getString throw JSONException, which ends the loop, but
                                // the rows added before it stay in the list.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    Student_Data_Model model = new Student_Data_Model();
                                    model.setStu_roll_no(jsonObject1.getString("student_roll_no"));
                                    model.setStu_name(jsonObject1.getString("student_name"));
                                    model.setStu_photo(jsonObject1.getString("student_photo"));
                                    model.setStu_parent_photo(jsonObject1.getString("student_parents_photo"));
                                    model.setStu_guardian_photo(jsonObject1.getString("student_guardian_photo"));
                                    model.setStu_contact_number(jsonObject1.getString("student_contact_number"));
                                    model.setStu_father_name(jsonObject1.getString("student_father_name"));
                                    model.setStudent_shift(jsonObject1.getString("shift"));
                                    model.setStudent_medium(jsonObject1.getString("student_medium"));
                                    // Rows are appended to the fragment-level arrayList, which the
                                    // adapter reads by reference.
                                    arrayList.add(model);

                                    // A new adapter is set on each pass. After the last pass the
                                    // list shows every parsed row.
                                    CustomAdapter customAdapter = new CustomAdapter(getActivity(), arrayList);
                                    listView.setAdapter(customAdapter);
                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs after the try, so the progress dialog closes whether or not parsing
                        // succeeded.
                        if (dialog.isShowing()) {
                            dialog.cancel();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error only the dialog is closed. The selectors stay
                        // visible and no message is shown.
                        if (dialog.isShowing()) {
                            dialog.cancel();
                        }
                    }
                }) {

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("student_class", student_class);
                        hashMap.put("student_section", section);
                        hashMap.put("session_value", getnewsession);
                        hashMap.put("userdatabasename", userdatabasename);

                        return hashMap;
                    }
                };
                // Created once and reused for later loads until onDestroy clears it.
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(getActivity());
                }
                requestQueue.add(stringRequest);

            } else {
                // Checks run in the order session, class, section, and the toast names only the
                // first empty one found.
                if (session.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Select Session", Toast.LENGTH_SHORT).show();

                } else if (student_class.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Select Class", Toast.LENGTH_SHORT).show();

                } else if (section.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Select Section", Toast.LENGTH_SHORT).show();

                } else if (session.equalsIgnoreCase("") && student_class.equalsIgnoreCase("") && section.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Select Session", Toast.LENGTH_SHORT);
                    Toast.makeText(getActivity(), "Please Select Class", Toast.LENGTH_SHORT);
                    Toast.makeText(getActivity(), "Please Select Section", Toast.LENGTH_SHORT);

                }
            }
        } catch (Exception e) {

        }



        }

    /**
     * Posts the database name and appends each returned "session" string to session_name, which
     * the session dialog in fetchSession reads. Calling it again appends the same sessions a
     * second time.
     */
    private void getSession() {

        String url = "https://"+domain+".com/apiblob/Adminapp/get_session.php";
        StringRequest sessionrequst = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String Status = jsonObject.getString("status");

                    if (Status.equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            session_name.add(jsonObject1.getString("session"));
                        }

                    } else if (Status.equalsIgnoreCase("0")) {
                        // Status "0" shows a toast. Any other status, or a parse error, leaves
                        // session_name unchanged.
                        Toast.makeText(getActivity(), "Not Exist", Toast.LENGTH_SHORT).show();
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

        // A local queue made for this one request, separate from the requestQueue field.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(sessionrequst);

    }


    /**
     * Installs a touch listener on the session view that opens a list of session_name. A choice
     * updates the view's text and session1, while showStudents is driven by getnewsession.
     */
    private void fetchSession() {
        select_session.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // The array is a snapshot taken at touch time, so sessions that arrive later
                    // appear only on the next touch.
                    final CharSequence[] session = session_name.toArray(new CharSequence[session_name.size()]);
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                    View view1 = getLayoutInflater().inflate(R.layout.teacher_select_session, null);
                    builder.setCustomTitle(view1);
                    builder.setItems(session, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_session.setText(session[i]);
                            session1 = String.valueOf(session[i]);
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }

                // Returning true for every event consumes the touch, so the view's own click
                // handling no longer runs.
                return true;
            }
        });

    }


    /**
     * Installs a touch listener that offers the sections of the chosen class. Before any class is
     * picked getsectionname is empty and the dialog has no items.
     */
    private void fetchSection() {
        select_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] section = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                    View view1 = getLayoutInflater().inflate(R.layout.teacher_select_section, null);
                    builder.setCustomTitle(view1);
                    builder.setItems(section, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_section.setText(section[i]);
                            // The qualified name is needed because the local array named section
                            // hides the field.
                            FeeFragment1.this.section = String.valueOf(section[i]);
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
     * Posts the database name and appends each returned class_name to classname. Status "0" and
     * any other status each show a toast.
     */
    private void getClassData() {
        String classurl = "https://"+domain+".com/api/classfetech.php";
        StringRequest classrequest = new StringRequest(Request.Method.POST, classurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject object = new JSONObject(response);
                            String Status = object.getString("status");

                            if (Status.equalsIgnoreCase("1")) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    classname.add(jsonObject.getString("class_name"));
                                }
                            } else if (Status.equalsIgnoreCase("0")) {
                                Toast.makeText(getActivity(), "Not Exist", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "Not some", Toast.LENGTH_SHORT).show();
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
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(classrequest);
    }

    /**
     * Installs a touch listener that shows classname as a dialog. Picking a class stores its name
     * and refreshes the section choices through its index.
     */
    private void fetchClass() {
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Runs before the action check, so current_section1 is emptied on down, move and
                // up events alike.
                current_section1.clear();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final CharSequence[] student_class = classname.toArray(new CharSequence[classname.size()]);
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                    View view1 = getLayoutInflater().inflate(R.layout.teacher_selectclass, null);
                    builder.setCustomTitle(view1);
                    builder.setItems(student_class, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_class.setText(student_class[i] + "");
                            classname1 = String.valueOf(student_class[i]);
                            // The list index is passed as text and parsed back in splitSection.
                            // Picking the third class sends "2", which reads sectionname.get(2).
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
     * Sends a GET with the class appended to the query string. It takes the section count from the
     * first array element and passes it to setSectionSpinner.
     */
    private void getSectionData(String student_class) {

        String sectionurl = "https://"+domain+".com/api/get_section_name.php?student_class="+student_class;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, sectionurl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    // An empty "section" array throws JSONException, which is caught here. A
                    // non-numeric count throws NumberFormatException, which this catch does not
                    // cover.
                    JSONArray jsonArray = response.getJSONArray("section");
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
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("userdatabasename", userdatabasename);
                return hashMap;
            }
        };
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(jsonObjectRequest);
    }

    /**
     * Maps a count to letters: 3 adds A, B, C. Counts outside 1 to 4 add nothing. It appends
     * without clearing, so it relies on the clear in the class touch listener.
     */
    private void setSectionSpinner(int section) {
        if (section == 1) {
            current_section1.add("A");
        } else if (section == 2) {
            current_section1.add("A");
            current_section1.add("B");
        } else if (section == 3) {
            current_section1.add("A");
            current_section1.add("B");
            current_section1.add("C");
        } else if (section == 4) {
            current_section1.add("A");
            current_section1.add("B");
            current_section1.add("C");
            current_section1.add("D");
        }
    }

    // Fills the section choices for the class at the given index; sections are joined by "_"
    public void splitSection(String x) {

        // x must parse as an index inside sectionname, or parseInt or get throws. An entry "A_B_C"
        // yields A, B, C.
        String section_array_index = sectionname.get(Integer.parseInt(x));
        // Cleared first so the previous class's sections do not linger in the dialog.
        getsectionname.clear();
        String[] get_section_split = section_array_index.split("_");

        for (int k = 0; k < get_section_split.length; k++) {
            getsectionname.add(get_section_split[k]);
        }

    }

    /**
     * Inner, non-static class, so row clicks read the fragment's current classname1, section and
     * getnewsession.
     */
    class CustomAdapter extends BaseAdapter {
        Context context;
        LayoutInflater layoutInflater;
        ArrayList<Student_Data_Model> arrayList;

        public CustomAdapter(Context context, ArrayList<Student_Data_Model> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            this.layoutInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the model. Rows read the model from arrayList
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call and the recycled view is not reused.
            View view1 = layoutInflater.inflate(R.layout.teacher_fee_layout, null, false);

            ImageView imageView = view1.findViewById(R.id.fee_image);
            TextView text2 = view1.findViewById(R.id.stu_name);
            TextView roll_no = view1.findViewById(R.id.stu_roll_no);
            CardView cardView = view1.findViewById(R.id.fee_cardview);

            // The photo field is Base64 text. Invalid Base64 makes decode throw
            // IllegalArgumentException. Bytes that are not an image make decodeByteArray return
            // null, which leaves the image empty.
            byte[] image_str = Base64.decode(arrayList.get(position).getStu_photo(), Base64.DEFAULT);
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(image_str, 0, image_str.length));
            text2.setText(arrayList.get(position).getStu_name());
            roll_no.setText(arrayList.get(position).getStu_roll_no());

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // FeesSubmit gets the student's details as extras. Class and section come from
                    // the fragment's fields at tap time, not from the row.
                    Intent intent = new Intent(getActivity(), FeesSubmit.class);
                    intent.putExtra("s_name", arrayList.get(position).getStu_name());
                    intent.putExtra("s_roll", arrayList.get(position).getStu_roll_no());
                    intent.putExtra("s_class", classname1);
                    intent.putExtra("s_section", section);
                    intent.putExtra("s_f_name", arrayList.get(position).getStu_father_name());
                    intent.putExtra("s_photo", arrayList.get(position).getStu_photo());
                    intent.putExtra("s_sms_contact_number", arrayList.get(position).getStu_contact_number());
                    // The session the list was loaded for (the stored default).
                    intent.putExtra("session", getnewsession);
                    intent.putExtra("shift", arrayList.get(position).getStudent_shift());
                    intent.putExtra("student_medium",arrayList.get(position).getStudent_medium());
                    startActivity(intent);
                }
            });

            return view1;
        }
    }
}
