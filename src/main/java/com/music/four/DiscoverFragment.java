/*
 * Builds the discover screen from data held by the application object: six adapter-backed lists
 * (genres, albums, songs, artists, recommendations, playlists), a banner carousel and a native ad
 * view. onViewCreated creates the adapters and wires their clicks, so every fill method depends on
 * it having run, and updateFindData checks for this before touching them. Data reaches the lists
 * by three paths that call the same fill methods: refreshData, the FindDataEvent subscriber, and
 * setUserVisibleHint when the page becomes visible. Clicks either play a list through the hosting
 * BaseActivity or open another screen through safedkStartActivity. The fragment stays registered
 * with EventBus from view creation until onDestroy.
 */
package com.music.four;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.ss.four.app.TApplication;
import com.ss.four.ui.GenresActivity;
import com.ss.four.ui.LeaderActivity;
import com.ss.four.ui.RecommedActivity;
import com.ss.four.ui.SearchActivity;
import com.ss.four.ui.SingerActivity;
import com.ss.four.ui.SonglistDetailsActivity;
import com.ss.four.ui.YtmSingerDetailsActivity;
import com.ss.four.ui.popup.EditPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseFragment {
    public PlaylistPageBinding binding;
    public FenleiAdapter genreAdapter;
    public MusicAdapter songAdapter;
    public MusicAdapter albumAdapter;
    public SingerAdapter artistAdapter;
    public HotListAdapter recommendAdapter;
    public SongListAdapter playlistAdapter;
    /**
     * Stays true until the first onResume; that first resume only clears it, and later resumes
     * restart the native ad view.
     */
    public boolean firstResume = true;
    /**
     * Created on the first qualifying song child click and reused for every later one.
     */
    public EditPopup editPopup;

    /**
     * Stores the given type in the fragment's arguments under the "type" key.
     */
    public static DiscoverFragment newInstance(int type) {
        DiscoverFragment f = new DiscoverFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // view itself.
        binding = PlaylistPageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewCreated(View view) {
        // Registers the two @Subscribe methods below; the matching unregister happens in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Every adapter starts with null data and is filled later by the update methods.
        genreAdapter = new FenleiAdapter(R.layout.bz, null);
        binding.genreRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL,  false));
        binding.genreRecycler.setAdapter(genreAdapter);

        albumAdapter = new MusicAdapter(R.layout.ca, null);
        // A two-row grid that scrolls sideways.
        binding.albumRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 2, LinearLayoutManager.HORIZONTAL, false));
        binding.albumRecycler.setAdapter(albumAdapter);

        songAdapter = new MusicAdapter(R.layout.c8, null);
        binding.songRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.songRecycler.setAdapter(songAdapter);


        artistAdapter = new SingerAdapter(R.layout.cg, null);
        binding.artistRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.artistRecycler.setAdapter(artistAdapter);

        recommendAdapter = new HotListAdapter(requireContext(), R.layout.c6, null);
        binding.recommendRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recommendRecycler.setAdapter(recommendAdapter);


        playlistAdapter = new SongListAdapter(R.layout.cc, null);
        binding.playlistRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.playlistRecycler.setAdapter(playlistAdapter);

        // Click wiring needs every adapter to exist, so it runs after all of them are created.
        bindClickListeners();
    }

    @Override
    public void refreshData() {
        if (((TApplication)App.getInstance()).getFindData() != null) {
            updateFindData(((TApplication)App.getInstance()).getFindData());
        }

        if (App.getInstance().getPlaylistInfo() != null) {
            updateTopAlbums();
        }

        if (App.getInstance().getGenreData() != null) {
            updateGenreSection();
        }
    }

    public void updateFindData(FindData data) {
        // The adapters exist only after onViewCreated, so an earlier call does nothing;
        // genreAdapter being null serves as the check for all six.
        if (genreAdapter == null) {
            return;
        }
        albumAdapter.setData(data.getAlbums());
        if (App.getInstance().shouldHideYoutubeMusic()) {
            artistAdapter.setData(data.getSingers());
        }
        songAdapter.setData(data.getSongs());
        artistAdapter.setData(data.getSingers());
        recommendAdapter.setData(data.getRecommend());
        playlistAdapter.setData(data.getPlaylists());
        // The banner setup runs from the banner view's message queue after 33 ms rather than
        // immediately.
        binding.bannerView.postDelayed(() -> showBanners(data), 33L);
    }

    private void showBanners(FindData data) {
        showBannerList(data.getBanners());
    }

    public final void updateGenreSection() {
        // When YouTube Music is hidden, the whole genre block is removed and the adapter is left
        // untouched.
        if (App.getInstance().shouldHideYoutubeMusic()) {
            binding.genresLayout.setVisibility(View.GONE);
            return;
        }
        // Each list replaces the previous one, so the adapter ends up showing the last list in the
        // map's iteration order; an empty map leaves it unchanged.
        for (List<GenreItem> genreItems : App.getInstance().getGenreData().getGenreMap().values()) {
            genreAdapter.setData(genreItems);
        }
    }

    /**
     * Plays the album list from index 0; the hosting activity must be a BaseActivity or the cast
     * throws.
     */
    private void playAllAlbums(View v) {
        ((BaseActivity)requireActivity()).playList(albumAdapter.getData(), 0);
    }

    private void showEditPopup(BaseClickAdapter adapter, View view, int position) {
        // Only a click on the child view with id l8 opens the popup; clicks on other child views
        // are ignored.
        if (view.getId() == R.id.l8) {
            if (editPopup == null) {
                editPopup = new EditPopup(requireActivity());
            }
            editPopup.showMusic(songAdapter.getItem(position), 0, null);
        }
    }

    /**
     * Hands the whole song list to the activity together with the clicked index.
     */
    private void playSongAt(BaseClickAdapter adapter, View view, int position) {
         ((BaseActivity)requireActivity()).playList(songAdapter.getData(), position);
    }

    private void openChart(View view) {
         // INTENT_KEY selects what SonglistDetailsActivity shows; this handler passes 3, while the
         // others here pass 2, 6, 7 and 9.
         safedkStartActivity(this, new Intent(requireActivity(), SonglistDetailsActivity.class).putExtra("INTENT_KEY", 3));
    }

    private void openLeader(View view) {
        safedkStartActivity(this, new Intent(requireActivity(), LeaderActivity.class));
    }

    private void openRecommend(View view) {
        safedkStartActivity(this, new Intent(requireActivity(), RecommedActivity.class));
    }

    private void openGenres(View v) {
        safedkStartActivity(this, new Intent(requireActivity(), GenresActivity.class));
    }

    private void openGenre(BaseClickAdapter adapter, View view, int position) {
        safedkStartActivity(this, new Intent(requireActivity(), GenresActivity.class).putExtra("INTENT_KEY", position));
    }

    private void openSearch(View view) {
        safedkStartActivity(this, new Intent(requireActivity(), SearchActivity.class));
    }

    private void openFeatured(View v) {
        safedkStartActivity(this, new Intent(requireActivity(), SonglistDetailsActivity.class).putExtra("INTENT_KEY", 7));
    }
    private void openSinger(View v) {
        // The hide flag is sent as a boolean, so SingerActivity receives the same setting this
        // screen uses.
        safedkStartActivity(this, new Intent(requireActivity(), SingerActivity.class)
                .putExtra("INTENT_KEY", App.getInstance().shouldHideYoutubeMusic()));
    }

    private void playAlbumAt(BaseClickAdapter adapter, View view, int position) {
        ((BaseActivity)requireActivity()).playList(albumAdapter.getData(), position);
    }

    /**
     * Opens the clicked item from recommendAdapter, sending mode 6, the item itself and its
     * position.
     */
    private void openAlbum(BaseClickAdapter adapter, View view, int position) {
        safedkStartActivity(this, new Intent(requireActivity(), SonglistDetailsActivity.class)
                .putExtra("INTENT_KEY", 6).putExtra("INTENT_KEY2", recommendAdapter.getItem(position)).putExtra("INTENT_KEY3", position));
    }

    private void openPlaylistItem(BaseClickAdapter adapter, View view, int position) {
        // Sends mode 2 with the clicked playlist, the same mode the banner click uses.
        safedkStartActivity(this, new Intent(requireActivity(), SonglistDetailsActivity.class)
                .putExtra("INTENT_KEY", 2).putExtra("INTENT_KEY2", playlistAdapter.getItem(position)));
    }

    private void openArtist(BaseClickAdapter adapter, View view, int position) {
        // Artists whose type equals ApiConstants.YTM_TYPE open YtmSingerDetailsActivity, and all
        // others open SonglistDetailsActivity in mode 9; TextUtils.equals counts two nulls as
        // equal and a single null as different.
        if (TextUtils.equals(artistAdapter.getItem(position).getType(), ApiConstants.YTM_TYPE)) {
            safedkStartActivity(this, new Intent(requireActivity(), YtmSingerDetailsActivity.class)
                    .putExtra("INTENT_KEY", artistAdapter.getItem(position)));
            return;
        }
        safedkStartActivity(this, new Intent(requireActivity(), SonglistDetailsActivity.class).putExtra("INTENT_KEY", 9)
                .putExtra("INTENT_KEY2", artistAdapter.getItem(position)));
    }

    /**
     * Gives each adapter its item handler and each section header layout its screen-opening
     * handler.
     */
    public final void bindClickListeners() {
        genreAdapter.setOnItemClick((adapter, view, position) -> {
            openGenre(adapter, view, position);
        });

        albumAdapter.setOnItemClick((adapter, view, position) -> playAlbumAt(adapter, view, position));

        songAdapter.setOnItemClick((adapter, view, position) -> {
            playSongAt(adapter, view, position);
        });

        songAdapter.setOnItemChildClick((adapter, view, position) -> {
            showEditPopup(adapter, view, position);
        });

        artistAdapter.setOnItemClick((adapter, view, position) -> {
            openArtist(adapter, view, position);
        });

        recommendAdapter.setOnItemClick((adapter, view, position) -> {
            openAlbum(adapter, view, position);
        });

        playlistAdapter.setOnItemClick((adapter, view, position) -> {
            openPlaylistItem(adapter, view, position);
        });

        // A click on the recent list's own view, not on one of its items, plays the albums from
        // the start.
        binding.recentRecycler.setOnClickListener(view -> {
            playAllAlbums(view);
        });

        binding.genresLayout.setOnClickListener(v -> openGenres(v));

        binding.chartLayout.setOnClickListener(v -> openChart(v));

        binding.featuredLayout.setOnClickListener(v -> openFeatured(v));

        binding.singerLayout.setOnClickListener((view) -> openSinger(view));

        binding.leaderLayout.setOnClickListener(v -> openLeader(v));

        binding.recommendLayout.setOnClickListener(v -> openRecommend(v));

        binding.searchFrame.setOnClickListener(v -> openSearch(v));
    }

    @Override
    public void onDestroy() {
        // Unregistered before the superclass teardown so no later event is delivered to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public final void updateTopAlbums() {
        // Skipped when YouTube Music is hidden; in that case updateGenreSection hides the block
        // instead.
        if (App.getInstance().shouldHideYoutubeMusic()) {
            return;
        }
        Map<GenreCategory, List<SingerInfo>> data = App.getInstance().getPlaylistInfo().getArtistMap();
        if (data != null) {
            // For each category the title is set and the artist list replaced, so the last
            // category in the map's iteration order wins; a null map leaves both unchanged.
            for (GenreCategory cat : data.keySet()) {
                binding.titleText.setText(cat.getTitle());
                List<SingerInfo> recommends = data.get(cat);
                artistAdapter.setList(recommends);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first resets and restarts the native ad view.
        if (!firstResume) {
            binding.nativeAdView.reset();
            binding.nativeAdView.start();
        }
        firstResume = false;
    }

    public final void showBannerList(List<SongListEntity> banners) {
        // The list must not be null; an empty list leaves the banner untouched.
        if (banners.size() == 0) {
            return;
        }

        // This runs from a delayed post and can arrive after the fragment has been detached, so it
        // stops here in that case.
        if (!isAdded()) {
            return;
        }

        List<String> bannerImages = new ArrayList<>();

        // Only each banner's long_pic value goes to the carousel, while the full entities stay in
        // banners for click handling.
        for (int i = 0, size = banners.size(); i < size; i++) {
            bannerImages.add(banners.get(i).getLong_pic());
        }

        ConvenientBanner convenientBanner = binding.bannerView;

        // Each page inflates layout c4 and binds it with a BannerViewHolder that loads the image
        // string.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.c4;
            }
        }, bannerImages);

        // Sets the two drawables used for the page indicator dots and aligns the dots to the
        // right.
        convenientBanner.setPageIndicator(new int[]{R.drawable.km, R.drawable.kl});

        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        // The page position matches the index in banners because both lists are built in the same
        // order.
        convenientBanner.setOnItemClickListener((position) -> openBannerSong(banners, position));

        // A single banner does not loop, while two or more cycle; turning starts immediately
        // either way.
        binding.bannerView.setCanLoop(banners.size() > 1);
        binding.bannerView.startTurning();
    }

    private void openBannerSong(List<SongListEntity> banners, int position) {
        // A banner with an empty or null id opens nothing and logs nothing.
        if (TextUtils.isEmpty(banners.get(position).getId())) {
            return;
        }
        // Logs an analytics event for the banner click before opening the banner.
        AdHelper.logEvent("\u53d1\u73b0banner\u70b9\u51fb\u6b21\u6570");
        // The entity is sent in mode 2 and must implement Parcelable, or the cast throws.
        safedkStartActivity(this, new Intent(requireActivity(), SonglistDetailsActivity.class)
                .putExtra("INTENT_KEY", 2).putExtra("INTENT_KEY2", (Parcelable) banners.get(position)));
    }

    /**
     * Called on the main thread when a FindDataEvent is posted; unlike refreshData, it also
     * requires the fragment to be added before it updates any views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFindData (FindDataEvent event) {
        if (((TApplication)App.getInstance()).getFindData() == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        updateFindData(((TApplication) App.getInstance()).getFindData());
        if (App.getInstance().getPlaylistInfo() != null) {
            updateTopAlbums();
        }

        if (App.getInstance().getGenreData() != null) {
            updateGenreSection();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangedEvent event) {
        // Events that arrive before the views are set up are dropped; otherwise the song id and
        // selected flag go to the song adapter.
        if (songAdapter != null) {
            songAdapter.setSelection(event.getSongId(), event.isSelected());
        }
    }

    /**
     * Counts how many times the page became visible, so that the native ad view is started on at
     * most the first ten.
     */
    public int visibleCount;
    public void onVisibilityChanged(boolean visible) {
        // Nothing happens while the fragment is not the user-visible page, so the ad is neither
        // paused nor started.
        if (!getUserVisibleHint()) {
            return;
        }
        if (!visible) {
            binding.nativeAdView.pause();
            return;
        }
        // The increment comes first, so visible calls 1 through 10 start the ad and the 11th call
        // onward return here; hiding still pauses the ad every time.
        if (++visibleCount > 10) {
            return;
        }
        binding.nativeAdView.start();
    }

    /**
     * A carousel page showing one banner image: initView looks up cover, and updateUI loads the
     * URL string into it.
     */
    public class BannerViewHolder extends Holder<String> {
        public ImageView cover;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View view) {
            cover = view.findViewById(R.id.kv);
        }

        @Override
        public void updateUI(String item) {
            // The same drawable is shown while the image loads and when loading fails.
            ImageLoader.with(App.getInstance()).load(item)
                    .placeholder(R.drawable.em).error(R.drawable.em)
                    .into(cover);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Views are touched only once the fragment is added, and becoming hidden does nothing
        // extra here.
        if (isAdded()) {
            if (isVisibleToUser) {
                binding.nativeAdView.reset();
                binding.nativeAdView.start();
                // After restarting the ad, refills all three sections in the same way refreshData
                // does.
                if (((TApplication)App.getInstance()).getFindData() != null) {
                    updateFindData(((TApplication)App.getInstance()).getFindData());
                }

                if (App.getInstance().getPlaylistInfo() != null) {
                    updateTopAlbums();
                }

                if (App.getInstance().getGenreData() != null) {
                    updateGenreSection();
                }
            }
        }
    }

    // Reports the launch to SafeDK before starting the activity; a null intent is ignored.
    public static void safedkStartActivity(Fragment fragment, Intent intent) {
        // This line is logged on every call, including calls with a null intent.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The intent goes to SafeDK's click detection before the activity is started.
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        fragment.startActivity(intent);
    }
}
