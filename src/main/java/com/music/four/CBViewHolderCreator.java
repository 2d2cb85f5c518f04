/*
 * Narrows the library's createHolder return type to this package's Holder, so callers need no
 * cast.
 */
package com.music.four;

import android.view.View;

/**
 * ConvenientBanner's page holder creator under the name DiscoverFragment uses; it makes the
 * Holder of this package.
 */
public interface CBViewHolderCreator extends com.bigkoo.convenientbanner.holder.CBViewHolderCreator {

    @Override
    Holder createHolder(View itemView);
}
