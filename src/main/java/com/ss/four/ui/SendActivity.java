/*
 * Runs a feedback screen with two text fields and a send control. The first field is capped at 500
 * characters and the second at 60. Tapping the title text hands both texts to the presenter. When
 * the presenter reports success through showFeedbackSuccess, a message is shown and the screen
 * closes. initView reads the views through binding, so it relies on createView having run first.
 */
package com.ss.four.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.music.four.BaseActivity;
import com.music.four.SearchBarBinding;
import com.music.four.SendPresenter;
import com.music.four.SendView;

public class SendActivity extends BaseActivity<SendPresenter> implements SendView {

    public SearchBarBinding binding;

    @Override
    public void loadData() {

    }

    @Override
    public View createView() {
        // The binding is kept in a field because initView and the click handler reach the views
        // through it.
        binding = SearchBarBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void attachPresenter() {
        activityComponent.inject(this);
    }

    @Override
    public void initView() {
        binding.titleText.setOnClickListener(this::onSendClicked);
        binding.firstEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input past 500 characters is cut back to the first 500, so pasting 520
                // characters leaves 500. setText fires this watcher again, but the text is then
                // exactly 500 long, so the branch does not repeat.
                if (s.length() > 500) {
                    binding.firstEditText.setText(s.subSequence(0, 500));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.secondEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same cap as the first field, at 60 characters. For example, 75 typed characters
                // become 60.
                if (s.length() > 60) {
                    binding.secondEditText.setText(s.subSequence(0, 60));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onSendClicked(View v) {
        // The second field's text is passed first and the first field's text second.
        basePresenter.sendFeedback(binding.secondEditText.getText().toString(), binding.firstEditText.getText().toString());
    }

    @Override
    public void showFeedbackSuccess() {
        showMessage(getString(R.string.feedback_success));
        // The screen closes after the success message, in the same way as a back press.
        onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Every touch is reported to SafeDK before normal dispatch, and the result of the normal
        // dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
