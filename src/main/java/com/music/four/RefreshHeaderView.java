/*
 * Adds no behaviour of its own; it only exposes ClassicsHeader's Context constructor, so instances
 * are built in code.
 */
package com.music.four;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The app's pull-to-refresh header: SmartRefreshLayout's ClassicsHeader.
 */
public class RefreshHeaderView extends ClassicsHeader {
    public RefreshHeaderView(Context context) {
        super(context);
    }
}
