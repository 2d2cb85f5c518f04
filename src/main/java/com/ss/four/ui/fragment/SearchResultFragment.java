/*
 * Shows one page of search results in one of three modes, chosen by whichever of setSongLists,
 * setPageInfo or setPendingKeyword ran last: a sectioned overview, a single result category with
 * token paging, or a songs-only keyword search. Each setter clears the other modes' fields and all
 * adapters and raises needsReload. loadData acts once per raise: it builds the layout manager and
 * adapter for the mode, asks the presenter for the first page, and rebinds click listeners to the
 * new adapter. Presenter callbacks fill that adapter, keep nextPageToken for load-more requests
 * from loadByMusicType, and treat a null result as a failed load. Music-changed events from the
 * event bus highlight the playing track, and item clicks start playback, open detail activities or
 * show the edit popup.
 */
package com.ss.four.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.music.four.RefreshCallback;
import com.music.four.SearchResultListener;
import com.music.four.LoadState;
import com.music.four.PagedListing;
import com.music.four.PlaylistChangedEvent;
import com.music.four.ListTypes;
import com.music.four.MusicSearchResponse;
import com.music.four.SearchResponse;
import com.music.four.SingerListResponse;
import com.music.four.BaseActivity;
import com.music.four.MusicChangedEvent;
import com.music.four.BaseFragment;
import com.music.four.MusicList;
import com.music.four.GenreCategory;
import com.music.four.EventBusHelper;
import com.music.four.SingerInfo;
import com.music.four.BaseClickAdapter;
import com.music.four.SongListItem;
import com.music.four.Subscribe;
import com.music.four.MusicAdapter;
import com.music.four.MusicItem;
import com.music.four.SectionAdapter;
import com.ss.four.ui.MusicManagerActivity;
import com.ss.four.ui.SearchActivity;
import com.ss.four.ui.SonglistDetailsActivity;
import com.ss.four.ui.YtmSingerDetailsActivity;
import com.ss.four.ui.popup.EditPopup;
import com.music.four.SingerAdapter;
import com.music.four.SearchPresenter2;
import com.music.four.Logger2;
import com.music.four.FragmentSearchResultBinding;
import com.music.four.SongListAdapter;
import com.music.four.AdHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * SearchResultFragment - 搜索结果Fragment（支持多种类型）
 */
public class SearchResultFragment extends BaseFragment<SearchPresenter2> implements SearchResultListener {

    /**
     * Set in createBindingView; loadData and every result callback read its refreshLayout and
     * recyclerView, so they depend on the view having been created.
     */
    public FragmentSearchResultBinding binding;
    public View rootView;

    /**
     * Query for the songs-only mode; loadData picks this mode only when songLists and
     * genreCategory are both null and this is non-empty.
     */
    public String pendingKeyword;
    /**
     * Category for the paged mode; its type string decides which adapter is built and which
     * presenter search runs, and isCurrentPage compares against it by reference.
     */
    public GenreCategory genreCategory;
    /**
     * Sections for the overview mode; when non-null, loadData chooses this mode ahead of the other
     * two.
     */
    public List<PagedListing> songLists;
    public String keyword;
    /**
     * Raised by each setter and cleared by loadData, so repeated visibility changes rebuild the
     * list only once per new mode or query.
     */
    public boolean needsReload = false;

    // 适配器
    public MusicAdapter songAdapter;
    /**
     * Together with songAdapter, at most one of these four is non-null after loadData, because
     * every setter nulls all four and loadData builds one for its mode.
     */
    public SongListAdapter playlistAdapter;
    public SingerAdapter singerAdapter;
    public SectionAdapter songListAdapter;

    /**
     * Created lazily on the first more-button press and reused afterwards.
     */
    public EditPopup editPopup;
    /**
     * Continuation token from the last result page; null or empty means no further page, and
     * load-more passes it to the presenter as is.
     */
    public String nextPageToken;

