package com.ss.four.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.ViewFinder;
import com.music.four.DebouncedClickListener;

/**
 * Connects the play-all and more views of a SearchResultFragment to its cliclView handler, and
 * unhooks them again in unbind.
 */
public class SearchResultFragment_ViewBinding implements Unbinder {
    public SearchResultFragment target;
    public View playAllView;
    public View moreView;

    public SearchResultFragment_ViewBinding(final SearchResultFragment searchResultFragment, View view) {
        this.target = searchResultFragment;
        // Both ids go to the same handler, which tells them apart by view id. The description
        // string is only used to build the error when the view is absent.
        View findRequiredView = ViewFinder.findRequiredView(view, R.id.eh, "method 'cliclView'");
        this.playAllView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View view2) {
                searchResultFragment.cliclView(view2);
            }
        });
        View findRequiredView2 = ViewFinder.findRequiredView(view, R.id.l8, "method 'cliclView'");
        this.moreView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View view2) {
                searchResultFragment.cliclView(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks this binding as already unbound, so a second call throws instead of
        // touching cleared views.
        if (this.target != null) {
            this.target = null;
            this.playAllView.setOnClickListener(null);
            this.playAllView = null;
            this.moreView.setOnClickListener(null);
            this.moreView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
