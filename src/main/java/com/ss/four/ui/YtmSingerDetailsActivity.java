/*
 * Shows one singer's detail screen, built from the SingerInfo that arrives in the launching
 * intent. initViews stores that singer and sets up the list, and showSingerInfo draws the avatar
 * and name and asks the presenter for details. onDataLoaded turns the returned maps into
 * PagedListing sections for a SongAdapter. Collapsing the app bar fades in the toolbar background,
 * and clicks on songs, song lists, singers or section headers go to other screens through
 * safedkStartActivity. The activity is registered on the event bus in initViews and unregistered
 * in onDestroy, so refreshMusic can mark the playing song.
 */
package com.ss.four.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.ss.four.ads.BannerView;
import com.music.four.BaseApplication;
import com.music.four.PagedListing;
import com.music.four.ListTypes;
import com.music.four.BaseActivity;
import com.music.four.MusicChangedEvent;
import com.music.four.GenreCategory;
import com.music.four.EventBusHelper;
import com.music.four.ImageLoader;
import com.music.four.SingerInfo;
import com.music.four.ActivityBinding;
import com.music.four.AppUtils;
import com.music.four.ImageSize;
import com.music.four.ImageOptions;
import com.music.four.BlurFilter;
import com.music.four.BaseRecyclerAdapter;
import com.music.four.SingerDetailsData;
import com.music.four.SongListItem;
import com.music.four.EventSubscribe;
import com.music.four.MusicItem;
import com.ss.four.ui.popup.EditPopup;
import com.music.four.SongAdapter;
import com.music.four.SingerPresenter2;
import com.music.four.SingerView2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the SingerView2 for a SingerPresenter2 and hands its own singer to the presenter for
 * loading.
 */
public class YtmSingerDetailsActivity extends BaseActivity<SingerPresenter2> implements SingerView2 {

    /**
     * Holds one PagedListing section per category, and per row fills in songs, song lists or
     * singers.
     */
    public SongAdapter adapter;
    /**
     * Created on the first menu click and reused after that.
     */
    public EditPopup editPopup;
    /**
     * Read from the intent in initViews, and read later by showSingerInfo, onDataLoaded and the
     * header-click handler, so those must run after initViews.
     */
    public SingerInfo singer;
    /**
     * Set in createContentView, and every later view access goes through it.
     */
    public ActivityBinding binding;

    public YtmSingerDetailsActivity() {
        new ArrayList<>();
    }

    @Override
    public View createContentView() {
        binding = ActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    @Override
    public void registerEvents() {
        // Attaches this view to the presenter so its load results come back to showSingerInfo and
        // onDataLoaded.
        presenter.attach(this);
    }

    @Override
    public void initViews() {
        // Needed so that refreshMusic gets music-change events; onDestroy undoes this
        // registration.
        EventBusHelper.getDefault().register(this);
        AppUtils.fitStatusBar(this, binding.statusBarSpace);
        singer = getIntent().getParcelableExtra("INTENT_KEY");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        // Starts with no data; the sections arrive later through setNewData in onDataLoaded.
        adapter = new SongAdapter(R.layout.ce,null,true);
        binding.recyclerView.setAdapter(adapter);
        bindListeners();
    }

    private void bindListeners() {
        // This offset is subtracted from the scroll range in onOffsetChanged, so the fade ends
        // this much before the header is fully collapsed.
        final int padding = getResources().getDimensionPixelOffset(R.dimen.dp_48);
        binding.appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> YtmSingerDetailsActivity.this.onOffsetChanged(padding, appBarLayout, verticalOffset));
        // A tap on a whole row opens the section's "more" screen, while taps inside a row go to
        // the content listener below.
        adapter.setOnItemClickListener((itemAdapter, view, position) -> onItemClick(itemAdapter, view, position));
        adapter.setOnContentClickListener(new SongAdapter.OnContentClickListener() {
            @Override
            public void onSongListClick(SongListEntity songListEntity) {
                // Opens the song-list screen with mode value 2 and the tapped SongListEntity.
                safedkStartActivity(YtmSingerDetailsActivity.this, new Intent(YtmSingerDetailsActivity.this, SonglistDetailsActivity.class).putExtra("INTENT_KEY", 2).putExtra("INTENT_KEY2", songListEntity));
            }

            // The tapped song is found by indexing the section's list with position.
            @Override
            public void onMusicClick(List<MusicEntity> songs, int position, boolean isMenu) {
                //点击弹出菜单，不加入列表
                if (isMenu){
                    if (editPopup == null) {
                        editPopup = new EditPopup(YtmSingerDetailsActivity.this);
                    }
                    // Shows the edit menu for one song only; the song is not added to the play
                    // queue.
                    editPopup.showMusic(songs.get(position),0,null);
                }else {
                    //点击操作
                    playMusic(songs,position);
                }
            }

            // Opens another instance of this same activity for the related singer.
            @Override
            public void onSingerClick(SingerInfo singerInfo) {
                //跳转详情页
                safedkStartActivity(YtmSingerDetailsActivity.this, new Intent(YtmSingerDetailsActivity.this, YtmSingerDetailsActivity.class).putExtra("INTENT_KEY", singerInfo));
            }
        });
    }


