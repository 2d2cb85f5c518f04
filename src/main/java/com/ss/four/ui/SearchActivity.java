/*
 * Runs a search screen where typed text is sent to SearchPresenter2 for suggestions, which appear
 * in historyList, and a submitted query goes through startSearch. initView picks one of two page
 * layouts from shouldHideYoutubeMusic. One is three YtSearchResultFragment pages that each get the
 * keyword directly. The other is a set of pages that onSearchResult rebuilds from the presenter's
 * response: a track page, a combined page and up to five category pages. Paged song lists come
 * back through onSearchMusicResult into musicAdapter, and nextPage drives load-more. The event bus
 * registration made in initView is released in onDestroy, and refreshMusic keeps the song list's
 * selection in step with playback.
 */
package com.ss.four.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.music.four.RefreshCallback;
import com.music.four.SearchResultListener;
import com.music.four.BaseApplication;
import com.music.four.LoadState;
import com.music.four.TabEntity;
import com.music.four.PagedListing;
import com.music.four.PlaylistChangedEvent;
import com.music.four.ListTypes;
import com.music.four.MusicSearchResponse;
import com.music.four.SearchResponse;
import com.music.four.SingerListResponse;
import com.music.four.BaseActivity;
import com.music.four.MusicChangedEvent;
import com.music.four.BaseFragment;
import com.music.four.GenreCategory;
import com.music.four.EventBusHelper;
import com.music.four.AppUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.music.four.BaseClickAdapter;
import com.music.four.SongListItem;
import com.music.four.ActivitySearchBinding;
import com.music.four.Subscribe;
import com.music.four.MusicAdapter;
import com.music.four.SearchSection;
import com.music.four.MusicItem;
import com.ss.four.ui.fragment.SearchResultFragment;
import com.ss.four.ui.fragment.YtSearchResultFragment;
import com.ss.four.ui.popup.EditPopup;
import com.ss.four.ui.popup.PlayPopup;
import com.music.four.SearchPresenter2;
import com.music.four.AdHelper;
import com.music.four.HistoryAdapter;
import com.music.four.BasePresenter;
import com.music.four.GenrePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity<SearchPresenter2> implements SearchResultListener {

    public ActivitySearchBinding binding;
    public MusicAdapter musicAdapter;
    public HistoryAdapter historyAdapter;
    public PlayPopup playPopup;
    public EditPopup editPopup;
    /**
     * Page token for the next slice of song results; null or empty means there is nothing more,
     * and onLoadMore then turns load-more off.
     */
    public String nextPage;
    /**
     * Set once in initView and never changed afterwards; it decides which fragment set exists and
     * whether startSearch hands the keyword to fragments or to the presenter.
     */
    public boolean youtubeMode;

    /**
     * The category tabs and fragments below are created only in the non-YouTube branch of
     * initView, so they stay null in YouTube mode. onSearchResult reuses the same instances for
     * every search and only retitles the tabs.
     */
    public SearchResultFragment fifthCategoryFragment;

    public TabEntity resultTab;

    public SearchResultFragment resultFragment;

    public TabEntity fourthCategoryTab;

    public SearchResultFragment trackFragment;

    public TabEntity firstCategoryTab;

    public SearchResultFragment firstCategoryFragment;

    public TabEntity secondCategoryTab;

    /**
     * The three YouTube pages exist only in YouTube mode and are created in page order 0, 1, 2
     * (free, video, playlist); startSearch pushes each new keyword into all three.
     */
    public YtSearchResultFragment ytFreeFragment;

    public YtSearchResultFragment ytPlaylistFragment;

    public YtSearchResultFragment ytVideoFragment;
    public GenrePagerAdapter pagerAdapter;
    public TabEntity trackTab;
    public SearchResultFragment fourthCategoryFragment;

    public TabEntity thirdCategoryTab;
    public SearchResultFragment secondCategoryFragment;

    public TabEntity fifthCategoryTab;

    public SearchResultFragment thirdCategoryFragment;

    /**
     * Opens the search screen with an empty box.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * These static accessors let the anonymous listeners in bindListeners read fields. Each
     * returns the field as it stands, so the category getters return null in YouTube mode.
     */
    public static BasePresenter getPresenter(SearchActivity searchActivity) {
        return searchActivity.presenter;
    }
    public static boolean isYoutubeEnabled(SearchActivity searchActivity) {
        return searchActivity.youtubeMode;
    }
    public static SearchResultFragment getResultFragment(SearchActivity searchActivity) {
        return searchActivity.resultFragment;
    }
    public static SearchResultFragment getFirstCategoryFragment(SearchActivity searchActivity) {
        return searchActivity.firstCategoryFragment;
    }
    public static SearchResultFragment getThirdCategoryFragment(SearchActivity searchActivity) {
        return searchActivity.thirdCategoryFragment;
    }

    public static SearchResultFragment getSecondCategoryFragment(SearchActivity searchActivity) {
        return searchActivity.secondCategoryFragment;
    }
    public static SearchResultFragment getFourthCategoryFragment(SearchActivity searchActivity) {
        return searchActivity.fourthCategoryFragment;
    }
    public static SearchResultFragment getFifthCategoryFragment(SearchActivity searchActivity) {
        return searchActivity.fifthCategoryFragment;
    }

    public static ActivitySearchBinding getBinding(SearchActivity searchActivity) {
        return searchActivity.binding;
    }
    public static SearchResultFragment getTrackFragment(SearchActivity searchActivity) {return searchActivity.trackFragment;}
    /**
     * First page shown in YouTube mode; it stays 0 in muma mode and is otherwise set to 1 in
     * initView.
     */
    public int startPage;
    /**
     * The same list objects are handed to GenrePagerAdapter. onSearchResult clears and refills
     * them in place and then calls refreshPages, so their order is the page order the pager
     * listeners rely on.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    @Override
    public void initView() {
        // Registration here is paired with unregister in onDestroy; refreshMusic only receives
        // events while registered.
        EventBusHelper.getDefault().register(this);
        AppUtils.setStatusBarPadding(this, this.binding.statusBarView);
        this.binding.historyList.setLayoutManager(new LinearLayoutManager(this));
        this.binding.musicList.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start with no data; suggestions and song results fill them later through
        // showSuggestions and onSearchMusicResult.
        this.historyAdapter = new HistoryAdapter(R.layout.ci, null);
        this.musicAdapter = new MusicAdapter(R.layout.c8, null);
        this.binding.historyList.setAdapter(this.historyAdapter);
        this.binding.musicList.setAdapter(this.musicAdapter);
        this.youtubeMode = BaseApplication.getInstance().shouldHideYoutubeMusic();
        if (this.youtubeMode) {
            int searchId;
            // A free-search version of 4 or higher swaps in a different label for the first tab;
            // the page behind it is the same in both cases.
            if (BaseApplication.getInstance().getPlayerSettings().getSearchFreeVersion() >= 4) {
                searchId = R.string.search_free4;
            } else {
                searchId = R.string.search_free;
            }
            this.tabs.add(new TabEntity(getString(searchId)));
            this.tabs.add(new TabEntity(getString(R.string.search_youtube)));
            this.tabs.add(new TabEntity(getString(R.string.search_youtube_playlist)));
            this.ytFreeFragment = YtSearchResultFragment.newInstance(0);
            this.ytVideoFragment = YtSearchResultFragment.newInstance(1);
            this.ytPlaylistFragment = YtSearchResultFragment.newInstance(2);
            this.fragments.add(this.ytFreeFragment);
            this.fragments.add(this.ytVideoFragment);
            this.fragments.add(this.ytPlaylistFragment);
            GenrePagerAdapter ytPagerAdapter = new GenrePagerAdapter(getSupportFragmentManager(), this.fragments, this.tabs);
            this.binding.viewPager.setAdapter(ytPagerAdapter);
            this.binding.tabLayout.setViewPager(this.binding.viewPager);
            // A limit of 3 keeps all three YouTube pages alive, so a keyword set on a page that is
            // not visible is not lost when that page is rebuilt.
            this.binding.viewPager.setOffscreenPageLimit(3);
            // Outside muma mode the pager opens on page 1, the plain YouTube video results, rather
            // than the free page.
            if (!BaseApplication.getInstance().isMumaMode()) {
                this.startPage = 1;
            }
            this.binding.viewPager.setCurrentItem(this.startPage);
        } else {
            // Every category tab starts with the generic "all" title and is retitled per search in
            // onSearchResult. The adapter is built over the empty fragments and tabs lists, so no
            // pages exist until the first result arrives.
            this.trackTab = new TabEntity(getString(R.string.search_free));
            this.resultTab = new TabEntity(getString(R.string.search_all));
            this.firstCategoryTab = new TabEntity(getString(R.string.search_all));
            this.secondCategoryTab = new TabEntity(getString(R.string.search_all));
            this.thirdCategoryTab = new TabEntity(getString(R.string.search_all));
            this.fourthCategoryTab = new TabEntity(getString(R.string.search_all));
            this.fifthCategoryTab = new TabEntity(getString(R.string.search_all));
            this.trackFragment = SearchResultFragment.newInstance();

            this.resultFragment = SearchResultFragment.newInstance();
            this.firstCategoryFragment = SearchResultFragment.newInstance();
            this.secondCategoryFragment = SearchResultFragment.newInstance();
            this.thirdCategoryFragment = SearchResultFragment.newInstance();
            this.fourthCategoryFragment = SearchResultFragment.newInstance();
            this.fifthCategoryFragment = SearchResultFragment.newInstance();
            this.pagerAdapter = new GenrePagerAdapter(getSupportFragmentManager(), this.fragments, this.tabs);
            this.binding.viewPager.setAdapter(this.pagerAdapter);
            this.binding.tabLayout.setViewPager(this.binding.viewPager);
        }

        bindListeners();
    }

    /**
     * Must run after initView has created historyAdapter and musicAdapter, because it attaches
     * click listeners to both.
     */
    public final void bindListeners(){
        this.binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only YouTube mode moves the pager from a tab click here; in the other mode this
                // listener does nothing.
                if (SearchActivity.isYoutubeEnabled(SearchActivity.this)) {
                    SearchActivity.getBinding(SearchActivity.this).viewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        this.binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // In YouTube mode a swipe moves the tab indicator, and the equality check avoids
                // re-selecting a tab that is already current.
                if (SearchActivity.isYoutubeEnabled(SearchActivity.this)) {
                    if (SearchActivity.getBinding(SearchActivity.this).tabLayout.getCurrentTab()
                            != position) {
                        SearchActivity.getBinding(SearchActivity.this).tabLayout.setCurrentTab(position);
                    }
                } else {
                    // Positions follow the order onSearchResult adds pages: 0 track, 1 combined,
                    // then 2 to 6 for the first to fifth categories, each loaded only when its
                    // page is selected.
                    if (position == 0) {
                        SearchActivity.getTrackFragment(SearchActivity.this).loadData();
                    } else if (position == 1) {
                        SearchActivity.getResultFragment(SearchActivity.this).loadData();
                    } else if (position == 2) {
                        SearchActivity.getFirstCategoryFragment(SearchActivity.this).loadData();
                    } else if (position == 3) {
                        SearchActivity.getSecondCategoryFragment(SearchActivity.this).loadData();
                    } else if (position == 4) {
                        SearchActivity.getThirdCategoryFragment(SearchActivity.this).loadData();
                    } else if (position == 5) {
                        SearchActivity.getFourthCategoryFragment(SearchActivity.this).loadData();
                    } else if (position == 6) {
                        SearchActivity.getFifthCategoryFragment(SearchActivity.this).loadData();
                    }
                }
            }
        });

        //刷新列表
        this.binding.refreshLayout.setOnRefreshListener((callback) -> {
            onRefresh(callback);
        });
        //加载更多
        this.binding.refreshLayout.setOnLoadMoreListener(callback -> {
            onLoadMore(callback);
        });
        //搜索文字监听
        this.binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((SearchPresenter2) SearchActivity.getPresenter(SearchActivity.this)).querySuggestions(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //搜索框焦点变化
        this.binding.searchEdit.setOnFocusChangeListener((view, hasFocus) -> {
            onSearchFocusChanged(view, hasFocus);

        });
        //键盘搜索点击监听
        this.binding.searchEdit.setOnEditorActionListener((textView, actionId, event) -> {
            return onEditorAction(textView, actionId, event);
        });
        this.historyAdapter.setOnItemClickListener((adapter, itemView, position) -> {onHistoryItemClick(adapter, itemView, position);});
        this.musicAdapter.setOnItemClickListener((adapter, itemView, position) -> {onSongItemClick(adapter, itemView, position);});
        this.musicAdapter.setOnItemLongClickListener((adapter, itemView, position) -> {onSongItemLongClick(adapter, itemView, position);});
        //搜索
        this.binding.searchButton.setOnClickListener((view) -> {onSearchClick(view);});
        //返回
        this.binding.backButton.setOnClickListener((view) -> {onBackClick(view);});
        //清除输入框
        this.binding.clearButton.setOnClickListener((view) -> {onClearClick(view);});
    }

    /**
     * Copies the chosen suggestion into the box and searches with it; the copied text goes through
     * the same empty check as a typed query.
     */
    private void onHistoryItemClick(BaseClickAdapter adapter, View itemView, int position) {
        this.binding.searchEdit.setText(this.historyAdapter.getItem(position));
        String question = this.binding.searchEdit.getText().toString();

        if (TextUtils.isEmpty(question)) {
            showToast(getString(R.string.empty_search));
            return;
        }

        startSearch(question, null);
    }

    private void onSongItemClick(BaseClickAdapter adapter, View itemView, int position) {

        // With the remote "play_dialog" flag on, the tap only asks first. The popup is created
        // once and reused, but its listener is replaced on every tap so that it captures the
        // position just tapped.
        if (AdHelper.getBooleanConfig("play_dialog")) {
            if(playPopup == null){
                this.playPopup = new PlayPopup(this);
            }

            playPopup.setOnChoiceListener(play -> {
                onPlayDialogResult(position, play);
            });

            playPopup.showPopup();
            return;
        }

        playMusic(musicAdapter.getItem(position), true);
    }

    private void onPlayDialogResult(int position, boolean play) {

        // Declining in the dialog leaves playback untouched.
        if (!play)
            return;
        playMusic(musicAdapter.getItem(position), true);

    }

    /**
     * Opens the edit popup for the pressed song. The listener is set to a no-op, so nothing here
     * reacts when the popup reports back.
     */
    private void onSongItemLongClick(BaseClickAdapter adapter, View itemView, int position) {

        if (editPopup == null)
            editPopup = new EditPopup(this);

        editPopup.setListener(() -> {
        });

        editPopup.showMusic(musicAdapter.getItem(position), 0, null);
    }

    /**
     * Returning false for any other IME action leaves it to the default handling; true marks the
     * search key as consumed.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH)
            return false;

        if (this.binding.searchEdit.getText() == null) {
            return false;
        }

        //获取搜索的内容
        String question = this.binding.searchEdit.getText().toString();

        //如果内容为空
        if (TextUtils.isEmpty(question)) {
            showToast(getString(R.string.empty_search));
            return false;
        }

        startSearch(question, null);
        return true;
    }

    /**
     * Losing focus hides the keyboard for the field's window, and any exception from the input
     * service is ignored. Gaining focus re-queries suggestions for the current text, so the list
     * can reappear.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(this.binding.getRoot(), InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {

            }
            return;
        }

        if (presenter == null || this.binding.searchEdit.getText() == null)
            return;

        presenter.querySuggestions(this.binding.searchEdit.getText().toString());
    }

    /**
     * When no page token is held, this ends the refresh indicator and disables load-more.
     * Otherwise it asks for the stored page, passing null as the question.
     */
    private void onLoadMore(RefreshCallback refreshCallback) {
        if (TextUtils.isEmpty(nextPage)) {
            this.binding.refreshLayout.finishRefresh();
            this.binding.refreshLayout.setEnableLoadMore(false);
            return;
        }

        startSearch(null, nextPage);
    }

    /**
     * A pull-to-refresh re-runs the current text from the first page, because the page argument is
     * null.
     */
    private void onRefresh(RefreshCallback refreshCallback) {

        if (this.binding.searchEdit.getText() == null)
            return;

        String question = this.binding.searchEdit.getText().toString();
        if (TextUtils.isEmpty(question)) {
            showToast(getString(R.string.empty_search));
            return;
        }

        startSearch(question, null);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Clearing the text also fires the watcher, so suggestions are queried for the empty string.
     */
    private void onClearClick(View view) {
        this.binding.searchEdit.setText("");
    }

    private void onSearchClick(View view) {
        String question = this.binding.searchEdit.getText().toString();
        if (TextUtils.isEmpty(question)) {
            showToast(getString(R.string.empty_search));
            return;
        }

        startSearch(question, null);
    }

    /**
     * Each search stores its page argument as nextPage, so a new query (page null) drops any
     * earlier token. clearFocus runs the focus listener, which hides the keyboard, and the
     * suggestion list is hidden before the presenter is reset and records the keyword.
     */
    public final void startSearch(String question, String page) {
        this.nextPage = page;
        this.binding.searchEdit.clearFocus();
        this.binding.historyList.setVisibility(View.INVISIBLE);
        presenter.resetSearch();
        presenter.recordKeyword(question);

        // YouTube pages fetch their own results from the keyword, so the result area is shown at
        // once. Otherwise the presenter searches, and its answer comes back through listener
        // callbacks such as onSearchResult.
        if (youtubeMode) {
            this.ytFreeFragment.setKeyword(question);
            this.ytVideoFragment.setKeyword(question);
            this.ytPlaylistFragment.setKeyword(question);
            this.binding.resultLayout.setVisibility(View.VISIBLE);
        } else {
            this.presenter.search(question, true);
        }
    }

    @Override
    public void bindView() {
        basePresenter.bind(this);
    }

    @Override
    public void onSingerList(SingerListResponse singerListResponse) {}

    @Override
    public void onSearchResult(SearchResponse response, String keyword) {
        if(response == null){
            this.binding.resultLayout.setVisibility(View.INVISIBLE);
            return;
        }

        this.binding.resultLayout.setVisibility(View.VISIBLE);
        this.tabs.clear();

        // Every old page is detached from the adapter before the lists are cleared, so the rebuild
        // starts from no pages.
        for (BaseFragment fragment : fragments) {
            pagerAdapter.removeFragment(fragment);
        }

        fragments.clear();
        this.tabs.add(this.trackTab);
        this.trackFragment.setPendingKeyword(keyword);
        this.fragments.add(this.trackFragment);

        // Example: sections A (id "x", 3 MusicItems), B (empty id, 2 SongListItems) and C (id "y",
        // no items) give categoryList [A, C] and combined rows [A, B]. The tabs become track, all,
        // A's title and C's title.
        List<GenreCategory> categoryList = new ArrayList<>();
        List<PagedListing> pagedListings = new ArrayList<>();
        for (SearchSection section : response.getSections()) {
            GenreCategory category = section.getCategory();
            if(!TextUtils.isEmpty(category.getId())) {
                categoryList.add(category);
            }
            // A section with no items keeps its tab but gets no row in the combined page, whose
            // rows are typed by their first item.
            if (section.getItems().isEmpty()) {
                continue;
            }

            PagedListing songList = new PagedListing();
            // The header comes from the category even when the category gets no tab of its own.
            songList.setHeader(category);


            // The whole section is typed by its first element, so each section is treated as a
            // list of a single item kind.
            if(section.getItems().get(0) instanceof MusicItem) {
                List<MusicItem> musicItems = section.getItems();
                List<MusicEntity> songs = new ArrayList<>();
                for (MusicItem musicItem : musicItems) {
                    // Each search hit is copied field by field into a MusicEntity, the type the
                    // combined page's song rows use.
                    MusicEntity song = new MusicEntity();
                    song.setId(musicItem.getId());
                    song.setTitle(musicItem.getTitle());
                    song.setAuthor(musicItem.getAuthor());
                    song.setAuthorId(musicItem.getAuthorId());
                    song.setAuthorType(musicItem.getAuthorType());
                    song.setIs_mv(musicItem.getIsMv());
                    song.setTime(musicItem.getTime());
                    song.setPic(musicItem.getPic());
                    songs.add(song);
                }
                songList.setItems(songs);
            }else if(section.getItems().get(0) instanceof SongListItem) {
                List<SongListItem> listItems = section.getItems();
                List<SongListEntity> lists = new ArrayList<>();
                for (SongListItem listItem : listItems) {
                    SongListEntity list = new SongListEntity();
                    list.setId(listItem.getId());
                    list.setName(listItem.getName());
                    list.setArtist(listItem.getArtist());
                    list.setArtistid(listItem.getArtistId());
                    list.setArtistType(listItem.getArtistType());
                    list.setType(listItem.getType());
                    // Lists are tagged as coming from search results, so code reading resFrom can
                    // tell where they came from.
                    list.setResFrom(ListTypes.SEARCH_RESULT);
                    list.setPic(listItem.getPic());
                    lists.add(list);
                }
                songList.setItems(lists);
            }else {
                // Items of any other kind pass through unconverted.
                songList.setItems(section.getItems());
            }

            pagedListings.add(songList);
        }

        this.tabs.add(this.resultTab);
        this.resultFragment.setSongLists(pagedListings);
        this.fragments.add(this.resultFragment);

        // Only five category fragments exist, so a sixth or later category gets no tab. Each
        // category page receives the category and the response's query so it can load its own
        // data.
        for (int i = 0; i < categoryList.size(); i++) {
            if (i == 0) {
                this.firstCategoryTab.setTitle(categoryList.get(i).getTitle());
                this.tabs.add(this.firstCategoryTab);
                this.firstCategoryFragment.setPageInfo(categoryList.get(i), response.getQuery());
                this.fragments.add(this.firstCategoryFragment);
            } else if (i == 1) {
                this.secondCategoryTab.setTitle(categoryList.get(i).getTitle());
                this.tabs.add(this.secondCategoryTab);
                this.secondCategoryFragment.setPageInfo(categoryList.get(i), response.getQuery());
                this.fragments.add(this.secondCategoryFragment);
            } else if (i == 2) {
                this.thirdCategoryTab.setTitle(categoryList.get(i).getTitle());
                this.tabs.add(this.thirdCategoryTab);
                this.thirdCategoryFragment.setPageInfo(categoryList.get(i), response.getQuery());
                this.fragments.add(this.thirdCategoryFragment);
            } else if (i == 3) {
                this.fourthCategoryTab.setTitle(categoryList.get(i).getTitle());
                this.tabs.add(this.fourthCategoryTab);
                this.fourthCategoryFragment.setPageInfo(categoryList.get(i), response.getQuery());
                this.fragments.add(this.fourthCategoryFragment);
            } else if (i == 4) {
                this.fifthCategoryTab.setTitle(categoryList.get(i).getTitle());
                this.tabs.add(this.fifthCategoryTab);
                this.fifthCategoryFragment.setPageInfo(categoryList.get(i), response.getQuery());
                this.fragments.add(this.fifthCategoryFragment);
            }
        }

        // The tab strip and pager are both refreshed from the rebuilt lists, and the view then
        // jumps without animation to index 1, the combined page.
        this.binding.tabLayout.notifyDataSetChanged();
        pagerAdapter.refreshPages();

        this.binding.viewPager.setCurrentItem(1, false);
    }


    /**
     * Picks the first page whose fragment reports the given category as its own; if none matches,
     * the current page stays. The cast requires every page to be a SearchResultFragment, which
     * holds only for the non-YouTube layout.
     */
    public void selectTabForResult(GenreCategory pagination) {

        for (int i = 0; i < fragments.size(); i++) {
            if(((SearchResultFragment)fragments.get(i)).isCurrentPage(pagination)){
                this.binding.viewPager.setCurrentItem(i);
                break;
            }
        }
    }
    @Override
    public void onSearchMusicResult(List<MusicEntity> musicEntities) {
        if(musicEntities == null){
            if (this.binding.refreshLayout.getState() == LoadState.Loading) {
                this.binding.refreshLayout.finishLoadMore(true);
            } else if (this.binding.refreshLayout.getState() == LoadState.Refreshing) {
                this.binding.refreshLayout.finishRefreshing(true);
            }
            return;
        }
        // The token is copied from the presenter after each answer, and load-more stays enabled
        // only while it is non-empty.
        this.nextPage = presenter.nextPage;
        this.binding.refreshLayout.setEnableLoadMore(!TextUtils.isEmpty(this.nextPage));
        if (musicEntities == null || musicEntities.size() <= 0){
            // An empty answer also ends whichever indicator is running.
            this.binding.refreshLayout.finishRefresh();
            this.binding.refreshLayout.finishLoadMore();
            this.binding.resultLayout.setVisibility(View.INVISIBLE);
            return;
        }

        this.binding.resultLayout.setVisibility(View.VISIBLE);
        this.binding.refreshLayout.setVisibility(View.VISIBLE);
        // While loading more, the new items are appended. Any other state replaces the list, and
        // a refresh in progress is finished.
        if (this.binding.refreshLayout.getState() == LoadState.Loading) {
            this.binding.refreshLayout.finishLoadMore(true);
            this.musicAdapter.addData(musicEntities);
        } else {
            if (this.binding.refreshLayout.getState() == LoadState.Refreshing) {
                this.binding.refreshLayout.finishRefreshing(true);
            }
            this.musicAdapter.setNewData(musicEntities);
        }

    }

    @Override
    public void showHistory(List<HistoryEntity> list) {

    }

    @Override
    public void showHotKeywords(List<String> strings) {

    }

    @Override
    public void showBannerAd() {
        // Ad mode 1 always uses the top banner. In mode 2, Math.random()*2 lies in [0, 2), so the
        // cast gives 0 or 1 and picks top or bottom with equal odds. Any other mode shows no
        // banner.
        if (BaseApplication.getInstance().getPlayerSettings().getAdMode() == 1) {
            this.binding.topBanner.showAd();
        } else if (BaseApplication.getInstance().getPlayerSettings().getAdMode() == 2) {
            int count = (int) (Math.random() * 2);
            switch (count) {
                case 0:
                    this.binding.topBanner.showAd();
                    break;
                default:
                    this.binding.bottomBanner.showAd();
                    break;
            }
        }
    }



    @Override
    public void showSongListPage(PlaylistChangedEvent songListResponse) {

    }

    @Override
    public void showSuggestions(List<String> suggestions) {

        historyAdapter.setNewData(suggestions);
        if(suggestions.size()>0){
            this.binding.historyList.setVisibility(View.VISIBLE);
        }else{
            this.binding.historyList.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMusicPage(MusicSearchResponse searchResponse) {
    }


    @Override
    public View createContentView() {
        this.binding = ActivitySearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {

        String keyword = getIntent().getStringExtra("INTENT_KEY");

        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        this.binding.searchEdit.setText(keyword);

        String question = this.binding.searchEdit.getText().toString();

        //如果内容为空
        if (TextUtils.isEmpty(question)) {
            return;
        }

        startSearch(question, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangedEvent event) {
        if(this.musicAdapter != null){
            this.musicAdapter.setSelection(event.getSongId(), event.getPlayState());
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports each touch to DetectTouchUtils before normal dispatch; the return value comes
        // from the standard dispatch alone.
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onStop() {
        // Hides the keyboard when the screen stops, in the same way as losing focus, and ignores
        // any exception from the input service.
        super.onStop();
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.showSoftInput(this.binding.getRoot(), InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    @Override
    public void setBannerVisible(boolean visible) {

        FrameLayout topBanner = binding.topBanner;
        if (topBanner != null) {
            topBanner.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        if (visible) {
            binding.topBanner.showAd();
        }
    }


    @Override
    public void onBackPressed() {
        if (binding.historyList.getVisibility() == View.VISIBLE) {
            binding.historyList.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }


}
