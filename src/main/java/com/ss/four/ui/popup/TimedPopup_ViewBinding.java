/*
 * Binds the minutes field and the OK text into TimedPopup, and routes clicks on OK and cancel to
 * clickView through debounced listeners. unbind reverses both.
 */
package com.ss.four.ui.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.DebouncedClickListener;
import com.music.four.ViewFinder;

public class TimedPopup_ViewBinding implements Unbinder {
  public TimedPopup target;

  public View viewOk;

  public View viewCancel;

  public TimedPopup_ViewBinding(final TimedPopup target, View source) {
    this.target = target;

    View view;
    target.mEtMinutes = ViewFinder.findRequiredViewAsType(source, R.id.gx, "field 'mEtMinutes'", EditText.class);
    // The OK view is both the mTvOk field and a click target. It is looked up once, then cast to
    // TextView for the field.
    view = ViewFinder.findRequiredView(source, R.id.wh, "field 'mTvOk' and method 'clickView'");
    target.mTvOk = ViewFinder.castView(view, R.id.wh, "field 'mTvOk'", TextView.class);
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
  }

  @Override
  public void unbind() {
    TimedPopup target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMinutes = null;
    target.mTvOk = null;

    // Removing the listeners drops their captured reference to the popup.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
