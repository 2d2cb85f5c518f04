/*
 * Exposes the btnInvoke view id as a constant assigned in a static initializer.
 */
package com.music.four;

import com.musicboxjp.free.music.download.music.player.R;

public final class ResourceIds {
    public static final int resourceId;

    public ResourceIds() {
    }

    static {
        resourceId = R.id.btnInvoke;
    }
}
