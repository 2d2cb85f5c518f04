/*
 * Binds the player page layout to typed fields: inflate builds the view tree from a layout
 * resource and bind looks up each required child by ID, throwing with the resource name of the
 * first one not found. The resulting object keeps the root ConstraintLayout plus the banner,
 * pager, tab bar and status-bar view, and getRoot hands the root to the caller to display.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.ads.BannerView;
import com.ss.four.ui.custom.PlayerView;

public final class PlayerPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final View viewBarStatus;

  /** viewBarStatus under the name MainActivity reads. */
  @NonNull
  public final View statusBarView;

  public PlayerPageBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView banner,
      @NonNull BannerView secondBanner, @NonNull ViewPager viewPager, @NonNull CommonTabLayout tabLayout,
      @NonNull PlayerView viewButtom, @NonNull View viewBarStatus) {
    this.rootView = rootView;
    this.banner = banner;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.viewBarStatus = viewBarStatus;
    this.statusBarView = viewBarStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the page with no parent and unattached, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static PlayerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind must search; attaching is then done by hand only when asked.
    View root = inflater.inflate(R.layout.a_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPageBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a break out of the labeled block leaves it at the first
    // ID not found; for example a missing pager stops at R.id.nc, and the exception message
    // carries that resource's name.
    int id;
    missingId: {
      id = R.id.ct;
      BannerView banner = rootView.findViewById(R.id.ct);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cu;
      BannerView secondBanner = rootView.findViewById(R.id.cu);
      if (secondBanner == null) {
        break missingId;
      }

      id = R.id.nc;
      ViewPager viewPager = rootView.findViewById(R.id.nc);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.nd;
      CommonTabLayout tabLayout = rootView.findViewById(R.id.nd);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.p8;
      PlayerView viewButtom = rootView.findViewById(R.id.p8);
      if (viewButtom == null) {
        break missingId;
      }

      id = R.id.view_bar_status;
      View viewBarStatus = rootView.findViewById(R.id.view_bar_status);
      if (viewBarStatus == null) {
        break missingId;
      }

      // The root view must be the layout's ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new PlayerPageBinding((ConstraintLayout) rootView, banner, secondBanner, viewPager, tabLayout,
          viewButtom, viewBarStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
