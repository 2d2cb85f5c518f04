/*
 * Keeps the launcher mipmap id in one place; the class cannot be instantiated.
 */
package com.music.four;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * The launcher icon, the download notification's large icon.
 */
public final class MipmapIds {
    public static final int ic_launcher = R.mipmap.ic_launcher;

    private MipmapIds() {
    }
}
