/*
 * Shows song lists in a two-column grid, in one of two modes set by the starting intent. With a
 * GenreCategory under "INTENT_KEY2", it pages through basePresenter.loadSongLists using a token
 * from the previous result; without one, it asks for numbered pages through loadPage.
 * Pull-to-refresh restarts from the first page and load-more asks for the next one. Results come
 * back through onSongListsLoaded or onPageLoaded, which read the refresh layout's state to choose
 * between appending and replacing. Tapping an item opens SonglistDetailsActivity for it.
 */
package com.ss.four.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.music.four.ActivityRecommedBinding;
import com.music.four.BaseActivity;
import com.music.four.BaseClickAdapter;
import com.music.four.GenreCategory;
import com.music.four.LoadState;
import com.music.four.RecommendPresenter;
import com.music.four.RecommendView;
import com.music.four.RefreshCallback;
import com.music.four.SongListAdapter;

import java.util.List;

//展示歌单
public class RecommedActivity extends BaseActivity<RecommendPresenter> implements RecommendView {

    public ActivityRecommedBinding binding;
    public GenreCategory songListInfo;
    public String listKey;
    public SongListAdapter songListAdapter;

    @Override
    public void bindPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        // Both extras may be absent. A null songListInfo selects the numbered-page mode in every
        // load path and leaves the title unset.
        songListInfo = getIntent().getParcelableExtra("INTENT_KEY2");
        listKey = getIntent().getStringExtra("INTENT_KEY3");

        if (songListInfo != null) {
            binding.toolbar.setMidTitleText(songListInfo.getTitle());
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Starts with no data; every item comes from the load callbacks.
        songListAdapter = new SongListAdapter(R.layout.cb, null);
        binding.recyclerView.setAdapter(songListAdapter);
        bindListeners();
    }


    @Override
    public void initData() {
        // autoRefresh: the first result arrives in the Refreshing state, which the load callbacks
        // check for.
        binding.refreshLayout.showLoading();
    }

    public final void bindListeners() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshRequested(refreshLayout));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        songListAdapter.setOnItemClickListener((adapter, view, position) -> openSonglistDetail(adapter, view, position));
    }

    private void openSonglistDetail(BaseClickAdapter adapter, View view, int position) {
        // Passes the tapped list under "INTENT_KEY2" and the value 2 under "INTENT_KEY" to the
        // details screen.
        safedkStartActivity(this, new Intent(this, SonglistDetailsActivity.class).putExtra("INTENT_KEY", 2)
                .putExtra("INTENT_KEY2", songListAdapter.getItem(position)));
    }

    /**
     * Token for the next page in the genre mode, replaced by each onPageLoaded. pageIndex counts
     * pages for loadPage and restarts at 1 on refresh.
     */
    public String nextPageToken;
    public int pageIndex;

    private void onRefreshRequested(RefreshCallback refreshCallback) {
        pageIndex = 1;
        if (songListInfo != null) {
            // A null token asks for the first page of this genre.
            basePresenter.loadSongLists(songListInfo.getId(), songListInfo.getName(), listKey, null);

        } else {
            basePresenter.loadPage(pageIndex);
        }
    }


    private void onLoadMore(RefreshCallback refreshCallback) {
        // With nothing loaded yet there is no next page to ask for, so paging ends and pageIndex
        // is not advanced.
        if (songListAdapter.getData().size() == 0) {
            binding.refreshLayout.finishLoadMoreNoData();
            return;
        }
        pageIndex += 1;
        if (songListInfo != null) {
            // Follow-up pages are requested by listKey and the stored token alone.
            basePresenter.loadSongLists(null, null, listKey, nextPageToken);

        } else {
            basePresenter.loadPage(pageIndex);
        }
    }

    @Override
    public void onSongListsLoaded(List<SongListEntity> list) {
        // During load-more a non-empty page is appended, and an empty or null one ends paging.
        // Other results replace the list. After a refresh, pull-to-refresh is turned off.
        if (binding.refreshLayout.getState() == LoadState.Loading) {
            if (list != null && list.size() != 0) {
                binding.refreshLayout.finishLoading(true);
                songListAdapter.addData(list);
            } else {
                binding.refreshLayout.showEmptyState();
            }
        } else {
            if (binding.refreshLayout.getState() == LoadState.Refreshing) {
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.setEnableRefresh(false);
            }
            songListAdapter.setNewData(list);
        }
        // A null result, or one shorter than 30, is taken as the last page, e.g. 12 lists turn
        // load-more off.
        if (list == null || list.size() < 30) {
            binding.refreshLayout.setEnableLoadMore(false);
        }

        // The empty layout is set whenever the adapter ends up with no items, on either path.
        if (songListAdapter.getData().size() == 0) {
            songListAdapter.setEmptyLayout(R.layout.bb);
        }

    }
    @Override
    public void onPageLoaded(List<SongListEntity> data, String nextPageToken) {
        // Stored first so that the next onLoadMore sends it. An empty or null token turns
        // load-more off, and a non-empty one turns it back on.
        this.nextPageToken = nextPageToken;
        binding.refreshLayout.setEnableLoadMore(!TextUtils.isEmpty(nextPageToken));
        if (binding.refreshLayout.getState() == LoadState.Loading) {
            binding.refreshLayout.finishLoading(true);
            songListAdapter.addData(data);
        } else {
            if (binding.refreshLayout.getState() == LoadState.Refreshing) {
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.setEnableRefresh(false);
            }
            songListAdapter.setNewData(data);
        }
    }
    @Override
    public View inflateContentView() {
        binding = ActivityRecommedBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    // Starts the activity through SafeDK's ad-click detection
    public static void safedkStartActivity(Activity activity, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch goes to DetectTouchUtils before normal dispatch, whose result is returned
        // unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }
}
