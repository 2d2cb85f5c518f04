/*
 * Lists what a bound screen can ask of the download service. It can read the queue, start, cancel
 * or batch-download songs, ask the service to go idle, and register IDownloadCallback listeners. A
 * client turns the bound IBinder into this interface with Stub.asInterface, and the service side
 * extends Stub. Every method declares RemoteException in the binder style.
 */
package com.music.four;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * Binder of the download service. Same-process binder: asInterface returns the service's own
 * stub, and calls are direct Java calls.
 */
public interface IRemoteService extends IInterface {
    List<MusicEntity> getDownloadList() throws RemoteException;

    /**
     * True while the song's download is queued, resolving or running.
     */
    boolean isDownloading(MusicEntity entity) throws RemoteException;

    void download(MusicEntity entity) throws RemoteException;

    /**
     * Starts the download now and counts it; reports when the download quota is spent.
     */
    void downloadNow(MusicEntity entity) throws RemoteException;

    void cancelOnly(MusicEntity entity) throws RemoteException;

    /**
     * Cancels the download and deletes the file and the download records.
     */
    void cancelAndDelete(MusicEntity entity) throws RemoteException;

    void requestIdle() throws RemoteException;

    /**
     * Progress, completion and errors then arrive through the callback's onDownload* methods.
     */
    void registerCallback(IDownloadCallback callback) throws RemoteException;

    void unregisterCallback(IDownloadCallback callback) throws RemoteException;

    void downloadAll(List<MusicEntity> entities) throws RemoteException;

    abstract class Stub extends LocalBinder implements IRemoteService {
        /**
         * The same string goes to LocalBinder in the constructor and into asInterface, which ties
         * both sides to one descriptor.
         */
        static final String DESCRIPTOR = "com.music.four.IRemoteService";

        public Stub() {
            super(DESCRIPTOR);
        }

        /**
         * Delegates to LocalBinder.local with DESCRIPTOR and asks for an IRemoteService; the
         * result is whatever local returns for that binder.
         */
        public static IRemoteService asInterface(IBinder iBinder) {
            return local(iBinder, DESCRIPTOR, IRemoteService.class);
        }
    }
}
