/*
 * View binding for UpdatePopup. The constructor looks up the message and OK views in source and
 * stores them in the target's fields. Clicks on OK go through a DebouncedClickListener into
 * clickView. unbind clears those fields and the listener, and it may run only once.
 */
package com.ss.four.ui.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.DebouncedClickListener;
import com.music.four.ViewFinder;

/**
 * Binds UpdatePopup's message and OK views. Only OK gets a click listener, debounced into
 * clickView.
 */
public class UpdatePopup_ViewBinding implements Unbinder {
  public UpdatePopup target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields are cleared.
   */
  public View viewOk;

  public UpdatePopup_ViewBinding(final UpdatePopup target, View source) {
    this.target = target;

    View view;
    target.mTvMessage = ViewFinder.findRequiredViewAsType(source, R.id.w8, "field 'mTvMessage'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.wh, "field 'mTvOk' and method 'clickView'");
    target.mTvOk = ViewFinder.castView(view, R.id.wh, "field 'mTvOk'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePopup target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;
    target.mTvOk = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
