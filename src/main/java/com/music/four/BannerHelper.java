/*
 * Finds the banner view in the fragment's activity and asks it to load.
 */
package com.music.four;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * Loads the banner of the screen a fragment is on (the banner view with id ct), when the fragment
 * is attached and the screen has one.
 */
public class BannerHelper {

    public static void show(Fragment fragment) {
        // A fragment that is not attached has no activity to search, so the method returns early.
        if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null) {
            return;
        }
        View view = fragment.getActivity().findViewById(R.id.ct);
        // instanceof also rejects a missing view, because null is never an instance of anything.
        if (view instanceof BaseBannerView) {
            ((BaseBannerView) view).loadBanner();
        }
    }
}
