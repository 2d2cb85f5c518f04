/*
 * Reports the result of an ad query-info request to the reporter, whether it succeeded or failed.
 * It then tells the listener the request is done, so the listener hears completion either way,
 * after the report.
 */
package com.music.four;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class AdQueryCallback extends QueryInfoGenerationCallback {
    public QueryListener listener;
    public QueryReporter reporter;

    public AdQueryCallback(QueryReporter reporter, QueryListener listener) {
        this.listener = listener;
        this.reporter = reporter;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        reporter.reportSuccess(queryInfo);
        listener.onComplete();
    }

    @Override
    public void onFailure(String error) {
        reporter.reportFailure(error);
        listener.onComplete();
    }
}
