// Stand-in for Google Play Billing's com.android.billingclient.api.BillingResult (the library is
// not in this build; the app calls it through obfuscated names, which the stand-ins implement as
// called). o00o00oo() is the response code: 0 OK, 6 error.
package com.android.billingclient.api;

public class BillingResult {
    public static final int OK = 0;
    public static final int ERROR = 6;

    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int o00o00oo() {
        return responseCode;
    }
}
