/*
 * Connects EditPopup to its inflated layout. The constructor looks up each required view, fills
 * the popup's view fields and gives the four tappable rows listeners that forward to clickView.
 * References to those rows are kept so that unbind can detach the listeners and null every field.
 * unbind may run only once.
 */
package com.ss.four.ui.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.DebouncedClickListener;
import com.music.four.ViewFinder;

public class EditPopup_ViewBinding implements Unbinder {
  /**
   * Popup being bound; set to null by unbind, which is how a second unbind is detected.
   */
  public EditPopup target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the next three fields.
   */
  public View deleteGroupView;

  public View addSonglistGroupView;

  public View downloadGroupView;

  public View collectView;

  public EditPopup_ViewBinding(final EditPopup target, View source) {
    this.target = target;

    View view;
    target.mSingerName = ViewFinder.findRequiredViewAsType(source, R.id.wo, "field 'mSingerName'", TextView.class);
    // The delete row is both a field and a click target, so it is looked up once as a plain View
    // and then cast to LinearLayout for the field.
    view = ViewFinder.findRequiredView(source, R.id.mu, "field 'mDeleteGroup' and method 'clickView'");
    target.mDeleteGroup = ViewFinder.castView(view, R.id.mu, "field 'mDeleteGroup'", LinearLayout.class);
    deleteGroupView = view;
    // Each tap is passed to clickView, which chooses the action by the view's id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mTVDelete = ViewFinder.findRequiredViewAsType(source, R.id.vs, "field 'mTVDelete'", TextView.class);
    target.mName = ViewFinder.findRequiredViewAsType(source, R.id.wb, "field 'mName'", TextView.class);
    target.mIvIcon = ViewFinder.findRequiredViewAsType(source, R.id.lb, "field 'mIvIcon'", ImageView.class);
    target.mTvColl = ViewFinder.findRequiredViewAsType(source, R.id.vp, "field 'mTvColl'", TextView.class);
    target.mIvColl = ViewFinder.findRequiredViewAsType(source, R.id.kz, "field 'mIvColl'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.mr, "field 'mAddSonglistGroup' and method 'clickView'");
    target.mAddSonglistGroup = ViewFinder.castView(view, R.id.mr, "field 'mAddSonglistGroup'", LinearLayout.class);
    addSonglistGroupView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.mv, "field 'mDownloadGroup' and method 'clickView'");
    target.mDownloadGroup = ViewFinder.castView(view, R.id.mv, "field 'mDownloadGroup'", LinearLayout.class);
    downloadGroupView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The collect row has no field; it is only a click target.
    view = ViewFinder.findRequiredView(source, R.id.mq, "method 'clickView'");
    collectView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPopup target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSingerName = null;
    target.mDeleteGroup = null;
    target.mTVDelete = null;
    target.mName = null;
    target.mIvIcon = null;
    target.mTvColl = null;
    target.mIvColl = null;
    target.mAddSonglistGroup = null;
    target.mDownloadGroup = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // at the popup.
    deleteGroupView.setOnClickListener(null);
    deleteGroupView = null;
    addSonglistGroupView.setOnClickListener(null);
    addSonglistGroupView = null;
    downloadGroupView.setOnClickListener(null);
    downloadGroupView = null;
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
