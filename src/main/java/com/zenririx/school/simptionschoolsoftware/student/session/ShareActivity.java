/*
 * Lets a student forward a message text to classmates over Firebase. onCreate reads the text and a
 * mode from the Intent, finds the class in the stored student profile, and fetches that class's
 * user map as JSON with Volley; doOnSuccess turns every key except the current user into a
 * ChatUser row. Tapping a row adds or removes that name in chatuser. The visible send button then
 * pushes the message into both conversation paths for each chosen name and opens ChatActivity for
 * it. UserDetails.username identifies the sender throughout.
 */
package com.zenririx.school.simptionschoolsoftware.student.session;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.firebase.client.Firebase;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.chat.ChatActivity;
import com.zenririx.school.simptionschoolsoftware.student.chat.ChatUser;
import com.zenririx.school.simptionschoolsoftware.student.home.UserDetails;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends AppCompatActivity {

    Toolbar toolbar;
    ListView usersList;
    TextView noUsersText;
    /**
     * al and arrayList hold the same classmates in the same order; totalUsers counts every fetched
     * key, including the current user's.
     */
    ArrayList<String> al;
    int totalUsers = 0;
    ArrayList<ChatUser> arrayList;
    ProgressDialog pd;
    String messageText;
    ArrayList<Integer> selectStatus;
    HashMap<String, String> selectStatus1;
    /**
     * Names of the selected rows, in tap order; both send handlers walk this list.
     */
    ArrayList<String> chatuser;
    ImageView send, send1;
    Session session;
    Firebase reference1, reference2;
    String class1, status1;
    int position2;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Intent in = getIntent();
        // The "msgText" and "status1" extras must be present: status1 is compared right away and
        // messageText inside the send handlers, and a missing extra throws at that point.
        messageText = in.getStringExtra("msgText");
        position2 = in.getIntExtra("position1", 0);
        status1 = in.getStringExtra("status1");
        send = (ImageView) findViewById(R.id.send);
        send1 = (ImageView) findViewById(R.id.send1);

        // Mode "1" shows send and mode "2" shows send1, which push type "1" and type "2" messages;
        // any other value changes neither button.
        if (status1.equalsIgnoreCase("1"))
        {
            send.setVisibility(View.VISIBLE);

        }
        if (status1.equalsIgnoreCase("2"))
        {
            send1.setVisibility(View.VISIBLE);
        }


        chatuser = new ArrayList<>();
        selectStatus = new ArrayList<>();
        selectStatus1 = new HashMap<>();


        toolbar = findViewById(R.id.toolbar);

        al = new ArrayList<>();
        if (!al.isEmpty()) {
            al.clear();
        }

        arrayList = new ArrayList<>();

        // The "Inform" preferences store the session file's name under "sessionname"; Session then
        // opens that file, so getstudentData sees what studentData stored.
        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        session = new Session(getApplicationContext(), sharedPreferences.getString("sessionname", ""));
        HashMap<String, String> student = session.getstudentData();
        // "key_class" is the same key as Session.KEY_CLASS1, and its value becomes part of the
        // Firebase path.
        class1 = student.get("key_class");

        usersList = (ListView) findViewById(R.id.usersList);
        noUsersText = (TextView) findViewById(R.id.noUsersText);

        // For example, class "8" gives firebase_link + "8.json", the Firebase REST form that
        // returns that node as one JSON object.
        String url = getString(R.string.firebase_link) + class1 + ".json";

        // Volley calls both listeners on the main thread, so doOnSuccess can update the views
        // directly.
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                doOnSuccess(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure only the error is printed; neither the list nor the empty-state text
                // is changed.
                System.out.println("" + volleyError);
            }
        });

        RequestQueue rQueue = Volley.newRequestQueue(getApplicationContext());
        rQueue.add(request);

    }

    public void doOnSuccess(String s) {
        JSONObject obj = null;

        // A parse error stops the loop. Rows added before it stay, the failing key is not counted,
        // and the visibility choice below still runs.
        try {
            obj = new JSONObject(s);

            Iterator i = obj.keys();
            String temp_key = "";

            while (i.hasNext()) {
                temp_key = i.next().toString();

                // The current user's key is left out of the list but still counted below.
                if (!temp_key.equals(UserDetails.username)) {

                    al.add(temp_key);
                    ChatUser chatUser = new ChatUser();
                    chatUser.setName(temp_key);
                    // Each entry must hold "roll" and "image" fields; get throws JSONException
                    // when one of them is absent.
                    chatUser.setRoll(String.valueOf(obj.getJSONObject(temp_key).get("roll")));
                    chatUser.setImage(String.valueOf(obj.getJSONObject(temp_key).get("image")));
                    arrayList.add(chatUser);
                }
                totalUsers++;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For example, keys for the user and two classmates give totalUsers 3 and a two-row list;
        // a node with a single key of any name shows the empty-state text.
        if (totalUsers <= 1) {
            noUsersText.setVisibility(View.VISIBLE);
            usersList.setVisibility(View.GONE);
        } else {
            noUsersText.setVisibility(View.GONE);
            usersList.setVisibility(View.VISIBLE);
            CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), arrayList);
            usersList.setAdapter(customAdapter);
        }

    }

    /**
     * Linear search that returns the first name match, or null. Every name in chatuser was taken
     * from this same arrayList, so the send handlers always find a match.
     */
    private ChatUser findChatUser(String name) {
        for (ChatUser user : arrayList) {
            if (user.getName().equals(name)) {
                return user;
            }
        }
        return null;
    }

    class CustomAdapter extends BaseAdapter {
        Context context;
        ArrayList<ChatUser> arrayList;
        LayoutInflater layoutInflater;


        public CustomAdapter(Context context, ArrayList<ChatUser> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            layoutInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index, not the ChatUser; getView reads rows from arrayList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = layoutInflater.inflate(R.layout.chatuserlayout2, null, false);
            final ImageView share = convertView.findViewById(R.id.share);

            ImageView image = convertView.findViewById(R.id.image);
            TextView name = convertView.findViewById(R.id.name);

            LinearLayout chatLayout = convertView.findViewById(R.id.chat_layout);

            name.setText(arrayList.get(position).getName());

            // The photo URL is doc_url + "student/" + roll + "/" + image. For example, roll 12 and
            // image a.jpg give doc_url + "student/12/a.jpg". The send handlers pass the same URL
            // to ChatActivity.
            Picasso.with(getApplicationContext()).load(getString(R.string.doc_url) + "student/" + arrayList.get(position).getRoll() + "/" + arrayList.get(position).getImage()).into(image);
            chatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The selected names are kept in chatuser. A mark is also written to the shared
                    // "Inform" preferences under the row position; it is logged, not read back.
                    Log.e("value of listener", sharedPreferences.getString(String.valueOf(position), ""));

                    // Selection toggles by name: a second tap on the same row removes the name and
                    // hides the share mark.
                    if (chatuser.contains(arrayList.get(position).getName())) {
                        sharedPreferences.edit().putString(String.valueOf(position), "gjhghj").commit();

                        if (!chatuser.isEmpty()) {
                            chatuser.remove(arrayList.get(position).getName());

                        }
                        share.setVisibility(View.GONE);

                    } else {

                        sharedPreferences.edit().putString(String.valueOf(position), "select").commit();


                        chatuser.add(arrayList.get(position).getName());
                        share.setVisibility(View.VISIBLE);
                    }
                }
            });

            // setOnClickListener replaces the previous listener, so each getView call installs an
            // equivalent handler again; the handler uses no row position, only chatuser.
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    for (int i = 0; i < chatuser.size(); i++)
                    {

                        // Each recipient has two paths, messages/<sender>_<recipient> and
                        // messages/<recipient>_<sender>. push() adds a child with a generated key
                        // under each path, so earlier messages stay.
                        reference1 = new Firebase(getString(R.string.firebase_link) + "messages/" + UserDetails.username + "_" + chatuser.get(i));
                        reference2 = new Firebase(getString(R.string.firebase_link) + "messages/" + chatuser.get(i) + "_" + UserDetails.username);
                        // An empty text sends nothing and opens no chat for any selected name.
                        if (!messageText.equals("")) {
                            Map<String, String> map = new HashMap<String, String>();
                            Map<String, String> map2 = new HashMap<String, String>();

                            map.put("message", messageText);
                            map.put("status", "unseen");

                            map.put("user", UserDetails.username);

                            map.put("type", "1");

                            map2.put("message", messageText);
                            // The sender's path gets status "unseen" and the recipient's path
                            // "hhh"; the other three fields match.
                            map2.put("status", "hhh");

                            map2.put("user", UserDetails.username);
                            map2.put("type", "1");
                            reference1.push().setValue(map);
                            reference2.push().setValue(map2);

                            // One ChatActivity starts per recipient inside the loop. With three
                            // names selected, three screens are stacked and the last name's screen
                            // is on top.
                            Intent intent = new Intent(ShareActivity.this, ChatActivity.class);
                            ChatUser recipient = findChatUser(chatuser.get(i));
                            intent.putExtra("name", recipient.getName());
                            intent.putExtra("photo", getString(R.string.doc_url) + "student/" + recipient.getRoll() + "/" + recipient.getImage());
                            startActivity(intent);
                        }
                        //messages/userName1_userName2
                    }

                }
            });

            // Works like send, except that both copies carry type "2".
            send1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    for (int i = 0; i < chatuser.size(); i++)
                    {

                        reference1 = new Firebase(getString(R.string.firebase_link) + "messages/" + UserDetails.username + "_" + chatuser.get(i));
                        reference2 = new Firebase(getString(R.string.firebase_link) + "messages/" + chatuser.get(i) + "_" + UserDetails.username);
                        if (!messageText.equals("")) {
                            Map<String, String> map = new HashMap<String, String>();
                            Map<String, String> map2 = new HashMap<String, String>();

                            map.put("message", messageText);
                            map.put("status", "unseen");

                            map.put("user", UserDetails.username);

                            map.put("type", "2");

                            map2.put("message", messageText);
                            map2.put("status", "hhh");

                            map2.put("user", UserDetails.username);
                            map2.put("type", "2");
                            reference1.push().setValue(map);
                            reference2.push().setValue(map2);

                            Intent intent = new Intent(ShareActivity.this, ChatActivity.class);
                            ChatUser recipient = findChatUser(chatuser.get(i));
                            intent.putExtra("name", recipient.getName());
                            intent.putExtra("photo", getString(R.string.doc_url) + "student/" + recipient.getRoll() + "/" + recipient.getImage());

                            startActivity(intent);
                        }
                        //messages/userName1_userName2

                    }

                }
            });


            return convertView;

        }
    }

}
