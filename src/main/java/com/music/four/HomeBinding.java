/*
 * View binding for a home layout. It inflates the layout, looks up five required child views by id
 * and fails with the resource name of the first one missing. Only the root ConstraintLayout, the
 * RecyclerView and the SmartRefreshLayout are kept on the binding.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.musicboxjp.free.music.download.music.player.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ss.four.ads.BannerView;
import com.ss.four.ui.custom.BaseTopBar;
import com.ss.four.ui.custom.PlayerView;

public final class HomeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView rlViews;

    public final SmartRefreshLayout refreshLayout;

    /**
     * The banner, player and top bar views are accepted but not stored; bind passes them only once
     * all five lookups have succeeded.
     */
    public HomeBinding(ConstraintLayout rootView, BannerView bannerView, PlayerView playerView,
                       RecyclerView rlViews, SmartRefreshLayout refreshLayout, BaseTopBar baseTopBar){

        this.rootView = rootView;
        this.rlViews = rlViews;
        this.refreshLayout = refreshLayout;

    }

    /**
     * Inflates without a parent, so the root gets no parent layout params and is not attached.
     */
    public static  HomeBinding inflate(LayoutInflater inflater){
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and then adds the root manually when asked; with
     * attachToParent true, a null parent gives a NullPointerException at addView.
     */
    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
        View root = inflater.inflate(R.layout.a8, parent, false);
        if (attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * missingId is set just before each lookup, so when the nesting exits early it holds the id
     * that failed. For example, if R.id.p8 is absent, the exception names R.id.p8's resource name,
     * and no later ids are looked up.
     */
    public static HomeBinding bind(View view){
        int missingId;

        missingId = R.id.cu;
        BannerView bannerView = view.findViewById(R.id.cu);
        if (bannerView != null){
            missingId = R.id.p8;
            PlayerView playerView = view.findViewById(R.id.p8);
            if (playerView != null){
                missingId = R.id.rl;
                RecyclerView rlViews = view.findViewById(R.id.rl);

                if (rlViews != null){
                    missingId = R.id.ss;
                    SmartRefreshLayout refreshLayout = view.findViewById(R.id.ss);
                    if (refreshLayout != null){
                        missingId = R.id.v4;
                        BaseTopBar baseTopBar = view.findViewById(R.id.v4);

                        if (baseTopBar != null){
                            // The root view is cast to ConstraintLayout, so a layout whose root is
                            // another type gives a ClassCastException here.
                            return new HomeBinding((ConstraintLayout) view, bannerView, playerView, rlViews, refreshLayout, baseTopBar);

                        }

                    }

                }

            }


        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
