/*
 * Binds each GenreItem to one chip by setting its title into the w9 text view; the caller chooses
 * the layout id.
 */
package com.music.four;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.musicboxjp.free.music.download.music.player.R;

import java.util.List;

/**
 * Genre chips (layout bz): the genre's title in w9.
 */
public class FenleiAdapter extends BaseClickAdapter<GenreItem, BaseViewHolder> {

    public FenleiAdapter(int layoutResId, List<GenreItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GenreItem item) {
        helper.setText(R.id.w9, item.getTitle());
    }
}
