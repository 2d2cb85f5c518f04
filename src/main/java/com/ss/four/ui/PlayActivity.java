/*
 * Drives the full-screen player for the track held by a bound player service. Once the service
 * connects, onServiceConnected fills the title, artwork, seek bar, play and repeat buttons. Later
 * service callbacks (onTrackChanged, onPlayStateChanged, onRepeatChanged, onProgressUpdate) keep
 * them current, and each button click goes through onClick to the service, the presenter or a
 * popup. Downloads pass through downloadMusic, which spends a count stored in preferences under
 * "DOWNLOAD_COUNT". When that count is used up, a rewarded ad whose grant adds to the count
 * retries the held pendingMusic.
 */
package com.ss.four.ui;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.library.musicplay.PlayerSeekBar;
import com.library.musicplay.greendao.MusicEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.music.four.ActivityPlayBinding;
import com.music.four.AdLoadListener;
import com.music.four.AdHelper;
import com.music.four.AudioCover;
import com.music.four.BaseActivity;
import com.music.four.BaseApplication;
import com.music.four.BlurTransformation;
import com.music.four.DownloadProgressEvent;
import com.music.four.AdEntry;
import com.music.four.EventBusHelper;
import com.music.four.ImageLoader;
import com.music.four.ImageOptions;
import com.music.four.ImageSize;
import com.music.four.MusicChangedEvent;
import com.music.four.PlayConfig;
import com.music.four.PlayPresenter;
import com.music.four.PlayView;
import com.music.four.PrefsUtil;
import com.music.four.Subscribe;
import com.music.four.Transition;
import com.music.four.SimpleTarget;
import com.music.four.ImageViewTarget;
import com.music.four.DebugLog;
import com.ss.four.ui.popup.AddToSonglistPopup;
import com.ss.four.ui.popup.GoodPopup;
import com.ss.four.ui.popup.MusicListPopup;
import com.ss.four.ui.popup.RewardPopup;

import org.greenrobot.eventbus.ThreadMode;

