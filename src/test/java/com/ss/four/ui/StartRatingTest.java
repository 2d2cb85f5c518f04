/*
 * Robolectric tests of the rating popup. ratingPopup reaches the popup by presetting RATINGMAIN_
 * to 2 and launching the main screen. tapStar touches the middle of one star. The wm button saves
 * the rating and vn cancels, while RATINGGO records that a rating was given. Five stars open the
 * store, and fewer stars only thank the user.
 */
package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.TextView;

import com.music.four.PrefsUtil;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.StartHost;
import com.ss.four.ui.custom.StarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartRatingTest extends StartHost {
    /** Five stars and save: remembered as rated, the store opens, the popup closes. */
    @Test
    public void fiveStarsOpenTheStore() {
        Dialog popup = ratingPopup();
        tapStar(popup, 5);
        assertEquals(popup.getContext().getString(R.string.star_5), ((TextView) popup.findViewById(R.id.wu)).getText().toString());
        popup.findViewById(R.id.wm).performClick();
        assertTrue(PrefsUtil.getBoolean(app, "RATINGGO", false));
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("id=" + app.getPackageName()));
        assertFalse(popup.isShowing());
    }

    /** Save without stars does nothing; fewer stars thank without the store; cancel closes unrated. */
    @Test
    public void noStarsLowRatingAndCancel() {
        Dialog popup = ratingPopup();
        // Save with no star chosen leaves the popup open.
        popup.findViewById(R.id.wm).performClick();
        idle();
        assertTrue(popup.isShowing());
        tapStar(popup, 2);
        popup.findViewById(R.id.wm).performClick();
        // Two stars show the good_toast thanks, still mark the app as rated, and close the popup.
        assertEquals(popup.getContext().getString(R.string.good_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsUtil.getBoolean(app, "RATINGGO", false));
        assertFalse(popup.isShowing());

        // The flag is cleared so that the next popup starts unrated and the cancel check below can
        // only pass if cancel leaves it unrated.
        PrefsUtil.putBoolean(app, "RATINGGO", false);
        Dialog again = ratingPopup();
        again.findViewById(R.id.vn).performClick();
        assertFalse(again.isShowing());
        assertFalse(PrefsUtil.getBoolean(app, "RATINGGO", false));
    }

    /** The popup as the main screen's third start shows it, once its stars have finished their intro. */
    private Dialog ratingPopup() {
        // Two starts are already counted, so this launch is the third, which shows the popup.
        PrefsUtil.putInt(app, "RATINGMAIN_", 2);
        launch(MainActivity.class);
        Dialog popup = ShadowDialog.getLatestDialog();
        StarView stars = popup.findViewById(R.id.xl);
        // The helper returns only once isAnimating is false, so the taps that follow land on
        // settled stars.
        waitFor("the stars' intro", () -> !stars.isAnimating());
        return popup;
    }

    private static void tapStar(Dialog popup, int star) {
        StarView stars = popup.findViewById(R.id.xl);
        // The x position is the middle of the chosen star, assuming five equal stars across the
        // width. For star 5 on a 500-pixel view, 500 × 4.5 / 5 = 450.
        float x = stars.getWidth() * (star - 0.5f) / 5;
        // A single ACTION_DOWN at y 1 sets the rating, as the assertion on the next line checks.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        assertEquals(star, stars.getRating());
    }
}
