/*
 * Binds a screen layout's views to typed fields. inflate loads the layout and attaches it to the
 * parent only if asked, then bind looks up five required child views by id in a fixed order. The
 * first missing view stops the lookup and raises a NullPointerException naming its resource.
 * Otherwise the root, list, refresh layout and top bar are kept.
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

public final class HomeBinding2 implements ViewBinding {

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final BaseTopBar topBar;

    public HomeBinding2(ConstraintLayout rootView, BannerView banner,
            PlayerView player, RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout, BaseTopBar topBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HomeBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; the root is added separately, and only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeBinding2 bind(View rootView) {
        // id holds the id of the lookup in progress, so breaking out of the block reports exactly
        // the view that was missing.
        int id;
        missingId: {
            id = R.id.cu;
            BannerView banner = rootView.findViewById(R.id.cu);
            if (banner == null) {
                break missingId;
            }

            id = R.id.p8;
            PlayerView player = rootView.findViewById(R.id.p8);
            if (player == null) {
                break missingId;
            }

            id = R.id.rl;
            RecyclerView recyclerView = rootView.findViewById(R.id.rl);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.ss;
            SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.ss);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.v4;
            BaseTopBar topBar = rootView.findViewById(R.id.v4);
            if (topBar == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout for this cast to succeed.
            return new HomeBinding2((ConstraintLayout) rootView, banner, player, recyclerView,
                    refreshLayout, topBar);
        }
        // Turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
