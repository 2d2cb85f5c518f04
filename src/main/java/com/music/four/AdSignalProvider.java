/*
 * The type bound ties each provider to one SignalCallback subtype, so a provider accepts only
 * listeners of the kind it reports to.
 */
package com.music.four;

import android.content.Context;

/**
 * Collects query signals for interstitial and rewarded ad units and reports them to a listener of
 * type L (SignalCollector takes a SignalsListener, AdSignalCollector a SignalCallback).
 */
public interface AdSignalProvider<L extends SignalCallback> {
    void collectSignals(Context context, String[] interstitialAdUnitIds, String[] rewardedAdUnitIds,
                        L listener);
}
