/*
 * Classifies HTTP method names with fixed string comparisons after a null check on the argument.
 * The two static predicates concern request bodies, and the three instance predicates, reached
 * through INSTANCE, concern changing methods and PROPFIND.
 */
package com.music.four;

public final class HttpMethod {
    public static final HttpMethod INSTANCE = new HttpMethod();

    public static final boolean permitsRequestBody(String method) {
        Checks.checkNotNullParameter(method, "method");
        // Any name except GET and HEAD may carry a body, so an unlisted name such as OPTIONS
        // returns true.
        return (Checks.areEqual(method, "GET") ^ true) && (Checks.areEqual(method, "HEAD") ^ true);
    }

    public static final boolean requiresRequestBody(String method) {
        Checks.checkNotNullParameter(method, "method");
        // Only these five names demand a body; DELETE, for example, returns false here but true
        // from permitsRequestBody.
        return Checks.areEqual(method, "POST") || Checks.areEqual(method, "PUT") || Checks.areEqual(method, "PATCH") || Checks.areEqual(method, "PROPPATCH") || Checks.areEqual(method, "REPORT");
    }

    public final boolean isChangeMethod(String method) {
        Checks.checkNotNullParameter(method, "method");
        // PROPPATCH is absent from this set even though it requires a body.
        return Checks.areEqual(method, "POST") || Checks.areEqual(method, "PATCH") || Checks.areEqual(method, "PUT") || Checks.areEqual(method, "DELETE") || Checks.areEqual(method, "MOVE");
    }

    public final boolean isNotPropFind(String method) {
        Checks.checkNotNullParameter(method, "method");
        // XOR with true negates the match, making this the exact inverse of isPropFind.
        return true ^ Checks.areEqual(method, "PROPFIND");
    }

    public final boolean isPropFind(String method) {
        Checks.checkNotNullParameter(method, "method");
        return Checks.areEqual(method, "PROPFIND");
    }
}
