package com.music.four;

import android.graphics.drawable.Drawable;

/**
 * SimpleTarget under the music service's names: o is onResourceReady, o00o00o0o onLoadFailed.
 */
public abstract class o0o00000oo<R> extends SimpleTarget<R> {

    public abstract void o(R resource, o0o00oo0ooo0<? super R> transition);

    public void o00o00o0o(Drawable errorDrawable) {
    }

    @Override
    public final void onResourceReady(R resource, Transition<? super R> transition) {
        o(resource, o0o00oo0ooo0.of(transition));
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        o00o00o0o(errorDrawable);
    }
}
