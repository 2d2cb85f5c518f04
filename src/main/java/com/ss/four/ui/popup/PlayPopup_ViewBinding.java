/*
 * Binds the ad view field and routes both buttons to PlayPopup.clickView through
 * DebouncedClickListener wrappers. It keeps each button so that unbind can undo the wiring.
 */
package com.ss.four.ui.popup;

import android.view.View;

import butterknife.Unbinder;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.DebouncedClickListener;
import com.music.four.ViewFinder;
import com.ss.four.ads.NativeView;

public class PlayPopup_ViewBinding implements Unbinder {
  public PlayPopup target;

  public View viewCancel;

  public View viewConfirm;

  public PlayPopup_ViewBinding(final PlayPopup target, View source) {
    this.target = target;

    View view;
    target.nativeView = ViewFinder.findRequiredViewAsType(source, R.id.pm, "field 'nativeView'", NativeView.class);
    // Both buttons share the same clickView, which tells them apart by view id.
    view = ViewFinder.findRequiredView(source, R.id.wi, "method 'clickView'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.vf, "method 'clickView'");
    viewCancel = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayPopup target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nativeView = null;

    // Removing the listeners drops their captured reference to the popup, along with the stored
    // button views.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
