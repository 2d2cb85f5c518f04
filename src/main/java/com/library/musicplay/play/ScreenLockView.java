/*
 * A full-window touch guard: after setCanScroll(true), onInterceptTouchEvent takes each gesture
 * away from the children and onTouchEvent consumes it. The ScrollListener fires once per gesture,
 * when the finger has moved far enough vertically. With canScroll false, both methods fall back to
 * normal FrameLayout dispatch.
 */
package com.library.musicplay.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Root of the float player window. While scrolling is enabled (the window is dimmed and locked),
 * it takes every touch and a vertical swipe unlocks it through the scroll listener.
 */
public class ScreenLockView extends FrameLayout {

    public interface ScrollListener {
        void onScroll();
    }

    private ScrollListener scrollListener;
    private boolean canScroll;
    private float downY;
    private boolean reported;
    /**
     * Read once from ViewConfiguration, so it is already scaled to the device's density, in
     * pixels.
     */
    private final int touchSlop;

    public ScreenLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true from the DOWN onward sends the whole gesture to this view's onTouchEvent,
        // so children get nothing while locked.
        return canScroll || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-relative, so the distance is not skewed if this view
                // itself moves.
                downY = event.getRawY();
                reported = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The threshold is four touch slops: with a slop of 8 px, a move of 33 px up or
                // down fires and 32 px does not. reported keeps it to one callback until the next
                // DOWN.
                if (!reported && Math.abs(event.getRawY() - downY) > touchSlop * 4) {
                    reported = true;
                    if (scrollListener != null) {
                        scrollListener.onScroll();
                    }
                }
                break;
            default:
                break;
        }
        // Every event is consumed while locked, so the MOVEs keep arriving here and never reach
        // anything below.
        return true;
    }
}
