/*
 * View binding for layout a9, whose root must be a LinearLayout. inflate always inflates detached
 * and adds the root to the parent by hand only when asked. bind wraps the given root after a null
 * check.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.musicboxjp.free.music.download.music.player.R;

// View binding for a LinearLayout-rooted layout
public final class ItemLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ItemLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself rather than the parent, so
        // bind receives the LinearLayout.
        View root = inflater.inflate(R.layout.a9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        return new ItemLayoutBinding((LinearLayout) rootView);
    }
}
