/*
 * Extends SmartRefreshLayout so that screens can inflate it by this name and register listeners
 * typed on it. The nested OnRefresh and OnLoadMore interfaces implement the library's listener
 * methods as defaults that cast the layout and forward to a RefreshCallback overload. The
 * remaining methods pass straight to the library's refresh and load-more calls and return its
 * RefreshLayout for chaining.
 */
package com.music.four;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The pull-to-refresh / load-more layout the lists use (SmartRefreshLayout), under the name its
 * listeners hand it to the screens. It adds the other names the screens call for the library's
 * methods, and listeners that receive the layout as a RefreshCallback.
 */
public class RefreshCallback extends SmartRefreshLayout {

    /**
     * These are the code and XML constructors; layout inflation uses the one that takes
     * attributes.
     */
    public RefreshCallback(Context context) {
        super(context);
    }

    public RefreshCallback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefresh extends OnRefreshListener {
        void onRefresh(RefreshCallback layout);

        @Override
        default void onRefresh(RefreshLayout layout) {
            // The cast holds only when the layout calling back is a RefreshCallback; a listener
            // registered on any other SmartRefreshLayout gets a ClassCastException here.
            onRefresh((RefreshCallback) layout);
        }
    }

    public interface OnLoadMore extends OnLoadMoreListener {
        void onLoadMore(RefreshCallback layout);

        @Override
        default void onLoadMore(RefreshLayout layout) {
            // Same cast as in OnRefresh, here for load-more events.
            onLoadMore((RefreshCallback) layout);
        }
    }

    /**
     * The library stores this as a plain OnRefreshListener, so its events reach the default method
     * above, which does the forwarding.
     */
    public RefreshLayout setOnRefreshListener(OnRefresh listener) {
        return super.setOnRefreshListener(listener);
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMore listener) {
        return super.setOnLoadMoreListener(listener);
    }

    /** Starts a refresh as if pulled (autoRefresh); the refresh listener then loads. */
    public boolean refresh() {
        return autoRefresh();
    }

    /** Same as refresh(). */
    public boolean showLoading() {
        return autoRefresh();
    }

    public RefreshLayout setRefreshEnabled(boolean enabled) {
        return setEnableRefresh(enabled);
    }

    public RefreshLayout setLoadMoreEnabled(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    /** Ends the load-more in progress and shows that there is nothing more. */
    public RefreshLayout showEmpty() {
        return finishLoadMoreWithNoMoreData();
    }

    /** Same as showEmpty(). */
    public RefreshLayout showEmptyState() {
        return finishLoadMoreWithNoMoreData();
    }

    /** Same as showEmpty(). */
    public RefreshLayout finishLoadMoreNoData() {
        return finishLoadMoreWithNoMoreData();
    }

    /** Ends the load-more in progress (finishLoadMore). */
    public RefreshLayout showContent(boolean success) {
        // success is passed on unchanged to the library's finishLoadMore, which decides how the
        // footer shows the result.
        return finishLoadMore(success);
    }

    /** Same as showContent. */
    public RefreshLayout finishLoading(boolean success) {
        return finishLoadMore(success);
    }

    /** Ends the load-more in progress without marking the end of the data (finishLoadMore). */
    public RefreshLayout closeLoadMore() {
        return finishLoadMore();
    }

    /** Ends the refresh in progress (finishRefresh). */
    public RefreshLayout finishRefreshing(boolean success) {
        return finishRefresh(success);
    }
}
