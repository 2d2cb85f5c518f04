/*
 * Gathers ad query signals for interstitial and rewarded ad units. Each unit id gets a SignalEntry
 * in the static store before its query is generated. A RequestCounter counts the outstanding
 * requests, and when it reports completion, SignalsRunnable turns the store's entries into a JSON
 * map for the callback. The store is static, so constructing a new collector replaces it for every
 * instance.
 */
package com.music.four;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Collects query signals for interstitial and rewarded ad units.
 */
public class AdSignalCollector implements AdSignalProvider<SignalCallback> {
    /**
     * Shared by all instances and read by SignalsRunnable through getSignalStore; the most recent
     * constructor call decides which store is used.
     */
    public static SignalStore signalStore;

    public AdSignalCollector(SignalStore store) {
        signalStore = store;
    }

    public static SignalStore getSignalStore() {
        return signalStore;
    }

    @Override
    public void collectSignals(
            Context context,
            String[] interstitialAdUnitIds,
            String[] rewardedAdUnitIds,
            SignalCallback signalCallback) {

        // Counted up once per ad unit, each time just before its request is issued.
        RequestCounter requestCounter = new RequestCounter();

        for (String adUnitId : interstitialAdUnitIds) {
            requestCounter.increment();
            requestSignal(context, adUnitId, AdFormat.INTERSTITIAL, requestCounter);
        }

        for (String adUnitId : rewardedAdUnitIds) {
            requestCounter.increment();
            requestSignal(context, adUnitId, AdFormat.REWARDED, requestCounter);
        }

        // Registered only after every request has been started, so the done action covers both
        // arrays.
        requestCounter.whenDone(new SignalsRunnable(signalCallback));
    }

    public final void requestSignal(Context context, String adUnitId, AdFormat adFormat, RequestCounter counter) {
        AdRequest adRequest = (new AdRequest.Builder()).build();
        SignalEntry entry = new SignalEntry(adUnitId);
        AdQueryCallback callback = new AdQueryCallback(entry, counter);
        // The entry is stored before generation starts, so the query callback's entry is already
        // in the store.
        signalStore.put(adUnitId, entry);
        QueryInfo.generate(context, adFormat, adRequest, callback);
    }

    /** Runnable that processes signals stored in the SignalStore. */
    public class SignalsRunnable implements Runnable {
        public SignalCallback callback;

        public SignalsRunnable(SignalCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            Map<String, String> signals = new HashMap<>();
            String error = null;

            for (Map.Entry<String, SignalEntry> signal : getSignalStore().getEntries().entrySet()) {
                SignalEntry value = signal.getValue();
                signals.put(value.getKey(), value.getSignal());
                // If several entries carry errors, the last one iterated is kept.
                if (value.getError() != null) {
                    error = value.getError();
                }
            }

            // Every stored entry adds a key, so a store with entries always yields JSON, even when
            // some entries failed. An empty store yields "" when there is no error; the failure
            // callback fires only on the else branch.
            if (signals.size() > 0) {
                JSONObject jsonSignal = new JSONObject(signals);
                this.callback.onSignalsCollected(jsonSignal.toString());
            } else if (error == null) {
                this.callback.onSignalsCollected("");
            } else {
                this.callback.onSignalsCollectionFailed(error);
            }

        }
    }
}
