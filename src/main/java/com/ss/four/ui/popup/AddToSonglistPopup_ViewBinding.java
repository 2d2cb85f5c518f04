/*
 * Connects AddToSonglistPopup's annotated fields and its click handler to views inside a given
 * source view, and later undoes that. Both clickable views route clicks through
 * DebouncedClickListener into clickView, which switches on the view id. unbind can run only once;
 * a second call throws IllegalStateException.
 */
package com.ss.four.ui.popup;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.DebouncedClickListener;
import com.music.four.ViewFinder;

public class AddToSonglistPopup_ViewBinding implements Unbinder {
  public AddToSonglistPopup target;

  public View collView;

  public View newListView;

  public AddToSonglistPopup_ViewBinding(AddToSonglistPopup target, View source) {
    this.target = target;

    View view;
    // One view is both the mColl field and a click target; the description names both for the
    // lookup's error message.
    view = ViewFinder.findRequiredView(source, R.id.e4, "field 'mColl' and method 'clickView'");
    target.mColl = ViewFinder.findRequiredViewAsType(view, R.id.e4, "field 'mColl'", ConstraintLayout.class);
    collView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void handleClick(View v) {
        target.clickView(v);
      }
    });
    target.mResList = ViewFinder.findOptionalViewAsType(source, R.id.rq, "field 'mResList'", RecyclerView.class);
    view = ViewFinder.findRequiredView(source, R.id.el, "method 'clickView'");
    newListView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void handleClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddToSonglistPopup target = this.target;
    // The target is cleared first, so this check makes any repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColl = null;
    target.mResList = null;

    // Listeners are removed so the views no longer hold callbacks pointing back at the target.
    collView.setOnClickListener(null);
    collView = null;
    newListView.setOnClickListener(null);
    newListView = null;
  }
}
