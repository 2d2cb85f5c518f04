/*
 * Carries one ad failure as three public strings, which toString joins: placement "inter", message
 * "timeout" and detail "none" give "inter: timeout (none)".
 */
package com.music.four;

/**
 * An ad error of BaseAdManager: the placement, the message and the detail of what went wrong.
 */
public class AdError {
    public String placement;
    public String message;
    public String detail;

    public AdError(String placement, String message, String detail) {
        this.placement = placement;
        this.message = message;
        this.detail = detail;
    }

    /**
     * Does the same as the constructor. A null field prints as "null" in toString.
     */
    public static AdError create(String placement, String message, String detail) {
        return new AdError(placement, message, detail);
    }

    @Override
    public String toString() {
        return placement + ": " + message + " (" + detail + ")";
    }
}
