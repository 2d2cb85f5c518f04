/*
 * Binds the search-result layout. inflate creates it, and bind looks up the top and info views,
 * the eh action bar, the ss refresh view and the rl list in that order, building the binding only
 * when all of them are present.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * Views of one search result page (layout fragment_search_result): the play-all bar eh (with l8),
 * the refresh layout ss and its list rl.
 */
public final class FragmentSearchResultBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View topLayout;

    public final View infoLayout;

    public final ConstraintLayout actionLayout;

    public final RefreshCallback refreshLayout;

    public final RecyclerView recyclerView;

    public FragmentSearchResultBinding(LinearLayout rootView, View topLayout, View infoLayout,
            ConstraintLayout actionLayout, RefreshCallback refreshLayout,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but without attaching gives the root layout params from parent,
        // while keeping the inflated root as the view bind receives.
        View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
        // A null parent with attachToParent true throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSearchResultBinding bind(View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.search_top;
            // topLayout and infoLayout are kept as plain View, so any view type under those ids
            // passes.
            View topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.search_info;
            View infoLayout = rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.eh;
            ConstraintLayout actionLayout = rootView.findViewById(id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.ss;
            // The view under ss is assigned as a RefreshCallback; a view of another type throws
            // ClassCastException at this assignment rather than reaching the null check.
            RefreshCallback refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new FragmentSearchResultBinding((LinearLayout) rootView, topLayout, infoLayout,
                    actionLayout, refreshLayout, recyclerView);
        }
        // Reached only through a break; the thrown message ends with the resource name of the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
