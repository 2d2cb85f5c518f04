/*
 * Binds each SingerInfo to a cell and appends pages of singers through addData. Image loading goes
 * through ImageLoader, with one drawable serving as placeholder, error image and missing avatar.
 */
package com.music.four;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.musicboxjp.free.music.download.music.player.R;

import java.util.List;

/**
 * Singer cells (layouts cd, cg): the name in w9 and the avatar in lb.
 */
public class SingerAdapter extends BaseClickAdapter<SingerInfo, BaseViewHolder> {

    public SingerAdapter(int layoutResId, List<SingerInfo> data) {
        super(layoutResId, data);
    }

    /** Adds the singers after the ones shown; same as addData. */
    public void appendSingers(List<SingerInfo> singers) {
        addData(singers);
    }

    @Override
    public void convert(BaseViewHolder helper, SingerInfo item) {
        helper.setText(R.id.w9, item.getName());
        ImageView avatar = helper.getView(R.id.lb);
        // An empty or null avatar skips the loader and sets the default image directly, which also
        // replaces any image left from a recycled cell.
        if (TextUtils.isEmpty(item.getAvatar())) {
            avatar.setImageResource(R.drawable.ep);
        } else {
            // The same drawable shows while loading and on failure, so every state shows the
            // default until the avatar arrives.
            ImageLoader.with(getContext()).load(item.getAvatar()).placeholder(R.drawable.ep).error(R.drawable.ep).into(avatar);
        }
    }
}
