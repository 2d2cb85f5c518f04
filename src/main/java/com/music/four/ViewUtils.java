/*
 * Static helpers for Android views and contexts that mostly guard against null or missing values
 * and return a fallback instead of throwing. ActivityTracker supplies the application resources
 * and the current activity where a context alone is not enough. The animation helpers return a
 * caller-given default when a duration is negative or there is no animation. The status-bar
 * helpers pad or size a view by the height that StatusBarUtils reports for the context.
 */
package com.music.four;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;

public class ViewUtils {
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        // isDestroyed exists only from API 17, so older versions decide on isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
            return true;
        } else if (activity.isFinishing()) {
            return false;
        } else {
            return true;
        }
    }

    public static View detachFromParent(View view) {
        if (view == null) {
            return view;
        }
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }
        return view;
    }

    public static String getStringSafe(int resId, Object... formatArgs) {
        // A zero id yields null, while a failed lookup or format yields an empty string, so
        // callers can tell "no resource" from "lookup failed".
        if (resId == 0) {
            return null;
        }
        try {
            return ActivityTracker.getApplication().getResources().getString(resId, formatArgs);
        } catch (Exception e) {
            return "";
        }
    }

    public static Activity getActivity(Context context) {
        return getActivityFromContext(context, true);
    }

    public static Activity getActivityFromContext(Context context, boolean createCurrentActivity) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // The counter bounds the walk: unwrapping happens while i is 0 through 20, so after 21
        // getBaseContext calls the loop breaks even if the chain continues.
        int i = 0;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (i <= 20) {
                context = ((ContextWrapper) context).getBaseContext();
                i++;
            } else {
                break;
            }
        }
        // With no Activity in the chain, getActivity (which passes true) falls back to the
        // tracker's current activity, and the two-argument form with false returns null.
        return createCurrentActivity ? ActivityTracker.getInstance().getCurrentActivity() : null;
    }

    public static long getAnimationDuration(Animation animation, long defValue) {
        if (animation == null) {
            return defValue;
        }
        long duration = animation.getDuration();
        // Only a negative duration is replaced by defValue; a duration of 0 is returned as is.
        return duration >= 0 ? duration : defValue;
    }

    public static boolean isDrawableEmpty(Drawable drawable) {
        // A ColorDrawable with color 0 (all ARGB bits clear, fully transparent) counts as empty,
        // as does null. Any other drawable, even one that draws nothing, does not.
        return drawable == null || ((drawable instanceof ColorDrawable) && ((ColorDrawable) drawable).getColor() == 0);
    }

    public static long getAnimatorDuration(Animator animator, long defaultDuration) {
        if (animator == null) {
            return defaultDuration;
        }
        long duration;
        if (animator instanceof AnimatorSet) {
            AnimatorSet animatorSet = (AnimatorSet) animator;
            long setDuration = animatorSet.getDuration();
            // A negative set duration means the set has none of its own, so the longest child is
            // used. Example: children of 300 and 500 give 500. If every child is negative, the
            // result stays negative and defaultDuration is returned.
            if (setDuration < 0) {
                duration = setDuration;
                for (Animator child : animatorSet.getChildAnimations()) {
                    duration = Math.max(duration, child.getDuration());
                }
            } else {
                duration = setDuration;
            }
        } else {
            duration = animator.getDuration();
        }
        return duration >= 0 ? duration : defaultDuration;
    }
    /**
     * Makes room for the status bar above a view: the status-bar height is added to its top
     * padding, and to its height when that height is fixed.
     */
    public static void fitStatusBar(Context context, View view) {
        if (view == null) {
            return;
        }
        // Example: with a 24 px status bar, a view 56 px tall with top padding 0 becomes 80 px
        // tall with top padding 24, so its content keeps its size below the bar. Calling this
        // twice adds the height twice.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative and 0 is not positive, so only a fixed height
        // grows; the padding is added in all cases.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Sizes a placeholder view to exactly the status-bar height.
     */
    public static void setStatusBarPadding(Context context, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        // A view with no layout params gets new ones with MATCH_PARENT width; existing params keep
        // their width and subclass type, and only the height changes.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        } else {
            lp.height = statusBarHeight;
        }
        view.setLayoutParams(lp);
    }
}
