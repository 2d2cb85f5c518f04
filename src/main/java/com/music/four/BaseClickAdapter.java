/*
 * Bridges BRVAH's listener interfaces. Each nested interface implements the library callback as a
 * default method that casts the adapter and calls the app's own method, so callers only write a
 * lambda for the app's method. The setter overloads take these interfaces and pass them to the
 * library; the remaining methods are other names for library methods.
 */
package com.music.four;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The adapter base the app's lists use (BRVAH's BaseQuickAdapter underneath). It adds the names
 * the app calls that the library spells otherwise, and click listeners whose first argument is the
 * adapter as a BaseClickAdapter, so callers can pass it on to their own handlers.
 */
public abstract class BaseClickAdapter<T, VH extends BaseViewHolder> extends BaseHeaderAdapter<T, VH> {

    public BaseClickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** Row tap; the library calls the second method, which hands on to the first. */
    public interface OnItemClick extends com.chad.library.adapter.base.listener.OnItemClickListener {
        /**
         * This is the only abstract method, so a lambda implements the whole interface.
         */
        void onItemClick(BaseClickAdapter<?, ?> adapter, View view, int position);

        @Override
        default void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // The cast holds because the library passes the adapter the listener was set on, which
            // is a BaseClickAdapter.
            onItemClick((BaseClickAdapter<?, ?>) adapter, view, position);
        }
    }

    /** Tap on a child view registered with addChildClickViewIds. */
    public interface OnItemChildClick extends com.chad.library.adapter.base.listener.OnItemChildClickListener {
        /**
         * The app's form of the child tap; the default method below calls it with the adapter
         * already cast.
         */
        void onItemChildClick(BaseClickAdapter<?, ?> adapter, View view, int position);

        @Override
        default void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            onItemChildClick((BaseClickAdapter<?, ?>) adapter, view, position);
        }
    }

    /** Long press that returns nothing; it always consumes the press. */
    public interface OnItemLongClick extends com.chad.library.adapter.base.listener.OnItemLongClickListener {
        /**
         * The app's form of the long press, which returns nothing; the default below supplies the
         * return value.
         */
        void onItemLongClick(BaseClickAdapter<?, ?> adapter, View view, int position);

        @Override
        default boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            onItemLongClick((BaseClickAdapter<?, ?>) adapter, view, position);
            return true;
        }
    }

    public void setOnItemClickListener(OnItemClick listener) {
        // When both overloads apply, a lambda resolves to this one, because OnItemClick is a
        // subtype of the library listener.
        super.setOnItemClickListener(listener);
    }

    public void setOnItemChildClickListener(OnItemChildClick listener) {
        // Resolves ahead of the library overload for the same reason as setOnItemClickListener.
        super.setOnItemChildClickListener(listener);
    }

    public void setOnItemLongClickListener(OnItemLongClick listener) {
        // Resolves ahead of the library overload, and gives every long press the always-consumed
        // behaviour of OnItemLongClick.
        super.setOnItemLongClickListener(listener);
    }

    /** Same as setOnItemClickListener. */
    public void setOnItemClick(OnItemClick listener) {
        setOnItemClickListener(listener);
    }

    /** Same as setOnItemChildClickListener. */
    public void setOnItemChildClick(OnItemChildClick listener) {
        setOnItemChildClickListener(listener);
    }

    /** Replaces the rows with a copy of the list (null clears them); same as setList. */
    public void setData(List<T> list) {
        setList(list);
    }

    /** The rows shown, same as getData. */
    public List<T> getSongs() {
        return getData();
    }

    /** Same as setEmptyView(int). */
    public void setEmptyLayout(int layoutResId) {
        // The layout is inflated by the library and shown when there are no rows.
        setEmptyView(layoutResId);
    }
}
