/*
 * A lazily created singleton carries the placements and products lists. The static methods never
 * touch it; they only forward listener registration and two-argument events to AdEntry.
 */
package com.music.four;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ad config AdEntry.init reads: the placements, each with its products, and the
 * in-app products BillingManager sells (none are configured). Its statics register AdSdk
 * listeners and log analytics events.
 */
public class AdManager {
    /**
     * Public, so the instance can also be read or replaced directly, bypassing getInstance.
     */
    public static AdManager instance;

    public List<Placement> placements = new ArrayList<>();
    public List<Product> products = new ArrayList<>();

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public List<Placement> getPlacements() {
        return placements;
    }

    /**
     * Replaces the list reference. The getter returns the field itself, so callers can also change
     * the list in place.
     */
    public void setPlacements(List<Placement> placements) {
        this.placements = placements;
    }

    public List<Product> getProducts() {
        return products;
    }

    public static void addAdLoadListener(AdLoadListener listener) {
        AdEntry.registerListener(listener);
    }

    public static void removeAdLoadListener(AdLoadListener listener) {
        AdEntry.unregisterListener(listener);
    }

    /**
     * Does the same as addAdLoadListener, so either remove method undoes either add.
     */
    public static void addListener(AdLoadListener listener) {
        AdEntry.registerListener(listener);
    }

    public static void removeListener(AdLoadListener listener) {
        AdEntry.unregisterListener(listener);
    }

    public static void logEvent(String event, String value) {
        AdEntry.logEvent(event, value);
    }
}
