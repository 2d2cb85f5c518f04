/*
 * Logs usage events under one tag. Only closing the history also changes data: it deletes the
 * search history on a scheduled thread and then broadcasts a HistoryUpdateEvent.
 */
package com.music.four;

import android.util.Log;

import com.ss.four.MusicModel;

/**
 * Usage events of the local, history and about pages. Most are only reported (logged); closing
 * the search history also clears it.
 */
public final class MusicStatsReporter {

    private static final String TAG = "MusicStats";

    private MusicStatsReporter() {
    }

    public static void reportVersionView() {
        Log.i(TAG, "version_view");
    }

    public static void reportFeedbackClick() {
        Log.i(TAG, "feedback_click");
    }

    public static void reportPageView() {
        Log.i(TAG, "history_page_view");
    }

    public static void reportEnter() {
        Log.i(TAG, "history_enter");
    }

    /**
     * The close button of the search history: the kept searches are deleted on the io side, then
     * HistoryUpdateEvent tells the history views to reload.
     */
    public static void reportCloseHistory() {
        Log.i(TAG, "history_close");
        // The cast runs on the calling thread, so getView must return a MusicModel or this throws
        // before anything is scheduled.
        MusicModel model = (MusicModel) BaseApplication.getInstance().getView();
        ApiCall.create(emitter -> {
            model.clearHistory();
            emitter.onNext(true);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<Boolean>(null) {
            @Override
            public void onNext(Boolean cleared) {
                super.onNext(cleared);
                // The event is posted only after clearHistory returned without throwing; an error
                // skips it, so the views do not reload.
                EventBusHelper.getBus().post(new HistoryUpdateEvent());
            }
        });
    }
}
