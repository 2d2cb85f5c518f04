/*
 * Shows one list of songs under a collapsing header, choosing the header, the loader and the
 * paging scheme from an int list type read from the launching intent. initView registers for bus
 * events and builds the adapter and listeners; setupHeader fills the header for that type and
 * either asks the presenter for a whole list or starts a pull-to-refresh. The presenter answers
 * through showMusicList or showSearchResult, which replace the adapter data after a refresh and
 * append it after a load-more. pageNumber and keyword carry the paging position from one request
 * to the next. Bus events reload a local list, reload the collected list or update one song's
 * status, and item, manage and play-all clicks pass the adapter's current data on to playback, an
 * edit popup or the manager screen.
 */
package com.ss.four.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.library.musicplay.greendao.SongListEntityDao;
import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.music.four.ActivitySonglistDetailsBinding;
import com.music.four.App;
import com.music.four.AppUtils;
import com.music.four.AudioCover;
import com.music.four.BaseActivity;
import com.music.four.BaseClickAdapter;
import com.music.four.BlurTransformation;
import com.music.four.ColorUtils;
import com.music.four.EmptyPlaceholder;
import com.music.four.EventBusHelper;
import com.music.four.HotListItem;
import com.music.four.ImageLoader;
import com.music.four.ImageOptions;
import com.music.four.ImageSize;
import com.music.four.ListTypes;
import com.music.four.LoadState;
import com.music.four.Logger2;
import com.music.four.MusicAdapter;
import com.music.four.MusicChangeEvent;
import com.music.four.MusicChangedEvent;
import com.music.four.MusicList;
import com.music.four.QueryBuilder;
import com.music.four.RefreshCallback;
import com.music.four.SingerInfo;
import com.music.four.SonglistDetailsPresenter;
import com.music.four.SongListView;
import com.music.four.Subscribe;
import com.ss.four.ui.popup.CreateSonglistPopup;
import com.ss.four.ui.popup.EditPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the SongListView for its presenter, so every result arrives through the view callbacks
 * below rather than as a return value.
 */
public class SonglistDetailsActivity extends BaseActivity<SonglistDetailsPresenter> implements SongListView {
    /**
     * Created in initView with no data; setListeners, loadNextPage and the callbacks all assume it
     * is already set.
     */
    public MusicAdapter songAdapter;
    // Kind of list shown; selects the header, the loader and paging.
    public int listType;
    /**
     * Filled from INTENT_KEY2 only for types 0, 2 and 12, and replaced by a fresh database row
     * when a local list changes; loadCover does nothing while it is null.
     */
    public SongListEntity songListEntity;
    /**
     * Holds the continuation token from the last showSearchResult call, which loadNextPage sends
     * back to searchSongs; an empty token turns load-more off.
     */
    public String keyword;
    /**
     * Last page number requested: onRefresh sets it to 1, and loadNextPage raises it before each
     * request, so the first load-more after a refresh asks for page 2.
     */
    public int pageNumber;
    /**
     * Built on the first edit click of a local list and reused afterwards.
     */
    public CreateSonglistPopup createPopup;
    /**
     * Built on the first long press and reused; its delete listener is replaced on every long
     * press.
     */
    public EditPopup editPopup;
    /**
     * Filled from INTENT_KEY2 only for type 9 and passed to each singer-song page request.
     */
    public SingerInfo artistEntity;
    /**
     * Filled from INTENT_KEY2 only for type 6 and passed to each playlist page request.
     */
    public HotListItem albumEntity;
    /**
     * Set by createView; all view access in this class goes through it.
     */
    public ActivitySonglistDetailsBinding binding;

