// Admin app splash (missing from the first commit): shows the stored school's name and logo.
package com.zenririx.school.simptionschoolsoftware.AdminApp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;

import java.util.HashMap;

public class Splash extends AppCompatActivity {
    ImageView imageView;
    TextView schoolname;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        session = new Session(getApplicationContext());
        // The school name and logo come from the shared TeacherApp session under the keys
        // allschoolname and alllogo; a key that was never stored yields null.
        HashMap<String, String> school = session.getallschoolappdetail();

        imageView = (ImageView) findViewById(R.id.adminapplogo);
        schoolname = (TextView) findViewById(R.id.adminschoolname);
        schoolname.setText(school.get("allschoolname"));
        // Glide skips both its disk cache and its memory cache, so the logo is fetched again on
        // every launch and a new image at the same address shows at once.
        Glide.with(getApplicationContext()).load(school.get("alllogo")).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }
}
