/*
 * Fluent contract in which each setter takes an icon and a click listener and returns a
 * ButtonBuilder for chaining.
 */
package com.music.four;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface ButtonBuilder {
    ButtonBuilder setPositiveButton(Drawable icon, View.OnClickListener listener);
    ButtonBuilder setNegativeButton(Drawable icon, View.OnClickListener listener);
}
