/*
 * Binds the local-music layout's eleven views. inflate creates the layout and hands its root to
 * bind, which finds each view by id in declaration order and builds the binding only if none is
 * missing. The fields are final and set once by the constructor, so every new inflation of the
 * layout needs a new binding.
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

import com.flyco.tablayout.CommonTabLayout;
import com.musicboxjp.free.music.download.music.player.R;

/**
 * Views of the local tab (SongListFragment): the entry buttons (device music, downloads, recent,
 * favourites, search), the created/collected tabs with their count, and the list.
 */
public final class FragmentSongListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final TextView musicButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView songlistDetailsButton;

  @NonNull
  public final TextView favoritesButton;

  /**
   * The tab strip is a CommonTabLayout from com.flyco.tablayout, so the view under tab_layout must
   * be of that type.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final TextView songlistButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the views in the order bind finds them. Bind's call at the end must keep that order:
   * nine of the arguments are TextViews, so a swap would still compile.
   */
  public FragmentSongListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchButton,
      @NonNull TextView musicButton,
      @NonNull TextView saveButton,
      @NonNull TextView songlistDetailsButton,
      @NonNull TextView favoritesButton,
      @NonNull CommonTabLayout tabLayout,
      @NonNull TextView typeText,
      @NonNull TextView countText,
      @NonNull TextView createButton,
      @NonNull TextView songlistButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.musicButton = musicButton;
    this.saveButton = saveButton;
    this.songlistDetailsButton = songlistDetailsButton;
    this.favoritesButton = favoritesButton;
    this.tabLayout = tabLayout;
    this.typeText = typeText;
    this.countText = countText;
    this.createButton = createButton;
    this.songlistButton = songlistButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent's layout params to the root.
    // addView then attaches it when asked, and a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.fragment_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block reports the first missing view by its resource name.
    missingId: {
      // The first failed lookup leaves id at its own value, so only that view is reported, even if
      // later ones are missing too.
      id = R.id.search_button;
      TextView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.music_button;
      TextView musicButton = rootView.findViewById(id);
      if (musicButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.songlist_details_button;
      TextView songlistDetailsButton = rootView.findViewById(id);
      if (songlistDetailsButton == null) {
        break missingId;
      }

      id = R.id.favorites_button;
      TextView favoritesButton = rootView.findViewById(id);
      if (favoritesButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // A view of another type under tab_layout throws ClassCastException at this assignment
      // instead of taking the missing-view path.
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.create_button;
      TextView createButton = rootView.findViewById(id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.songlist_button;
      TextView songlistButton = rootView.findViewById(id);
      if (songlistButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws if the layout's root is of another type.
      return new FragmentSongListBinding((LinearLayout) rootView, searchButton, musicButton, saveButton, songlistDetailsButton, favoritesButton, tabLayout, typeText, countText, createButton, songlistButton, recyclerView);
    }
    // Reached only by a break; the NullPointerException message carries the missing view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
