/*
 * Device-music list. loadData asks basePresenter.loadMusic, passing this screen as the
 * SongListView, and showMusicList fills the adapter and toggles the empty label. A row tap plays
 * the adapter's current list from that row. A child-view tap opens one reused EditPopup for that
 * row. Activity results are forwarded to that popup, which needs them to continue a delete the
 * system had to approve first.
 */
package com.ss.four.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.musicplay.greendao.MusicEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.BaseActivity;
import com.music.four.MusicAdapter;
import com.music.four.MusicContract;
import com.music.four.SongListView;
import com.ss.four.ui.custom.BaseTopBar;
import com.ss.four.ui.popup.EditPopup;

import java.util.List;

/**
 * The music on the device, read from the MediaStore. A row tap plays the list from that song; the
 * row's more button opens the edit sheet, whose delete removes the file (mode 1).
 */
public class MusicActivity extends BaseActivity<MusicContract> implements SongListView {
    public BaseTopBar titleBar;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public MusicAdapter musicAdapter;
    public EditPopup editPopup;

    @Override
    public View createView() {
        View root = getLayoutInflater().inflate(R.layout.activity_music, null);
        titleBar = root.findViewById(R.id.v4);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
        return root;
    }

    @Override
    public void initView() {
        titleBar.setMidTitleText(getString(R.string.local_music));
        musicAdapter = new MusicAdapter(R.layout.c8, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(musicAdapter);
        // The whole current adapter list is passed with the tapped index, so playback continues
        // through the following rows.
        musicAdapter.setOnItemClickListener((adapter, view, position) -> playMusicList(musicAdapter.getData(), position));
        // Any child view that reports clicks opens the sheet for that row's song.
        musicAdapter.setOnItemChildClickListener((adapter, view, position) -> showEditPopup(position));
    }

    @Override
    public void loadData() {
        basePresenter.loadMusic(this);
    }

    @Override
    public void showMusicList(List<MusicEntity> songs) {
        musicAdapter.setList(songs);
        // INVISIBLE rather than GONE, so the label keeps its layout space when hidden.
        emptyView.setVisibility(musicAdapter.getData().size() == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void showEditPopup(int position) {
        // Created on the first tap and then reused; only the listener is replaced for each row.
        if (editPopup == null) {
            editPopup = new EditPopup(this);
        }
        // The row is dropped once its file is deleted.
        editPopup.setListener(() -> musicAdapter.removeAt(position));
        editPopup.showMusic(musicAdapter.getItem(position), 1, null);
    }

    /**
     * The system's consent to delete a file (request code 100) lets the edit sheet delete again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Until a sheet has been opened there is no popup, so such results are only passed to the
        // superclass.
        if (editPopup != null) {
            editPopup.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
