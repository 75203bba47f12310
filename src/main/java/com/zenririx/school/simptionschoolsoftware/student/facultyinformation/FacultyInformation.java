/*
 * Activity that shows the school's staff as a two-column grid of cards with name, qualification
 * and photo, and opens FacultyInformationDetail for a tapped card. onCreate reads the database
 * name from the teacher-app session, queues a GET for the staff list, and on success turns each
 * "emps" entry into a Contact6, keeps the list sorted by name and stores members not yet cached in
 * SDatabase. On a request error, or when no network is active at start, the grid is filled from
 * SDatabase instead. The inner RecyclerViewAdapter binds Contact6 items to cards and loads photos
 * with Glide.
 */
package com.zenririx.school.simptionschoolsoftware.student.facultyinformation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacultyInformation extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView faculty_info;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    ArrayList<Contact6> arrayList;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    String getservername,getdbname,getsessionname;
    /**
     * Initialised when the activity object is constructed; it is the activity itself and is handed
     * to SDatabase.
     */
    Context context=this;
    ProgressBar progressBar;
    ArrayList<String> faculty_name;
    SDatabase db;
    /**
     * Network state sampled once in onCreate; it is not refreshed later.
     */
    boolean checkinternet;
    com.zenririx.school.simptionschoolsoftware.student.session.Session session;
    /**
     * Static, so the queue outlives this activity and is shared by every instance.
     */
    private static RequestQueue requestQueue;


    String roll;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faculty_information);
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);
        HashMap<String, String> user1 = session1.getallschoolappdetail();
        getservername = user1.get("servername");
        getdbname = user1.get("dbname");
        getsessionname = user1.get("allsessionname");
        // Checked before the request is queued; the result only decides whether the cached list is
        // shown at once.
        checkinternet=isNetworkConnected();
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        faculty_info=(RecyclerView) findViewById(R.id.recycler_view1);
         progressBar=(ProgressBar) findViewById(R.id.progressbar);
        toolbar.setTitle("Faculty Information");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        arrayList=new ArrayList<>();
        // Two cards per row.
        recyclerViewLayoutManager = new GridLayoutManager(getApplicationContext(),2);
        faculty_info.setLayoutManager(recyclerViewLayoutManager);
        session = new com.zenririx.school.simptionschoolsoftware.student.session.Session(this, sharedPreferences.getString("sessionname", ""));
        HashMap<String, String> user = session.getstudentData();
        roll = user.get("key_roll");
        // The local cache is opened with the student's roll number read just above, so roll must
        // be loaded before this line.
        db = new SDatabase(context,roll);

        String getUrl="https://"+getservername+getString(R.string.base_url)+getString(R.string.facultyinfo);
        final String url_2=getString(R.string.staff_url)+getdbname;
        String posturl="https://"+getString(R.string.new_get_staff_url)+getdbname;
        final String url= getUrl+url_2;
        Log.e("facultyurl: ",posturl );
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, posturl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("facultyinfoo: ", response.toString());

                        // Made visible before parsing so rows appear as soon as the first adapter
                        // is set.
                        faculty_info.setVisibility(View.VISIBLE);
                        try {
                            JSONArray dbname_array = response.getJSONArray("emps");
                            for(int i=0;i<dbname_array.length();i++){
                                JSONObject jsonObject1 = dbname_array.getJSONObject(i);
                                Contact6 contact6=new Contact6();

                                contact6.setEmp_name(jsonObject1.getString("emp_name"));
                                contact6.setEmp_contact(jsonObject1.getString("emp_mobile"));
                                contact6.setEmp_photo(jsonObject1.getString("emp_photo"));
                                // getInt requires emp_id to be a number or a numeric string;
                                // otherwise JSONException ends the loop at this entry.
                                contact6.setEmp_id(jsonObject1.getInt("emp_id"));
                                contact6.setEmp_email(jsonObject1.getString("emp_email"));
                                contact6.setEmp_qualification(jsonObject1.getString("emp_qualification"));
                                arrayList.add(contact6);
                                // Sorting after every add keeps the list in name order at each
                                // step; after "Ravi" then "anil" arrive it holds anil, Ravi.
                                // Collections.sort is stable, so equal names keep their arrival
                                // order.
                                Collections.sort(arrayList, Contact6.FruitNameComparator);
                                String name=jsonObject1.getString("emp_name");
                                String contact=jsonObject1.getString("emp_mobile");
                                String photo=jsonObject1.getString("emp_photo");
                                String id=jsonObject1.getString("emp_id");
                                String email=jsonObject1.getString("emp_email");
                                String qualification=jsonObject1.getString("emp_qualification");
                                Log.e("qualification====>>>>",jsonObject1.getString("emp_qualification"));
                                int faculty_id=Integer.parseInt(id);
                                // cache each faculty member locally for offline use
                                if(!db.getIdFAC(new Contact6(faculty_id))) {
                                    // Reached only when getIdFAC returns false for this id, so
                                    // reopening the screen does not store the same member twice;
                                    // this code never rewrites a record that is already stored.
                                    db.addFaculty(new Contact6(faculty_id, name, contact, photo,email, qualification));
                                }

                                // A new adapter over the whole sorted list is set after each entry
                                // and the progress bar hidden; if "emps" is empty neither happens,
                                // so the progress bar stays visible over an empty grid.
                                RecyclerViewAdapter contactAdapter = new RecyclerViewAdapter(getApplicationContext(), arrayList);
                                faculty_info.setAdapter(contactAdapter);
                                progressBar.setVisibility(View.GONE);
                            }


                        } catch (JSONException e) {
                            // Only printed; entries parsed before the failing one remain shown and
                            // cached.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any request failure, including no network, the grid falls back to the list
                // read from SDatabase.
                progressBar.setVisibility(View.GONE);
                faculty_info.setVisibility(View.VISIBLE);
                faculty_info.setAdapter(new RecyclerViewAdapter(getApplicationContext(), db.getAllFaculty()));
            }
        });
        // One request queue is created on first use and shared by later instances.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(jsonObjectRequest);



        // Offline at start: the cached faculty list is shown. The queued request then ends in the
        // error listener, which shows the cached list again.
        if (!checkinternet){
            Log.e("nointernet=>>","not internet");
            progressBar.setVisibility(View.GONE);
            faculty_info.setVisibility(View.VISIBLE);
            ArrayList<Contact6> fecl = db.getAllFaculty();
            RecyclerViewAdapter contactAdapter = new RecyclerViewAdapter(getApplicationContext(), fecl);
            faculty_info.setAdapter(contactAdapter);
        }

    }
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        // Counts any active network as online; getActiveNetworkInfo returns null when none is
        // active, and whether the server can be reached is not tested.
        return cm.getActiveNetworkInfo() != null;

    }

    /**
     * Binds Contact6 items to faculty_layout cards; it keeps the list it is given, so the grid
     * changes only when a new adapter is set.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        Context context;
        ArrayList<Contact6> menuModels;
        public RecyclerViewAdapter(Context context, ArrayList<Contact6> menuModels) {
            this.context = context;
            this.menuModels = menuModels;
            Log.e("menumodels===>>>",menuModels.toString());
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

            View view = LayoutInflater.from(context).inflate(R.layout.faculty_layout, parent, false);

            RecyclerViewAdapter.ViewHolder viewHolder = new RecyclerViewAdapter.ViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.ViewHolder viewHolder, final int i) {

            viewHolder.textView.setText(menuModels.get(i).getEmp_name());
            viewHolder.qualification.setText(menuModels.get(i).getEmp_qualification());
            String get_url = getString(R.string.doc_url)+"Employee/";
            // Copied into a final local so the click listener can use it; it becomes the "emp_id"
            // extra as a string.
            final int faculty_id=menuModels.get(i).getEmp_id();
            viewHolder.faculty_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The photo URL is read from menuModels when the card is tapped, using the
                    // position captured at bind time, and sent with spaces encoded as %20 as the
                    // detail screen's "image" extra.
                    startActivity(new Intent(FacultyInformation.this, FacultyInformationDetail.class).putExtra("emp_id", String.valueOf(faculty_id)).putExtra("image", menuModels.get(i).getEmp_photo().replaceAll(" ","%20")));
                }
            });
            // Only spaces are encoded, e.g. "staff photo.jpg" becomes "staff%20photo.jpg"; other
            // characters pass unchanged.
            String photo=menuModels.get(i).getEmp_photo().replaceAll(" ","%20");

            try{
                // Any exception from Glide, such as loading for a destroyed activity, is printed
                // and the card gets no new image.
                Glide.with(FacultyInformation.this).load(photo).into(viewHolder.img5);
            }catch (Exception e){
            e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return menuModels.size();
        }

        /**
         * Looks up the card's views once so binding only sets text, image and listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView textView,qualification;
            public ImageView img5;
            public LinearLayout faculty_layout;
            public ViewHolder(View v) {

                super(v);

                textView = (TextView) v.findViewById(R.id.faculty_name);
                qualification = (TextView) v.findViewById(R.id.faculty_qualification);
                img5=(ImageView) v.findViewById(R.id.faculty_image);
                 faculty_layout=(LinearLayout) v.findViewById(R.id.faculty_layout);
            }
        }
    }
}
