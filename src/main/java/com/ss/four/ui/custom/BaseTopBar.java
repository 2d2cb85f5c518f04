/*
 * A reusable header bar: the constructor inflates its layout into this ConstraintLayout, binds it,
 * then reads XML attributes to set the background, left icon, title text, colour and size, right
 * text and image, status-bar fitting and an optional looping animation. Clicks on the left and
 * right controls all pass through onClick. From there they go to the listeners given to
 * setBarLeftClickListener and setBarRightClickListener, with a back press as the left fallback.
 * The public setters change the same bound views afterwards, so they depend on binding having been
 * set by the constructor.
 */
package com.ss.four.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.musicboxjp.free.music.download.music.player.R;
import com.music.four.TopBarBinding;
import com.music.four.TopBarStyleable;
import com.music.four.ViewUtils;

/**
 * APP通用头部Bar
 */
public class BaseTopBar extends ConstraintLayout implements View.OnClickListener {

    /**
     * Kept from the constructor; onClick casts it to Activity when no left listener is set, so
     * that fallback needs the bar to be created with an Activity context.
     */
    public Context context;
    /**
     * Null until initView runs from the constructor; every setter dereferences it.
     */
    public TopBarBinding binding;

    /** 左边按钮事件监听 */
    public BarLeftClickListener leftClickListener;
    /** 右边按钮事件监听 */
    public BarRightClickListener rightClickListener;