public class PlayActivity extends BaseActivity<PlayPresenter> implements PlayView
        , View.OnClickListener {

    /**
     * Track the buttons act on. onTrackChanged sets it and loadCurrentMusic fills it lazily, so it
     * is null until the service supplies one.
     */
    public MusicEntity currentMusic;
    public ActivityPlayBinding binding;
    public ObjectAnimator rotateAnimator;

    /**
     * Only a change flagged fromUser and not fromTouch becomes a seek on the service; every other
     * report from the bar is ignored here, and a failed seek is only logged.
     */
    private void onSeekBarProgress(PlayerSeekBar seekBar, int progress, float progressFloat, boolean fromUser, boolean fromTouch) {
        if (fromUser && !fromTouch) {
            try {
                playerService.seekTo(progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindPresenter() {
        presenter.bindService(this);
    }

    /**
     * Only the button image changes here; the favorite state itself is toggled through
     * basePresenter.toggleFavorite in onClick.
     */
    @Override
    public void showFavorite(boolean favorite) {
        if(favorite) {
            binding.favoriteButton.setImageResource(R.drawable.jw);
        }else {
            binding.favoriteButton.setImageResource(R.drawable.jx);
        }
    }

    @Override
    public void initView() {
        // Registers for event bus delivery to the two refreshMusic subscribers, and onDestroy
        // unregisters. The list button is forced visible before the listeners are attached.
        EventBusHelper.getInstance().register(this);
        binding.listButton.setVisibility(View.VISIBLE);
        bindClickListeners();
    }

    /**
     * The buttons share onClick, which tells them apart by view id; only the seek bar uses a
     * lambda, forwarding to onSeekBarProgress.
     */
    public final void bindClickListeners() {
        //  设置监听
        binding.seekBar.setProgressListener((seekBar, progress, progressFloat, fromUser, fromTouch) -> onSeekBarProgress(seekBar, progress, progressFloat, fromUser, fromTouch));
        binding.favoriteButton.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);
        binding.downloadButton.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        binding.playPauseButton.setOnClickListener(this);
        binding.previousButton.setOnClickListener(this);
        binding.repeatButton.setOnClickListener(this);
        binding.listButton.setOnClickListener(this);
        binding.favoriteButton.setOnClickListener(this);
    }

    /**
     * The download click shows a toast instead of downloading while this is true, and
     * downloadMusic sets it to true once a download is queued.
     */
    public boolean isDownloaded=false;
    @Override
    public void showDownloaded(boolean downloaded) {
        // Stored before the image swap so that the next download click in onClick sees the new
        // value.
        this.isDownloaded = downloaded;
        if (downloaded) {
            binding.downloadButton.setImageResource(R.drawable.jz);
        } else {
            binding.downloadButton.setImageResource(R.drawable.jy);
        }
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        int sdk = Build.VERSION.SDK_INT;
        super.onPlayStateChanged(isPlaying);
        if (isPlaying) {
            binding.playPauseButton.setImageResource(R.drawable.k7);
            // Animator.pause and resume exist only from API 19 (KITKAT), so below that the
            // rotation is not touched; the call is also skipped while rotateAnimator is null.
            if (rotateAnimator != null && sdk >= Build.VERSION_CODES.KITKAT) {
                rotateAnimator.resume();
            }
        } else {
            binding.playPauseButton.setImageResource(R.drawable.k9);
            if (rotateAnimator != null && sdk >= Build.VERSION_CODES.KITKAT) {
                rotateAnimator.pause();
            }
        }
    }

    @Override
    public void onRepeatChanged(int repeatMode) {
        super.onRepeatChanged(repeatMode);
        // Modes 0 and 1 each get their own image; any other value, not only 2, falls through to
        // the third image.
        if (repeatMode == 0) {
            binding.repeatButton.setImageResource(R.drawable.k5);
        } else if (repeatMode == 1) {
            binding.repeatButton.setImageResource(R.drawable.k3);
        } else {
            binding.repeatButton.setImageResource(R.drawable.k4);
        }
    }

    @Override
    public void onTrackChanged(MusicEntity song) {
        super.onTrackChanged(song);
        // Keeps currentMusic in step with the service so later clicks act on the playing track,
        // then rebuilds the text, download button and artwork for it.
        currentMusic = song;
        binding.titleView.setText(song.getTitle());
        binding.artistView.setText(song.getAuthor());
        // Local tracks never show the download button. For others the presenter re-checks download
        // state and the button appears only once the settings play count exceeds 2, e.g. a count
        // of 3 shows it and a count of 2 hides it.
        if (song.getIsLocalMusic()) {
            binding.downloadButton.setVisibility(View.INVISIBLE);
        } else {
            basePresenter.refreshDownloadState(song);
            if (BaseApplication.getInstance().getPlayerSettings().getPlayCount()>2){
                binding.downloadButton.setVisibility(View.VISIBLE);
            }else {
                binding.downloadButton.setVisibility(View.INVISIBLE);
            }
        }
        PlayConfig.Builder configBuilder = new PlayConfig.Builder();
        configBuilder.setAutoPlay(true);
        configBuilder.apply();
        // With no picture address, art is read from the audio at song.getUrl() through AudioCover;
        // otherwise the address itself is loaded. Both branches fill a blurred background and an
        // unblurred cover in the same way.
        if (TextUtils.isEmpty(song.getPic())){
            ImageLoader.with(PlayActivity.this).load(new AudioCover(BaseApplication.getInstance(),song.getUrl())).
                    override(ImageSize.of(1000))
                    .transform(ImageOptions.of(new BlurTransformation(25, 5)))
                    .placeholder(R.drawable.eo)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // When transition returns false it has not shown the drawable, so the
                            // drawable is set on the background view directly.
                            if (!transition.transition(resource, new ImageViewTarget(binding.backgroundImage))) {
                                // 兼容普通ImageView
                                binding.backgroundImage.setImageDrawable(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
            ImageLoader.with(PlayActivity.this).load(new AudioCover(BaseApplication.getInstance(),song.getUrl())).
                    placeholder(binding.coverImage.getDrawable())
                    .placeholder(R.drawable.eo)
                    .noCache().into(binding.coverImage);

        }else {
            ImageLoader.with(PlayActivity.this).load(song.getPic()).
                    override(ImageSize.of(1000))
                    .transform(ImageOptions.of(new BlurTransformation(25, 5)))
                    .placeholder(R.drawable.eo)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (!transition.transition(resource, new ImageViewTarget(binding.backgroundImage))) {
                                // 兼容普通ImageView
                                binding.backgroundImage.setImageDrawable(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
            ImageLoader.with(PlayActivity.this).load(song.getPic()).
                    noCache()
                    .placeholder(binding.coverImage.getDrawable())
                    .placeholder(R.drawable.eo).into(binding.coverImage);
        }
        // Play and repeat state are read back from the service after every track change, so the
        // buttons match even if no separate state callback arrives. A RemoteException leaves them
        // as they were.
        try {
            onPlayStateChanged(playerService.isPlaying());
            onRepeatChanged(playerService.getRepeatMode());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The skip, repeat and play toggle actions need no current track; a RemoteException from
        // any of them is logged and the click does nothing more.
        switch (v.getId()) {
            // The add, favorite, download and list actions first fetch the current track if none
            // is held, and do nothing if there is still none.
            case R.id.kn:
                loadCurrentMusic();
                if (currentMusic == null) {
                    return;
                }
                // The popup is built on first use and reused for later clicks.
                if (addToSonglistPopup == null) {
                    addToSonglistPopup = new AddToSonglistPopup(this);
                }
                addToSonglistPopup.showMusic(currentMusic, false);
                break;
            case R.id.kt:
                try {
                    playerService.skipPrevious();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.kz:
                loadCurrentMusic();
                if (currentMusic == null) {
                    return;
                }
                basePresenter.toggleFavorite(currentMusic);
                break;
            case R.id.l7:
                loadCurrentMusic();
                if (currentMusic == null) {
                    return;
                }
                // An already downloaded track, or one marked by isDownloaded, gets a toast and uses
                // no download quota.
                if (currentMusic.getIsDownload() || isDownloaded){
                    showToast(getString(R.string.download_ed));
                }else {
                    // downloadMusic marks the track as downloaded once it is queued, so a second
                    // click on the same track gets the toast.
                    downloadMusic(currentMusic);
                }
                break;
            case R.id.ln:
                loadCurrentMusic();
                if (currentMusic == null) {
                    return;
                }
                // Built once. If the popup reports that its list became empty, the whole player
                // screen closes through finish.
                if (musicListPopup == null) {
                    musicListPopup = new MusicListPopup(this);
                    musicListPopup.setOnEmptyListener(this::finish);
                }
                try {
                    // Each time it opens, the popup gets the service's live playlist and the
                    // current track id.
                    musicListPopup.setMusicList(playerService.getPlaylist(), currentMusic.getId());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ls:
                try {
                    playerService.skipNext();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lx:
                try {
                    playerService.toggleRepeatMode();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.m9:
                try {
                    playerService.togglePlay();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations from initView and initData before the base teardown, so neither
        // bus events nor ad callbacks reach a destroyed screen.
        EventBusHelper.getInstance().unregister(this);
        AdEntry.unregisterListener(downloadListener);
        super.onDestroy();

    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        try {
            // With no current track there is nothing to show, so the screen closes at once.
            // Otherwise the track UI is built through onTrackChanged, and the seek bar range and
            // position come from the service, narrowed from long to int.
            if (playerService.getCurrentMusic() == null) {
                finish();
                return;
            }
            onTrackChanged(playerService.getCurrentMusic());
            PlayerSeekBar.Config config = binding.seekBar.getConfig();
            config.setMax((int) playerService.getDuration());
            config.setProgress((int) playerService.getCurrentPosition());
            config.apply();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches only when no track is held, so an existing value is kept. Before the service
     * connects, or after a RemoteException, the field stays null.
     */
    public final void loadCurrentMusic() {
        if (currentMusic == null && playerService != null) {
            try {
                currentMusic = playerService.getCurrentMusic();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public AddToSonglistPopup addToSonglistPopup;

    public MusicListPopup musicListPopup;
    @Override
    public void onProgressUpdate(long played, long secondaryProgress, long duration) {
        super.onProgressUpdate(played, secondaryProgress, duration);
        DebugLog.d(played+"=====du="+duration);
        // Each tick moves the bar to played out of duration, both narrowed to int;
        // secondaryProgress only reaches the base class.
        binding.seekBar.setProgress((int) played, (int) duration);
    }
    @Override
    public void initData() {
        // Pairs with the unregisterListener call in onDestroy.
        AdEntry.registerListener(downloadListener);
    }

    /**
     * Track waiting for a download while the quota is used up. downloadMusic sets it and clears it
     * after queuing, and onRewardGranted retries it.
     */
    public MusicEntity pendingMusic;

    /**
     * Only onRewardGranted acts; every other ad callback is left empty.
     */
    public AdLoadListener downloadListener = new AdLoadListener() {
        @Override
        public void onAdLoaded(String unitId) {

        }

        @Override
        public void onAdShown(String unitId, boolean success) {

        }

        @Override
        public void onAdProgress(String unitId, int progress) {

        }

        @Override
        public void onAdFinished(String unitId, boolean success) {

        }

        @Override
        public void onAdClicked(String unitId) {

        }

        @Override
        public void onAdFailed(String unitId) {

        }

        @Override
        public void onRewardGranted(String unitId, boolean rewarded) {
            // A grant adds getDownloadLimit to the stored count (20 if never written) and retries
            // the held track. For example, a count of 0 with a limit of 5 becomes 5, and the
            // retried download leaves 4. Nothing happens when the reward is refused or no track is
            // waiting.
            if (rewarded && pendingMusic != null) {
                showToast(getString(R.string.ad_rarned, BaseApplication.getInstance().getPlayerSettings().getDownloadLimit()));
                int downloadCount = PrefsUtil.getInt(BaseApplication.getInstance(), "DOWNLOAD_COUNT", 20) + BaseApplication.getInstance().getPlayerSettings().getDownloadLimit();
                PrefsUtil.putInt(BaseApplication.getInstance(),"DOWNLOAD_COUNT", downloadCount);
                downloadMusic(pendingMusic);
            }
        }

        @Override
        public void onAdError(String unitId) {
        }

        @Override
        public void onAdCompleted(String unitId, boolean success) {

        }
    };

    /**
     * A null track is ignored. The download goes ahead when the stored count (20 if never written)
     * is above 0, or when either the reward or the interstitial limit in the settings is 0; in
     * those last cases the count keeps dropping below 0. Each download lowers the count by one,
     * e.g. 20 becomes 19. Otherwise a RewardPopup is shown and pendingMusic stays set for
     * onRewardGranted.
     */
    public final void downloadMusic(MusicEntity musicEntity) {
        if (musicEntity == null){
            return;
        }
        pendingMusic = musicEntity;
        int downloadCount = PrefsUtil.getInt(this, "DOWNLOAD_COUNT", 20);
        if (downloadCount > 0 || BaseApplication.getInstance().getPlayerSettings().getRewardLimit() == 0 ||  BaseApplication.getInstance().getPlayerSettings().getInterstitialLimit() == 0) {
            downloadCount = downloadCount - 1;
            PrefsUtil.putInt(this,"DOWNLOAD_COUNT", downloadCount);
            try {
                downloadService.downloadNow(pendingMusic);
                showToast(getString(R.string.download_toast));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            pendingMusic = null;
            showDownloaded(true);
            // The rating popup is offered after every download until preferences hold true under
            // "RATINGGO".
            if (!PrefsUtil.getBoolean(this, "RATINGGO", false)){
                new GoodPopup(this).onShow();
            }
        } else {
            //  弹出每日下载限制弹窗
            RewardPopup popup = new RewardPopup(this, isComplete -> {
                if (!isComplete) {
                    AdHelper.showRewardAd();
                }
            });
            popup.reloadData();
        }
    }


    @Override
    public View inflateContentView() {
        binding = ActivityPlayBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    //音乐列表更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangedEvent songChangedEvent) {
        // Runs on the main thread. A list popup that was never opened has nothing to scroll, so
        // the event is dropped.
        if (musicListPopup!=null){
            musicListPopup.scrollToSong(songChangedEvent.getSongId(), songChangedEvent.getFlag());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(DownloadProgressEvent event) {
        // Uses the same visibility rule as onTrackChanged, applied to currentMusic as set there;
        // before that (the service not yet connected) there is nothing to refresh.
        if (currentMusic == null) {
            return;
        }
        if (currentMusic.getIsLocalMusic()) {
            binding.downloadButton.setVisibility(View.INVISIBLE);
        } else {
            basePresenter.refreshDownloadState(currentMusic);
            if (BaseApplication.getInstance().getPlayerSettings().getPlayCount()>2){
                binding.downloadButton.setVisibility(View.VISIBLE);
            }else {
                binding.downloadButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports each touch to DetectTouchUtils first, then dispatches normally and returns that
        // result unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }
}
