/*
 * Centered update prompt that outside touches cannot close. setForceUpdate is its entry point: it
 * picks the forced or normal message from player settings, makes the text scrollable, labels the
 * button and shows the popup. Clicking OK opens the store page for the app's package.
 */
package com.ss.four.ui.popup;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.App;
import com.music.four.StoreUtils;
import com.ss.four.app.BasePopup;

public class UpdatePopup extends BasePopup {
    @BindView(R.id.w8)
    public TextView mTvMessage;
    @BindView(R.id.wh)
    public TextView mTvOk;

    /**
     * Set by setForceUpdate. While it is true, the OK click leaves the popup open.
     */
    public boolean mForceUpdate;

    public UpdatePopup(Context context) {
        super(context);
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
        return R.layout.f9;
    }

    @Override
    public void initView(View view) {

    }

    @OnClick(R.id.wh)
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.wh:
                // OK opens the store page for this app's own package. In forced mode the popup
                // then stays, so the update cannot be skipped; otherwise it closes.
                StoreUtils.openStore(getActivity().getApplicationContext(), getActivity().getPackageName());
                if (mForceUpdate) {
                    return;
                }
                break;
            default:
                break;
        }
        dismissPopup();
    }

    public void setForceUpdate(boolean forceUpdate) {
        mForceUpdate = forceUpdate;
        // The forced flag chooses between the two messages held in the player settings.
        String message = mForceUpdate ? App.getInstance().getPlayerSettings().getForceUpdateMessage()
                : App.getInstance().getPlayerSettings().getUpdateMessage();
        mTvMessage.setText(message);
        // The scrolling movement method lets a long message scroll inside the TextView.
        mTvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvOk.setText(getActivity().getString(R.string.ok));
        showPopup();
    }
}
