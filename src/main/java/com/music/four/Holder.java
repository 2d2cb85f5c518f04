/*
 * Thin subclass that only forwards the item view to ConvenientBanner's holder; subclasses do the
 * binding.
 */
package com.music.four;

import android.view.View;

/**
 * The banner page holder under the name DiscoverFragment uses: ConvenientBanner's Holder.
 */
public abstract class Holder<T> extends com.bigkoo.convenientbanner.holder.Holder<T> {

    public Holder(View itemView) {
        super(itemView);
    }
}
