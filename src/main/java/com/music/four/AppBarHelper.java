/*
 * Watches the vertical offset of each AppBarLayout that is a direct child of a CoordinatorLayout.
 * On every offset change it tells the callback whether the bar is fully expanded and whether it is
 * fully collapsed. Any Throwable raised while setting this up is printed and swallowed.
 */
package com.music.four;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarHelper {
    /**
     * 监听 CoordinatorLayout 中 AppBarLayout 的偏移，回调是否完全展开、是否完全折叠
     * @param view 需为 CoordinatorLayout，否则不做处理
     * @param host 先关闭其滚动设置
     * @param callback 接收展开/折叠状态
     */
    public static void attachOffsetListener(View view, ScrollHost host, AppBarStateCallback callback){
        try {
            if (view instanceof CoordinatorLayout){
                // Scrolling is turned off only when view is a CoordinatorLayout; any other view
                // leaves the host untouched and gets no listener.
                host.getScrollSettings().setScrollEnabled(false);
                AppBarLayout appBarLayout = null;
                ViewGroup parent = (ViewGroup) view;
                int childCount = parent.getChildCount();
                for (int i = childCount - 1; i >= 0; i--) {
                    final View child = parent.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        appBarLayout = (AppBarLayout) child;
                        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                boolean isExpanded = verticalOffset >= 0;
                                // The offset runs from 0 when expanded down to minus the total
                                // scroll range. With a range of 200, an offset of -200 gives
                                // -200+200=0, so collapsed is true and expanded false. At -50 both
                                // are false.
                                boolean isFullyCollapsed = (verticalOffset + appBarLayout.getTotalScrollRange()) <= 0;
                                callback.onAppBarStateChanged(isExpanded,isFullyCollapsed);
                            }
                        });
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
