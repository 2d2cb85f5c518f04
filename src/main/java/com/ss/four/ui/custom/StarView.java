/*
 * A five-star rating control drawn from two bitmaps. onMeasure sizes it to five slots of starSize
 * plus starSpacing and onDraw paints the current rating. Touches set a whole-star rating from
 * which fifth of the width was hit and report it to the StarChangeListener. Each attach runs a
 * short demo on a background thread that fills the stars one by one and then resets to 0, and
 * touches are refused while animating is true. rating is written from both the UI thread and that
 * thread through setRating.
 */
package com.ss.four.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.musicboxjp.free.music.download.music.player.R;

public class StarView extends View {
    /** 评分控件监听事件 */
    public StarChangeListener starChangeListener;
    /* 绘图变量 */
    public int starSize; // 尺寸
    public int starSpacing; // 间距

    public int rating; // 评分

    public Bitmap fullStarBitmap;
    public Bitmap emptyStarBitmap;
    public Paint paint;
    public int measuredWidth;

    /**
     * Set by the window callbacks and read by the animation thread so it can stop early.
     */
    public boolean detached;

    public boolean animating; // 是否正在动画中
    /** The thread of the latest animation; an older one stops at its next check. */
    public Thread animation;

    public StarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBitmaps();
    }

    /**
     * Both bitmaps are scaled using the full image's size, so the two images are expected to
     * share dimensions. For example, a 60 px image with starSize 90 gives a scale of 1.5.
     */
    public final void initBitmaps() {
        paint = new Paint();
        starSize = getResources().getDimensionPixelOffset(R.dimen.dp_30);
        starSpacing = getResources().getDimensionPixelOffset(R.dimen.dp_13);
        fullStarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lx);
        emptyStarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lw);

        // Scaling is skipped when starSize is 0 or already equals the image width; the height is
        // not compared.
        if (starSize != fullStarBitmap.getWidth() && starSize != 0) {
            float scaleWidth = ((float) starSize / fullStarBitmap.getWidth());
            float scaleHeight = ((float) starSize / fullStarBitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            emptyStarBitmap = Bitmap.createBitmap(emptyStarBitmap, 0, 0, fullStarBitmap.getWidth(), fullStarBitmap.getHeight(), matrix, true);
            fullStarBitmap = Bitmap.createBitmap(fullStarBitmap, 0, 0, fullStarBitmap.getWidth(), fullStarBitmap.getHeight(), matrix, true);
        }
    }

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        // Each attach starts a new demo thread and repoints animation to it, so a thread from an
        // earlier attach stops at its next check.
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Only the top padding is applied here; the horizontal placement comes from starSpacing /
        // 2 alone.
        canvas.translate(0, getPaddingTop());

        // Out-of-range ratings are clamped to 0..5 for the full stars, so rating 7 draws five.
        float clampedRating;
        if (this.rating < 0) {
            clampedRating = 0;
        } else if (this.rating > 5) {
            clampedRating = 5;
        } else {
            clampedRating = this.rating;
        }

        int left;

        // With starSize 90 and starSpacing 39 the slots start at x = 19, 148, 277, 406 and 535.
        left = starSpacing / 2;
        int fullStarNum = (int) clampedRating;
        // All five slots are drawn with emptyStarBitmap first, then the first fullStarNum slots are
        // overdrawn with fullStarBitmap. The stride between slots is starSize + starSpacing.
        for (int i = 0; i < 5; i++) {
            canvas.drawBitmap(emptyStarBitmap, left, 0, paint);
            left += starSize + starSpacing;
        }

        left = starSpacing / 2;
        for (int i = 0; i < fullStarNum; i++) {
            canvas.drawBitmap(fullStarBitmap, left, 0, paint);
            left += starSize + starSpacing;
        }

        float lastStar = this.rating - fullStarNum;
        if (lastStar > 0) {
            Bitmap partialStar = Bitmap.createBitmap(fullStarBitmap, 0, 0, (int) (starSize * lastStar), fullStarBitmap.getHeight());
            canvas.drawBitmap(partialStar, fullStarNum * (starSize + starSpacing), 0, paint);
        }

        canvas.restore();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are replaced by a fixed size: with no padding, starSize 90 and spacing
        // 39 give 645 x 90.
        setMeasuredDimension(getPaddingLeft() + 5 * (starSize + starSpacing) + getPaddingRight(),
                getPaddingTop() + starSize + getPaddingBottom());
        // Cached for the touch bands in onTouchEvent.
        measuredWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Returning false on ACTION_DOWN means the rest of that gesture is not delivered
                // to this view.
                if (animating) {
                    return false;
                }
                // The bands are fifths of the whole measured width, padding included, with integer
                // division. Width 645 gives bands of 129, so x = 200 sets 2 and any x from 516 up
                // sets 5, while a negative x gives 1. The listener fires on every DOWN and MOVE,
                // even when the rating is unchanged.
                if (touchX < measuredWidth / 5) {
                    setRating(1);
                    if (starChangeListener != null) {
                        starChangeListener.onStarChanged(1);
                    }
                } else if (touchX < measuredWidth / 5 * 2) {
                    setRating(2);
                    if (starChangeListener != null) {
                        starChangeListener.onStarChanged(2);
                    }
                } else if (touchX < measuredWidth / 5 * 3) {
                    setRating(3);
                    if (starChangeListener != null) {
                        starChangeListener.onStarChanged(3);
                    }
                } else if (touchX < measuredWidth / 5 * 4) {
                    setRating(4);
                    if (starChangeListener != null) {
                        starChangeListener.onStarChanged(4);
                    }
                } else {
                    setRating(5);
                    if (starChangeListener != null) {
                        starChangeListener.onStarChanged(5);
                    }
                }
                break;
        }

        // Returning true for all other actions keeps the gesture coming to this view.
        return true;
    }

    public void startAnimation() {
        animating = true;
        // A plain thread rather than a view animation; it reaches the view only through setRating.
        animation = new Thread(this::animateRating);
        animation.start();
    }

    /**
     * Timeline: 300 ms wait, ratings 0 to 5 at 90 ms each (540 ms), a 300 ms hold, then reset to
     * 0, about 1.14 s in total. detached is checked after every sleep so the thread stops once the
     * view is gone, or once a re-attach has started a newer animation.
     */
    private void animateRating() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (detached || animation != Thread.currentThread()) return;
        for (int i = 0; i <= 5; i++) {
            setRating(i);
            if (detached || animation != Thread.currentThread()) return;
            try {
                Thread.sleep(90);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (detached || animation != Thread.currentThread()) return;
        }
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (detached || animation != Thread.currentThread()) return;
        setRating(0);
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setRating(final int rating) {
        this.rating = rating;
        // postInvalidate rather than invalidate, because the animation thread calls this off the
        // UI thread.
        postInvalidate();
    }

    public int getRating() {
        return rating;
    }

    public interface StarChangeListener {
        void onStarChanged(int rating);
    }

    public void setStarChangeListener(StarChangeListener listener){
        this.starChangeListener = listener;
    }

    public void setmBgRating(float rating){
        postInvalidate();
    }
}
