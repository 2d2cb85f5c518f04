/*
 * Holds the downloads-list layout's three views. inflate creates the layout, and bind finds the
 * list, play-all and manager views by id, throwing on the first missing one before any binding
 * exists.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * Views of one downloads tab (MusicListFragment): play all, the manager button and the songs.
 */
public final class FragmentMusicListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView playAll;

  @NonNull
  public final TextView openManagerButton;

  /**
   * Stores the views as given; null checks happen only in bind.
   */
  public FragmentMusicListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView playAll,
      @NonNull TextView openManagerButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.playAll = playAll;
    this.openManagerButton = openManagerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when asked, is done by addView, so
    // bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block reports the first missing view by its resource name.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.play_all;
      TextView playAll = rootView.findViewById(id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.open_manager_button;
      TextView openManagerButton = rootView.findViewById(id);
      if (openManagerButton == null) {
        break missingId;
      }

      // The root must be the LinearLayout the layout declares; any other root makes this cast
      // throw ClassCastException.
      return new FragmentMusicListBinding((LinearLayout) rootView, recyclerView, playAll, openManagerButton);
    }
    // Reached only by a break, with id still naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
