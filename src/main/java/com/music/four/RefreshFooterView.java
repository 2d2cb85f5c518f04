/*
 * Adds no behaviour of its own; it only exposes ClassicsFooter's Context constructor, so instances
 * are built in code.
 */
package com.music.four;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * The app's load-more footer: SmartRefreshLayout's ClassicsFooter.
 */
public class RefreshFooterView extends ClassicsFooter {
    public RefreshFooterView(Context context) {
        super(context);
    }
}
