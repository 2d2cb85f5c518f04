/*
 * Binds the views of one layout to typed fields. inflate builds the layout and passes it to bind,
 * which finds five required views by ID and fails with the resource name of the first missing one.
 * titleText, firstEditText and secondEditText are second names for the same title and input views.
 */
package com.music.four;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.ads.BannerView;
import com.ss.four.ui.custom.BaseTopBar;

public final class SearchBarBinding implements ViewBinding {
  public final LinearLayout root;

  public final EditText searchBarInputDest;

  public final EditText searchBarInputStart;

  public final TextView searchBarTitle;

  /** The names SendActivity reads: the send title, the message field and the contact field. */
  public final TextView titleText;

  public final EditText firstEditText;

  public final EditText secondEditText;

  public SearchBarBinding(LinearLayout root, BannerView searchBarBannerAdView,
      EditText searchBarInputDest, EditText searchBarInputStart,
      BaseTopBar searchBarTopBar, TextView searchBarTitle) {
    this.root = root;
    this.searchBarInputDest = searchBarInputDest;
    this.searchBarInputStart = searchBarInputStart;
    this.searchBarTitle = searchBarTitle;
    this.titleText = searchBarTitle;
    // firstEditText is the start input and secondEditText is the dest input, so both names reach
    // the same widgets.
    this.firstEditText = searchBarInputStart;
    this.secondEditText = searchBarInputDest;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SearchBarBinding inflate(LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout parameters from, so the
    // root's XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static SearchBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view can be added by hand below; a given parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.a5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchBarBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view. The root
    // itself is cast to LinearLayout.
    missingId: {
      id = R.id.cu;
      BannerView searchBarBannerAdView = rootView.findViewById(id);
      if (searchBarBannerAdView == null) {
        break missingId;
      }

      id = R.id.gv;
      EditText searchBarInputDest = rootView.findViewById(id);
      if (searchBarInputDest == null) {
        break missingId;
      }

      id = R.id.gw;
      EditText searchBarInputStart = rootView.findViewById(id);
      if (searchBarInputStart == null) {
        break missingId;
      }

      id = R.id.v4;
      BaseTopBar searchBarTopBar = rootView.findViewById(id);
      if (searchBarTopBar == null) {
        break missingId;
      }

      id = R.id.vr;
      TextView searchBarTitle = rootView.findViewById(id);
      if (searchBarTitle == null) {
        break missingId;
      }

      return new SearchBarBinding((LinearLayout) rootView, searchBarBannerAdView,
          searchBarInputDest, searchBarInputStart, searchBarTopBar, searchBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
