/*
 * Fragment that loads the logged-in student's monthly exam types from the school server and opens
 * the marks screen for a tapped one. onCreateView reads the server host, database name and session
 * name from the school-app session, and the roll, class and shift from the student session. It
 * calls getdataMarks only after that, because the request parameters read those fields.
 * getdataMarks posts them to the exam-type script and turns each entry of the "data" array into an
 * ExamCodeModel. CustomAdapter shows that list and starts UnitMarks with the tapped row's exam
 * type and code.
 */
package com.zenririx.school.simptionschoolsoftware.student.examination;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUnitTest extends Fragment {

    Session session;
    String[] subject = new String[1000];
    String[] mark = new String[1000];
    /**
     * Static, so every instance of this fragment shares these values and the latest onCreateView
     * wins; getParams reads roll, class1 and shift when Volley builds the request body.
     */
    static String sessionvalue,class1,shift,class_stream,roll;
    SharedPreferences sharedPreferences;
    ListView lv;
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    /**
     * Exam types in the order the server sent them; CustomAdapter is handed this same list object,
     * not a copy.
     */
    ArrayList<ExamCodeModel> dataarrayList;
    ArrayList<String> marksubject;
    ArrayList<MarktypeSubjecModel> makrddetails;
    HashMap<String, ArrayList<MarktypeSubjecModel>> marklischild;
    View view1;
    /**
     * The host becomes part of the request URL, and the database and session names are sent as
     * POST parameters.
     */
    String  getservername, getdbname,getsessionname;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view1 = inflater.inflate(R.layout.activity_get_unit_test,container,false);
        lv = (ListView) view1.findViewById(R.id.examlist);
        // Built from the hosting activity, so the fragment must be attached when this runs.
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getActivity());

        HashMap<String,String> userdetails = session1.getallschoolappdetail();
        getservername = userdetails.get("servername");
        getdbname = userdetails.get("dbname");
        getsessionname = userdetails.get("allsessionname");
        dataarrayList = new ArrayList<>();
        marksubject = new ArrayList<>();
        makrddetails = new ArrayList<>();
        marklischild = new HashMap<>();
        sharedPreferences = Sharedpreference.with(getActivity()).getSharedPreferences();
        // The stored "sessionname" preference selects which student session to read the student
        // data from.
        session = new Session(getActivity(), sharedPreferences.getString("sessionname", ""));
        HashMap<String, String> user = session.getstudentData();
        roll = user.get("key_roll");
        sessionvalue = user.get("key_session");
        class1 = user.get("key_class");
        shift = user.get("shift");
        Log.e("onCreateView: ",shift );
        // Called last so the parameters built later see the roll, class and shift read above.
        getdataMarks();
        return view1;

    }

    public void getdataMarks() {
        String URLs = "https://" + getservername + getString(R.string.base_url)+getString(R.string.studentexamination)+"get_monthly_exam_type.php";
        // Shown before the request is queued; both the success and the error listener close it.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        Log.e("responseURL===>>>", URLs);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, URLs,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley still delivers the response after the fragment is detached, and
                        // the Toast and adapter need an activity, so the response is dropped; this
                        // return also skips the dialog cancel below.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            Log.e("response=>>", response.toString());
                            // A missing "status" key throws JSONException and goes to the catch; a
                            // status of "1" lists data, "0" shows "Not Exist" and any other value
                            // shows "Not some".
                            final String son = jsonObj.getString("status");

                            System.out.println("son" + son);
                            if (son.equalsIgnoreCase("1")) {
                                JSONArray jsonarry = jsonObj.getJSONArray("data");

                                // Each element needs both "Exam Type" and "Exam code", otherwise
                                // getString throws and the loop stops there; with three entries
                                // and a bad second one, only the first stays listed.
                                for (int i = 0; i < jsonarry.length(); i++) {
                                    JSONObject jb = jsonarry.getJSONObject(i);
                                    ExamCodeModel examname = new ExamCodeModel();
                                    makrddetails.clear();
                                    examname.setExamtypename(jb.getString("Exam Type"));
                                    examname.setExamecode(jb.getString("Exam code"));
                                    // Entries are appended without clearing the list first, so
                                    // calling getdataMarks again on the same fragment lists each
                                    // exam type a second time.
                                    dataarrayList.add(examname);
                                    // A new adapter over the same list is set on each pass, so
                                    // after the loop the ListView shows every parsed entry; an
                                    // empty array sets no adapter.
                                    CustomAdapter cate = new CustomAdapter(getActivity(),dataarrayList);
                                    lv.setAdapter(cate);
                                }

                            } else if (son.equalsIgnoreCase("0")) {
                                Toast.makeText(getActivity(), "Not Exist", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "Not some", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs after every branch and after a caught JSONException, so the
                        // dialog never stays open once a response has arrived while the fragment
                        // is still in its activity.
                        if (progressDialog.isShowing())
                            progressDialog.cancel();
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network or server error only closes the dialog; no message is shown
                        // and the list stays as it was.
                        if (progressDialog.isShowing())
                            progressDialog.cancel();
                    }
                }) {
            // Volley calls this when it encodes the POST body, so the values sent are those in the
            // fields at that time.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                Log.e("roll_no==>",roll);
                Log.e("class1==>",class1);
                Log.e("shift==>",shift);
                Log.e("class1bgb==>",getString(R.string.databsaename));

                //Adding parameters
                params.put("class_name",class1);
                // The stream is always sent as an empty string.
                params.put("student_class_stream","");
                params.put("student_roll_no",roll);
                params.put("userdatabasename",getdbname);
                params.put("session1",getsessionname);
                params.put("shift",shift);

                //returning parameters
                return params;
            }
        };


        //Adding the string request to the queue

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Each call creates its own request queue from the activity.
        requestQueue.add(stringRequest);


    }



    //customlayout
    class  CustomAdapter extends BaseAdapter{
        Context context;
        LayoutInflater inflater;
        String phoneno;
        /**
         * The list the fragment fills, held by reference, so getCount reflects entries added
         * later.
         */
        List<ExamCodeModel> arrayList;
        public CustomAdapter(Context context, ArrayList<ExamCodeModel> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        /**
         * Returns the boxed position, not the ExamCodeModel; code that needs the model has to
         * index arrayList.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView( final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused; with a null
            // parent the row root's layout attributes are not applied.
            View myView = inflater.inflate(R.layout.exam_type, null,false);
            final TextView text = (TextView) myView.findViewById(R.id.exametyipe);
            final CardView cd = (CardView)myView.findViewById(R.id.clickmark);

            text.setText(arrayList.get(position).getExamtypename());

            // The listener is set on the text view, so only a tap on the text opens the marks
            // screen.
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context,UnitMarks.class);
                    // The new-task flag lets startActivity work even when context is not an
                    // activity.
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // position is captured when the row is bound, so the extras describe the row
                    // this view was built for.
                    it.putExtra("getexamtype",arrayList.get(position).getExamtypename());
                    it.putExtra("examcode",arrayList.get(position).getExamecode());
                    context.startActivity(it);
                }
            });

            return myView;
        }

    }


}
