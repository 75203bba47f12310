// Stand-in for the reside side-menu item: an icon and a title in a row.
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library's item, this stub has no setIcon or setTitle, so icon and title stay fixed.
 */
public class ResideMenuItem extends LinearLayout {

    public ResideMenuItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    public ResideMenuItem(Context context, int icon, String title) {
        this(context);
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setImageResource(icon);
        addView(image, new LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(Color.WHITE);
        text.setTextSize(18);
        text.setPadding(size / 2, 0, 0, 0);
        addView(text);
    }
}
