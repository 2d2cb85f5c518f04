/*
 * Binds the popup's list and count views from the inflated layout into its public fields, and
 * clears them again on unbind.
 */
package com.ss.four.ui.popup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.ViewFinder;

public class MusicListPopup_ViewBinding implements Unbinder {
  public MusicListPopup target;

  public MusicListPopup_ViewBinding(MusicListPopup target, View source) {
    this.target = target;

    target.mRvList = ViewFinder.findRequiredViewAsType(source, R.id.rl, "field 'mRvList'", RecyclerView.class);
    target.mTvNum = ViewFinder.findRequiredViewAsType(source, R.id.wg, "field 'mTvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicListPopup target = this.target;
    // Only one unbind is allowed. target is set to null on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mTvNum = null;
  }
}
