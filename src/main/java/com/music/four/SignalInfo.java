/*
 * Filled by the query callbacks: reportSuccess stores the query string and reportFailure stores
 * the error. Until either one runs, both stay null.
 */
package com.music.four;

import com.google.android.gms.ads.query.QueryInfo;

/**
 * The outcome of one ad unit's query-signal request: the signal, or the error.
 */
public class SignalInfo implements QueryReporter {
    public String adUnitId;
    public String signal;
    public String error;

    public SignalInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getSignal() {
        return signal;
    }

    public String getError() {
        return error;
    }

    @Override
    public void reportSuccess(QueryInfo queryInfo) {
        // Only the query text is kept; the QueryInfo object itself is not stored.
        signal = queryInfo.getQuery();
    }

    @Override
    public void reportFailure(String error) {
        this.error = error;
    }
}
