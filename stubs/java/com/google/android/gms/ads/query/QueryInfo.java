// Stand-in for Google Mobile Ads' com.google.android.gms.ads.query.QueryInfo: a query signal for
// an ad format. The stand-in makes none: generate reports a failure on the main thread.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request,
                                QueryInfoGenerationCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onFailure("No ad SDK: no query signal for " + format));
    }
}
