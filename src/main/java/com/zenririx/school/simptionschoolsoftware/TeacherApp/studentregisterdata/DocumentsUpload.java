/*
 * Lets a teacher choose a class, section and other filters for student document checks. It then
 * either opens CheckDocumentActivity with those filters or, through showStudents, loads a student
 * list whose rows open or upload each document. onCreateView reads the stored session, splits the
 * teacher's permitted classes and sections into two parallel lists, and wires touch listeners that
 * open pick-lists. It also sets card visibility from the school's board, medium and shift
 * settings. Stream, group and session lists come from POST requests sent through one lazily built
 * Volley queue, which onDestroy stops. The picked values live in String fields that the listeners
 * write and the button and requests read.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentregisterdata;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Student_Data_Model;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.leaveraproval.ImageShow;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A support-library Fragment whose state is all held in instance fields filled in onCreateView, so
 * every listener and request callback below assumes onCreateView has already run.
 */
public class DocumentsUpload extends Fragment {

    /**
     * Pick-list views. Each gets a touch listener that opens an AlertDialog and writes the chosen
     * text back into the view and into a matching String field.
     */
    TextView select_class, select_section, select_session, select_shift, select_group, select_stream, student_medium, select_board;
    AlertDialog alertDialog;
    /**
     * classname and sectionname are parallel: entry n of sectionname holds the sections of class
     * n, joined by underscores. getsectionname holds the split sections of the class picked last
     * and feeds the section dialog. group and stream are filled from server replies.
     */
    ArrayList<String> classname, sectionname, group, stream, getsectionname, session_name;
    /**
     * Rows shown by CustomAdapter; showStudents appends to this list and never clears it.
     */
    ArrayList<Student_Data_Model> arrayList;
    CardView class_cardview, section_cardview, session_cardview, group_cardview, stream_cardview, shift_cardview, medium_cardview, board_cardview;
    Button show;
    /**
     * Current selections. Each starts empty and the show button forwards them unchanged, so a
     * filter the user never picked reaches the next screen as an empty string. urlname is the
     * first host label of the photo and document addresses built in CustomAdapter.
     */
    String section = "", getSelected_shift = "", getmedium = "", session1 = "", group1 = "", stream1 = "", board1 = "", urlname, getboard = "";
    ListView listView;
    /**
     * Static, so these are shared by every instance of this fragment and replaced each time
     * onCreateView runs. Every request reads userdatabasename from here as a form field.
     */
    static String userclass_name, userdatabasename, usersection;
    /**
     * classname1 is the text of the picked class; newgetsession is the default session read from
     * the stored panel data and is what the show button sends as the session.
     */
    String classname1 = "", newgetsession;
    /**
     * Section count returned by getSectionData and turned into letters by setSectionSpinner.
     */
    int sectionNumber;
    String domain;
    SharedPreferences sharedPreferences;
    /**
     * current_section1 receives section letters from setSectionSpinner and is cleared whenever the
     * class or board view is touched. Medium, shiftarray and board are fixed option lists built in
     * onCreateView.
     */
    ArrayList<String> current_section1, Medium, shiftarray, board;
    /**
     * Shown only when the picked class is 11TH or 12TH, the classes that use stream and group.
     */
    LinearLayout group_layout;
    /**
     * School settings from the stored session; they decide which filter cards are visible.
     */
    String school_board, school_medium, school_shift;

    Session session;

