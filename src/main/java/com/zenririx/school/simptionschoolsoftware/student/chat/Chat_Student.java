/*
 * Lists the other students of the signed-in student's class with each one's latest message, so the
 * student can open a chat. onCreateView reads key_class from the student session and fetches that
 * class's node from the Firebase REST URL with Volley. doOnSuccess turns every key except the
 * current user's name into a ChatUser with roll and image. For each such user it attaches a
 * ChildEventListener on messages/<username>_<key> that fills in the message and type and rebinds
 * the list. The refs and listeners are kept in matching lists so onDestroyView can detach them and
 * stop the queue.
 */
package com.zenririx.school.simptionschoolsoftware.student.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.home.UserDetails;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Chat_Student extends Fragment {

    ListView usersList;
    TextView noUsersText;
    View view;

    String class1;
    ArrayList<String> al;
    int totalUsers = 0;
    ProgressDialog pd;
    SharedPreferences sharedPreferences;
    com.zenririx.school.simptionschoolsoftware.student.session.Session session;
    Firebase reference1;
    ArrayList<ChatUser> arrayList;
    ArrayList<String> message;
    /**
     * Maps each user's name to the message last delivered for them, plus one shared "type" key
     * that every delivery overwrites.
     */
    HashMap<String,String> map1;
    String msg;
    int k = 1;
    RequestQueue rQueue;
    /**
     * refs and listeners grow together in doOnSuccess, so index j in one matches index j in the
     * other; onDestroyView relies on this pairing.
     */
    ArrayList<Firebase> refs = new ArrayList<>();
    ArrayList<ChildEventListener> listeners = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_chat__student, container, false);
        map1 = new HashMap<String, String>();

        // The Firebase client needs its Android context set before the references in doOnSuccess
        // are built.
        Firebase.setAndroidContext(getActivity());
        message = new ArrayList<>();
        al = new ArrayList<>();
        if(!al.isEmpty())
        {
            al.clear();
        }
        arrayList = new ArrayList<>();
        sharedPreferences = Sharedpreference.with(getActivity()).getSharedPreferences();
        String get = sharedPreferences.getString("sessionname", "");
        session = new Session(getActivity(),get);
        HashMap<String, String> user = session.getstudentData();
        class1 = user.get("key_class");

        usersList = (ListView)view.findViewById(R.id.usersList);
        noUsersText = (TextView)view.findViewById(R.id.noUsersText);

        pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading...");
        pd.show();

        // The class value is the path segment, and the .json suffix makes the Firebase REST API
        // return that node as JSON, whose top-level keys are read as user names.
        String url = getString(R.string.firebase_link)+class1+".json";
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse:==>> ",response);
                doOnSuccess(response);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed request the progress dialog is dismissed here as well.
                System.out.println("" + error);
                pd.dismiss();
            }
        });

        // The queue is kept in a field so onDestroyView can stop it.
        rQueue = Volley.newRequestQueue(getActivity());
        rQueue.add(request);

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rQueue != null) {
            rQueue.stop();
            rQueue = null;
        }
        // Each listener is removed from the ref it was added to, matched by index, so no message
        // callbacks keep running against this fragment after its view is gone.
        for (int j = 0; j < refs.size(); j++) {
            refs.get(j).removeEventListener(listeners.get(j));
        }
        refs.clear();
        listeners.clear();
    }

    /**
     * Parses the class node; a parse failure skips the remaining keys but still reaches pd.dismiss
     * at the end.
     */
    public void doOnSuccess(String s){
        try {
            JSONObject obj = new JSONObject(s);
            Iterator i = obj.keys();

            while(i.hasNext()){
                final ChatUser chatUser = new ChatUser();
                String key = i.next().toString();
                // The current user is skipped with a case-insensitive match, so a key that differs
                // from UserDetails.username only in case is also left out.
                if(!UserDetails.username.equalsIgnoreCase(key)) {
                    chatUser.setName(key);
                    // String.valueOf gives text whether roll is stored as a number or a string; a
                    // missing roll or image throws and ends the loop, keeping the users already
                    // added.
                    String roll = String.valueOf(obj.getJSONObject(key).get("roll"));
                    String image = String.valueOf(obj.getJSONObject(key).get("image"));
                    chatUser.setRoll(roll);
                    chatUser.setImage(image);
                    // The conversation path joins the current username and this key with an
                    // underscore, so user a with key b listens on messages/a_b.
                    Firebase ref = new Firebase(getString(R.string.firebase_link)+"messages/" + UserDetails.username + "_" + key);
                    refs.add(ref);
                    listeners.add(ref.addChildEventListener(new ChildEventListener() {
                        @Override
                        public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                            Chat_Student.this.message = new ArrayList<>();
                            // This fires once for each message already stored and again for each
                            // new one; every call overwrites the user's message and type, so the
                            // row shows the one delivered last.
                            Map map = dataSnapshot.getValue(Map.class);
                            chatUser.setMessage(map.get("message").toString());
                            chatUser.setType(map.get("type").toString());
                            msg = map.get("message").toString();
                            map1.put(chatUser.getName(), map.get("message").toString());
                            map1.put("type", map.get("type").toString());
                            // The adapter is rebuilt over the shared arrayList so the updated
                            // ChatUser is redrawn.
                            CustomAdapter customAdapter = new CustomAdapter(getActivity(), arrayList);
                            usersList.setAdapter(customAdapter);
                        }

                        @Override
                        public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                        }

                        @Override
                        public void onChildRemoved(DataSnapshot dataSnapshot) {

                        }

                        @Override
                        public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                        }

                        @Override
                        public void onCancelled(FirebaseError firebaseError) {

                        }
                    }));
                    // This map is new and empty, so both lookups return null and the user starts
                    // with no message or type until onChildAdded sets them.
                    HashMap<String,String> map = new HashMap<String,String>();
                    chatUser.setMessage(map.get(chatUser.getName()));
                    chatUser.setType(map.get("type"));

                    // The list is rebound after each user is added, so rows appear one by one as
                    // the keys are read.
                    arrayList.add(chatUser);

                    CustomAdapter customAdapter = new CustomAdapter(getActivity(), arrayList);
                    usersList.setAdapter(customAdapter);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        pd.dismiss();
    }



    /**
     * Adapter over the fragment's ChatUser list; every row and click is looked up by position in
     * that list.
     */
    class CustomAdapter extends BaseAdapter {
        Context context;
        LayoutInflater layoutInflater;
        ArrayList<ChatUser> arrayList;
        public CustomAdapter(Context applicationContext, ArrayList<ChatUser> arrayList) {
            this.context = applicationContext;
            this.arrayList = arrayList;
            try {
                layoutInflater = (LayoutInflater.from(context));
            }
            catch (Exception e) {
            }

        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem returns the position rather than the ChatUser.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view passed in is not reused.
            view = layoutInflater.inflate(R.layout.chatuser_layout, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            TextView label1 = (TextView) view.findViewById(R.id.name);
            TextView label2 = (TextView) view.findViewById(R.id.lastmessage);
            LinearLayout linl = (LinearLayout) view.findViewById(R.id.chat_layout);
            LinearLayout linl1 = (LinearLayout) view.findViewById(R.id.Textlayout);
            final LinearLayout linl2 = (LinearLayout) view.findViewById(R.id.photolayout);

            label1.setText(arrayList.get(i).getName());
            // getMessage is null until a message arrives; the try blocks below stop the log call
            // and startsWith from failing the row, and with a null message neither layout's
            // visibility is changed.
            label2.setText(arrayList.get(i).getMessage());
            try {
                Log.e("lastMessage==>> ", arrayList.get(i).getMessage());
            }catch (Exception e){
                e.printStackTrace();
            }
            // The profile photo address is doc_url + "student/" + roll + "/" + image, and the same
            // address goes to ChatActivity as the photo extra.
            Picasso.with(getActivity()).load(getString(R.string.doc_url)+"student/"+ arrayList.get(i).getRoll()+"/"+arrayList.get(i).getImage()).into(imageView);
            String s = arrayList.get(i).getMessage();
            try {
                // messages that are storage links are shown as photos
                if (s.startsWith("https://firebasestorage.googleapis.com")) {
                    linl1.setVisibility(View.GONE);
                    linl2.setVisibility(View.VISIBLE);
                } else {
                    linl1.setVisibility(View.VISIBLE);
                    label2.setText(arrayList.get(i).getMessage());
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            linl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                        // ChatActivity gets the user's name, the row position and the photo URL;
                        // UserDetails.chatWith is not set on this path.
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("name",arrayList.get(i).getName());
                        intent.putExtra("position",i);
                        intent.putExtra("photo",getString(R.string.doc_url)+"student/"+arrayList.get(i).getRoll()+"/"+arrayList.get(i).getImage());
                        startActivity(intent);
                    }

            });
            return view;
        }

    }
}
