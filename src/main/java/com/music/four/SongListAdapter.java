/*
 * Binds song-list entities to rows of a paged list. The mode given at construction decides which
 * row controls show: modes 3 and 4 register child click views and show a check box tied to the
 * entity's checked flag, while modes 0 to 2 hide those controls. Each bind also fills the count or
 * artist label, the name and a cover image.
 */
package com.music.four;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;

import java.util.List;

public class SongListAdapter extends BaseClickAdapter<SongListEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Stays 0 when the two-argument constructor is used, so those rows take the hide-controls
     * branch.
     */
    public int mode;

    public SongListAdapter(int layoutResId, List<SongListEntity> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
        // Child click views are registered only in the selection modes, so child clicks are
        // reported only there.
        if (mode == 4 || mode == 3) {
            addChildClickViewIds(R.id.l8);
            addChildClickViewIds(R.id.lm);
            addChildClickViewIds(R.id.dk);
        }
    }

    public SongListAdapter(int layoutResId, List<SongListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public BaseLoadMoreModule getLoadMoreModule(BaseClickAdapter adapter) {
        return LoadMoreModuleDefaults.createLoadMoreModule(this, adapter);
    }

    public void updateList(List<SongListEntity> list, boolean isUtil) {
        setList(list);
    }

    @Override
    public void convert(BaseViewHolder helper, SongListEntity item) {
        if (helper.getViewOrNull(R.id.wo) != null) {
            if (TextUtils.equals(item.getType(), "LOCAL")) {
                // Local lists count their attached music entities and hide the label when there
                // are none; with 12 entities the count string is formatted with 12.
                if (item.getMusicEntities().size() == 0)
                    helper.setGone(R.id.wo, true);
                else {
                    helper.setText(R.id.wo, getContext().getString(R.string.songlist_res_count, item.getMusicEntities().size()));
                    helper.setGone(R.id.wo, false);
                }
            }
            else {
                helper.setGone(R.id.wo, false);
                // Other lists show their stored length, or the artist when that length is zero or
                // less.
                if (item.getLen() > 0)
                    helper.setText(R.id.wo, getContext().getString(R.string.songlist_res_count, item.getLen()));
                else
                    helper.setText(R.id.wo, item.getArtist());
            }
        }
        // Modes 3 and 4 show a check box per row for selection
        if (mode == 1 || mode == 2 || mode == 0) {
            if (helper.getViewOrNull(R.id.l8) != null)
                helper.setGone(R.id.l8, true);
            if (helper.getViewOrNull(R.id.lm) != null)
                helper.setGone(R.id.lm, true);
        } else if (mode == 4 || mode == 3) {
            if (helper.getViewOrNull(R.id.dk) != null) {
                helper.setVisible(R.id.dk, true);

                CheckBox checkBox = helper.getView(R.id.dk);
                // The listener is cleared before setChecked, so restoring a recycled row's state
                // does not write into the item the row showed before.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.isChecked());
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    item.setChecked(isChecked);
                });
            }
            if (helper.getViewOrNull(R.id.lm) != null)
                helper.setVisible(R.id.lm, true);
            if (helper.getViewOrNull(R.id.l8) != null)
                helper.setGone(R.id.l8, true);
        }

        helper.setText(R.id.w9, item.getName());
        ImageView view = helper.getView(R.id.lb);
        if (!TextUtils.isEmpty(item.getPic_uri())) {
            // The cover object is rebuilt only when it is missing or its URI no longer matches the
            // picture URI, so unchanged rows reuse it.
            if (item.getAudioCover() == null) {
                item.setAudioCover(new AudioCover(BaseApplication.getInstance(), item.getPic_uri()));
            } else if (!TextUtils.equals(item.getAudioCover().getUri(), item.getPic_uri())) {
                item.setAudioCover(new AudioCover(BaseApplication.getInstance(), item.getPic_uri()));
            }
            ImageLoader.with(getContext()).load(item.getAudioCover())
                    .placeholder(R.drawable.eq).error(R.drawable.eq).into(view);
        } else {
            // Without a picture URI, the plain pic field is loaded, with the same placeholder
            // while loading and on error.
            ImageLoader.with(getContext()).loadPic(item.getPic()).placeholder(R.drawable.eq)
                    .error(R.drawable.eq).into(view);
        }
    }
}
