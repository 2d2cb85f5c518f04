/*
 * Defines the callbacks the music service sends to a bound screen about the sleep timer, repeat
 * mode, playback state, the current track and progress. It also holds a binder stub whose
 * descriptor lets asInterface find a listener living in this process.
 */
package com.music.four;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.library.musicplay.greendao.MusicEntity;

/**
 * Callbacks from the music service to a screen. Same-process binder: the service calls the
 * listener's methods directly on its own (main) thread.
 */
public interface MusicPlayerListener extends IInterface {
    /**
     * Seconds left on the sleep timer; zero or less when it is off or has run out.
     */
    void onPlayTimeChanged(long seconds) throws RemoteException;

    /**
     * 0 plays in order, 1 repeats, 2 picks at random.
     */
    void onRepeatModeChanged(int mode) throws RemoteException;

    void onPlayStateChanged(boolean playing) throws RemoteException;

    /**
     * Null when the queue has become empty.
     */
    void onTrackChanged(MusicEntity entity) throws RemoteException;

    /**
     * Position, buffered position and duration, all in ms.
     */
    void onProgress(long position, long buffered, long duration) throws RemoteException;

    abstract class ListenerStub extends LocalBinder implements MusicPlayerListener {
        /**
         * The interface's full name serves as descriptor; the stub's constructor and asInterface
         * both use it, so the two must match.
         */
        static final String DESCRIPTOR = "com.music.four.MusicPlayerListener";

        public ListenerStub() {
            super(DESCRIPTOR);
        }

        /**
         * Only a listener living in this process is returned.
         */
        public static MusicPlayerListener asInterface(IBinder iBinder) {
            // MusicPlayerListener.class is passed so the result comes back typed as the listener.
            return local(iBinder, DESCRIPTOR, MusicPlayerListener.class);
        }
    }
}
