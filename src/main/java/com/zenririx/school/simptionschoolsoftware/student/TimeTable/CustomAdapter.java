/*
 * Shows TimeTableModel rows in a list, with one get_time_table_list row per model giving subject,
 * teacher, start time and end time. The adapter keeps the list reference it is given, so rows the
 * caller adds later appear when the list is redrawn.
 */
package com.zenririx.school.simptionschoolsoftware.student.TimeTable;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.calender.TimeTableModel;

import java.util.List;

class CustomAdapter extends BaseAdapter {

    /**
     * Held by reference and read by position in getCount and getView. Nothing here copies or
     * changes it.
     */
    List<TimeTableModel> arrayList;
    LayoutInflater inflater;

    public CustomAdapter(Context applicationContext,List<TimeTableModel> arrayList) {
        this.arrayList=arrayList;
        inflater=LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Each call inflates a new row from the layout and fills it from the model at the given
        // position.
        view=inflater.inflate(R.layout.get_time_table_list,null,false);
        TextView getdaysubjectname=(TextView)view.findViewById(R.id.getdaysubjectname);
        TextView getsubjectteachername=(TextView)view.findViewById(R.id.getsubjectteachername);
        TextView getstarttime=(TextView)view.findViewById(R.id.getstarttime);

            Log.e( "getView: ",arrayList.get(position).getSubjectname());
            getdaysubjectname.setText("Subject.-"+arrayList.get(position).getSubjectname());
            // Teacher, start time and end time share this one text view on three lines, separated
            // by newlines.
            getsubjectteachername.setText("Teacher-"+arrayList.get(position).getTeachername()+"\nStartTime-"+arrayList.get(position).getStarttime()+"\nEndTime-"+arrayList.get(position).getEndtime());
            getstarttime.setText("StartTime-"+arrayList.get(position).getStarttime());
        Log.e("gettiming: ",arrayList.get(position).getStarttime());
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
