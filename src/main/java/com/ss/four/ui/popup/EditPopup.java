/*
 * A bottom-anchored popup of actions for one song or one song list, chosen by the integer mode
 * that showMusic or showSongList stores before showing. clickView sends each tapped row to the
 * presenter, the play service's queue or the download service, then dismisses, except for
 * download, which handles its own dismissal. Downloads spend a counter kept in preferences under
 * DOWNLOAD_COUNT. When that counter is used up and both ad switches are on, a RewardPopup is shown
 * instead, and the reward listener registered in initData adds credits and retries the song held
 * in pendingMusic. onDestroy removes that listener again.
 */
package com.ss.four.ui.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.app.BasePopup;
import com.music.four.AdLoadListener;
import com.music.four.AdManager;
import com.music.four.AdHelper;
import com.music.four.AudioCover;
import com.music.four.BaseActivity;
import com.music.four.BaseApplication;
import com.music.four.CollectListener;
import com.music.four.ImageLoader;
import com.music.four.Logger2;
import com.music.four.PopupPresenter;
import com.music.four.PrefsUtil;

public class EditPopup extends BasePopup<PopupPresenter> implements CollectListener {
    @BindView(R.id.wo)
    public TextView mSingerName;
    @BindView(R.id.mu)
    public LinearLayout mDeleteGroup;
    @BindView(R.id.vs)
    public TextView mTVDelete;
    @BindView(R.id.wb)
    public TextView mName;
    @BindView(R.id.lb)
    public ImageView mIvIcon;
    @BindView(R.id.vp)
    public TextView mTvColl;
    @BindView(R.id.kz)
    public ImageView mIvColl;//收藏图片
    @BindView(R.id.mr)
    public LinearLayout mAddSonglistGroup; //添加到歌单
    @BindView(R.id.mv)
    public LinearLayout mDownloadGroup; //download


    /**
     * Song the actions apply to; set by showMusic and set to null by showSongList.
     */
    public MusicEntity music;

    /**
     * Song list used by delete in modes 3 and 5; set by both show methods.
     */
    public SongListEntity songList;

    /**
     * Song waiting for a download; set at the start of downloadMusic so the reward callback can
     * retry it, and reset to null after a direct download attempt.
     */
    public MusicEntity pendingMusic;

    /**
     * Created on the first add-to-song-list tap and reused afterwards.
     */
    public AddToSonglistPopup addToSonglistPopup;

    /**
     * Notified from onCancelled so the host can refresh its data.
     */
    public EditListener listener;

    public AdLoadListener rewardCallback;

    /**
     * Selects which rows updateButtonGroups shows and what the delete row does; 5 is used for a
     * whole song list.
     */
    public int mode;

    public EditPopup(Context context) {
        super(context);
        // Pins the popup to the bottom edge, from which the animators below slide it up and down.
        setGravity(Gravity.BOTTOM);

    }

    @Override
    public int getLayoutId() {
        return R.layout.f1;
    }

    @Override
    public void onViewCreated(View contentView) {
    }

    @OnClick({R.id.mq, R.id.mr, R.id.mu, R.id.mv})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.mq:
                //添加到收藏
                presenter.toggleCollect(music);
                break;
            case R.id.mr:
                //添加到歌单
                if (addToSonglistPopup == null) {
                    addToSonglistPopup = new AddToSonglistPopup(getActivity());
                }
                addToSonglistPopup.showMusic(music,false);

                break;
            case R.id.mu:
                //删除
                if (mode == 4) {
                    presenter.deleteFromRecent(music);
                } else if (mode == 6) {
                    // A RemoteException is printed and skipped, and onCancelled still runs so the
                    // listener refreshes.
                    try {
                        ((BaseActivity) mContext).playService.removeFromQueue(music);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    onCancelled();
                } else if (mode == 1) {
                    presenter.deleteMusicFile((BaseActivity) mContext, music);
                } else if (mode == 2) {
                    // A failed queue removal is printed and the playlist removal still runs.
                    try {
                        ((BaseActivity) mContext).playService.removeFromQueue(music);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    presenter.removeFromPlaylist(music);
                } else if (mode == 3) {
                    presenter.removeFromSongList(music, songList);
                }else if (mode==5){//删除歌单
                     presenter.deleteSongList(songList);
                }
                break;
            case R.id.mv:
                //添加到下载
                downloadMusic(music);
                return;
        }
        // Reached by every row except download.
        dismiss();

    }

    @Override
    public void setCollected(boolean isCollected) {
        if (isCollected) {
            mTvColl.setText(R.string.coll_ed);
            mIvColl.setImageResource(R.drawable.f0);
        } else {
            mTvColl.setText(R.string.add_to_coll);
            mIvColl.setImageResource(R.drawable.ey);
        }
    }

