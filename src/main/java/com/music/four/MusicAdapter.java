/*
 * Binds MusicEntity rows whose look depends on an integer mode: title, time and author text, an
 * optional equalizer view, a cover image, and a highlight for one selected song. convert runs show
 * for the mode-specific text and controls, then loads the cover, then applies the selection colors
 * and the m0 indicator last. setSelection and updateMusicStatus change the highlight and redraw
 * all rows. Clicks on the l8 button, and on the dk checkbox in mode 6, reach the child-click
 * listener.
 */
package com.music.four;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.musicplay.greendao.MusicEntity;
import com.musicboxjp.free.music.download.music.player.R;

import java.util.List;

public class MusicAdapter extends BaseClickAdapter<MusicEntity, BaseViewHolder> implements AdapterModule {

    /**
     * Chooses the row variant in show: 4 replaces the author with download status, 5 shows lm, 6
     * shows the dk checkbox and hides l8, 8 prefixes the author with " - ". Other values add
     * nothing beyond the base text.
     */
    public int mode;
    /**
     * When true, convert makes lm visible in every row whose layout has it, whatever the mode.
     */
    public boolean showEqualizer;
    /**
     * Id of the highlighted song; null or empty means no row is highlighted.
     */
    public String selectedId;
    /**
     * Decides whether the highlighted row shows m0; rows that are not selected always hide it.
     */
    public boolean showPlayingIndicator;