    /**
     * Shared queue for the stream, group and session requests; created on first use by
     * getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue documentsQueue;

    /**
     * Inflates the form, loads stored settings, wires every pick-list and starts the stream and
     * session requests. group_layout is looked up after the class listener is defined, which is
     * fine because that listener reads it only when a class is picked, after this method has
     * returned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.teacher_activity_documents_upload, container, false);

        // domain falls back to an empty string when it is not stored; it becomes the host name
        // before .com in the request and document addresses.
        sharedPreferences = Sharedpreference.with(getActivity()).getSharedPreferences();
        domain = sharedPreferences.getString("domain", "");

        session = new Session(getActivity());

        // The key is read exactly as spelled here; any other spelling would look up a different
        // entry.
        HashMap<String, String> pennel = session.getpennel();
        newgetsession = pennel.get("defualt_session");
        HashMap<String, String> hashMap = session.getData();

        // board, shift and medium are later compared with equalsIgnoreCase, so all three must be
        // present in the stored data for this method to finish.
        urlname = hashMap.get("urlname");
        school_board = hashMap.get("board");
        school_shift = hashMap.get("shift");
        school_medium = hashMap.get("medium");
        classname = new ArrayList<>();
        sectionname = new ArrayList<>();
        getsectionname = new ArrayList<>();

        // Rights data: the database name sent with every request, plus the permitted classes and
        // sections as delimited strings.
        HashMap<String, String> hashMap1 = session.getDatabaseName();
        userdatabasename = hashMap1.get("userrightsdbname");
        Log.e("dbanem==>>", userdatabasename);
        userclass_name = hashMap1.get("Userrightclass");
        usersection = hashMap1.get("userrightsection");

        Log.e("class==>>", userclass_name);
        // The regex matches the literal separator |?|, so 10TH|?|11TH splits into 10TH and 11TH.
        // Both values must be present, since split is called on them directly.
        final String[] spilitsection = usersection.split("\\|\\?\\|");
        final String[] spilitclass = userclass_name.split("\\|\\?\\|");
        // split the string using split method
        for (int i = 0; i < spilitclass.length; i++) {
            classname.add(spilitclass[i]);
        }
        // Sections are added in the same order as classes, which splitSection relies on when it
        // looks them up by the picked class position.
        for (int i = 0; i < spilitsection.length; i++) {
            sectionname.add(spilitsection[i]);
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
        shift_cardview = view.findViewById(R.id.shift_cardview);


        // Returning true consumes every touch, so the dialog opens once per press on ACTION_DOWN
        // and the view never sees a click. current_section1 is cleared on every event, including
        // moves and releases, not only on the press.
        select_class.setOnTouchListener((view1, motionEvent) -> {
            current_section1.clear();
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Built fresh on each press, so the dialog lists whatever classname holds at that
                // moment.
                final CharSequence[] items = classname.toArray(new CharSequence[classname.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        select_class.setText(String.valueOf(items[item]));

                        classname1 = String.valueOf(items[item]);
                        // Clearing the section and its text stops a section of the previously
                        // picked class from being sent with the new class.
                        section = "";
                        select_section.setText("");
                        Log.e("value=>>", String.valueOf(item));
                        Log.e("value=>>", classname1);


                        // The match ignores case, so 11th or 12Th also reveal the stream and group
                        // row. Any other class hides the row, but stream1 and group1 keep whatever
                        // was picked before.
                        if (classname1.equalsIgnoreCase("11TH") || classname1.equalsIgnoreCase("12TH")) {
                            group_layout.setVisibility(View.VISIBLE);
                        } else {
                            group_layout.setVisibility(View.GONE);

                        }
                        // Passes the list position as text; splitSection parses it back and loads
                        // the sections stored at the same index, so picking the second class uses
                        // sectionname entry 1.
                        splitSection(String.valueOf(item));

                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
            }
            return true;
        });


        // Offers only the sections of the class picked last; before any class is picked
        // getsectionname is empty and the dialog has no items.
        select_section.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                final CharSequence[] items = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_section, null));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        select_section.setText(items[item]);
                        // section is the value the show button forwards; picking a new class
                        // resets it to empty.
                        section = String.valueOf(items[item]);
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();

            }
            return true;
        });

        // The session label shows the stored default session, and newgetsession, not session1, is
        // what the show button sends.
        select_session.setText(newgetsession);

        select_shift = view.findViewById(R.id.select_shift);
        medium_cardview = view.findViewById(R.id.medium_cardview);
        student_medium = view.findViewById(R.id.student_medium);


        // Fixed medium and shift options; the picked text is sent as is.
        Medium = new ArrayList<>();
        Medium.add("English");
        Medium.add("Hindi");
        shiftarray = new ArrayList<>();
        shiftarray.add("shift1");
        shiftarray.add("shift2");

        group = new ArrayList<>();
        stream = new ArrayList<>();

        // Same dialog pattern as the class picker; the chosen text becomes getSelected_shift,
        // which the show button sends as shift.
        select_shift.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                final CharSequence[] items = shiftarray.toArray(new CharSequence[arrayList.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(getLayoutInflater().inflate(R.layout.select_domain, null));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        select_shift.setText(items[item]);

                        getSelected_shift = String.valueOf(items[item]);

                    }
                });
                alertDialog = builder.create();
                alertDialog.show();

            }
            return true;
        });


        // Medium picker; the chosen text becomes getmedium. The card holding it is visible only
        // when the school medium setting is BOTH.
        student_medium.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                final CharSequence[] items = Medium.toArray(new CharSequence[Medium.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(getLayoutInflater().inflate(R.layout.select_medium, null));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        student_medium.setText(items[item]);

                        getmedium = String.valueOf(items[item]);

                    }
                });
                alertDialog = builder.create();
                alertDialog.show();

            }
            return true;
        });


        group_layout = view.findViewById(R.id.group_layout);
        group_cardview = view.findViewById(R.id.group_cardview);
        stream_cardview = view.findViewById(R.id.stream_cardview);

        select_group = view.findViewById(R.id.selectgroup);
        select_stream = view.findViewById(R.id.selectstream);

        // Fills stream in the background; if the stream dialog opens before the reply arrives it
        // shows no items.
        getnewstream();

        // Lists the groups that getGroup loaded for the stream picked last; the pick becomes
        // group1.
        select_group.setOnTouchListener((view1, motionEvent) -> {

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                final CharSequence[] items = group.toArray(new CharSequence[group.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_group, null));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        select_group.setText(String.valueOf(items[item]));

                        group1 = String.valueOf(items[item]);

                    }
                });
                alertDialog = builder.create();
                alertDialog.show();

            }
            return true;
        });

        select_stream.setOnTouchListener((view1, motionEvent) -> {

            // group is cleared on every touch of this view, so the group list stays empty until
            // getGroup's reply for the next picked stream arrives.
            group.clear();

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                final CharSequence[] items = stream.toArray(new CharSequence[stream.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_stream, null));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        select_stream.setText(String.valueOf(items[item]));

                        stream1 = String.valueOf(items[item]);
                        // Resetting the group before the new request keeps a group of the old
                        // stream from being sent with the new one.
                        group1 = "";
                        select_group.setText("");
                        // The request is tagged with this stream name; getGroup drops a reply
                        // whose stream no longer matches stream1.
                        getGroup(String.valueOf(items[item]));

                    }
                });
                alertDialog = builder.create();
                alertDialog.show();

            }
            return true;
        });

        board_cardview = view.findViewById(R.id.board_cardview);
        select_board = view.findViewById(R.id.student_board);
        // Fixed board options; the pick becomes getboard.
        board = new ArrayList<>();
        board.add("State Board");
        board.add("CBSE Board");

        select_board.setOnTouchListener((view1, motionEvent) -> {
            // Board touches also clear current_section1 on every event, as the class picker does.
            current_section1.clear();
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                final CharSequence[] items = board.toArray(new CharSequence[board.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        select_board.setText(String.valueOf(items[item]));

                        getboard = String.valueOf(items[item]);


                    }
                });
                alertDialog = builder.create();
                alertDialog.show();

            }
            return true;
        });

        // Medium and board cards show only when the school uses both options, compared without
        // case; when hidden, getmedium and getboard stay empty.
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


        // The shift card shows only when the school shift setting is YES, compared without case.
        if (school_shift.equalsIgnoreCase("YES")) {
            shift_cardview.setVisibility(View.VISIBLE);
        } else {
            shift_cardview.setVisibility(View.GONE);
        }


        // Forwards every selection as an extra without checking that any was made; unpicked values
        // go as empty strings.
        show.setOnClickListener(view1 -> {

            Intent intent = new Intent(getActivity(), CheckDocumentActivity.class);
            intent.putExtra("session1", newgetsession);
            intent.putExtra("section", section);
            intent.putExtra("classname1", classname1);
            intent.putExtra("shift", getSelected_shift);
            intent.putExtra("medium", getmedium);
            intent.putExtra("group", group1);
            intent.putExtra("stream", stream1);
            intent.putExtra("board", getboard);
            startActivity(intent);

        });


        // Loads the session list that fetchSession's dialog offers.
        getSession();


        return view;
    }


    /**
     * Creates the queue once, bound to the activity; after onDestroy sets it to null, a later call
     * would build a new one.
     */
    private RequestQueue getRequestQueue() {
        if (documentsQueue == null) {
            documentsQueue = Volley.newRequestQueue(getActivity());
        }
        return documentsQueue;
    }

