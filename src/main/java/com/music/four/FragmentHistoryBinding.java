/*
 * Looks up the search-history layout's views once and holds them as final fields. inflate builds
 * the layout and hands its root to bind, which finds each view by id in a fixed order and throws
 * on the first one absent; the constructor only stores what bind found.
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
 * Views of the search tab (layout fragment_history): the search bar, the history tags with their
 * title and close button, and the hot keywords list.
 */
public final class FragmentHistoryBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView searchButton;

    public final TextView historyTitle;

    public final TextView closeButton;

    public final FlowLayout tagLayout;

    public final RecyclerView recyclerView;

    public FragmentHistoryBinding(LinearLayout rootView, TextView searchButton,
            TextView historyTitle, TextView closeButton, FlowLayout tagLayout,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.searchButton = searchButton;
        this.historyTitle = historyTitle;
        this.closeButton = closeButton;
        this.tagLayout = tagLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent without attaching lets the inflater give the root layout params from
        // parent. If attachToParent is true while parent is null, the call fails at addView.
        View root = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHistoryBinding bind(View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Every failed lookup jumps past the constructor, so a binding is only built when all five
        // views exist.
        missingId: {
            id = R.id.history_search;
            TextView searchButton = rootView.findViewById(id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.history_title;
            TextView historyTitle = rootView.findViewById(id);
            if (historyTitle == null) {
                break missingId;
            }

            id = R.id.history_close;
            TextView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.history_tags;
            FlowLayout tagLayout = rootView.findViewById(id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.rl;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root throws
            // ClassCastException here.
            return new FragmentHistoryBinding((LinearLayout) rootView, searchButton, historyTitle,
                    closeButton, tagLayout, recyclerView);
        }
        // getResourceName turns the id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
