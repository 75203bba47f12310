/*
 * Lists teacher names from the Teacher node of the Firebase REST URL so the student can open a
 * chat with one. onCreateView shows a progress dialog and queues a Volley GET, and doOnSuccess
 * adds every key other than the current username to al. It then either binds al to a simple list
 * or shows the no-users text. Tapping a row records the name in UserDetails.chatWith and opens
 * ChatActivity with it.
 */
package com.zenririx.school.simptionschoolsoftware.student.chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.home.UserDetails;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Chat_Teacher extends Fragment {

    ListView usersList;
    TextView noUsersText;
    View view;
    String class1;
    /**
     * Backs the list adapter, so a clicked position indexes straight into it.
     */
    ArrayList<String> al;
    int totalUsers = 0;
    ProgressDialog pd;
    SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_chat__teacher, container, false);
        al = new ArrayList<>();
        if(!al.isEmpty())
        {
            al.clear();
        }

        sharedPreferences = Sharedpreference.with(getActivity()).getSharedPreferences();
        class1 = sharedPreferences.getString("class", "");

        usersList = (ListView)view.findViewById(R.id.usersList);
        noUsersText = (TextView)view.findViewById(R.id.noUsersText);

        pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading...");
        pd.show();

        // Unlike the student list, this node is fixed and does not depend on the class.
        String url = getString(R.string.firebase_link)+"Teacher.json";

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                doOnSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("" + error);
                pd.dismiss();
                // The fragment may have left its activity before the error arrived.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load teachers", Toast.LENGTH_SHORT).show();
                }
            }
        });

        RequestQueue rQueue = Volley.newRequestQueue(getActivity());
        rQueue.add(request);

        usersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {
                // UserDetails.chatWith is set before the activity starts, and the same name is
                // also passed as the name extra.
                UserDetails.chatWith = al.get(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("name",al.get(position));
                startActivity(intent);

            }
        });





        return view;

    }

    public void doOnSuccess(String s){
        // totalUsers is reset for each reply, but al is not cleared here, so names are appended to
        // whatever al already holds.
        totalUsers = 0;
        try {
            JSONObject obj = new JSONObject(s);
            Iterator i = obj.keys();
            String key = "";

            while(i.hasNext()){
               key = i.next().toString();
                // This match is case-sensitive, unlike the equalsIgnoreCase check in the student
                // list.
                if(!key.equals(UserDetails.username)) {
                    al.add(key);
                    totalUsers++;
                }

                // Only keys added to the list are counted; the skipped own name is not. A node
                // holding only the current user gives 0, so the no-users text is shown.
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For a node with keys me, t1 and t2 where me is the current user, al becomes [t1, t2] and
        // totalUsers is 2, so the list is shown.
        if(totalUsers <1){
            noUsersText.setVisibility(View.VISIBLE);
            usersList.setVisibility(View.GONE);
        }
        else{
            noUsersText.setVisibility(View.GONE);
            usersList.setVisibility(View.VISIBLE);
            usersList.setAdapter(new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1, al));

        }

        // This runs after either branch and after a parse failure, so the dialog is closed once
        // the reply has been handled.
        pd.dismiss();
    }
}
