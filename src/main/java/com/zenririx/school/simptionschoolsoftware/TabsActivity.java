// A screen that hosts fragments as tabs under its toolbar (layout activity_complaint); the tabbed screens extend it.
package com.zenririx.school.simptionschoolsoftware;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public abstract class TabsActivity extends AppCompatActivity {

    /**
     * Subclasses call this from onCreate after super.onCreate; it sets the layout itself. Each
     * fragment becomes one page, and the title at the same index becomes its tab label. The page
     * count comes from fragments alone, so titles needs at least as many entries as fragments.
     */
    protected void showTabs(String title, final Fragment[] fragments, final String[] titles) {
        setContentView(R.layout.activity_complaint);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow acts like the Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter hands back the instances given here rather than creating new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Builds one tab per page, labelled by getPageTitle, and keeps the selected tab and page
        // in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