    @Override
    public View createView() {
        // Inflates the layout once and keeps the binding, so the views are reached through
        // generated fields and never looked up by id.
        binding = ActivitySonglistDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Handles a load-more gesture by asking the presenter for the next part of the list; the reply
     * arrives later through showMusicList or showSearchResult.
     */
    private void loadNextPage(RefreshCallback callback) {
        // With nothing shown there is nothing to continue from, so the load-more is closed without
        // raising pageNumber.
        if (songAdapter.getData().size() == 0) {
            binding.refreshLayout.closeLoadMore();
            return;
        }
        pageNumber++;
        // Type 2 splits by the list's source string; ListTypes.SOURCE_PRIMARY and
        // ListTypes.SOURCE_SECONDARY take the token path.
        if (listType == 2) {
            // Lists from the two named sources continue from the token kept in keyword through
            // searchSongs; every other source pages by number.
            if (TextUtils.equals(songListEntity.getResFrom(), ListTypes.SOURCE_PRIMARY)) {
                presenter.searchSongs(null, keyword, true);
            } else if (TextUtils.equals(songListEntity.getResFrom(), ListTypes.SOURCE_SECONDARY)) {
                presenter.searchSongs(songListEntity.getId(), keyword, false);
            } else {
                // Lists from any other source are paged by number, the same way as the other paged
                // types below.
                presenter.loadSongListMusic(songListEntity, pageNumber);
            }
        } else if (listType == 6) {
            presenter.loadPlaylistPage(albumEntity, pageNumber);
        } else if (listType == 3) {
            presenter.loadRecommendedPage(pageNumber);
        } else if (listType == 14) {
            // Type 14 continues only through the stored token, so pageNumber is raised but not
            // sent.
            presenter.searchSongs(null, keyword, true);
        } else if (listType == 7) {
            presenter.loadRankingSongs(pageNumber);
        } else if (listType == 12) {
            presenter.loadSongListPage(songListEntity, pageNumber);
        } else if (listType == 9) {
            presenter.loadSingerSongs(artistEntity, pageNumber);
        }
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so the three refreshMusic subscribers
        // receive events only while the screen exists.
        EventBusHelper.getDefault().register(this);
        AppUtils.fitStatusBar(this, binding.headerBg);
        // A missing INTENT_KEY extra makes the screen an online list (type 2).
        listType = getIntent().getIntExtra("INTENT_KEY", 2);
        // The adapter must exist before setListeners runs, since that method attaches click
        // listeners to it.
        songAdapter = new MusicAdapter(R.layout.c8, null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(songAdapter);
        setListeners();
    }

    @Override
    public void onDestroy() {
        // Unregistered before the superclass teardown, so no bus event reaches the views after the
        // screen is gone.
        EventBusHelper.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setupHeader() {
        if (listType == 0) {
            // A local list is read from INTENT_KEY2, and its songs are loaded in one call with no
            // refresh gesture.
            songListEntity = getIntent().getParcelableExtra("INTENT_KEY2");
            binding.titleBar.setMidTitleText(songListEntity.getName());
            binding.localHeader.setVisibility(View.VISIBLE);
            binding.localName.setText(songListEntity.getName());
            // Selecting the name and making it focusable lets a long name scroll inside its
            // one-line view.
            binding.localName.setSelected(true);
            binding.localName.setFocusable(true);
            binding.localName.setFocusableInTouchMode(true);
            loadCover(binding.localBlurCover, binding.localCover);
            presenter.loadSongListSongs(songListEntity);
        } else if (listType == 2) {
            if (!App.getInstance().isMumaMode()) {
                binding.toolsLayout.setVisibility(View.VISIBLE);
            }
            songListEntity = getIntent().getParcelableExtra("INTENT_KEY2");
            binding.titleBar.setMidTitleText(songListEntity.getName());
            binding.onlineName.setText(songListEntity.getName());
            binding.onlineName.setSelected(true);
            binding.onlineName.setFocusable(true);
            binding.onlineName.setFocusableInTouchMode(true);
            // A list with a positive length shows the song count; otherwise the artist text takes
            // its place.
            if (songListEntity.getLen() > 0) {
                binding.onlineCount.setText(getString(R.string.songlist_res_count, songListEntity.getLen()));
            } else {
                binding.onlineCount.setText(songListEntity.getArtist());
            }
            binding.onlineHeader.setVisibility(View.VISIBLE);
            loadCover(binding.onlineBlurCover, binding.onlineCover);
            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setNoMoreData(true);
            binding.refreshLayout.autoRefresh();
            // Asks for the saved state of this list; the result comes back through updateFavIcon.
            presenter.loadFavoriteState(songListEntity);
        } else if (listType == 9) {
            if (!App.getInstance().isMumaMode()) {
                binding.toolsLayout.setVisibility(View.VISIBLE);
            }
            artistEntity = getIntent().getParcelableExtra("INTENT_KEY2");
            binding.titleBar.setMidTitleText(artistEntity.getName());
            binding.artistName.setText(artistEntity.getName());
            binding.countLabel.setText(getString(R.string.songlist_res_count, artistEntity.getSongCount()));
            binding.singerHeader.setVisibility(View.VISIBLE);
            // The same avatar URL is loaded twice: blurred with a one-second cross-fade for the
            // background, and plain for the round avatar. Both fall back to the same error
            // drawable.
            ImageLoader.with(this).loadUrl(artistEntity.getAvatar()).transition(ImageSize.crossFade(1000)).error(R.drawable.ep).apply(ImageOptions.bitmapTransform(new BlurTransformation(25, 2))).into(binding.singerBlurCover);
            ImageLoader.with(this).loadUrl(artistEntity.getAvatar()).error(R.drawable.ep).into(binding.singerAvatar);
            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setNoMoreData(true);
            binding.refreshLayout.autoRefresh();
        } else if (listType == 3) {
            if (!App.getInstance().isMumaMode()) {
                binding.toolsLayout.setVisibility(View.VISIBLE);
            }
            // Types 3, 7, 8 and 11 have no picture header, so the title bar is made fully opaque
            // and the header background gets the title colour; onOffsetChanged keeps them that
            // way.
            binding.titleBar.setMidTitleText(getString(R.string.find_new_music));
            binding.titleBar.setBackgAlpha(1f);
            binding.titleBar.setLeftIconRes(R.drawable.dm);
            binding.titleBar.setMidTitleTextColor(ColorUtils.getColor(this, R.color.text_title));
            binding.headerBg.setBackgroundResource(R.color.title_bg);
            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setNoMoreData(true);
            binding.refreshLayout.autoRefresh();
        } else if (listType == 7) {
            binding.titleBar.setMidTitleText(getString(R.string.main_free));
            binding.titleBar.setBackgAlpha(1f);
            binding.titleBar.setLeftIconRes(R.drawable.dm);
            binding.titleBar.setMidTitleTextColor(ColorUtils.getColor(this, R.color.text_title));
            binding.headerBg.setBackgroundResource(R.color.title_bg);
            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setNoMoreData(true);
            binding.refreshLayout.autoRefresh();
        } else if (listType == 11) {
            if (!App.getInstance().isMumaMode()) {
                binding.toolsLayout.setVisibility(View.VISIBLE);
            }
            binding.titleBar.setMidTitleText(getString(R.string.recent_play));
            binding.titleBar.setBackgAlpha(1f);
            binding.titleBar.setLeftIconRes(R.drawable.dm);
            binding.titleBar.setMidTitleTextColor(ColorUtils.getColor(this, R.color.text_title));
            binding.headerBg.setBackgroundResource(R.color.title_bg);
            presenter.loadRecentMusic();
        } else if (listType == 14) {
            // For type 14, INTENT_KEY2 holds the title text, while onRefresh reads the id to
            // browse from INTENT_KEY3.
            String title = getIntent().getStringExtra("INTENT_KEY2");
            // Unlike the other online types, type 14 shows the tools bar without checking
            // isMumaMode.
            binding.toolsLayout.setVisibility(View.VISIBLE);
            binding.titleBar.setMidTitleText(title);
            binding.titleBar.setMidTitleVisible(true);
            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setNoMoreData(true);
            binding.refreshLayout.autoRefresh();
        } else if (listType == 8) {
            binding.titleBar.setMidTitleText(getString(R.string.my_coll));
            binding.titleBar.setBackgAlpha(1f);
            binding.titleBar.setLeftIconRes(R.drawable.dm);
            binding.titleBar.setMidTitleTextColor(ColorUtils.getColor(this, R.color.text_title));
            binding.headerBg.setBackgroundResource(R.color.title_bg);
            presenter.loadCollectedMusic();
        } else if (listType == 6) {
            if (!App.getInstance().isMumaMode()) {
                binding.toolsLayout.setVisibility(View.VISIBLE);
            }
            albumEntity = getIntent().getParcelableExtra("INTENT_KEY2");
            // The INTENT_KEY3 number only picks a badge drawable level.
            int covId = getIntent().getIntExtra("INTENT_KEY3", 1);
            binding.titleBar.setMidTitleText(albumEntity.getTitle());
            binding.albumTitle.setText(albumEntity.getTitle());
            binding.albumSubtitle.setText(albumEntity.getSubtitle());
            binding.albumBadge.setImageResource(R.drawable.dr);
            // Maps the number onto levels 1 to 5; for example 7 % 5 + 1 gives level 3.
            binding.albumBadge.setImageLevel((covId) % 5 + 1);
            binding.albumHeader.setVisibility(View.VISIBLE);
            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setNoMoreData(true);
            binding.refreshLayout.autoRefresh();

            // An album cover that fails to load falls back to the same drawable as a song-list
            // cover.
            ImageLoader.with(this).loadUrl(albumEntity.getCover()).error(R.drawable.en).into(binding.albumCover);
        } else if (listType == 12) {
            if (!App.getInstance().isMumaMode()) {
                binding.toolsLayout.setVisibility(View.VISIBLE);
            }
            songListEntity = getIntent().getParcelableExtra("INTENT_KEY2");
            int covId = getIntent().getIntExtra("INTENT_KEY3", 1);
            binding.titleBar.setMidTitleText(songListEntity.getName());
            binding.albumTitle.setText(songListEntity.getName());
            binding.albumSubtitle.setText(songListEntity.getDate());
            binding.albumBadge.setImageResource(R.drawable.hh);
            // The song-list badge uses ten levels instead of five; for example 23 % 10 + 1 gives
            // level 4.
            binding.albumBadge.setImageLevel((covId) % 10 + 1);
            binding.albumHeader.setVisibility(View.VISIBLE);
            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setNoMoreData(true);
            binding.refreshLayout.autoRefresh();
            // The album header has no blurred background, so only the cover view is given.
            loadCover(null, binding.albumCover);
        }
    }

    /**
     * Draws the list's picture into a cover view and, when one is given, a blurred copy into a
     * background view. A non-empty pic_uri is loaded through an AudioCover, while an empty one
     * falls back to loading the getPic URL.
     */
    public final void loadCover(ImageView backgroundView, ImageView coverView) {
        if (songListEntity == null)
            return;
        if (!TextUtils.isEmpty(songListEntity.getPic_uri())) {
            // The AudioCover is built once and stored on the entity, so the next call reuses it.
            if (songListEntity.getAudioCover() == null) {
                songListEntity.setAudioCover(new AudioCover(App.getInstance(), songListEntity.getPic_uri()));
            }
            // Callers pass null when their header has no blurred background, as type 12 does.
            if (backgroundView != null) {
                ImageLoader.with(this).load(songListEntity.getAudioCover()).transition(ImageSize.crossFade(1000)).error(R.drawable.en).apply(ImageOptions.bitmapTransform(new BlurTransformation(25, 2))).into(backgroundView);
            }
            ImageLoader.with(this).load(songListEntity.getAudioCover()).placeholder(R.drawable.en).error(R.drawable.en).into(coverView);
        } else {
            if (backgroundView != null) {
                ImageLoader.with(this).loadUrl(songListEntity.getPic()).transition(ImageSize.crossFade(1000)).error(R.drawable.en).apply(ImageOptions.bitmapTransform(new BlurTransformation(25, 2))).into(backgroundView);
            }
            ImageLoader.with(this).loadUrl(songListEntity.getPic()).placeholder(R.drawable.en).error(R.drawable.en).into(coverView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent event) {
        if (!event.isChanged())
            return;
        if (listType == 0) {
            QueryBuilder<SongListEntity> query = App.getInstance().getDaoSession().getSongListEntityDao().queryBuilder();
            query.where(SongListEntityDao.Properties._id.eq(songListEntity.get_id()));
            // Assumes the row still exists; list().get(0) throws when the query finds nothing.
            songListEntity = query.list().get(0);
            binding.titleBar.setMidTitleText(songListEntity.getName());
            binding.localName.setText(songListEntity.getName());
            loadCover(binding.localBlurCover, binding.localCover);
            presenter.loadSongListSongs(songListEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(EmptyPlaceholder event) {
        if (listType == 8)
            presenter.loadCollectedMusic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangedEvent event) {
        if (songAdapter != null)
            songAdapter.updateMusicStatus(event.getMusicId(), event.getStatus());
    }

    public final void setListeners() {
        // Read once here and captured by the offset listener, so every header-fade calculation
        // subtracts the same pixel height.
        int resultHeight = getResources().getDimensionPixelOffset(R.dimen.dp_51);
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            onOffsetChanged(resultHeight, appBarLayout, verticalOffset);
        });
        songAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        songAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            onItemLongClick(adapter, view, position);
        });
        // The manage, refresh and load-more handlers all read listType when they run, so one set
        // of listeners covers every type.
        binding.manageButton.setOnClickListener(this::onManageClick);
        binding.refreshLayout.setOnRefreshListener((callback) -> {
            onRefresh(callback);
        });
        binding.refreshLayout.setOnLoadMoreListener((callback) -> {
            loadNextPage(callback);
        });
        binding.localEditButton.setOnClickListener((view) -> onAddClick(view));
        binding.playAllButton.setOnClickListener((view) -> onPlayAllClick(view));
        // The collect button on an online header toggles the collected state.
        binding.onlineCollectButton.setOnClickListener((view) -> onCollectClick(view));
    }

    /**
     * Fades the picture header while the app bar collapses. The collapse range is the header
     * height minus the title bar height minus resultHeight. With a range of 300 px and an offset
     * of -150, the backgrounds reach alpha 0.5 and the header items fade to 1 - 0.5 = 0.5. The
     * centred title appears once the range plus the offset is below 10 px, which means the bar is
     * nearly collapsed.
     */
    private void onOffsetChanged(int resultHeight, AppBarLayout appBarLayout, int verticalOffset) {
        // Types 3, 7, 11, 14 and 8 have no picture header, so their bar stays opaque and nothing
        // fades.
        if (listType != 3 && listType != 7 && listType != 11 && listType != 14 && listType != 8) {
            // verticalOffset is zero or negative while collapsing, so negating it makes the
            // background alpha grow from 0 towards 1.
            binding.titleBarBg.setAlpha(-verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight));
            binding.headerBg.setAlpha(-verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight));
            Logger2.d("=======apl=====" + -verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight));
            if (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight + verticalOffset < 10) {
                binding.titleBar.setMidTitleVisible(true);
            } else {
                binding.titleBar.setMidTitleVisible(false);
            }
            // Only the views of the header chosen in setupHeader are faded; each one gets 1 plus
            // the same negative ratio.
            if (listType == 0) {
                binding.localCover.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
                binding.localName.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
                binding.localCount.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
                binding.localEditButton.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
                binding.localInfoLayout.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
            } else if (listType == 2) {
                binding.onlineName.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
                binding.onlineCover.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
                binding.onlineCount.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
                binding.onlineCollectButton.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
                binding.onlineInfoLayout.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
            } else if (listType == 9) {
                binding.singerAvatar.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
                binding.artistName.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
                binding.countLabel.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
                binding.singerInfoLayout.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
            } else if (listType == 6 || listType == 12) {
                binding.albumCover.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
                binding.albumSubtitle.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
                binding.albumTitle.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
                binding.albumInfoLayout.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
                binding.albumExtraLayout.setAlpha(1 + (verticalOffset / (float) (binding.headerContent.getHeight() - binding.titleBar.getHeight() - resultHeight)));
            }
        } else {
            binding.titleBar.setBackgAlpha(1f);
            binding.headerBg.setAlpha(1f);
        }
    }

    /**
     * Starts an activity from the given intent, first logging the call and passing the intent to
     * BrandSafetyUtils.detectAdClick. A null intent returns early and starts nothing.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to DetectTouchUtils before the normal dispatch, and the normal
        // result is returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Plays the whole current list starting at the tapped row, so the songs around it stay in the
     * queue.
     */
    private void onItemClick(BaseClickAdapter adapter, View view, int position) {
        playMusicList(songAdapter.getData(), position);
    }

    /**
     * Shows the edit popup for the pressed song with a mode number chosen by the list type. Only a
     * local list (type 0) also passes its entity. Types without a case of their own use the same
     * mode as the collected list.
     */
    private void onItemLongClick(BaseClickAdapter adapter, View view, int position) {
        if (editPopup == null) {
            editPopup = new EditPopup(this);
        }
        // The listener is set again on every long press so that a delete removes the row that was
        // just pressed.
        editPopup.setListener(() -> deleteSong(position));
        switch (listType) {
            case 0:
                editPopup.showMusic(songAdapter.getItem(position), 3, songListEntity);
                break;
            case 8:
                editPopup.showMusic(songAdapter.getItem(position), 0, null);
                break;
            case 11:
                editPopup.showMusic(songAdapter.getItem(position), 4, null);
                break;
            default:
                editPopup.showMusic(songAdapter.getItem(position), 0, null);
                break;
        }
    }

    /**
     * Removes only the adapter row; the list in the database or on the server is not touched here.
     */
    private void deleteSong(int pos) {
        songAdapter.remove(pos);
    }

    /**
     * Starts the list again from the first page; the reply replaces the adapter data because the
     * layout is then in its refreshing state.
     */
    private void onRefresh(RefreshCallback callback) {
        pageNumber = 1;
        if (listType == 2) {
            if (TextUtils.equals(songListEntity.getResFrom(), ListTypes.SOURCE_PRIMARY)) {
                // Unlike load-more, a refresh of a type 2 list sends the list id with no token, so
                // the search starts at the beginning.
                presenter.searchSongs(songListEntity.getId(), null, true);
            } else if (TextUtils.equals(songListEntity.getResFrom(), ListTypes.SOURCE_SECONDARY)) {
                presenter.searchSongs(songListEntity.getId(), null, false);
            } else {
                presenter.loadSongListMusic(songListEntity, pageNumber);
            }
        } else if (listType == 6) {
            presenter.loadPlaylistPage(albumEntity, 1);
        } else if (listType == 3) {
            presenter.loadRecommendedPage(1);
        } else if (listType == 14) {
            // Type 14 browses the id in INTENT_KEY3 here; later pages continue from the token that
            // showSearchResult keeps in the keyword field.
            String keyword = getIntent().getStringExtra("INTENT_KEY3");
            presenter.searchSongs(keyword, null, true);
        } else if (listType == 7) {
            presenter.loadRankingSongs(1);
        } else if (listType == 12) {
            presenter.loadSongListPage(songListEntity, 1);
        } else if (listType == 9) {
            presenter.loadSingerSongs(artistEntity, 1);
        }
    }

    @Override
    public void showSearchResult(List<MusicEntity> songResult, String keyword) {
        this.keyword = keyword;
        binding.refreshLayout.setEnableLoadMore(!TextUtils.isEmpty(keyword));
        if (binding.refreshLayout.getState() == LoadState.Loading) {
            binding.refreshLayout.finishLoadMore(true);
            songAdapter.addData(songResult);
        } else {
            if (binding.refreshLayout.getState() == LoadState.Refreshing) {
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.setNoMoreData(false);
            }
            songAdapter.setNewData(songResult);
        }
        // The empty view depends on the adapter's total, not on this page, so an empty later page
        // keeps the rows already shown.
        if (songAdapter.getData().size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMusicList(List<MusicEntity> songs) {
        if (songs == null)
            songs = new ArrayList<>();
        // The paged types append after a load-more and replace after a refresh. Types 0, 8, 11 and
        // 14 fall through to a plain replace.
        if (listType == 2 || listType == 3
                || listType == 7 || listType == 6
                || listType == 12 || listType == 9) {
            if (binding.refreshLayout.getState() == LoadState.Loading) {
                // An empty page during load-more ends paging and keeps the rows already shown.
                if (songs == null || songs.size() == 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore(true);
                    songAdapter.addData(songs);
                }
            } else {
                if (binding.refreshLayout.getState() == LoadState.Refreshing) {
                    binding.refreshLayout.finishRefresh(true);
                    binding.refreshLayout.setNoMoreData(false);
                }
                songAdapter.setNewData(songs);
            }
            // A page with fewer than 30 songs is taken as the last. For example, 30 songs leave
            // load-more on, while 12 songs turn it off.
            if (songs == null || songs.size() < 30) {
                binding.refreshLayout.setEnableLoadMore(false);
            }
            if (songAdapter.getData().size() == 0) {
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.emptyView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Whole-list types always replace the data, since they have no paging.
            songAdapter.setNewData(songs);
            if (listType == 0) {
                // Only the local header has a count label filled from the loaded songs.
                binding.localCount.setText(getString(R.string.songlist_res_count, songAdapter.getData().size()));
            }
            if (songAdapter.getData().size() == 0) {
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.emptyView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void updateFavIcon(boolean favorited) {
        // Picks one of two drawables for the collect icon from the presenter's answer.
        binding.collectIcon.setImageResource(favorited ? R.drawable.ls : R.drawable.lt);
    }

    @Override
    public void updateBanner() {
        // Mode 1 always refreshes the main bar; modes other than 1 and 2 refresh nothing.
        if (App.getInstance().getPlayerSettings().getMode() == 1) {
            binding.banner.refresh();
        } else if (App.getInstance().getPlayerSettings().getMode() == 2) {
            // Mode 2 picks one of the two bars at random
            if ((int) (Math.random() * 2.0) == 0) {
                binding.banner.refresh();
            } else {
                binding.secondBanner.refresh();
            }
        }
    }

    @Override
    public void openSearch() {
        // Opens the search screen from here through SearchActivity.start.
        SearchActivity.start(this);
    }

    @Override
    public void setBannerVisible(boolean visible) {
        // Hidden uses INVISIBLE, so the bar keeps its space in the layout.
        if (binding.banner != null)
            binding.banner.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // A newly shown bar is refreshed at once.
        if (visible)
            binding.banner.refresh();
    }

    /**
     * Opens the manager screen, doing nothing when the list is empty.
     */
    private void onManageClick(View view) {
        if (songAdapter.getData().size() == 0)
            return;
        // Local, collected and recent lists (types 0, 8 and 11) send only the type and entity. The
        // other types put the current rows on the bus as a sticky event, which stays there for a
        // subscriber that registers after the new screen starts.
        if (listType == 0 || listType == 8 || listType == 11) {
            safedkStartActivity(this, new Intent(this, MusicManagerActivity.class)
                    .putExtra("INTENT_KEY", listType)
                    .putExtra("INTENT_KEY2", songListEntity));
        } else {
            EventBusHelper.getDefault().postSticky(new MusicList(songAdapter.getData()));
            safedkStartActivity(this, new Intent(this, MusicManagerActivity.class)
                    .putExtra("INTENT_KEY", listType));
        }
    }

    /**
     * Only a local list reacts: the reused popup is given the current entity each time, so it
     * works on the latest copy.
     */
    private void onAddClick(View view) {
        if (listType == 0) {
            if (createPopup == null) {
                createPopup = new CreateSonglistPopup(this);
            }
            createPopup.setSongList(songListEntity);
        }
    }

    /**
     * Starts playback at the first row of whatever is shown now, doing nothing on an empty list.
     */
    private void onPlayAllClick(View view) {
        if (songAdapter.getData().size() == 0)
            return;
        playMusicList(songAdapter.getData(), 0);
    }

    private void onCollectClick(View view) {
        // The new collected state comes back from the presenter; this handler does not change the
        // icon itself.
        presenter.toggleCollect(songListEntity);
    }

}
