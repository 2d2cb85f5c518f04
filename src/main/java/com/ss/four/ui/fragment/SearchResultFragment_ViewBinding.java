/*
 * Constructing it with the fragment and its root view finds both views and installs debounced
 * listeners that forward to the fragment. After that, unbind may succeed only once.
 */
package com.ss.four.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.ViewFinder;
import com.music.four.DebouncedClickListener;

/**
 * Connects the play-all and more views of a SearchResultFragment to its clickView handler, and
 * unhooks them again in unbind.
 */
public class SearchResultFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind uses it as the marker that the bindings are still live.
     */
    public SearchResultFragment target;
    public View playAllView;
    public View moreView;

    public SearchResultFragment_ViewBinding(final SearchResultFragment fragment, View source) {
        this.target = fragment;
        this.playAllView = ViewFinder.findRequiredView(source, R.id.eh, "method 'clickView'");
        this.playAllView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickView(v);
            }
        });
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
        if (this.target != null) {
            this.target = null;
            // Listeners are removed before the references are dropped, so the views stop calling
            // into the fragment.
            this.playAllView.setOnClickListener(null);
            this.playAllView = null;
            this.moreView.setOnClickListener(null);
            this.moreView = null;
            return;
        }
        // A second unbind reaches here because the first one nulled target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
