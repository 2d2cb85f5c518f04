/*
 * Binds GoodPopup's fields to its layout and sends taps on the cancel and save texts to clickView.
 * unbind clears the fields and detaches both listeners, and it throws if it is called again.
 */
package com.ss.four.ui.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.DebouncedClickListener;
import com.music.four.ViewFinder;
import com.ss.four.ui.custom.StarView;

public class GoodPopup_ViewBinding implements Unbinder {
  public GoodPopup target;

  public View cancelView;

  public View saveView;

  public GoodPopup_ViewBinding(final GoodPopup target, View source) {
    this.target = target;

    View view;
    // Cancel and save are each looked up once and then cast, since each is both a field and a
    // click target.
    view = ViewFinder.findRequiredView(source, R.id.vn, "field 'mTvCancel' and method 'clickView'");
    target.mTvCancel = ViewFinder.castView(view, R.id.vn, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.wm, "field 'mTvSave' and method 'clickView'");
    target.mTvSave = ViewFinder.castView(view, R.id.wm, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // These three views are only fields and get no listener.
    target.mTvTitle = ViewFinder.findRequiredViewAsType(source, R.id.wu, "field 'mTvTitle'", TextView.class);
    target.mTMsgView = ViewFinder.findRequiredViewAsType(source, R.id.n0, "field 'mTMsgView'", LinearLayout.class);
    target.mStarView = ViewFinder.findRequiredViewAsType(source, R.id.xl, "field 'mStarView'", StarView.class);
  }

  @Override
  public void unbind() {
    GoodPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvSave = null;
    target.mTvTitle = null;
    target.mTMsgView = null;
    target.mStarView = null;

    // Listeners are removed before the view references are dropped.
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
