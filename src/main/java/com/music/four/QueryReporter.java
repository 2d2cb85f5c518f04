/*
 * Callback pair for a query-signal request: the QueryInfo on success, an error message otherwise.
 */
package com.music.four;

import com.google.android.gms.ads.query.QueryInfo;

/**
 * Receives the outcome of one query-signal request.
 */
public interface QueryReporter {
    void reportSuccess(QueryInfo queryInfo);

    void reportFailure(String error);
}
