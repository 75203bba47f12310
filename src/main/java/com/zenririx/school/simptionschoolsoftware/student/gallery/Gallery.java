/*
 * Shows the school's galleries as a two-column grid and opens one gallery's pictures when a tile
 * is tapped. onCreate reads server and database names from the TeacherApp Session and the student
 * roll from the student Session, then hands the roll to SDatabase. It then sends one Volley GET
 * for the gallery list. A successful reply fills arrayList in reverse order and binds it through
 * the inner RecyclerViewAdapter. A failed request, or no active network at start, binds the
 * galleries returned by SDatabase instead. Each tile passes its s_no and gallery name to
 * Gallery_Picture.
 */
package com.zenririx.school.simptionschoolsoftware.student.gallery;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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

public class Gallery extends AppCompatActivity {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerView.Adapter recyclerView_Adapter;
    /**
     * Galleries parsed from the network reply go here; the adapter built in onResponse keeps this
     * same list.
     */
    ArrayList<Contact1> arrayList;

    GridView gv;
    String getservername, getdbname, getsessionname;
    Session session;
    SDatabase db;
    boolean checkinternet;
    /**
     * Holds the image URL of the most recently bound tile; every bind overwrites it, and the click
     * listener logs whatever it holds at click time.
     */
    String s_img2;
    TextView txtname;

    ProgressBar progressBar;
    /**
     * Kept in a field so onDestroy can stop it.
     */
    RequestQueue queue;

