/*
 * Shows each SectionEntity as a header title plus a nested RecyclerView. The adapter is chosen by
 * the runtime type of the section's first item: music entries get a vertical list that carries the
 * keyword selection, singers get a horizontal list, and anything else a horizontal song-list
 * strip. Clicks from whichever nested adapter is in use go to a single OnSectionActionListener,
 * and are dropped while none is set. Calling setKeyword re-runs convert for every section, so the
 * new nested adapters receive the new keyword.
 */
package com.music.four;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;

import java.util.List;

public class SectionAdapter extends BaseClickAdapter<SectionEntity, BaseViewHolder> {

    public OnSectionActionListener onItemActionListener;

    /**
     * Passed to every MusicAdapter created in convert, together with showKeywordMatch.
     */
    public String keyword;

    public boolean showKeywordMatch;

    public SectionAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * notifyDataSetChanged makes each visible section bind again, which is what hands the new
     * keyword to freshly built nested adapters.
     */
    public void setKeyword(String keyword, boolean showKeywordMatch) {
        this.keyword = keyword;
        this.showKeywordMatch = showKeywordMatch;
        notifyDataSetChanged();
    }

    public void setOnItemActionListener(OnSectionActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }
    
    public interface OnSectionActionListener{

        /**
         * fromBtn is true when the tap came from the child view with id l8, and false for a tap on
         * the row.
         */
        void onSongsClick(List<MusicEntity> songs, int position, boolean fromBtn);

        void onArtistItemClick(SingerInfo item);

        void onSongListClick(SongListEntity songListEntity);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SectionEntity sectionEntity) {
        baseViewHolder.setText(R.id.wb, sectionEntity.getHeader().getTitle());
        // An empty or null subtitle hides both the w7 and m3 views; any other subtitle shows both
        // of them again, which matters because holders are reused.
        if (TextUtils.isEmpty(sectionEntity.getHeader().getSubtitle())) {
            baseViewHolder.setVisible(R.id.w7, false);
            baseViewHolder.setVisible(R.id.m3, false);
        } else {
            baseViewHolder.setVisible(R.id.w7, true);
            baseViewHolder.setVisible(R.id.m3, true);
        }
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rl);
        recyclerView.setVisibility(View.VISIBLE);
        // Requires at least one item, because get(0) alone decides the adapter type for the whole
        // section.
        if (sectionEntity.getItems().get(0) instanceof MusicEntity) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // A new adapter and new listeners are created on every bind, so nothing from a
            // previous section bound to this holder is kept.
            MusicAdapter adapter = new MusicAdapter(R.layout.c8, sectionEntity.getItems());
            adapter.setSelection(keyword, showKeywordMatch);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onSongClick(adapter, baseQuickAdapter, view, position));
            adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onSongsButtonClick(adapter, baseQuickAdapter, view, position));
        } else if (sectionEntity.getItems().get(0) instanceof SingerInfo){
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            SingerAdapter adapter = new SingerAdapter(R.layout.cg, sectionEntity.getItems());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onSingerClick(adapter, baseQuickAdapter, view, position));

        }else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            SongListAdapter adapter = new SongListAdapter(R.layout.cf, sectionEntity.getItems());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onSongListClick(adapter, baseQuickAdapter, view, position));
        }

    }

    private void onSongsButtonClick(MusicAdapter adapter, BaseHeaderAdapter baseQuickAdapter, View view, int position) {
        // Only child clicks on l8 are forwarded; child clicks on other views are ignored.
        if (view.getId() == R.id.l8) {
            if (onItemActionListener != null) {
                onItemActionListener.onSongsClick(adapter.getSongs(), position, true);
            }
        }
    }

    private void onSongClick(MusicAdapter adapter, BaseHeaderAdapter baseQuickAdapter, View view, int position) {
        if (onItemActionListener != null) {
            // Passes the nested adapter's full song list along with the tapped index, not just the
            // tapped song.
            onItemActionListener.onSongsClick(adapter.getSongs(), position, false);
        }
    }

    private void onSingerClick(SingerAdapter adapter, BaseHeaderAdapter baseQuickAdapter, View view, int position) {
        if (onItemActionListener != null) {
            // getItem is read from the nested adapter, so position refers to that inner list and
            // not to the section list.
            onItemActionListener.onArtistItemClick(adapter.getItem(position));
        }
    }

    private void onSongListClick(SongListAdapter adapter, BaseHeaderAdapter baseQuickAdapter, View view, int position) {
        if (onItemActionListener != null) {
            onItemActionListener.onSongListClick(adapter.getItem(position));
        }
    }
}
