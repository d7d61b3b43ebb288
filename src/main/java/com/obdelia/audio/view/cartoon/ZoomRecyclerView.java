/*
 * Lets the user pinch-zoom the whole list between 1x and 3x. The scale gesture listener stores a
 * clamped scale and the gesture focus, then invalidates. dispatchDraw applies them as a canvas
 * transform around every child it draws. Touch events go to the detector first and then to
 * RecyclerView, so normal scrolling keeps working during and after a pinch.
 */
package com.obdelia.audio.view.cartoon;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 漫画页列表，双指缩放（1~3倍）
 */
public class ZoomRecyclerView extends RecyclerView {
    /**
     * Current zoom factor, held within 1 to 3 by onScale; 1 draws the list unscaled.
     */
    private float scale = 1f;
    /**
     * Focus point of the last scale step, in view pixels, used as the pivot when drawing.
     */
    private float focusX;
    private float focusY;
    private final ScaleGestureDetector detector;

    public ZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Multiplies the running scale and clamps it, e.g. 2.5 times a step factor of 1.5
                // gives 3.75, stored as 3.
                scale = Math.max(1f, Math.min(3f, scale * d.getScaleFactor()));
                focusX = d.getFocusX();
                focusY = d.getFocusY();
                invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The detector's result is ignored and super still gets every event, so scrolls and flings
        // reach the RecyclerView too.
        detector.onTouchEvent(e);
        return super.onTouchEvent(e);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save/restore keeps the zoom applied only to the children drawn in between.
        canvas.save();
        canvas.scale(scale, scale, focusX, focusY);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
