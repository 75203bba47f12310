// Stand-in for the reside side-menu library: wraps the activity's content and shrinks it aside to show one side's items.
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    private final LinearLayout[] menus = new LinearLayout[2];
    private View content;
    private float scaleValue = 0.5f;
    private int opened = -1;

    public ResideMenu(Context context) {
        super(context);
        int padding = (int) (30 * getResources().getDisplayMetrics().density);
        for (int side = DIRECTION_LEFT; side <= DIRECTION_RIGHT; side++) {
            menus[side] = new LinearLayout(context);
            menus[side].setOrientation(LinearLayout.VERTICAL);
            menus[side].setGravity(Gravity.CENTER_VERTICAL);
            menus[side].setPadding(padding, 0, padding, 0);
            menus[side].setVisibility(GONE);
            addView(menus[side], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    side == DIRECTION_LEFT ? Gravity.START : Gravity.END));
        }
    }

    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeViewAt(0);
        addView(content);
        decor.addView(this, 0);
    }

    public void setBackground(int imageResource) {
        setBackgroundResource(imageResource);
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void addMenuItem(ResideMenuItem menuItem, int direction) {
        menus[direction].addView(menuItem);
    }

    private boolean isOpened() {
        return opened >= 0;
    }

    /**
     * Applies the scale at once, without the animation the library plays, and notifies no
     * OnMenuListener.
     */
    public void openMenu(int direction) {
        opened = direction;
        menus[direction].setVisibility(VISIBLE);
        menus[1 - direction].setVisibility(GONE);
        content.setPivotX(direction == DIRECTION_LEFT ? getWidth() * 1.5f : getWidth() * -0.5f);
        content.setPivotY(getHeight() * 0.5f);
        content.setScaleX(scaleValue);
        content.setScaleY(scaleValue);
    }

    public void closeMenu() {
        if (!isOpened()) return;
        menus[opened].setVisibility(GONE);
        opened = -1;
        content.setScaleX(1f);
        content.setScaleY(1f);
    }

    /**
     * Only a tap on the shrunken content is handled, which closes the menu; the library's swipe
     * gestures that open or close it are absent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isOpened() && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect shrunk = new Rect();
            content.getHitRect(shrunk);
            if (shrunk.contains((int) ev.getX(), (int) ev.getY())) {
                closeMenu();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
