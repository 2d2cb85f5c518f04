package com.music.four;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * ImageLoader under the music service's names: oo0 is with, o0oo00 asBitmap.
 */
public class ooo00oo00o0 extends ImageLoader {

    protected ooo00oo00o0(Context context) {
        super(context);
    }

    public static ooo00oo00o0 oo0(Context context) {
        return new ooo00oo00o0(context);
    }

    public BitmapRequest o0oo00() {
        return new BitmapRequest(context);
    }

    /**
     * A bitmap request: oo00o00o00 and oo0ooooo0oo are load, o0o0000o0o is into.
     */
    public static class BitmapRequest extends ImageLoader.Request<Bitmap> {

        protected BitmapRequest(Context context) {
            super(context, true);
        }

        public BitmapRequest oo00o00o00(Object model) {
            load(model);
            return this;
        }

        public BitmapRequest oo0ooooo0oo(String url) {
            load(url);
            return this;
        }

        public void o0o0000o0o(o0o00000oo<Bitmap> target) {
            into(target);
        }
    }
}