    /**
     * Takes no arguments; the mode and query arrive later through the setters.
     */
    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger2.log("search==onCreateView=" + SearchResultFragment.this.toString());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View createBindingView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentSearchResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreatedInit(View view) {
        // Lets refreshMusic receive MusicChangedEvent on the main thread; onDestroy unregisters.
        EventBusHelper.getInstance().register(this);
        // The ButterKnife binder wires clickView to the two view ids in its OnClick annotation.
        new SearchResultFragment_ViewBinding(this, view);
        rootView = LayoutInflater.from(requireContext()).inflate(R.layout.bb, null);

        // A load-more swipe requests the next page of the current category through
        // loadByMusicType, which reads nextPageToken at the time of the swipe.
        binding.refreshLayout.setOnLoadMoreListener(refreshCallback -> loadByMusicType(refreshCallback));

        // If no setter has run yet, every adapter is null and nothing is bound here; loadData
        // binds again after it builds an adapter.
        bindAdapterListeners();
    }

    /**
     * Loads only while the page is visible; loadData itself still ignores the call unless a setter
     * has requested a reload.
     */
    @Override
    public void onVisibleReload() {
        if (getUserVisibleHint()) {
            loadData();
        }
    }

    /**
     * Attaches handlers to whichever adapters exist. loadData calls it after building a new
     * adapter instance so that instance gets these handlers.
     */
    public final void bindAdapterListeners() {
        if (songAdapter != null) {
            songAdapter.setOnItemClickListener((adapter, view, position) -> onMusicItemClick(
                    adapter, view, position));
            songAdapter.setOnItemChildClickListener((adapter, view, position) -> onMoreClick(
                    adapter, view, position));
        }

        if (playlistAdapter != null) {
            playlistAdapter.setOnItemClickListener((adapter, view, position) -> onPlaylistItemClick(
                    adapter, view, position));
        }
        if (singerAdapter != null) {
            singerAdapter.setOnItemClickListener((adapter, view, position) -> onSingerItemClick(
                    adapter, view, position));
        }
        if (songListAdapter != null) {
            songListAdapter.setOnItemClickListener((adapter, view, position) -> onSongListItemClick(
                    adapter, view, position));
            // The section adapter reports taps inside its nested rows through this listener rather
            // than through item clicks.
            songListAdapter.setOnItemActionListener(new SectionAdapter.OnSectionActionListener() {
                @Override
                public void onSongListClick(SongListEntity songSheet) {
                    // Sets the ad parameters to this screen's source label and the action label
                    // before opening the detail page.
                    AdHelper.setAdParam("搜索结果", "首页点击歌单");
                    // Sends mode 2 under INTENT_KEY and the entity under INTENT_KEY2, the same
                    // pair onPlaylistItemClick uses.
                    startActivityTracked(SearchResultFragment.this, new Intent(
                            requireContext(), SonglistDetailsActivity.class)
                            .putExtra("INTENT_KEY",
                                    2).putExtra("INTENT_KEY2", songSheet));
                }

                @Override
                public void onSongsClick(
                        final List<MusicEntity> songs,
                        int position, boolean isMoreButtonClicked) {
                    // The more button opens the edit popup for that song; a plain tap plays it
                    // through the host activity, which must be a BaseActivity.
                    if (isMoreButtonClicked) {
                        // Shares the same lazily created popup that onMoreClick uses.
                        if (editPopup == null) {
                            editPopup = new EditPopup(requireContext());
                        }
                        editPopup.showMusic(songs.get(position),
                                0, null);
                    } else {
                        AdHelper.setAdParam("搜索结果", "首页点击歌曲");
                        ((BaseActivity) requireActivity())
                                .playMusic(
                                        songs.get(position), true);
                    }
                }

                @Override
                public void onArtistItemClick(SingerInfo artist) {
                    AdHelper.setAdParam("搜索结果", "首页点击歌手");
                    startActivityTracked(SearchResultFragment.this, new Intent(
                            requireContext(),
                            YtmSingerDetailsActivity.class)
                            .putExtra("INTENT_KEY", artist));
                }
            });
        }
    }

