/*
 * Shows one student's penalty list with a header of name, class, section, roll and photo, taken
 * from the student Session chosen by the "sessionname" preference. The query needs the database
 * and session names from the teacher-app Session, then a Volley GET runs for the penalty array. On
 * a response, the entries are copied into arrayList in reverse order, any s_no the SDatabase does
 * not yet report is stored there, and the list is bound to CustomADapter. When no active network
 * is found at creation, the rows already stored in SDatabase are shown at once. The request is
 * queued either way and may replace that list later. The request queue is stopped in onDestroy,
 * and Back always leads to HomeActivity.
 */
package com.zenririx.school.simptionschoolsoftware.student.penalty;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Penality extends AppCompatActivity {
    ListView penality;
    ProgressBar progressBar;
    TextView stu_name, stu_class, stu_section, stu_roll;
    ImageView stu_img;
    /**
     * Filled only by the network response, in the reverse of the server's array order; it starts
     * empty on each onCreate.
     */
    ArrayList<PenalityModel> arrayList;
    Session session;
    SharedPreferences sharedPreferences;

    String getdbname,getservername,getsessionname;
    /**
     * Read once at the start of onCreate; it decides only whether the stored rows are shown
     * straight away.
     */
    boolean checkinternet;
    /**
     * Local store, opened with the student's roll, that receives new penalty rows from the server.
     * Its contents are what is shown when offline, and the row delete button removes from it.
     */
    SDatabase pd;
    /**
     * Teacher-app session whose getallschoolappdetail map supplies the server, database and
     * session names used in the request.
     */
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_penality);
         checkinternet = isNetworkConnected();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Penality");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        stu_img = findViewById(R.id.stu_image);
        stu_name = findViewById(R.id.stu_name);
        stu_class = findViewById(R.id.stu_class);
        stu_section = findViewById(R.id.stu_section);
        stu_roll = findViewById(R.id.stu_roll);
        penality = findViewById(R.id.penality);
        progressBar = findViewById(R.id.progressbar);

        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);
        HashMap<String, String> alldetails = session1.getallschoolappdetail();
        getservername= alldetails.get("servername");
        getdbname=alldetails.get("dbname");
        getsessionname=alldetails.get("allsessionname");

        arrayList = new ArrayList<>();
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        // The student session is selected by the name saved under "sessionname"; its
        // getstudentData map feeds the header and the roll number.
        session = new Session(this, sharedPreferences.getString("sessionname", ""));
        final HashMap<String, String> studentData = session.getstudentData();
        String s_roll = studentData.get("key_roll");
        String s_name = studentData.get("key_name");
        String s_section = studentData.get("key_section");
        String s_class = studentData.get("key_class");
        String s_image = studentData.get("key_image");
        String roll = studentData.get("key_roll");

        // The roll from the session is both the key for this store and the student_roll_no sent to
        // the server.
        pd = new SDatabase(this, s_roll);



        String URL = getString(R.string.doc_url) + "student/";
        try {

            // key_image holds the photo as Base64. Any failure while decoding or reading it is
            // caught and printed, so the text fields below are still filled.
            byte[] decodedString = Base64.decode(s_image, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            stu_img.setImageBitmap(decodedByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Concatenating with "" turns a missing map value into the text "null" rather than
        // throwing.
        stu_name.setText("" + s_name);
        stu_class.setText("" + s_class);
        stu_section.setText("" + s_section);
        stu_roll.setText("" + s_roll);

        // The roll, allsessionname and dbname values are appended as the query parameters
        // student_roll_no, session_value and userdatabasename.
        String penality_url = getString(R.string.new_student_baseurl)+getString(R.string.studentpenalty) + getString(R.string.penality_url) + "&student_roll_no=" + s_roll+"&session_value="+getsessionname+"&userdatabasename="+getdbname;
        Log.e("penaltyurl: ", penality_url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, penality_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.e("response===>>>", jsonObject.toString());
                // A response, or an error (below), hides the progress bar and shows the list.
                progressBar.setVisibility(View.GONE);
                penality.setVisibility(View.VISIBLE);
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("penality");

                    // Walk the entries from the last one to the first
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // With three entries, i = 0, 1, 2 reads indexes 2, 1, 0, so the list shows
                        // the server's last entry first.
                        JSONObject jsonObject1 = jsonArray.getJSONObject(jsonArray.length()-1-i);
                        PenalityModel penalityModel = new PenalityModel();
                        // If any entry lacks one of these four keys, getString throws and control
                        // jumps to the catch. Rows added so far stay in arrayList but no adapter
                        // is set.
                        String sno=jsonObject1.getString("s_no");
                        String penality=jsonObject1.getString("penalty");
                        String reason=jsonObject1.getString("penalty_reason");
                        String remark=jsonObject1.getString("penalty_remark");
                        penalityModel.setS_no(sno);
                        penalityModel.setPenality(penality);
                        penalityModel.setReason(reason);
                        penalityModel.setRemark(remark);
                        arrayList.add(penalityModel);
                        // A row goes to the store only when getIdP returns false for its s_no, so
                        // repeated visits don't re-add an s_no it already reports.
                        boolean checkpai=pd.getIdP(new PenalityModel(sno));
                        if(!checkpai) {
                            pd.addPenality(new PenalityModel(sno, penality, reason, remark));

                        }
                    }
                    // Built after the whole loop; this replaces any adapter of stored rows set by
                    // the offline branch.
                    CustomADapter customADapter = new CustomADapter(getApplicationContext(), arrayList);
                    penality.setAdapter(customADapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure only a toast is added. The list keeps whatever adapter it has, which
                // is the stored rows when offline and none otherwise.
                progressBar.setVisibility(View.GONE);
                penality.setVisibility(View.VISIBLE);
                Toast.makeText(Penality.this, "Unable to load penalties", Toast.LENGTH_SHORT).show();
            }
        });
        // One queue per activity instance, kept in a field so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(Penality.this);
        requestQueue.add(jsonObjectRequest);

        // The offline path shows the stored rows without waiting. The queued request above can
        // still answer and swap in the server list.
        if (!checkinternet){

            List<PenalityModel> alllist=pd.getAllPenality();

            CustomADapter customADapter = new CustomADapter(getApplicationContext(), alllist);
            penality.setAdapter(customADapter);
            progressBar.setVisibility(View.GONE);
            penality.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Reports true whenever any active network info exists; it does not check whether that network
     * is actually connected.
     */
    private boolean isNetworkConnected() {

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        return networkInfo != null;
    }


    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue halts its dispatch threads so that no further queued work runs
            // once the activity is destroyed.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens HomeActivity with a slide animation and finishes this screen, instead of
        // returning to whatever was below it.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
        finish();
    }

    /**
     * Serves both the server list and the stored list, and reads its rows from the list it was
     * given rather than from the activity's field.
     */
    class CustomADapter extends BaseAdapter {
        LayoutInflater inflater;
        List<PenalityModel> arrayList;

        public CustomADapter(Context applicationContext, List<PenalityModel> arrayList) {
            this.arrayList = arrayList;
            inflater = LayoutInflater.from(applicationContext);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the PenalityModel; rows are read from arrayList
            // directly in getView.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call, and the view passed in for reuse is
            // ignored.
            view = inflater.inflate(R.layout.penality_layout, null, false);
            TextView p_reason = view.findViewById(R.id.p_reason);
            TextView p_amount = view.findViewById(R.id.p_amount);
            TextView p_remark = view.findViewById(R.id.p_remark);
            ImageView imok=view.findViewById(R.id.cut);
            Log.e("reson=====>>>>",arrayList.get(position).getReason());
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {

            }
            imok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the cut icon deletes only the stored copy by s_no. The adapter's
                    // list and the visible row are left unchanged until the list is rebuilt.
                    pd.deletePenality(new PenalityModel(arrayList.get(position).getS_no()));

                }
            });
            p_reason.setText(arrayList.get(position).getReason());
            // The amount text is the "penalty" field of the model.
            p_amount.setText(arrayList.get(position).getPenality());
            p_remark.setText(arrayList.get(position).getRemark());
            return view;
        }
    }
}
