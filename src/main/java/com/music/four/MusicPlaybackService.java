package com.music.four;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.library.musicplay.greendao.MusicEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MusicPlaybackService<V extends SongListManager>
        extends BaseService implements MusicPlayView {

    /**
     * Action strings carry the package name as prefix. registerActionReceiver listens for all five
     * of them, and the notification buttons built in updateNotification send three of them:
     * previous, play or pause, and next.
     */
    public static final String nextAction = BaseApplication.getInstance().getPackageName() + ".ACTION_NEXT";

    // 上一曲Action
    public static final String prevAction = BaseApplication.getInstance().getPackageName() + ".ACTION_PRE";
    // 播放暂停Action
    public static final String changePlayAction = BaseApplication.getInstance().getPackageName() + ".ACTION_CHANGE_PLAY";
    // 分享Action
    public static final String shareAction = BaseApplication.getInstance().getPackageName() + ".ACTION_SHARE";

    /**
     * actionReceiver answers this action only with a call to refreshUi.
     */
    public static final String contentAction = BaseApplication.getInstance().getPackageName() + ".ACTION_CONTENT";
    /**
     * Channel of the placeholder notification from startNotification. The per-track notification
     * uses channelId instead, but both are posted under id 1, so each one replaces the other.
     */
    public static final String musicChannelId =
            BaseApplication.getInstance().getPackageName() + ".music_notification.channel_for";
    /**
     * Notification button actions, built on the first updateNotification call and reused by every
     * later rebuild. playAction and pauseAction wrap the same changePlayAction intent and differ
     * only in icon; updateNotification adds one of the two depending on isPlayingNow.
     */
    public NotificationCompat.Action playAction;
    public NotificationCompat.Action pauseAction;
    public NotificationCompat.Action prevButtonAction;
    public NotificationCompat.Action nextButtonAction;
    /**
     * Main-looper handler that runs progressTicker and countdownTicker. onDestroy removes all of
     * its callbacks before the player is released.
     */
    public Handler handler;

    /**
     * Registered as the media button receiver after each successful prepare and unregistered in
     * onDestroy.
     */
    public ComponentName componentName;

    /**
     * Used only on Android O and later, to extract a palette from artwork; its callback just
     * rebuilds the notification.
     */
    public ImageColorPicker sessionHelper;

    /**
     * True while a stream URL is being requested after a cache miss in prepareCurrentEntity. While
     * set, the binder reports position and duration as 0, seeks are dropped, and startPlayback and
     * pausePlayback return at once. It is cleared by onUrlReady, by the last retry level in
     * onUrlFetchFailed, when no network is available, and at the start of every
     * prepareCurrentEntity.
     */
    public boolean loadingUrl;

    /**
     * Maps the entity whose URL was last resolved to the source level that produced it, so
     * onPlayerError can pass that level to onUrlFetchFailed and move on to the next source. The
     * map is cleared before its only put and in every prepareCurrentEntity, so it holds at most
     * one entry.
     */
    public Map<MusicEntity, Integer> retryLevels = new HashMap<>();

    /**
     * Channel of the per-track notification, created on demand in updateNotification on Android O
     * and later.
     */
    public static final String channelId =
            BaseApplication.getInstance().getPackageName() + ".channel";

    public AudioManager audioManager;
    public NotificationManager notificationManager;
    public Intent contentIntent;
    public MediaSessionConnector sessionConnector;
    public MediaSessionCompat mediaSession;
    public static final String downloadChannelId =
            BaseApplication.getInstance().getPackageName() + ".music_notification.channel_for_download";
    /**
     * Created in initMediaSession with the supported transport actions. Later writes only change
     * its state and position before building a new PlaybackStateCompat for mediaSession.
     */
    public PlaybackStateCompat.Builder playbackStateBuilder;


    /**
     * While true, the binder's playNext does nothing and togglePlay returns false without touching
     * playback.
     */
    public boolean stoppedByTimer;

    /**
     * The running service, for the application's background rule (BaseApplication.getMusicService).
     */
    public static MusicPlaybackService instance;

    /**
     * Pauses playback and gives up audio focus.
     */
    public final void stopPlayback() {
        // Focus is given up before the pause, so another app can play while this one is stopped.
        // startPlayback asks for focus again when the ExoPlayer resumes.
        audioManager.abandonAudioFocus(audioFocusListener);
        pausePlayback();
    }

    /**
     * Interface that onBind hands to bound clients. Most methods forward to the service's own
     * methods. Registered listeners go into listeners, the list every broadcast in this class
     * walks.
     */
    public final IMusicPlayer.Stub binder = new IMusicPlayer.Stub() {
        @Override
        public void registerListener(MusicPlayerListener listener) throws RemoteException {
            listeners.register(listener);
        }

        @Override
        public long getBufferedPosition() throws RemoteException {
            return player.getBufferedPosition();
        }

        @Override
        public long getCurrentPosition() throws RemoteException {
            // Reports 0 while a URL is loading. No new item has been set on the player yet, so its
            // position would still belong to the previous item.
            return loadingUrl ? 0 : player.getCurrentPosition();
        }

        @Override
        public long getDuration() throws RemoteException {
            if (loadingUrl) {
                return 0;
            } else {
                // Until the player knows the length it returns C.TIME_UNSET, which is negative.
                // The entity's stored duration is then used; it is in seconds, so 215 becomes
                // 215000 ms. A value that is still not positive is clamped to 0.
                long duration = player.getDuration();
                if (duration <= 0 && currentEntity != null) {
                    duration = currentEntity.getDuration() * 1000L;
                }
                return duration > 0 ? duration : 0;
            }
        }

        @Override
        public void unregisterListener(MusicPlayerListener listener) throws RemoteException {
            listeners.unregister(listener);
        }

        @Override
        public long getPlayTime() throws RemoteException {

            // Remaining sleep-timer ticks. countdownTicker lowers the value by one each second,
            // and the initial -1 means no timer is running.
            return sleepCountdown;
        }

        @Override
        public void setPlayTime(long remaining) throws RemoteException {
            // Any running countdown is removed first, so repeated calls never leave two tickers
            // lowering the same counter. A positive value starts the countdown at once. Zero or
            // less only reports the new value to listeners and leaves playback alone.
            sleepCountdown = remaining;
            handler.removeCallbacks(countdownTicker);
            if (sleepCountdown > 0){
                handler.post(countdownTicker);
            }else{
                // Every beginBroadcast is paired with finishBroadcast, even when no listener is
                // registered, because RemoteCallbackList refuses a new broadcast while one is
                // still open. A RemoteException from one listener ends the loop, so the listeners
                // after it miss this update.
                int n = listeners.beginBroadcast();
                if (n != 0) {
                    try {
                        for (int i = 0; i < n; i++) {
                            listeners.getBroadcastItem(i).onPlayTimeChanged(sleepCountdown);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        listeners.finishBroadcast();
                    }
                } else {
                    listeners.finishBroadcast();
                }
            }

        }

        @Override
        public void playNext() throws RemoteException {
            // Otherwise follows the same repeat, shuffle and pending-insert rules as every other
            // next request, through advanceToNext.
            if (!stoppedByTimer) advanceToNext();
        }

        @Override
        public void moveItem(int oldIndex, int newIndex) throws RemoteException {
            moveQueueItem(oldIndex, newIndex);
        }

        @Override
        public void skipPrevious() throws RemoteException {
            playPrevious();
        }

        @Override
        public MusicEntity playFromList(List<MusicEntity> list, int playIndex) throws RemoteException {
            // A null or empty list changes nothing and returns null. Otherwise setPlaylist either
            // switches within the same queue or replaces it, and the entity it made current is
            // returned.
            if (list != null && list.size() != 0) {
                setPlaylist(list, playIndex);
                return currentEntity;
            }
            return null;
        }

        @Override
        public void removeFromQueue(MusicEntity entity) throws RemoteException {
            removeFromPlaylist(entity);
        }

        @Override
        public List<MusicEntity> getQueue() throws RemoteException {
            // Returns the playlist field itself, the same list object the service changes.
            return playlist;
        }

        @Override
        public int getRepeatMode() throws RemoteException {
            return repeatMode;
        }

        @Override
        public void setRepeatMode(int value) throws RemoteException {

        }

        @Override
        public boolean isPlaying() throws RemoteException {
            return isPlayingNow();
        }

        @Override
        public void addNext(MusicEntity musicInfo, boolean playNow) throws RemoteException {
            // With playNow false the entity only becomes the next entry. With true it also starts
            // at once through advanceToNext.
            insertNextEntity(musicInfo, playNow);
        }

        @Override
        public MusicEntity getCurrentEntity() throws RemoteException {
            return currentEntity;
        }

        // Presenter-played entities are toggled from the presenter's own playing state. ExoPlayer
        // entities are toggled from getPlayWhenReady, which is also true while the player buffers.
        // The result is read after the change, so a start that startPlayback refused returns
        // false.
        @Override
        public boolean togglePlay() throws RemoteException {
            if (stoppedByTimer) return false;
            if (!BaseApplication.getInstance().isMumaMode() && !BaseApplication.getInstance().isPlayable(currentEntity)) {
                if (BaseApplication.getInstance().getPresenter().isPlaying()) {
                    pausePlayback();
                    Logger2.d("====changePlayState=playPause=");
                } else {
                    startPlayback();
                    Logger2.d("====changePlayState=playStart=");
                }
            } else {
                if (player.getPlayWhenReady()) {
                    audioManager.abandonAudioFocus(audioFocusListener);
                    pausePlayback();
                } else {
                    startPlayback();
                }
            }
            return isPlayingNow();
        }

        // Cycles 0, 1, 2 and back again: from 2 the pre-increment gives 3, which resets to 0. Only
        // mode 1 sets REPEAT_MODE_ALL; the player holds just the one item given by setMediaItem,
        // so this loops the current track. Modes 0 and 2 keep REPEAT_MODE_OFF and leave the choice
        // of the next entry to advanceToNext.
        @Override
        public int toggleRepeatMode() throws RemoteException {
            if (++repeatMode > 2) {
                repeatMode = 0;
            }
            if (repeatMode == 1) {
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
            } else {
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
            }
            int n = listeners.beginBroadcast();
            if (n == 0) {
                listeners.finishBroadcast();
                return repeatMode;
            }
            try {
                for (int i = 0; i < n; i++) {
                    listeners.getBroadcastItem(i)
                            .onRepeatModeChanged(repeatMode);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                listeners.finishBroadcast();
            }
            return repeatMode;
        }

        @Override
        public void seekTo(long position) throws RemoteException {
            if (loadingUrl) {
                return;
            }
            // A position past the known duration is ignored. While the duration is still
            // C.TIME_UNSET every seek is ignored, because that constant is negative.
            // updateProgress sends the new position to listeners at once instead of waiting for
            // the next tick.
            if (player.getDuration() >= position) {
                player.seekTo(position);
                updateProgress(false);
            }
        }
    };

    /**
     * Last per-track builder. It is null until the first updateNotification, and that null is what
     * makes the button actions get built.
     */
    public NotificationSupport.Builder notificationBuilder;

    /**
     * Runs once a second on handler while the ExoPlayer plays. startPlayback posts it, and
     * pausePlayback, prepareCurrentEntity and the next startPlayback remove it first. Each run
     * also raises the ONE_DAY_TIME counter by one; with no stored value the read gives 1, so the
     * first run stores 2.
     */
    public final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                updateProgress(false);
            }
            incrementOneDayCount();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Number of entries placed right after the current one by insertNextEntity that advanceToNext
     * should still reach in order. Each sequential advance lowers it, so it can drop below zero.
     * Only values above zero change behaviour: shuffle then moves in order, and repeat mode 1
     * advances instead of replaying.
     */
    public int pendingSkips;
    /**
     * Listeners of all bound clients. RemoteCallbackList drops a listener whose process has died.
     */
    public final RemoteCallbackList<MusicPlayerListener> listeners = new RemoteCallbackList<>();

    /**
     * Handles system broadcasts and the service's own action broadcasts. Each of the three
     * transport actions first runs stopIfPlaylistEmpty, which tears playback down when the queue
     * is empty; in that case refreshUi is called instead of acting on the action.
     */
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
                onScreenOff();
            } else if (TextUtils.equals(action, Intent.ACTION_USER_PRESENT)) {

                    // Unlocking lifts the screen-off block in startPlayback. Playback resumes only
                    // if onScreenOff paused a track that was playing.
                    pausedByScreenOff = false;
                if (resumeOnUserPresent) {
                    resumeOnUserPresent = false;
                    startPlayback();
                }
            } else if (TextUtils.equals(action, prevAction)) {
                if (!stopIfPlaylistEmpty()) {
                    playPrevious();
                } else {
                    refreshUi();
                }
            } else if (TextUtils.equals(action, changePlayAction)) {
                if (!stopIfPlaylistEmpty()) {
                    if (isPlayingNow()) {
                        audioManager.abandonAudioFocus(audioFocusListener);
                        pausePlayback();
                    } else {
                        startPlayback();
                    }
                } else {
                    refreshUi();
                }
            } else if (TextUtils.equals(action, nextAction)) {
                if (!stopIfPlaylistEmpty()) {
                    advanceToNext();
                } else {
                    refreshUi();
                }
            } else if (TextUtils.equals(action, contentAction)) {
                refreshUi();
            } else if (TextUtils.equals(action, shareAction)) {
                logMarker();
            } else if (TextUtils.equals(action, AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                // Audio is about to move to the speaker, for example when headphones are
                // unplugged. Playback pauses and focus is given up, so a later focus gain does not
                // restart it by itself.
                audioManager.abandonAudioFocus(audioFocusListener);
                pausePlayback();
            } else if (TextUtils.equals(action, Intent.ACTION_MEDIA_BUTTON)) {
                Logger2.d("===ACTION_MEDIA_BUTTON====");
                // Of the keys in this intent, only the headset hook, previous and next are
                // handled. The hook toggles through togglePlayPause, and any other key code does
                // nothing.
                KeyEvent event =
                        intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (event != null) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_HEADSETHOOK:
                            togglePlayPause();
                            break;

                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            playPrevious();
                            break;

                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            advanceToNext();
                            break;
                    }
                }
            }
        }
    };

    /**
     * Regaining focus restores full volume and starts playback. A permanent loss also cancels any
     * resume pending from screen-off and pauses. A transient loss pauses. A loss that allows
     * ducking lowers the volume to 0.3 until the next gain sets it back to 1.0.
     */
    private void handleAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                player.setVolume(1.0f);
                startPlayback();
                Logger2.d("重新获得焦点=========");
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                resumeOnUserPresent = false;
                Logger2.d("永久丢失焦点=========");
                pausePlayback();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Logger2.d("短暂丢失焦点=========");
                pausePlayback();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Logger2.d("瞬间丢失焦点=========");
                player.setVolume(0.3f);
                break;
        }
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            Logger2.d("瞬间不知道为啥丢失=========");
            pausePlayback();
        }
    }

    /**
     * Set by onScreenOff when the player mode setting is 1, and cleared on ACTION_USER_PRESENT.
     * While it is set, startPlayback returns without doing anything.
     */
    public boolean pausedByScreenOff;
    /**
     * Records that onScreenOff paused a playing track, so unlocking should start it again. A
     * permanent focus loss clears it.
     */
    public boolean resumeOnUserPresent;

    /**
     * The same listener instance is passed to every request and abandon call, which lets the audio
     * manager match an abandon to its request.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> handleAudioFocusChange(focusChange);

    /**
     * With player mode setting 1, turning the screen off blocks playback even when nothing is
     * playing. Only a track that is playing is paused and marked for resume.
     */
    public void onScreenOff() {
        if (BaseApplication.getInstance().getPlayerSettings().getMode() == 1) {
            pausedByScreenOff = true;
            if (isPlayingNow()) {
                resumeOnUserPresent = true;
                pausePlayback();
            }
        }
    }

    // Counts the sleep timer down once per second and reports the remaining time
    public final Runnable countdownTicker = new Runnable() {
        @Override
        public void run() {
            // The counter is lowered before the checks. For example, a value of 3 from setPlayTime
            // reports 2, 1 and 0, and the run that reaches 0 ends the timer. The next run is
            // posted before the check, and the final removeCallbacks cancels that post. With a
            // null player the ticker neither reports nor reposts.
            sleepCountdown--;
            if (player != null) {
                handler.postDelayed(this, 1000);
                int n = listeners.beginBroadcast();
                if (n != 0) {
                    try {
                        for (int i = 0; i < n; i++) {
                            listeners.getBroadcastItem(i).onPlayTimeChanged(sleepCountdown);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        listeners.finishBroadcast();
                    }
                } else {
                    listeners.finishBroadcast();
                }
                if (sleepCountdown <= 0) {
                    // TIMEING_TYPE is reset to 0 when the timer runs out. With TIMEING_TYPE_END
                    // on, nothing stops here; pausedByFocusLoss is raised instead, and
                    // onPlayFinished, onMediaItemTransition or the next startPlayback applies the
                    // pause once the next track is set up.
                    PrefsUtil.putInt(BaseApplication.getInstance(), "TIMEING_TYPE", 0);
                    if (PrefsUtil.getBoolean(BaseApplication.getInstance(), "TIMEING_TYPE_END", false)) {
                        pausedByFocusLoss = true;
                    } else {
                        audioManager.abandonAudioFocus(audioFocusListener);
                        pausePlayback();                        }
                    handler.removeCallbacks(this);
                }
            }
        }
    };

    /**
     * Returns early in this order: while screen-off blocks playback, when a pending end-of-timer
     * pause is due, while a URL is loading, and when the queue is empty, which also tears playback
     * down. Exceptions inside the try are caught and ignored, so when one occurs the notification
     * and state updates at the end are skipped.
     */
    public final void startPlayback() {
        if (pausedByScreenOff) {
            return;
        }
        // A pending end-of-track sleep stop is applied here: the next track is loaded but stays
        // paused, and the flag is cleared so a later start plays.
        if (pausedByFocusLoss){
            pausedByFocusLoss = false;
            pausePlayback();
            return;
        }
        if (loadingUrl) return;
        if (stopIfPlaylistEmpty()) {
            return;
        }
        try {
            if (BaseApplication.getInstance().isMumaMode()) {
                // The ticker is removed before any post below, so repeated starts never run two
                // tickers at once.
                handler.removeCallbacks(progressTicker);
                if (player != null){
                    MediaItem mediaItem = player.getCurrentMediaItem();
                    if (mediaItem != null){
                        Object tag = mediaItem.localConfiguration.tag;
                        if (tag != null) {
                            // Identity comparison: the ExoPlayer resumes only if its loaded item
                            // carries this very entity object; anything else is reloaded through
                            // prepareCurrentEntity. A current item with a null tag leaves
                            // playback unchanged.
                            if (tag == currentEntity) {
                                audioManager.requestAudioFocus(audioFocusListener,
                                                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                                Logger2.d("====post==");
                                player.play();
                                handler.post(progressTicker);
                            } else {
                                prepareCurrentEntity();
                            }
                        }
                    }
                }

            } else {
                // A playable entity resumes the ExoPlayer exactly as in the branch above. For a
                // non-playable entity the ExoPlayer is left alone.
                if (BaseApplication.getInstance().isPlayable(currentEntity)) {
                    handler.removeCallbacks(progressTicker);
                    if (player != null){
                        MediaItem mediaItem = player.getCurrentMediaItem();
                        if (mediaItem != null){
                            Object tag = mediaItem.localConfiguration.tag;
                            if (tag != null) {
                                if (tag == currentEntity) {
                                    audioManager.requestAudioFocus(audioFocusListener,
                                            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                                    Logger2.d("====post==");
                                    player.play();
                                    handler.post(progressTicker);
                                } else {
                                    prepareCurrentEntity();
                                }
                            }
                        }
                    }
                }
                // Called for every entity in this branch, playable or not.
                BaseApplication.getInstance().getPresenter().startVideo(currentEntity);
            }
            // The notification takes its play or pause button from isPlayingNow, and listeners and
            // the session are told that playback is on.
            updateNotification();
            updatePlaybackState(true);
        } catch (Exception e) {
        }
    }

    /**
     * Same decision as the binder's togglePlay, without the stoppedByTimer check and without a
     * return value. The headset hook and the presenter's play/pause request use it.
     */
    public void togglePlayPause() {
        if (!BaseApplication.getInstance().isMumaMode() && !BaseApplication.getInstance().isPlayable(currentEntity)) {
            if (BaseApplication.getInstance().getPresenter().isPlaying()) {
                pausePlayback();
                Logger2.d("====changePlayState=playPause=");
            } else {
                startPlayback();
                Logger2.d("====changePlayState=playStart=");
            }
        } else {
            if (player.getPlayWhenReady()) {
                audioManager.abandonAudioFocus(audioFocusListener);
                pausePlayback();
            } else {
                startPlayback();
            }
        }
    }

    /**
     * In isMumaMode the MediaSessionConnector publishes session state from the player. Here the
     * session is written only outside that mode and only for entities the ExoPlayer plays;
     * presenter-played entities get their session state from onPlayingChanged and
     * onPlaybackProgress. Listeners are told in every case.
     */
    public final void updatePlaybackState(boolean playing) {
        if (!BaseApplication.getInstance().isMumaMode() && BaseApplication.getInstance().isPlayable(currentEntity)) {
            playbackStateBuilder.setState(playing ? PlaybackStateCompat.STATE_PLAYING
                            : PlaybackStateCompat.STATE_PAUSED,
                    player.getCurrentPosition(), 1f);
            mediaSession.setPlaybackState(playbackStateBuilder.build());
        }
        int n = listeners.beginBroadcast();
        if (n == 0) {
            listeners.finishBroadcast();
            return;
        }
        try {
            for (int i = 0; i < n; i++) {
                listeners.getBroadcastItem(i)
                        .onPlayStateChanged(playing);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            listeners.finishBroadcast();
        }
    }

    /**
     * Called by actionReceiver on contentAction, and when a transport action finds the queue
     * empty.
     */
    public abstract void refreshUi();

    /**
     * Posts a MusicChangedEvent on the event bus before calling listeners; the event carries the
     * entity id and isPlayingNow at that moment. The entity must not be null, because its id is
     * read first.
     */
    public final void notifyTrackChanged(MusicEntity entity) {
        int n = listeners.beginBroadcast();
        try {
            EventBusHelper.getInstance().post(new MusicChangedEvent(entity.getId(), isPlayingNow()));
            for (int i = 0; i < n; i++) {
                listeners.getBroadcastItem(i).onTrackChanged(entity);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            listeners.finishBroadcast();
        }
    }

    @Override
    public <V> LifeTransformer<V> destroyObservable() {
        return lifecycle(LifecycleState.DESTROY);
    }

    /**
     * Called by removeFromPlaylist after the last entry is removed and the empty-queue teardown
     * has run.
     */
    public abstract void onPlaylistEmpty();


    /**
     * Does nothing while a URL is loading. In isMumaMode only the ExoPlayer is paused. Otherwise
     * the ExoPlayer is paused when the entity is null or playable, and the presenter's pauseVideo
     * is called in every case. The ticker is removed together with the pause so that progress
     * reports stop.
     */
    public final void pausePlayback() {
        Logger2.d("暂停播放====");
        if (loadingUrl) {
            return;
        }

        try {
            if (BaseApplication.getInstance().isMumaMode()) {
                if (player != null) {
                    handler.removeCallbacks(progressTicker);
                    player.pause();
                }
            } else {
                if ((currentEntity == null || BaseApplication.getInstance().isPlayable(currentEntity)) && player != null) {
                    handler.removeCallbacks(progressTicker);
                    Logger2.d("==remove==post==");
                    player.pause();
                }
                BaseApplication.getInstance().getPresenter().pauseVideo();
            }
            updateNotification();
            updatePlaybackState(false);
        } catch (Exception e) {
        }
    }

    /**
     * Picks the next source from the level that just failed. Level 4 ends the chain: a toast,
     * loadingUrl cleared, and the queue moves on. Level 1 goes to playSong when isCurrentlyVisible
     * and to playMp3Song otherwise. Levels 0 and 3 go to playMp3Song when visible and to
     * playH5Song otherwise. Any other level starts nothing. urlRequestStartTime is reset first, so
     * the time logged in onUrlReady covers only the new attempt.
     */
    @Override
    public void onUrlFetchFailed(MusicEntity entity, int retryLevel) {
        urlRequestStartTime = System.currentTimeMillis();
        if (retryLevel == 4) {
            AdManager.logEvent("获取URL时长", "MP3NOW方式失败");
            ToastUtils.show(getString(Strings.urlFailed));
            loadingUrl = false;
            AdManager.logEvent("获取URL失败", entity.getId());
            advanceToNext();
        } else if (retryLevel == 1) {
            if (isCurrentlyVisible()) {
                mediaLoader.playSong(true, entity);
                AdManager.logEvent("获取URL时长", "H5方式第一级失败");
            } else {
                mediaLoader.playMp3Song(true, entity);
                AdManager.logEvent("获取URL时长", "H5方式第二级失败");
            }
        } else if (retryLevel == 3) {
            if (isCurrentlyVisible()) {
                mediaLoader.playMp3Song(true, entity);
                AdManager.logEvent("获取URL时长", "FASTCONV方式第二级失败");
            } else {
                mediaLoader.playH5Song(true, entity);
                AdManager.logEvent("获取URL时长", "FASTCONV方式第一级失败");
            }
        } else if (retryLevel == 0) {
            if (isCurrentlyVisible()) {
                mediaLoader.playMp3Song(true, entity);
                AdManager.logEvent("获取URL时长", "YTCC方式第二级失败");
            } else {
                mediaLoader.playH5Song(true, entity);
                AdManager.logEvent("获取URL时长", "YTCC方式第一级失败");
            }
        }
    }

    /**
     * Decides both the first URL source in prepareCurrentEntity and the fallback chosen in
     * onUrlFetchFailed.
     */
    public abstract boolean isCurrentlyVisible();
    /**
     * Large icon of the per-track notification. It starts as the default cover decoded in
     * onCreate, is replaced by loadArtwork, and is set to null when a load fails.
     */
    public Bitmap artwork;

    /**
     * False when no entity is current. Presenter-played entities answer from the presenter. Others
     * answer from getPlayWhenReady, which stays true while the player buffers.
     */
    public final boolean isPlayingNow() {
        if (currentEntity == null) return false;
        if (!BaseApplication.getInstance().isMumaMode() && !BaseApplication.getInstance().isPlayable(currentEntity)) {
            return BaseApplication.getInstance().getPresenter().isPlaying();
        } else {
            return player.getPlayWhenReady();
        }
    }

    /**
     * Rebuilds the whole per-track notification on every call instead of editing the last one, so
     * title, artwork and button always match currentEntity and isPlayingNow. Nothing is posted
     * without a current entity or a media session.
     */
    public void updateNotification() {
        if (currentEntity == null) return;
        if (mediaSession == null) return;
        // The three button actions are built once and reused by every later rebuild. Each
        // PendingIntent uses request code 0 but a different action, so the system keeps them
        // apart. Play and pause share one intent, and either one toggles through changePlayAction.
        // The intents name this app and are wrapped immutable, so no other app can fill them.
        if (notificationBuilder == null) {
            Intent prevIntent = new Intent(prevAction).setPackage(getPackageName());
            Intent playIntent = new Intent(changePlayAction).setPackage(getPackageName());
            Intent nextIntent = new Intent(nextAction).setPackage(getPackageName());
            initNotificationHelper();
            prevButtonAction = new NotificationCompat.Action.Builder(Icons.previous, "",
                    PendingIntent.getBroadcast(this, 0, prevIntent,
                            PendingIntent.FLAG_IMMUTABLE))
                    .build();
            playAction = new NotificationCompat.Action.Builder(Icons.playing, "",
                    PendingIntent.getBroadcast(this, 0, playIntent,
                            PendingIntent.FLAG_IMMUTABLE))
                    .build();
            pauseAction = new NotificationCompat.Action.Builder(Icons.paused, "",
                    PendingIntent.getBroadcast(this, 0, playIntent,
                            PendingIntent.FLAG_IMMUTABLE)).build();
            nextButtonAction = new NotificationCompat.Action.Builder(Icons.next, "",
                    PendingIntent.getBroadcast(this, 0, nextIntent,
                            PendingIntent.FLAG_IMMUTABLE)).build();
        }
        // The channel is created only when it is absent. Its sound, vibration, lights and badge
        // are off, so reposting the notification stays silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Music_fm_play", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setShowBadge(false);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }
        NotificationSupport.Builder builder =
                new NotificationSupport.Builder(this, channelId);
        builder.setSmallIcon(Icons.notification);
        builder.setLargeIcon(artwork);
        builder.setAutoCancel(false);
        builder.setContentTitle(currentEntity.getTitle());
        builder.setContentText(currentEntity.getAuthor());
        builder.setSubText(currentEntity.getAlbum());
        builder.setTicker(currentEntity.getTitle());
        builder.setShowWhen(false);
        androidx.media.app.NotificationCompat.MediaStyle mediaStyle =
                new androidx.media.app.NotificationCompat.MediaStyle();
        // The compact view shows actions 0, 1 and 2, which are previous, play or pause, and next
        // in the order they are added below. The session token lets the system media controls
        // attach to mediaSession.
        mediaStyle.setShowActionsInCompactView(0, 1, 2);
        mediaStyle.setMediaSession(mediaSession.getSessionToken());
        builder.setStyle(mediaStyle);
        builder.setOngoing(true);
        // The notification is posted again under id 1 on every track and state change. Alerting
        // only once, together with the muted sound and vibration, keeps those repeats quiet.
        builder.setNotificationFlags(Notification.FLAG_ONLY_ALERT_ONCE);
        builder.setVibrate(new long[]{0L});
        builder.setSound(null);
        builder.setCategory(NotificationCompat.CATEGORY_TRANSPORT);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationBuilder = builder;
        Logger2.d("====title="+currentEntity.getTitle());
        notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, contentIntent,
                PendingIntent.FLAG_IMMUTABLE));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder.setPriority(3);
        } else {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        // The order of these three addAction calls must match the indices given to
        // setShowActionsInCompactView.
        notificationBuilder.addAction(prevButtonAction);
        if (isPlayingNow()) {
            notificationBuilder.addAction(playAction);
        } else {
            notificationBuilder.addAction(pauseAction);
        }
        notificationBuilder.addAction(nextButtonAction);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            notificationManager.notify(1, notificationBuilder.build());
        } else {
            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    public abstract void initNotificationHelper();


    /**
     * Sets up the session that receives media buttons and transport controls; onCreate calls it
     * after initPlayer, so player already exists. Outside isMumaMode the session is driven by
     * mediaSessionCallback and by the explicit state writes elsewhere in this class. In isMumaMode
     * a MediaSessionConnector binds it to the ExoPlayer, takes metadata from
     * SessionMetadataProvider and routes media buttons to handleMediaButton.
     */
    public void initMediaSession() {
        try {
            mediaSession = new MediaSessionCompat(this, "MediaSessionManager");
            mediaSession.setFlags(
                    MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                            | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS |
                            MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
            // Only these five actions are advertised, so controllers offer play, pause, next,
            // previous and seeking.
            builder.setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                            | PlaybackStateCompat.ACTION_SEEK_TO
            );
            playbackStateBuilder = builder;
            mediaSession.setPlaybackState(builder.build());
            mediaSession.setCallback(mediaSessionCallback);
            mediaSession.setActive(true);
            if (BaseApplication.getInstance().isMumaMode()) {
                sessionConnector = new MediaSessionConnector(mediaSession);
                sessionConnector.setMediaMetadataProvider(new SessionMetadataProvider(this));
                sessionConnector.setMediaButtonEventHandler((player, mediaButtonEvent) -> handleMediaButton(player, mediaButtonEvent));
                sessionConnector.setPlayer(player);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTitleChanged(String title) {

    }


    /**
     * Session callback set in initMediaSession. Each command maps onto the same service methods
     * the notification and the binder use.
     */
    public final MediaSessionCompat.Callback mediaSessionCallback =
            new MediaSessionCompat.Callback() {
                @Override
                public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                    Logger2.d("=============onMediaButtonEvent==");
                    KeyEvent event =
                            mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    Logger2.d("==在这里处理单击事件==" + event.getKeyCode());
                    // Only key-up events are acted on, so one press acts once and not on both down
                    // and up. Returning true without calling super keeps the default key handling
                    // from also firing onPlay or onPause.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                                if (!isPlayingNow()) {
                                    startPlayback();
                                } else {
                                    audioManager.abandonAudioFocus(audioFocusListener);
                                    pausePlayback();
                                }
                                break;
                            case KeyEvent.KEYCODE_MEDIA_NEXT:
                                advanceToNext();
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                if (isPlayingNow()) {
                                    audioManager.abandonAudioFocus(audioFocusListener);
                                    pausePlayback();
                                }
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PLAY:
                                if (!isPlayingNow()) {
                                    startPlayback();
                                }
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                                playPrevious();
                                break;
                            default:
                                break;
                        }
                    }
                    return true;
                }

                @Override
                public void onPause() {
                    super.onPause();
                    pausePlayback();
                }

                @Override
                public void onPlay() {
                    super.onPlay();
                    Logger2.d("=======sessionCb======suopingplay");
                    startPlayback();
                }

                @Override
                public void onSeekTo(long pos) {
                    super.onSeekTo(pos);
                    // seekTo2 picks the ExoPlayer or the presenter depending on the mode and the
                    // entity.
                    seekTo2(pos);
                    Logger2.d("========sessionCb=====onSeekTo" + pos);
                }

                @Override
                public void onSkipToNext() {
                    super.onSkipToNext();
                    advanceToNext();
                }

                @Override
                public void onSkipToPrevious() {
                    super.onSkipToPrevious();
                    playPrevious();
                }
            };

    /**
     * Media button handler given to the MediaSessionConnector in isMumaMode. It applies the same
     * key-up rules as mediaSessionCallback and also reports every event as handled.
     */
    private boolean handleMediaButton(Player player, Intent mediaButtonEvent) {
        KeyEvent event =
                mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        Logger2.d("==在这里处理单击事件==" + event.getKeyCode());
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    if (!isPlayingNow()) {
                        startPlayback();
                    } else {
                        audioManager.abandonAudioFocus(audioFocusListener);
                        pausePlayback();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    advanceToNext();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    if (isPlayingNow()) {
                        audioManager.abandonAudioFocus(audioFocusListener);
                        pausePlayback();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    if (!isPlayingNow()) {
                        startPlayback();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    playPrevious();
                    break;
                default:
                    break;
            }
        }
        return true;
    }


    /**
     * instance is published first so BaseApplication can reach the service. initPlayer must run
     * before registerActionReceiver and initMediaSession, because broadcasts and the connector
     * both use player. mediaLoader may still be null at this point, which the check allows.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager =
                (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        sessionHelper = new ImageColorPicker(this);
        componentName = new ComponentName(getPackageName(), MusicPlaybackService.class.getName());
        initPlayer();
        registerActionReceiver();
        initPlayerViews();
        if (mediaLoader != null) {
            mediaLoader.attach(this);
        }
        // artwork holds the default cover before any per-track notification is built.
        artwork = BitmapFactory.decodeResource(getResources(), Images.defaultCover);
        initMediaSession();
    }

    public abstract void initPlayerViews();

    /**
     * Handler callbacks are removed before player.release, so neither ticker touches a released
     * player. stopForeground(true) also takes down the foreground notification. Clearing instance
     * stops BaseApplication from reaching a destroyed service.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(actionReceiver);
        if (mediaLoader != null) {
            mediaLoader.detach();
        }
        if (audioManager != null) {
            audioManager.unregisterMediaButtonEventReceiver(componentName);
        }
        if (mediaSession != null) {
            mediaSession.setCallback(null);
            mediaSession.setActive(false);
            mediaSession.release();
        }
        handler.removeCallbacksAndMessages(null);
        player.release();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            notificationManager.cancel(1);
        }
        stopForeground(true);
        instance = null;
        super.onDestroy();
    }

    /**
     * Every start command posts the placeholder notification and puts the service in the
     * foreground under id 1, the id the per-track notification reuses.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initNotificationHelper();
        startNotification(true);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Set only by countdownTicker when TIMEING_TYPE_END is on. It asks for one pause once the
     * current track is done and is cleared by whichever of startPlayback, onPlayFinished or
     * onMediaItemTransition consumes it first.
     */
    public boolean pausedByFocusLoss;

    @Override
    public void onAttach() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Builds session metadata from the entity tagged on the player's current item. Returns null
     * when there is no item or the item has no tag.
     */
    public MediaMetadataCompat getMediaMetadata(Player player) {
        if (this.player.getCurrentMediaItem() == null) {
            return null;
        }
        final MusicEntity currentEntity =
                (MusicEntity) this.player.getCurrentMediaItem().playbackProperties.tag;
        if (currentEntity == null) {
            return null;
        }

        // The track count is the queue size, since the player itself only ever holds one item.
        final long size = playlist.size();
        MediaMetadataCompat.Builder metadataBuilder =
                new MediaMetadataCompat.Builder();

        if (player.isPlayingAd()) {
            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_ADVERTISEMENT, 1);
        }

        // Fall back to the entity's own duration, in seconds, when the player's duration is not
        // usable
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                player.isCurrentWindowDynamic() || player.getDuration() == C.TIME_UNSET ?
                        currentEntity.getDuration() * 1000L
                        : player.getDuration());

        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE,
                currentEntity.getTitle());

        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                currentEntity.getTitle());
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,size);

        //Artist name
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST,
                currentEntity.getAuthor());
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM,
                currentEntity.getAlbum());
        Logger2.d( "=========title2="+currentEntity.getTitle());
        return metadataBuilder.build();
    }

    /**
     * Posts a placeholder notification with the default cover and a fixed title on musicChannelId
     * under id 1. initNotificationHelper runs again here, so it runs on every start command and
     * every empty-queue teardown.
     */
    public final void startNotification(boolean isForeground) {
        initNotificationHelper();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(musicChannelId) == null) {
                NotificationChannel channel = new NotificationChannel(musicChannelId,
                        "FM_MUSIC", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setShowBadge(false);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }
        NotificationSupport.Builder builder =
                new NotificationSupport.Builder(this, musicChannelId);
        builder.setSmallIcon(Icons.notification);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                Images.defaultCover));
        builder.setAutoCancel(false);
        builder.setContentTitle(getString(Strings.notificationTitle));
        builder.setShowWhen(false);
        builder.setOngoing(true);
        builder.setNotificationFlags(Notification.FLAG_ONLY_ALERT_ONCE);
        builder.setVibrate(new long[]{0L});
        builder.setSound(null);
        builder.setCategory(NotificationCompat.CATEGORY_TRANSPORT);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, contentIntent,
                PendingIntent.FLAG_IMMUTABLE));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(3);
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        Notification notification = builder.build();
        notificationManager.notify(1, notification);
        // Only onStartCommand passes true. stopIfPlaylistEmpty passes false, so it just replaces
        // the track notification without calling startForeground.
        if (isForeground) {
            startForeground(1, notification);
        }
    }

    /**
     * Connects two players to the same queue logic: the presenter's PlayerCallback for
     * presenter-played entities, and a Player.Listener on a new ExoPlayer. The ExoPlayer loads
     * every URI through a media source factory built on the cache data source factory, and each
     * item is keyed by its entity id through setCustomCacheKey.
     */
    public final void initPlayer() {
        Logger2.d("===initMediaPlayer=");
        BaseApplication.getInstance().getPresenter().setCallback(new FloatStateManager.PlayerCallback() {

            // Last position reported by the presenter. onPlayingChanged uses it as the session
            // position, because that callback carries no position.
            public float lastProgress;

            // Repeat mode 1 with no pending inserted entries prepares the current entity again;
            // otherwise the queue advances. A pending end-of-timer pause is applied after the next
            // track has been set up.
            @Override
            public void onPlayFinished() {
                if (repeatMode == 1 && pendingSkips <= 0) {
                    prepareCurrentEntity();
                } else {
                    advanceToNext();
                }
                if (pausedByFocusLoss) {
                    pausedByFocusLoss = false;
                    pausePlayback();
                }
            }

            @Override
            public void onNextRequested() {
                advanceToNext();
            }

            @Override
            public void onQueueMoveRequested(int fromPosition, int toPosition) {
                moveQueueItem(fromPosition,
                        toPosition);
            }

            @Override
            public void onPreviousRequested() {
                playPrevious();
            }

            // An index of -1 clears the whole queue and runs the empty-queue teardown. The current
            // index restarts playback; any other index makes that entry current and prepares it.
            @Override
            public void onDismiss(int entityIndex) {
                if (entityIndex == -1) {
                    playlist.clear();
                    currentIndex = 0;
                    stopIfPlaylistEmpty();
                } else {
                    if (currentIndex == entityIndex) {
                        startPlayback();
                    } else {
                        currentIndex = entityIndex;
                        currentEntity = playlist.get(currentIndex);
                        prepareCurrentEntity();
                    }
                }
            }

            @Override
            public void onPlayPauseRequested() {
                togglePlayPause();
            }

            @Override
            public void onRemoveRequested(MusicEntity entity) {
                removeFromPlaylist(entity);
            }

            // Ignored once the queue is empty or no entity is current. Outside isMumaMode the
            // session position follows the presenter, with the state taken from isPlayingNow.
            @Override
            public void onPlaybackProgress(float position, float duration) {
                lastProgress = position;
                if (!(playlist.size() == 0 || currentEntity == null)) {
                    dispatchProgress(position, duration);
                    if (!BaseApplication.getInstance().isMumaMode()) {
                        playbackStateBuilder.setState(isPlayingNow() ? PlaybackStateCompat.STATE_PLAYING
                                        : PlaybackStateCompat.STATE_PAUSED,
                                (long) position, 1f);
                        mediaSession.setPlaybackState(playbackStateBuilder.build());
                    }
                }
            }

            // updatePlaybackState writes the session only for ExoPlayer entities. For
            // presenter-played ones the state is written again here, with lastProgress as the
            // position.
            @Override
            public void onPlayingChanged(boolean playing) {
                updateNotification();
                updatePlaybackState(playing);
                if (!BaseApplication.getInstance().isMumaMode() && !BaseApplication.getInstance().isPlayable(currentEntity)) {
                    playbackStateBuilder.setState(
                            playing ? PlaybackStateCompat.STATE_PLAYING
                                    : PlaybackStateCompat.STATE_PAUSED,
                            (long) lastProgress, 1f);
                    mediaSession.setPlaybackState(playbackStateBuilder.build());
                }
            }

            @Override
            public int cycleRepeatMode() {
                // Same 0, 1, 2 cycle as the binder's toggleRepeatMode.
                if (++repeatMode > 2) {
                    repeatMode = 0;
                }
                if (repeatMode == 1) {
                    player.setRepeatMode(Player.REPEAT_MODE_ALL);
                } else {
                    player.setRepeatMode(Player.REPEAT_MODE_OFF);
                }
                int n = listeners.beginBroadcast();
                if (n == 0) {
                    listeners.finishBroadcast();
                    return repeatMode;
                }
                try {
                    for (int i = 0; i < n; i++) {
                        listeners.getBroadcastItem(i)
                                .onRepeatModeChanged(repeatMode);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    listeners.finishBroadcast();
                }
                return repeatMode;
            }

            @Override
            public void onSeekRequested(float position) {
                seekTo2((long) position);
            }

            // Publishes full session metadata with the duration the presenter measured. This
            // replaces the estimate from the entity's stored seconds that prepareCurrentEntity
            // wrote.
            @Override
            public void onDurationKnown(float durationMs) {

                MediaMetadataCompat.Builder metadataBuilder =
                        new MediaMetadataCompat.Builder();
                metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                        (long) durationMs);
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentEntity.getTitle());
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                        currentEntity.getTitle());
                metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                        playlist.size());
                //Artist name
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST,
                        currentEntity.getAuthor());
                // Album title
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM,
                        currentEntity.getAlbum());
                Logger2.d( "=========title2="+currentEntity.getTitle());
                mediaSession.setMetadata(metadataBuilder.build());
            }
        });
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(this);
        DataSource.Factory cacheDataSourceFactory =
                CacheProvider.getDataSourceFactory(this);
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
            // Every item therefore loads through the data source factory from CacheProvider, which
            // prepareCurrentEntity later checks by entity id.
            playerBuilder.setMediaSourceFactory(new DefaultMediaSourceFactory(cacheDataSourceFactory));
        playerBuilder.setUsePlatformDiagnostics(false);
        playerBuilder.setTrackSelector(trackSelector);
        player = playerBuilder.build();
        // Matches repeatMode's initial value of 0.
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        // Holds wake and Wi-Fi locks during playback, so streams keep loading while the device
        // sleeps.
        player.setWakeMode(C.WAKE_MODE_NETWORK);
        player.addListener(new Player.Listener() {

            // Only an entity whose URL came through onUrlReady has a recorded level, so only it
            // falls back to the next source. prepareCurrentEntity clears the map, so errors on
            // local, downloaded, direct or cached items end here.
            @Override
            public void onPlayerError(PlaybackException error) {
                Throwable cause = error.getCause();
                if (currentEntity != null && retryLevels.containsKey(currentEntity)) {
                    Integer retryLevel = retryLevels.get(currentEntity);
                    onUrlFetchFailed(currentEntity, retryLevel);
                    Logger2.d(retryLevel + "===error======" + currentEntity.getUrl());
                }
            }

            // A new item set through setMediaItem arrives here. currentEntity is read again from
            // the item's tag, and the play record, artwork and listeners are refreshed in this one
            // place. A null item, or one without playback properties, runs the empty-queue check
            // instead.
            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                if (mediaItem == null || mediaItem.playbackProperties == null) {
                    stopIfPlaylistEmpty();
                    return;
                }
                Logger2.d(mediaItem.mediaId + "====me=" + reason);
                currentEntity = (MusicEntity) mediaItem.playbackProperties
                        .tag;
                checkLocalMusicState();
                fetchEntityUrl(currentEntity);
                loadArtwork();
                notifyTrackChanged(currentEntity);
                if (pausedByFocusLoss) {
                    pausedByFocusLoss = false;
                    pausePlayback();
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                Logger2.d("====play_state=" + state);
                switch (state) {
                    case Player.STATE_BUFFERING:
                        break;
                    // Same rule as onPlayFinished: advance unless repeat mode is 1 and no inserted
                    // entries are pending.
                    case Player.STATE_ENDED:
                        if (repeatMode != 1 || pendingSkips > 0) {
                            advanceToNext();
                        }
                        break;
                    // Outside isMumaMode nothing else publishes session metadata for ExoPlayer
                    // items, so it is written here, once the player knows the real duration.
                    case Player.STATE_READY:
                        if (currentEntity == null) {
                            return;
                        }
                        if (!BaseApplication.getInstance().isMumaMode()) {
                            MediaMetadataCompat.Builder metadataBuilder =
                                    new MediaMetadataCompat.Builder();
                            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                                    player.getDuration());
                            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentEntity.getTitle());
                            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                                    currentEntity.getTitle());
                            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                                    playlist.size());
                            //Artist name
                            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST,
                                    currentEntity.getAuthor());
                            // Album title
                            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM,
                                    currentEntity.getAlbum());
                            Logger2.d( "=========title2="+currentEntity.getTitle());
                            mediaSession.setMetadata(metadataBuilder.build());
                        }
                        break;
                    case Player.STATE_IDLE:
                        break;
                }
            }

            // A new item changes the timeline, so the notification and the listener progress are
            // refreshed for it.
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                updateNotification();
                Logger2.d("====onTimelineChanged=" + reason);
                updateProgress(false);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
            }


        });
    }

    /**
     * Start of the current URL request. It is set in prepareCurrentEntity and reset on each failed
     * level, and onUrlReady logs the time elapsed since it.
     */
    public long urlRequestStartTime;

    /**
     * Plays a freshly resolved URL. retryLevel is the source level that produced it, kept for the
     * fallback in onUrlFetchFailed.
     */
    @Override
    public void onUrlReady(MusicEntity musicEntity, String url, int retryLevel) {
        musicEntity.setUrl(url);
        Logger2.d("url=" + url);
        // Elapsed time is logged in tenths of a second: 2350 ms since the request, divided by 100,
        // gives 23.
        if (retryLevel == 2) {
            AdManager.logEvent("获取URL时长", "YT5S方式" + (System.currentTimeMillis() - urlRequestStartTime) / 100);
        } else if (retryLevel == 4) {
            AdManager.logEvent("获取URL时长", "MP3NOW" + (System.currentTimeMillis() - urlRequestStartTime) / 100);
        } else if (retryLevel == 0) {
            AdManager.logEvent("获取URL时长", "YTCC方式" + (System.currentTimeMillis() - urlRequestStartTime) / 100);
        } else if (retryLevel == 1) {
            AdManager.logEvent("获取URL时长", "H5方式" + (System.currentTimeMillis() - urlRequestStartTime) / 100);
        } else if (retryLevel == 3) {
            AdManager.logEvent("获取URL时长", "FASTCONV方式" + (System.currentTimeMillis() - urlRequestStartTime) / 100);
        }
        // Only the newest resolved entity keeps a level, so an error while playing it continues
        // the fallback chain from this level.
        retryLevels.clear();
        retryLevels.put(musicEntity, retryLevel);
        player.setMediaItem(
                new MediaItem.Builder().setUri(musicEntity.getUrl())
                        .setCustomCacheKey(musicEntity.getId()).setTag(musicEntity).build());
        player.prepare();
        // loadingUrl must be cleared before startPlayback, which returns at once while it is set.
        loadingUrl = false;
        startPlayback();
        // Done after every prepare that ends in playback, so this service stays the media button
        // receiver.
        audioManager.registerMediaButtonEventReceiver(componentName);
    }

    /**
     * Subscribes actionReceiver to the screen, unlock, media button, becoming-noisy and time-tick
     * system broadcasts, and to the five package-prefixed actions.
     */
    public final void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_MEDIA_BUTTON);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction(nextAction);
        filter.addAction(prevAction);
        filter.addAction(changePlayAction);
        filter.addAction(contentAction);
        filter.addAction(shareAction);
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(actionReceiver, filter);
    }

    /**
     * Position of currentEntity in playlist. moveQueueItem, removeFromPlaylist and
     * insertNextEntity shift it so it keeps pointing at the same entry.
     */
    public int currentIndex;
    /**
     * 0 plays the queue in order and wraps to the start. 1 repeats the current track when it ends.
     * 2 picks a random entry on each advance unless pendingSkips is positive.
     */
    public int repeatMode;
    public List<MusicEntity> playlist = new ArrayList<>();

    /**
     * Moves one entry and shifts currentIndex to follow the current entry. Example with [a,b,C,d]
     * and current 2: moving 0 to 3 gives [b,C,d,a] and current 1; moving 3 to 1 gives [a,d,b,C]
     * and current 3; moving 2 to 0 makes current 0. Positions at or beyond the size are ignored.
     */
    public final void moveQueueItem(int fromPosition, int toPosition) {
        if (playlist != null && playlist.size() > fromPosition && playlist.size() > toPosition) {
            playlist.add(toPosition, playlist.remove(fromPosition));
            if (fromPosition < currentIndex && toPosition >= currentIndex) {
                currentIndex--;
            } else if (currentIndex == fromPosition) {
                currentIndex = toPosition;
            } else if (fromPosition > currentIndex && toPosition <= currentIndex) {
                currentIndex++;
            }
        }
    }

    /**
     * Single ExoPlayer built in initPlayer. It only ever holds the one item set by setMediaItem,
     * tagged with its MusicEntity, and startPlayback and seekTo2 compare that tag with
     * currentEntity.
     */
    public ExoPlayer player;
    public MusicEntity currentEntity;
    /**
     * Requests stream URLs from several source levels. prepareCurrentEntity and onUrlFetchFailed
     * start requests, and cancelRequests drops pending ones.
     */
    public SongUrlPresenter<V> mediaLoader;
    public V presenter;
    public final void logMarker() {
        Log.e("jsdklunch", "-================a==");
    }

    /**
     * Also works as the empty-queue guard: an empty queue is torn down and nothing is reported.
     * The presenter and the session get progress only for ExoPlayer entities outside isMumaMode.
     * Listeners always get it, and the duration falls back to the entity's seconds times 1000
     * while the player's is not positive.
     */
    public final void updateProgress(boolean zero) {
        if (stopIfPlaylistEmpty()) return;
            long duration = player.getDuration();
            if (duration <= 0) {
                if (currentEntity != null)
                    duration = currentEntity.getDuration() * 1000L;
            }
            if (!BaseApplication.getInstance().isMumaMode() && BaseApplication.getInstance().isPlayable(currentEntity)) {
                BaseApplication.getInstance().getPresenter().onProgress(player.getCurrentPosition(), player.getBufferedPosition(), duration);
            }
            if (!BaseApplication.getInstance().isMumaMode() && BaseApplication.getInstance().isPlayable(currentEntity)) {
                playbackStateBuilder.setState(isPlayingNow() ? PlaybackStateCompat.STATE_PLAYING
                                : PlaybackStateCompat.STATE_PAUSED,
                        player.getCurrentPosition(), 1f);
                mediaSession.setPlaybackState(playbackStateBuilder.build());
            }
        int n = listeners.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    // With zero true every listener gets 0, 0, 0. prepareCurrentEntity does this
                    // while a URL is loading, so the previous track's position is not shown.
                    if (zero) {
                        listeners.getBroadcastItem(i).onProgress(0, 0, 0);
                    } else {
                        listeners.getBroadcastItem(i)
                                .onProgress(player.getCurrentPosition(),
                                        player.getBufferedPosition(), duration);
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                listeners.finishBroadcast();
            }

    }

    /**
     * Reports presenter progress to listeners. The presenter gives no buffered position, so the
     * position is sent for both. Float milliseconds are truncated, so 1234.9 is sent as 1234.
     */
    public final void dispatchProgress(float position, float duration) {
        int n = listeners.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                long current = (long) position;
                listeners.getBroadcastItem(i).onProgress(current, current, (long) duration);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            listeners.finishBroadcast();
        }
    }

    /**
     * Runs fetchSongUrl on the io scheduler. When it emits, resolveEntityUrl records the play on
     * presenter, and the resulting string only reaches BaseObserver's onNext.
     */
    public final void fetchEntityUrl(MusicEntity musicEntity) {
        ObservableCreator.fetchSongUrl(musicEntity)
                .map(entity -> resolveEntityUrl(musicEntity, entity))
                .subscribeOn(SchedulerUtils.io())
                .subscribe(new BaseObserver<String>(null) {
                    @Override
                    public void onNext(String url) {
                        super.onNext(url);
                    }
                });
    }

    /**
     * Loads the cover from pic when it is set, and otherwise from the audio at the entity's URL
     * through AudioCover. Both paths store artwork and rebuild the notification. On Android O and
     * later a palette is extracted, and the notification is rebuilt once more when it is ready.
     */
    @SuppressLint("CheckResult")
    public final void loadArtwork() {
        if (TextUtils.isEmpty(currentEntity.getPic())) {
        ImageLoader.with(this).asBitmap()
        .load(new AudioCover(BaseApplication.getInstance(),
                                currentEntity.getUrl()))
             .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        artwork = resource;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            sessionHelper.extract(palette -> onPaletteReady(palette),
                                            artwork);
                        }
                        updateNotification();
                    }

                    private void onPaletteReady(ImageColorPicker helper) {
                        updateNotification();
                    }

                @Override
                public void onLoadFailed(Drawable placeholder) {
                        super.onLoadFailed(placeholder);
                        // Clearing artwork leaves the notification without a large icon rather
                        // than showing the previous track's cover.
                        artwork = null;
                        updateNotification();
                    }
                });
        } else {
        ImageLoader.with(this).asBitmap()
        .load(
                        currentEntity.getPic())
             .into(new SimpleTarget<Bitmap>() {
                @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        artwork = resource;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            sessionHelper.extract(palette -> onPaletteReady(palette),
                                            artwork);
                        }
                        updateNotification();
                    }

                    private void onPaletteReady(ImageColorPicker helper) {
                        updateNotification();
                    }

                @Override
                public void onLoadFailed(Drawable placeholder) {
                        super.onLoadFailed(placeholder);
                        artwork = null;
                        updateNotification();
                    }
                });
            }
    }

    /**
     * Always steps back one entry, whatever the repeat mode, and wraps around: with five entries,
     * index 0 becomes 4. pendingSkips is left unchanged.
     */
    public final void playPrevious() {
        if (!stopIfPlaylistEmpty()) {
            --currentIndex;
            if (currentIndex < 0) {
                currentIndex = playlist.size() - 1;
            }
            currentEntity = playlist.get(currentIndex);
            if (currentEntity == null) {
                return;
            }
            prepareCurrentEntity();
        }
    }

    /**
     * Serves both as the empty check before most queue operations and as the teardown for an empty
     * queue; a queue whose first slot is null counts as empty too. Teardown cancels URL requests,
     * pauses, swaps in the placeholder notification, releases the presenter outside isMumaMode,
     * clears currentEntity, and tells listeners and the event bus that no track is current.
     * Returns true when it tore down.
     */
    public final boolean stopIfPlaylistEmpty() {
        if (playlist.size() == 0 || playlist.get(0) == null) {
            mediaLoader.cancelRequests();
            // pausePlayback runs before currentEntity is cleared, so the pause still sees the last
            // entity.
            pausePlayback();
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                    || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                startNotification(false);
            } else {
                startNotification(false);
            }
            if (!BaseApplication.getInstance().isMumaMode()) {
                BaseApplication.getInstance().getPresenter().release();
            }
            currentEntity = null;
            int n = listeners.beginBroadcast();
            if (n == 0) {
                listeners.finishBroadcast();
                return true;
            }
            try {
                EventBusHelper.getInstance().post(new MusicChangedEvent(null, false));
                for (int i = 0; i < n; i++) {
                    listeners.getBroadcastItem(i).onTrackChanged(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                listeners.finishBroadcast();
            }
            return true;
        }
        return false;
    }

    /**
     * Shuffle (mode 2) with no pending inserted entries picks a random index from 0 to size - 1,
     * which may be the current one again. Every other case steps forward one and uses up one
     * pending skip. Example in mode 2 with pendingSkips 1: the advance moves to the inserted entry
     * at currentIndex + 1 and leaves 0, so the advance after it is random again.
     */
    public final void advanceToNext() {
        if (!stopIfPlaylistEmpty()) {
            if (repeatMode != 0 && repeatMode != 1 && pendingSkips <= 0) {
                if (repeatMode == 2) {
                    currentIndex = (int) (Math.random() * playlist.size());
                }
            } else {
                currentIndex++;
                pendingSkips--;
            }
            // Stepping past the end wraps to 0, so mode 0 also loops the queue; a negative index
            // is raised to 0.
            if (currentIndex > playlist.size() - 1) {
                currentIndex = 0;
            }
            if (currentIndex < 0) {
                currentIndex = 0;
            }
            currentEntity = playlist.get(currentIndex);
            if (currentEntity == null) {
                return;
            }
            prepareCurrentEntity();
        }
    }

    /**
     * Does nothing while a URL is loading. In isMumaMode it seeks only within the known duration.
     * For a playable entity it seeks when the loaded item is currentEntity, and otherwise prepares
     * currentEntity again instead of seeking.
     */
    public final void seekTo2(long position) {
        if (loadingUrl) {
            return;
        }
        if (BaseApplication.getInstance().isMumaMode()) {
            if (player.getDuration() >= position) {
                player.seekTo(position);
                updateProgress(false);
            }
        } else if (BaseApplication.getInstance().isPlayable(currentEntity)) {
            if (player != null) {
                MediaItem mediaItem = player.getCurrentMediaItem();
                if (mediaItem != null){
                    Object tag = mediaItem.localConfiguration.tag;
                    if (tag != null) {
                        if (tag == currentEntity){
                            if (player.getDuration() >= position) {
                                player.seekTo(position);
                                updateProgress(false);
                            }
                            long duration =  player.getDuration();
                            if (duration <= 0) {
                                if (currentEntity != null)
                                    duration = currentEntity.getDuration() * 1000L;
                            }
                            // The presenter gets the new position as well, with the same
                            // seconds-based duration fallback that updateProgress uses.
                            BaseApplication.getInstance().getPresenter().onProgress(player.getCurrentPosition(), player.getBufferedPosition(), duration);
                        }else {
                            prepareCurrentEntity();
                        }
                    }
                }
            }
        } else {
            // Presenter-played entities get the requested position straight away, as both position
            // and buffered position, with -1 as duration.
            BaseApplication.getInstance().getPresenter().onProgress(position, position, -1);
        }
    }

    /**
     * Records the play on presenter and returns an empty string for the chain in fetchEntityUrl.
     */
    private String resolveEntityUrl(MusicEntity entity,
                                    MusicEntity mapped) throws Throwable {
        presenter.recordPlay(entity);
        return "";
    }

    /**
     * Sets up currentEntity for playback and tries sources in this order: hand-off to the
     * presenter for entities the ExoPlayer does not play outside isMumaMode, local file,
     * downloaded file, direct URL, full cache entry, and finally a URL request. Each ExoPlayer
     * path sets one tagged item, prepares it, starts playback and registers for media buttons.
     */
    public final void prepareCurrentEntity() {
        retryLevels.clear();

        // Pending requests and the previous retry level are dropped first, so the fallback state
        // of an earlier entity does not carry over to this one.
        mediaLoader.cancelRequests();
        loadingUrl = false;
        if (!BaseApplication.getInstance().isMumaMode()) {
            if (!BaseApplication.getInstance().isPlayable(currentEntity)) {
                fetchEntityUrl(currentEntity);
                loadArtwork();
                notifyTrackChanged(currentEntity);
                MediaMetadataCompat.Builder metadataBuilder =
                        new MediaMetadataCompat.Builder();
                metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                        currentEntity.getDuration() * 1000L);
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentEntity.getTitle());
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                                currentEntity.getTitle());
                metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                                playlist.size());
                //Artist name
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST,
                        currentEntity.getAuthor());
                // Album title
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM,
                        currentEntity.getAlbum());
                Logger2.d( "=========" +
                        "title2="+currentEntity.getTitle());
                mediaSession.setMetadata(metadataBuilder.build());
                // Focus is given up and the ExoPlayer paused, so only the presenter plays this
                // entity.
                audioManager.abandonAudioFocus(audioFocusListener);
                if (player != null) {
                    handler.removeCallbacks(progressTicker);
                    player.pause();
                }
                BaseApplication.getInstance().getPresenter().setPlaylistAndEntity(playlist, currentEntity);
                return;
            }
            BaseApplication.getInstance().getPresenter().setPlaylistAndEntity(playlist, currentEntity);
        }
        // Local entries play from their own URL or are skipped, and never reach the download or
        // cache paths below.
        if (currentEntity.getIsLocalMusic()) {
            // A local entry whose URL is blank or no longer resolves through the content resolver
            // is skipped. Its URL is requested again in the background and playback moves on.
            // Once every entry of the queue has been skipped in one run, playback pauses instead.
            if (TextUtils.isEmpty(currentEntity.getUrl()) || UriUtils.queryFile(BaseApplication.getInstance().getContentResolver(), Uri.parse(currentEntity.getUrl())) == null) {
                prefetchEntity(currentEntity);
                // Only the outermost call of a skip chain sees an empty set. advanceToNext
                // re-enters this method before returning, so the set grows along the chain and is
                // emptied once the outermost call unwinds. With three missing entries: A is added
                // (1 < 3, advance), then B (2 < 3, advance), then C (3 is not below 3, so pause),
                // and A's call clears the set.
                boolean firstSkip = missingSkipped.isEmpty();
                missingSkipped.add(currentEntity);
                if (missingSkipped.size() < playlist.size()) {
                    advanceToNext();
                } else {
                    pausePlayback();
                }
                if (firstSkip) missingSkipped.clear();
            } else {
                player.setMediaItem(new MediaItem.Builder().setUri(currentEntity.getUrl())
                        .setCustomCacheKey(currentEntity.getId()).setTag(currentEntity).build());
                player.prepare();
                startPlayback();
                audioManager.registerMediaButtonEventReceiver(componentName);
            }
            return;
        }
        // Downloaded entries play from MUSIC_DIR_PATH plus the id when that file exists. A missing
        // file falls through to the network paths.
        if (currentEntity.getIsDownloadSuccess()
                && new File(AppConstants.MUSIC_DIR_PATH + currentEntity.getId()).exists()) {
            player.setMediaItem(new MediaItem.Builder().setUri(AppConstants.MUSIC_DIR_PATH + currentEntity.getId())
                    .setCustomCacheKey(currentEntity.getId()).setTag(currentEntity).build());
            player.prepare();
            startPlayback();
            audioManager.registerMediaButtonEventReceiver(componentName);
            return;
        }
        // Entries whose pic does not contain the host string tested here and whose is_mv is not 1
        // stream straight from their stored URL. The rest go through the cache check and URL
        // request below.
        if (!((!TextUtils.isEmpty(currentEntity.getPic()) && currentEntity.getPic().contains("i.ytimg.com")) || currentEntity.getIs_mv() == 1)) {
            player.setMediaItem(new MediaItem.Builder().setUri(currentEntity.getUrl())
                    .setCustomCacheKey(currentEntity.getId()).setTag(currentEntity).build());
            player.prepare();
            startPlayback();
            audioManager.registerMediaButtonEventReceiver(componentName);
            return;
        }
        Cache simpleCache = CacheProvider.getCache(this);
        long contentLength = CacheMetadataUtils.getContentLength(simpleCache.getContentMetadata(currentEntity.getId()));
        Logger2.d(currentEntity.getId() + "====cache====" + contentLength);
        // A negative length means the cache has no recorded length. An entry plays from the cache
        // only when every byte from 0 to its length is stored. A partial entry is removed before a
        // new URL is requested.
        if (contentLength < 0 || !simpleCache.isCached(currentEntity.getId(), 0, contentLength)) {
            simpleCache.removeResource(currentEntity.getId());
            pausePlayback();
            // loadingUrl is set after pausePlayback, which would otherwise return at once, and
            // before listeners hear about the new track with zeroed progress.
            loadingUrl = true;
            notifyTrackChanged(currentEntity);
            updateProgress(true);
            Math.random();
            // Without a network no request is made. The loading flag is cleared again, so controls
            // are not left blocked, and the track stays paused.
            if (!AppUtils.isNetworkAvailable()) {
                ToastUtils.show(getString(Strings.noNetwork));
                loadingUrl = false;
                return;
            }
            urlRequestStartTime = System.currentTimeMillis();
            // The first source depends on isCurrentlyVisible; onUrlFetchFailed then walks through
            // the fallbacks.
            if (isCurrentlyVisible()) {
                mediaLoader.playH5Song(true, currentEntity);
            } else {
                mediaLoader.playSong(true, currentEntity);
            }
        } else {
            // The URI is the id itself, which matches the custom cache key the cache was just
            // checked under.
            player.setMediaItem(new MediaItem.Builder().setUri(currentEntity.getId())
                    .setCustomCacheKey(currentEntity.getId()).setTag(currentEntity).build());
            player.prepare();
            startPlayback();
            audioManager.registerMediaButtonEventReceiver(componentName);
        }
    }

    /**
     * Missing local entries skipped one after another by prepareCurrentEntity; emptied
     * when that run of skips ends.
     */
    public final Set<MusicEntity> missingSkipped = new HashSet<>();

    /**
     * Read-modify-write of ONE_DAY_TIME, called once per progressTicker run.
     */
    public final void incrementOneDayCount() {
        int count = PrefsUtil.getInt(this, "ONE_DAY_TIME", 1);
        count++;
        PrefsUtil.putInt(this, "ONE_DAY_TIME", count);
    }

    public long sleepCountdown = -1L;
    /**
     * Requests the URL of a local entry whose file is missing and does nothing with the result;
     * unlike fetchEntityUrl it records no play.
     */
    public final void prefetchEntity(MusicEntity musicEntity) {
        ObservableCreator.fetchSongUrl(musicEntity)
                .map(entity -> "")
                .subscribeOn(SchedulerUtils.io())
                .subscribe(new BaseObserver<String>(null) {
                    @Override
                    public void onNext(String url) {
                        super.onNext(url);
                    }
                });
    }

    /**
     * Removes the first entry whose id matches and keeps currentIndex on a valid position. A
     * queue emptied by the removal runs the empty-queue teardown and then onPlaylistEmpty.
     */
    public final void removeFromPlaylist(MusicEntity entity) {
        // Matching is by id. Example with current index 2: removing position 0 moves it to 1.
        // Removing position 2, the current entry, also gives 1, and advanceToNext then steps to 2,
        // the entry that followed. Returning right after the removal leaves the loop before its
        // iterator sees the changed list.
        if (!(playlist == null || entity == null)) {
            int position = 0;
            for (MusicEntity e : playlist) {
                if (TextUtils.equals(e.getId(), entity.getId())) {
                    playlist.remove(e);
                    if (playlist.size() == 0) {
                        currentIndex = 0;
                        stopIfPlaylistEmpty();
                        onPlaylistEmpty();
                    } else {
                        Logger2.d(currentIndex + "removePlayResouse====" + position);
                        // Without this shift currentIndex would point one entry too far once an
                        // earlier entry is gone.
                        if (currentIndex >= position) {
                            currentIndex--;
                        }
                        Logger2.d(currentEntity.getId() + "==removePlayResouse====" + entity.getId());
                        if (TextUtils.equals(currentEntity.getId(), entity.getId())) {
                            advanceToNext();
                        } else {
                            BaseApplication.getInstance().getPresenter().updatePlaylist(playlist);
                        }
                    }
                    return;
                }
                position++;
            }
        }
    }

    public final void checkLocalMusicState() {
        if (currentEntity.getIs_mv() != 1 && currentEntity.getIsLocalMusic()) {
        }
    }

    /**
     * On an empty queue the entity becomes a one-entry queue through setPlaylist. Otherwise it is
     * placed right after the current entry, and an existing entry with the same id is moved there
     * rather than duplicated.
     */
    public final void insertNextEntity(MusicEntity entity, boolean skip) {
        if (playlist == null || playlist.size() == 0) {
            ArrayList<MusicEntity> list = new ArrayList<>();
            list.add(entity);
            setPlaylist(list, 0);
        } else {
            boolean exists = false;
            for (MusicEntity e : playlist) {
                if (TextUtils.equals(e.getId(), entity.getId())) {
                    exists = true;
                    int index = playlist.indexOf(e);
                    // Example with [a,b,C,d] and current 2: inserting a lowers current to 1, the
                    // removal gives [b,C,d], and the insert at 2 gives [b,C,a,d]. Inserting d
                    // removes it and inserts at 3, giving [a,b,C,d] again.
                    if (currentIndex > index) {
                        currentIndex--;
                        playlist.remove(index);
                        playlist.add(currentIndex + 1, entity);
                    } else if (currentIndex == index) {
                        startPlayback();
                        return;
                    } else {
                        playlist.remove(index);
                        playlist.add(currentIndex + 1, entity);
                    }
                    break;
                }
            }
            if (!exists) {
                playlist.add(currentIndex + 1, entity);
            }
            // Counting the insert makes the next advance sequential even in shuffle mode, so the
            // inserted entry plays next. An entity that is already current returns earlier without
            // being counted.
            pendingSkips++;
            if (skip) {
                advanceToNext();
            } else {
                BaseApplication.getInstance().getPresenter().updatePlaylist(playlist);
            }
        }
    }

    public final void setPlaylist(List<MusicEntity> list, int index) {
        // A negative index keeps the current entity and only replaces the queue, finding the
        // entity's new position by id, or 0 when it is absent; nothing is prepared or restarted.
        // currentEntity must be set here, because its id is compared.
        if (index < 0) {
            playlist.clear();
            playlist.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(currentEntity.getId(), list.get(i).getId())) {
                    currentIndex = i;
                    return;
                }
            }
            currentIndex = 0;
        } else {
            int size = playlist.size();
            boolean isTheSame = true;
            if (size == list.size()) {
                for (int i = 0; i < size; i++) {
                    if (!TextUtils.equals(playlist.get(i).getId(), list.get(i).getId())) {
                        isTheSame = false;
                        break;
                    }
                }
                // Same ids in the same order count as the same queue. Only a change of index is
                // prepared, and a paused queue is started. Example: passing the current index 3
                // only resumes playback, while index 4 prepares entry 4.
                if (isTheSame) {
                    if (currentIndex != index) {
                        currentIndex = index;
                        currentEntity = list.get(index);
                        prepareCurrentEntity();
                    }
                    if (!isPlayingNow()) {
                        startPlayback();
                    }
                    return;
                }
            }
            // Any other list replaces the queue contents in place, keeping the same playlist
            // object, and prepares the chosen entry.
            currentIndex = index;
            playlist.clear();
            playlist.addAll(list);
            currentEntity = list.get(currentIndex);
            Logger2.d("======setMediaItem=====");
            prepareCurrentEntity();
        }
    }
}
