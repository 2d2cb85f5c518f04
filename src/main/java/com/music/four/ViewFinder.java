/*
 * Forwards butterknife's view lookups unchanged. The required forms throw when the id has no view,
 * and the AsType forms also check the view's class. The optional form returns null when the view
 * is absent. who names the bound field in the exception message.
 */
package com.music.four;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view lookups the *_ViewBinding classes use. They are butterknife-runtime's
 * butterknife.internal.Utils under this name (that class is final, so the calls are handed on).
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