    private void onOffsetChanged(int padding, AppBarLayout appBarLayout, int verticalOffset) {
        // Alpha is the distance scrolled divided by the header height minus the title bar height
        // and padding. For example, header 600, title bar 100 and padding 144 leave 356; an offset
        // of -178 gives alpha 0.5, and -356 gives 1.
        binding.toolbarBackground.setAlpha((float) (-verticalOffset) / (binding.headerLayout.getHeight() - binding.titleBar.getHeight() - padding));
        // The title bar gets the same ratio, so the two fade together.
        binding.titleBar.setBackgAlpha((float) (-verticalOffset) / (binding.headerLayout.getHeight() - binding.titleBar.getHeight() - padding));
    }

    private void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        // The section's kind is judged by the class of its first item, and the index 0 lookup
        // expects the list to have at least one item.
        final PagedListing data = (PagedListing) this.adapter.getItem(position);
        if (data.getItems().get(0) instanceof MusicEntity) {
            // Sections with no "more" link do nothing when tapped, in all three branches.
            if (TextUtils.isEmpty(data.getHeader().getMoreLink()))
                return;
            // Mode 14 passes the singer's name and the section's "more" link to the song-list
            // screen.
            safedkStartActivity(this, new Intent(this, SonglistDetailsActivity.class).putExtra("INTENT_KEY", 14).putExtra("INTENT_KEY2",singer.getName()).putExtra("INTENT_KEY3", data.getHeader().getMoreLink()));
        } else if (data.getItems().get(0) instanceof SingerInfo) {
            if (TextUtils.isEmpty(data.getHeader().getMoreLink()))
                return;
            safedkStartActivity(this, new Intent(this, SingerActivity.class));
        }
        else {
            if (TextUtils.isEmpty(data.getHeader().getMoreLink()))
                return;
            // Any other section is taken as song lists and opens the recommend screen with its
            // header and label.
            safedkStartActivity(this, new Intent(this, RecommedActivity.class).putExtra("INTENT_KEY",false).putExtra("INTENT_KEY2", data.getHeader()).putExtra("INTENT_KEY3", data.getLabel()));
        }
    }

    @Override
    public void showSingerInfo() {
        // When the intent's singer has no avatar, the images are skipped here and loaded in
        // onDataLoaded if the response supplies one.
        if (!TextUtils.isEmpty(singer.getAvatar())) {
            // The same URL is drawn twice: blurred with a 1000 ms transition as the background,
            // and plain as the avatar.
            ImageLoader.with(this).load(singer.getAvatar()).transition(ImageSize.withDuration(1000)).placeholder(R.drawable.ep).error(R.drawable.ep).apply(ImageOptions.transform(new BlurFilter(25, 2))).into(binding.blurBackground);
            ImageLoader.with(this).load(singer.getAvatar()).placeholder(R.drawable.ep).error(R.drawable.ep).into(binding.singerAvatar);
        }

        binding.singerName.setText(singer.getName());
        binding.titleBar.setMidTitleText(singer.getName());
        // Asks the presenter for the singer's details; the result comes back in onDataLoaded.
        basePresenter.load(singer);
    }

    @Override
    public void onDataLoaded(SingerDetailsData response) {
        // The response avatar is copied only when the intent gave none, so an avatar that is
        // already shown is never replaced.
        if (TextUtils.isEmpty(singer.getAvatar())) {
            singer.setAvatar(response.getAvatar());

            if (!TextUtils.isEmpty(singer.getAvatar())) {
                ImageLoader.with(this).load(singer.getAvatar()).transition(ImageSize.withDuration(1000)).placeholder(R.drawable.ep).error(R.drawable.ep).apply(ImageOptions.transform(new BlurFilter(25, 2))).into(binding.blurBackground);
                ImageLoader.with(this).load(singer.getAvatar()).error(R.drawable.ep).placeholder(R.drawable.ep).into(binding.singerAvatar);
            }

        }

        // Sections are added in a fixed order: songs, then song lists, then related singers.
        // Within each group they follow the map's key order, and a null map adds no sections.
        final Map<GenreCategory, List<MusicItem>> musicCategories = response.getSongs();
        final List<PagedListing> dataList = new ArrayList<>();
        if (musicCategories != null) {
            for (GenreCategory category : musicCategories.keySet()) {
                final PagedListing<MusicEntity> pagedLists = new PagedListing<>();
                pagedLists.setHeader(category);
                List<MusicItem> musicItems = musicCategories.get(category);
                List<MusicEntity> songs = new ArrayList<>();
                for (MusicItem song : musicItems) {
                    // Each network MusicItem is copied field by field into a MusicEntity, which is
                    // the type the adapter and the playback code use.
                    MusicEntity entity = new MusicEntity();
                    entity.setId(song.getId());
                    entity.setTitle(song.getTitle());
                    entity.setAuthor(song.getAuthor());
                    entity.setAuthorId(song.getAuthorId());
                    entity.setAuthorType(song.getAuthorType());
                    entity.setIs_mv(song.getIsMv());
                    entity.setTime(song.getTime());
                    entity.setPic(song.getPic());
                    songs.add(entity);
                }
                pagedLists.setItems(songs);
                // Every section gets the same response-wide label, which the recommend screen
                // receives on a header tap.
                pagedLists.setLabel(response.getLabel());
                dataList.add(pagedLists);
            }
        }

        final Map<GenreCategory, List<SongListItem>> songListCategories = response.getSongLists();
        if (songListCategories != null) {
            for (GenreCategory category : songListCategories.keySet()) {

                final PagedListing<SongListEntity> pagedLists = new PagedListing<>();
                pagedLists.setHeader(category);
                List<SongListItem> songListItems = songListCategories.get(category);
                List<SongListEntity> songLists = new ArrayList<>();
                for (SongListItem item : songListItems) {
                    SongListEntity songList = new SongListEntity();
                    songList.setId(item.getId());
                    songList.setName(item.getName());
                    // Artist id, name and type come from the singer on this screen, not from the
                    // item, and each list is tagged as coming from a singer.
                    songList.setArtist(singer.getName());
                    songList.setArtistid(singer.getId());
                    songList.setArtistType(singer.getType());
                    songList.setType(item.getType());
                    songList.setResFrom(ListTypes.SINGER);
                    songList.setPic(item.getPic());
                    songLists.add(songList);
                }
                pagedLists.setItems(songLists);
                pagedLists.setLabel(response.getLabel());
                dataList.add(pagedLists);
            }
        }

        final Map<GenreCategory, List<SingerInfo>> relatedCategories = response.getRelatedSingers();
        if (relatedCategories != null) {
            for (GenreCategory category : relatedCategories.keySet()) {
                final PagedListing<SingerInfo> pagedLists = new PagedListing<>();
                pagedLists.setHeader(category);
                // Related singers need no conversion, so the map's own list is used as it is.
                pagedLists.setItems(relatedCategories.get(category));
                pagedLists.setLabel(response.getLabel());
                dataList.add(pagedLists);
            }
        }
        // Replaces all earlier sections, so a repeated load does not add duplicates.
        adapter.setNewData(dataList);
        // The empty layout shows when no sections were built.
        adapter.setEmptyView(R.layout.bb);
    }
    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so the bus holds no reference to this finished
        // activity.
        EventBusHelper.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setBannerVisible(boolean isVisible) {
        // A hidden banner keeps its space in the layout because it is set INVISIBLE rather than
        // GONE.
        if(binding.bannerView != null){
            binding.bannerView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
        // The ad is requested only when the banner is being shown.
        if(isVisible){
            binding.bannerView.loadAd();
        }
    }

    @Override
    public void updateBanner() {
        // update ad
        if (BaseApplication.getInstance().getPlayerSettings().getBannerMode() != 0) {
            // Runs only when the player settings' banner mode is non-zero, and looks the banner
            // view up by id instead of through the binding.
            BannerView bannerAd = findViewById(R.id.ct);
            bannerAd.loadAd();

        }
    }

    //刷新正在播放的歌曲
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangedEvent musicChangedEvent) {
        // Every song row is rebound, so the previous track loses its mark and the current one gets it.
        adapter.setKeyword(musicChangedEvent.getMusicId(), musicChangedEvent.getPlayState());
    }

    // Starts an activity after reporting the intent to the ad brand-safety tracker
    public static void safedkStartActivity(Activity activity, Intent intent) {
        // Logs every call, including those with a null intent.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored without any error.
        if (intent == null) {
            return;
        }
        // The intent is passed to the brand-safety ad-click check before the activity starts.
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch is reported to the touch tracker before normal dispatch, and the return value
        // is left unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
