/*
 * Genre browser built from two lists. A horizontal chip list is filled once, in initView, from the
 * app's genre map. A two-column grid shows the song lists for the current genre. Every load goes
 * through the refresh layout: its refresh listener calls presenter.loadGenre with the genre field,
 * and showSongLists then closes the refresh and replaces the grid's rows. A chip tap only rewrites
 * the genre field and triggers a refresh, so the field must be set before refresh() runs.
 */
package com.ss.four.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.App;
import com.music.four.BaseActivity;
import com.music.four.FenleiAdapter;
import com.music.four.FenleiPresenter;
import com.music.four.GenreItem;
import com.music.four.LoadState;
import com.music.four.RefreshCallback;
import com.music.four.SongListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Genres screen: the genre chips (when the app has them) above the song lists of the selected
 * genre. The genre comes in as "INTENT_KEY" (its position, 0 by default); a chip selects another.
 */
public class FenleiActivity extends BaseActivity<FenleiPresenter> {

    public RefreshCallback refreshLayout;
    public FenleiAdapter genreAdapter;
    public SongListAdapter songListAdapter;
    /**
     * Position in the flattened chip list, and also the value handed to presenter.loadGenre.
     */
    public int genre;

    @Override
    public View inflateContentView() {
        return getLayoutInflater().inflate(R.layout.activity_genres, null);
    }

    @Override
    public void attachPresenter() {
        // GenresActivity is not one of the component's own classes, so it is injected here.
        activityComponent.injectFenlei(this);
    }

    @Override
    public void initView() {
        topBar.setMidTitleText(getString(R.string.browse_genres));
        genre = getIntent().getIntExtra("INTENT_KEY", 0);
        RecyclerView genreList = findViewById(R.id.genre_tabs);
        genreList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        genreAdapter = new FenleiAdapter(R.layout.bz, null);
        genreList.setAdapter(genreAdapter);
        // Without genre data both null checks fail, the chip row stays empty, and only the
        // starting genre can be loaded.
        if (App.getInstance().getGenreData() != null && App.getInstance().getGenreData().getGenreMap() != null) {
            List<GenreItem> genres = new ArrayList<>();
            // Every map value's list is appended in the map's iteration order, so a chip's
            // position is its index in this flattened list. For example, {a:[x,y], b:[z]} gives
            // chips x, y, z, and tapping z sets genre to 2.
            for (List<GenreItem> items : App.getInstance().getGenreData().getGenreMap().values()) {
                genres.addAll(items);
            }
            genreAdapter.setData(genres);
        }
        genreAdapter.setOnItemClick((adapter, view, position) -> onGenreClick(position));

        RecyclerView recyclerView = findViewById(R.id.rl);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        songListAdapter = new SongListAdapter(R.layout.cb, null);
        recyclerView.setAdapter(songListAdapter);
        // Opens the details screen with kind 2 and the tapped song list as INTENT_KEY2.
        songListAdapter.setOnItemClick((adapter, view, position) -> safeDkStartActivity(this,
                new Intent(this, SonglistDetailsActivity.class).putExtra("INTENT_KEY", 2)
                        .putExtra("INTENT_KEY2", songListAdapter.getItem(position))));

        refreshLayout = findViewById(R.id.ss);
        // One genre is one batch of lists, so there is no load-more.
        refreshLayout.setEnableLoadMore(false);
        // The lambda reads genre when the refresh fires, not when it is registered, so later chip
        // taps change what is loaded.
        refreshLayout.setOnRefreshListener(layout -> presenter.loadGenre(genre));
    }

    @Override
    public void loadData() {
        refreshLayout.refresh();
    }

    private void onGenreClick(int position) {
        genre = position;
        refreshLayout.refresh();
    }

    /**
     * The lists of the genre asked for, or null when the request failed.
     */
    public void showSongLists(List<SongListEntity> list) {
        // The refresh is finished only while it is in progress, and it is marked failed when the
        // list is null.
        if (refreshLayout.getState() == LoadState.Refreshing) {
            refreshLayout.finishRefresh(list != null);
        }
        songListAdapter.setNewData(list);
        // Checks the adapter's data after replacement, so both an empty result and a failed one
        // show the empty layout.
        if (songListAdapter.getData().size() == 0) {
            songListAdapter.setEmptyView(R.layout.bb);
        }
    }
}
