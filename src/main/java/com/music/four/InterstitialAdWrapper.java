/*
 * Adapts Google Mobile Ads AdListener callbacks to an AdCallback and forwards each event to it. A
 * successful load is also passed to an optional delegate, which can be set or replaced at any
 * time.
 */
package com.music.four;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAdWrapper {

  public AdCallback eventListener;
  public InterstitialListener delegate;

  /**
   * eventListener must be non-null, since every callback dereferences it.
   */
  public InterstitialAdWrapper(InterstitialAd interstitialAd, AdCallback eventListener) {
    this.eventListener = eventListener;
  }

  public AdListener adListener = new AdListener() {
    @Override
    public void onAdClicked() {
      eventListener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
      eventListener.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
      // The failure is passed on as its numeric code plus the error's toString text.
      eventListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
    }

    @Override
    public void onAdLoaded() {
      eventListener.onAdLoaded();
      if (delegate != null) {
        delegate.onAdLoaded();
      }
    }

    @Override
    public void onAdOpened() {
      eventListener.onAdOpened();
    }
  };

  public void setDelegate(InterstitialListener delegate) {
    this.delegate = delegate;
  }

  public AdListener getAdListener() {
    return adListener;
  }
}
