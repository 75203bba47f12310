package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;

import java.util.ArrayList;

/**
 * Fills each list row from a Pdf, setting its name and URL into two TextViews.
 */
public class PdfAdapter extends ArrayAdapter<Pdf> {
    Activity activity;
    int layoutResourceId;
    Pdf pdf;
    ArrayList<Pdf> data = new ArrayList<Pdf>();
    public PdfAdapter(Activity activity, int resource, ArrayList<Pdf> objects) {
        super(activity, resource, objects);
        this.activity = activity;
        this.layoutResourceId = resource;
        // This is the same list handed to super, so both the adapter and this field see any
        // changes to it.
        this.data = objects;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PdfHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Passing parent with attachToRoot false gives the row its layout params without
            // adding it to the parent, which the ListView does itself.
            convertView = inflater.inflate(layoutResourceId, parent, false);
            holder = new PdfHolder();
            holder.textViewName = (TextView) convertView.findViewById(R.id.textViewName);
            holder.textViewUrl = (TextView) convertView.findViewById(R.id.textViewUrl);
            // The holder is stored in the tag so recycled rows skip findViewById; the layout must
            // contain textViewName and textViewUrl, or setText below fails on null.
            convertView.setTag(holder);
        } else {
            holder = (PdfHolder) convertView.getTag();
        }
        // pdf is overwritten on each call and only holds the row currently being bound.
        pdf = data.get(position);
        holder.textViewName.setText(pdf.getName());
        holder.textViewUrl.setText(pdf.getUrl());

        return convertView;
    }
    class PdfHolder {
        TextView textViewName, textViewUrl;
    }

}
