/*
 * Binds the search screen's views: inflate builds activity_search and hands its root to bind. bind
 * looks up thirteen required children in a fixed order and returns a binding of all of them, or
 * throws for the first one absent. The root must be a LinearLayout, and the binding only stores
 * references, so every field points into that one inflated tree.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.ss.four.ads.BannerView;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * Views of the search screen (layout activity_search): the search bar, the result tabs and pages,
 * the suggestions list and the two banners.
 */
public final class ActivitySearchBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View statusBarView;

    public final TextView backButton;

    public final EditText searchEdit;

    public final TextView clearButton;

    public final TextView searchButton;

    public final BannerView topBanner;

    public final LinearLayout resultLayout;

    public final SlidingTabLayout tabLayout;

    public final ViewPager viewPager;

    /**
     * Typed as RefreshCallback, so the view bound to R.id.ss must be one; otherwise bind throws
     * ClassCastException instead of reporting a missing view.
     */
    public final RefreshCallback refreshLayout;

    public final RecyclerView musicList;

    /**
     * Read from R.id.search_suggestions, not from an id named after history.
     */
    public final RecyclerView historyList;

    public final BannerView bottomBanner;

    /**
     * Several parameters share a type (three TextViews, two LinearLayouts, two RecyclerViews, two
     * BannerViews). Swapping two of them in the call inside bind still compiles but wires the
     * wrong view to a field, so keep the order the same in both places.
     */
    public ActivitySearchBinding(LinearLayout rootView, View statusBarView, TextView backButton,
            EditText searchEdit, TextView clearButton, TextView searchButton, BannerView topBanner,
            LinearLayout resultLayout, SlidingTabLayout tabLayout, ViewPager viewPager,
            RefreshCallback refreshLayout, RecyclerView musicList, RecyclerView historyList,
            BannerView bottomBanner) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.backButton = backButton;
        this.searchEdit = searchEdit;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.topBanner = topBanner;
        this.resultLayout = resultLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.refreshLayout = refreshLayout;
        this.musicList = musicList;
        this.historyList = historyList;
        this.bottomBanner = bottomBanner;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root's layout attributes are ignored and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching; a non-null parent still shapes the root's
        // layout params, and attaching happens below only when asked.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySearchBinding bind(View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            // findViewById also matches views that are hidden or gone, so only an id absent from
            // the tree ends the search here.
            id = R.id.search_status_bar;
            View statusBarView = rootView.findViewById(id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.search_back;
            TextView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.search_edit;
            EditText searchEdit = rootView.findViewById(id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.search_clear;
            TextView clearButton = rootView.findViewById(id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.search_go;
            TextView searchButton = rootView.findViewById(id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.search_top_banner;
            BannerView topBanner = rootView.findViewById(id);
            if (topBanner == null) {
                break missingId;
            }

            id = R.id.search_result;
            LinearLayout resultLayout = rootView.findViewById(id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.search_tabs;
            SlidingTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.search_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.ss;
            RefreshCallback refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.search_music_list;
            RecyclerView musicList = rootView.findViewById(id);
            if (musicList == null) {
                break missingId;
            }

            id = R.id.search_suggestions;
            RecyclerView historyList = rootView.findViewById(id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.search_bottom_banner;
            BannerView bottomBanner = rootView.findViewById(id);
            if (bottomBanner == null) {
                break missingId;
            }

            // The cast needs the inflated root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new ActivitySearchBinding((LinearLayout) rootView, statusBarView, backButton,
                    searchEdit, clearButton, searchButton, topBanner, resultLayout, tabLayout,
                    viewPager, refreshLayout, musicList, historyList, bottomBanner);
        }
        // getResourceName gives the failed id in package:type/name form, for example ending in
        // id/search_pager when the pager lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