    public final void updateButtonGroups() {
        // Modes 0, 1, 2, 3 and 6 show the song-list row, and all of them except 0 also show
        // delete. Mode 4 shows both rows with the recent-list delete label, and mode 5 hides the
        // song-list row. Any other value leaves the rows as they were.
        switch (mode) {
            case 0:
                mAddSonglistGroup.setVisibility(View.VISIBLE);
                mDeleteGroup.setVisibility(View.GONE);
                break;
            case 1:

            case 6:
            case 3:
            case 2:
                mAddSonglistGroup.setVisibility(View.VISIBLE);
                mDeleteGroup.setVisibility(View.VISIBLE);
                mTVDelete.setText(R.string.delete);
                break;
            case 4://最近播放
                mAddSonglistGroup.setVisibility(View.VISIBLE);
                mDeleteGroup.setVisibility(View.VISIBLE);
                mTVDelete.setText(R.string.delete_from_recent);
                break;
            case 5://歌单
                mAddSonglistGroup.setVisibility(View.GONE);
                mDeleteGroup.setVisibility(View.VISIBLE);
                mTVDelete.setText(R.string.delete);
                break;

        }
    }

    /**
     * mode and songList must be stored before updateButtonGroups, which reads the mode field.
     */
    public  void  showMusic(MusicEntity music, int mode, SongListEntity songList) {
        this.music = music;
        this.mode = mode;
        this.songList=songList;

        updateButtonGroups();

        // The download row is hidden whenever the settings' download mode is 2 or lower, whatever
        // the song. Otherwise it is hidden for mode 5, downloaded songs and local songs.
        if (BaseApplication.getInstance().getPlayerSettings().getDownloadMode() <= 2) {
            mDownloadGroup.setVisibility(View.GONE);
        } else if (mode == 5 || music.getIsDownload()||music.getIsLocalMusic()) {
            //如果当前音乐已经下载到本地，不显示下载按钮
            //本地音乐不显示下载按钮
            mDownloadGroup.setVisibility(View.GONE);
        } else {
            mDownloadGroup.setVisibility(View.VISIBLE);
        }

        mName.setText(music.getTitle());
        mSingerName.setText(music.getAuthor());
        mSingerName.setVisibility(View.VISIBLE);


        // Without a picture URL the cover is read from the song's URL; the AudioCover is built
        // once and kept on the entity, so later showings reuse it.
        if(TextUtils.isEmpty(music.getPic())){
            if (music.getAudioCover()==null){
                music.setAudioCover(new AudioCover(BaseApplication.getInstance(),music.getUrl()));
            }
            ImageLoader.with(getActivity()).loadCover(music.getAudioCover()).placeholder(R.drawable.en).
                    error(R.drawable.en).into(mIvIcon);
        }else {
            ImageLoader.with(getActivity()).load(music.getPic()).placeholder(R.drawable.en).
                    error(R.drawable.en).into(mIvIcon);
        }


        // Asks the presenter about the current collected state of this song before the popup
        // appears.
        presenter.checkCollected(music);
        onShow();
    }

    @Override
    public Animator createShowAnimator() {
        // Slides the content from one full content height below its place up to 0 over 100 ms; the
        // height is read when the animator is created.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), View.TRANSLATION_Y, getContentView().getHeight(), 0f);
        animator.setDuration(100L);
        return animator;
    }

    @Override
    public Animator createHideAnimator() {
        // Reverse of the show animation: slides down by the content height in 100 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), View.TRANSLATION_Y, 0f, getContentView().getHeight());
        animator.setDuration(100L);
        return animator;
    }

