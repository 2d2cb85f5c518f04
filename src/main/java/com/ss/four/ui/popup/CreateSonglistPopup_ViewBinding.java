/*
 * Connects CreateSonglistPopup's name field, OK text view and cancel view to views in a given
 * source view. Both clickable views pass debounced clicks to clickView, which dispatches by id.
 * unbind nulls the fields, removes the listeners and throws IllegalStateException if called again.
 */
package com.ss.four.ui.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.DebouncedClickListener;
import com.music.four.ViewFinder;

public class CreateSonglistPopup_ViewBinding implements Unbinder {
  public CreateSonglistPopup target;

  public View okView;

  public View cancelView;

  public CreateSonglistPopup_ViewBinding(CreateSonglistPopup target, View source) {
    this.target = target;

    View view;
    target.mEtName = ViewFinder.findOptionalViewAsType(source, R.id.gx, "field 'mEtName'", EditText.class);
    // The OK view is both the mTvOk field and a click target, so it is looked up once and reused.
    view = ViewFinder.findRequiredView(source, R.id.wh, "field 'mTvOk' and method 'clickView'");
    target.mTvOk = ViewFinder.findRequiredViewAsType(view, R.id.wh, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void handleClick(View v) {
        target.clickView(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.vn, "method 'clickView'");
    cancelView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void handleClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateSonglistPopup target = this.target;
    // The target is cleared right after this check, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvOk = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
