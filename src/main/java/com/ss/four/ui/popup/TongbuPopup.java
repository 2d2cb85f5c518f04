/*
 * Centered popup that neither outside touches nor back can close. It shows a fixed layout and has
 * empty setup hooks.
 */
package com.ss.four.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.app.BasePopup;

public class TongbuPopup extends BasePopup {

    public TongbuPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.f8;
    }

    @Override
    public void initView(View view) {

    }

    // The popup itself ignores back; a released back key is passed on to the hosting activity
    @Override
    public boolean onDispatchKeyEvent(KeyEvent keyEvent) {
        // Acts only when hosted by an Activity; otherwise the method just returns false.
        if (mContext instanceof Activity) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                ((Activity)mContext).onBackPressed();
            }
        }
        // Returning false reports the key event as not handled here.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
