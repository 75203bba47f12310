/*
 * Lists study material for the logged-in student's class and opens a chosen item's images.
 * onCreate reads the server and database names from the teacher-app Session, and the class from
 * the student Session selected by the stored "sessionname". It then sends a GET request built from
 * the class and database. Each entry of the reply's "e_stuff" array becomes an EStuffModel in
 * arrayList, shown in a one-column RecyclerView. Tapping a row starts Show_Stuff_Image with that
 * row's s_no and the database name. The request queue belongs to this activity and is stopped in
 * onDestroy.
 */
package com.zenririx.school.simptionschoolsoftware.student.library;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StuffEActivity extends AppCompatActivity {
    RecyclerView recyclerView ;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
SharedPreferences sharedPreferences;

    /**
     * Filled only by the response listener; every adapter built there wraps this same list.
     */
    ArrayList<EStuffModel> arrayList;
com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    Session session;
    ListView listView;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stuff_e);
        session1=new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);
        // Keys read below are "servername", "dbname" and "allsessionname"; a missing key gives
        // null, which string concatenation later turns into the text "null".
        HashMap<String, String> user = session1.getallschoolappdetail();

        getservername = user.get("servername");
        getdbname = user.get("dbname");
        getsessionname = user.get("allsessionname");

        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        // The student Session is chosen by the stored "sessionname", with an empty string when
        // none was saved.
        session = new Session(this, sharedPreferences.getString("sessionname", ""));
        HashMap<String, String> stringStringHashMap = session.getstudentData();
        String getroll = stringStringHashMap.get("key_roll");



        // The class value goes straight into the request URL below.
        class1 = stringStringHashMap.get("key_class");

        arrayList = new ArrayList<>();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("E - Staff");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String encodedstring = "https://"+ getservername + getString(R.string.base_url) + getString(R.string.studentlibrary);
        String url = getString(R.string.e_stuff_url);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);

        // A span count of 1 lays items out in a single column, like a vertical list.
        recyclerViewLayoutManager = new GridLayoutManager(StuffEActivity.this, 1);

        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // Values are concatenated as they are: with class "5TH" and database "db1" the URL ends in
        // "5TH&&userdatabasename=db1".
        String newurl ="https://"+getString(R.string.new_stuff_url)+class1+"&&userdatabasename="+getdbname;
        Log.e("url===>>>", newurl);
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, newurl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response===>>>", response.toString());
                try {
                    // A reply without "e_stuff" throws JSONException, which is only logged, so the
                    // list stays empty with no message.
                    JSONArray jsonArray = response.getJSONArray("e_stuff");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // If an entry lacks any of the five keys, the loop stops there; entries
                        // read earlier stay in the list.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        EStuffModel eStuffModel = new EStuffModel();
                        eStuffModel.setExam_stuff_date(jsonObject.getString("exam_stuff_date"));
                        eStuffModel.setExam_stuff_document_name(jsonObject.getString("exam_stuff_document_name"));
                        eStuffModel.setExam_stuff_subject(jsonObject.getString("exam_stuff_subject"));
                        eStuffModel.setUpload_file(jsonObject.getString("upload_file"));
                        eStuffModel.setS_no(jsonObject.getString("s_no"));

                        arrayList.add(eStuffModel);


                        // A new adapter is set for every entry; each wraps the same arrayList, so
                        // the last one shows all rows, and an empty array sets no adapter at all.
                        RecyclerViewAdapter recycleViewAdapter = new RecyclerViewAdapter(getApplicationContext(), arrayList);
                        recyclerView.setAdapter(recycleViewAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener()

        {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, including server error replies, shows this same message.
                Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

        );
        // A fresh queue is created each time this activity is created, and onDestroy stops it.
        requestQueue = Volley.

                newRequestQueue(StuffEActivity.this);
        requestQueue

                .

                        add(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping halts the queue's dispatchers so its threads do not keep running after this
            // activity is gone.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(getApplicationContext(),EbookPanels.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);

    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        List<EStuffModel> list;
        Context context1;
        LayoutInflater inflater;

        public RecyclerViewAdapter(Context context, List<EStuffModel> recyclerViewItemList) {
            list = recyclerViewItemList;
            context1 = context;
            inflater = LayoutInflater.from(context1);
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching keeps the layout params that
            // e_stuff_layout declares for its root.
            View view = LayoutInflater.from(context1).inflate(R.layout.e_stuff_layout, parent, false);
            RecyclerViewAdapter.ViewHolder viewHolder = new RecyclerViewAdapter.ViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, final int position) {

            holder.subname.setText(list.get(position).getExam_stuff_subject());
            holder.docname.setText(list.get(position).getExam_stuff_document_name());
            holder.docdate.setText(list.get(position).getExam_stuff_date());
            // Only the fee_layout area is clickable; position is captured when the row is bound.
            holder.fee_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent is built with the application context, but the enclosing
                    // activity's startActivity launches it.
                    Intent intent=new Intent(getApplicationContext(),Show_Stuff_Image.class);
                    EStuffModel eStuffModel=new EStuffModel();
                    Log.e("onClick: ",list.get(position).getS_no() );
                    intent.putExtra("s_no",list.get(position).getS_no());
                    // getdbname is the outer activity's field, read from the teacher-app Session
                    // in onCreate, not from the row.
                    intent.putExtra("dbname",getdbname);

                    startActivity(intent);
                    
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView subname,docname,docdate;
            ImageView download;
            LinearLayout fee_layout;
            public ViewHolder(View itemView) {
                super(itemView);
                subname = (TextView)itemView.findViewById(R.id.subname);
                docname = (TextView) itemView.findViewById(R.id.docname);
                docdate = (TextView) itemView.findViewById(R.id.doc_date);
                download=(ImageView)itemView.findViewById(R.id.download);
                fee_layout=(LinearLayout)itemView.findViewById(R.id.fee_layout);

            }


        }
    }

    /**
     * Set once in onCreate before the request is built; the click listeners read getdbname later.
     */
    String getservername;
    String getdbname;
    String class1;
    String getsessionname;

}