    //获取子View点击控件
    public MusicAdapter(int layoutResId, @Nullable List<MusicEntity> data, @Nullable Activity act){
        super(layoutResId,data);
        addChildClickViewIds(R.id.l8);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, not just the old and new selected ones.
     */
    public void setSelection(String selectedId, boolean showPlayingIndicator) {
        this.selectedId = selectedId;
        this.showPlayingIndicator = showPlayingIndicator;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, MusicEntity item) {
        show(helper,item);
        if (showEqualizer){
            if (helper.getViewOrNull(R.id.lm) != null){
                helper.setVisible(R.id.lm, true);
            }
        }
        if (helper.getViewOrNull(R.id.lb) != null){
            showCover(helper,item);
        }
        // The else branch resets colors and hides m0 because a recycled holder still carries the
        // previous row's highlight.
        if (!TextUtils.isEmpty(selectedId) && TextUtils.equals(selectedId, item.getId())){
            helper.setTextColor(R.id.wo, ColorUtils.getColor(getContext(), R.color.main_2_50));
            helper.setTextColor(R.id.w9, ColorUtils.getColor(getContext(), R.color.main_2));
            if (helper.getViewOrNull(R.id.m0) != null){
                if (showPlayingIndicator){
                    helper.setGone(R.id.m0, false);
                }else {
                    helper.setGone(R.id.m0, true);
                }
            }
        }else {
            if (helper.getViewOrNull(R.id.m0) != null){
                helper.setGone(R.id.m0, true);
            }
            helper.setTextColor(R.id.w9, ColorUtils.getColor(getContext(), R.color.text_title));
            helper.setTextColor(R.id.wo, ColorUtils.getColor(getContext(), R.color.text_msg));
        }
    }

    /**
     * Songs without a pic URL load an AudioCover built from the song url. That cover is cached on
     * the item and rebuilt only when it is missing or its url no longer matches the item's url.
     * Songs with a pic load that URL directly. Both paths use the same placeholder and error
     * drawable.
     */
    private void showCover(BaseViewHolder helper, MusicEntity item) {
        ImageView imageView = helper.getView(R.id.lb);
        if (TextUtils.isEmpty(item.getPic())){
            if (item.getAudioCover() == null){
                item.setAudioCover(new AudioCover(BaseApplication.getInstance(),item.getUrl()));
            }else {
                if (!TextUtils.equals(item.getAudioCover().getUrl(),item.getUrl())){
                    item.setAudioCover(new AudioCover(BaseApplication.getInstance(),item.getUrl()));
                }
            }
            ImageLoader.with(getContext())
                    .load(item.getAudioCover())
                    .placeholder(R.drawable.en)
                    .error(R.drawable.en)
                    .into(imageView);
        }else {
            ImageLoader.with(getContext())
                    .loadUrl(item.getPic())
                    .placeholder(R.drawable.en)
                    .error(R.drawable.en)
                    .into(imageView);
        }
    }

    /**
     * Views fetched with getViewOrNull may be absent from a given row layout, so each one is
     * checked before it is set.
     */
    private void show(BaseViewHolder helper, MusicEntity item) {
        helper.setText(R.id.w9, item.getTitle());
        if (helper.getViewOrNull(R.id.wt) != null){
            helper.setText(R.id.wt, item.getTime());
        }
        if (helper.getViewOrNull(R.id.wo) != null){
            if (mode == 8) {
                helper.setText(R.id.wo, " - " + item.getAuthor());
            } else {
                helper.setText(R.id.wo, item.getAuthor());
            }
        }

        if (mode == 4) {
            if (helper.getViewOrNull(R.id.wt) != null) {
                helper.setGone(R.id.wt, true);
            }
            helper.setImageResource(R.id.l8, R.drawable.k1);
            // In mode 4 the wo text replaces the author. It shows the progress string once the
            // download has started and reports one. With empty progress it shows the in-progress
            // text, and before the start it shows the waiting text.
            if (item.isStartDownload()) {
                if (TextUtils.isEmpty(item.getProgress())) {
                    helper.setText(R.id.wo, getContext().getString(R.string.download_ing));
                } else {
                    helper.setText(R.id.wo, item.getProgress());
                }
            } else {
                helper.setText(R.id.wo, getContext().getString(R.string.download_wait));
            }
        } else if (mode == 7) {

        } else if (mode == 6) {
            if (helper.getViewOrNull(R.id.l8) != null) {
                helper.setGone(R.id.l8, true);
            }
            if (helper.getViewOrNull(R.id.dk) != null) {
                helper.setVisible(R.id.dk, true);
                CheckBox checkBox = helper.getView(R.id.dk);
                // The old listener is cleared before setChecked, so restoring a recycled checkbox
                // does not write its state into the previous row's item. The new listener then
                // copies user changes into this item.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.isChecked());
                checkBox.setOnCheckedChangeListener((v, isChecked) -> item.setChecked(isChecked));
            }

        } else if (mode == 5) {
            if (helper.getViewOrNull(R.id.lm) != null) {
                helper.setVisible(R.id.lm, true);
            }
        }
    }

    /**
     * Leaves mode at 0 and showEqualizer false, so rows get only the base text, the cover and the
     * selection state.
     */
    public MusicAdapter(int layoutResId, @Nullable List<MusicEntity> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.l8);
    }

    public MusicAdapter(int layoutResId, @Nullable List<MusicEntity> data, int mode, boolean showEqualizer) {
        super(layoutResId,data);
        this.mode = mode;
        addChildClickViewIds(R.id.l8);
        this.showEqualizer = showEqualizer;
        // Only mode 6 also registers dk for child clicks, matching the checkbox that show displays
        // in that mode.
        if (this.mode == 6) {
            addChildClickViewIds(R.id.dk);
        }
    }

    /**
     * The l8 button of each row: download in the downloading list, more actions elsewhere.
     */
    public void setOnDownloadClickListener(OnItemChildClick listener) {
        // This single listener also receives dk clicks when the adapter was built for mode 6.
        setOnItemChildClickListener(listener);
    }

    /** Marks the song now playing (status true) or paused; same as setSelection. */
    public void updateMusicStatus(String musicId, boolean status) {
        setSelection(musicId, status);
    }

    @Override
    public BaseAdapterModule createDraggableModule(BaseClickAdapter adapter) {
        return AdapterModuleDefaults.createDraggableModule(this,adapter);
    }
}
