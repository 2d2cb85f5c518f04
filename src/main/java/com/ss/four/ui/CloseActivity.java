/*
 * Sleep timer screen: the set button and the first data load both open one TimedPopup, and the
 * value it reports goes through setPlayTime to the player service. The cancel button sends 0
 * through the same path. The label is refreshed only by onTimeUpdate ticks.
 */
package com.ss.four.ui;

import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.music.four.BaseActivity;
import com.music.four.ClosePresenter;
import com.music.four.TimeUtils;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.ui.popup.TimedPopup;

/**
 * Sleep timer: shows the time left and opens the timer popup, whose minutes go to the music
 * service as seconds (0 cancels the timer).
 */
public class CloseActivity extends BaseActivity<ClosePresenter> {
    public TextView timeText;
    public TimedPopup timedPopup;

    @Override
    public View createView() {
        View root = LayoutInflater.from(this).inflate(R.layout.close, null);
        timeText = root.findViewById(R.id.close_time);
        root.findViewById(R.id.close_set).setOnClickListener(v -> showTimer());
        root.findViewById(R.id.close_cancel).setOnClickListener(v -> setPlayTime(0));
        return root;
    }

    @Override
    public void loadData() {
        showTimer();
    }

    public final void showTimer() {
        // The popup is created on first use and then reused, so its time-set listener is attached
        // only once.
        if (timedPopup == null) {
            timedPopup = new TimedPopup(this);
            timedPopup.setOnTimeSetListener(this::setPlayTime);
        }
        timedPopup.showPopup();
    }

    public final void setPlayTime(long seconds) {
        // Before the service is bound the value is dropped silently, so a choice made that early
        // is lost.
        if (playerService == null) {
            return;
        }
        try {
            playerService.setPlayTime(seconds);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeUpdate(long seconds) {
        super.onTimeUpdate(seconds);
        // Any value of 0 or below shows the timer-off text instead of a formatted countdown.
        if (seconds > 0) {
            timeText.setText(TimeUtils.formatMinutesSeconds(seconds));
        } else {
            timeText.setText(R.string.timer_off);
        }
    }
}