    public void setListener(EditListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData() {
        // Only onRewardEarned does work; the other ad events are ignored.
        rewardCallback = new AdLoadListener() {
            @Override
            public void onRewardEarned(String name, boolean rewardEarned) {
                Logger2.log(getActivity().getLocalClassName()+"==rewardEarned="+rewardEarned);
                // Acts only when a reward was earned and a song is still waiting. For example,
                // with a stored count of 0 and a reward count of 3, the count becomes 3 and
                // downloadMusic then spends one, leaving 2 when both ad switches are on.
                if (rewardEarned && getPendingMusic(EditPopup.this) != null) {
                    showToast(getActivity().getString(R.string.ad_rarned, BaseApplication.getInstance().getPlayerSettings().getRewardDownloadCount()));

                    // Same default of 20 as in downloadMusic, so a counter that was never written
                    // starts at 20 credits.
                    int count = PrefsUtil.getInt(BaseApplication.getInstance(), "DOWNLOAD_COUNT", 20);
                    count += BaseApplication.getInstance().getPlayerSettings().getRewardDownloadCount();
                    Logger2.log(getActivity().getLocalClassName()+"==rewardEarned="+rewardEarned);
                    PrefsUtil.putInt(BaseApplication.getInstance(), "DOWNLOAD_COUNT", count);
                    downloadPending(EditPopup.this, getPendingMusic(EditPopup.this));
                }
            }

            @Override
            public void onAdLoaded(String name) {
            }

            @Override
            public void onAdClosed(String name, boolean value) {
            }

            @Override
            public void onAdFailed(String name, int code) {
            }

            @Override
            public void onAdShown(String name, boolean value) {
            }

            @Override
            public void onAdClicked(String name) {
            }

            @Override
            public void onAdOpened(String name) {
            }

            @Override
            public void onAdCompleted(String name, boolean value) {
            }

            @Override
            public void onAdRequested(String name) {
            }
        };
        // Registered globally with AdManager; onDestroy removes it again.
        AdManager.addListener(rewardCallback);
    }

    @Override
    public void attachView() {
        PopupHelper.attach(this);
    }

    @Override
    public void onDestroy() {
        AdManager.removeListener(rewardCallback);
        super.onDestroy();
    }

    /**
     * Starts a download at once or, when credits are used up and ads are enabled, offers a reward
     * ad instead; null input does nothing.
     */
    public final void downloadMusic(MusicEntity music) {
        if (music == null) {
            return;
        }
        // Recorded before the branch so the reward callback can find the song if the ad path is
        // taken.
        pendingMusic = music;
        int count = PrefsUtil.getInt(mContext, "DOWNLOAD_COUNT", 20);

        // The reward path needs no credits left and both the ad switch and the reward-ad switch
        // non-zero; with either switch at 0, downloads go ahead whatever the count.
        if (count <= 0 && BaseApplication.getInstance().getPlayerSettings().getAdSwitch()!=0 && BaseApplication.getInstance().getPlayerSettings().getRewardAdSwitch()!=0) {
            new RewardPopup(mContext, isSuccess -> {
                if (!isSuccess){
                    // After an unsuccessful result the ad is reloaded, and the song stays in
                    // pendingMusic.
                    AdHelper.reloadAd();
                }
            }).reloadData();


        } else {
            // Credits are spent only while both switches are on, so with ads off the counter is
            // left untouched; with them on, 20 becomes 19.
            if (BaseApplication.getInstance().getPlayerSettings().getAdSwitch()!=0 && BaseApplication.getInstance().getPlayerSettings().getRewardAdSwitch()!=0){
                count--;
                PrefsUtil.putInt(mContext, "DOWNLOAD_COUNT", count);
            }
            // mContext must be a BaseActivity with its download service. A RemoteException is
            // printed and the toast is skipped, but the popup is still dismissed.
            try {
                ((BaseActivity) mContext).downloadService.downloadNow(music);

                showToast(mContext.getString(R.string.download_toast));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            pendingMusic = null;
            this.dismiss();

            //弹出评价弹框
            if (!PrefsUtil.getBoolean(mContext, "RATINGGO", false)) {
                new GoodPopup(mContext).onShow();
            }

        }
    }

    /**
     * Only request code 100 with RESULT_OK repeats the file deletion for the stored song; other
     * results are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            presenter.deleteMusicFile((BaseActivity) mContext, music);
        }
    }

    @Override
    public void onCancelled() {
        // Mode 1 also takes the song out of the play queue before the listener is told the data
        // changed.
        if (mode == 1) {
            try {
                ((BaseActivity) mContext).playService.removeFromQueue(music);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.onDataChanged();
        }
    }


    /**
     * Shows the popup for a whole song list in mode 5 with no song; the singer line and the
     * download row are hidden.
     */
    public void showSongList(SongListEntity entity) {
        this.music = null;
        this.mode = 5;
        this.songList=entity;
        updateButtonGroups();

            mDownloadGroup.setVisibility(View.GONE);


        mSingerName.setVisibility(View.GONE);

        mName.setText(entity.getName());

        // Without a picture the cover comes from the list's pic URI. A kept AudioCover is rebuilt
        // when its URI no longer matches, so a changed pic URI replaces the old cover.
        if(TextUtils.isEmpty(entity.getPic())){
            if (entity.getAudioCover()==null){
                entity.setAudioCover(new AudioCover(BaseApplication.getInstance(),entity.getPic_uri()));
            }else {
                if (!TextUtils.equals(entity.getAudioCover().getUri(), entity.getPic_uri())) {
                    entity.setAudioCover(new AudioCover(BaseApplication.getInstance(), entity.getPic_uri()));
                }
            }
            ImageLoader.with(getActivity()).loadCover(entity.getAudioCover()).placeholder(R.drawable.en).
                    error(R.drawable.en).into(mIvIcon);
        }else {
            ImageLoader.with(getActivity()).load(entity.getPic()).placeholder(R.drawable.en).
                    error(R.drawable.en).into(mIvIcon);
        }


        onShow();

    }

    /**
     * Static accessors used by the anonymous reward listener to reach the pending song and restart
     * its download.
     */
    public static MusicEntity getPendingMusic(EditPopup popup) {
        return popup.pendingMusic;
    }

    public static void downloadPending(EditPopup popup, MusicEntity pendingMusic) {
        popup.downloadMusic(pendingMusic);
    }

    /** Same as onCancelled. */
    @Override
    public void finish() {
        onCancelled();
    }

    /** Same as setCollected. */
    @Override
    public void setFinished(boolean flag) {
        setCollected(flag);
    }

    /**
     * Implemented by the host to refresh after a delete or a queue change.
     */
    public interface EditListener {
        void onDataChanged();
    }
}
