/*
 * Finds the singer list's three views once and holds them for the screen. inflate creates the
 * layout unattached, adds it to the parent only when asked, then calls bind. bind looks up each id
 * in order and either builds the binding or throws, naming the first id it did not find. The root
 * is cast to LinearLayout, so the layout's root must be one.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * Views of the singer list (layout activity_singer): the hint, the refresh layout and the grid.
 */
public final class SingerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView modeHintView;

    public final RefreshCallback stateLayout;

    public final RecyclerView recyclerView;

    public SingerBinding(LinearLayout rootView, TextView modeHintView, RefreshCallback stateLayout,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.modeHintView = modeHintView;
        this.stateLayout = stateLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SingerBinding inflate(LayoutInflater inflater) {
        // A null parent with false inflates a standalone root.
        return inflate(inflater, null, false);
    }

    public static SingerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached; attaching through addView instead of passing true keeps the
        // inflated view as the returned root, which bind needs.
        View root = inflater.inflate(R.layout.activity_singer, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SingerBinding bind(View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // The labeled block lets each failed lookup break out to the shared error code below
        // instead of repeating the throw.
        missingId: {
            id = R.id.singer_hint;
            TextView modeHintView = rootView.findViewById(id);
            if (modeHintView == null) {
                break missingId;
            }

            id = R.id.ss;
            RefreshCallback stateLayout = rootView.findViewById(id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.rl;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all three views exist.
            return new SingerBinding((LinearLayout) rootView, modeHintView, stateLayout,
                    recyclerView);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
