/*
 * Shows singers in a two-column grid that is fed in one of two ways, chosen by a boolean intent
 * extra. When the extra is true, pages come from the presenter through the refresh and load-more
 * gestures of stateLayout, and showSingerList merges them into the adapter. When it is false, the
 * grid is filled from the app-wide playlist info's genre map. It is filled again when a
 * FindDataEvent arrives on the main thread. Tapping an item opens one of two detail screens,
 * depending on the item's type.
 */
package com.ss.four.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.music.four.App;
import com.music.four.BaseActivity;
import com.music.four.BaseClickAdapter;
import com.music.four.EventBusHelper;
import com.music.four.FindDataEvent;
import com.music.four.GenreCategory;
import com.music.four.ListTypes;
import com.music.four.LoadState;
import com.music.four.RefreshCallback;
import com.music.four.SingerAdapter;
import com.music.four.SingerBinding;
import com.music.four.SingerInfo;
import com.music.four.SingerPresenter;
import com.music.four.SingerView;
import com.music.four.Subscribe;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class SingerActivity extends BaseActivity<SingerPresenter> implements SingerView {

    public SingerBinding binding;
    public SingerAdapter singerAdapter;
    /**
     * Read once in initView. It selects between paged loading and the cached genre map for the
     * rest of the screen's life.
     */
    public boolean refreshEnabled;
    /**
     * The last page that was requested. A refresh resets it to 1, and each load-more raises it by
     * one.
     */
    public int pageNumber;

    @Override
    public View createView() {
        binding = SingerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void attachPresenter() {
        activityComponent.inject(this);
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; refreshFindData needs it.
        EventBusHelper.getDefault().register(this);
        // This must be read before setupListeners and loadData, because both of them branch on it.
        refreshEnabled = getIntent().getBooleanExtra("INTENT_KEY", false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        singerAdapter = new SingerAdapter(R.layout.cd, null);
        binding.recyclerView.setAdapter(singerAdapter);
        // The mode hint is made visible only when the app is not in muma mode. Otherwise the
        // layout's own visibility stays.
        if (!App.getInstance().isMumaMode()) {
            binding.modeHintView.setVisibility(View.VISIBLE);
        }
        setupListeners();
    }

    @Override
    public void loadData() {
        if (refreshEnabled) {
            binding.stateLayout.refresh();
        } else {
            if (App.getInstance().getPlaylistInfo() != null) {
                fillSingerAdapter();
            } else {
                // With no cached playlist info, nothing is filled here. refreshFindData fills the
                // grid once a FindDataEvent arrives and the cache is set.
                App.getInstance().refreshViews();
            }
        }
    }

    public final void setupListeners() {
        if (refreshEnabled) {
            binding.stateLayout.setOnRefreshListener(this::onRefresh);
            binding.stateLayout.setOnLoadMoreListener(this::onLoadMore);
        } else {
            // In cached mode both gestures are switched off, so only fillSingerAdapter supplies
            // items.
            binding.stateLayout.setRefreshEnabled(false);
            binding.stateLayout.setLoadMoreEnabled(false);
        }
        singerAdapter.setOnItemClickListener(this::onSingerItemClicked);
    }

    private void onSingerItemClicked(BaseClickAdapter adapter, View view, int position) {
        // Items of the YTM type open YtmSingerDetailsActivity with the item. Every other item
        // opens SonglistDetailsActivity with the int 9 and the item.
        if (TextUtils.equals(singerAdapter.getItem(position).getType(), ListTypes.YTM_TYPE)) {
            safedkStartActivity(this, new Intent(this, YtmSingerDetailsActivity.class).putExtra("INTENT_KEY", singerAdapter.getItem(position)));
        } else {
            safedkStartActivity(this, new Intent(this, SonglistDetailsActivity.class).putExtra("INTENT_KEY", 9)
                    .putExtra("INTENT_KEY2", singerAdapter.getItem(position)));
        }
    }

    private void onLoadMore(RefreshCallback callback) {
        // With an empty list there is nothing to page after. The load-more ends at once and
        // pageNumber is left unchanged.
        if (singerAdapter.getData().size() == 0) {
            binding.stateLayout.finishLoadMore();
            return;
        }
        // The increment happens before the call, so after a refresh to page 1 the first load-more
        // asks for page 2.
        basePresenter.loadPage(++pageNumber);
    }

    private void onRefresh(RefreshCallback callback) {
        pageNumber = 1;
        basePresenter.loadPage(pageNumber);
    }

    @Override
    public void showSingerList(List<SingerInfo> singerList) {
        // During load-more the page is appended, and an empty result ends paging. After a refresh
        // the page replaces the list, and refresh is then switched off.
        if (binding.stateLayout.getState() == LoadState.Loading) {
            if (singerList == null || singerList.size() == 0) {
                binding.stateLayout.showEmpty();
            } else {
                binding.stateLayout.showContent(true);
                singerAdapter.addData(singerList);
            }
        } else {
            if (binding.stateLayout.getState() == LoadState.Refreshing) {
                binding.stateLayout.finishRefresh(true);
                binding.stateLayout.setRefreshEnabled(false);
            }
            singerAdapter.setNewData(singerList);
        }
        // A null page, or one under 30 items, is taken as the last page. For example, 30 items
        // keep load-more on, while 29 switch it off.
        if (singerList == null || singerList.size() < 30) {
            binding.stateLayout.setLoadMoreEnabled(false);
        }
        // The empty view shows only when the adapter still holds nothing after this update.
        if (singerAdapter.getData().size() == 0) {
            singerAdapter.setEmptyView(R.layout.bb);
        }
    }

    public final void fillSingerAdapter() {
        // Each category's singers are appended in the map's key order. The adapter's existing
        // contents are not cleared here.
        Map<GenreCategory, List<SingerInfo>> map = App.getInstance().getPlaylistInfo().getGenreMap();
        if (map != null) {
            for (GenreCategory category : map.keySet()) {
                List<SingerInfo> singers = map.get(category);
                singerAdapter.appendSingers(singers);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFindData(FindDataEvent findDataEvent) {
        // A paged screen ignores the event, since its data comes from the presenter.
        if (refreshEnabled) {
            return;
        }
        if (App.getInstance().getPlaylistInfo() != null) {
            fillSingerAdapter();
        }
    }

    @Override
    public void onDestroy() {
        // The subscriber is removed before the base teardown runs.
        EventBusHelper.getDefault().unregister(this);
        super.onDestroy();
    }

    // Starts the activity through SafeDK's ad-click detection
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns before anything is logged to SafeDK detection or started.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Touches are reported to SafeDK, and dispatch then continues as normal.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
