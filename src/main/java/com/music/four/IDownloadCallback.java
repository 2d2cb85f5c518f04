/*
 * Declares the callback a screen registers with the download service. The three onDownload*
 * defaults map service events onto the screen's abstract methods, so an implementer writes only
 * those three. Stub makes an implementation a LocalBinder under this interface's name.
 */
package com.music.four;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Download callbacks from the download service to a screen. Same-process binder. The service
 * reports under the onDownload* names; a screen implements the three abstract methods, each
 * reached by the service name that means the same thing.
 */
public interface IDownloadCallback extends IInterface {
    /**
     * Progress of the download of the song with this id: percent and a text to show.
     */
    void onProgressUpdated(String id, int progress, String status) throws RemoteException;

    /**
     * The download of this id failed; its row is to be redrawn.
     */
    void onItemRefreshed(String id) throws RemoteException;

    /**
     * The download of this id finished, so it leaves the downloading list.
     */
    void onMusicRemoved(String id) throws RemoteException;

    /**
     * Forwards all three values unchanged: progress as the percent, text as the status to show.
     */
    default void onDownloadStatus(String id, int progress, String text) throws RemoteException {
        onProgressUpdated(id, progress, text);
    }

    /**
     * A finished download maps to removal from the downloading list.
     */
    default void onDownloadComplete(String id) throws RemoteException {
        onMusicRemoved(id);
    }

    /**
     * An error maps to a row refresh, not a removal, so the failed item stays listed.
     */
    default void onDownloadError(String id) throws RemoteException {
        onItemRefreshed(id);
    }

    /**
     * Extend this to get one object that is both the binder and the callback.
     */
    abstract class Stub extends LocalBinder implements IDownloadCallback {
        public Stub() {
            super("com.music.four.IDownloadCallback");
        }
    }
}
