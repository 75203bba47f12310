/*
 * Lets a student pick an exam type and, for the CBSE Board, a term, then opens the matching
 * marksheet page outside the app with an ACTION_VIEW intent. onCreateView reads the board, class,
 * class code, roll and session from the student session and wires the two buttons. It also POSTs
 * the class code and board to getExamTerm.php, and the reply fills the board list that backs the
 * exam-type spinner. onItemSelected turns spinner positions into the exam_type and examterm codes
 * that the click handlers put into the URL query, so each click uses the latest selection. For
 * other boards the term row is hidden.
 */
package com.zenririx.school.simptionschoolsoftware.student.examination;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewMarksheet extends Fragment implements AdapterView.OnItemSelectedListener{
    View rootView;
    WebView webView;
    String[] myArray=new String[10];
    /**
     * The four labels map to exam1 through exam4 in onItemSelected by position, not by the text
     * the spinner shows.
     */
    String[] cbsebord= {"Periodic Exam","Note book","Subject Erichment","Half yearly"};
    /**
     * The labels shown in the term spinner. They are turned into "term1" and "term2".
     */
    String[] cbsebordterm= {"Term 1","Term 2"};
    Spinner spin;
    LinearLayout t1;
    Button view_mark,final_mark;
    TextView bd;
    static String[] mpbord= new String[0];
    /**
     * Static list that backs the exam-type spinner. It is filled from the server reply and is
     * shared with any other instance of this fragment.
     */
    static ArrayList<String> board;
    String sbbord1,class1,s_roll2,classcode;
    SharedPreferences sharedPreferences;
    Session session;
    /**
     * exam_type and examterm start empty, so a button pressed before any selection puts empty
     * values into the URL.
     */
    String school_sesion,studentboard,exam_type="",examterm="",sbd;
    Intent intent,classintent;
    String[] newArray;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.activity_view_marksheet, container, false);
        sharedPreferences = Sharedpreference.with(getActivity()).getSharedPreferences();
        String ab = sharedPreferences.getString("sessionname", "");
        session = new Session(getActivity(), ab);
        HashMap<String, String> pref = session.getstudentData();
        // The board string decides which marksheet scripts are used, compared case-insensitively
        // with "CBSE Board".
        sbbord1 = pref.get("key_board");
        classcode= pref.get("key_classcode11");

        Log.e("Boardddddd:==>>>. ", sbbord1);
        Log.e("classscodeeee:==>>>. ", classcode);
        class1 = pref.get("key_class");

        s_roll2 = pref.get("key_roll");
        school_sesion = pref.get("key_session");
        view_mark = (Button)rootView.findViewById(R.id.viewMark);
        board=new ArrayList<String>();
        final_mark = (Button)rootView.findViewById(R.id.viewfinalMark);
        t1=(LinearLayout)rootView.findViewById(R.id.ExamTermlayout);
        intent = getActivity().getIntent();


        bd = (TextView) rootView.findViewById(R.id.typebd);

        // The final marksheet uses class, roll, term and session but not the exam type.
        final_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sbbord1.equalsIgnoreCase("CBSE Board")) {

                    // The CBSE variant of the final marksheet, with examterm taken from the term
                    // spinner.
                    String ulrfilemonts = getString(R.string.marksheet_pdf) + "pdf/pdf/marksheet_page/marksheet_final_cbse.php?" + "class=" + class1 + "&roll_no=" + s_roll2 + "&student_class_group=&student_class_stream=" + "&exam_term=" + examterm + "&session1=" + school_sesion;
                    Log.e("finalmarksurlonClick: ", ulrfilemonts);
                    Uri uri = Uri.parse(ulrfilemonts);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                } else {

                    // The non-CBSE final marksheet. The term spinner is hidden for these boards,
                    // so examterm stays "" here.
                    String url = getString(R.string.marksheet_pdf) + "pdf/pdf/marksheet_page/marksheet_final.php?class=" + class1 + "&roll_no=" + s_roll2 + "&student_class_group=&student_class_stream=" + "&exam_term=" + examterm + "&session1=" + school_sesion;
                    Log.e("finalsheeturl: ", url);
                    Intent openBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(openBrowser);

                }
            }
        });

        // The exam-wise marksheet adds exam_type to the query, so the chosen exam type selects
        // which exam's page opens.
        view_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sbbord1.equalsIgnoreCase("CBSE Board")) {
                    // Example: with "Half yearly" and "Term 2" selected, the query carries
                    // exam_type=exam4 and exam_term=term2.
                    String ulrfilemonts = getString(R.string.marksheet_pdf) + "pdf/pdf/marksheet_page/marksheet_examwise_cbse.php?" + "class=" + class1 + "&roll_no=" + s_roll2 + "&exam_type=" + exam_type + "&student_class_group=&student_class_stream=" + "&exam_term=" + examterm + "&session1=" + school_sesion;
                    Log.e("viewmarksurlonClick: ", ulrfilemonts);
                    Uri uri = Uri.parse(ulrfilemonts);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(intent);
                } else {
                    // The non-CBSE exam-wise script, sent the same query fields as the CBSE one.
                    String ulrfilemont2 = getString(R.string.marksheet_pdf) + "pdf/pdf/marksheet_page/marksheet_examwise_1.php?" + "class=" + class1 + "&roll_no=" + s_roll2 + "&exam_type=" + exam_type + "&student_class_group=&student_class_stream=" + "&exam_term=" + examterm + "&session1=" + school_sesion;
                    Log.e("url===>>>", ulrfilemont2);
                    Uri uri = Uri.parse(ulrfilemont2);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(intent);
                }
            }
        });

        // The exam types come from the server for this class code and board, and are not taken
        // from cbsebord.
        String teacher_exam_type = getString(R.string.new_student_baseurl)+"examination/getExamTerm.php";

        StringRequest myReq1 = new StringRequest(Request.Method.POST,
                teacher_exam_type,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("REsssssssss:==>> ", response.toString());
                        // The fragment may have left its activity before the exam types arrived.
                        if (getActivity() == null) {
                            return;
                        }

                        try {
                            JSONObject jObj = new JSONObject(response);
                            String ss = String.valueOf(jObj.getString("status"));


                            // Any status other than "1" leaves the spinner with whatever the board
                            // list already held.
                            if (ss.equalsIgnoreCase("1"))
                            {
                                JSONArray jsonArray = jObj.getJSONArray("data");

                                // Sized to the reply's data length.
                                myArray = new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        // Appends to the shared list. A bad element is skipped by
                                        // the inner catch and the remaining elements are still
                                        // read.
                                        board.add(jsonObject.getString("exam_type"));


                                        // A new adapter over the same list is set after each added
                                        // item, so the spinner shows the types added so far.
                                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, board);
                                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                        // attaching data adapter to spinner
                                        spin.setAdapter(dataAdapter);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }

        )
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                final HashMap<String, String> params = new HashMap<>();

                params.put("userdatabasename",getString(R.string.databsaename));
                // The class code and board from the student session select which exam types the
                // server returns.
                params.put("class_code",classcode);
                params.put("school_board",sbbord1);

                return params;
            }

        };

        // The reply is delivered on the main thread after onCreateView returns, so spin is already
        // assigned below by the time the listener uses it.
        RequestQueue rq = Volley.newRequestQueue(getActivity());
        rq.add(myReq1);

        spin = (Spinner) rootView.findViewById(R.id.exametype);
        Spinner spin1=(Spinner)rootView.findViewById(R.id.ExamTerm);

        // One listener serves both spinners and tells them apart by view id in onItemSelected.
        spin.setOnItemSelectedListener(this);
        spin1.setOnItemSelectedListener(this);

        // Both branches first bind the exam-type spinner to the board list, which is still empty
        // until the reply arrives. Only the CBSE branch also gets a term adapter.
        if(sbbord1.equalsIgnoreCase("CBSE Board"))
        {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, board);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            spin.setAdapter(dataAdapter);

            // The term spinner is populated only for the CBSE Board, so ExamTerm selections happen
            // only there.
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, cbsebordterm);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            spin1.setAdapter(dataAdapter1);
        }
        else
        {

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, board);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            spin.setAdapter(dataAdapter);
            // Hides the term row for other boards, and the term spinner gets no adapter.
            t1.setVisibility(View.GONE);


        }


        return  rootView;
    }


    /**
     * Turns the selected position of either spinner into the code that the click handlers put into
     * the URL. Example: exam-type position 2 gives cbsebord[2] "Subject Erichment", which becomes
     * "exam3".
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
        // On selecting a spinner item
        Spinner spinner = (Spinner) parent;

        // the exam type list comes from the server and may be longer than cbsebord
        if (spinner.getId() == R.id.exametype && i < cbsebord.length) {

            // The codes follow the position, so the first four server entries map to exam1 through
            // exam4 whatever their own names are.
            if(cbsebord[i].equalsIgnoreCase("Periodic Exam"))
            {
                exam_type="exam1";
            }
            else if(cbsebord[i].equalsIgnoreCase("Note book"))
            {
                exam_type="exam2";
            }
            else if(cbsebord[i].equalsIgnoreCase("Subject Erichment"))
            {
                exam_type="exam3";
            }
            else if(cbsebord[i].equalsIgnoreCase("Half yearly"))
            {
                exam_type="exam4";
            }
        }
        else if (spinner.getId() == R.id.exametype)
        {
            // Past cbsebord's labels the codes go on by position: i = 4 gives "exam5".
            exam_type="exam"+(i+1);
        }
        // The term spinner holds only cbsebordterm's two entries, so i is 0 or 1 here.
        if (spinner.getId() == R.id.ExamTerm) {
            if(cbsebordterm[i].equalsIgnoreCase("Term 1"))
            {
                examterm="term1";
            }
            else if(cbsebordterm[i].equalsIgnoreCase("Term 2"))
            {
                examterm="term2";
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
