/*
 * Binds each String of the list to one row by setting it as the text of view w9. The row layout id
 * comes from the caller, so one adapter class serves both keyword lists.
 */
package com.music.four;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.musicboxjp.free.music.download.music.player.R;

import java.util.List;

/**
 * Rows of keywords (hot keywords, layout c3; suggestions, layout ci): the keyword in w9.
 */
public class HistoryAdapter extends BaseClickAdapter<String, BaseViewHolder> {

    public HistoryAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.w9, item);
    }
}
