/*
 * Links the result fragment to its views. The constructor fills mPlayAllView, mSmartView and
 * mRvList and installs debounced click listeners that call clickView. unbind nulls those fields
 * and listeners, so the views stop calling the fragment and the fragment drops its view
 * references. The binding must exist before the fragment touches those three fields, and unbind
 * can succeed only once.
 */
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
 * clicks to clickView. unbind reverses all of it.
 */
public class YtSearchResultFragment_ViewBinding implements Unbinder {
    public YtSearchResultFragment target;
    public View playAllView;
    public View moreView;

    public YtSearchResultFragment_ViewBinding(final YtSearchResultFragment fragment, View source) {
        this.target = fragment;
        this.playAllView = ViewFinder.findRequiredView(source, R.id.eh, "field 'mPlayAllView' and method 'clickView'");
        // The fragment field is resolved from the play-all view that was already found, not from
        // source, and is typed as ConstraintLayout.
        fragment.mPlayAllView = ViewFinder.findRequiredViewAsType(this.playAllView, R.id.eh, "field 'mPlayAllView'", ConstraintLayout.class);
        this.playAllView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickView(v);
            }
        });
        // These two fields use the optional lookup, unlike the two clickable views, which use the
        // required one.
        fragment.mSmartView = ViewFinder.findOptionalViewAsType(source, R.id.ss, "field 'mSmartView'", SmartRefreshLayout.class);
        fragment.mRvList = ViewFinder.findOptionalViewAsType(source, R.id.rl, "field 'mRvList'", RecyclerView.class);
        // The more view is only a click target and gets no fragment field.
        this.moreView = ViewFinder.findRequiredView(source, R.id.l8, "method 'clickView'");
        this.moreView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        YtSearchResultFragment fragment = this.target;
        // The fragment's fields are cleared before the listeners. A null target means unbind
        // already ran, and that case throws below.
        if (fragment != null) {
            this.target = null;
            fragment.mPlayAllView = null;
            fragment.mSmartView = null;
            fragment.mRvList = null;
            this.playAllView.setOnClickListener(null);
            this.playAllView = null;
            this.moreView.setOnClickListener(null);
            this.moreView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
