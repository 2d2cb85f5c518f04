/*
 * Binds the views of one inflated layout to typed fields, looking each one up by resource id in a
 * fixed order. If any lookup fails, it throws a NullPointerException that names the first missing
 * id. inflate creates the layout and delegates to bind; bind checks every required view and passes
 * them all to the constructor. Several views are required to exist but are not kept as fields. Two
 * fields are aliases of other fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.ads.NativeView;

public final class PlaylistPageBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to ConstraintLayout to fill this
   * field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout genresLayout;

  @NonNull
  public final ConstraintLayout featuredLayout;

  @NonNull
  public final ConstraintLayout leaderLayout;

  @NonNull
  public final ConstraintLayout chartLayout;

  @NonNull
  public final ConstraintLayout singerLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConvenientBanner bannerView;

  @NonNull
  public final NativeView nativeAdView;

  @NonNull
  public final RecyclerView recentRecycler;

  @NonNull
  public final RecyclerView hotRecycler;

  @NonNull
  public final RecyclerView artistRecycler;

  @NonNull
  public final RecyclerView albumRecycler;

  @NonNull
  public final RecyclerView playlistRecycler;

  @NonNull
  public final RecyclerView genreRecycler;

  /**
   * The songs section shares ri with recentRecycler, and the recommended lists rj with
   * hotRecycler.
   */
  @NonNull
  public final RecyclerView songRecycler;

  @NonNull
  public final RecyclerView recommendRecycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout recommendLayout;

  @NonNull
  public final FrameLayout searchFrame;

  /**
   * Receives every view that bind found, but darkModeIcon, searchBtn and the icon, note and
   * title-neighbour TextViews other than titleText are not stored; their lookup only proves they
   * exist.
   */
  public PlaylistPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout genresLayout, @NonNull ConstraintLayout featuredLayout,
      @NonNull ConstraintLayout leaderLayout, @NonNull ConstraintLayout chartLayout,
      @NonNull ConstraintLayout singerLayout, @NonNull ConstraintLayout emptyLayout,
      @NonNull ConvenientBanner bannerView, @NonNull ImageView darkModeIcon,
      @NonNull ImageView searchBtn, @NonNull NativeView nativeAdView,
      @NonNull RecyclerView recentRecycler, @NonNull RecyclerView hotRecycler,
      @NonNull RecyclerView artistRecycler, @NonNull RecyclerView albumRecycler,
      @NonNull RecyclerView playlistRecycler, @NonNull RecyclerView genreRecycler,
      @NonNull TextView menuIcon, @NonNull TextView artistIcon, @NonNull TextView albumIcon,
      @NonNull TextView musicNote, @NonNull TextView recentIcon, @NonNull TextView summaryIcon,
      @NonNull TextView titleText, @NonNull TextView videoIcon, @NonNull LinearLayout recommendLayout,
      @NonNull FrameLayout searchFrame) {
    this.rootView = rootView;
    this.genresLayout = genresLayout;
    this.featuredLayout = featuredLayout;
    this.leaderLayout = leaderLayout;
    this.chartLayout = chartLayout;
    this.singerLayout = singerLayout;
    this.emptyLayout = emptyLayout;
    this.bannerView = bannerView;
    this.nativeAdView = nativeAdView;
    this.recentRecycler = recentRecycler;
    this.hotRecycler = hotRecycler;
    this.artistRecycler = artistRecycler;
    this.albumRecycler = albumRecycler;
    this.playlistRecycler = playlistRecycler;
    this.genreRecycler = genreRecycler;
    // Because these are the same objects, a layout manager or adapter set through songRecycler
    // replaces the one on recentRecycler, and recommendRecycler behaves the same way with
    // hotRecycler.
    this.songRecycler = recentRecycler;
    this.recommendRecycler = hotRecycler;
    this.titleText = titleText;
    this.recommendLayout = recommendLayout;
    this.searchFrame = searchFrame;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is added to directly.
   */
  @NonNull
  public static PlaylistPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, while the
    // parent's layout params still apply; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.bq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * Expects a root that is a ConstraintLayout; any other root type fails at the cast when the
   * binding is built.
   */
  @NonNull
  public static PlaylistPageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that was not
    // found.
    int id;
    // A null lookup breaks out of this labelled block to the error path below; only a complete set
    // of views reaches the return inside it.
    missingId: {
      id = R.id.e9;
      ConstraintLayout genresLayout = rootView.findViewById(id);
      if (genresLayout == null) {
        break missingId;
      }

      id = R.id.e_;
      ConstraintLayout featuredLayout = rootView.findViewById(id);
      if (featuredLayout == null) {
        break missingId;
      }

      id = R.id.eb;
      ConstraintLayout leaderLayout = rootView.findViewById(id);
      if (leaderLayout == null) {
        break missingId;
      }

      id = R.id.ef;
      ConstraintLayout chartLayout = rootView.findViewById(id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.ej;
      ConstraintLayout singerLayout = rootView.findViewById(id);
      if (singerLayout == null) {
        break missingId;
      }

      id = R.id.ek;
      ConstraintLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ij;
      ConvenientBanner bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      // Required but not stored in the binding.
      id = R.id.lr;
      ImageView darkModeIcon = rootView.findViewById(id);
      if (darkModeIcon == null) {
        break missingId;
      }

      id = R.id.m4;
      ImageView searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.pm;
      NativeView nativeAdView = rootView.findViewById(id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.ri;
      RecyclerView recentRecycler = rootView.findViewById(id);
      if (recentRecycler == null) {
        break missingId;
      }

      id = R.id.rj;
      RecyclerView hotRecycler = rootView.findViewById(id);
      if (hotRecycler == null) {
        break missingId;
      }

      id = R.id.rk;
      RecyclerView artistRecycler = rootView.findViewById(id);
      if (artistRecycler == null) {
        break missingId;
      }

      id = R.id.rn;
      RecyclerView albumRecycler = rootView.findViewById(id);
      if (albumRecycler == null) {
        break missingId;
      }

      id = R.id.ro;
      RecyclerView playlistRecycler = rootView.findViewById(id);
      if (playlistRecycler == null) {
        break missingId;
      }

      id = R.id.rp;
      RecyclerView genreRecycler = rootView.findViewById(id);
      if (genreRecycler == null) {
        break missingId;
      }

      // This and the following TextViews, except titleText, are required but not kept as fields.
      id = R.id.vv;
      TextView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.vw;
      TextView artistIcon = rootView.findViewById(id);
      if (artistIcon == null) {
        break missingId;
      }

      id = R.id.w2;
      TextView albumIcon = rootView.findViewById(id);
      if (albumIcon == null) {
        break missingId;
      }

      id = R.id.w7;
      TextView musicNote = rootView.findViewById(id);
      if (musicNote == null) {
        break missingId;
      }

      id = R.id.wf;
      TextView recentIcon = rootView.findViewById(id);
      if (recentIcon == null) {
        break missingId;
      }

      id = R.id.wl;
      TextView summaryIcon = rootView.findViewById(id);
      if (summaryIcon == null) {
        break missingId;
      }

      id = R.id.wn;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wx;
      TextView videoIcon = rootView.findViewById(id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.xh;
      LinearLayout recommendLayout = rootView.findViewById(id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.xk;
      FrameLayout searchFrame = rootView.findViewById(id);
      if (searchFrame == null) {
        break missingId;
      }

      return new PlaylistPageBinding((ConstraintLayout) rootView, genresLayout, featuredLayout,
          leaderLayout, chartLayout, singerLayout, emptyLayout, bannerView, darkModeIcon,
          searchBtn, nativeAdView, recentRecycler, hotRecycler, artistRecycler, albumRecycler,
          playlistRecycler, genreRecycler, menuIcon, artistIcon, albumIcon, musicNote, recentIcon,
          summaryIcon, titleText, videoIcon, recommendLayout, searchFrame);
    }
    // getResourceName gives the full "package:type/entry" name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
