/*
 * Selection screen for one song list's songs. initView reads the list kind from the intent, builds
 * a checkable adapter (draggable only for created lists) and registers for events. loadData then
 * picks a presenter query by kind, or waits for a sticky MusicList. The check state lives on the
 * MusicEntity objects themselves, so getCheckedSongs rescans the adapter each time. Every
 * presenter action that saves ends in showEmpty, which shows a message and closes the screen. The
 * event registration made in initView is undone in onDestroy.
 */
package com.ss.four.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.BaseActivity;
import com.music.four.EventBusHelper;
import com.music.four.MusicAdapter;
import com.music.four.MusicList;
import com.music.four.OnItemDragListener;
import com.music.four.MusicManagerPresenter;
import com.music.four.MusicManagerView;
import com.music.four.Subscribe;
import com.ss.four.ui.custom.BaseTopBar;
import com.ss.four.ui.popup.AddToSonglistPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Manages the songs of one list: check songs to add them to (or, in the favourites, remove them
 * from) the favourites or to add them to a song list; a created list (INTENT_KEY 0, with the list
 * as INTENT_KEY2) also takes a new order by dragging. INTENT_KEY 8 is the favourites, 11 the recent
 * plays, 13 the downloaded songs; any other kind gets its songs as a sticky MusicList.
 */
public class MusicManagerActivity extends BaseActivity<MusicManagerPresenter> implements MusicManagerView {
    public BaseTopBar titleBar;
    public RecyclerView recyclerView;
    public TextView collectButton;
    public TextView addButton;
    public MusicAdapter adapter;
    public AddToSonglistPopup addToSonglistPopup;
    /**
     * Decides the loadData branch, the collect button's text and action, whether dragging is
     * enabled, and whether a sticky MusicList is accepted.
     */
    public int listType;
    /**
     * Used only when listType is 0, for loading and for saving the new order; for other kinds it
     * may be null.
     */
    public SongListEntity songListEntity;
    /**
     * Set at the first drag start and never cleared, so dragging a row back to its place still
     * counts as a change.
     */
    public boolean orderChanged;

    @Override
    public View createView() {
        View root = getLayoutInflater().inflate(R.layout.activity_music_manager, null);
        titleBar = root.findViewById(R.id.v4);
        recyclerView = root.findViewById(R.id.recycler_view);
        collectButton = root.findViewById(R.id.collect_button);
        addButton = root.findViewById(R.id.add_button);
        return root;
    }

    @Override
    public void initView() {
        listType = getIntent().getIntExtra("INTENT_KEY", 0);
        songListEntity = getIntent().getParcelableExtra("INTENT_KEY2");
        titleBar.setLeftText(getString(R.string.select_all));
        titleBar.setMidTitleText(getString(R.string.manage_songs));
        titleBar.setRightText(getString(R.string.success));
        collectButton.setText(listType == 8 ? R.string.remove_from_coll : R.string.add_to_coll);

        // Mode 6 shows each row's check box; a created list also shows the drag handle lm.
        adapter = new MusicAdapter(R.layout.c8, null, 6, listType == 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        if (listType == 0) {
            // Drag starts only from the lm handle view, not by long-pressing the row.
            adapter.getDraggableModule().setToggleViewId(R.id.lm);
            adapter.getDraggableModule().setDragOnLongPressEnabled(false);
            adapter.getDraggableModule().setDragEnabled(true);
            adapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                    orderChanged = true;
                }

                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                }
            });
        }
        adapter.setOnItemClickListener((itemAdapter, view, position) -> toggleChecked(position));
        titleBar.setBarLeftClickListener(this::toggleSelectAll);
        titleBar.setBarRightClickListener(this::onDoneClicked);
        collectButton.setOnClickListener(this::onCollectClicked);
        addButton.setOnClickListener(this::onAddClicked);
        // Registered after the adapter exists, because onMusicList writes straight into it.
        EventBusHelper.getDefault().register(this);
    }

    @Override
    public void loadData() {
        // Kinds other than 0, 8, 11 and 13 query nothing here; their rows come only from
        // onMusicList.
        if (listType == 0) {
            basePresenter.loadSongList(songListEntity);
        } else if (listType == 8) {
            basePresenter.loadFavoriteSongs();
        } else if (listType == 11) {
            basePresenter.loadRecentSongs();
        } else if (listType == 13) {
            basePresenter.loadHotSongs();
        }
    }

    /**
     * The songs of a list kind that is not read from the database, handed over by the screen
     * that started this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMusicList(MusicList musicList) {
        // Removed on arrival so the same sticky list is not handed to a later registration.
        EventBusHelper.getDefault().removeStickyEvent(musicList);
        if (listType != 0 && listType != 8 && listType != 11 && listType != 13) {
            showSongs(musicList.getSongs());
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showSongs(List<MusicEntity> songList) {
        // The rows are the database's cached entities, so checks left by an earlier screen are
        // cleared first, as SonglistActivity.resetChecked does.
        for (MusicEntity music : songList) {
            music.setChecked(false);
        }
        adapter.setList(songList);
    }

    /** Saving runs in the background; the screen closes when it is done (showEmpty). */
    @Override
    public void showLoading() {
    }

    /** The change is saved. */
    @Override
    public void showEmpty() {
        showMessage(getString(R.string.success));
        finish();
    }

    /**
     * Flips the entity's flag and redraws only that row; getCheckedSongs later picks the change
     * up.
     */
    private void toggleChecked(int position) {
        MusicEntity music = adapter.getItem(position);
        music.setChecked(!music.isChecked());
        adapter.notifyItemChanged(position);
    }

    private void toggleSelectAll() {
        // "All" means every row is checked. With 3 of 5 checked it is false, so all rows become
        // checked and the label turns to cancel. An empty list gives 0 == 0, so nothing changes
        // and the label stays select-all.
        boolean all = getCheckedSongs().size() == adapter.getData().size();
        for (MusicEntity music : adapter.getData()) {
            music.setChecked(!all);
        }
        adapter.notifyDataSetChanged();
        titleBar.setLeftText(getString(all ? R.string.select_all : R.string.cancel_select_all));
    }

    /**
     * Builds a new list on every call, in the adapter's current order.
     */
    public final List<MusicEntity> getCheckedSongs() {
        List<MusicEntity> checked = new ArrayList<>();
        for (MusicEntity music : adapter.getData()) {
            if (music.isChecked()) {
                checked.add(music);
            }
        }
        return checked;
    }

    /** A dragged created list saves its new order (the first song gives the cover); otherwise it just closes. */
    private void onDoneClicked() {
        // The whole adapter list is sent in its dragged order, not only the checked rows. An empty
        // list just closes.
        if (orderChanged && adapter.getData().size() > 0) {
            basePresenter.addSongsToSongList(songListEntity, adapter.getData());
        } else {
            finish();
        }
    }

    private void onCollectClicked(View view) {
        List<MusicEntity> checked = getCheckedSongs();
        // When nothing is checked, only a hint is shown and the presenter is not called.
        if (checked.size() == 0) {
            showMessage(getString(R.string.check_songs));
        } else if (listType == 8) {
            basePresenter.removeSongs(checked);
        } else {
            basePresenter.addSongs(checked);
        }
    }

    private void onAddClicked(View view) {
        List<MusicEntity> checked = getCheckedSongs();
        if (checked.size() == 0) {
            showMessage(getString(R.string.check_songs));
            return;
        }
        // Created on first use and reused; each call passes the current checked songs.
        if (addToSonglistPopup == null) {
            addToSonglistPopup = new AddToSonglistPopup(this);
        }
        addToSonglistPopup.showMusicList(checked, false);
    }
}
