// The pictures of one gallery album (extras "s_nooo" and "name1" from Gallery), cached in Gallery_Pic_Database for offline use.
package com.zenririx.school.simptionschoolsoftware.student.gallery;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This shows an album's pictures in a two-column grid. With a network it fetches, shows and caches
 * them; with no network, or when the request fails, it shows the pictures cached under the album
 * name.
 */
public class Gallery_Picture extends AppCompatActivity {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * The list is filled only from the network reply and then handed to the adapter. The offline
     * paths use the database's list instead.
     */
    ArrayList<Contact5> arrayList;
    Gallery_Pic_Database db;
    /**
     * s_no identifies the album to the server, and name1 is both the toolbar title and the key for
     * cached pictures.
     */
    String s_no, name1, getdbname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        s_no = getIntent().getStringExtra("s_nooo");
        name1 = getIntent().getStringExtra("name1");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(name1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        getdbname = new Session(this).getallschoolappdetail().get("dbname");
        db = new Gallery_Pic_Database(this);
        arrayList = new ArrayList<>();

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so the cache is shown without any request. A
        // network that is connected but failing goes through getPictures and falls back in its
        // error callback.
        if (cm.getActiveNetworkInfo() == null) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Cached pictures are read by album name (name1), not by s_no.
            recyclerView.setAdapter(new RecyclerViewAdapter(db.getAllContacts1(name1)));
        } else {
            getPictures();
        }
    }

    private void getPictures() {
        // This is a GET with the database name and album serial in the query string, so the
        // request body is null.
        String url = getString(R.string.new_student_baseurl) + getString(R.string.studentgallery)
                + "get_gallery_picture.php?userdatabasename=" + getdbname + "&s_no=" + s_no;
        Log.e("getPictures: ", url);
        // Each call makes its own queue and stops it in whichever callback runs, so the queue ends
        // with its single request.
        final RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // The queue stops first because this is its only request.
                        queue.stop();
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        try {
                            // A missing pictures key throws here. Pictures parsed before an
                            // exception stay in arrayList and are still shown below.
                            JSONArray jsonArray = jsonObject.getJSONArray("pictures");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Contact5 picture = new Contact5();
                                picture.setS_no(object.getString("s_no"));
                                picture.setImage(object.getString("image_name"));
                                picture.setGallery_name(name1);
                                arrayList.add(picture);
                                // A picture is inserted only when getId1 reports it as absent, so
                                // repeat visits add only pictures the database does not already
                                // report.
                                if (!db.getId1(picture)) {
                                    db.addContact1(picture);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The adapter is set after the try, so the grid shows whatever parsed even
                        // when parsing stopped early.
                        recyclerView.setAdapter(new RecyclerViewAdapter(arrayList));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                queue.stop();
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // A failed request falls back to the cached pictures, the same as having no
                // network.
                recyclerView.setAdapter(new RecyclerViewAdapter(db.getAllContacts1(name1)));
            }
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * One gallery_layout cell per picture; tapping a picture shows it in a zoomable dialog.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        /**
         * The list is kept by reference and drives both getItemCount and binding.
         */
        List<Contact5> list;

        public RecyclerViewAdapter(List<Contact5> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(Gallery_Picture.this).inflate(R.layout.gallery_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Spaces are replaced with %20 so such URLs load, while other characters pass
            // unchanged. For example, "a b.jpg" becomes "a%20b.jpg".
            final String image = list.get(position).getImage().replace(" ", "%20");
            Glide.with(Gallery_Picture.this).load(image).into(holder.img5);
            // The listener is set on every bind and replaces the one on a recycled holder, so a
            // tap opens the picture at the position currently bound.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap inflates a new dialog view and loads the same URL again into a
                    // zoomable PhotoView.
                    View dialog = getLayoutInflater().inflate(R.layout.image_show, null);
                    PhotoView photoView = dialog.findViewById(R.id.showiamge);
                    Glide.with(Gallery_Picture.this).load(image).into(photoView);
                    // The dialog has no buttons and closes through the dialog's default cancel
                    // behaviour.
                    new AlertDialog.Builder(Gallery_Picture.this).setView(dialog).create().show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img5;
            LinearLayout layout;

            public ViewHolder(View itemView) {
                super(itemView);
                // Both ids come from the gallery_layout inflated in onCreateViewHolder, and the
                // click target is the whole cell layout.
                img5 = (ImageView) itemView.findViewById(R.id.gallery_image1);
                layout = (LinearLayout) itemView.findViewById(R.id.gallery_layout);
            }
        }
    }
}
