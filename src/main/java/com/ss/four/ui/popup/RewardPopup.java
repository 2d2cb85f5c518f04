/*
 * Centered dialog, not closed by outside touches, that reports a yes or no choice to the listener
 * given at construction. It implements CreateSonglistView, and its song-list-created and
 * song-list-updated callbacks just close it; its presenter and data hooks are empty. reloadData
 * simply shows it again.
 */
package com.ss.four.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.musicplay.greendao.SongListEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.CreateSonglistPresenter;
import com.music.four.CreateSonglistView;
import com.ss.four.app.BasePopup;

public class RewardPopup extends BasePopup<CreateSonglistPresenter> implements CreateSonglistView {
    /**
     * Set in the constructor and may be null. In that case clicks only close the popup.
     */
    public OnRewardListener mListener;

    @BindView(R.id.w8)
    public TextView mTvMessage;

    public RewardPopup(Context context, OnRewardListener listener) {
        super(context);
        mListener = listener;
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.ez;
    }

    @Override
    public void initView(View view) {

    }

    @OnClick({R.id.wh, R.id.vn, R.id.ky})
    public void clickView(View view) {
        // wh answers true and vn answers false. ky, like any other id, closes the popup without
        // notifying.
        switch (view.getId()) {
            case R.id.vn:
                if (mListener != null) {
                    mListener.onChoice(false);
                }
                break;
            case R.id.wh:
                if (mListener != null) {
                    mListener.onChoice(true);
                }
                break;
            default:
                break;
        }
        // Every click path ends here, so any of the three buttons closes the dialog after the
        // listener call.
        dismissPopup();
    }

    public void reloadData() {
        showPopup();
    }

    @Override
    public void onSongListCreated(SongListEntity entity) {
        dismissPopup();
    }

    @Override
    public void onSongListUpdated(SongListEntity entity) {
        dismissPopup();
    }

    @Override
    public void showPopup() {
        super.showPopup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface OnRewardListener {
        void onChoice(boolean yes);
    }
}