    /**
     * Casts the tapped item to PagedListing, the element type loadData built the section adapter
     * from.
     */
    private void onSongListItemClick(BaseClickAdapter adapter, View view, int position) {
        PagedListing section = (PagedListing) songListAdapter.getItem(position);
        // A section whose header has no token has no further page, so the tap is ignored.
        if (TextUtils.isEmpty(section.getHeader().getToken())) {
            return;
        }
        AdHelper.setAdParam("搜索结果", "首页点击更多");
        // The host must be SearchActivity; it switches to the tab that matches this section's
        // header.
        SearchActivity activity = (SearchActivity) requireActivity();
        activity.selectTabForResult(section.getHeader());
    }


    // ======================================================================
    // 点击事件处理
    // ======================================================================

    /**
     * 歌单项点击
     */
    private void onPlaylistItemClick(BaseClickAdapter adapter, View view, int position) {
        // Opens the playlist or album detail page for the tapped entity in mode 2.
        AdHelper.setAdParam("搜索结果", "点击歌单");
        startActivityTracked(this, new Intent(requireContext(), SonglistDetailsActivity.class).putExtra("INTENT_KEY", 2).putExtra("INTENT_KEY2", playlistAdapter.getItem(position)));
    }

    /**
     * 歌手项点击
     */
    private void onSingerItemClick(BaseClickAdapter adapter, View view, int position) {
        // Opens the artist page for the tapped singer.
        AdHelper.setAdParam("搜索结果", "点击歌手");
        startActivityTracked(this, new Intent(requireContext(), YtmSingerDetailsActivity.class).putExtra("INTENT_KEY", singerAdapter.getItem(position)));
    }

    /**
     * 更多按钮点击
     */
    private void onMoreClick(BaseClickAdapter adapter, View view, int position) {
        // Handles child clicks only for the more-button id; taps on other child views are ignored.
        if (view.getId() == R.id.l8) {
            if (editPopup == null) {
                editPopup = new EditPopup(requireActivity());
            }
            editPopup.showMusic(songAdapter.getItem(position), 0, null);
        }

    }

    /**
     * 歌曲项点击
     */
    private void onMusicItemClick(BaseClickAdapter adapter, View view, int position) {
        // Plays the tapped song through the host activity, the same call the section rows make on
        // a plain tap.
        AdHelper.setAdParam("搜索结果", "点击歌曲");
        ((BaseActivity) requireActivity()).playMusic(songAdapter.getItem(position), true);
    }


