/*
 * Gives typed access to the views of the song list screen. inflate builds the tree from
 * R.layout.activity_songlist and passes its root to bind. bind looks up each required child by id
 * and throws on the first one it cannot find, so a binding that is returned never holds a null
 * field. Callers use getRoot as the content view and use the fields to reach the top bar, the
 * list, the add and delete buttons and the selection widgets.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.ui.custom.BaseTopBar;

/**
 * Views of the song list picker and manager (SonglistActivity).
 */
public final class SonglistBinding implements ViewBinding {
  /**
   * The layout's root. bind gets it by casting the view it was given, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseTopBar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView selectCountText;

  public SonglistBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTopBar titleBar,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView addButton,
      @NonNull LinearLayout deleteButton,
      @NonNull ImageView selectIcon,
      @NonNull TextView selectCountText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.addButton = addButton;
    this.deleteButton = deleteButton;
    this.selectIcon = selectIcon;
    this.selectCountText = selectCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SonglistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the new view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view itself below. The parent still
    // supplies layout params, but the root returned is the inflated view, not the parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_songlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SonglistBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure path after the block can name the
    // view that was missing.
    int id;
    // Breaking out of this block reports the first missing view by its resource name.
    missingId: {
      id = R.id.v4;
      BaseTopBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.add_button;
      TextView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      LinearLayout deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.select_count_text;
      TextView selectCountText = rootView.findViewById(id);
      if (selectCountText == null) {
        break missingId;
      }

      // All six lookups succeeded. The root itself must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new SonglistBinding((LinearLayout) rootView, titleBar, recyclerView, addButton, deleteButton, selectIcon, selectCountText);
    }
    // Reached only through a break, so id is the first lookup that returned null. For example, if
    // add_button is absent, the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
