/*
 * Binds the song list details screen: inflate builds activity_songlist_details and bind looks up
 * forty-one required views under its FrameLayout root. bind returns a binding holding them all, or
 * throws for the first one absent. It requires every view of all four header groups (local,
 * online, singer, album), so removing any one of them from the layout makes bind throw. Fields are
 * final and set only by the constructor, which bind calls only after every lookup has succeeded.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.ads.BannerView;
import com.ss.four.ui.custom.BaseTopBar;

/**
 * Views of the song list details screen (SonglistDetailsActivity): the title bar over a collapsing
 * header (one header per list kind, all hidden until the screen shows one), the tools row, the
 * refreshable song list with its empty text, and the two banners.
 */
public final class ActivitySonglistDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot typed as FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Read from R.id.v4; the view there must be a BaseTopBar, or bind throws ClassCastException.
   */
  @NonNull
  public final BaseTopBar titleBar;

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout headerContent;

  @NonNull
  public final View headerBg;

  /**
   * Local header group: frame, blurred cover, info row, cover, name, count and edit button, looked
   * up by bind in this same order.
   */
  @NonNull
  public final FrameLayout localHeader;

  @NonNull
  public final ImageView localBlurCover;

  @NonNull
  public final LinearLayout localInfoLayout;

  @NonNull
  public final ImageView localCover;

  @NonNull
  public final TextView localName;

  @NonNull
  public final TextView localCount;

  @NonNull
  public final TextView localEditButton;

  /**
   * Online header group; onlineCollectButton is typed LinearLayout, so the view at
   * online_collect_button must be a LinearLayout or subclass, not a Button.
   */
  @NonNull
  public final FrameLayout onlineHeader;

  @NonNull
  public final ImageView onlineBlurCover;

  @NonNull
  public final LinearLayout onlineInfoLayout;

  @NonNull
  public final ImageView onlineCover;

  @NonNull
  public final TextView onlineName;

  @NonNull
  public final TextView onlineCount;

  @NonNull
  public final LinearLayout onlineCollectButton;

  @NonNull
  public final ImageView collectIcon;

  /**
   * Singer header group; its name and count views come from artist_name and count_label rather
   * than singer-prefixed ids.
   */
  @NonNull
  public final FrameLayout singerHeader;

  @NonNull
  public final ImageView singerBlurCover;

  @NonNull
  public final LinearLayout singerInfoLayout;

  @NonNull
  public final ImageView singerAvatar;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final TextView countLabel;

  /**
   * Album header group, the only one without a blurred cover field; it has a badge and an extra
   * layout instead.
   */
  @NonNull
  public final FrameLayout albumHeader;

  @NonNull
  public final LinearLayout albumInfoLayout;

  @NonNull
  public final ImageView albumCover;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final TextView albumSubtitle;

  @NonNull
  public final ImageView albumBadge;

  @NonNull
  public final LinearLayout albumExtraLayout;

  @NonNull
  public final TextView playAllButton;

  @NonNull
  public final LinearLayout toolsLayout;

  @NonNull
  public final TextView manageButton;

  /**
   * Typed as RefreshCallback; the view at refresh_layout must be one, else bind throws
   * ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final RefreshCallback refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  /**
   * banner and secondBanner come from R.id.ct and R.id.cu, the same ids ActivitySaveBinding reads.
   * Each binding searches only its own root, so the two layouts can share them.
   */
  @NonNull
  public final BannerView banner;

  @NonNull
  public final BannerView secondBanner;

  /**
   * Forty-two parameters with long runs of one type (ImageView, TextView, LinearLayout,
   * FrameLayout). A swap in the call inside bind still compiles but binds the wrong view, so
   * change this list and that call together.
   */
  public ActivitySonglistDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull BaseTopBar titleBar,
      @NonNull View titleBarBg,
      @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout headerContent,
      @NonNull View headerBg,
      @NonNull FrameLayout localHeader,
      @NonNull ImageView localBlurCover,
      @NonNull LinearLayout localInfoLayout,
      @NonNull ImageView localCover,
      @NonNull TextView localName,
      @NonNull TextView localCount,
      @NonNull TextView localEditButton,
      @NonNull FrameLayout onlineHeader,
      @NonNull ImageView onlineBlurCover,
      @NonNull LinearLayout onlineInfoLayout,
      @NonNull ImageView onlineCover,
      @NonNull TextView onlineName,
      @NonNull TextView onlineCount,
      @NonNull LinearLayout onlineCollectButton,
      @NonNull ImageView collectIcon,
      @NonNull FrameLayout singerHeader,
      @NonNull ImageView singerBlurCover,
      @NonNull LinearLayout singerInfoLayout,
      @NonNull ImageView singerAvatar,
      @NonNull TextView artistName,
      @NonNull TextView countLabel,
      @NonNull FrameLayout albumHeader,
      @NonNull LinearLayout albumInfoLayout,
      @NonNull ImageView albumCover,
      @NonNull TextView albumTitle,
      @NonNull TextView albumSubtitle,
      @NonNull ImageView albumBadge,
      @NonNull LinearLayout albumExtraLayout,
      @NonNull TextView playAllButton,
      @NonNull LinearLayout toolsLayout,
      @NonNull TextView manageButton,
      @NonNull RefreshCallback refreshLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyView,
      @NonNull BannerView banner,
      @NonNull BannerView secondBanner) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleBarBg = titleBarBg;
    this.appBarLayout = appBarLayout;
    this.headerContent = headerContent;
    this.headerBg = headerBg;
    this.localHeader = localHeader;
    this.localBlurCover = localBlurCover;
    this.localInfoLayout = localInfoLayout;
    this.localCover = localCover;
    this.localName = localName;
    this.localCount = localCount;
    this.localEditButton = localEditButton;
    this.onlineHeader = onlineHeader;
    this.onlineBlurCover = onlineBlurCover;
    this.onlineInfoLayout = onlineInfoLayout;
    this.onlineCover = onlineCover;
    this.onlineName = onlineName;
    this.onlineCount = onlineCount;
    this.onlineCollectButton = onlineCollectButton;
    this.collectIcon = collectIcon;
    this.singerHeader = singerHeader;
    this.singerBlurCover = singerBlurCover;
    this.singerInfoLayout = singerInfoLayout;
    this.singerAvatar = singerAvatar;
    this.artistName = artistName;
    this.countLabel = countLabel;
    this.albumHeader = albumHeader;
    this.albumInfoLayout = albumInfoLayout;
    this.albumCover = albumCover;
    this.albumTitle = albumTitle;
    this.albumSubtitle = albumSubtitle;
    this.albumBadge = albumBadge;
    this.albumExtraLayout = albumExtraLayout;
    this.playAllButton = playAllButton;
    this.toolsLayout = toolsLayout;
    this.manageButton = manageButton;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.banner = banner;
    this.secondBanner = secondBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed FrameLayout rather than View, matching the cast bind applies to the root.
    return rootView;
  }

  @NonNull
  public static ActivitySonglistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySonglistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_songlist_details, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which then needs a non-null parent or throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySonglistDetailsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it names exactly the view that failed.
    int id;
    // Breaking out of this block reports the first missing view by its resource name.
    missingId: {
      // The first null ends the search: a layout missing both local_cover and album_cover reports
      // only local_cover, because the local group is looked up first.
      id = R.id.v4;
      BaseTopBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = rootView.findViewById(id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.header_content;
      FrameLayout headerContent = rootView.findViewById(id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.header_bg;
      View headerBg = rootView.findViewById(id);
      if (headerBg == null) {
        break missingId;
      }

      // findViewById also finds views whose visibility is GONE, so a header group hidden in the
      // layout still binds.
      id = R.id.local_header;
      FrameLayout localHeader = rootView.findViewById(id);
      if (localHeader == null) {
        break missingId;
      }

      id = R.id.local_blur_cover;
      ImageView localBlurCover = rootView.findViewById(id);
      if (localBlurCover == null) {
        break missingId;
      }

      id = R.id.local_info_layout;
      LinearLayout localInfoLayout = rootView.findViewById(id);
      if (localInfoLayout == null) {
        break missingId;
      }

      id = R.id.local_cover;
      ImageView localCover = rootView.findViewById(id);
      if (localCover == null) {
        break missingId;
      }

      id = R.id.local_name;
      TextView localName = rootView.findViewById(id);
      if (localName == null) {
        break missingId;
      }

      id = R.id.local_count;
      TextView localCount = rootView.findViewById(id);
      if (localCount == null) {
        break missingId;
      }

      id = R.id.local_edit_button;
      TextView localEditButton = rootView.findViewById(id);
      if (localEditButton == null) {
        break missingId;
      }

      // The online group is looked up right after the local group's seven views; its collect
      // button and icon are as required as the rest.
      id = R.id.online_header;
      FrameLayout onlineHeader = rootView.findViewById(id);
      if (onlineHeader == null) {
        break missingId;
      }

      id = R.id.online_blur_cover;
      ImageView onlineBlurCover = rootView.findViewById(id);
      if (onlineBlurCover == null) {
        break missingId;
      }

      id = R.id.online_info_layout;
      LinearLayout onlineInfoLayout = rootView.findViewById(id);
      if (onlineInfoLayout == null) {
        break missingId;
      }

      id = R.id.online_cover;
      ImageView onlineCover = rootView.findViewById(id);
      if (onlineCover == null) {
        break missingId;
      }

      id = R.id.online_name;
      TextView onlineName = rootView.findViewById(id);
      if (onlineName == null) {
        break missingId;
      }

      id = R.id.online_count;
      TextView onlineCount = rootView.findViewById(id);
      if (onlineCount == null) {
        break missingId;
      }

      id = R.id.online_collect_button;
      LinearLayout onlineCollectButton = rootView.findViewById(id);
      if (onlineCollectButton == null) {
        break missingId;
      }

      id = R.id.collect_icon;
      ImageView collectIcon = rootView.findViewById(id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.singer_header;
      FrameLayout singerHeader = rootView.findViewById(id);
      if (singerHeader == null) {
        break missingId;
      }

      id = R.id.singer_blur_cover;
      ImageView singerBlurCover = rootView.findViewById(id);
      if (singerBlurCover == null) {
        break missingId;
      }

      id = R.id.singer_info_layout;
      LinearLayout singerInfoLayout = rootView.findViewById(id);
      if (singerInfoLayout == null) {
        break missingId;
      }

      id = R.id.singer_avatar;
      ImageView singerAvatar = rootView.findViewById(id);
      if (singerAvatar == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.count_label;
      TextView countLabel = rootView.findViewById(id);
      if (countLabel == null) {
        break missingId;
      }

      // The album group has no blur cover lookup. Adding a view to any group needs a field, a
      // constructor parameter, a lookup here and an argument in the final call.
      id = R.id.album_header;
      FrameLayout albumHeader = rootView.findViewById(id);
      if (albumHeader == null) {
        break missingId;
      }

      id = R.id.album_info_layout;
      LinearLayout albumInfoLayout = rootView.findViewById(id);
      if (albumInfoLayout == null) {
        break missingId;
      }

      id = R.id.album_cover;
      ImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.album_title;
      TextView albumTitle = rootView.findViewById(id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.album_subtitle;
      TextView albumSubtitle = rootView.findViewById(id);
      if (albumSubtitle == null) {
        break missingId;
      }

      id = R.id.album_badge;
      ImageView albumBadge = rootView.findViewById(id);
      if (albumBadge == null) {
        break missingId;
      }

      id = R.id.album_extra_layout;
      LinearLayout albumExtraLayout = rootView.findViewById(id);
      if (albumExtraLayout == null) {
        break missingId;
      }

      id = R.id.play_all_button;
      TextView playAllButton = rootView.findViewById(id);
      if (playAllButton == null) {
        break missingId;
      }

      id = R.id.tools_layout;
      LinearLayout toolsLayout = rootView.findViewById(id);
      if (toolsLayout == null) {
        break missingId;
      }

      id = R.id.manage_button;
      TextView manageButton = rootView.findViewById(id);
      if (manageButton == null) {
        break missingId;
      }

      // A view found at refresh_layout but of another type passes the null check and then fails on
      // the cast to RefreshCallback.
      id = R.id.refresh_layout;
      RefreshCallback refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ct;
      BannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cu;
      BannerView secondBanner = rootView.findViewById(id);
      if (secondBanner == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; any other root type throws ClassCastException here, after
      // all lookups have passed.
      return new ActivitySonglistDetailsBinding((FrameLayout) rootView, titleBar, titleBarBg, appBarLayout, headerContent, headerBg, localHeader, localBlurCover, localInfoLayout, localCover, localName, localCount, localEditButton, onlineHeader, onlineBlurCover, onlineInfoLayout, onlineCover, onlineName, onlineCount, onlineCollectButton, collectIcon, singerHeader, singerBlurCover, singerInfoLayout, singerAvatar, artistName, countLabel, albumHeader, albumInfoLayout, albumCover, albumTitle, albumSubtitle, albumBadge, albumExtraLayout, playAllButton, toolsLayout, manageButton, refreshLayout, recyclerView, emptyView, banner, secondBanner);
    }
    // Turns the failed id into its package:type/name form, so a missing list is reported ending in
    // id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