    SharedPreferences sharedPreferences;
    /**
     * Gives the servername, dbname and allsessionname values used to build request URLs.
     */
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        arrayList = new ArrayList<>();
        // The preferences are read before the student Session is built, because that Session takes
        // the stored "sessionname" value, or an empty string when it is absent.
        sharedPreferences = Sharedpreference.with(Gallery.this).getSharedPreferences();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Gallery");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar arrow finishes this activity, while the system back key goes through
        // onBackPressed and starts HomeActivity instead.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Connectivity is checked once, here; the result decides at the end of onCreate whether
        // stored galleries are shown right away.
        checkinternet = isNetworkConnected();
        progressBar=(ProgressBar)findViewById(R.id.progressbar);
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);
        HashMap<String, String> allschooldetails = session1.getallschoolappdetail();
        getservername = allschooldetails.get("servername");
        getdbname = allschooldetails.get("dbname");
        getsessionname = allschooldetails.get("allsessionname");

        //session
        session = new Session(this, sharedPreferences.getString("sessionname", ""));

        // The logged-in student's key_roll value is passed to SDatabase along with this context.
        HashMap<String, String> student = session.getstudentData();
        String id = student.get("key_roll");
        requestAppPermissions();
        db = new SDatabase(this, id);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
        // Lays tiles out two per row.
        recyclerViewLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        String IMAGE_URL = "https://" + getservername + getString(R.string.base_url) + getString(R.string.studentgallery);
        String gallery = "https://" + getString(R.string.new_gallery_url);
        Log.e("baseurllll:==>>",IMAGE_URL);
        String galleryurl = gallery + getdbname;
        Log.e("galleryurlllll:==>>", galleryurl);

        Log.e("volleyyyyurl:==>>", IMAGE_URL + galleryurl);
        // A GET with no body; the reply must be a JSON object holding a "galleries" array of
        // objects with s_no, gallery_name and image_name.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                galleryurl, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                progressBar.setVisibility(View.GONE);

              recyclerView.setVisibility(View.VISIBLE);
                // A missing key or a non-array value raises JSONException, which stops the loop;
                // entries added before it stay in arrayList and on screen.
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("galleries");
                    // entries are added from the last one to the first one
                    int index = jsonArray.length() - 1;
                    // i only counts passes, while index picks the entry. With three entries, index
                    // runs 2, 1, 0, so arrayList ends up holding entries 2, 1, 0.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(index);
                        Contact1 galleryName = new Contact1();

                        galleryName.setS_no(object.getString("s_no"));
                        galleryName.setGallery_name(object.getString("gallery_name"));
                        galleryName.setImage_name(object.getString("image_name"));
                        arrayList.add(galleryName);
                        String  gallery=object.getString("gallery_name");
                        String image_gallery=object.getString("image_name");
                        String s_no=object.getString("s_no");

                        // A new adapter over the growing arrayList is set on every pass, so after
                        // the last pass the grid shows every parsed entry.
                        RecyclerViewAdapter gallery1 = new RecyclerViewAdapter(getApplicationContext(), arrayList);
                        recyclerView.setAdapter(gallery1);
                        index--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // On error, the progress bar is hidden and stored galleries are shown instead.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The fallback data comes from SDatabase.getAllGallery, not from DatabaseHandler
                // in this package.
                List<Contact1> contacts = db.getAllGallery();
                recyclerView.setAdapter(new RecyclerViewAdapter(getApplicationContext(), contacts));
            }

        }
        );
        // Volley runs the request off the main thread and delivers onResponse or onErrorResponse
        // back on the main thread, where touching views is allowed.
        queue = Volley.newRequestQueue(this);
        queue.add(jsonObjectRequest);

        // With no network at start, stored galleries are bound at once; the queued request still
        // runs, and if it fails, its error listener binds the stored list again.
        if (checkinternet == false) {
            progressBar.setVisibility(View.GONE);
           recyclerView.setVisibility(View.VISIBLE);
            List<Contact1> contacts = db.getAllGallery();
            RecyclerViewAdapter gallery1 = new RecyclerViewAdapter(getApplicationContext(), contacts);
            recyclerView.setAdapter(gallery1);
        }
    }

    /**
     * True when the system reports any active network; it does not test whether the server can be
     * reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    private void requestAppPermissions() {

        // Runtime permission prompts exist only from Android 6.0 (M), so older versions skip this
        // block entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this.getBaseContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            }
            else {
                // All six permissions are asked for together, and only when READ_EXTERNAL_STORAGE
                // is not yet granted; the request code passed is the 1 or 0 from
                // hasWritePermissions.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                                Manifest.permission.INTERNET}, hasWritePermissions()
                );
            }
        }
    }
    private boolean hasReadPermissions() {
        return (ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns 1 when WRITE_EXTERNAL_STORAGE is granted, otherwise 0.
     */
    private int hasWritePermissions() {
        if (ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return 1;
        else
            return 0;
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue ends its dispatcher threads along with the activity.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; HomeActivity is started on top of
        // it with a slide animation.
        startActivity(new Intent(getApplicationContext(),HomeActivity.class));
       overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }

    /**
     * Inner, non-static adapter that binds Contact1 entries to gallery_layout tiles. It uses the
     * enclosing Gallery for getString, Glide and startActivity.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        Context context1;
        List<Contact1> list;
        LayoutInflater inflater;

        public RecyclerViewAdapter(Context context, List<Contact1> utilList) {

            // Keeps the caller's list itself, so in onResponse the adapter sees every entry added
            // to arrayList.
            this.list = utilList;
            context1 = context;
            inflater = LayoutInflater.from(context1);


        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches the tile itself.
            View v = LayoutInflater.from(context1).inflate(R.layout.gallery_layout, parent, false);

            ViewHolder viewHolder = new ViewHolder(v);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder Vholder, final int position) {

            Vholder.textView.setText(list.get(position).getGallery_name());
            String getdoclocURL = getString(R.string.doc_url) + "gallery//";
            s_img2=list.get(position).getImage_name();
            // The image name is used directly as the load URL, with only spaces encoded; for
            // example "Annual Day.jpg" becomes "Annual%20Day.jpg".
            s_img2=s_img2.replace(" ","%20");
            try {
                // Passing the activity ties the Glide load to this activity's lifecycle.
                Glide.with(Gallery.this).load(s_img2).into(Vholder.img5);
            } catch (Exception e) {

            }

            // The listener captures the position and list of this bind. Gallery_Picture receives
            // the s_no under "s_nooo" and the gallery name under "name1".
            Vholder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(Gallery.this,Gallery_Picture.class);
                    intent.putExtra("s_nooo",list.get(position).getS_no());
                    intent.putExtra("name1",list.get(position).getGallery_name());
                    Log.e("imgUrl",s_img2);
                    Log.e("s_noo",list.get(position).getS_no());
                    Log.e("name1",list.get(position).getGallery_name());
                    startActivity(intent);
                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the tile's text, image and clickable layout once per inflated view, so
         * rebinding does not repeat findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;
            public ImageView img5;
            public LinearLayout layout;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.gallery_name1);
                img5= (ImageView) itemView.findViewById(R.id.gallery_image1);
                layout = (LinearLayout) itemView.findViewById(R.id.gallery_layout);

            }
        }
    }
}
