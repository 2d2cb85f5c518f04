/*
 * A centered rating dialog, marked not cancelable, that shows a star bar and a message until the
 * user picks stars. Each star change replaces the message with a title and color for that count
 * and recolors the save button. Saving a non-zero rating stores RATINGGO in preferences, which
 * stops EditPopup from showing this dialog again. Five stars also opens the app's store page.
 */
package com.ss.four.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.app.BasePopup;
import com.music.four.ColorUtils;
import com.music.four.PrefsUtil;
import com.music.four.StoreUtils;
import com.ss.four.ui.custom.StarView;

public class GoodPopup extends BasePopup {
    @BindView(R.id.vn)
    public TextView mTvCancel;
    @BindView(R.id.wm)
    public TextView mTvSave;
    @BindView(R.id.wu)
    public TextView mTvTitle;
    @BindView(R.id.n0)
    public LinearLayout mTMsgView;
    @BindView(R.id.xl)
    public StarView mStarView;

    public GoodPopup(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.f2;
    }

    @Override
    public void onViewCreated(View contentView) {
        // StarView reports each rating change to showRatingTitle.
        mStarView.setStarChangeListener(this::showRatingTitle);
    }

    @Override
    public void initData() {

    }

    @Override
    public void attachView() {

    }

    @Override
    public void onShow() {
        super.onShow();
        mTMsgView.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.INVISIBLE);
        mTvSave.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_msg));
    }

    private void showRatingTitle(int ratingCount) {
        // A count outside 1 to 5 keeps the previous title text, but the view still switches to the
        // title.
        switch (ratingCount) {
            case 1:
                mTvTitle.setText(R.string.star_1);
                mTvTitle.setTextColor(ColorUtils.getColor(getActivity(), R.color.color_star1));
                break;
            case 2:
                mTvTitle.setText(R.string.star_2);
                mTvTitle.setTextColor(ColorUtils.getColor(getActivity(), R.color.color_star2));
                break;
            case 3:
                mTvTitle.setText(R.string.star_3);
                mTvTitle.setTextColor(ColorUtils.getColor(getActivity(), R.color.color_star3));
                break;
            case 4:
                mTvTitle.setText(R.string.star_4);
                mTvTitle.setTextColor(ColorUtils.getColor(getActivity(), R.color.color_star4));
                break;
            case 5:
                mTvTitle.setText(R.string.star_5);
                mTvTitle.setTextColor(ColorUtils.getColor(getActivity(), R.color.color_star5));
                break;
        }
        mTMsgView.setVisibility(View.INVISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvSave.setTextColor(ColorUtils.getColor(getActivity(), R.color.main_2));
    }

    @OnClick({R.id.vn, R.id.wm})
    public void clickView(View view) {
        // Taps during the star animation are ignored and leave the dialog open.
        if (mStarView.isAnimating()) {
            return;
        }
        switch (view.getId()) {
            case R.id.wm: {
                // Save with no stars picked does nothing and keeps the dialog open; cancel skips
                // this block and goes straight to dismiss.
                if (mStarView.getRating() == 0) {
                    return;
                }
                if (!mStarView.isAnimating() && mStarView.getRating()>0) {
                    // Stored before branching, so both a 5-star rating and a lower one stop later
                    // prompts.
                    PrefsUtil.putBoolean(getActivity(), "RATINGGO", true);
                    // Only 5 stars opens the store for this package; 1 to 4 stars show a toast
                    // instead.
                    if (mStarView.getRating() == 5) {
                        StoreUtils.openStore(getActivity().getApplicationContext(), getActivity().getPackageName());
                    } else {
                        showToast(getContext().getString(R.string.good_toast));
                    }
                }
            }
        }
        dismiss();
    }
}
