/*
 * Shows a fixed list of twelve class labels, "1ST" through "12TH", and opens EBookActivity for the
 * tapped row, passing its label in the "classname" extra. onCreate fills arrayList through getdata
 * and then builds CustomAdapter over that same list, so rows appear in the order the labels were
 * added. The toolbar arrow finishes this screen, while the back key starts EbookPanels with a
 * slide animation.
 */
package com.zenririx.school.simptionschoolsoftware.student.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;

import java.util.ArrayList;

public class E_Lib extends AppCompatActivity {

    View view;


    ListView listView;
    /**
     * Filled once in onCreate and handed to the adapter by reference, so its order is the row
     * order on screen.
     */
    ArrayList<String> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e__lib);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Choose Class");
        setSupportActionBar(toolbar);
        // The arrow is shown here, but tapping it runs the listener below, which calls finish(),
        // not parent navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.list);
        arrayList = new ArrayList<String>();
        // Filling the list before setAdapter means the first layout pass already counts all twelve
        // rows.
        getdata();
        // The adapter uses this context only to obtain its LayoutInflater.
        CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), arrayList);
        listView.setAdapter(customAdapter);
    }

    /**
     * Appends labels in ascending order and never clears the list first, so a second call would
     * leave each label in the list twice.
     */
    private void getdata() {

        arrayList.add("1ST");
        arrayList.add("2ND");
        arrayList.add("3RD");
        arrayList.add("4TH");
        arrayList.add("5TH");
        arrayList.add("6TH");
        arrayList.add("7TH");
        arrayList.add("8TH");
        arrayList.add("9TH");
        arrayList.add("10TH");
        arrayList.add("11TH");
        arrayList.add("12TH");

    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(getApplicationContext(),EbookPanels.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }

    class CustomAdapter extends BaseAdapter {
        ArrayList<String> arrayList;
        LayoutInflater layoutInflater;
        Context context;

        public CustomAdapter(Context applicationContext, ArrayList<String> arrayList) {
            this.context = applicationContext;
            this.arrayList = arrayList;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the label; getView reads labels straight from
            // arrayList.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // The convertView passed in is replaced, so every call inflates a new row; with a null
            // parent the row root's XML layout params are not applied.
            view = layoutInflater.inflate(R.layout.chat_student_layout, null, false);
            TextView name = (TextView) view.findViewById(R.id.class1);

            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.chat_layout);

            name.setText(arrayList.get(position));

            // The click is taken on the inner LinearLayout, not through the ListView's item
            // listener; the final position picks the label, so tapping the third row sends "3RD".
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // startActivity here resolves to the enclosing activity, which launches
                    // EBookActivity.
                    Intent intent = new Intent(getApplicationContext(), EBookActivity.class);
                    intent.putExtra("classname", arrayList.get(position));
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                }
            });


            return view;
        }
    }
}
