/*
 * Walks the app's real start path and prints what a user would first see. start launches the
 * manifest's launcher intent, follows each started activity until MainActivity is reached, and
 * waits for the Discover data. It then prints the tab titles with the current tab in brackets and
 * walks the Discover view tree. print and texts recurse over visible views only: print puts
 * section texts on their own lines, while texts flattens each RecyclerView child into one line
 * joined by " | ".
 */
package com.ss.four;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.ui.MainActivity;

import org.junit.Test;

/**
 * The README's start command: only the host's part (AppHost: the server stand-in, the application
 * from the manifest, its services bound), then the manifest's launcher activity and whatever it
 * starts next, the main looper running; prints the main screen's tabs and what Discover shows.
 * Not a test (not named *Test): run it with -Dtest=AppLauncher.
 */
public class AppLauncher extends AppHost {
    @Test
    public void start() {
        Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("Started " + screen.getClass().getSimpleName() + ", server stand-in at " + standin.StandInServer.baseUrl());
        // Each screen must start another within the waitFor limit, or the run fails; the loop
        // stops at the first MainActivity.
        while (!(screen instanceof MainActivity)) {
            Activity from = screen;
            // peekNextStartedActivity checks without consuming the intent, so the
            // getNextStartedActivity call that follows still finds it.
            waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
            Intent next = shadowOf(from).getNextStartedActivity();
            screen = launch(next);
        }
        MainActivity main = (MainActivity) screen;
        // The run waits for getFindData to be non-null, then idles once more so work posted after
        // that is done before the views are read.
        waitFor("the Discover data", () -> app.getFindData() != null);
        idle();
        CommonTabLayout tabs = main.findViewById(R.id.nd);
        StringBuilder out = new StringBuilder("MainActivity tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // With three tabs and tab 1 current, the line reads "MainActivity tabs: A [B] C".
            out.append(i == tabs.getCurrentTab() ? " [" : " ").append(tabs.getTitleView(i).getText())
                    .append(i == tabs.getCurrentTab() ? "]" : "");
        }
        System.out.println(out);
        System.out.println("Discover shows:");
        print(main.homeFragment.requireView(), "  ");
    }

    /** Section titles on their own lines; each list item's texts on one line. */
    private static void print(View v, String indent) {
        // Views that are not visible are skipped along with their subtrees, and a TextView with
        // empty text prints nothing.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        } else if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            // Only children the list has already laid out are printed, so rows past its laid-out
            // height don't appear.
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder item = new StringBuilder();
                texts(list.getChildAt(i), item);
                if (item.length() > 0) System.out.println(indent + "  - " + item);
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // The separator goes before every text except the first, so an item with a title and
            // an artist gives "Title | Artist".
            out.append(out.length() > 0 ? " | " : "").append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
