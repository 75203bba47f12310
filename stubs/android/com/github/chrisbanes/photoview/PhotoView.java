// Stand-in for the zoomable image view library: pinch to zoom, double tap to zoom in or back out.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;

    private final Matrix zoom = new Matrix();
    private final ScaleType fitType;
    private final ScaleGestureDetector pinch;
    private final GestureDetector taps;
    private float scale = 1f;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fitType = getScaleType();
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap jumps straight between 1x and 3x in this stub, while the library
                // steps through a medium scale before the maximum.
                zoomTo(scale > 1f ? 1f : MAX_SCALE, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only pinch and double tap are handled here; the library also pans a zoomed image by
        // dragging.
        pinch.onTouchEvent(event);
        taps.onTouchEvent(event);
        return true;
    }

    private void zoomTo(float target, float x, float y) {
        if (getDrawable() == null) return;
        target = Math.max(1f, Math.min(MAX_SCALE, target));
        if (scale == 1f) {
            RectF image = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            zoom.setRectToRect(image, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        zoom.postScale(target / scale, target / scale, x, y);
        scale = target;
        if (scale == 1f) {
            setScaleType(fitType);
        } else {
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(zoom);
        }
    }
}
