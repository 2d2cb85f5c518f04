/*
 * View binding for the song-list listing. inflate inflates activity_recommed, optionally adding it
 * to a parent, and bind looks up the title bar, refresh layout and grid in that order. bind fails
 * on the first missing view with a NullPointerException naming its resource. The root must be a
 * LinearLayout, since bind casts it.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ss.four.ui.custom.BaseTopBar;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * Views of the song-list listing (layout activity_recommed): the title bar, the refresh layout and
 * the grid.
 */
public final class ActivityRecommedBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final BaseTopBar toolbar;

    /**
     * Declared as RefreshCallback, so the view found at R.id.ss must be of that type. The
     * assignment casts it and throws ClassCastException otherwise.
     */
    public final RefreshCallback refreshLayout;

    public final RecyclerView recyclerView;

    public ActivityRecommedBinding(LinearLayout rootView, BaseTopBar toolbar,
            RefreshCallback refreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRecommedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRecommedBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached and then added by hand, so bind receives the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_recommed, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRecommedBinding bind(View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Any break lands after the block, where id still names the lookup that failed.
        missingId: {
            id = R.id.v4;
            BaseTopBar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.ss;
            RefreshCallback refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three lookups succeed.
            return new ActivityRecommedBinding((LinearLayout) rootView, toolbar, refreshLayout,
                    recyclerView);
        }
        // The message names the missing view in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
