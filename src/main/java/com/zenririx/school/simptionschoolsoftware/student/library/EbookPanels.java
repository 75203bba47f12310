/*
 * Library menu screen with two tappable panels: one opens E_Lib, the class list, and the other
 * opens StuffEActivity, the study material list. Both launches use the same slide animation pair.
 * The toolbar arrow finishes this screen, while the back key starts HomeActivity.
 */
package com.zenririx.school.simptionschoolsoftware.student.library;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;

public class EbookPanels extends AppCompatActivity {

    /**
     * Both views must exist in activity_ebook_panels; if either lookup returned null, setting its
     * listener would throw.
     */
    LinearLayout e_library,e_stuff;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_panels);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Library");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        e_library=(LinearLayout)findViewById(R.id.elibrary);
        e_stuff=(LinearLayout)findViewById(R.id.estuff);

        e_library.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EbookPanels.this is the context, so the new screen opens on top of this one in
                // the same task.
                Intent intent=new Intent(EbookPanels.this,E_Lib.class);
                startActivity(intent);
                // The transition override has to come right after startActivity to apply to that
                // launch.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
            }
        });
        e_stuff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(EbookPanels.this,StuffEActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
            }
        });
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }
}
