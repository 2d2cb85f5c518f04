/*
 * Turns okdownload's per-task callbacks into song-level status for the download service through
 * Callback. Start reports 0%. Progress reports only when the whole-number percent changes, and
 * that percent is remembered on the task itself under a tag key. The end reports completion or
 * failure, while cancellation stays silent. retry and connected report nothing.
 */
package com.music.four;

import com.library.musicplay.greendao.MusicEntity;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

/**
 * okdownload listener of the download service. The song id comes from the task's tag (the
 * MusicEntity). Progress is reported as a percent and its text each time the percent changes;
 * the end of a task as completed or failed with the cause's message. A cancelled task reports
 * nothing (the service cancelled it itself).
 */
public class TaskDownloadListener extends DownloadListener1 {

    public interface Callback {
        void onStatus(String id, int progress, String text);

        void onCompleted(DownloadTask task, String id);

        void onFailed(DownloadTask task, String id, String errMsg);
    }

    /**
     * Tag key under which the last reported percent is kept on the task.
     */
    private static final int PERCENT_TAG = 0x504c4159;

    public final Callback callback;

    public TaskDownloadListener(Callback callback) {
        this.callback = callback;
    }

    /**
     * Uses the MusicEntity id when the task's tag is one; any other tag, or none, falls back to
     * the task's file name.
     */
    private static String idOf(DownloadTask task) {
        Object tag = task.getTag();
        return tag instanceof MusicEntity ? ((MusicEntity) tag).getId() : task.getFilename();
    }

    @Override
    public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
        callback.onStatus(idOf(task), 0, "0%");
    }

    @Override
    public void retry(DownloadTask task, ResumeFailedCause cause) {
    }

    @Override
    public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long totalLength) {
        // An unknown or zero total length would make the long division below throw or give no
        // meaningful percent, so progress is not reported until the length is known.
        if (totalLength <= 0) {
            return;
        }
        // The offset can read past the length when the callbacks reach the main thread after the
        // transfer (okdownload starts it from the task's live offset), hence the cap.
        int percent = (int) Math.min(100, currentOffset * 100 / totalLength);
        // Keeping the last percent on the task avoids one callback per chunk; e.g. offsets 1,000
        // and 1,040 of 100,000 both give 1%, so the second report is dropped.
        Object last = task.getTag(PERCENT_TAG);
        if (last instanceof Integer && (Integer) last == percent) {
            return;
        }
        task.addTag(PERCENT_TAG, percent);
        callback.onStatus(idOf(task), percent, percent + "%");
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
        if (cause == EndCause.COMPLETED) {
            callback.onCompleted(task, idOf(task));
        } else if (cause != EndCause.CANCELED) {
            // A null exception message becomes the text "null" through String.valueOf; with no
            // exception, the end cause's name, such as ERROR, is used as the message.
            String message = realCause != null ? String.valueOf(realCause.getMessage()) : cause.name();
            callback.onFailed(task, idOf(task), message);
        }
    }
}
