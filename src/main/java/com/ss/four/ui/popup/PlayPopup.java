/*
 * Centered yes/no dialog that may load a native ad when shown and reports the answer through
 * OnChoiceListener. Either button first notifies the listener, if one is set, then closes the
 * popup. Outside touches close it too, and back press is enabled.
 */
package com.ss.four.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.App;
import com.ss.four.ads.NativeView;
import com.ss.four.app.BasePopup;

public class PlayPopup extends BasePopup {
    /**
     * When this is null, the answer is dropped and a click only closes the popup.
     */
    public OnChoiceListener mListener;

    @BindView(R.id.pm)
    public NativeView nativeView;

    public PlayPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(true);
        setBackPressEnable(true);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.f6;
    }

    @Override
    public void initView(View view) {

    }

    @OnClick({R.id.vf, R.id.wi})
    public void clickView(View view) {
        // Button vf answers false and wi answers true. Any other id only closes the popup.
        switch (view.getId()) {
            case R.id.vf:
                if (mListener != null) {
                    mListener.onChoice(false);
                }
                break;
            case R.id.wi:
                if (mListener != null) {
                    mListener.onChoice(true);
                }
                break;
            default:
                break;
        }
        dismissPopup();
    }

    public void setOnChoiceListener(OnChoiceListener listener) {
        mListener = listener;
    }


    public interface OnChoiceListener {
        void onChoice(boolean yes);
    }

    @Override
    public void showPopup() {
        // The ad loads only when the settings' native ad switch equals 1. Loading begins before
        // super.showPopup, so it starts as the popup appears.
        if (App.getInstance().getPlayerSettings().getNativeAdSwitch() == 1) {
            nativeView.loadAd();
        }
        super.showPopup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