    /**
     * applyAttributes does the inflation as well as the styling, so the bar is complete when this
     * constructor returns.
     */
    public BaseTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyAttributes(attrs);
    }

    public void setBarVisible(boolean visible) {
        binding.animationView.setVisibility(!visible ? INVISIBLE : VISIBLE);
        if (visible)binding.animationView.play();
    }

    /**
     * Inflating with this as the root attaches the layout's children to the bar itself, which is
     * where TopBarBinding.bind(this) then finds them.
     */
    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.cj, this);
        binding = TopBarBinding.bind(this);
    }

    /**
     * 获取XML属性并应用
     *
     * @param attrs
     */
    public final void applyAttributes(AttributeSet attrs) {

        // Runs first so binding exists for all the view updates below.
        initView();

        // The indices below are positions in TopBarStyleable.ATTRS (R.styleable.BaseTopBar), not
        // resource ids.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, TopBarStyleable.ATTRS);

        /** BAR背景色 */
        int backgroundRes = typedArray.getResourceId(R.styleable.BaseTopBar_tb_a_background, 0);
        /** 是否显示左边按钮, 默认显示 */
        boolean showLeft = typedArray.getBoolean(R.styleable.BaseTopBar_tb_c_show_left, true);

        boolean statusBar = typedArray.getBoolean(R.styleable.BaseTopBar_tb_m_status_bar, false);

        /** 右上角的Bar */
        int rightImage = typedArray.getResourceId(R.styleable.BaseTopBar_tb_g_right_image, 0);
        /** 右边图片是否显示 */
        boolean showRightImage = typedArray.getBoolean(R.styleable.BaseTopBar_tb_h_show_right_image, true);

        /** 左边按钮背景图 */
        int leftImage = typedArray.getResourceId(R.styleable.BaseTopBar_tb_b_left_image, 0);
        /** 中间标题颜色 */
        int midTitleColor = typedArray.getColor(R.styleable.BaseTopBar_tb_d_title_color, 0);
        /** 右上方字体颜色 */
        int rightTitleColor = typedArray.getColor(R.styleable.BaseTopBar_tb_i_right_color, 0);
        /** 中间标题字体大小 */
        int midTitleTextSize = typedArray.getDimensionPixelOffset(R.styleable.BaseTopBar_tb_e_title_size, 0);

        boolean infiniteScroll = typedArray.getBoolean(R.styleable.BaseTopBar_tb_l_infinite_scroll, false);

        /** 中间标题文本 */
        String midTitleText = typedArray.hasValue(R.styleable.BaseTopBar_tb_f_title) ? typedArray.getString(R.styleable.BaseTopBar_tb_f_title) : "";
        /** 右上方文本 */
        String rightTitleText = typedArray.hasValue(R.styleable.BaseTopBar_tb_k_right_text) ? typedArray.getString(R.styleable.BaseTopBar_tb_k_right_text) : "";
        /** 回收TypedArray以供其他人使用 */
        typedArray.recycle();

        // Each attribute is applied only when it differs from its default: 0 for resources,
        // colours and size, and empty for texts. Omitted attributes therefore leave the layout's
        // own values, and a colour of exactly 0 (fully transparent black) cannot be set from XML,
        // only through the setters.
        if (0 != backgroundRes) {
            binding.barBackground.setBackgroundResource(backgroundRes);
        }

        // GONE removes the icon from the layout; an icon given by tb_b_left_image is still loaded
        // below but stays hidden.
        if (!showLeft) {
            binding.leftImage.setVisibility(GONE);
        }

        if (0 != leftImage) {
            binding.leftImage.setImageResource(leftImage);
        }

        if (!TextUtils.isEmpty(midTitleText)) {
            binding.midTitle.setText(midTitleText);
        }

        if (0 != midTitleColor) {
            binding.midTitle.setTextColor(midTitleColor);
        }

        if (0 != rightTitleColor) {
            binding.rightText.setTextColor(rightTitleColor);
        }

        // getDimensionPixelOffset already returned pixels, so the unit is given as PX; the plain
        // setTextSize(float) would read the number as sp and scale it a second time.
        if (0 != midTitleTextSize) {
            binding.midTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, midTitleTextSize);
        }

        // rightText is only ever turned VISIBLE here; with no text its visibility stays whatever
        // the layout declares.
        if (!TextUtils.isEmpty(rightTitleText)) {
            binding.rightText.setVisibility(VISIBLE);
            binding.rightText.setText(rightTitleText);
        }

        // showRightImage is only consulted when an image is given; INVISIBLE keeps its slot in the
        // layout.
        if (0 != rightImage) {
            binding.rightImage.setVisibility(showRightImage ? VISIBLE : INVISIBLE);
            binding.rightImage.setImageResource(rightImage);
        }

        // Passes the statusBar view to ViewUtils.fitStatusBar only when tb_m_status_bar is true,
        // which defaults to false.
        if (statusBar){
            ViewUtils.fitStatusBar(context, binding.statusBar);
        }

        // Starts the title animation at once instead of waiting for setBarVisible or
        // startTitleAnimation.
        if (infiniteScroll){
            binding.animationView.play();
        }

        /** 控件事件监听 */
        binding.leftImage.setOnClickListener(this);
        // All four controls share one handler, which tells them apart by view id.
        binding.leftText.setOnClickListener(this);
        binding.rightText.setOnClickListener(this);
        binding.rightImage.setOnClickListener(this);
    }

    /**
     * 控件事件监听处理
     */
    @Override
    public void onClick(View v) {

        // The first pair of ids reaches the left listener or, if none is set, the Activity's back
        // press; the second pair reaches the right listener and does nothing without one. Any
        // other id matches no case.
        switch (v.getId()) {
            case R.id.kr:
            case R.id.vi:
                if (null != leftClickListener) {
                    leftClickListener.onLeftClick();
                } else {
                    ((Activity) context).onBackPressed();
                }
                break;
            case R.id.ks:
            case R.id.vk:
                if (null != rightClickListener) {
                    rightClickListener.onRightClick();
                }
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface BarLeftClickListener {
        void onLeftClick();
    }

    public interface BarRightClickListener {
        void onRightClick();
    }

    public void startTitleAnimation(){
        binding.animationView.play();
    }

    /**
     * Fades only the background and the mid title; the left and right controls keep their opacity,
     * so alpha 0.3 leaves the icons fully visible.
     */
    public void setBackgAlpha(float alpha) {
        binding.barBackground.setAlpha(alpha);
        binding.midTitle.setAlpha(alpha);
    }

    public void setBarLeftClickListener(BarLeftClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setBarRightClickListener(BarRightClickListener listener) {
        this.rightClickListener = listener;
    }

    public void setLeftIconRes(@DrawableRes int drawable) {
        binding.leftImage.setImageResource(drawable);
    }

    /**
     * INVISIBLE keeps the icon's space, unlike the GONE used when tb_c_show_left is false.
     */
    public void setLeftIconVisible(boolean visible) {
        if (visible) {
            binding.leftImage.setVisibility(View.VISIBLE);
        } else {
            binding.leftImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The left slot shows either text or the icon. Non-empty text hides the icon; null or empty
     * text clears the label and brings the icon back.
     */
    public void setLeftText(String text) {
        if (TextUtils.isEmpty(text)) {
            binding.leftText.setText("");
            binding.leftText.setVisibility(INVISIBLE);
            binding.leftImage.setVisibility(VISIBLE);
        } else {
            binding.leftText.setText(text);
            binding.leftText.setVisibility(VISIBLE);
            binding.leftImage.setVisibility(INVISIBLE);
        }
    }

    public void setLeftTextColor(@ColorInt int color) {
        binding.leftText.setTextColor(color);
    }

    public void setMidTitleText(String text) {
        binding.midTitle.setText(text);
    }

    public void setMidTitleTextColor(@ColorInt int color) {
        binding.midTitle.setTextColor(color);
    }

    public void setMidTitleVisible(boolean visible) {
        binding.midTitle.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightImage(@DrawableRes int drawable) {
        binding.rightImage.setImageResource(drawable);
    }

    public void setRightImageVisible(boolean visible) {
        binding.rightImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Null or empty text hides the label with INVISIBLE, keeping its space, and clears it.
     */
    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            binding.rightText.setVisibility(View.VISIBLE);
            binding.rightText.setText(text);
        } else {
            binding.rightText.setVisibility(View.INVISIBLE);
            binding.rightText.setText("");
        }
    }

    /**
     * Shows or hides the right text and right image together, whatever their current contents.
     */
    public void setRightTextVisible(boolean visible) {
        binding.rightText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        binding.rightImage.setVisibility(!visible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBarThemeClickListener(BarThemeClickListener listener) {
    }

    public void setmDownloadIcon(boolean mDownloadIcon) {
    }

    public interface BarThemeClickListener {
    }
}
