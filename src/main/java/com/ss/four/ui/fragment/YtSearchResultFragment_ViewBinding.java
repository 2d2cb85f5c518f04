package com.ss.four.ui.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.musicboxjp.free.music.download.music.player.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.music.four.ViewFinder;
import com.music.four.DebouncedClickListener;

/**
 * Injects mPlayAllView, mSmartView and mRvList into the fragment and routes play-all and more
 * clicks to cliclView. unbind reverses all of it.
 */
public class YtSearchResultFragment_ViewBinding implements Unbinder {
    public YtSearchResultFragment target;
    public View playAllView;
    public View moreView;

    public YtSearchResultFragment_ViewBinding(final YtSearchResultFragment ytSearchResultFragment, View view) {
        this.target = ytSearchResultFragment;
        // The play-all view is both a field and a click target, so one lookup serves both. The
        // second call checks that it is a ConstraintLayout.
        View findRequiredView = ViewFinder.findRequiredView(view, R.id.eh, "field 'mPlayAllView' and method 'cliclView'");
        ytSearchResultFragment.mPlayAllView = ViewFinder.findRequiredViewAsType(findRequiredView, R.id.eh, "field 'mPlayAllView'", ConstraintLayout.class);
        this.playAllView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View view2) {
                ytSearchResultFragment.cliclView(view2);
            }
        });
        // Unlike the two click targets, these fields use the optional lookup variant.
        ytSearchResultFragment.mSmartView = ViewFinder.findOptionalViewAsType(view, R.id.ss, "field 'mSmartView'", SmartRefreshLayout.class);
        ytSearchResultFragment.mRvList = ViewFinder.findOptionalViewAsType(view, R.id.rl, "field 'mRvList'", RecyclerView.class);
        View findRequiredView2 = ViewFinder.findRequiredView(view, R.id.l8, "method 'cliclView'");
        this.moreView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View view2) {
                ytSearchResultFragment.cliclView(view2);
            }
        });
    }

    @Override
    public void unbind() {
        YtSearchResultFragment ytSearchResultFragment = this.target;
        // Clearing target first marks the binding as used, so a later unbind throws. The
        // fragment's view fields are nulled so the fragment keeps no views after unbinding.
        if (ytSearchResultFragment != null) {
            this.target = null;
            ytSearchResultFragment.mPlayAllView = null;
            ytSearchResultFragment.mSmartView = null;
            ytSearchResultFragment.mRvList = null;
            this.playAllView.setOnClickListener(null);
            this.playAllView = null;
            this.moreView.setOnClickListener(null);
            this.moreView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
