/*
 * View binding for the singer page. inflate inflates activity_singer_details, adding it to a
 * parent if asked, and passes the root to bind. bind looks up each required view by id and returns
 * a binding holding all of them. It fails on the first missing view with a NullPointerException
 * naming that view's resource, so the layout and this class have to change together. getRoot
 * returns the CoordinatorLayout the screen uses as its content.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.ss.four.ads.BannerView;
import com.ss.four.ui.custom.BaseTopBar;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * Views of the singer page (layout activity_singer_details): the collapsing header, the rows, the
 * fading title bar and the banner ct.
 */
public final class ActivityBinding implements ViewBinding {
    /**
     * The layout root must be a CoordinatorLayout, because bind casts whatever view it is given to
     * that type.
     */
    public final CoordinatorLayout rootView;

    /**
     * Found by R.id.singer_appbar; a missing one is the first failure bind can report.
     */
    public final AppBarLayout appBarLayout;

    public final ConstraintLayout headerLayout;

    public final ImageView blurBackground;

    public final ImageView singerAvatar;

    public final TextView singerName;

    /**
     * Found by R.id.rl, the same id ActivityRecommedBinding uses for its grid.
     */
    public final RecyclerView recyclerView;

    public final View toolbarBackground;

    public final View statusBarSpace;

    /**
     * Found by R.id.v4, the id ActivityRecommedBinding uses for its toolbar.
     */
    public final BaseTopBar titleBar;

    public final BannerView bannerView;

    public ActivityBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
            ConstraintLayout headerLayout, ImageView blurBackground, ImageView singerAvatar,
            TextView singerName, RecyclerView recyclerView, View toolbarBackground,
            View statusBarSpace, BaseTopBar titleBar, BannerView bannerView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.headerLayout = headerLayout;
        this.blurBackground = blurBackground;
        this.singerAvatar = singerAvatar;
        this.singerName = singerName;
        this.recyclerView = recyclerView;
        this.toolbarBackground = toolbarBackground;
        this.statusBarSpace = statusBarSpace;
        this.titleBar = titleBar;
        this.bannerView = bannerView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated unattached, so its layout params are not resolved
        // against any parent.
        return inflate(inflater, null, false);
    }

    public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToParent false, then added by hand. This way bind gets the
        // layout's own root, not the parent that LayoutInflater returns when it attaches.
        View root = inflater.inflate(R.layout.activity_singer_details, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBinding bind(View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // A labelled block: any break skips the return and falls to the error path, with id still
        // holding the lookup that failed.
        missingId: {
            // The lookups run in a fixed order. If both singer_avatar and rl are missing, only
            // singer_avatar is reported.
            id = R.id.singer_appbar;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.singer_header;
            ConstraintLayout headerLayout = rootView.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.singer_blur;
            ImageView blurBackground = rootView.findViewById(id);
            if (blurBackground == null) {
                break missingId;
            }

            id = R.id.singer_avatar;
            ImageView singerAvatar = rootView.findViewById(id);
            if (singerAvatar == null) {
                break missingId;
            }

            id = R.id.singer_name;
            TextView singerName = rootView.findViewById(id);
            if (singerName == null) {
                break missingId;
            }

            id = R.id.rl;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.singer_toolbar_bg;
            View toolbarBackground = rootView.findViewById(id);
            if (toolbarBackground == null) {
                break missingId;
            }

            id = R.id.singer_status_bar;
            View statusBarSpace = rootView.findViewById(id);
            if (statusBarSpace == null) {
                break missingId;
            }

            id = R.id.v4;
            BaseTopBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The banner is required like every other view: a layout without ct cannot be bound at
            // all.
            id = R.id.ct;
            BannerView bannerView = rootView.findViewById(id);
            if (bannerView == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded, so a missing view is
            // reported before a wrong root type.
            return new ActivityBinding((CoordinatorLayout) rootView, appBarLayout, headerLayout,
                    blurBackground, singerAvatar, singerName, recyclerView, toolbarBackground,
                    statusBarSpace, titleBar, bannerView);
        }
        // getResourceName gives the package:type/entry form of the id, which the message then
        // carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
