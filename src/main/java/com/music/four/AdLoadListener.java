/*
 * Routes AdSdk's nine events through default methods: each event method calls its
 * listener-specific names in a fixed order, and those names default to no-ops. Several names exist
 * as overloads that differ only in their parameters, such as onAdLoaded(key, loaded) and
 * onAdLoaded(key). A listener must therefore override the exact parameter list its column shows,
 * or it receives nothing.
 */
package com.music.four;

/**
 * Listener of AdSdk's ad events: one interface of nine events, which each listener in the app
 * implements under names of its own. AdSdk raises the nine events by the names on the left; each
 * of them hands the event on to every other name it has, so a listener overrides only its own
 * names (all of them are empty by default).
 *
 * <pre>
 * event (AdSdk)                  AdHelper        LoadingActivity  PlayActivity     EditPopup
 * onLoadResult(key, loaded)      onAdLoaded      onAdLoaded       onAdCompleted    onAdCompleted
 * onRewardResult(key, rewarded)  onAdReady       onAdFailed       onRewardGranted  onRewardEarned
 * onBannerResult(key, shown)     onAdClosed      onAdShowFailed   onAdFinished     onAdClosed
 * onAdResult(key, loaded)        onAdChecked     onAdShown        onAdShown        onAdShown
 * onLoadError(key)               onAdStarted     onAdStarted      onAdError        onAdRequested
 * onRewardLoaded(key)            onAdDismissed   onAdSkipped      onAdLoaded       onAdLoaded
 * onInterstitialLoaded(key)      onAdClicked     onAdClick        onAdClicked      onAdClicked
 * onBannerShown(key)             onAdShown       onAdClosed       onAdFailed       onAdOpened
 * onAdShowed(key, count)         onAdError       onAdReward       onAdProgress     onAdFailed
 * </pre>
 */
public interface AdLoadListener {

    /** A fullscreen load chain ended: true loaded, false no ad in any product. */
    default void onLoadResult(String key, boolean loaded) {
        // Overriding onLoadResult itself replaces this fan-out; calling
        // AdLoadListener.super.onLoadResult keeps the named hooks firing. The same holds for every
        // event method below.
        onAdLoaded(key, loaded);
        onAdCompleted(key, loaded);
    }

    /** A shown rewarded placement ended: true when the reward was earned. */
    default void onRewardResult(String key, boolean rewarded) {
        onAdReady(key, rewarded);
        // LoadingActivity's onAdFailed receives the same rewarded flag, so true there means the
        // reward was earned.
        onAdFailed(key, rewarded);
        onRewardGranted(key, rewarded);
        onRewardEarned(key, rewarded);
    }

    /** A shown placement (interstitial or open ad) has left the screen. */
    default void onBannerResult(String key, boolean shown) {
        // Calls the two-argument onAdClosed. The one-argument onAdClosed is reached only from
        // onBannerShown.
        onAdClosed(key, shown);
        onAdShowFailed(key, shown);
        onAdFinished(key, shown);
    }

    /** A banner preload ended. */
    default void onAdResult(String key, boolean loaded) {
        onAdChecked(key, loaded);
        // Calls the two-argument onAdShown, which is distinct from the one-argument form that
        // onBannerShown calls.
        onAdShown(key, loaded);
    }

    /** A fullscreen load reported an error; the chain stays on the same product. */
    default void onLoadError(String key) {
        // onAdError(key) here is distinct from onAdError(key, count), which onAdShowed calls.
        onAdStarted(key);
        onAdError(key);
        onAdRequested(key);
    }

    /** A rewarded ad has loaded. */
    default void onRewardLoaded(String key) {
        onAdDismissed(key);
        onAdSkipped(key);
        // Calls the one-argument onAdLoaded. onLoadResult calls the two-argument form.
        onAdLoaded(key);
    }

    /** An interstitial has loaded. */
    default void onInterstitialLoaded(String key) {
        // Both onAdClicked and onAdClick run. They are separate methods, not overloads.
        onAdClicked(key);
        onAdClick(key);
    }

    /** The ad shown in a view (the open ad) has finished. */
    default void onBannerShown(String key) {
        // Calls four one-argument hooks in order: onAdShown, then onAdClosed, onAdFailed and
        // onAdOpened.
        onAdShown(key);
        onAdClosed(key);
        onAdFailed(key);
        onAdOpened(key);
    }

    /** Several full-screen ad activities were shown one over another. */
    default void onAdShowed(String key, int count) {
        // The count is passed unchanged to all four hooks.
        onAdError(key, count);
        onAdReward(key, count);
        onAdProgress(key, count);
        onAdFailed(key, count);
    }

    /**
     * All hooks below are empty, so a name that is not overridden simply drops its event.
     */
    default void onAdLoaded(String key, boolean loaded) {
    }

    default void onAdCompleted(String key, boolean loaded) {
    }

    default void onAdReady(String key, boolean rewarded) {
    }

    default void onAdFailed(String key, boolean rewarded) {
    }

    default void onRewardGranted(String key, boolean rewarded) {
    }

    default void onRewardEarned(String key, boolean rewarded) {
    }

    default void onAdClosed(String key, boolean shown) {
    }

    default void onAdShowFailed(String key, boolean shown) {
    }

    default void onAdFinished(String key, boolean shown) {
    }

    default void onAdChecked(String key, boolean loaded) {
    }

    default void onAdShown(String key, boolean loaded) {
    }

    default void onAdStarted(String key) {
    }

    default void onAdError(String key) {
    }

    default void onAdRequested(String key) {
    }

    default void onAdDismissed(String key) {
    }

    default void onAdSkipped(String key) {
    }

    default void onAdLoaded(String key) {
    }

    default void onAdClicked(String key) {
    }

    default void onAdClick(String key) {
    }

    default void onAdShown(String key) {
    }

    default void onAdClosed(String key) {
    }

    default void onAdFailed(String key) {
    }

    default void onAdOpened(String key) {
    }

    default void onAdError(String key, int count) {
    }

    default void onAdReward(String key, int count) {
    }

    default void onAdProgress(String key, int count) {
    }

    /**
     * This is one of three onAdFailed overloads: (key, count) here, (key) from onBannerShown, and
     * (key, rewarded) from onRewardResult.
     */
    default void onAdFailed(String key, int count) {
    }
}
