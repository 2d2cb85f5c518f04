// Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.holder.Holder (the library is not
// served): one banner page. The constructor hands the page view to initView; updateUI shows an
// item on it.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Not a RecyclerView.ViewHolder here, unlike the library's Holder.
 */
public abstract class Holder<T> {
    public final View itemView;

    public Holder(View itemView) {
        this.itemView = itemView;
        initView(itemView);
    }

    public abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
