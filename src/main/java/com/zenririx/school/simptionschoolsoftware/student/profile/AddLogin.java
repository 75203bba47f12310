/*
 * Lists the login slots stored in SDatabase and lets the user add an empty slot or open one.
 * Adding one takes getIdCount plus one as the new id and builds the name "Student<id>". It stores
 * a LoginModel with "0" in every other field, then starts a fresh AddLogin so the list is read
 * from the store again. Tapping a card opens MainActivity, passing the slot's studentRoll as the
 * "sessionname" extra. Back asks for confirmation before opening AppType.
 */
package com.zenririx.school.simptionschoolsoftware.student.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.AppType;
import com.zenririx.school.simptionschoolsoftware.MainActivity;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AddLogin extends FragmentActivity {
    ListView listView;
    Button addmore,addmorestudent;

     /**
      * Holds the id computed for the most recently added slot.
      */
     int i;
        SDatabase ldblist;


    ArrayList<String> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_login);
        listView=findViewById(R.id.listview);
        addmorestudent=findViewById(R.id.Addm);
        // This store is opened without a roll, unlike the penalty screen's store.
        ldblist = new SDatabase(this);
        addmorestudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            	// With getIdCount returning 2, i becomes 3, giving id "3" and name "Student3".
            	i=ldblist.getIdCount();
            	 i=i+1;
                String sid =String.valueOf(i);
                String sname="Student"+sid;
                // The five-argument constructor stores "Student3" as studentRoll and "3" as
                // loginid, with status, name and photo all set to "0".
                LoginModel contact = new LoginModel(sname,sid,"0","0","0");
                ldblist.addLogin(contact);

                // The list is only read in onCreate, so a new AddLogin is started to show the
                // added slot. This instance is not finished and stays below it.
                Intent string=new Intent(AddLogin.this,AddLogin.class);
                startActivity(string);
            }
        });

        List<LoginModel> mylistcon=ldblist.getAllLogin();
        CustomAdapter customAdapter=new CustomAdapter(getApplicationContext(),mylistcon);
        listView.setAdapter(customAdapter);

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes opens AppType without finishing this activity.
                        Intent i = new Intent(AddLogin.this, AppType.class);
                        startActivity(i);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    class CustomAdapter extends BaseAdapter {
        Context context;
        LayoutInflater layoutInflater;
        List<LoginModel> arrayList;

        public CustomAdapter(Context applicationContext, List<LoginModel> arrayList) {
            context = applicationContext;
            this.arrayList = arrayList;
            layoutInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Inflates a fresh row each time rather than reusing the passed view.
            view = layoutInflater.inflate(R.layout.loginlist, null, false);
            CircleImageView imageView = view.findViewById(R.id.circleImageViewPhoto);
            try{
                // A photo that is empty or fails to decode leaves the layout's default image; a
                // placeholder "0" from a new slot falls into that catch.
                if(!arrayList.get(position).getStudentphoto().equalsIgnoreCase("")&&!arrayList.get(position).getStudentphoto().equalsIgnoreCase(null)){

                    byte[] decodedString = Base64.decode(arrayList.get(position).getStudentphoto(), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    imageView.setImageBitmap(decodedByte);
                }}catch (Exception e){
                // a missing or undecodable photo keeps the default image
            }
            CardView stduentStatus=view.findViewById(R.id.studentv);
            final TextView lname=view.findViewById(R.id.lstudentname);
            final TextView rollnumber=view.findViewById(R.id.rollnumber);
            // "0" is the placeholder written for new slots; such rows show the label "Student
            // Name" instead.
            if(arrayList.get(position).getL_studentname().equalsIgnoreCase("0")){

                lname.setText("Student Name");
            }else {

                lname.setText(arrayList.get(position).getL_studentname());
            }
            if(arrayList.get(position).getStudentstatus().equalsIgnoreCase("0")){

                rollnumber.setText("Student Rollnumber");
            }else {

                // The roll-number line displays the model's studentstatus field; "0" shows the
                // label "Student Rollnumber".
                rollnumber.setText(arrayList.get(position).getStudentstatus());
            }



            stduentStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent=new Intent(AddLogin.this,MainActivity.class);
                    // For slots created on this screen, studentRoll is the generated "Student<id>"
                    // name, so that string becomes the session name MainActivity receives.
                    intent.putExtra("sessionname",arrayList.get(position).getStudentRoll());
                    startActivity(intent);
                }
            });


            return view;
        }
    }
}
