/*
 * Paged leaderboard. The refresh listener resets page to 1 and the load-more listener
 * pre-increments it, and both ask presenter.loadPage for that page. showHotLists reads the refresh
 * layout's current state to decide whether the incoming page is appended (load-more) or replaces
 * the list (refresh or first load).
 */
package com.ss.four.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.BaseActivity;
import com.music.four.HotListItem;
import com.music.four.LeaderPresenter;
import com.music.four.LoadState;
import com.music.four.RefreshCallback;
import com.music.four.HotListAdapter;

import java.util.List;

/**
 * Leaderboard: the ranked lists, each with its first three tracks, in pages. A tap opens the
 * list with its rank as the level.
 */
public class LeaderActivity extends BaseActivity<LeaderPresenter> {

    public RefreshCallback refreshLayout;
    public HotListAdapter adapter;
    /**
     * Last requested page. Refresh sets it to 1, so the first load-more asks for page 2, the next
     * for 3, and so on.
     */
    public int page;

    @Override
    public View inflateContentView() {
        return getLayoutInflater().inflate(R.layout.activity_leader, null);
    }

    @Override
    public void initView() {
        topBar.setMidTitleText(getString(R.string.browse_charts));
        RecyclerView recyclerView = findViewById(R.id.rl);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotListAdapter(this, R.layout.c6, null);
        recyclerView.setAdapter(adapter);
        // INTENT_KEY 6 marks a ranked list, and the row position (0 for the top row) travels as
        // INTENT_KEY3.
        adapter.setOnItemClick((itemAdapter, view, position) -> safeDkStartActivity(this,
                new Intent(this, SonglistDetailsActivity.class).putExtra("INTENT_KEY", 6)
                        .putExtra("INTENT_KEY2", adapter.getItem(position)).putExtra("INTENT_KEY3", position)));

        refreshLayout = findViewById(R.id.ss);
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            presenter.loadPage(page);
        });
        refreshLayout.setOnLoadMoreListener(layout -> presenter.loadPage(++page));
    }

    @Override
    public void loadData() {
        refreshLayout.refresh();
    }

    /**
     * One page of ranked lists, or null when the request failed. An empty page ends paging.
     */
    public void showHotLists(List<HotListItem> list) {
        if (refreshLayout.getState() == LoadState.Loading) {
            // A null page and an empty page are treated alike here: paging stops for good until
            // the next refresh.
            if (list == null || list.size() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(true);
                adapter.addData(list);
            }
        } else {
            if (refreshLayout.getState() == LoadState.Refreshing) {
                // A failed refresh still runs setNewData, so the old rows are replaced and the
                // empty layout can show.
                refreshLayout.finishRefresh(list != null);
            }
            adapter.setNewData(list);
            if (adapter.getData().size() == 0) {
                adapter.setEmptyView(R.layout.bb);
            }
        }
    }
}
