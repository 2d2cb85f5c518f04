// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError: the code and message of
// a failed ad request.
package com.google.android.gms.ads;

public class LoadAdError {
    /** The request succeeded but no ad was available: the only outcome of the stand-ins. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Lists only code and message; the real toString also gives domain, cause and response
        // info.
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\" }";
    }
}