    /**
     * Bound by the ButterKnife binder created in onViewCreatedInit.
     */
    @OnClick({R.id.eh, R.id.l8})
    public void clickView(View view) {
        switch (view.getId()) {
            // Play-all starts the current song list from index 0; nothing happens if there is no
            // song adapter.
            case R.id.eh:
                if (songAdapter != null) {
                    List<MusicEntity> songs = songAdapter.getData();
                    ((BaseActivity) requireActivity()).playAll(
                            songs, 0);
                }
                break;
            // Posts the song list on the event bus, then opens the manager activity in mode 2; a
            // null or empty list opens nothing.
            case R.id.l8:
                List<MusicEntity> songs = songAdapter.getData();
                if (songs != null && songs.size() != 0) {
                    EventBusHelper.getInstance().post(new MusicList(songAdapter.getData()));
                    startActivityTracked(this, new Intent(requireActivity(), MusicManagerActivity.class)
                            .putExtra("INTENT_KEY", 2));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Switches to the paged category mode and clears the other mode state, the adapters and the
     * token, so the first request goes out without a token. The load itself waits for the next
     * loadData call.
     */
    public void setPageInfo(GenreCategory type, String newKeyword) {
        this.genreCategory = type;
        this.keyword = newKeyword;
        // 重置其余状态
        this.songLists = null;
        this.singerAdapter = null;
        this.songAdapter = null;
        this.playlistAdapter = null;
        this.songListAdapter = null;
        this.nextPageToken = null;

        this.needsReload = true;

        this.pendingKeyword = null;

    }

    /**
     * Load-more request for the current category. It uses the same type-to-search mapping as
     * loadData, but passes a null browse id, the stored nextPageToken, and false where loadData
     * passes true. For example, MUSIC_PAGE_TYPE_ALBUM leads to searchPlaylists(null, params,
     * keyword, token, false). Types outside the three groups send nothing.
     */
    private void loadByMusicType(RefreshCallback refreshCallback) {
        if (genreCategory != null) {
            String type = genreCategory.getType();
            if (TextUtils.equals(type, "MUSIC_VIDEO_TYPE_ATV") || TextUtils.equals(type,
                    "MUSIC_VIDEO_TYPE_OMV") || TextUtils.equals(type,
                    "MUSIC_VIDEO_TYPE_UGC")) {
                presenter.searchSongs(null, genreCategory.getParams(), keyword, nextPageToken, false);
            } else if (TextUtils.equals(type, "MUSIC_PAGE_TYPE_PLAYLIST") || TextUtils.equals(type,
                    "MUSIC_PAGE_TYPE_ALBUM")) {
                presenter.searchPlaylists(null, genreCategory.getParams(), keyword, nextPageToken, false);
            } else if (TextUtils.equals(type, "MUSIC_PAGE_TYPE_ARTIST")) {
                presenter.searchSingers(null, genreCategory.getParams(), keyword, nextPageToken, false);
            }
        }
    }

    /**
     * Builds the view for whichever mode was set, at most once per setter call. Precedence is
     * songLists, then genreCategory, then a non-empty pendingKeyword. If none applies, the list
     * stays empty, but the highlight and listener steps at the end still run.
     */
    public void loadData() {
        Logger2.log("search==loadData=" + SearchResultFragment.this.toString());

        // Setters and visibility hooks can call this before the fragment is attached; binding and
        // requireActivity need an attached fragment.
        if (!isAdded()) {
            return;
        }

        // 如果不需要重新加载，直接返回
        if (!needsReload) {
            return;
        }

        // Detaches the previous mode's adapter before a new layout manager and adapter are set.
        binding.recyclerView.setAdapter(null); // 先断开旧引用
        // Cleared before any request goes out, so a visibility change while loading does not send
        // a second request.
        needsReload = false;

        // 判断加载类型
        if (songLists != null) {
            // ========== 首页多分类列表 ==========
            binding.actionLayout.setVisibility(View.GONE);
            binding.infoLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

            songListAdapter = new SectionAdapter(R.layout.ce, songLists);
            binding.recyclerView.setAdapter(songListAdapter);

            // Sections arrive complete, so refresh and load-more are both turned off in this mode.
            binding.refreshLayout.setEnableRefresh(false);
            binding.refreshLayout.setEnableLoadMore(false);
        } else if (genreCategory != null) {
            // 单页模式
            binding.infoLayout.setVisibility(View.VISIBLE);

            // 初始化下拉刷新和加载更多
            binding.refreshLayout.setEnableRefresh(false);
            binding.refreshLayout.setEnableLoadMore(true);

            // 根据type设置不同的adapter
            String type = genreCategory.getType();

            // Song types get the action bar and a vertical list, playlists and albums a vertical
            // list, and artists a three-column grid. Any other type builds no adapter.
            if (TextUtils.equals(type, "MUSIC_VIDEO_TYPE_ATV") || TextUtils.equals(type,
                    "MUSIC_VIDEO_TYPE_OMV") || TextUtils.equals(type, "MUSIC_VIDEO_TYPE_UGC")) {
                // 歌曲类型
                binding.actionLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
                songAdapter = new MusicAdapter(R.layout.c8, null, requireActivity());
                binding.recyclerView.setAdapter(songAdapter);
            } else if (TextUtils.equals(type, "MUSIC_PAGE_TYPE_PLAYLIST") || TextUtils.equals(type,
                    "MUSIC_PAGE_TYPE_ALBUM")) {
                // 歌单类型
                binding.actionLayout.setVisibility(View.GONE);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                playlistAdapter = new SongListAdapter(R.layout.ch, null);
                binding.recyclerView.setAdapter(playlistAdapter);
            } else if (TextUtils.equals(type, "MUSIC_PAGE_TYPE_ARTIST")) {
                // 歌手类型
                binding.actionLayout.setVisibility(View.GONE);
                binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(),
                        3));
                singerAdapter = new SingerAdapter(R.layout.cd, null);
                binding.recyclerView.setAdapter(singerAdapter);
            }

            // The first-page request uses the category's browse id and passes true where load-more
            // passes false; nextPageToken is null here after setPageInfo.
            if (TextUtils.equals(type, "MUSIC_VIDEO_TYPE_ATV") || TextUtils.equals(type,
                    "MUSIC_VIDEO_TYPE_OMV") || TextUtils.equals(type, "MUSIC_VIDEO_TYPE_UGC")) {
                // 歌曲
                presenter.searchSongs(genreCategory.getBrowseId(), genreCategory.getParams(),
                        keyword, nextPageToken, true);
            } else if (TextUtils.equals(type, "MUSIC_PAGE_TYPE_PLAYLIST") || TextUtils.equals(type,
                    "MUSIC_PAGE_TYPE_ALBUM")) {
                // 歌单
                presenter.searchPlaylists(genreCategory.getBrowseId(), genreCategory.getParams(),
                        keyword, nextPageToken, true);
            } else if (TextUtils.equals(type, "MUSIC_PAGE_TYPE_ARTIST")) {
                // 歌手
                presenter.searchSingers(genreCategory.getBrowseId(), genreCategory.getParams(),
                        keyword, nextPageToken, true);
            }

        } else if (!TextUtils.isEmpty(pendingKeyword)) {
            // ========== 单页搜索模式（只显示歌曲） ==========
            // 直接尝试搜索
            binding.infoLayout.setVisibility(View.GONE);
            // Keyword mode shows the action bar but hides the info layout.
            binding.actionLayout.setVisibility(View.VISIBLE);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            songAdapter = new MusicAdapter(R.layout.c8, null, requireActivity());
            binding.recyclerView.setAdapter(songAdapter);

            binding.refreshLayout.setEnableRefresh(false);
            // Keyword mode returns a single batch (onSearchMusicResult), so paging stays off.
            binding.refreshLayout.setEnableLoadMore(false);

            // The result comes back in onSearchMusicResult as one list.
            presenter.searchByKeyword(pendingKeyword, true);
        }

        // Highlights the playing track in the new adapter. Any exception while reading the player
        // is printed and ignored, so listeners are still bound below.
        try {
            MusicEntity musicEntity = ((BaseActivity) requireActivity()).musicPlayer.getCurrentMusic();
            refreshMusic(new MusicChangedEvent(musicEntity.getId(), ((BaseActivity) requireActivity()).musicPlayer.isPlaying()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter built above is a new instance, so handlers are attached again here.
        bindAdapterListeners();
    }

    /**
     * Playlist and album result callback. A null event means the request failed: only the running
     * spinner is finished and the shown list is kept.
     */
    @Override
    public void showSongListPage(PlaylistChangedEvent playlistChangedEvent) {
        if (playlistChangedEvent == null) {
            // 数据加载失败
            if (binding.refreshLayout.getState() == LoadState.Loading) {
                binding.refreshLayout.finishLoadMore(true);
            } else if (binding.refreshLayout.getState() == LoadState.Refreshing) {
                binding.refreshLayout.finishRefresh(true);
            }
            return;
        }

        List<SongListEntity> songSheetList = new ArrayList<>();

        List<SongListItem> playlistInfos = playlistChangedEvent.getPlaylists();
        for (SongListItem songListItem : playlistInfos) {
            SongListEntity songSheet = new SongListEntity();
            songSheet.setId(songListItem.getId());
            songSheet.setName(songListItem.getName());
            songSheet.setArtist(songListItem.getArtist());
            songSheet.setArtistid(songListItem.getArtistId());
            songSheet.setArtistType(songListItem.getArtistType());
            songSheet.setType(songListItem.getType());
            // Every type other than YT_PAGE_TYPE_PLAYLIST is tagged with the album source.
            if (!TextUtils.equals(songListItem.getType(), "YT_PAGE_TYPE_PLAYLIST")) {
                songSheet.setResFrom(ListTypes.ALBUM);
            }
            songSheet.setPic(songListItem.getPic());
            songSheetList.add(songSheet);
        }

        nextPageToken = playlistChangedEvent.getNextPageToken();
        // A null or empty token turns load-more off and ends paging; a present token enables the
        // next swipe, which sends it from loadByMusicType.
        binding.refreshLayout.setEnableLoadMore(!TextUtils.isEmpty(nextPageToken));

        // In the Loading state the page answers a load-more and is appended; otherwise it is a
        // first page and replaces the list. This needs playlistAdapter, so the category type must
        // be a playlist or album.
        if (binding.refreshLayout.getState() == LoadState.Loading) {
            binding.refreshLayout.finishLoadMore(true);
            playlistAdapter.addData(songSheetList);
        } else {
            if (binding.refreshLayout.getState() == LoadState.Refreshing) {
                binding.refreshLayout.finishRefresh(true);
                // Refresh is switched off again after it finishes, matching loadData, which leaves
                // refresh disabled in every mode.
                binding.refreshLayout.setEnableRefresh(false);
            }
            playlistAdapter.setNewData(songSheetList);
        }
    }

    /**
     * Callbacks of the listener interface that this page does not use are left empty.
     */
    @Override
    public void showHotKeywords(List<String> hotKeywords) {
    }

    @Override
    public void showSuggestions(List<String> list) {

    }

    @Override
    public void onSearchResult(SearchResponse response, String query) {

    }

    /**
     * Artist callback, with the same failure, token and append-or-replace rules as
     * showSongListPage; singers are passed to the adapter as returned, without conversion.
     */
    @Override
    public void onSingerList(SingerListResponse singerResultResponse) {
        if (singerResultResponse == null) {
            // 数据加载失败
            if (binding.refreshLayout.getState() == LoadState.Loading) {
                binding.refreshLayout.finishLoadMore(true);
            } else if (binding.refreshLayout.getState() == LoadState.Refreshing) {
                binding.refreshLayout.finishRefresh(true);
            }
            return;
        }

        nextPageToken = singerResultResponse.getNextPageToken();
        // Paging follows the same rule as showSongListPage: a missing token ends load-more.
        binding.refreshLayout.setEnableLoadMore(!TextUtils.isEmpty(nextPageToken));

        if (binding.refreshLayout.getState() == LoadState.Loading) {
            binding.refreshLayout.finishLoadMore(true);
            singerAdapter.addData(singerResultResponse.getSingers());
        } else {
            if (binding.refreshLayout.getState() == LoadState.Refreshing) {
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.setEnableRefresh(false);
            }
            singerAdapter.setNewData(singerResultResponse.getSingers());
        }
    }

    /**
     * Song callback for the paged mode, with the same null, token and append-or-replace rules as
     * showSongListPage.
     */
    @Override
    public void showMusicPage(MusicSearchResponse searchResultResponse) {
        if (searchResultResponse == null) {
            // 数据加载失败
            if (binding.refreshLayout.getState() == LoadState.Loading) {
                binding.refreshLayout.finishLoadMore(true);
            } else if (binding.refreshLayout.getState() == LoadState.Refreshing) {
                binding.refreshLayout.finishRefresh(true);
            }
            return;
        }

        // Each MusicItem is copied field by field into a new MusicEntity, the type the song
        // adapter and player use.
        List<MusicEntity> musicList = new ArrayList<>();
        List<MusicItem> searchSongInfos = searchResultResponse.getSongs();
        for (MusicItem searchSongInfo : searchSongInfos) {
            MusicEntity music = new MusicEntity();
            music.setId(searchSongInfo.getId());
            music.setTitle(searchSongInfo.getTitle());
            music.setAuthor(searchSongInfo.getAuthor());
            music.setAuthorId(searchSongInfo.getAuthorId());
            music.setAuthorType(searchSongInfo.getAuthorType());
            music.setIs_mv(searchSongInfo.getIsMv());
            music.setTime(searchSongInfo.getTime());
            music.setPic(searchSongInfo.getPic());
            musicList.add(music);
        }

        // Example: a first page of 20 songs with token t1 arrives outside Loading, so 20 rows are
        // set and load-more turns on. The swipe sends t1, the next page arrives in Loading and is
        // appended, and a page without a token turns load-more off.
        nextPageToken = searchResultResponse.getNextPageToken();
        binding.refreshLayout.setEnableLoadMore(!TextUtils.isEmpty(nextPageToken));

        if (binding.refreshLayout.getState() == LoadState.Loading) {
            binding.refreshLayout.finishLoadMore(true);
            songAdapter.addData(musicList);
        } else {
            if (binding.refreshLayout.getState() == LoadState.Refreshing) {
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.setEnableRefresh(false);
            }
            songAdapter.setNewData(musicList);
        }
    }

    @Override
    public void showHistory(List<HistoryEntity> histories) {

    }

    /**
     * Keyword-mode callback: it always replaces the song list and never appends, since load-more
     * stays off in this mode.
     */
    @Override
    public void onSearchMusicResult(List<MusicEntity> data) {
        if (data == null) {
            // 数据加载失败
            if (binding.refreshLayout.getState() == LoadState.Loading) {
                binding.refreshLayout.finishLoadMore(true);
            } else if (binding.refreshLayout.getState() == LoadState.Refreshing) {
                binding.refreshLayout.finishRefresh(true);
            }
            return;
        }
        songAdapter.setNewData(data);
    }

    /**
     * Switches to the overview mode and clears the other mode state. Unlike the other two setters,
     * it loads right away when the fragment is attached, without waiting for visibility.
     */
    public void setSongLists(List<PagedListing> data) {
        this.songLists = data;

        // 重置其余状态
        this.genreCategory = null;
        this.keyword = null;
        this.singerAdapter = null;
        this.songAdapter = null;
        this.playlistAdapter = null;
        this.songListAdapter = null;
        this.nextPageToken = null;

        this.needsReload = true;

        this.pendingKeyword = null;
        if (isAdded()) {
            loadData();
        }
    }


    /**
     * Switches to the keyword mode and clears the other mode state; the search itself waits for
     * the next loadData call.
     */
    public void setPendingKeyword(String searchKeyword) {
        this.pendingKeyword = searchKeyword;

        // 重置其余状态
        this.songLists = null;
        this.genreCategory = null;
        this.keyword = null;
        this.singerAdapter = null;
        this.songAdapter = null;
        this.playlistAdapter = null;
        this.songListAdapter = null;
        this.nextPageToken = null;

        this.needsReload = true;
    }

    /**
     * 判断是否是当前页面的内容
     */
    public boolean isCurrentPage(GenreCategory category) {
        if (genreCategory == null) {
            return false;
        }
        return genreCategory == category;
    }

    /**
     * Whenever the page becomes visible while attached it calls loadData, which does real work
     * only after a setter has raised needsReload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.log(isVisibleToUser + "search==setUserVisibleHint=" + SearchResultFragment.this.toString());

        if (isVisibleToUser) {
            if (isAdded()) {
                loadData();
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("search==onResume=" + SearchResultFragment.this.toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.log("search==onStart=" + SearchResultFragment.this.toString());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.log(hidden + "search==onHiddenChanged=" + SearchResultFragment.this.toString());


    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onViewCreatedInit.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread for bus events and is also called directly from loadData. It marks
     * the track with this id and play state in whichever song-bearing adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangedEvent musicChanged) {
        if (musicChanged == null) {
            return;
        }
        if (songAdapter != null) {
            songAdapter.setSelection(musicChanged.getMusicId(),
                    musicChanged.getPlayState());
        }
        if (songListAdapter != null) {
            songListAdapter.setKeyword(musicChanged.getMusicId(),
                    musicChanged.getPlayState());
        }
    }

    /**
     * The presenter holder fills in the presenter that the search requests go through.
     */
    @Override
    public void inject() {
        presenterHolder.inject(this);
    }

    /**
     * 启动页面前交给 SafeDK 检测广告点击
     */
    public static void startActivityTracked(Fragment fragment, Intent intent) {
        // Logs the call and returns without launching if the intent is null; otherwise it passes
        // the intent to BrandSafetyUtils.detectAdClick and then starts it from the given fragment.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        fragment.startActivity(intent);
    }
}
