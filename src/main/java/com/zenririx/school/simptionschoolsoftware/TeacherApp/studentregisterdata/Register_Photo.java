/*
 * Builds a teacher's filter screen for student photos: the teacher picks class, section, shift,
 * medium, board, stream and group from pop-up lists, and the Show button passes these values to
 * ClickStudentPhotoActivity. Class and section choices come from user-rights strings in the
 * session, which onCreateView splits once; picking a class calls splitSection to fill that class's
 * section list. Stream names are loaded once by getnewstream, and picking a stream calls getGroup
 * to reload the group list; both requests use one Volley queue that is built on first use and
 * stopped in onDestroy. Each picker writes its choice into a String field that starts as "", and
 * Show sends these fields as they stand.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentregisterdata;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Student_Data_Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class Register_Photo extends Fragment {

    /**
     * On-screen picker fields; each shows the current choice as text and opens a list dialog when
     * touched.
     */
    TextView select_class, select_section, select_session, student_medium, select_shift, select_board,
            select_stream, select_group;
    ListView listView;
    ArrayList<Student_Data_Model> arrayList;
    /**
     * Holds whichever picker dialog was opened last; each picker overwrites it.
     */
    AlertDialog alertDialog;
    Button show;
    SharedPreferences sharedPreferences;
    String domain;
    Session session;
    /**
     * Built on first use by getRequestQueue, then stopped and cleared in onDestroy.
     */
    RequestQueue requestQueue;
    int sectionNumber;
    ArrayList<String> current_section1;
    /**
     * classname and sectionname are parallel: index i of sectionname holds the "_"-joined sections
     * for class i of classname. getsectionname holds the split sections of the chosen class, and
     * the section picker reads it.
     */
    ArrayList<String> classname;
    ArrayList<String> sectionname, stream;
    ArrayList<String> getsectionname, board;
    /**
     * Static, so the values read in onCreateView are shared by every instance of this fragment.
     * userdatabasename goes out as a POST parameter with every stream and group request.
     */
    static String userdatabasename;
    /**
     * Default session read from the session store; it is displayed in the session field and sent
     * by Show.
     */
    String getstaticsession;
    static String userclass_name;
    static String usersection;
    ArrayList<String> session_name;
    /**
     * group is refilled from the server for the picked stream; Medium and shiftarray are fixed
     * lists set in onCreateView.
     */
    ArrayList<String> Medium, shiftarray, group;
    LinearLayout group_layout;
    /**
     * Chosen values start as "" so that Show sends an empty string for any picker that was not
     * used or is hidden.
     */
    String getSelected_shift = "", stream1 = "", group1 = "";
    String urlname;
    String school_medium;
    String school_board;
    /**
     * school_medium, school_board and school_shift are session settings that decide which picker
     * cards are visible; getmedium, get_board, classname1, section and session1 hold the picks.
     */
    String school_shift, getmedium = "", get_board = "", board1 = "", classname1 = "", section = "", session1 = "";
    CardView medium_cardview, board_cardview, shift_cardview, session_cardview, group_cardview, section_cardview, class_cardview, stream_cardview;
    public Register_Photo() {
        // Required empty public constructor
    }


    /**
     * Reads the session data, builds the class and section lists, starts the stream download,
     * wires each picker and the Show button, and returns the inflated layout.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.teacher_activity_register__photo, container, false);
        sharedPreferences = Sharedpreference.with(getActivity()).getSharedPreferences();
        domain = sharedPreferences.getString("domain", "");
        session = new Session(getActivity());
        // getData supplies the school settings; further down, their values decide whether the
        // medium, board and shift cards are shown.
        HashMap<String, String> map1 = session.getData();
        urlname = map1.get("urlname");
        school_board = map1.get("board");
        school_shift = map1.get("shift");
        school_medium = map1.get("medium");
        classname = new ArrayList<>();
        sectionname = new ArrayList<>();
        getsectionname = new ArrayList<>();
        HashMap<String, String> map = session.getpennel();
        getstaticsession = map.get("defualt_session");
        Log.e("getstaticsession: ", getstaticsession);

        // Rights data from the session: the database name sent to the server, and the class and
        // section strings split just below.
        HashMap<String, String> Hashmapdata = session.getDatabaseName();
        userdatabasename = Hashmapdata.get("userrightsdbname");
        userclass_name = Hashmapdata.get("Userrightclass");
        usersection = Hashmapdata.get("userrightsection");
        group = new ArrayList<>();
        stream = new ArrayList<>();
        // class and section rights are stored as "|?|"-separated lists in matching order
        String[] separated = usersection.split("\\|\\?\\|");
        String[] earrsepart = userclass_name.split("\\|\\?\\|");
        // Copying the pieces in order keeps index i of classname aligned with index i of
        // sectionname, which splitSection relies on.
        for (int i = 0; i < earrsepart.length; i++) {
            classname.add(earrsepart[i]);
        }
        for (int i = 0; i < separated.length; i++) {
            sectionname.add(separated[i]);
        }
        select_shift = (TextView) view.findViewById(R.id.select_shift);
        shiftarray = new ArrayList<>();
        // Fixed shift choices; the picked one is sent as the "shift" extra.
        shiftarray.add("shift1");
        shiftarray.add("shift2");

        // Each picker follows one pattern. On ACTION_DOWN it builds a list dialog from its backing
        // list, and tapping an item shows it in the field and stores it in a String field.
        // Returning true consumes every touch event, so the field takes neither focus nor a
        // keyboard.
        select_shift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only the press opens a dialog; the move and release events of the same touch are
                // consumed without effect, so one tap opens one dialog.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = shiftarray.toArray(new CharSequence[arrayList.size()]);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = getLayoutInflater();

                    View alertView = inflater.inflate(R.layout.select_domain, null);
                    alertDialogBuilder.setCustomTitle(alertView);
                    // The final items array is captured so the click handler maps the tapped index
                    // back to the same label that was shown.
                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_shift.setText(items[i]);
                            getSelected_shift = String.valueOf(items[i]);
                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                return true;
            }
        });

        student_medium = (TextView) view.findViewById(R.id.student_medium);
        medium_cardview = (CardView) view.findViewById(R.id.medium_cardview);
        Medium = new ArrayList<>();
        Medium.add("English");
        Medium.add("Hindi");
        student_medium.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Medium has two fixed entries, so index 0 is English and 1 is Hindi; the
                    // picked text is sent as the "medium" extra.
                    final CharSequence[] items = Medium.toArray(new CharSequence[Medium.size()]);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = getLayoutInflater();

                    View alertView = inflater.inflate(R.layout.select_medium, null);
                    alertDialogBuilder.setCustomTitle(alertView);
                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            student_medium.setText(items[i]);
                            getmedium = String.valueOf(items[i]);
                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                return true;
            }
        });
        // group_layout is shown or hidden by the class picker, depending on the chosen class.
        group_layout = (LinearLayout) view.findViewById(R.id.group_layout);

        group_cardview = (CardView) view.findViewById(R.id.group_cardview);

        stream_cardview = (CardView) view.findViewById(R.id.stream_cardview);

        select_group = (TextView) view.findViewById(R.id.selectgroup);
        select_stream = (TextView) view.findViewById(R.id.selectstream);
        // Starts the stream download now so the list is usually filled before the stream picker is
        // touched; until the answer arrives, the picker shows an empty list.
        getnewstream();

        select_group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // group is read at touch time, so the dialog shows whatever getGroup last
                    // stored there, or nothing after the stream field was touched.
                    final CharSequence[] items = group.toArray(new CharSequence[group.size()]);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = getLayoutInflater();

                    View alertView = inflater.inflate(R.layout.teacher_select_group, null);
                    alertDialogBuilder.setCustomTitle(alertView);
                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_group.setText(String.valueOf(items[which]));
                            group1 = String.valueOf(items[which]);
                            Log.e("onClick: ", group1);

                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                return true;
            }
        });


        select_stream.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This clear runs on every touch event on the stream field, before any stream is
                // chosen. The group list therefore stays empty until getGroup's answer for the
                // next picked stream arrives, even if the dialog is dismissed without a pick.
                group.clear();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = stream.toArray(new CharSequence[stream.size()]);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = getLayoutInflater();

                    View alertView = inflater.inflate(R.layout.teacher_select_stream, null);
                    alertDialogBuilder.setCustomTitle(alertView);
                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_stream.setText(String.valueOf(items[which]));
                            stream1 = String.valueOf(items[which]);
                            // A new stream makes the earlier group choice invalid, so both the
                            // stored group and its field are cleared.
                            group1 = "";
                            select_group.setText("");
                            // getGroup fills the group list asynchronously. Opening the group
                            // picker before the response arrives shows the list as it was at that
                            // moment, possibly empty.
                            getGroup(String.valueOf(items[which]));
                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                return true;
            }
        });

        // These lists start empty; session_name backs the picker that fetchSession installs.
        current_section1 = new ArrayList<>();
        session_name = new ArrayList<>();
        arrayList = new ArrayList<>();
        select_class = (TextView) view.findViewById(R.id.classselect);
        listView = (ListView) view.findViewById(R.id.listview);
        select_section = (TextView) view.findViewById(R.id.sectionselect);
        select_session = (TextView) view.findViewById(R.id.session);
        show = (Button) view.findViewById(R.id.show);

        shift_cardview = (CardView) view.findViewById(R.id.shift_cardview);
        class_cardview = (CardView) view.findViewById(R.id.class_cardview);
        section_cardview = (CardView) view.findViewById(R.id.section_cardview);
        session_cardview = (CardView) view.findViewById(R.id.session_cardview);

        // The class list comes from the rights string, so the picker offers only the classes named
        // there.
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                current_section1.clear();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = classname.toArray(new CharSequence[classname.size()]);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = getLayoutInflater();

                    View alertView = inflater.inflate(R.layout.teacher_selectclass, null);
                    alertDialogBuilder.setCustomTitle(alertView);
                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_class.setText(String.valueOf(items[i]));
                            classname1 = String.valueOf(items[i]);
                            // Sections belong to a class, so a new class clears the previous
                            // section before splitSection refills the choices.
                            section = "";
                            select_section.setText("");
                            Log.e("value=>>", String.valueOf(i));
                            Log.e("value=>>", classname1);
                            // Exact names are compared ignoring case: "11th" shows the group area,
                            // while "11" or "XI" hides it.
                            if (classname1.equalsIgnoreCase("11TH") ||
                                    classname1.equalsIgnoreCase("12TH")) {
                                group_layout.setVisibility(View.VISIBLE);
                            } else {
                                group_layout.setVisibility(View.GONE);
                            }
                            // The tapped index selects the sections, not the class name. It is
                            // passed as a string and parsed back in splitSection; tapping the
                            // second class passes "1".
                            splitSection(String.valueOf(i));

                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                return true;
            }
        });

        select_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // getsectionname is read at touch time; before a class is chosen it is empty
                    // and the dialog has no items.
                    final CharSequence[] items = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = getLayoutInflater();

                    View alertView = inflater.inflate(R.layout.teacher_select_section, null);
                    alertDialogBuilder.setCustomTitle(alertView);
                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_section.setText(items[i]);
                            section = String.valueOf(items[i]);

                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                return true;
            }
        });

        // The session field only displays the default session; no listener is set on it here.
        select_session.setText(getstaticsession);
        board_cardview = (CardView) view.findViewById(R.id.board_cardview);

        select_board = (TextView) view.findViewById(R.id.student_board);
        // Fixed board names; the picked text is sent as the "board" extra.
        board = new ArrayList<>();
        board.add("State Board");
        board.add("CBSE Board");
        select_board.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                current_section1.clear();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = board.toArray(new CharSequence[board.size()]);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = getLayoutInflater();

                    View alertView = inflater.inflate(R.layout.teacher_selectclass, null);
                    alertDialogBuilder.setCustomTitle(alertView);
                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_board.setText(String.valueOf(items[i]));
                            get_board = String.valueOf(items[i]);
                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                return true;
            }
        });

        // The medium choice is offered only when the school setting is "BOTH" in any letter case;
        // otherwise the card is hidden and getmedium stays "".
        if (school_medium.equalsIgnoreCase("BOTH")) {
            medium_cardview.setVisibility(View.VISIBLE);
        } else {
            medium_cardview.setVisibility(View.GONE);

        }

        // The same rule applies to the board: any value other than "BOTH" hides the card, and
        // get_board stays "".
        if (school_board.equalsIgnoreCase("BOTH")) {
            board_cardview.setVisibility(View.VISIBLE);
        } else {
            board_cardview.setVisibility(View.GONE);
        }

        // The shift setting is tested against "YES" rather than "BOTH"; any other value hides the
        // shift card, and getSelected_shift stays "".
        if (school_shift.equalsIgnoreCase("YES")) {
            shift_cardview.setVisibility(View.VISIBLE);
        } else {
            shift_cardview.setVisibility(View.GONE);
        }

        // Show runs no checks: it sends each value as it stands, including empty strings for
        // anything not picked, and starts ClickStudentPhotoActivity from the hosting activity.
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ClickStudentPhotoActivity.class);
                // The "session1" extra carries getstaticsession, the default session read in
                // onCreateView.
                intent.putExtra("session1", getstaticsession);
                intent.putExtra("section", section);
                intent.putExtra("classname1", classname1);
                intent.putExtra("shift", getSelected_shift);
                intent.putExtra("medium", getmedium);
                intent.putExtra("group", group1);
                intent.putExtra("stream", stream1);
                intent.putExtra("board", get_board);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Installs a stream picker listener like the one in onCreateView and replaces any listener
     * already on the field. This one also clears group on each touch and reloads groups for the
     * pick, but it leaves group1 and the group field as they were.
     */
    private void fetchStream() {
        select_stream.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                group.clear();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = stream.toArray(new CharSequence[stream.size()]);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = getLayoutInflater();

                    View alertView = inflater.inflate(R.layout.teacher_select_stream, null);
                    alertDialogBuilder.setCustomTitle(alertView);
                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_stream.setText(String.valueOf(items[which]));
                            stream1 = String.valueOf(items[which]);
                            getGroup(String.valueOf(items[which]));
                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                return true;
            }
        });
    }

    /**
     * Installs the same group picker listener that onCreateView sets, reading group at touch time.
     */
    private void fetchGroup() {
        select_group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = group.toArray(new CharSequence[group.size()]);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = getLayoutInflater();

                    View alertView = inflater.inflate(R.layout.teacher_select_group, null);
                    alertDialogBuilder.setCustomTitle(alertView);
                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_group.setText(String.valueOf(items[which]));
                            group1 = String.valueOf(items[which]);
                            Log.e("onClick: ", group1);

                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                return true;
            }
        });
    }

    /**
     * This posts the chosen stream and fills the group list from the "group_name" fields of the
     * response's data array. An answer for a stream that is no longer the picked one is ignored.
     */
    private void getGroup(final String stream_name) {
        // The URL is built from two string resources plus the script name; the POST body carries
        // the rights database and the stream.
        String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "getGroup.php";

        // Volley delivers onResponse on the main thread, so changing group here does not race with
        // the pickers that read it.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponseGroup: ", response);
                // Example: the teacher picks "Science", then "Commerce" before the first answer
                // arrives. The Science answer finds stream1 equal to "Commerce" and returns, so
                // group holds only the Commerce groups.
                if (!stream_name.equals(stream1)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when "status" is missing, and the constructor
                    // throws when the body is not JSON; the catch below then leaves group
                    // untouched.
                    String message = jsonObject.getString("status");
                    // Any status other than "1" leaves group as it was, which is empty after the
                    // stream field was touched.
                    if (message.equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Clearing here rather than before the request keeps the previous list
                        // until a good answer arrives.
                        group.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // Entries with an empty group_name are skipped. An entry without that
                            // key throws JSONException, which ends the loop but keeps the groups
                            // already added.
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
            // Network and server errors are dropped silently, so the group list stays as it was.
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

        // The request joins the shared queue; the result arrives later through the listeners
        // above.
        getRequestQueue().add(stringRequest);
    }

    /**
     * Loads the stream names for the rights database and appends the non-empty ones to stream,
     * which backs the stream picker.
     */
    public void getnewstream() {
        String url = "https://" + getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentRegister) + "getstream.php";
        Log.e("url==>>", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("status");
                    // Only status "1" fills the list; any other status leaves stream empty.
                    if (message.equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // onCreateView creates stream fresh just before calling this method, so
                        // the names are appended without clearing first.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            Log.e("ChechData: ", jsonObject1.getString("stream_name"));
                            // Empty names are skipped. A missing "stream_name" key throws
                            // JSONException, which ends the loop but keeps the names already
                            // added.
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
            // Errors are ignored, so stream stays empty and the stream picker shows no items.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userdatabasename", userdatabasename);
                return params;
            }
        };

        getRequestQueue().add(stringRequest);
    }

    /**
     * Builds the queue from the hosting activity on first use and reuses it for every later
     * request; once onDestroy clears the field, the next call builds a new one.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        return requestQueue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers so queued requests are no longer processed;
        // clearing the field lets getRequestQueue start fresh.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Installs the same medium picker listener that onCreateView sets; the choice goes to
     * getmedium.
     */
    private void fetchmedium() {
        student_medium.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = Medium.toArray(new CharSequence[Medium.size()]);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = getLayoutInflater();

                    View alertView = inflater.inflate(R.layout.select_medium, null);
                    alertDialogBuilder.setCustomTitle(alertView);
                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            student_medium.setText(items[i]);
                            getmedium = String.valueOf(items[i]);
                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                return true;
            }
        });
    }

    /**
     * Installs a picker on the session field backed by session_name; a pick is shown in the field
     * and stored in session1.
     */
    private void fetchSession() {

        select_session.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // session_name is read at touch time; an empty list gives a dialog with no
                    // items.
                    final CharSequence[] items = session_name.toArray(new CharSequence[session_name.size()]);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = getLayoutInflater();

                    View alertView = inflater.inflate(R.layout.teacher_select_session, null);
                    alertDialogBuilder.setCustomTitle(alertView);
                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_session.setText(items[i]);
                            session1 = String.valueOf(items[i]);
                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                return true;
            }
        });
    }

    /**
     * Installs the same section picker that onCreateView sets, reading getsectionname at touch
     * time and storing the pick in section.
     */
    private void fetchSection() {
        select_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = getsectionname.toArray(new CharSequence[getsectionname.size()]);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = getLayoutInflater();

                    View alertView = inflater.inflate(R.layout.teacher_select_section, null);
                    alertDialogBuilder.setCustomTitle(alertView);
                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_section.setText(items[i]);
                            section = String.valueOf(items[i]);

                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                return true;
            }
        });
    }

    /**
     * Installs a shift picker matching the one in onCreateView, storing the pick in
     * getSelected_shift.
     */
    private void fetchLink() {
        select_shift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = shiftarray.toArray(new CharSequence[arrayList.size()]);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = getLayoutInflater();

                    View alertView = inflater.inflate(R.layout.select_domain, null);
                    alertDialogBuilder.setCustomTitle(alertView);
                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_shift.setText(items[i]);
                            getSelected_shift = String.valueOf(items[i]);
                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                return true;
            }
        });


    }

    /**
     * Installs a class picker like the one in onCreateView, except that a new pick leaves the
     * earlier section choice and its field as they were; it still refills the section choices
     * through splitSection.
     */
    private void fetchClass() {
        select_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                current_section1.clear();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    final CharSequence[] items = classname.toArray(new CharSequence[classname.size()]);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = getLayoutInflater();

                    View alertView = inflater.inflate(R.layout.teacher_selectclass, null);
                    alertDialogBuilder.setCustomTitle(alertView);
                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_class.setText(String.valueOf(items[i]));
                            classname1 = String.valueOf(items[i]);
                            Log.e("value=>>", String.valueOf(i));
                            Log.e("value=>>", classname1);
                            // Same rule as the main class picker: only 11TH or 12TH, ignoring
                            // case, shows the group area.
                            if (classname1.equalsIgnoreCase("11TH") ||
                                    classname1.equalsIgnoreCase("12TH")) {
                                group_layout.setVisibility(View.VISIBLE);
                            } else {
                                group_layout.setVisibility(View.GONE);
                            }
                            splitSection(String.valueOf(i));

                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                return true;
            }
        });

    }

    // sections of the chosen class are stored "_"-separated at the same index as the class
    public void splitSection(String temp) {
        // Example: rights "1ST|?|2ND" and "A_B|?|C" give classes [1ST, 2ND] and sections ["A_B",
        // "C"], so temp "1" picks "C" and the section picker offers only C. sectionname needs an
        // entry at every class index, or get throws.
        String section1 = sectionname.get(Integer.parseInt(temp));
        // Cleared first so that sections of the previously chosen class do not remain.
        getsectionname.clear();
        // split("_") drops trailing empty pieces, so "A_B_" gives A and B, while an empty string
        // gives a single empty choice.
        String separeted[] = section1.split("_");
        for (int z = 0; z < separeted.length; z++) {
            getsectionname.add(separeted[z]);
        }
    }


}
