/*
 * Loads and shows ads for named placements. Each placement key maps to an ordered product list
 * from AdManager, and each product is handled by one of five loader singletons according to its
 * integer type, 0 to 4. Load chains walk a list through an iterator kept in a field: a failure
 * advances to the next product, and success or running out clears the field, so the next call
 * starts again from the head. Show and lookup chains walk a fresh iterator and act on the first
 * product that is ready. Outcomes reach the registered AdLoadListeners through four internal
 * listener objects. Activity lifecycle callbacks keep hostActivity current and count AdActivity
 * starts.
 */
package com.core.gamecore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdActivity;
import com.music.four.AdClick;
import com.music.four.AdLifecycleObserver;
import com.music.four.AdLoadListener;
import com.music.four.AdManager;
import com.music.four.AppLifecycle;
import com.music.four.BannerListener;
import com.music.four.BannerLoader;
import com.music.four.FacebookAdManager;
import com.music.four.LoadCallback;
import com.music.four.LoadListener;
import com.music.four.NativeLoader;
import com.music.four.Placement;
import com.music.four.Product;
import com.music.four.RewardCallback;
import com.music.four.RewardListener;
import com.music.four.RewardLoader;
import com.music.four.ShowCallback;
import com.music.four.SplashLoader;
import com.music.four.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A single instance is meant to come from getInstance. The iterator and current-product fields are
 * kept per kind of load, not per key, so a load for one key while another key's chain is open
 * continues over the open iterator.
 */
public class AdSdk implements AdLifecycleObserver {
    /**
     * Set once, on the first getInstance call. Later calls return it and ignore their context and
     * listener arguments.
     */
    public static AdSdk instance;
    /**
     * The application context. The constructor casts it to Application to register activity
     * callbacks, so the context passed in must belong to an Application.
     */
    public Context appContext;
    /**
     * The last activity that was created or started, which may itself be an AdActivity. Splash,
     * banner, native and rewarded loads and shows use it as their host.
     */
    public Activity hostActivity;
    /**
     * Receives every outcome fanned out by the internal listeners. The constructor adds the first
     * entry, and addListener keeps out duplicates.
     */
    public List<AdLoadListener> listeners = new ArrayList<>();
    /**
     * Maps a placement key to its products. List order is the priority order that every chain and
     * readiness check walks.
     */
    public Map<String, List<Product>> adGroups = new HashMap<>();

    public BannerLoader bannerLoader;
    public FacebookAdManager facebookAdManager;
    public SplashLoader splashLoader;
    public RewardLoader rewardLoader;
    public NativeLoader nativeLoader;
    // when set, sources of type 0 are skipped while loading
    public boolean bypassCache;

    /**
     * In this field and the next three, a non-null value means that kind of load chain is open.
     * Each chain sets it to null on success or when the list runs out.
     */
    public Iterator<Product> fullIterator;
    public Iterator<Product> bannerIterator;
    public Iterator<Product> interstitialIterator;
    public Iterator<Product> rewardIterator;

    /**
     * Counts AdActivity starts after the first one while that first activity is still recorded.
     * The count is reported when the activity is destroyed.
     */
    public int pendingCount;
    /**
     * The AdActivity recorded by the first start. It is cleared on destroy.
     */
    public Activity adActivity;
    /**
     * Stored by bindBannerAd and read by loadBannerChain on every step, including steps run later
     * from loader callbacks.
     */
    public Activity bannerActivity;
    /**
     * The container that banner chain steps load into. Each bindBannerAd call overwrites it.
     */
    public FrameLayout adContainer;
    /**
     * The product the fullscreen chain is loading. A retry with retryCurrent true loads this same
     * product again. This field and the next three are never reset to null.
     */
    public Product currentFullAd;
    public Product currentBannerAd;
    public Product currentInterstitialAd;
    public Product currentRewardAd;

    /**
     * Bridges fullscreen chain outcomes. Success becomes onLoadResult(key, true), a run-out list
     * becomes onLoadResult(key, false), and a loader failure is forwarded separately as
     * onLoadError.
     */
    public LoadListener loadListener = new LoadListener() {
        @Override
        public void onLoadSuccess(String key) {
            for (AdLoadListener l : listeners) {
                l.onLoadResult(key, true);
            }
        }

        @Override
        public void onLoadError(String key) {
            for (AdLoadListener l : listeners) {
                l.onLoadError(key);
            }
        }

        @Override
        public void onLoadExhausted(String key) {
            for (AdLoadListener l : listeners) {
                l.onLoadResult(key, false);
            }
        }
    };

    /**
     * onRewardFailed forwards nothing. A reward chain that runs out is therefore reported only
     * through the RewardCallback given to loadRewardAd.
     */
    public RewardListener rewardListener = new RewardListener() {
        @Override
        public void onRewardLoaded(String key) {
            for (AdLoadListener l : listeners) {
                l.onRewardLoaded(key);
            }
        }

        @Override
        public void onRewardFailed(String key) {

        }

        @Override
        public void onRewardResult(String key, boolean rewarded) {
            for (AdLoadListener l : listeners) {
                l.onRewardResult(key, rewarded);
            }
        }
    };


