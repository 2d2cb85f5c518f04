/*
 * Bottom sheet that asks for a number of minutes and passes it on as seconds through
 * OnTimeSetListener. A text watcher recolors the OK button as the field goes between empty and
 * filled, and either button closes the popup. The window adjusts for the soft keyboard, and the
 * popup slides in and out over 100 ms.
 */
package com.ss.four.ui.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.ColorUtils;
import com.ss.four.app.BasePopup;

public class TimedPopup extends BasePopup {
    /**
     * Optional. If it is null, the typed value is discarded when OK is pressed.
     */
    public OnTimeSetListener mListener;

    @BindView(R.id.gx)
    public EditText mEtMinutes;
    @BindView(R.id.wh)
    public TextView mTvOk;

    public TimedPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        // Enables the popup's adjustment for the soft keyboard, since its content is a text field.
        setAdjustInputMethod(true);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.f7;
    }

    @Override
    public void initView(View view) {
        mEtMinutes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // OK takes the title color once any character is present and the message color
                // when the field is empty. The color is only a cue; clickView checks the text
                // again itself.
                if (s.length() > 0) {
                    mTvOk.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_title));
                } else {
                    mTvOk.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_msg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.vn, R.id.wh})
    public void clickView(View view) {
        // Only wh sends a value. vn falls to the default case and just closes the popup.
        switch (view.getId()) {
            case R.id.wh:
                // The entered value is in minutes; the listener receives seconds
                if (!TextUtils.isEmpty(mEtMinutes.getText().toString()) && mListener != null) {
                    // For example, 15 minutes arrives as 900 seconds. Nothing is sent when the
                    // field is empty or no listener is set, but the popup still closes.
                    mListener.onTimeSet(Long.parseLong(mEtMinutes.getText().toString())*60);
                }
                break;
            default:
                break;
        }
        dismissPopup();
    }

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        mListener = listener;
    }


    public interface OnTimeSetListener {
        void onTimeSet(long seconds);
    }

    @Override
    public Animator onCreateShowAnimator() {
        // Starts one view height down and slides to 0, the reverse of the dismiss animator.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
