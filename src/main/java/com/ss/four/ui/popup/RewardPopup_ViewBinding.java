/*
 * Binds the message text and wires the three buttons wh, vn and ky to RewardPopup.clickView
 * through debounced listeners. Each button is stored so that unbind can detach it.
 */
package com.ss.four.ui.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.DebouncedClickListener;
import com.music.four.ViewFinder;

public class RewardPopup_ViewBinding implements Unbinder {
  public RewardPopup target;

  public View viewCancel;

  public View viewOk;

  public View viewClose;

  public RewardPopup_ViewBinding(final RewardPopup target, View source) {
    this.target = target;

    View view;
    target.mTvMessage = ViewFinder.findRequiredViewAsType(source, R.id.w8, "field 'mTvMessage'", TextView.class);
    // Each button is stored in its own field before its listener is attached, because unbind needs
    // those references to clear the listeners.
    view = ViewFinder.findRequiredView(source, R.id.wh, "method 'clickView'");
    viewOk = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.vn, "method 'clickView'");
    viewCancel = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ky, "method 'clickView'");
    viewClose = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RewardPopup target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;

    // Detaching the listeners drops their captured reference to the popup. Nulling the fields then
    // releases the button views themselves.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
