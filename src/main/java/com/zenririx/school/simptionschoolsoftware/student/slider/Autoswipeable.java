// A ViewPager that moves to its next page every interval ms once startAutoScroll() is called.
package com.zenririx.school.simptionschoolsoftware.student.slider;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class Autoswipeable extends ViewPager {
    /**
     * Default delay of 1500 ms between steps, used both by startAutoScroll and by each reschedule.
     */
    private long interval = 1500;
    /**
     * False by default, so after the last page the pager stays there while the runnable keeps
     * firing.
     */
    private boolean cycle;
    private boolean stopScrollWhenTouch;
    /**
     * Becomes true only in startAutoScroll; until then touches do not pause or resume anything.
     */
    private boolean autoScroll;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With zero or one page nothing moves, but the runnable still reposts itself below.
            if (adapter != null && adapter.getCount() > 1) {
                int item = getCurrentItem() + 1;
                // For example, with count 3 and current item 2, item is 3, which is not below 3.
                // With cycle on the pager jumps to 0 without animation; otherwise it stays put.
                if (item < adapter.getCount()) {
                    setCurrentItem(item, true);
                } else if (cycle) {
                    setCurrentItem(0, false);
                }
            }
            // Always reposts, so the loop runs until removeCallbacks(next) is called.
            postDelayed(this, interval);
        }
    };

    public Autoswipeable(Context context) {
        super(context);
    }

    public Autoswipeable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps two loops from running when startAutoScroll is called twice.
        removeCallbacks(next);
        postDelayed(next, interval);
    }

    /**
     * Takes effect at the next posting; a step already queued keeps its old delay.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pausing on touch only applies after auto-scroll has been started and stopScrollWhenTouch
        // is on.
        if (stopScrollWhenTouch && autoScroll) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A finger down cancels the pending step so the page does not move under the
                // touch.
                removeCallbacks(next);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // Lifting or cancelling restarts a full interval rather than resuming the
                // remaining time.
                postDelayed(next, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // After detaching, nothing reposts until startAutoScroll is called again or, with
        // stopScrollWhenTouch on, a touch ends.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
