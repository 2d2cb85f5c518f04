/*
 * Gathers ad query-info signals for interstitial and rewarded ad units. Each request stores one
 * SignalInfo per unit in a static store shared by all instances, and a TaskGroup counts the
 * outstanding requests. Once the group is done, SignalCollectTask builds a map from unit id to
 * signal and hands it to the listener as JSON. Constructing a new collector replaces the shared
 * store.
 */
package com.music.four;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignalCollector implements AdSignalProvider<SignalsListener> {

  public static SignalInfoStore signalStore;
  public static Map<String, String> signals;

  public SignalCollector(SignalInfoStore store) {
    signalStore = store;
  }

  /**
   * Each enter happens before its request starts, so the group cannot finish while later requests
   * are still being queued.
   */
  @Override
  public void collectSignals(Context context, String[] interstitialAdUnits, String[] rewardedAdUnits,
                             SignalsListener signalsListener) {
    TaskGroup collectionSignals = new TaskGroup();
    for (String interstitialAdUnit : interstitialAdUnits) {
      collectionSignals.enter();
      requestSignal(context, interstitialAdUnit, AdFormat.INTERSTITIAL, collectionSignals);
    }

    for (String rewardedAdUnit : rewardedAdUnits) {
      collectionSignals.enter();
      requestSignal(context, rewardedAdUnit, AdFormat.REWARDED, collectionSignals);
    }

    // Runs once all async signal requests have finished
    collectionSignals.notifyWhenDone(new SignalCollectTask(signalsListener));
  }

  public final void requestSignal(Context context, String adUnitId, AdFormat adFormat,
                                  TaskGroup collectionSignals) {
    AdRequest adRequest = new AdRequest.Builder().build();
    SignalInfo signalCollectionInfo = new SignalInfo(adUnitId);
    SignalQueryCallback callback =
        new SignalQueryCallback(signalCollectionInfo, collectionSignals);
    // The info is stored under its unit id before generate, so the callback fills an entry that is
    // already present; a repeated id replaces the earlier entry.
    signalStore.put(adUnitId, signalCollectionInfo);
    QueryInfo.generate(context, adFormat, adRequest, callback);
  }

  public class SignalCollectTask implements Runnable {

    public SignalsListener listener;

    public SignalCollectTask(SignalsListener listener) {
      this.listener = listener;
    }

    @Override
    public void run() {
      // The result map is rebuilt on every run from the whole store, which includes units from
      // earlier calls.
      setSignals(new HashMap<String, String>());
      String errorStr = null;

      for (Map.Entry<String, SignalInfo> entry : getSignalStore().getAll().entrySet()) {
        SignalInfo signalCollectionInfo = entry.getValue();
        // Every store entry adds a key, even when its signal is null. A non-empty store therefore
        // reports success with whatever signals exist, and only the last error seen is kept.
        getSignals().put(signalCollectionInfo.getAdUnitId(), signalCollectionInfo.getSignal());
        if (signalCollectionInfo.getError() != null) {
          errorStr = signalCollectionInfo.getError();
        }
      }

      if (getSignals().size() > 0) {
        JSONObject signalsJson = new JSONObject(getSignals());
        listener.onSignalsCollected(signalsJson.toString());
        return;
      }

      if (errorStr == null) {
        listener.onSignalsCollected("");
      } else {
        listener.onSignalsCollectionFailed(errorStr);
      }
    }
  }

  public static Map<String, String> getSignals() {
    return signals;
  }

  public static Map<String, String> setSignals(Map<String, String> signals) {
    SignalCollector.signals = signals;
    return signals;
  }

  public static SignalInfoStore getSignalStore() {
    return signalStore;
  }
}
