/*
 * Exposes BaseFloatPlayer under the FloatPlayer type, built from a Context that is passed straight
 * to the superclass.
 */
package com.music.four;

import android.content.Context;

/**
 * The float player under the name the app's module provides and injects.
 */
public class FloatPlayer extends BaseFloatPlayer {

    public FloatPlayer(Context context) {
        super(context);
    }
}
