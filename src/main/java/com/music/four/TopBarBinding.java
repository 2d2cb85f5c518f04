/*
 * Holds the views of the top bar layout, found once by bind and kept as final fields, so the bar
 * can use them without repeated lookups. bind looks every view up under root by id through
 * ViewFinder, checking the view's class where one is given. A required view that is missing, or of
 * the wrong class, makes the lookup throw rather than leave a null field.
 */
package com.music.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.musicboxjp.free.music.download.music.player.R;

/**
 * The views of the top bar layout (R.layout.cj), bound onto the BaseTopBar that inflated it.
 */
public final class TopBarBinding implements ViewBinding {
    public final View root;
    public final AnimationImageView animationView;
    public final View barBackground;
    public final ImageView leftImage;
    public final TextView leftText;
    public final TextView midTitle;
    public final TextView rightText;
    public final ImageView rightImage;
    public final View statusBar;

    public TopBarBinding(View root, AnimationImageView animationView, View barBackground, ImageView leftImage,
                         TextView leftText, TextView midTitle, TextView rightText, ImageView rightImage, View statusBar) {
        this.root = root;
        this.animationView = animationView;
        this.barBackground = barBackground;
        this.leftImage = leftImage;
        this.leftText = leftText;
        this.midTitle = midTitle;
        this.rightText = rightText;
        this.rightImage = rightImage;
        this.statusBar = statusBar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Each description string names the target field, so a failing lookup says which field could
     * not be bound. The argument order must match the constructor's parameter order.
     */
    public static TopBarBinding bind(View root) {
        return new TopBarBinding(root,
                ViewFinder.findRequiredViewAsType(root, R.id.top_bar_animation, "field 'animationView'", AnimationImageView.class),
                ViewFinder.findRequiredView(root, R.id.top_bar_background, "field 'barBackground'"),
                ViewFinder.findRequiredViewAsType(root, R.id.kr, "field 'leftImage'", ImageView.class),
                ViewFinder.findRequiredViewAsType(root, R.id.vi, "field 'leftText'", TextView.class),
                ViewFinder.findRequiredViewAsType(root, R.id.vj, "field 'midTitle'", TextView.class),
                ViewFinder.findRequiredViewAsType(root, R.id.vk, "field 'rightText'", TextView.class),
                ViewFinder.findRequiredViewAsType(root, R.id.ks, "field 'rightImage'", ImageView.class),
                ViewFinder.findRequiredView(root, R.id.top_bar_status, "field 'statusBar'"));
    }
}
