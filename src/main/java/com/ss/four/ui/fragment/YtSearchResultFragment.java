/*
 * Shows one tab of search results, either tracks or song lists, chosen by the integer type given
 * to newInstance and read in onCreate. A keyword arrives through setKeyword, which clears paging
 * state and calls loadData. loadData fires the refresh layout's auto refresh, whose listener calls
 * refresh, which picks a presenter search by type. Results come back through the
 * SearchResultListener callbacks: these convert items into entities, save the continuation token,
 * and append data when loading more or replace it otherwise. If the fragment is not attached yet,
 * loadPending keeps the request so it can be replayed later.
 */
package com.ss.four.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.music.four.RefreshCallback;
import com.music.four.SearchResultListener;
import com.music.four.LoadState;
import com.music.four.PlaylistChangedEvent;
import com.music.four.ListTypes;
import com.music.four.MusicSearchResponse;
import com.music.four.SearchResponse;
import com.music.four.SingerListResponse;
import com.music.four.BaseActivity;
import com.music.four.MusicChangedEvent;
import com.music.four.BaseFragment;
import com.music.four.EventBusHelper;
import com.music.four.BaseClickAdapter;
import com.music.four.SongListItem;
import com.music.four.Subscribe;
import com.music.four.MusicAdapter;
import com.music.four.MusicItem;
import com.ss.four.ui.SonglistDetailsActivity;
import com.ss.four.ui.popup.EditPopup;
import com.music.four.SearchPresenter2;
import com.music.four.Logger2;
import com.music.four.FragmentSearchResultBinding;
import com.music.four.SongListAdapter;
import com.music.four.AdHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class YtSearchResultFragment extends BaseFragment<SearchPresenter2> implements SearchResultListener {
    /**
     * Set in createContentView. initView and the page callbacks read topLayout and refreshLayout
     * from it.
     */
    public FragmentSearchResultBinding binding;
    /**
     * Paging cursor from the last page response, where null means start from the first page.
     * refresh and setKeyword clear it, and showSongListPage and showMusicPage overwrite it.
     */
    public String continuationToken;
    /**
     * Created on the first more-click and then shared by the music and song-list popups.
     */
    public EditPopup editPopup;
    public String keyword;

    @BindView(R.id.rl)
    public RecyclerView mRvList;

    @BindView(R.id.eh)
    public ConstraintLayout mPlayAllView;

    @BindView(R.id.ss)
    public SmartRefreshLayout mSmartView;
    public MusicAdapter musicAdapter;
    /**
     * Passed to the WithParams searches. setKeyword resets it to null.
     */
    public String params;
    /**
     * Stays 0 when the fragment has no arguments, which selects the free-music path in loadMore
     * and refresh.
     */
    public int searchType;
    public SongListAdapter songListAdapter;
    /**
     * Set when loadData runs before the fragment is added, and cleared when a load actually
     * starts.
     */
    public boolean loadPending = false;

    // Starts the activity after reporting the intent to the ad safety SDK.
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // The log line above runs even for a null intent, but nothing is started then.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        fragment.startActivity(intent);
    }

    private void onMusicItemClick(BaseClickAdapter adapter, View view, int position) {
        // Fixed ad labels are recorded before the tapped track at this adapter position is played.
        AdHelper.setAdParam("搜索结果", "点击歌曲");
        ((BaseActivity) requireActivity()).playMusic(this.musicAdapter.getItem(position), true);
    }

    // Types 2 and 4 list song lists, types 1 and 3 list music, any other type searches free music.
    private void loadMore(RefreshCallback refreshCallback) {
        if (this.searchType == 2) {
            // Each typed search below passes the token saved from the last page response, so the
            // presenter continues after that page.
            this.presenter.searchSongLists(this.keyword, this.continuationToken, false);
            return;
        }
        if (this.searchType == 4) {
            this.presenter.searchSongListsWithParams(this.keyword, "EgWKAQIIAWoKEAMQBBAFEAoQCQ%3D%3D", this.params, this.continuationToken, false);
        } else if (this.searchType == 1) {
            this.presenter.searchMusic(this.keyword, this.continuationToken, false);
        } else if (this.searchType == 3) {
            this.presenter.searchMusicWithParams(this.keyword, "EgWKAQIIAWoKEAMQBBAFEAoQCQ%3D%3D", this.params, this.continuationToken, false);
        } else {
            // The free-music search takes no token, so it cannot resume from a saved position.
            this.presenter.searchFreeMusic(this.keyword, false);
        }
    }

    /**
     * Pull-to-refresh dispatch, with the same type split as loadMore. It is triggered directly by
     * loadData through autoRefresh. A refresh starts again from the first page, so the stored
     * token is dropped.
     */
    private void refresh(RefreshCallback refreshCallback) {
        // Clearing the token first means every branch below passes null, so each type restarts at
        // page one.
        this.continuationToken = null;
        if (this.searchType == 2) {
            this.presenter.searchSongLists(this.keyword, this.continuationToken, false);
            return;
        }
        // Type 4 passes a different fixed string here than loadMore does. The other typed branches
        // pass the same arguments as in loadMore, with the token now null.
        if (this.searchType == 4) {
            this.presenter.searchSongListsWithParams(this.keyword, "EgeKAQQoAEABagoQAxAEEAUQChAJ", this.params, this.continuationToken, false);
        } else if (this.searchType == 1) {
            this.presenter.searchMusic(this.keyword, this.continuationToken, false);
        } else if (this.searchType == 3) {
            Logger2.log("====MUSIC_SONGS==");
            this.presenter.searchMusicWithParams(this.keyword, "EgWKAQIIAWoKEAMQBBAFEAoQCQ%3D%3D", this.params, this.continuationToken, false);
        } else {
            Logger2.log("====searchFreeMusic==");
            this.presenter.searchFreeMusic(this.keyword, false);
        }
    }

    private void onSongListItemClick(BaseClickAdapter adapter, View view, int position) {
        AdHelper.setAdParam("搜索结果", "点击歌单");
        // The detail screen gets 2 under INTENT_KEY and the tapped song list under INTENT_KEY2,
        // and it is started through startFragmentActivity.
        startFragmentActivity(this, new Intent(requireContext(), SonglistDetailsActivity.class).putExtra("INTENT_KEY", 2).putExtra("INTENT_KEY2", this.songListAdapter.getItem(position)));
    }

    private void onSongListMoreClick(BaseClickAdapter adapter, View view, int position) {
        // A single popup instance is created on demand and reused for later taps.
        if (this.editPopup == null) {
            this.editPopup = new EditPopup(requireActivity());
        }
        this.editPopup.showSongList(this.songListAdapter.getItem(position));
    }

    private void onMusicMoreClick(BaseClickAdapter adapter, View view, int position) {
        // Child clicks from other views in the row are ignored, and only the l8 view opens the
        // music popup.
        if (view.getId() == R.id.l8) {
            if (this.editPopup == null) {
                this.editPopup = new EditPopup(requireActivity());
            }
            this.editPopup.showMusic(this.musicAdapter.getItem(position), 0, null);
        }
    }

    public static YtSearchResultFragment newInstance(int type) {
        // The type is stored in the arguments so onCreate can read it back into searchType.
        YtSearchResultFragment fragment = new YtSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The click listeners in the view binding call this method for both ids.
     */
    @OnClick({R.id.eh, R.id.l8})
    public void clickView(View view) {
        int id = view.getId();
        if (id != R.id.eh) {
            if (id == R.id.l8 && this.musicAdapter != null && this.musicAdapter.getData() != null) {
                this.musicAdapter.getData().size();
                return;
            }
            return;
        }
        // Types 2 and 4 never create musicAdapter, so play-all does nothing there. An empty result
        // list also returns without playing.
        if (this.musicAdapter == null || this.musicAdapter.getData().size() == 0) {
            return;
        }
        ((BaseActivity) requireActivity()).playAll(this.musicAdapter.getData(), 0);
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister call in onDestroy.
        EventBusHelper.getInstance().register(this);
        // The binding assigns mPlayAllView, mSmartView and mRvList, so it must run before the
        // lines below use those fields.
        new YtSearchResultFragment_ViewBinding(this, view);
        // In both branches the play-all bar is hidden and the top layout is shown.
        if (this.searchType == 2 || this.searchType == 4) {
            this.mPlayAllView.setVisibility(View.GONE);
            this.binding.topLayout.setVisibility(View.VISIBLE);
            this.mRvList.setLayoutManager(new LinearLayoutManager(requireContext()));
            // Starts with no data and shows the bb empty view until results arrive.
            this.songListAdapter = new SongListAdapter(R.layout.ch, null);
            this.songListAdapter.setEmptyView(R.layout.bb);
            this.mRvList.setAdapter(this.songListAdapter);
        } else {
            this.mPlayAllView.setVisibility(View.GONE);
            this.binding.topLayout.setVisibility(View.VISIBLE);
            this.mRvList.setLayoutManager(new LinearLayoutManager(requireContext()));
            this.musicAdapter = new MusicAdapter(R.layout.c8, null);
            this.musicAdapter.setEmptyView(R.layout.bb);
            this.mRvList.setAdapter(this.musicAdapter);
            // For type 0 the top layout is hidden again and load more is switched off, since the
            // free-music search has no token to continue from.
            if (this.searchType == 0) {
                this.binding.topLayout.setVisibility(View.GONE);
                this.mSmartView.setEnableLoadMore(false);
            }
        }
        // Both listeners are set for every type, and the dispatch by searchType happens inside
        // refresh and loadMore.
        this.mSmartView.setOnRefreshListener(refreshCallback -> refresh((RefreshCallback) refreshCallback));
        this.mSmartView.setOnLoadMoreListener(refreshCallback -> loadMore((RefreshCallback) refreshCallback));
        // Only one of the two adapters exists here, and the listeners are attached to that one.
        bindAdapterListeners();
    }

    @Override
    public void loadIfPending() {
        // Replays a load that loadData deferred because the fragment was not yet added.
        if (this.loadPending) {
            loadData();
        }
    }

    @Override
    public void bindPresenter() {
        // Attaching this fragment as the view lets the presenter deliver results to the listener
        // callbacks below.
        this.basePresenter.attachView(this);
    }

    /**
     * Called from initView and again from loadData. Each null check skips the adapter that this
     * searchType never creates.
     */
    public final void bindAdapterListeners() {
        if (this.musicAdapter != null) {
            this.musicAdapter.setOnItemClickListener((adapter, view, position) -> onMusicItemClick(adapter, view, position));
            this.musicAdapter.setOnItemChildClickListener((adapter, view, position) -> onMusicMoreClick(adapter, view, position));
        }
        if (this.songListAdapter != null) {
            this.songListAdapter.setOnItemClickListener((adapter, view, position) -> onSongListItemClick(adapter, view, position));
            this.songListAdapter.setOnItemChildClickListener((adapter, view, position) -> onSongListMoreClick(adapter, view, position));
        }
    }

    /**
     * These listener callbacks are left empty. This screen takes its results from
     * onSearchMusicResult, showSongListPage and showMusicPage.
     */
    @Override
    public void onSingerList(SingerListResponse singerListResponse) {
    }

    @Override
    public void showHistory(List<HistoryEntity> list) {
    }

    @Override
    public void showHotKeywords(List<String> list) {
    }

    @Override
    public void onSearchResult(SearchResponse searchResponse, String keyword) {
    }

    @Override
    public void showSuggestions(List<String> list) {
    }

    @Override
    public void onSearchMusicResult(List<MusicEntity> list) {
        // A null list only ends whichever animation is running and leaves the shown tracks
        // unchanged.
        if (list == null) {
            if (this.mSmartView.getState() == LoadState.Loading) {
                this.mSmartView.finishLoadMore(true);
                return;
            } else {
                if (this.mSmartView.getState() == LoadState.Refreshing) {
                    this.mSmartView.finishRefresh(true);
                    return;
                }
                return;
            }
        }
        // While loading more, a non-empty page is appended. A page of size 0 ends with no more
        // data, which stops further load-more requests.
        if (this.mSmartView.getState() == LoadState.Loading) {
            if (list != null && list.size() != 0) {
                this.mSmartView.finishLoadMore(true);
                this.musicAdapter.addData(list);
                return;
            }
            this.mSmartView.finishLoadMoreWithNoMoreData();
            return;
        }
        // When refreshing or idle, the list replaces the adapter data. This callback never updates
        // the token or the load-more switch.
        if (this.mSmartView.getState() == LoadState.Refreshing) {
            this.mSmartView.finishRefresh(true);
        }
        this.musicAdapter.setList(list);
    }

    public void loadData() {
        Logger2.log("search==loadData=" + toString());
        // Before attachment the load is only marked pending. loadIfPending or setUserVisibleHint
        // replays it later.
        if (!isAdded()) {
            this.loadPending = true;
            return;
        }
        this.loadPending = false;
        Logger2.log("search==loadData1=" + toString());
        // autoRefresh triggers the refresh listener set in initView, which runs refresh and so the
        // search for this type.
        this.mSmartView.autoRefresh();
        bindAdapterListeners();
    }

    @Override
    public void showSongListPage(PlaylistChangedEvent songListResponse) {
        // A null response ends the running animation on binding.refreshLayout and keeps the
        // current list.
        if (songListResponse == null) {
            if (this.binding.refreshLayout.getState() == LoadState.Loading) {
                this.binding.refreshLayout.finishLoadMore(true);
                return;
            } else {
                if (this.binding.refreshLayout.getState() == LoadState.Refreshing) {
                    this.binding.refreshLayout.finishRefresh(true);
                    return;
                }
                return;
            }
        }
        List<SongListEntity> songLists = new ArrayList<>();
        // Each response item is copied field by field into a SongListEntity for the adapter and
        // the detail screen.
        for (SongListItem songListItem : songListResponse.getItems()) {
            SongListEntity songListEntity = new SongListEntity();
            songListEntity.setId(songListItem.getId());
            songListEntity.setName(songListItem.getName());
            songListEntity.setLen(songListItem.getLen());
            songListEntity.setArtist(songListItem.getArtist());
            songListEntity.setArtistid(songListItem.getArtistId());
            songListEntity.setArtistType(songListItem.getArtistType());
            songListEntity.setType(songListItem.getType());
            // Only the exact type string gives PLAYLIST. Any other value, null included, gives
            // DEFAULT.
            if (TextUtils.equals(songListItem.getType(), "YT_PAGE_TYPE_PLAYLIST")) {
                songListEntity.setResFrom(ListTypes.PLAYLIST);
            } else {
                songListEntity.setResFrom(ListTypes.DEFAULT);
            }
            songListEntity.setPic(songListItem.getPic());
            songLists.add(songListEntity);
        }
        String continuation = songListResponse.getContinuation();
        this.continuationToken = continuation;
        // A null or empty continuation turns load more off, so the list stops asking for further
        // pages.
        this.mSmartView.setEnableLoadMore(!TextUtils.isEmpty(continuation));
        // Loading more appends the converted page. Any other state replaces the list, so a refresh
        // shows only the first page.
        if (this.mSmartView.getState() == LoadState.Loading) {
            this.mSmartView.finishLoadMore(true);
            this.songListAdapter.addData(songLists);
        } else {
            if (this.mSmartView.getState() == LoadState.Refreshing) {
                this.mSmartView.finishRefresh(true);
            }
            this.songListAdapter.setList(songLists);
        }
    }

    @Override
    public void showMusicPage(MusicSearchResponse searchResponse) {
        // As in showSongListPage, a null response only ends the running animation on
        // binding.refreshLayout.
        if (searchResponse == null) {
            if (this.binding.refreshLayout.getState() == LoadState.Loading) {
                this.binding.refreshLayout.finishLoadMore(true);
                return;
            } else {
                if (this.binding.refreshLayout.getState() == LoadState.Refreshing) {
                    this.binding.refreshLayout.finishRefresh(true);
                    return;
                }
                return;
            }
        }
        List<MusicEntity> songs = new ArrayList<>();
        // Each result item becomes a MusicEntity carrying id, title, author data, the mv flag,
        // time and picture.
        for (MusicItem musicItem : searchResponse.getItems()) {
            MusicEntity musicEntity = new MusicEntity();
            musicEntity.setId(musicItem.getId());
            musicEntity.setTitle(musicItem.getTitle());
            musicEntity.setAuthor(musicItem.getAuthor());
            musicEntity.setAuthorId(musicItem.getAuthorId());
            musicEntity.setAuthorType(musicItem.getAuthorType());
            musicEntity.setIs_mv(musicItem.getIsMv());
            musicEntity.setTime(musicItem.getTime());
            musicEntity.setPic(musicItem.getPic());
            songs.add(musicEntity);
        }
        // The token is saved for the next loadMore, and load more is enabled only when the token
        // is non-empty.
        String continuation = searchResponse.getContinuation();
        this.continuationToken = continuation;
        this.mSmartView.setEnableLoadMore(!TextUtils.isEmpty(continuation));
        // Appends while loading more and otherwise replaces, matching the song-list handling
        // above.
        if (this.mSmartView.getState() == LoadState.Loading) {
            this.mSmartView.finishLoadMore(true);
            this.musicAdapter.addData(songs);
        } else {
            if (this.mSmartView.getState() == LoadState.Refreshing) {
                this.mSmartView.finishRefresh(true);
            }
            this.musicAdapter.setList(songs);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Clearing params and the token makes the new keyword search start from page one. If the
        // fragment is not added yet, loadData only marks the load pending.
        this.params = null;
        this.continuationToken = null;
        loadData();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no arguments, searchType keeps its default of 0.
        if (getArguments() != null) {
            this.searchType = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger2.log("search==onCreateView=" + toString());
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroy() {
        // Ends the event-bus registration made in initView, so refreshMusic stops receiving
        // events.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.log(hidden + "search==onHiddenChanged=" + toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("search==onResume=" + toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.log("search==onStart=" + toString());
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Assigning binding here must come before initView, which reads binding.topLayout.
        this.binding = FragmentSearchResultBinding.inflate(layoutInflater, viewGroup, false);
        return this.binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangedEvent musicChangedEvent) {
        // Null events are skipped. musicAdapter is null for the song-list types, so nothing is
        // highlighted there.
        if (musicChangedEvent == null) {
            return;
        }
        if (this.musicAdapter != null) {
            this.musicAdapter.setSelection(musicChangedEvent.getMusicId(), musicChangedEvent.getPlayState());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.log(isVisibleToUser + "search==setUserVisibleHint=" + toString());
        // Loads only when a request is pending, the page is becoming visible, and the fragment is
        // added. For example, setKeyword before attachment marks the load pending, and a later
        // visible call runs it.
        if (!this.loadPending || !isVisibleToUser || !isAdded()) {
            return;
        }
        loadData();
    }
}
