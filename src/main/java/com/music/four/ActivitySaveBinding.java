/*
 * Binds the downloads screen's views: inflate builds the activity_save layout and passes its root
 * to bind. bind looks up each required child by id and either returns a binding holding all of
 * them or throws, naming the first one absent. Every field is final and set once by the
 * constructor, so a binding always refers to the views of one inflated tree.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.ads.BannerView;

/**
 * Views of the downloads screen (SaveActivity): the bar with its two tabs, the pager and the two
 * banners.
 */
public final class ActivitySaveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView localTab;

  @NonNull
  public final TextView remoteTab;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final BannerView secondBannerView;

  public ActivitySaveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toolbar,
      @NonNull TextView backButton,
      @NonNull TextView localTab,
      @NonNull TextView remoteTab,
      @NonNull ViewPager viewPager,
      @NonNull BannerView bannerView,
      @NonNull BannerView secondBannerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.localTab = localTab;
    this.remoteTab = remoteTab;
    this.viewPager = viewPager;
    this.bannerView = bannerView;
    this.secondBannerView = secondBannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout params from, so the root's
    // own layout_width and layout_height are not applied. Use the three-argument form when a
    // container exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the binding decides that below; a non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_save, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block reports the first missing view by its resource name.
    missingId: {
      // Lookups run in field order and stop at the first null, so a layout missing several views
      // reports only the earliest.
      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.local_tab;
      TextView localTab = rootView.findViewById(id);
      if (localTab == null) {
        break missingId;
      }

      id = R.id.remote_tab;
      TextView remoteTab = rootView.findViewById(id);
      if (remoteTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.ct;
      BannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cu;
      BannerView secondBannerView = rootView.findViewById(id);
      if (secondBannerView == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type throws ClassCastException
      // here, after all seven lookups have passed.
      return new ActivitySaveBinding((LinearLayout) rootView, toolbar, backButton, localTab, remoteTab, viewPager, bannerView, secondBannerView);
    }
    // id still holds the lookup that failed, so a missing pager is reported by its full resource
    // name, ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
