/*
 * Lists the e-books for one class in a two-column grid and opens the PDF of a chosen chapter.
 * onCreate reads the database name from the teacher Session and the class from the classname
 * intent extra, and posts both. It turns each data entry into an EbookModel and a ChapterModel,
 * added side by side to ebookList and serverChapters. Tapping a book rebuilds selectedChapters as
 * the numbers 1 to that book's chapter count and shows them in a dialog through CustomAdapter.
 * That adapter stores the tapped book's code in the activity's bookcode field, and a chapter's
 * open button builds the PDF address from that code and starts a viewer.
 */
package com.zenririx.school.simptionschoolsoftware.student.library;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EBookActivity extends AppCompatActivity {
    String url;
    /**
     * ebookList and serverChapters are only added to together, one entry each per server row, so
     * their sizes always match.
     */
    ArrayList<EbookModel> ebookList;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    /**
     * Set by the RecyclerViewAdapter constructor and read by onBindViewHolder; it refers to the
     * same list object as ebookList.
     */
    List<EbookModel> list;
    String getsessionname, getservername, getdbname, bookcode;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session teacherSession;
    SharedPreferences sharedPreferences;
    Session studentSession;
    String class1, class2;
    ArrayList<ChapterModel> serverChapters;
    /**
     * Rebuilt on each book tap with the chapter numbers 1 to N; the open button in CustomAdapter
     * reads it by row position.
     */
    ArrayList<ChapterModel> selectedChapters;
    int k = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook);

        ebookList = new ArrayList<>();
        selectedChapters = new ArrayList<>();
        serverChapters = new ArrayList<>();
        sharedPreferences = Sharedpreference.with(EBookActivity.this).getSharedPreferences();


        teacherSession = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(EBookActivity.this);
        HashMap<String, String> school = teacherSession.getallschoolappdetail();
        getservername = school.get(teacherSession.servername);
        getdbname = school.get(teacherSession.dbname);
        getsessionname = school.get(teacherSession.allsessionname);


        // The student session is opened under the session name saved in shared preferences.
        studentSession = new Session(EBookActivity.this, sharedPreferences.getString("sessionname", ""));
        HashMap<String, String> studentroll = studentSession.getstudentData();
        String roll = studentroll.get(studentSession.key_roll);
        class1 = studentroll.get(studentSession.key_class);
        Intent intent = getIntent();
        // The class sent to the server comes from this intent extra, not from the student record
        // read above.
        class2 = intent.getStringExtra("classname");



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("E - Library");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
        recyclerViewLayoutManager = new GridLayoutManager(EBookActivity.this, 2);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // The address joins three string resources and ends with the database name. The same name
        // is also sent in the body as userdatabasename.
        String baseurl = getString(R.string.new_student_baseurl) + getString(R.string.studentlibrary);
        String secondurl = getString(R.string.ebook_url) + getdbname;
        String bookurl = baseurl + secondurl;
        Log.e("BOokURL: ", bookurl);
        StringRequest request = new StringRequest(Request.Method.POST, bookurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response===>>>>>>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status "1" fills the grid. Any other status leaves the grid empty and
                    // shows no message.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            ChapterModel chapterModel = new ChapterModel();

                            EbookModel ebookModel = new EbookModel();
                            ebookModel.setSubject_name(jsonObject1.getString("subject_name"));
                            ebookModel.setBook_code(jsonObject1.getString("book_code"));
                            ebookModel.setBook_name(jsonObject1.getString("book_name"));
                            // chapter_no is used as the book's chapter count; the click handler
                            // later lists chapters 1 through this number.
                            ebookModel.setChapter(jsonObject1.getString("chapter_no"));

                            chapterModel.setChapter_no(jsonObject1.getString("chapter_no"));
                            chapterModel.setBookcode(jsonObject1.getString("book_code"));

                            Integer chapter_no = Integer.parseInt(jsonObject1.getString("chapter_no"));

                            ebookList.add(ebookModel);
                            serverChapters.add(chapterModel);
                            // Each pass builds the adapter over the lists as they stand, so the
                            // adapter set on the final pass covers every row.
                            RecyclerViewAdapter adapter = new RecyclerViewAdapter(EBookActivity.this.getApplicationContext(), ebookList, serverChapters);
                            recyclerView.setAdapter(adapter);

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key or a malformed reply stops the loop. Rows parsed before the
                    // failure stay in the lists and on screen.
                    Toast.makeText(getApplicationContext(), "Unable to load books", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, including a server error response, shows the same
                // connection message.
                Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> param = new HashMap<String, String>();
                // The class name comes from the intent and the database name from the teacher
                // session.
                param.put("classname", class2);
                param.put("userdatabasename", getdbname);
                return param;
            }
        };
        // A new queue is created on each onCreate; it is not shared with any other screen.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);


    }

    /**
     * Grid adapter: each cell shows a book's name and cover image, and tapping it opens that
     * book's chapter dialog.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        Context context;
        LayoutInflater inflater;
        ArrayList<ChapterModel> chapters;

        public RecyclerViewAdapter(Context context, List<EbookModel> list, ArrayList<ChapterModel> serverChapters) {
            // Writes the outer activity's list field, which onBindViewHolder reads; the adapter
            // keeps no list of books of its own.
            EBookActivity.this.list = list;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            chapters = serverChapters;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View v = LayoutInflater.from(context).inflate(R.layout.ebook_layout, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            holder.textView.setText(list.get(position).getBook_name());
            // The cover address is book_image_url followed by the book code and ".jpg"; a code
            // "xy1" gives "xy1.jpg". Picasso loads the image in the background into the cell.
            String baseurl = getString(R.string.book_image_url);
            String jpg = list.get(position).getBook_code() + ".jpg";
            Log.e("bookurl: ", baseurl + jpg);
            Picasso.with(EBookActivity.this).load(baseurl + jpg).into(holder.img5);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared first so the dialog shows only the tapped book's chapters, not those
                    // of a book tapped earlier.
                    selectedChapters.clear();
                    final Dialog dialog = new Dialog(EBookActivity.this);
                    dialog.setContentView(R.layout.custom_dial3);
                    ListView listView = (ListView) dialog.findViewById(R.id.listview);

                    // Adds one entry per chapter from 1 up to the stored count: a count of "4"
                    // gives rows 1, 2, 3 and 4. The count must parse as an integer.
                    for (int i = 1; i <= Integer.parseInt(list.get(position).getChapter()); i++) {
                        ChapterModel chapterModel = new ChapterModel();
                        chapterModel.setChapter_no(String.valueOf(i));
                        selectedChapters.add(chapterModel);
                        // Each pass sets the list adapter again over the same growing list, so the
                        // adapter from the last pass shows all rows. Its constructor also records
                        // this book's code in the activity field.
                        listView.setAdapter(new CustomAdapter(context, ebookList, selectedChapters, list.get(position).getBook_code()));
                    }

                    dialog.show();
                }
            });
        }


        @Override
        public int getItemCount() {
            // chapters is serverChapters, which grows one-for-one with ebookList, so the count
            // equals the number of books.
            return chapters.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public ImageView img5;
            public LinearLayout layout;

            public ViewHolder(View itemView) {
                super(itemView);

                textView = (TextView) itemView.findViewById(R.id.sub_name1);
                img5 = (ImageView) itemView.findViewById(R.id.sub_image1);
                layout = (LinearLayout) itemView.findViewById(R.id.gallery_layout);
            }
        }
    }

    /**
     * Adapter for the chapter dialog: each row shows a chapter number and an open button.
     */
    class CustomAdapter extends BaseAdapter {
        ArrayList<ChapterModel> chapters;
        LayoutInflater inflater;
        Context context;
        ArrayList<EbookModel> ebookModels;

        public CustomAdapter(Context subjectMenu, ArrayList<EbookModel> ebookList, ArrayList<ChapterModel> selectedChapters, String book_code) {
            context = subjectMenu;
            chapters = selectedChapters;
            inflater = LayoutInflater.from(context);
            ebookModels = ebookList;
            // Sets the activity-level bookcode that the open button reads, so the most recently
            // built adapter decides which book's chapters open.
            bookcode = book_code;
        }

        @Override
        public int getCount() {
            return chapters.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a model, so callers get an Integer.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored, and each call inflates a new row.
            View view = inflater.inflate(R.layout.custom_dial4, null, false);
            TextView textView = (TextView) view.findViewById(R.id.chapter_no);
            textView.setText(chapters.get(position).getChapter_no());
            final Button open = (Button) view.findViewById(R.id.open);
            open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the text before the first "c" in the book code becomes the file prefix:
                    // a code "xy1c5" gives "xy1", and a code with no "c" is used whole.
                    String[] split = bookcode.split("c");

                    // Chapter numbers below 10 are zero-padded in the PDF file name
                    for (int i = 0; i < Integer.parseInt(selectedChapters.get(position).getChapter_no()); i++) {
                        // Each chapter number in selectedChapters equals its index plus one, so
                        // the loop runs position + 1 times, and its last pass, where i equals
                        // position, sets url. Row 2 (chapter 3) gives the prefix plus "03.pdf";
                        // row 11 (chapter 12) gives the prefix plus "12.pdf".
                        if (Integer.parseInt(selectedChapters.get(i).getChapter_no()) <= 9) {
                            url = "http://ncert.nic.in/textbook/pdf/" + split[0] + "0" + Integer.parseInt(selectedChapters.get(i).getChapter_no()) + ".pdf";
                            Log.e("pdfurl: ", url);
                        } else {
                            url = "http://ncert.nic.in/textbook/pdf/" + split[0] + Integer.parseInt(selectedChapters.get(i).getChapter_no()) + ".pdf";
                        }
                    }

                    // url is an activity field and keeps the address from the loop's last pass.
                    // Chapter numbers start at 1, so the loop has run at least once by this point.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The system picks an installed app that can handle the PDF address.
                    startActivity(intent);
                }
            });

            return view;
        }
    }

}