    /**
     * onFailure forwards nothing, so listeners never hear that an interstitial chain ran out of
     * products.
     */
    public StringCallback interstitialListener = new StringCallback() {
        @Override
        public void onSuccess(String key) {
            for (AdLoadListener l : listeners) {
                l.onInterstitialLoaded(key);
            }
        }

        @Override
        public void onFailure(String key) {

        }
    };
    /**
     * Forwards the outcome of every show made by showChainWithCallback, including shows that
     * report false.
     */
    public BannerListener bannerListener = new BannerListener() {
        @Override
        public void onBannerResult(String key, boolean shown) {
            for (AdLoadListener l : listeners) {
                l.onBannerResult(key, shown);
            }
        }
    };

    /**
     * Builds the key-to-products map, hooks into app and activity lifecycles, fetches the five
     * loaders, and registers the given listener last.
     */
    public AdSdk(Context context, AdLoadListener listener) {
        appContext = context.getApplicationContext();
        List<Placement> placements = AdManager.getInstance().getPlacements();
        for (Placement p : placements) {
            adGroups.put(p.getKey(), p.getProducts());
        }
        // Registers this object with the process-wide lifecycle as an AdLifecycleObserver.
        AppLifecycle.get().getLifecycle().addObserver(this);
        Application app = (Application) appContext;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // This callback and onActivityStarted both update hostActivity, so a show uses the
                // newest foreground activity.
                hostActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                hostActivity = activity;
                // The first AdActivity start records the activity and resets the count. Each
                // further start while one is recorded adds one. For example, one start followed by
                // two more gives pendingCount 2.
                if (activity instanceof AdActivity) {
                    if (adActivity == null) {
                        adActivity = activity;
                        pendingCount = 0;
                    } else {
                        pendingCount++;
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the record so the next AdActivity start counts as a first start again.
                // Continuing the example, destroy reports notifyAdShowed("full", 2). With a single
                // start the count stays 0 and nothing is reported.
                if (activity instanceof AdActivity) {
                    adActivity = null;
                    if (pendingCount > 0) {
                        // Reports under the fixed key "full", not under a placement key.
                        notifyAdShowed("full", pendingCount);
                        pendingCount = 0;
                    }
                }
            }
        });
        bannerLoader = BannerLoader.getInstance(context);
        facebookAdManager = FacebookAdManager.getInstance(context);
        splashLoader = SplashLoader.getInstance(context);
        rewardLoader = RewardLoader.getInstance(context);
        nativeLoader = NativeLoader.getInstance(context);
        listeners.add(listener);
    }

    /**
     * Lazily creates the singleton. It has no locking, so it is meant to be called from one
     * thread.
     */
    public static AdSdk getInstance(Context context, AdLoadListener listener) {
        if (instance == null) {
            instance = new AdSdk(context, listener);
        }
        return instance;
    }

    /**
     * Rebuilds the map from AdManager. It clears first, so keys that AdManager no longer lists
     * disappear.
     */
    public void reloadPlacements() {
        adGroups.clear();
        List<Placement> placements = AdManager.getInstance().getPlacements();
        // With null or no placements the map stays empty, and every keyed method then returns
        // early or reports nothing ready.
        if (placements == null || placements.size() == 0) {
            return;
        }
        // The open iterator fields are not reset here, so a chain already in progress keeps
        // walking the list it started on.
        for (Placement p : placements) {
            adGroups.put(p.getKey(), p.getProducts());
        }
    }

    /**
     * Each type uses the same readiness check that showRewardChain applies before showing, so a
     * true result predicts that showRewardAd will show something. With skipLoad set, type 3 products
     * never count as ready. Products with an empty id or an unlisted type are passed over.
     */
    public boolean canShowAd(String key, boolean skipLoad) {
        // An unknown key means nothing can be shown.
        if (!adGroups.containsKey(key)) {
            return false;
        }
        List<Product> list = adGroups.get(key);
        for (Product p : list) {
            if (TextUtils.isEmpty(p.getAdId())) {
                continue;
            }
            switch (p.getType()) {
                case 0:
                    if (bannerLoader.isReady(p.getAdId())) {
                        return true;
                    }
                    break;
                case 1:
                    if (facebookAdManager.isInterstitialReady(p.getAdId())) {
                        return true;
                    }
                    break;
                case 2:
                    if (splashLoader.isSplashReady(p.getAdId())) {
                        return true;
                    }
                    break;
                case 3:
                    if (!skipLoad) {
                        if (rewardLoader.isReady(p.getAdId())) {
                            return true;
                        }
                    } else {
                        continue;
                    }
                    break;
                case 4:
                    if (nativeLoader.isReady(p.getAdId())) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Uses the same checks that showChainWithCallback applies before showing, so a true result
     * predicts that showPlacement will show something. With isLoadFirst set, type 3 products are
     * ignored, and loadInterstitial relies on that when it decides whether to skip loading.
     */
    public boolean hasReadyAd(String key, boolean isLoadFirst) {
        if (!adGroups.containsKey(key)) {
            return false;
        }
        List<Product> list = adGroups.get(key);
        for (Product p : list) {
            if (TextUtils.isEmpty(p.getAdId())) {
                continue;
            }
            switch (p.getType()) {
                case 0:
                    if (bannerLoader.isLoaded(p.getAdId())) {
                        return true;
                    }
                    break;
                case 1:
                    if (facebookAdManager.isRewardedReady(p.getAdId())) {
                        return true;
                    }
                    break;
                case 2:
                    if (splashLoader.isSplashReady(p.getAdId())) {
                        return true;
                    }
                    break;
                case 3:
                    if (isLoadFirst) {
                        continue;
                    }
                    if (rewardLoader.isCached(p.getAdId())) {
                        return true;
                    }
                    break;
                case 4:
                    if (nativeLoader.isPreloaded(p.getAdId())) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Has three cases. With no open chain, it starts at the head. With an open chain and a current
     * product, it retries that product. With an open iterator and no current product, it does
     * nothing.
     */
    public void loadFullscreenAd(String key, int count, boolean isCritical) {
        if (!adGroups.containsKey(key)) {
            return;
        }
        List<Product> list = adGroups.get(key);
        if (fullIterator == null) {
            fullIterator = list.iterator();
            loadFullscreenChain(key, count, fullIterator, false, isCritical);
        } else if (currentFullAd != null) {
            loadFullscreenChain(key, count, fullIterator, true, isCritical);
        }
    }

    /**
     * When retryCurrent is false the next product is taken from the iterator and becomes the
     * current one. When it is true the current product is tried again without advancing. With products A, B, C, a failure on A recurses with false and moves to B;
     * a later loadFullscreenAd call while the chain is still open passes true and retries B. An
     * exhausted iterator clears fullIterator so the next call starts again from the first product.
     */
    public final void loadFullscreenChain(String key, int count, Iterator<Product> iterator, boolean retryCurrent, boolean isCritical) {
        if (!retryCurrent) {
            if (iterator.hasNext()) {
                currentFullAd = iterator.next();
            } else {
                fullIterator = null;
                loadListener.onLoadExhausted(key);
                return;
            }
        }
        // A product with an empty id is passed over. Each synchronous skip adds one recursion
        // frame, so the depth grows with the number of skipped products.
        if (TextUtils.isEmpty(currentFullAd.getAdId())) {
            loadFullscreenChain(key, count, iterator, false, isCritical);
            return;
        }
        switch (currentFullAd.getType()) {
            case 0:
                // While bypassCache is set, a type 0 product is stepped over without calling its
                // loader.
                if (bypassCache) {
                    loadFullscreenChain(key, count, iterator, false, isCritical);
                } else {
                    // Trace with products A and B. If A completes with isLoaded false, the chain
                    // moves to B. If A calls onLoadFailed, the error is reported, but fullIterator
                    // stays open and currentFullAd stays A, so the next loadFullscreenAd retries
                    // A.
                    bannerLoader.loadAd(currentFullAd.getAdId(), count, isCritical, new LoadCallback() {
                        @Override
                        public void onLoadComplete(boolean isLoaded) {
                            if (isLoaded) {
                                // Clearing the iterator before notifying means a listener that
                                // loads again from its callback starts a fresh chain.
                                fullIterator = null;
                                loadListener.onLoadSuccess(key);
                            } else {
                                loadFullscreenChain(key, count, iterator, false, isCritical);
                            }
                        }

                        @Override
                        public void onLoadFailed() {
                            loadListener.onLoadError(key);
                        }
                    });
                }
                break;
            // Types 1, 2 and 3 have no fullscreen loader here and are stepped over.
            case 1:
                loadFullscreenChain(key, count, iterator, false, isCritical);
                break;
            case 2:
            case 3:
                loadFullscreenChain(key, count, iterator, false, isCritical);
                break;
            case 4:
                // A product variant of exactly 1 is passed as true and any other value as false.
                // Results are handled as in the type 0 branch.
                nativeLoader.loadAd(currentFullAd.getAdId(), count, currentFullAd.getVariant() == 1, isCritical, new LoadCallback() {
                    @Override
                    public void onLoadComplete(boolean isLoaded) {
                        if (isLoaded) {
                            fullIterator = null;
                            loadListener.onLoadSuccess(key);
                        } else {
                            loadFullscreenChain(key, count, iterator, false, isCritical);
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                        loadListener.onLoadError(key);
                    }
                });
                break;
        }
    }

    /**
     * Checks only type 0 and type 4 products, the same two checks that findCachedAd uses before
     * returning an ad.
     */
    public boolean hasCachedAd(String key) {
        if (!adGroups.containsKey(key)) {
            return false;
        }
        List<Product> list = adGroups.get(key);
        for (Product p : list) {
            if (TextUtils.isEmpty(p.getAdId())) {
                continue;
            }
            switch (p.getType()) {
                case 0:
                    if (bannerLoader.hasCached(p.getAdId())) {
                        return true;
                    }
                    break;
                case 4:
                    if (nativeLoader.isCached(p.getAdId())) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Unlike loadFullscreenAd, any open reward chain is continued with a retry of the current
     * product, without checking currentRewardAd.
     */
    public void loadRewardAd(String key, RewardCallback callback) {
        if (!adGroups.containsKey(key)) {
            return;
        }
        Log.e("jsdk", "====load==2=");
        List<Product> list = adGroups.get(key);
        if (rewardIterator == null) {
            rewardIterator = list.iterator();
            loadRewardChain(key, rewardIterator, false, callback);
        } else {
            loadRewardChain(key, rewardIterator, true, callback);
        }
    }

    /**
     * Each type goes to its own loader. The loader's result goes to a matching onRewardLoadBy
     * helper, which ends the chain or advances it. No failure path leaves the chain open after a
     * loader reports.
     */
    public final void loadRewardChain(String key, Iterator<Product> iterator, boolean retryCurrent,
                                      RewardCallback callback) {
        if (!retryCurrent) {
            if (iterator.hasNext()) {
                currentRewardAd = iterator.next();
            } else {
                // The list has run out. The iterator is cleared so the next load starts at the
                // head, and a non-null callback gets false.
                rewardIterator = null;
                rewardListener.onRewardFailed(key);
                if (callback != null) {
                    callback.onComplete(false);
                }
                return;
            }
        }
        if (TextUtils.isEmpty(currentRewardAd.getAdId())) {
            loadRewardChain(key, iterator, false, callback);
            return;
        }
        switch (currentRewardAd.getType()) {
            case 0:
                // While bypassCache is set, type 0 is stepped over, as in the fullscreen chain.
                if (bypassCache) {
                    loadRewardChain(key, iterator, false, callback);
                } else {
                    bannerLoader.loadRewarded(currentRewardAd.getAdId(), isLoaded -> {
                        onRewardLoadByBanner(key, iterator, callback, isLoaded);
                    });
                }
                break;
            case 1:
                facebookAdManager.loadInterstitial(currentRewardAd.getAdId(), isLoaded -> {
                    onRewardLoadByFacebook(key, iterator, callback, isLoaded);
                });
                break;
            case 2:
                splashLoader.loadSplash(currentRewardAd.getAdId(), success -> {
                    onRewardLoadBySplash(key, iterator, callback, success);
                });
                break;
            case 3:
                rewardLoader.load(currentRewardAd.getAdId(), isLoaded -> {
                    onRewardLoadByReward(key, iterator, callback, isLoaded);
                });
                break;
            case 4:
                // The native rewarded load uses hostActivity as it is at dispatch time.
                nativeLoader.loadRewarded(currentRewardAd.getAdId(), hostActivity, success -> {
                    onRewardLoadByNative(key, iterator, callback, success);
                });
                break;
        }
    }

    /**
     * Shows the first product in the group that is ready; it does not load one. When that ad
     * finishes, or when nothing was ready, isCritical triggers loadRewardAd to refill. The refill passes a null callback, so its outcome reaches only the listeners.
     */
    public void showRewardAd(String key, boolean isCritical) {
        if (!adGroups.containsKey(key)) {
            return;
        }
        Iterator<Product> iterator = adGroups.get(key).iterator();
        showRewardChain(key, iterator, isCritical);
    }

    /**
     * Walks its own fresh iterator, so it never disturbs an open reward load chain. It shows the
     * first ready product and passes over unready ones and empty ids.
     */
    public final void showRewardChain(String key, Iterator<Product> iterator, boolean isCritical) {
        if (iterator.hasNext()) {
            Product p = iterator.next();
            if (TextUtils.isEmpty(p.getAdId())) {
                showRewardChain(key, iterator, isCritical);
                return;
            }
            switch (p.getType()) {
                case 0:
                    if (bannerLoader.isReady(p.getAdId())) {
                        // Type 0 forwards onResult whatever its value, so a failed type 0 show
                        // reports onRewardResult(key, false). The other types forward only success
                        // and report nothing on failure.
                        bannerLoader.showAd(p.getAdId(), hostActivity, new ShowCallback() {
                            @Override
                            public void onFinished(boolean shown) {
                                if (isCritical) {
                                    // The refill starts or continues the shared reward load chain
                                    // with no callback.
                                    loadRewardAd(key, null);
                                }
                            }

                            @Override
                            public void onResult(boolean success) {
                                rewardListener.onRewardResult(key, success);
                            }
                        });
                    } else {
                        showRewardChain(key, iterator, isCritical);
                    }
                    break;
                case 1:
                    if (facebookAdManager.isInterstitialReady(p.getAdId())) {
                        facebookAdManager.showInterstitial(p.getAdId(), new ShowCallback() {
                            @Override
                            public void onFinished(boolean shown) {
                                if (isCritical) {
                                    loadRewardAd(key, null);
                                }
                            }

                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    rewardListener.onRewardResult(key, success);
                                }
                            }
                        });
                    } else {
                        showRewardChain(key, iterator, isCritical);
                    }
                    break;
                case 2:
                    if (splashLoader.isSplashReady(p.getAdId())) {
                        splashLoader.showSplash(p.getAdId(), hostActivity, new ShowCallback() {
                            @Override
                            public void onFinished(boolean shown) {
                                if (isCritical) {
                                    loadRewardAd(key, null);
                                }
                            }

                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    rewardListener.onRewardResult(key, success);
                                }
                            }
                        });
                    } else {
                        showRewardChain(key, iterator, isCritical);
                    }
                    break;
                case 3:
                    if (rewardLoader.isReady(p.getAdId())) {
                        rewardLoader.show(p.getAdId(), new ShowCallback() {
                            @Override
                            public void onFinished(boolean shown) {
                                if (isCritical) {
                                    loadRewardAd(key, null);
                                }
                            }

                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    rewardListener.onRewardResult(key, success);
                                }
                            }
                        });
                    } else {
                        showRewardChain(key, iterator, isCritical);
                    }
                    break;
                case 4:
                    if (nativeLoader.isReady(p.getAdId())) {
                        nativeLoader.showNative(p.getAdId(), new ShowCallback() {
                            @Override
                            public void onFinished(boolean shown) {
                                if (isCritical) {
                                    loadRewardAd(key, null);
                                }
                            }

                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    rewardListener.onRewardResult(key, success);
                                }
                            }
                        });
                    } else {
                        showRewardChain(key, iterator, isCritical);
                    }
                    break;
            }
        } else {
            // Nothing in the list was ready. A critical placement still triggers a load, so a
            // later show can succeed.
            if (isCritical) {
                loadRewardAd(key, null);
            }
        }
    }

    /**
     * Preloads at most one type 0 product for the key, through preloadChain.
     */
    public void preloadBannerAd(String key) {
        if (!adGroups.containsKey(key)) {
            return;
        }
        Iterator<Product> iterator = adGroups.get(key).iterator();
        preloadChain(key, iterator);
    }

    /**
     * Steps over empty ids and types 1 and 2. Any type 0 product ends the walk, and a type 3, type
     * 4 or unlisted type also ends it with nothing loaded. For example, with types 1, 3, 0 it
     * skips the type 1 product, stops at the type 3 product, and never preloads the type 0
     * product.
     */
    public final void preloadChain(String key, Iterator<Product> iterator) {
        if (iterator.hasNext()) {
            Product p = iterator.next();
            if (TextUtils.isEmpty(p.getAdId())) {
                preloadChain(key, iterator);
                return;
            }
            switch (p.getType()) {
                case 0:
                    // With bypassCache set, the walk still stops at the type 0 product, and
                    // nothing is preloaded or reported.
                    if (!bypassCache) {
                        bannerLoader.preload(p.getAdId(), status -> {
                            notifyAdResult(key, status);
                        });
                    }
                    break;
                case 1:
                    preloadChain(key, iterator);
                    break;
                case 2:
                    preloadChain(key, iterator);
                    break;
            }
        }
    }

    /**
     * Fans out a preload outcome to every listener.
     */
    private void notifyAdResult(String key, boolean loadStatus) {
        for (AdLoadListener l : listeners) {
            l.onAdResult(key, loadStatus);
        }
    }

    /**
     * Returns null for an unknown key or when no product has a cached ad.
     */
    public AdClick getAd(String key) {
        if (!adGroups.containsKey(key)) {
            return null;
        }
        Iterator<Product> iterator = adGroups.get(key).iterator();
        return findCachedAd(key, iterator);
    }

    /**
     * Returns the cached ad of the first type 0 or type 4 product that has one. Types 1 to 3 and
     * empty ids are stepped over.
     */
    public final AdClick findCachedAd(String key, Iterator<Product> iterator) {
        if (iterator.hasNext()) {
            Product p = iterator.next();
            if (TextUtils.isEmpty(p.getAdId())) {
                return findCachedAd(key, iterator);
            }
            switch (p.getType()) {
                case 0:
                    if (bannerLoader.hasCached(p.getAdId())) {
                        return bannerLoader.getCachedAd(p.getAdId());
                    } else {
                        return findCachedAd(key, iterator);
                    }
                case 1:
                    return findCachedAd(key, iterator);
                case 2:
                case 3:
                    return findCachedAd(key, iterator);
                case 4:
                    if (nativeLoader.isCached(p.getAdId())) {
                        return nativeLoader.getCachedAd(p.getAdId());
                    } else {
                        return findCachedAd(key, iterator);
                    }
            }
            // A type outside 0 to 4 ends the search here with null instead of moving on to later
            // products.
            return null;
        }
        return null;
    }

    /**
     * Shows the first product that hasReadyAd would count as ready. A critical placement refills
     * through loadInterstitial once the show finishes or when nothing was ready.
     */
    public void showPlacement(String key, boolean isCritical) {
        if (!adGroups.containsKey(key)) {
            return;
        }
        Iterator<Product> iterator = adGroups.get(key).iterator();
        showChainWithCallback(key, iterator, isCritical);
    }

    /**
     * Its readiness checks match hasReadyAd type by type. Every finished show reports
     * onBannerResult with its shown flag. onResult is ignored in each of the five branches.
     */
    public final void showChainWithCallback(String key, Iterator<Product> iterator, boolean isCritical) {
        if (iterator.hasNext()) {
            Product p = iterator.next();
            if (TextUtils.isEmpty(p.getAdId())) {
                showChainWithCallback(key, iterator, isCritical);
                return;
            }
            switch (p.getType()) {
                case 0:
                    if (bannerLoader.isLoaded(p.getAdId())) {
                        bannerLoader.show(p.getAdId(), hostActivity, new ShowCallback() {
                            @Override
                            public void onFinished(boolean shown) {
                                bannerListener.onBannerResult(key, shown);
                                if (isCritical) {
                                    // loadInterstitial returns early if another product is still
                                    // ready, so this refill only loads when the group has nothing
                                    // ready.
                                    loadInterstitial(key);
                                }
                            }

                            @Override
                            public void onResult(boolean success) {
                            }
                        });
                    } else {
                        showChainWithCallback(key, iterator, isCritical);
                    }
                    break;
                case 1:
                    if (facebookAdManager.isRewardedReady(p.getAdId())) {
                        facebookAdManager.showRewarded(p.getAdId(), new ShowCallback() {
                            @Override
                            public void onFinished(boolean shown) {
                                bannerListener.onBannerResult(key, shown);
                                if (isCritical) {
                                    loadInterstitial(key);
                                }
                            }

                            @Override
                            public void onResult(boolean success) {
                            }
                        });
                    } else {
                        showChainWithCallback(key, iterator, isCritical);
                    }
                    break;
                case 2:
                    if (splashLoader.isSplashReady(p.getAdId())) {
                        splashLoader.showSplash(p.getAdId(), hostActivity, new ShowCallback() {
                            @Override
                            public void onFinished(boolean shown) {
                                bannerListener.onBannerResult(key, shown);
                                if (isCritical) {
                                    loadInterstitial(key);
                                }
                            }

                            @Override
                            public void onResult(boolean success) {
                            }
                        });
                    } else {
                        showChainWithCallback(key, iterator, isCritical);
                    }
                    break;
                case 3:
                    if (rewardLoader.isCached(p.getAdId())) {
                        rewardLoader.showWithCallback(p.getAdId(), new ShowCallback() {
                            @Override
                            public void onFinished(boolean shown) {
                                bannerListener.onBannerResult(key, shown);
                                if (isCritical) {
                                    loadInterstitial(key);
                                }
                            }

                            @Override
                            public void onResult(boolean success) {
                            }
                        });
                    } else {
                        showChainWithCallback(key, iterator, isCritical);
                    }
                    break;
                case 4:
                    if (nativeLoader.isPreloaded(p.getAdId())) {
                        // For type 4, the display call is nativeLoader.preload with a
                        // ShowCallback, and it is handled like the other branches.
                        nativeLoader.preload(p.getAdId(), new ShowCallback() {
                            @Override
                            public void onFinished(boolean shown) {
                                bannerListener.onBannerResult(key, shown);
                                if (isCritical) {
                                    loadInterstitial(key);
                                }
                            }

                            @Override
                            public void onResult(boolean success) {
                            }
                        });
                    } else {
                        showChainWithCallback(key, iterator, isCritical);
                    }
                    break;
            }
        } else {
            // Nothing was ready. A critical placement still loads, so the next showPlacement can
            // succeed.
            if (isCritical) {
                loadInterstitial(key);
            }
        }
    }

    /**
     * Shows a type 0 banner in the given view, through showBannerInView.
     */
    public void showBanner(String key, View view, boolean isCritical) {
        if (!adGroups.containsKey(key)) {
            return;
        }
        Iterator<Product> iterator = adGroups.get(key).iterator();
        showBannerInView(key, view, iterator, isCritical);
    }

    /**
     * Looks only at the first product in the list. If its id is empty or its type is not 0,
     * nothing is shown and later products are never tried.
     */
    public final void showBannerInView(String key, View view, Iterator<Product> iterator, boolean isCritical) {
        if (iterator.hasNext()) {
            Product p = iterator.next();
            if (TextUtils.isEmpty(p.getAdId())) {
                return;
            }
            if (p.getType() == 0) {
                bannerLoader.showInView(p.getAdId(), view, hostActivity, new ShowCallback() {
                    @Override
                    public void onResult(boolean success) {

                    }

                    @Override
                    public void onFinished(boolean shown) {
                        // Listeners hear onBannerShown whenever the show finishes, whatever the
                        // shown flag says.
                        for (AdLoadListener l : listeners) {
                            l.onBannerShown(key);
                        }
                    }
                }, isCritical);
            }
        }
    }

    /**
     * Skips loading while hasReadyAd(key, true) is true, which ignores type 3 products, so a
     * cached type 3 ad does not stop a load. An open chain is continued with a retry of its
     * current product.
     */
    public void loadInterstitial(String key) {
        if (!adGroups.containsKey(key)) {
            return;
        }
        if (hasReadyAd(key, true)) {
            return;
        }
        List<Product> list = adGroups.get(key);
        if (interstitialIterator == null) {
            interstitialIterator = list.iterator();
            loadInterstitialChain(key, interstitialIterator, false);
        } else {
            loadInterstitialChain(key, interstitialIterator, true);
        }
    }

    /**
     * Each outcome goes to a matching onInterstitialLoadBy helper, which ends the chain or
     * advances it. Running out clears the iterator and calls onFailure, which forwards nothing.
     */
    public final void loadInterstitialChain(String key, Iterator<Product> iterator, boolean retryCurrent) {
        if (!retryCurrent) {
            if (iterator.hasNext()) {
                currentInterstitialAd = iterator.next();
            } else {
                interstitialIterator = null;
                interstitialListener.onFailure(key);
                return;
            }
        }
        if (TextUtils.isEmpty(currentInterstitialAd.getAdId())) {
            loadInterstitialChain(key, iterator, false);
            return;
        }
        switch (currentInterstitialAd.getType()) {
            case 0:
                // Returning here has the same effect as the break in the other chains, because
                // nothing follows the switch.
                if (bypassCache) {
                    loadInterstitialChain(key, iterator, false);
                    return;
                }
                bannerLoader.loadWithCallback(currentInterstitialAd.getAdId(), isLoaded -> {
                    onInterstitialLoadByBanner(key, iterator, isLoaded);
                });
                break;
            case 1:
                // For type 1 this loads through loadRewarded. hasReadyAd and showChainWithCallback
                // check and show type 1 with the matching isRewardedReady and showRewarded.
                facebookAdManager.loadRewarded(currentInterstitialAd.getAdId(), isLoaded -> {
                    onInterstitialLoadByFacebook(key, iterator, isLoaded);
                });
                break;
            case 2:
                splashLoader.loadSplash(currentInterstitialAd.getAdId(), isLoaded -> {
                    onInterstitialLoadBySplash(key, iterator, isLoaded);
                });
                break;
            case 3:
                rewardLoader.loadAd(currentInterstitialAd.getAdId(), isLoaded -> {
                    onInterstitialLoadByReward(key, iterator, isLoaded);
                });
                break;
            case 4:
                nativeLoader.loadInterstitial(currentInterstitialAd.getAdId(), hostActivity, isLoaded -> {
                    onInterstitialLoadByNative(key, iterator, isLoaded);
                });
                break;
        }
    }

    /**
     * All five interstitial helpers behave the same. Success clears the iterator and reports
     * onInterstitialLoaded, and failure moves on to the next product.
     */
    private void onInterstitialLoadByNative(String key, Iterator<Product> iterator, boolean isLoaded) {
        if (isLoaded) {
            interstitialIterator = null;
            interstitialListener.onSuccess(key);
        } else {
            loadInterstitialChain(key, iterator, false);
        }
    }

    private void onInterstitialLoadByBanner(String key, Iterator<Product> iterator, boolean isLoaded) {
        if (isLoaded) {
            interstitialIterator = null;
            interstitialListener.onSuccess(key);
        } else {
            loadInterstitialChain(key, iterator, false);
        }
    }

    private void onInterstitialLoadByFacebook(String key, Iterator<Product> iterator, boolean isLoaded) {
        if (isLoaded) {
            interstitialIterator = null;
            interstitialListener.onSuccess(key);
        } else {
            loadInterstitialChain(key, iterator, false);
        }
    }

    private void onInterstitialLoadBySplash(String key, Iterator<Product> iterator, boolean isLoaded) {
        if (isLoaded) {
            interstitialIterator = null;
            interstitialListener.onSuccess(key);
        } else {
            loadInterstitialChain(key, iterator, false);
        }
    }

    private void onInterstitialLoadByReward(String key, Iterator<Product> iterator, boolean isLoaded) {
        if (isLoaded) {
            interstitialIterator = null;
            interstitialListener.onSuccess(key);
        } else {
            loadInterstitialChain(key, iterator, false);
        }
    }

    /**
     * All five reward helpers behave the same. Success clears the iterator, reports onRewardLoaded
     * and passes true to a non-null callback. Failure moves on to the next product and keeps the
     * same callback, so only the chain's final outcome reaches it.
     */
    private void onRewardLoadByFacebook(String key, Iterator<Product> iterator, RewardCallback callback, boolean isLoaded) {
        if (isLoaded) {
            rewardIterator = null;
            rewardListener.onRewardLoaded(key);
            if (callback != null) {
                callback.onComplete(true);
            }
        } else {
            loadRewardChain(key, iterator, false, callback);
        }
    }

    private void onRewardLoadBySplash(String key, Iterator<Product> iterator, RewardCallback callback, boolean isLoaded) {
        if (isLoaded) {
            rewardIterator = null;
            rewardListener.onRewardLoaded(key);
            if (callback != null) {
                callback.onComplete(true);
            }
        } else {
            loadRewardChain(key, iterator, false, callback);
        }
    }

    private void onRewardLoadByNative(String key, Iterator<Product> iterator, RewardCallback callback, boolean isLoaded) {
        if (isLoaded) {
            rewardIterator = null;
            rewardListener.onRewardLoaded(key);
            if (callback != null) {
                callback.onComplete(true);
            }
        } else {
            loadRewardChain(key, iterator, false, callback);
        }
    }

    private void onRewardLoadByBanner(String key, Iterator<Product> iterator, RewardCallback callback, boolean isLoaded) {
        if (isLoaded) {
            rewardIterator = null;
            rewardListener.onRewardLoaded(key);
            if (callback != null) {
                callback.onComplete(true);
            }
        } else {
            loadRewardChain(key, iterator, false, callback);
        }
    }

    private void onRewardLoadByReward(String key, Iterator<Product> iterator, RewardCallback callback, boolean isLoaded) {
        if (isLoaded) {
            rewardIterator = null;
            rewardListener.onRewardLoaded(key);
            if (callback != null) {
                callback.onComplete(true);
            }
        } else {
            loadRewardChain(key, iterator, false, callback);
        }
    }

    /**
     * Puts a banner into the container. With no chain open, it first looks for a product whose
     * banner is already available and places it directly, without opening a chain. Only when none
     * is found does it start loadBannerChain.
     */
    public void bindBannerAd(Activity activity, String key, FrameLayout container) {
        if (!adGroups.containsKey(key)) {
            return;
        }
        // The activity and container are stored before any other step and are overwritten on every
        // call. Later steps of an open chain load into the newest container.
        bannerActivity = activity;
        adContainer = container;
        List<Product> list = adGroups.get(key);
        if (list == null) {
            return;
        }
        if (bannerIterator == null) {
            for (Product p : list) {
                if (TextUtils.isEmpty(p.getAdId())) {
                    continue;
                }
                switch (p.getType()) {
                    case 0:
                        if (bannerLoader.isCached(p.getAdId())) {
                            bannerLoader.loadBanner(bannerActivity, p.getAdId(), adContainer, loaded -> {
                            });
                            return;
                        }
                        break;
                    case 1:
                        // For type 1 the check is made on the container alone and does not use the
                        // product id.
                        if (facebookAdManager.attachBannerTo(adContainer)) {
                            return;
                        }
                        break;
                    case 4:
                        if (nativeLoader.hasLoaded(p.getAdId())) {
                            nativeLoader.loadIntoContainer(bannerActivity, p.getAdId(), adContainer, loaded -> {
                            });
                            return;
                        }
                        break;
                }
            }
            // No product had anything available, so loading starts from the head of the list.
            bannerIterator = list.iterator();
            loadBannerChain(key, bannerIterator, false);
        } else {
            // An open chain is continued with a retry of the current product.
            if (currentBannerAd != null) {
                loadBannerChain(key, bannerIterator, true);
            }
        }
    }

    /**
     * If the stored activity is gone, the chain stops without clearing bannerIterator. The next
     * bindBannerAd then retries the same current product. Running out clears the iterator and
     * notifies nobody.
     */
    public final void loadBannerChain(String key, Iterator<Product> iterator, boolean retryCurrent) {
        if (bannerActivity.isDestroyed() || bannerActivity.isFinishing()) {
            return;
        }
        if (!retryCurrent) {
            if (iterator.hasNext()) {
                currentBannerAd = iterator.next();
            } else {
                bannerIterator = null;
                return;
            }
        }
        if (TextUtils.isEmpty(currentBannerAd.getAdId())) {
            loadBannerChain(key, iterator, false);
            return;
        }
        switch (currentBannerAd.getType()) {
            case 0:
                if (bypassCache) {
                    loadBannerChain(key, iterator, false);
                } else {
                    bannerLoader.loadBanner(bannerActivity, currentBannerAd.getAdId(), adContainer,
                            loaded -> {
                                onBannerLoadByBanner(key, iterator, loaded);
                            });
                }
                break;
            case 1:
                facebookAdManager.loadBanner(bannerActivity, currentBannerAd.getAdId(), adContainer,
                        loaded -> {
                            onBannerLoadByFacebook(key, iterator, loaded);
                        });
                break;
            case 2:
                // Type 2 has no banner loader here and is stepped over.
                loadBannerChain(key, iterator, false);
                break;
            case 3:
                rewardLoader.loadIntoContainer(bannerActivity, currentBannerAd.getAdId(), adContainer,
                        loaded -> {
                            onBannerLoadByReward(key, iterator, loaded);
                        });
                break;
            case 4:
                nativeLoader.loadIntoContainer(bannerActivity, currentBannerAd.getAdId(),
                        adContainer,
                        loaded -> {
                            onBannerLoadByNative(key, iterator, loaded);
                        });
                break;
        }
    }


    /**
     * All four banner helpers behave the same. Success clears the iterator so the next bind starts
     * fresh, and failure moves on to the next product. No listener is told either way.
     */
    private void onBannerLoadByBanner(String key, Iterator<Product> iterator, boolean isLoaded) {
        if (isLoaded) {
            bannerIterator = null;
        } else {
            loadBannerChain(key, iterator, false);
        }
    }

    private void onBannerLoadByFacebook(String key, Iterator<Product> iterator, boolean isLoaded) {
        if (isLoaded) {
            bannerIterator = null;
        } else {
            loadBannerChain(key, iterator, false);
        }
    }

    private void onBannerLoadByReward(String key, Iterator<Product> iterator, boolean isLoaded) {
        if (isLoaded) {
            bannerIterator = null;
        } else {
            loadBannerChain(key, iterator, false);
        }
    }

    private void onBannerLoadByNative(String key, Iterator<Product> iterator, boolean isLoaded) {
        if (isLoaded) {
            bannerIterator = null;
        } else {
            loadBannerChain(key, iterator, false);
        }
    }

    /**
     * Ignores null and duplicates, so a listener receives each event once.
     */
    public void addListener(AdLoadListener listener) {
        if (listener != null) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Ignores null and listeners that are not registered.
     */
    public void removeListener(AdLoadListener listener) {
        if (listener != null) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Checked when a chain step dispatches a type 0 product, so the setting affects only steps
     * taken after the call.
     */
    public void setBypassCache(boolean bypassCache) {
        this.bypassCache = bypassCache;
    }

    /**
     * Fans out a show count to every listener. The AdActivity destroy callback also calls this.
     */
    public void notifyAdShowed(String key, int count) {
        for (AdLoadListener l : listeners) {
            l.onAdShowed(key, count);
        }
    }

    /**
     * Finds the product whose id equals the ad's placement id and reports the click to its loader.
     * Only type 0 and type 4 report. A match of another type does not stop the loop, and later
     * products are still checked. The key must be in adGroups, because without a containsKey guard
     * an unknown key gives a null list and the loop throws NullPointerException.
     */
    public void notifyAdClicked(String key, AdClick ad, int banner) {
        for (Product p : adGroups.get(key)) {
            if (!TextUtils.isEmpty(p.getAdId())) {
                if (TextUtils.equals(p.getAdId(), ad.getPlacementId())) {
                    switch (p.getType()) {
                        case 0:
                            bannerLoader.reportClick(p.getAdId(), ad, banner);
                            return;
                        case 4:
                            nativeLoader.reportClick(p.getAdId(), ad, banner);
                            return;
                    }
                }
            }
        }
    }
}
