/*
 * Re-exports two SmartRefreshLayout RefreshState values, so getState() can be compared with
 * LoadState.Loading or LoadState.Refreshing through this class.
 */
package com.music.four;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * The two SmartRefreshLayout states the lists compare getState() with.
 */
public final class LoadState {

    /** Load-more in progress. */
    public static final RefreshState Loading = RefreshState.Loading;
    /** Pull-to-refresh (or autoRefresh) in progress. */
    public static final RefreshState Refreshing = RefreshState.Refreshing;

    private LoadState() {
    }
}
