/*
 * Plain holder of the init response. Beyond getters it has a setter for interstitialState, setters
 * for the three feature switches, and a constructor for offline defaults. Several values are
 * exposed under two getter names that read one field, so changing a field's meaning changes both
 * readers.
 */
package com.music.four;

/**
 * The server's settings from /Boxmus/init. Gson fills it from a JSON object whose keys are the
 * field names below; a missing key leaves 0 or null. Where the app reads one value under two
 * getter names, both return the same field.
 */
public class PlayerSettings {
    /** 1: title animation, pause on screen off; 2: random animation or bottom bar; 4: full mode */
    public int mode;
    /** master ad switch (0 = no ads) */
    public int adsEnabled;
    /** search-screen banner: 1 top, 2 top or bottom at random */
    public int adMode;
    /** seconds before the first timed interstitial (<= 0: 45) */
    public int adDelay;
    /** seconds between timed interstitials (0: 15) */
    public int adInterval;
    public int bannerEnabled;
    /** != 0 reloads the main banner when the top bar updates */
    public int bannerMode;
    public int nativeEnabled;
    public int interstitialEnabled;
    /** download quota switch: 0 lets downloads run without a reward */
    public int interstitialLimit;
    /**
     * Apart from the feature switches, this is the only field with a setter, so its value can
     * change after parsing.
     */
    public int interstitialState;
    /** seconds (<= 0: 60) */
    public int fullAdDelay;
    public int fullAdLimit;
    public int rewardEnabled;
    /** download quota switch: 0 lets downloads run without a reward */
    public int rewardLimit;
    /** downloads granted by one reward */
    public int downloadLimit;
    /** <= 2 hides download */
    public int downloadMode;
    /** 1/2 top-bar refresh as mode; >= 3 shows the favourite button */
    public int displayMode;
    /** 1 shows updateMessage as a notice */
    public int dialogType;
    /** 1 shows alertMessage in a dialog that only opens storeUrl */
    public int alertType;
    /** version code offered by the update popup */
    public int updateVersion;
    /** latest version code, for the settings check */
    public int latestVersion;
    /** 1 stops playback in the background */
    public int stopOnBackground;
    /** != 1 hides the site sections */
    public int youtubeVisibility;
    /** >= 4 switches the first search tab's label */
    public int searchFreeVersion;
    /** <= 2 hides the save button */
    public int level;
    public String alertMessage;
    public String updateMessage;
    public String forceUpdateMessage;
    public String storeUrl;
    public String syncUrl;
    public String syncTitle;
    public String syncMessage;
    public String youtubeRegions;
    /** Feature switches the app may turn off (BaseApplication); the constructor's second argument. */
    public int fullEnabled;
    /**
     * Like fullEnabled and recommendEnabled, it is set by the offline constructor's second
     * argument, by its own setter, or by Gson from the key of the same name.
     */
    public int searchEnabled;
    public int recommendEnabled;

    /**
     * Gson builds the object through this constructor and then fills fields by name; no field has
     * an initializer, so absent keys stay 0 or null.
     */
    public PlayerSettings() {
    }

    /** The offline settings: the mode, with the three feature switches all set to enabled. */
    public PlayerSettings(int mode, int enabled) {
        // Example: new PlayerSettings(4, 1) gives mode 4 with the three switches at 1 and every
        // other int at 0, so adsEnabled reads as no ads and downloadMode 0 hides download.
        this.mode = mode;
        this.fullEnabled = enabled;
        this.searchEnabled = enabled;
        this.recommendEnabled = enabled;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Gives 0 when the key is absent, which by the field's note means no ads.
     */
    public int getAdsEnabled() {
        return adsEnabled;
    }

    /**
     * Same field as getAdsEnabled.
     */
    public int getAdEnabled() {
        return adsEnabled;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getAdDelay() {
        return adDelay;
    }

    public int getAdInterval() {
        return adInterval;
    }

    public int getBannerEnabled() {
        return bannerEnabled;
    }

    public int getBannerMode() {
        return bannerMode;
    }

    public int getNativeEnabled() {
        return nativeEnabled;
    }

    /**
     * Same field as getNativeEnabled.
     */
    public int getNativeAdSwitch() {
        return nativeEnabled;
    }

    public int getInterstitialEnabled() {
        return interstitialEnabled;
    }

    public int getInterstitialLimit() {
        return interstitialLimit;
    }

    /**
     * Same field as getInterstitialLimit.
     */
    public int getAdSwitch() {
        return interstitialLimit;
    }

    public int getInterstitialState() {
        return interstitialState;
    }

    public int getFullAdDelay() {
        return fullAdDelay;
    }

    public int getFullAdLimit() {
        return fullAdLimit;
    }

    public int getRewardEnabled() {
        return rewardEnabled;
    }

    public int getRewardLimit() {
        return rewardLimit;
    }

    /**
     * Same field as getRewardLimit.
     */
    public int getRewardAdSwitch() {
        return rewardLimit;
    }

    public int getDownloadLimit() {
        return downloadLimit;
    }

    /**
     * Same field as getDownloadLimit, the downloads granted per reward.
     */
    public int getRewardDownloadCount() {
        return downloadLimit;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Returns displayMode, so callers using this name get the same 1, 2 or 3-and-above values.
     */
    public int getPlayCount() {
        return displayMode;
    }

    public int getDialogType() {
        return dialogType;
    }

    public int getAlertType() {
        return alertType;
    }

    public int getUpdateVersion() {
        return updateVersion;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    /**
     * Same field as getLatestVersion.
     */
    public int getLatestVersionCode() {
        return latestVersion;
    }

    public int getStopOnBackground() {
        return stopOnBackground;
    }

    public int getYoutubeVisibility() {
        return youtubeVisibility;
    }

    public int getSearchFreeVersion() {
        return searchFreeVersion;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Lets the app change the interstitial state after the settings are parsed.
     */
    public void setInterstitialState(int interstitialState) {
        this.interstitialState = interstitialState;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getForceUpdateMessage() {
        return forceUpdateMessage;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getSyncUrl() {
        return syncUrl;
    }

    public String getSyncTitle() {
        return syncTitle;
    }

    public String getSyncMessage() {
        return syncMessage;
    }

    public String getYoutubeRegions() {
        return youtubeRegions;
    }

    /**
     * Each feature-switch setter changes one switch, whereas the offline constructor sets all
     * three at once.
     */
    public void setFullEnabled(int enabled) {
        this.fullEnabled = enabled;
    }

    public void setSearchEnabled(int enabled) {
        this.searchEnabled = enabled;
    }

    public void setRecommendEnabled(int enabled) {
        this.recommendEnabled = enabled;
    }
}
