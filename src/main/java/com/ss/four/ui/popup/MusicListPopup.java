/*
 * Shows the current play queue as a bottom sheet list. Tapping a song plays the list from that
 * position, a row's l8 control drops the song from the music service's queue, and the lm handle
 * reorders it. setMusicList must run after initView has created the adapter: it loads the list,
 * marks the song with the given id, shows the count, scrolls to that song and opens the popup.
 * Removals and reorders go to the service and are reflected in the adapter. The empty listener
 * fires once the last row is removed, and scrollToSong later moves the selection without
 * reloading.
 */
package com.ss.four.ui.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.library.musicplay.greendao.MusicEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.BaseActivity;
import com.music.four.MusicAdapter;
import com.music.four.OnItemDragListener;
import com.ss.four.app.BasePopup;

import java.util.List;

public class MusicListPopup extends BasePopup {
    @BindView(R.id.rl)
    public RecyclerView mRvList;
    @BindView(R.id.wg)
    public TextView mTvNum;

    public MusicAdapter mAdapter;
    /**
     * The list last passed to setMusicList. scrollToSong searches it, and it is assigned only
     * there, so it stays null until that first call.
     */
    public List<MusicEntity> mMusicList;

    /**
     * Told when removals leave the adapter with no rows. If it is null, nobody is notified.
     */
    public OnEmptyListener mListener;

    public MusicListPopup(Context context) {
        super(context);
        // Anchored at the bottom and closed by outside touches, with a fixed width from a
        // dimension resource and no fade; the slide animators below provide the motion.
        setPopupGravity(Gravity.BOTTOM);
        setOutSideDismiss(true);
        setWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_600));
        setFadeEnabled(false);
        setAlignBackground(true);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.f3;
    }

    @Override
    public void initView(View view) {
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data; rows arrive later through setNewData in setMusicList.
        mAdapter = new MusicAdapter(R.layout.c_, null);
        mRvList.setAdapter(mAdapter);
        // Hands the adapter's whole current list and the tapped index to the hosting activity,
        // which must be a BaseActivity for the cast to succeed.
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            ((BaseActivity)mContext).playMusicList(mAdapter.getData(), position);
        });
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            // Only the child view with id l8 removes a song; clicks on any other child are
            // ignored.
            if (v.getId() == R.id.l8) {
                try {
                    ((BaseActivity)mContext).mMusicService.removeFromQueue(mAdapter.getItem(position));
                    // The row leaves the adapter only after the service call returns without a
                    // RemoteException, so the list and the queue stay in step.
                    mAdapter.removeAt(position);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // The count is recomputed from the adapter's size, e.g. removing one of 5 songs
                // shows 4.
                mTvNum.setText(getActivity().getString(R.string.songlist_count, mAdapter.getData().size()));
                // When the size reaches 0, the empty listener fires. With no listener set, nothing
                // more happens.
                if (mAdapter.getData().size() == 0) {
                    if (mListener != null) {
                        mListener.onEmpty();
                    }
                }
            }
        });
        // A drag can start only from the view with id lm, never from a long press on the row.
        mAdapter.getDraggableModule().setToggleViewId(R.id.lm);
        mAdapter.getDraggableModule().setDragEnabled(true);
        mAdapter.getDraggableModule().setDragOnLongPressEnabled(false);
        // Remembers where a drag started so the service can move the song once the drag ends
        mAdapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            // Written at drag start and read at drag end of the same drag, so the pair gives the
            // from and to indexes. For example, dragging row 2 to row 5 asks the service to move 2
            // to 5.
            int dragStartPosition;

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                try {
                    ((BaseActivity)contextOf(MusicListPopup.this)).mMusicService.moveMusic(dragStartPosition, pos);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int pos, RecyclerView.ViewHolder target, int targetPos) {

            }

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                dragStartPosition = pos;
            }
        });
    }

    /**
     * Exposes a popup's mContext so that nested listeners can cast it to the hosting activity.
     */
    public static Context contextOf(MusicListPopup popup) {
        return popup.mContext;
    }

    /**
     * Uses mAdapter and mRvList, so initView must have run before this is called.
     */
    public void setMusicList(List<MusicEntity> list, String id) {
        mMusicList = list;
        mAdapter.setNewData(mMusicList);
        mAdapter.setSelection(id, true);
        mTvNum.setText(getActivity().getString(R.string.songlist_count, list.size()));
        // Linear search for the first entity whose id equals id; TextUtils.equals also treats two
        // nulls as equal. A match at index 3 scrolls to row 3. With no match, the scroll position
        // is left unchanged.
        int index = 0;
        for (MusicEntity entity : list) {
            if (TextUtils.equals(entity.getId(), id)) {
                mRvList.scrollToPosition(index);
                break;
            }
            index++;
        }
        // The popup opens only after the data, selection and scroll are in place.
        showPopup();
    }

    public void setOnEmptyListener(OnEmptyListener listener) {
        mListener = listener;
    }

    @Override
    public Animator onCreateShowAnimator() {
        // Slides up from one full view height below to its resting place in 100 ms; the dismiss
        // animator runs the same path in reverse.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayView(), View.TRANSLATION_Y, getDisplayView().getHeight(), 0);
        animator.setDuration(100);
        return animator;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayView(), View.TRANSLATION_Y, 0, getDisplayView().getHeight());
        animator.setDuration(100);
        return animator;
    }

    public interface OnEmptyListener {
        void onEmpty();
    }

    /**
     * Updates the highlight and scrolls to the song without reloading. The null check guards only
     * the selection; the search relies on mMusicList having been set by setMusicList.
     */
    public void scrollToSong(String id, boolean selected) {
        if (mAdapter != null) {
            mAdapter.setSelection(id, selected);
        }
        int index = 0;
        for (MusicEntity entity : mMusicList) {
            if (TextUtils.equals(entity.getId(), id)) {
                mRvList.scrollToPosition(index);
                break;
            }
            index++;
        }
    }
}
