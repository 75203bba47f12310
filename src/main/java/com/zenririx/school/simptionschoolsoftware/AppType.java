/*
 * Shows a chooser for the school's app types (admin, teacher, student, driver). It reads the
 * school's name, logo and fee category from Session. Each section's layout is made visible only
 * when the category string contains that app's key, and each card opens its app's first activity.
 * Tapping the toolbar asks for confirmation, then stores a fresh category string, logs out every
 * app and returns to SecondActivityAllApp.
 */
package com.zenririx.school.simptionschoolsoftware;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenririx.school.simptionschoolsoftware.AdminApp.Splash;
import com.zenririx.school.simptionschoolsoftware.DriverApp.LuanchinStart;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherLauncherActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class AppType extends AppCompatActivity {

    TextView txtschoolname,previousbtn;
    ImageView imageView;
    String[] catarray;
    /**
     * These fields are static, so they are shared by all instances and keep the last values read
     * by onCreate.
     */
    static String cat,getschoolname,schoollogo,getcatogory;
    Session session,session1;
    Button  Enter;
    CardView teacherapp,studentapp,adminapp,driverapp;
    Toolbar toolbar;
    Intent g;
    LinearLayout studentlayout,teacherlayout,driverlayout,adminlayout;



     ArrayList<String> apptypelist;

    /**
     * finishAffinity needs API level 16, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainActivity m=new MainActivity();
        m.finish();
        // Closes this activity and the activities below it in the task that share its affinity, so
        // Back leaves the chooser flow completely.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_type);

        session1 = new Session(this);
        session = new Session(getApplicationContext());

        apptypelist=new ArrayList<String>();

        // The "feescategory" entry holds the list of app types enabled for this school.
        HashMap<String, String> params = session.getallschoolappdetail();
        getcatogory = params.get("feescategory");

        toolbar=(Toolbar)findViewById(R.id.apptypetoolbaar);
        // From here on the later catsession and logoutallapp calls use this Session, not the one
        // the details were read from.
        session = new Session(this);
        previousbtn=(TextView)findViewById(R.id.previus);
        teacherlayout=(LinearLayout)findViewById(R.id.teacherlayout);
        adminlayout=(LinearLayout)findViewById(R.id.adminlayout);
        studentlayout=(LinearLayout)findViewById(R.id.studentlayout);
        driverlayout =(LinearLayout)findViewById(R.id.driverlayout);
        getschoolname = params.get("allschoolname");
        schoollogo = params.get("alllogo");
        studentapp =(CardView) findViewById(R.id.studentapp);
        adminapp=(CardView)findViewById(R.id.admin_app);
        imageView = (ImageView)findViewById(R.id.Allappschoollogo);
        txtschoolname =(TextView)findViewById(R.id.txtschoolname);
        teacherapp=(CardView)findViewById(R.id.teacherapp);
        txtschoolname.setText(getschoolname);
        // Glide skips both the disk and memory caches, so the logo is fetched again each time the
        // screen opens.
        Glide.with(getApplicationContext()).load(schoollogo).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
        driverapp =(CardView)findViewById(R.id.driverapp);

        g = getIntent();
        cat=getcatogory;
        Log.e("catagoryyyy: ",cat);

        // Collapses doubled brackets: "[[studentapp, admin_app]]" becomes "[studentapp,
        // admin_app]".
        cat=cat.replace("[[","[");
        cat=cat.replace("]]","]");

       // The matching is by case-sensitive substring, so the stored key must contain exactly
       // "deriverapp". Layouts are only ever made visible here, so a type that is absent keeps the
       // visibility set in the layout file.
       if(cat.contains("deriverapp"))
       {
           driverlayout.setVisibility(View.VISIBLE);
       }

       if(cat.contains("studentapp"))
       {
           studentlayout.setVisibility(View.VISIBLE);
       }

       if(cat.contains("teacherapp"))
       {
           teacherlayout.setVisibility(View.VISIBLE);
       }

        if(cat.contains("admin_app"))
        {
            adminlayout.setVisibility(View.VISIBLE);
        }

        adminapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i1 = new Intent(AppType.this, Splash.class);
                startActivity(i1);
            }
        });

        teacherapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AppType.this, TeacherLauncherActivity.class);
                startActivity(i);
            }
        });

        studentapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AppType.this, MainActivity2.class);
                startActivity(i);
            }
        });

        driverapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AppType.this, LuanchinStart.class);
                startActivity(i);
            }
        });

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(AppType.this);
                dialog.setMessage("Are you sure,You Want To Change App Type ");
                dialog.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The list is never cleared, so each "yes" adds four more entries; a
                        // second confirmation stores eight 1s.
                        apptypelist.add("1");
                        apptypelist.add("1");
                        apptypelist.add("1");
                        apptypelist.add("1");

                        // Wrapping the list in a one-element array gives "[[1, 1, 1, 1]]", since
                        // the list prints as "[1, 1, 1, 1]" inside the array's own brackets.
                        String asString = Arrays.toString(new ArrayList[] {apptypelist});

                        // The new category string is saved before logoutallapp runs.
                        session.catsession(asString);
                        session.logoutallapp();
                            Intent i1 = new Intent(AppType.this, SecondActivityAllApp.class);
                            startActivity(i1);
                    }
                });
                dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Choosing "No" starts a fresh AppType on top of the current one instead
                        // of just closing the dialog.
                        Intent i1 = new Intent(AppType.this, AppType.class);
                        startActivity(i1);
                    }
                });

                AlertDialog alertDialog=dialog.create();
                alertDialog.show();
            }
        });

    }
}