    /**
     * Stops pending requests on the shared queue so their callbacks do not run after the fragment
     * is gone. Queues created inside showStudents and getSectionData are separate and are not
     * stopped here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (documentsQueue != null) {
            documentsQueue.stop();
            documentsQueue = null;
        }
    }

    /**
     * Second stream listener: same as the one in onCreateView except it does not clear group1 or
     * the group text, so an earlier group stays selected until replaced. Calling it replaces any
     * listener already on the view.
     */
    private void fetchStream() {
        select_stream.setOnTouchListener((view, motionEvent) -> {

            group.clear();

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                final CharSequence[] items = stream.toArray(new CharSequence[stream.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_stream, null));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        select_stream.setText(String.valueOf(items[item]));

                        stream1 = String.valueOf(items[item]);
                        getGroup(String.valueOf(items[item]));

                    }
                });
                alertDialog = builder.create();
                alertDialog.show();

            }
            return true;
        });
    }


    /**
     * Sets the same group picker as onCreateView, replacing the listener already on the view.
     */
    private void fetchGroup() {

        select_group.setOnTouchListener((view, motionEvent) -> {

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                final CharSequence[] items = group.toArray(new CharSequence[group.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_group, null));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        select_group.setText(String.valueOf(items[item]));

                        group1 = String.valueOf(items[item]);

                    }
                });
                alertDialog = builder.create();
                alertDialog.show();

            }
            return true;
        });
    }

    /**
     * Asks for the groups of one stream and fills group with each non-empty group_name. An answer
     * for a stream that is no longer the picked one is ignored.
     */
    private void getGroup(final String stream_name) {

        // The address is https, then newteacherbaseurl, then teacherstudentRegister and the script
        // name; unlike showStudents and getSession, the school domain is not part of it.
        String url_end = getString(R.string.teacherstudentRegister) +
                "getGroup.php";
        String url = "https://" + getString(R.string.newteacherbaseurl) + url_end;


        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponseGroup: ", response);
                if (!stream_name.equals(stream1)) {
                    return;
                }

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Cleared only on a status 1 reply, so any other status or a parse failure
                        // leaves the previous list in place.
                        group.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String group_name = jsonObject1.getString("group_name");
                            // Blank group names are skipped, so the dialog never shows an empty
                            // item.
                            if (!group_name.equalsIgnoreCase("")) {
                                group.add(jsonObject1.getString("group_name"));
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // Network errors are dropped: group stays as it was and no message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Form fields sent with the POST: the rights database and the stream whose groups
                // are wanted.
                HashMap<String, String> map = new HashMap<>();
                map.put("userdatabasename", userdatabasename);
                map.put("stream_name", stream_name);
                return map;
            }
        };
        getRequestQueue().add(request);

    }

    /**
     * Requests all stream names for the rights database and appends each non-blank one to stream.
     * The list is not cleared first; onCreateView calls this once, right after creating the list
     * empty.
     */
    public void getnewstream() {

        String url_end = getString(R.string.teacherstudentRegister) +
                "getstream.php";
        String url = "https://" + getString(R.string.newteacherbaseurl) + url_end;

        Log.e("url==>>", url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ", response);

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Any status other than 1 leaves stream unchanged and shows nothing.
                    if (status.equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            Log.e("ChechData: ", jsonObject1.getString("stream_name"));
                            String stream_name = jsonObject1.getString("stream_name");
                            if (!stream_name.equalsIgnoreCase("")) {
                                stream.add(jsonObject1.getString("stream_name"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // Errors are ignored, leaving the stream dialog with no items.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("userdatabasename", userdatabasename);

                return map;
            }
        };
        getRequestQueue().add(request);

    }


    /**
     * Sets the same medium picker as onCreateView; calling it replaces that listener with an
     * equivalent one.
     */
    private void fetchmedium() {

        student_medium.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                final CharSequence[] items = Medium.toArray(new CharSequence[Medium.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(getLayoutInflater().inflate(R.layout.select_medium, null));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        student_medium.setText(items[item]);

                        getmedium = String.valueOf(items[item]);

                    }
                });
                alertDialog = builder.create();
                alertDialog.show();

            }
            return true;
        });
    }

    /**
     * Sets the same shift picker as onCreateView, again replacing any listener on the view.
     */
    private void fetchLink() {
        select_shift.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                final CharSequence[] items = shiftarray.toArray(new CharSequence[arrayList.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(getLayoutInflater().inflate(R.layout.select_domain, null));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        select_shift.setText(items[item]);

                        getSelected_shift = String.valueOf(items[item]);

                    }
                });
                alertDialog = builder.create();
                alertDialog.show();

            }
            return true;
        });
    }


    /**
     * Requests the students of one session, class and section, with their photo and document file
     * names, and shows them in the list. It sends the request only when all three are non-empty;
     * otherwise one toast names the first missing value, checked in the order session, class,
     * section. Any exception thrown while building or sending the request is caught and dropped.
     */
    private void showStudents(final String session1, final String section, final String classname1) {
        try {
            if (!session1.equalsIgnoreCase("") && !section.equalsIgnoreCase("") && !classname1.equalsIgnoreCase("")) {

                String url_end = getString(R.string.teacherstudentRegister) + "register_document_uploads.php";

                // The host is the school domain followed by .com, then teacherbaseurl, a slash,
                // the register path and the script name.
                String url = "https://" + domain + ".com/" + getString(R.string.teacherbaseurl) + "/" + url_end;

                // The dialog is cancelled in both the success and the error callback; on success
                // it is cancelled even after a parse failure, because the cancel follows the
                // catch.
                final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Please wait...");
                progressDialog.show();

                StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("responseokjhdhjkh==>", response);
                        // The form cards and button are hidden as soon as any reply arrives, even
                        // one with a status other than 1 or invalid JSON, leaving the list view in
                        // their place.
                        listView.setVisibility(View.VISIBLE);
                        class_cardview.setVisibility(View.GONE);
                        section_cardview.setVisibility(View.GONE);
                        session_cardview.setVisibility(View.GONE);

                        show.setVisibility(View.GONE);

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String status = jsonObject.getString("status");

                            if (status.equalsIgnoreCase("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                // Each entry becomes one Student_Data_Model with roll number,
                                // name, photo file and five document file names. A missing key
                                // throws JSONException, which ends the loop and keeps the entries
                                // already added.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    Student_Data_Model student_data_model = new Student_Data_Model();


                                    student_data_model.setStu_roll_no(jsonObject1.getString("student_roll_no"));
                                    student_data_model
                                            .setStu_name(jsonObject1.getString("student_name"));

                                    student_data_model
                                            .setStu_photo(jsonObject1.getString("student_photo"));

                                    student_data_model
                                            .setStudent_last_passed_marksheet(jsonObject1.getString("student_last_passed_marksheet"));

                                    student_data_model
                                            .setStudent_tc(jsonObject1.getString("student_tc"));

                                    student_data_model
                                            .setStudent_income_certificate(jsonObject1.getString("student_income_certificate"));


                                    student_data_model
                                            .setStudent_caste_certificate(jsonObject1.getString("student_caste_certificate"));


                                    student_data_model
                                            .setStudent_dob_certificate(jsonObject1.getString("student_dob_certificate"));

                                    // Appended, not replaced: rows from an earlier call stay, so a
                                    // second call shows both result sets together.
                                    arrayList.add(student_data_model);

                                    // A new adapter over the same list is set after each entry, so
                                    // the list always reflects every row added so far.
                                    CustomAdapter CustomAdapter = new CustomAdapter(getActivity(), arrayList);
                                    listView.setAdapter(CustomAdapter);


                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (progressDialog.isShowing())
                            progressDialog.cancel();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (progressDialog.isShowing())
                            progressDialog.cancel();

                    }
                }) {
                    // Form fields: class, section, session and rights database, taken from the
                    // method arguments rather than the fields.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        HashMap<String, String> map = new HashMap<>();

                        map.put("student_class", classname1);
                        map.put("student_section", section);
                        map.put("session_value", session1);

                        map.put("userdatabasename", userdatabasename);

                        return map;
                    }
                };

                // Uses its own new queue rather than getRequestQueue, so onDestroy does not stop
                // this request.
                RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
                requestQueue.add(request);


            } else {
                // With all three empty, only the session toast appears, because this branch is
                // checked first.
                if (session1.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Select Session", Toast.LENGTH_SHORT).show();
                } else if (classname1.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Select Class", Toast.LENGTH_SHORT).show();
                } else if (section.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Select Section", Toast.LENGTH_SHORT).show();
                } else if (session1.equalsIgnoreCase("") && classname1.equalsIgnoreCase("") && section.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Select Session", Toast.LENGTH_SHORT).show();
                    Toast.makeText(getActivity(), "Please Select Class", Toast.LENGTH_SHORT).show();
                    Toast.makeText(getActivity(), "Please Select Section", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {

        }

    }


    /**
     * Loads the session names for the rights database into session_name, which fetchSession's
     * dialog lists. Status 0 shows a Not Exist toast; other statuses and network errors are
     * ignored.
     */
    private void getSession() {
        String url_end = getString(R.string.teacherschoolinfo) +
                "/get_session.php";
        // The path joins base_url with teacherschoolinfo and the script name, whose leading slash
        // supplies the separator.
        String url = "https://" + domain + ".com/" + getString(R.string.base_url) + url_end;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            // Appended without clearing, so each call adds the sessions again
                            // after any already there.
                            session_name.add(jsonObject1.getString("session"));

                        }

                    } else if (status.equalsIgnoreCase("0")) {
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
                HashMap<String, String> map = new HashMap<>();
                map.put("userdatabasename", userdatabasename);
                return map;
            }
        };
        getRequestQueue().add(request);

    }

    /**
     * Makes the session view a picker over session_name; a pick sets the view text and session1.
     * The show button still sends newgetsession.
     */
    private void fetchSession() {
        select_session.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                final CharSequence[] items = session_name.toArray(new CharSequence[session_name.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_session, null));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int item) {
                        select_session.setText(items[item]);
                        session1 = String.valueOf(items[item]);
                    }
                });

                alertDialog = builder.create();
                alertDialog.show();

            }
            return true;
        });
    }

    /**
     * Sets the same section picker as onCreateView, replacing the listener already on the view.
     */
    private void fetchSection() {
        select_section.setOnTouchListener((view, motionEvent) -> {

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                final CharSequence[] items = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_section, null));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        select_section.setText(items[item]);
                        section = String.valueOf(items[item]);
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();

            }
            return true;
        });
    }

    /**
     * Same as the class picker in onCreateView except it leaves section and its text unchanged, so
     * a section of the earlier class can stay selected.
     */
    private void fetchClass() {

        select_class.setOnTouchListener((view, motionEvent) -> {
            current_section1.clear();
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                final CharSequence[] items = classname.toArray(new CharSequence[classname.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        select_class.setText(String.valueOf(items[item]));

                        classname1 = String.valueOf(items[item]);
                        Log.e("value=>>", String.valueOf(item));
                        Log.e("value=>>", classname1);


                        if (classname1.equalsIgnoreCase("11TH") || classname1.equalsIgnoreCase("12TH")) {
                            group_layout.setVisibility(View.VISIBLE);
                        } else {
                            group_layout.setVisibility(View.GONE);

                        }
                        splitSection(String.valueOf(item));

                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
            }
            return true;
        });
    }

    /**
     * Takes the picked class position as text, reads that entry of sectionname and replaces
     * getsectionname with its parts split on underscore, so A_B_C gives A, B and C. The argument
     * must be a valid index into sectionname.
     */
    public void splitSection(String classname) {
        String section = sectionname.get(Integer.parseInt(classname));
        // Cleared first so sections of an earlier class do not remain in the dialog.
        getsectionname.clear();
        final String[] spilitdomain = section.split("_");
        // split the string using split method
        for (int i = 0; i < spilitdomain.length; i++) {

            getsectionname.add(spilitdomain[i]);
        }


    }


    
    /**
     * Requests the section count of a class with a GET whose class name is appended to the query
     * string as given, then turns the count into letters through setSectionSpinner.
     */
    private void getSectionData(String className) {
        String url_end = "api/get_section_name.php?student_class=" + className;

        String url = "https://" + domain + ".com/" + url_end;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // only the first entry of the "section" array is used
                    JSONObject jsonObject = response.getJSONArray("section").getJSONObject(0);
                    // The count arrives as a string and is parsed to an int; a value of 2 leads
                    // setSectionSpinner to add A and B.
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
                HashMap<String, String> map = new HashMap<>();
                map.put("userdatabasename", userdatabasename);
                return map;
            }
        };
        // Uses a new queue of its own, not the shared one stopped in onDestroy.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(jsonObjectRequest);


    }


    /**
     * Appends the first old_sec letters starting from A, so 3 adds A, B and C. Values outside 1 to
     * 4 add nothing, and nothing is cleared here; the class and board touch listeners clear
     * current_section1.
     */
    private void setSectionSpinner(int old_sec) {

        if (old_sec == 1) {

            current_section1.add("A");

        } else if (old_sec == 2) {
            current_section1.add("A");
            current_section1.add("B");

        } else if (old_sec == 3) {
            current_section1.add("A");
            current_section1.add("B");
            current_section1.add("C");

        } else if (old_sec == 4) {
            current_section1.add("A");
            current_section1.add("B");
            current_section1.add("C");
            current_section1.add("D");

        }


    }


    /**
     * Builds one row per student: photo, name and roll number, and for each of five documents
     * either an upload control or a view control.
     */
    class CustomAdapter extends BaseAdapter {
        //student_last_passed_marksheet student_tc student_income_certificate student_caste_certificate

        ArrayList<Student_Data_Model> arrayList;
        Context context;
        LayoutInflater inflter;

        /**
         * Keeps the list reference it is given, so it reads the fragment's arrayList directly
         * rather than a separate copy.
         */
        public CustomAdapter(Context applicationContext, ArrayList<Student_Data_Model> arrayList) {
            this.context = applicationContext;
            this.arrayList = arrayList;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        /**
         * Returns the position itself, not the student at that position.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a new row on every call and ignores the recycled view, so each row starts from
         * the layout's default visibility before the checks below change it.
         */
        @Override
        public View getView(final int i, View view, ViewGroup parent) {
            view = inflter.inflate(R.layout.teacher_documents_layout, null, false);

            TextView last_passed_certificate_upload = view.findViewById(R.id.last_passed_certificate_upload);
            TextView transfer_certificate_upload = view.findViewById(R.id.transfer_certificate_upload);
            TextView income_certificate_upload = view.findViewById(R.id.income_certificate_upload);
            TextView caste_of_certificate_upload = view.findViewById(R.id.caste_of_certificate_upload);
            TextView dob_certificate_upload = view.findViewById(R.id.dob_certificate_upload);

            TextView stu_name = view.findViewById(R.id.stu_name);
            TextView stu_roll = view.findViewById(R.id.stu_roll);
            CircleImageView imageView = view.findViewById(R.id.stu_image);

            TextView last_passed_certificate_show = view.findViewById(R.id.last_passed_certificate_show);
            TextView transfer_certificate_show = view.findViewById(R.id.transfer_certificate_show);
            TextView income_certificate_show = view.findViewById(R.id.income_certificate_show);
            TextView caste_of_certificate_show = view.findViewById(R.id.caste_of_certificate_show);
            TextView dob_certificate_show = view.findViewById(R.id.dob_certificate_show);


            // Photo address: https, a host made of urlname, a dot, domain and .com, then
            // documents/student/, the roll number and the photo file name. The document addresses
            // below follow the same pattern with the document's own file name.
            Picasso.with(getActivity()).load("https://" + urlname + "." + domain + ".com/"

                    + "documents" + "/" + "student"
                    + "/" + arrayList.get(i).getStu_roll_no() + "/" + arrayList.get(i).getStu_photo()).into(imageView);


            stu_name.setText(arrayList.get(i).getStu_name());
            stu_roll.setText(arrayList.get(i).getStu_roll_no());


            Log.e("tc=>>", arrayList.get(i).getStudent_tc());


            //   student_last_passed_marksheet student_tc student_income_certificate student_caste_certificate

            if (!arrayList.get(i).getStudent_last_passed_marksheet()
                    .equalsIgnoreCase("")) {
                // A non-empty file name means the document exists: the upload control is hidden
                // and the view control shown.
                last_passed_certificate_upload.setVisibility(View.GONE);
                last_passed_certificate_show.setVisibility(View.VISIBLE);
            }
            // The view listener is attached whatever the visibility; it passes the full document
            // address to ImageShow under the imageurl extra.
            last_passed_certificate_show.setOnClickListener(view1 -> {

                Log.e("arrayList =>>", arrayList.get(i).getStudent_last_passed_marksheet());

                Intent intent = new Intent(context, ImageShow.class);

                intent.putExtra("imageurl", "https://" + urlname + "." + domain + ".com/"
                        + "documents" + "/" + "student" + "/"
                        + arrayList.get(i).getStu_roll_no() + "/" + arrayList.get(i).getStudent_last_passed_marksheet());

                startActivity(intent);


            });


            if (!arrayList.get(i).getStudent_tc()
                    .equalsIgnoreCase("")) {
                // Same rule for the transfer certificate, keyed on the student_tc file name.
                transfer_certificate_upload.setVisibility(View.GONE);
                transfer_certificate_show.setVisibility(View.VISIBLE);
            }
            transfer_certificate_show.setOnClickListener(view1 -> {

                Log.e("arrayList =>>", arrayList.get(i).getStudent_tc());


                Intent intent = new Intent(context, ImageShow.class);


                intent.putExtra("imageurl", "https://" + urlname + "." + domain + ".com/"
                        + "documents" + "/" + "student" + "/"
                        + arrayList.get(i).getStu_roll_no() + "/" + arrayList.get(i).getStudent_tc());

                startActivity(intent);


            });

            if (!arrayList.get(i).getStudent_income_certificate()
                    .equalsIgnoreCase("")) {
                // Same rule for the income certificate.
                income_certificate_upload.setVisibility(View.GONE);
                income_certificate_show.setVisibility(View.VISIBLE);
            }
            income_certificate_show.setOnClickListener(view1 -> {

                Log.e("income_certif  =>>", arrayList.get(i).getStudent_income_certificate());


                Intent intent = new Intent(context, ImageShow.class);


                intent.putExtra("imageurl", "https://" + urlname + "." + domain + ".com/"
                        + "documents" + "/" + "student" + "/"
                        + arrayList.get(i).getStu_roll_no() + "/" + arrayList.get(i).getStudent_income_certificate());


                startActivity(intent);


            });

            if (!arrayList.get(i).getStudent_caste_certificate()
                    .equalsIgnoreCase("")) {
                // Same rule for the caste certificate.
                caste_of_certificate_upload.setVisibility(View.GONE);
                caste_of_certificate_show.setVisibility(View.VISIBLE);
            }
            caste_of_certificate_show.setOnClickListener(view1 -> {
                Intent intent = new Intent(context, ImageShow.class);


                intent.putExtra("imageurl", "https://" + urlname + "." + domain + ".com/"
                        + "documents" + "/" + "student" + "/"
                        + arrayList.get(i).getStu_roll_no() + "/" + arrayList.get(i).getStudent_caste_certificate());


                startActivity(intent);

            });

            if (!arrayList.get(i).getStudent_dob_certificate()
                    .equalsIgnoreCase("")) {
                // Same rule for the birth-date certificate.
                dob_certificate_upload.setVisibility(View.GONE);
                dob_certificate_show.setVisibility(View.VISIBLE);
            }
            dob_certificate_show.setOnClickListener(view1 -> {

                Intent intent = new Intent(context, ImageShow.class);


                intent.putExtra("imageurl", "https://" + urlname + "." + domain + ".com/"
                        + "documents" + "/" + "student" + "/"
                        + arrayList.get(i).getStu_roll_no() + "/" + arrayList.get(i).getStudent_dob_certificate());


                startActivity(intent);

            });


            // Upload controls open UploadDocumentImage with a document type key and the student's
            // roll number. The keys differ from the JSON field names; for example
            // transfer_certificate pairs with student_tc.
            last_passed_certificate_upload.setOnClickListener(view1 -> {

                Intent intent = new Intent(getActivity(), UploadDocumentImage.class);
                intent.putExtra("document_type", "last_passed_marksheet");
                intent.putExtra("stu_roll_no", arrayList.get(i).getStu_roll_no());
                startActivity(intent);

            });

            transfer_certificate_upload.setOnClickListener(view1 -> {

                Intent intent = new Intent(getActivity(), UploadDocumentImage.class);
                intent.putExtra("document_type", "transfer_certificate");
                intent.putExtra("stu_roll_no", arrayList.get(i).getStu_roll_no());
                startActivity(intent);

            });

            income_certificate_upload.setOnClickListener(view1 -> {

                Intent intent = new Intent(getActivity(), UploadDocumentImage.class);
                intent.putExtra("document_type", "income_certificate");
                intent.putExtra("stu_roll_no", arrayList.get(i).getStu_roll_no());
                startActivity(intent);

            });

            caste_of_certificate_upload.setOnClickListener(view1 -> {

                Intent intent = new Intent(getActivity(), UploadDocumentImage.class);
                intent.putExtra("document_type", "caste_certificate");
                intent.putExtra("stu_roll_no", arrayList.get(i).getStu_roll_no());
                startActivity(intent);
            });

            dob_certificate_upload.setOnClickListener(view1 -> {

                Intent intent = new Intent(getActivity(), UploadDocumentImage.class);
                intent.putExtra("document_type", "dob_certificate");
                intent.putExtra("stu_roll_no", arrayList.get(i).getStu_roll_no());
                startActivity(intent);

            });

            // The row is returned with its listeners bound to position i, which each lambda
            // captures to read the student.
            return view;

        }


    }
}
