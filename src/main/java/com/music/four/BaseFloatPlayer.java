/*
 * Fills in FloatStateManager's screen hooks. The constructor calls onViewsFound to wire the queue
 * list, and later player events arrive through the overrides, which update the shared button views
 * and the cover. Taps on queue rows, remove clicks and finished drags go out through the manager's
 * callback, and only when one is set. Favourite and download states may arrive off the main
 * thread, so those overrides post their view changes to the main looper.
 */
package com.music.four;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.musicplay.greendao.MusicEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.MusicModel;
import com.ss.four.ui.LoadingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The float player the application holds (BaseApplication.presenter): FloatStateManager with its
 * screen parts filled in. Its queue list plays a tapped row, removes a row (remove) and moves one
 * (drag on the handle), each through the music service's callback.
 */
public class BaseFloatPlayer extends FloatStateManager {
    /**
     * Set up from the constructor (onViewsFound), so no field initializer may reset it.
     */
    public MusicAdapter playlistAdapter;

    public BaseFloatPlayer(Context context) {
        super(context);
    }

    /**
     * Runs first in the constructor, before any view exists.
     */
    @Override
    public void beforeViewsCreated() {
    }

    /**
     * Runs in the constructor once the views are found: sets up the queue list.
     */
    @Override
    public void onViewsFound() {
        playlistView.setLayoutManager(new LinearLayoutManager(appContext));
        // null data starts the queue empty until refreshPlaylist fills it.
        playlistAdapter = new MusicAdapter(R.layout.c_, null);
        playlistView.setAdapter(playlistAdapter);
        playlistAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Without a callback, taps do nothing. The position is the row's index in the list
            // last given to refreshPlaylist.
            if (callback != null) {
                callback.onDismiss(position);
            }
        });
        playlistAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks come only from views registered with the adapter. Only the l8 view asks
            // for removal, and it sends the entity rather than the position.
            if (view.getId() == R.id.l8 && callback != null) {
                callback.onRemoveRequested(playlistAdapter.getItem(position));
            }
        });
        // Dragging starts only from the lm handle, because long-press dragging is switched off
        // below.
        playlistAdapter.getDraggableModule().setToggleViewId(R.id.lm);
        playlistAdapter.getDraggableModule().setDragEnabled(true);
        playlistAdapter.getDraggableModule().setDragOnLongPressEnabled(false);
        playlistAdapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            // Holds the start position of the current drag until the drop.
            int from;

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                from = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // A drop on the starting row sends nothing. Example: dragging row 1 to row 4 sends
                // (1, 4).
                if (callback != null && from != pos) {
                    callback.onQueueMoveRequested(from, pos);
                }
            }
        });
    }

    @Override
    public void setVideoPlaying(boolean playing) {
        // The same play or pause icon is set on all three buttons.
        int icon = playing ? R.drawable.play_ic_pause : R.drawable.play_ic_play;
        shuffleButton.setImageResource(icon);
        moreButton.setImageResource(icon);
        menuButton.setImageResource(icon);
    }

    /**
     * Marks the row of the video now loaded.
     */
    @Override
    public void loadVideo(String videoId, boolean isFromPlaylist) {
        playlistAdapter.setSelection(videoId, isFromPlaylist);
    }

    /**
     * The entry plays in the app's own player; its cover stands in the video area.
     */
    @Override
    public void onVideoChanged(MusicEntity entity) {
        // Without a picture URL, the cover embedded in the audio file at the entity's URL is
        // loaded instead. eo is shown while loading and on error.
        if (TextUtils.isEmpty(entity.getPic())) {
            ImageLoader.with(appContext).load(new AudioCover(appContext, entity.getUrl()))
                    .placeholder(R.drawable.eo).error(R.drawable.eo).into(touchArea);
        } else {
            ImageLoader.with(appContext).load(entity.getPic())
                    .placeholder(R.drawable.eo).error(R.drawable.eo).into(touchArea);
        }
    }

    /**
     * The lock button: the window is collapsed and dimmed until swiped.
     */
    @Override
    public void onLockRequested() {
        showMinimized();
    }

    /**
     * Brings the app to the front (its task, or a new one from the launcher screen).
     */
    @Override
    public void openApp() {
        Intent intent = new Intent(appContext, LoadingActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        // NEW_TASK is required to start an activity from a non-activity context. Together with the
        // launcher category and MAIN action, it brings forward a task that already exists.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /**
     * The saved state of the song (download or favourite, whichever was asked last). The checks
     * answer on an io thread, so the view is set on the main thread.
     */
    @Override
    public void onDownloadedChecked(Boolean saved) {
        // TRUE shows jz; false or null shows jy.
        new Handler(Looper.getMainLooper()).post(() ->
                repeatButton.setImageResource(Boolean.TRUE.equals(saved) ? R.drawable.jz : R.drawable.jy));
    }

    /**
     * The window shows no position.
     */
    @Override
    public void onSeekProgress(float duration, float progress) {
    }

    @Override
    public void refreshPlaylist(List<MusicEntity> list) {
        // Gives the adapter a copy, so later changes to the caller's list do not reach it.
        playlistAdapter.setNewData(new ArrayList<>(list));
    }

    /**
     * The controls need nothing more than the float player sets on them.
     */
    @Override
    public void setPlayerOptions(PlayerUiOptions options) {
    }

    /**
     * Whether the song is a favourite; may be called on an io thread.
     */
    @Override
    public void onLikeLoaded(Boolean liked) {
        // TRUE shows jw; false or null shows jx.
        new Handler(Looper.getMainLooper()).post(() ->
                favoriteButton.setImageResource(Boolean.TRUE.equals(liked) ? R.drawable.jw : R.drawable.jx));
    }

    /**
     * A local song has no download to check.
     */
    @Override
    public void setDownloadButtonShown(MusicEntity entity) {
        // repeatButton is the button that shows the saved state, so it is hidden for local songs.
        repeatButton.setVisibility(entity.getIsLocalMusic() ? View.GONE : View.VISIBLE);
    }

    /**
     * Adds the song to the favourites or takes it out, then shows the new state.
     */
    @Override
    public void onFavoriteToggled(MusicEntity entity) {
        // ioToMain runs the model call on the io thread and delivers onNext on the main thread,
        // and onLikeLoaded then shows the returned state.
        ApiCall.create(emitter -> emitToggle(entity, emitter))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new BaseObserver<Boolean>(null) {
                    @Override
                    public void onNext(Boolean favorite) {
                        super.onNext(favorite);
                        onLikeLoaded(favorite);
                    }
                });
    }

    private void emitToggle(MusicEntity entity, ResultEmitter<Boolean> emitter) throws Throwable {
        // The returned value is treated as the new favourite state. If the call throws, the stream
        // ends with an error and onComplete is never reached.
        emitter.onNext(((MusicModel) App.getInstance().getView()).addFavoritePlayPage(entity));
        emitter.onComplete();
    }
}
