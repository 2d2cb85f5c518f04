/*
 * A mini player bar that stays GONE while the inherited musicEntity is null and otherwise shows
 * the track's title, author and cover, spins the cover while playing and shows progress. Play and
 * next clicks go to the controlListener inherited from BasePlayerView, and a click on the
 * container opens PlayActivity. The player side drives it through setPlayResoues, setPlayStatus
 * and updateProgress. The field playing links setPlayStatus with onAttachedToWindow, so a rotation
 * restarted on attach respects a paused state.
 */
package com.ss.four.ui.custom;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.library.musicplay.greendao.MusicEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.music.four.AudioCover;
import com.music.four.BaseApplication;
import com.music.four.BasePlayerView;
import com.music.four.ImageLoader;
import com.ss.four.ui.PlayActivity;

public class PlayerView extends BasePlayerView {
    public Context context;

    public ConstraintLayout container;
    public TextView titleText, authorText;
    public ImageView coverImage, playButton, nextButton;
    public ProgressBar progressBar;

    public ObjectAnimator rotateAnimator;
    /** The last play state set, so a turn started again on attach matches it. */
    public boolean playing = true;

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The views are looked up only after the layout is inflated into this view, and the four
        // click listeners all land in onClick below.
        LayoutInflater.from(context).inflate(R.layout.bv, this);
        container = findViewById(R.id.n2);
        titleText = findViewById(R.id.w9);
        coverImage = findViewById(R.id.lb);
        playButton = findViewById(R.id.lw);
        nextButton = findViewById(R.id.ls);
        progressBar = findViewById(R.id.qy);
        authorText = findViewById(R.id.wo);

        container.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Goes through the override below, which keeps the view GONE anyway while musicEntity is
        // null.
        setVisibility(GONE);

        /** 封面旋转动画 */
        rotateAnimator = ObjectAnimator.ofFloat(coverImage, View.ROTATION, 0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(30 * 1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();

    }

    @Override
    public void updateProgress(long position, long bufferedPosition, long duration) {
        int progress;
        // Progress is in thousandths of the duration: position 30 000 of 120 000 gives 250. A zero
        // or negative duration shows 0 instead of being divided by.
        if (duration <= 0) {
            progress = 0;
        } else {
            progress = (int) ((float) position / duration * 1000f);
        }
        progressBar.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        // These ids are the ones looked up for playButton and nextButton in the constructor;
        // without a controlListener the clicks do nothing.
        if (v.getId() == R.id.lw) {
            if (null != controlListener) {
                controlListener.onPlayPause();
            }
        } else if (v.getId() == R.id.ls) {
            if (null != controlListener) {
                controlListener.onNext();
            }
        } else if (v.getId() == R.id.n2) {
            // Opens the full player screen through the helper below.
            startActivityWithSafeDk(context, new Intent(context, PlayActivity.class));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts again the rotation that leaving the window cancelled, paused if the music is.
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
            if (!playing) {
                rotateAnimator.pause();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the endless rotation once the view leaves the window; attaching starts it again.
        if (rotateAnimator != null){
            rotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setPlayResoues(MusicEntity mediaItem) {
        super.setPlayResoues(mediaItem);
        // super runs first even for null; the texts and cover are only updated when a track is
        // given and isMumaMode() returns true.
        if (mediaItem == null) return;
        if (!BaseApplication.getInstance().isMumaMode()){
            return;
        }
        titleText.setText(mediaItem.getTitle());
        authorText.setText(mediaItem.getAuthor());
        // Creates the AudioCover once and stores it on the entity, so the cover branch below
        // always has one and later calls for the same entity reuse it.
        if (null == mediaItem.getAudioCover()){
            mediaItem.setAudioCover(new AudioCover(BaseApplication.getInstance(), mediaItem.getUrl()));
        }
        // A picture URL takes precedence; only without one is the cover built from the track URL
        // loaded. Both paths use the same placeholder and error drawable.
        if (!TextUtils.isEmpty(mediaItem.getPic())){
            ImageLoader.with(context)
                    .loadUrl(mediaItem.getPic())
                    .placeholder(R.drawable.en)
                    .error(R.drawable.en)
                    .into(coverImage);
        }else {
            ImageLoader.with(context)
                    .loadCover(mediaItem.getAudioCover())
                    .placeholder(R.drawable.en)
                    .error(R.drawable.en)
                    .into(coverImage);
        }

    }

    @Override
    public void setPlayStatus(boolean play) {
        playing = play;
        // Animator.pause and resume exist only from API 19, so on older devices only the
        // play/pause icon changes and the cover keeps turning.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (play) {
                playButton.setImageResource(R.drawable.m_);
                if (rotateAnimator != null){
                    rotateAnimator.resume();
                }
            } else {
                playButton.setImageResource(R.drawable.ma);
                if (rotateAnimator != null){
                    rotateAnimator.pause();
                }
            }
        } else {
            if (play) {
                playButton.setImageResource(R.drawable.m_);
            } else {
                playButton.setImageResource(R.drawable.ma);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Any requested visibility is replaced by GONE while musicEntity is null, so callers
        // cannot show an empty bar.
        if (null != musicEntity) {
            super.setVisibility(visibility);
        } else {
            super.setVisibility(GONE);
        }
    }

    /** SafeDK 包装的 startActivity, 记录调用并检测广告点击 */
    public static void startActivityWithSafeDk(Context context, Intent intent) {
        // The call is logged even for a null intent, which then returns without starting anything.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        context.startActivity(intent);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
