/*
 * Defines the playback-control contract of a music service, covering transport, seeking, the play
 * queue, repeat mode, a play-time value and listener registration, together with the binder
 * plumbing that lets a client use it in the same process or from another one. A caller turns an
 * IBinder into an IMusicPlayer through MusicPlayerStub.asInterface, which returns the service
 * object itself when the binder is local and a Proxy otherwise. Each Proxy method writes the
 * interface token and its arguments into a Parcel, sends them under a fixed transaction code, then
 * reads an exception marker and the result. On the service side onTransact matches the code,
 * checks the token, reads the arguments in the same order, calls the concrete method and writes
 * the reply. Codes, argument order and presence flags must stay identical on both sides, because
 * the parcels carry only values and no field names.
 */
package com.music.four;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * Every method declares RemoteException because a call through a Proxy can fail in transport or
 * carry an exception back from the service; a same-process caller holding the stub object calls
 * these methods directly with no parcels involved.
 */
public interface IMusicPlayer extends IInterface {
    void seekTo(long position) throws RemoteException;
    long getCurrentPosition() throws RemoteException;
    long getDuration() throws RemoteException;
    boolean togglePlay() throws RemoteException;
    void skipPrevious() throws RemoteException;
    void playNext() throws RemoteException;
    /**
     * Across processes the songs list is flattened into the parcel and rebuilt as a new list in
     * the service, and a null result travels as a 0 presence flag and comes back as null.
     */
    MusicEntity playFromList(List<MusicEntity> songs, int index) throws RemoteException;
    MusicEntity getCurrentEntity() throws RemoteException;
    boolean isPlaying() throws RemoteException;
    int getRepeatMode() throws RemoteException;
    int toggleRepeatMode() throws RemoteException;
    List<MusicEntity> getQueue() throws RemoteException;
    void moveItem(int from, int to) throws RemoteException;
    void removeFromQueue(MusicEntity song) throws RemoteException;
    void addNext(MusicEntity song, boolean playNow) throws RemoteException;
    void setRepeatMode(int mode) throws RemoteException;

    long getBufferedPosition() throws RemoteException;
    void setPlayTime(long seconds) throws RemoteException;
    long getPlayTime() throws RemoteException;
    /**
     * Across processes only the listener's binder travels, so the service receives whatever
     * ListenerStub.asInterface builds from it rather than the caller's own object.
     */
    void registerListener(MusicPlayerListener listener) throws RemoteException;
    void unregisterListener(MusicPlayerListener listener) throws RemoteException;

    // The callers name the same calls differently (same-process, direct Java calls): each name
    // below reaches the method that does what the caller means.
    default void skipNext() throws RemoteException { playNext(); }
    /**
     * These defaults only forward, and no transaction code exists for them; on a Proxy, skipNext
     * runs the inherited default, which calls playNext and so crosses the binder as
     * TRANSCATION_playNext.
     */
    default MusicEntity getCurrentMusic() throws RemoteException { return getCurrentEntity(); }
    /**
     * A copy of the queue, as a caller in another process would receive it: a screen that edits
     * the list it shows (queue popup: remove, drag) must not edit the service's queue as well.
     */
    default List<MusicEntity> getPlaylist() throws RemoteException {
        List<MusicEntity> queue = getQueue();
        // A null queue is passed through as null rather than becoming an empty list, and
        // ArrayList's copy constructor is shallow, so the copied list still holds the same entity
        // objects.
        return queue == null ? null : new java.util.ArrayList<>(queue);
    }
    /**
     * Forwards both indices unchanged to moveItem; this method does not check them.
     */
    default void moveMusic(int from, int to) throws RemoteException { moveItem(from, to); }

    /**
     * The name the service side uses for the stub.
     */
    abstract class Stub extends MusicPlayerStub {
    }

    /**
     * Service-side base: a concrete service extends it, supplies the IMusicPlayer methods, and
     * hands the object out as its binder, and onTransact turns incoming parcels into calls on
     * those methods.
     */
    abstract class MusicPlayerStub extends Binder implements IMusicPlayer {
        /**
         * IBinder.FIRST_CALL_TRANSACTION is 1, so togglePlay travels as code 1 and
         * unregisterListener as 21. Both Proxy and onTransact use these constants, so renumbering
         * one changes which method a code reaches for any peer built with the old numbering.
         */
        static final int TRANSCATION_togglePlay = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSCATION_playNext = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSCATION_skipPrevious = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSCATION_playFromList = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSCATION_getCurrentEntity = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSCATION_isPlaying = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSCATION_getDuration = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSCATION_getCurrentPosition = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSCATION_seekTo = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSCATION_getBufferedPosition = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSCATION_getRepeatMode = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSCATION_toggleRepeatMode = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSCATION_getQueue = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSCATION_getPlayTime = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSCATION_setPlayTime = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSCATION_addNext = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSCATION_removeFromQueue = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSCATION_setRepeatMode = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSCATION_moveItem = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSCATION_registerListener = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSCATION_unregisterListener = (IBinder.FIRST_CALL_TRANSACTION + 20);

        public MusicPlayerStub() {
            // Registering this object under the descriptor is what lets queryLocalInterface find
            // it later, so asInterface can skip parceling when client and service share a process.
            this.attachInterface(this, "com.library.musicplay.IMyAidlInterface");
        }

        public static IMusicPlayer getDefaultImpl() {
            // Returns the fallback held in Proxy.sDefaultImpl; every Proxy method reads it through
            // here, and null means no fallback is used.
            return Proxy.sDefaultImpl;
        }

        public static IMusicPlayer asInterface(IBinder iBinder) {
            // A null binder gives a null player, so callers must check the result before use.
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface yields an object only for a binder living in this process that
            // was registered under the same descriptor; for a binder from another process it
            // yields null.
            IInterface iInterface = iBinder.queryLocalInterface("com.library.musicplay.IMyAidlInterface");
            // The instanceof test also rules out null, so a local match is returned as-is and
            // calls on it run directly on the service object.
            if (iInterface != null && iInterface instanceof IMusicPlayer) {
                return (IMusicPlayer) iInterface;
            }
            // A new Proxy is created on every remote lookup; nothing is cached here.
            return new Proxy(iBinder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers descriptor queries from the binder framework
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.library.musicplay.IMyAidlInterface");
                return true;
            }
            // The codes are spread over three switch statements; since every handled case returns,
            // a code moves on to the next switch only when the earlier ones do not list it.
            switch (code) {
                case TRANSCATION_registerListener:
                    // enforceInterface consumes the token the proxy wrote first and throws
                    // SecurityException on a mismatch, so it has to run before any argument is
                    // read.
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    // The listener arrives as a binder, which is null when the proxy was given a
                    // null listener, and is wrapped through ListenerStub.asInterface before
                    // registerListener sees it.
                    registerListener(MusicPlayerListener.ListenerStub.asInterface(data.readStrongBinder()));
                    // writeNoException writes the success marker that the proxy's readException
                    // consumes; for a void call it is the whole reply.
                    reply.writeNoException();
                    return true;
                case TRANSCATION_unregisterListener:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    // Mirrors registration: the binder is wrapped again through
                    // ListenerStub.asInterface, so unregisterListener receives a separate wrapper
                    // object, not the one passed to registerListener.
                    unregisterListener(MusicPlayerListener.ListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    break;
            }
            switch (code) {
                case TRANSCATION_setPlayTime:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    // The long is passed through unchanged; nothing here checks its range.
                    setPlayTime(data.readLong());
                    reply.writeNoException();
                    return true;
                case TRANSCATION_getPlayTime:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    long pt = getPlayTime();
                    reply.writeNoException();
                    // The value follows the success marker, matching the proxy, which calls
                    // readException before readLong.
                    reply.writeLong(pt);
                    return true;
            }
            switch (code) {
                case TRANSCATION_togglePlay:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    boolean playing = togglePlay();
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false, and the proxy treats
                    // any nonzero value as true.
                    reply.writeInt(playing ? 1 : 0);
                    return true;
                case TRANSCATION_playNext:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    this.playNext();
                    reply.writeNoException();
                    return true;
                case TRANSCATION_skipPrevious:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    this.skipPrevious();
                    reply.writeNoException();
                    return true;
                case TRANSCATION_playFromList:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    // Java evaluates arguments left to right, so the list is read before the
                    // index, matching the proxy, which writes the list and then the index; reading
                    // the index first would misread the whole parcel.
                    MusicEntity result = this.playFromList(data.createTypedArrayList(MusicEntity.CREATOR), data.readInt());
                    reply.writeNoException();
                    // A presence flag precedes the entity: 1 followed by its fields, or a lone 0
                    // for null, which the proxy checks before building an entity.
                    if (result != null) {
                        reply.writeInt(1);
                        // The flag value 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking
                        // the entity as a return value.
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSCATION_getCurrentEntity:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    // Encoded exactly like the playFromList result: presence flag first, then the
                    // entity only when it is not null.
                    MusicEntity current = this.getCurrentEntity();
                    reply.writeNoException();
                    if (current != null) {
                        reply.writeInt(1);
                        current.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSCATION_isPlaying:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    boolean playingNow = this.isPlaying();
                    reply.writeNoException();
                    // Encoded as 1 or 0, like togglePlay's result.
                    reply.writeInt(playingNow ? 1 : 0);
                    return true;
                case TRANSCATION_getDuration:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    long duration = this.getDuration();
                    reply.writeNoException();
                    // The duration goes out as a long after the success marker, in whatever units
                    // the implementation returns.
                    reply.writeLong(duration);
                    return true;
                case TRANSCATION_getCurrentPosition:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    // Read on the proxy side with readLong after readException, so the marker must
                    // be written first.
                    long pos = this.getCurrentPosition();
                    reply.writeNoException();
                    reply.writeLong(pos);
                    return true;
                case TRANSCATION_seekTo:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    // The position is handed over as read; the stub applies no clamping against
                    // getDuration.
                    this.seekTo(data.readLong());
                    reply.writeNoException();
                    return true;
                case TRANSCATION_getBufferedPosition:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    long bufferedPosition = this.getBufferedPosition();
                    reply.writeNoException();
                    // Same shape as getDuration: marker, then one long.
                    reply.writeLong(bufferedPosition);
                    return true;
                case TRANSCATION_getRepeatMode:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    int mode = this.getRepeatMode();
                    reply.writeNoException();
                    // The mode int is passed through unchanged; its meaning is left to the
                    // implementation.
                    reply.writeInt(mode);
                    return true;
                case TRANSCATION_toggleRepeatMode:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    // Returns whatever mode the implementation reports after toggling, written as
                    // a plain int.
                    int newMode = this.toggleRepeatMode();
                    reply.writeNoException();
                    reply.writeInt(newMode);
                    return true;
                case TRANSCATION_getQueue:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    List<MusicEntity> queue = this.getQueue();
                    reply.writeNoException();
                    // writeTypedList writes -1 for a null list, otherwise a count followed by each
                    // entry, and the proxy's createTypedArrayList turns -1 back into null, so a
                    // null queue stays null while a non-null one reaches the caller as a new list.
                    reply.writeTypedList(queue);
                    return true;
                case TRANSCATION_addNext:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    // Order must match the proxy: the presence flag, then the entity if present,
                    // then the play-now flag.
                    MusicEntity music = data.readInt() == 0 ? null : MusicEntity.CREATOR.createFromParcel(data);
                    // Any nonzero int means true, matching the proxy, which writes 1 or 0.
                    boolean playNow = data.readInt() != 0;
                    this.addNext(music, playNow);
                    reply.writeNoException();
                    return true;
                case TRANSCATION_removeFromQueue:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    // When the flag is nonzero the entity is rebuilt from the parcel, so
                    // removeFromQueue receives a new object, not the caller's instance; any
                    // matching it does on remote calls cannot depend on object identity.
                    MusicEntity removed = data.readInt() == 0 ? null : MusicEntity.CREATOR.createFromParcel(data);
                    this.removeFromQueue(removed);
                    reply.writeNoException();
                    return true;
                case TRANSCATION_setRepeatMode:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    // The mode is not range-checked here before being handed to setRepeatMode.
                    this.setRepeatMode(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSCATION_moveItem:
                    data.enforceInterface("com.library.musicplay.IMyAidlInterface");
                    // Left-to-right evaluation reads from before to, matching the proxy's write
                    // order.
                    this.moveItem(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
            }

            // Lets Binder handle codes this stub does not define.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the Binder, so the object handed out by the service is the object
            // that receives transactions.
            return this;
        }

        /**
         * Client-side implementation used when the service lives in another process: each method
         * takes two pooled parcels, writes the token and arguments, makes a blocking call, and
         * recycles both parcels in finally. The default methods of IMusicPlayer are not
         * overridden, so they forward to these.
         */
        public static class Proxy implements IMusicPlayer {
            /**
             * Every call goes through this binder; asInterface never passes null here because it
             * returns early on a null binder.
             */
            public IBinder mRemote;

            /**
             * Static, so one fallback is shared by every Proxy; when set, it receives any call
             * whose transact returns false, instead of the reply being read.
             */
            public static IMusicPlayer sDefaultImpl;

            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this object, so writing the proxy into a
                // parcel or comparing binders works with the real service endpoint.
                return mRemote;
            }

            @Override
            public void registerListener(MusicPlayerListener listener) throws RemoteException {
                // Parcel.obtain takes parcels from a pool; the finally block hands both back on
                // every path, including exceptions and the early fallback return.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    // A null listener is sent as a null binder rather than being rejected here.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flags 0 make this a two-way call that blocks until the service has written
                    // its reply.
                    boolean _status = mRemote.transact(TRANSCATION_registerListener, _data, _reply, 0);
                    // On a false status with a fallback present, the call is re-issued there and
                    // the return skips readException; finally still recycles both parcels.
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        MusicPlayerStub.getDefaultImpl().registerListener(listener);
                        return;
                    }
                    // Rethrows any exception the service side recorded in the reply; after
                    // writeNoException it returns normally.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled here so none leaks from the pool, whether the call
                    // returned, fell back or threw.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterListener(MusicPlayerListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = mRemote.transact(TRANSCATION_unregisterListener, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        MusicPlayerStub.getDefaultImpl().unregisterListener(listener);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPlayTime(long seconds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    // The seconds value is written as a long, the only argument after the token.
                    _data.writeLong(seconds);
                    boolean _status = mRemote.transact(TRANSCATION_setPlayTime, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        MusicPlayerStub.getDefaultImpl().setPlayTime(seconds);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getPlayTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    boolean _status = mRemote.transact(TRANSCATION_getPlayTime, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        // Returning from inside try still runs finally, so the fallback path
                        // releases the parcels too.
                        return MusicPlayerStub.getDefaultImpl().getPlayTime();
                    }
                    _reply.readException();
                    // readLong must follow readException, since the stub writes the marker before
                    // the value.
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean togglePlay() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    boolean _status = mRemote.transact(TRANSCATION_togglePlay, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        return MusicPlayerStub.getDefaultImpl().togglePlay();
                    }
                    _reply.readException();
                    // Decodes the 1 or 0 written by the stub; any nonzero value counts as true.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void playNext() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    boolean _status = mRemote.transact(TRANSCATION_playNext, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        MusicPlayerStub.getDefaultImpl().playNext();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public MusicEntity playFromList(List<MusicEntity> songs, int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Declared outside try so the decoded value survives the finally; the entity is
                // built from the reply before it is recycled, so recycling does not affect it.
                MusicEntity _result;
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    // The list goes before the index, the order in which the stub reads them; a
                    // null list is written as a count of -1.
                    _data.writeTypedList(songs);
                    _data.writeInt(index);
                    boolean _status = mRemote.transact(TRANSCATION_playFromList, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        // The fallback receives the caller's own list and index, not parceled
                        // copies.
                        return MusicPlayerStub.getDefaultImpl().playFromList(songs, index);
                    }
                    _reply.readException();
                    // Reads the presence flag the stub writes; 0 means the service returned null,
                    // and nothing further is read.
                    if (_reply.readInt() != 0) {
                        _result = MusicEntity.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public MusicEntity getCurrentEntity() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MusicEntity _result;
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    boolean _status = mRemote.transact(TRANSCATION_getCurrentEntity, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        return MusicPlayerStub.getDefaultImpl().getCurrentEntity();
                    }
                    _reply.readException();
                    // Same presence-flag decoding as playFromList.
                    if (_reply.readInt() != 0) {
                        _result = MusicEntity.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    boolean _status = mRemote.transact(TRANSCATION_isPlaying, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        return MusicPlayerStub.getDefaultImpl().isPlaying();
                    }
                    _reply.readException();
                    // Same 1-or-0 decoding as togglePlay.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getDuration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    boolean _status = mRemote.transact(TRANSCATION_getDuration, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        return MusicPlayerStub.getDefaultImpl().getDuration();
                    }
                    _reply.readException();
                    // One long follows the success marker.
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getCurrentPosition() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    boolean _status = mRemote.transact(TRANSCATION_getCurrentPosition, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        return MusicPlayerStub.getDefaultImpl().getCurrentPosition();
                    }
                    _reply.readException();
                    // Decoded the same way as getDuration.
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void seekTo(long position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    // Written as a long, matching the stub's readLong.
                    _data.writeLong(position);
                    boolean _status = mRemote.transact(TRANSCATION_seekTo, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        MusicPlayerStub.getDefaultImpl().seekTo(position);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getBufferedPosition() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    boolean _status = mRemote.transact(TRANSCATION_getBufferedPosition, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        return MusicPlayerStub.getDefaultImpl().getBufferedPosition();
                    }
                    _reply.readException();
                    // Same marker-then-long layout as getDuration.
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getRepeatMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    boolean _status = mRemote.transact(TRANSCATION_getRepeatMode, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        return MusicPlayerStub.getDefaultImpl().getRepeatMode();
                    }
                    _reply.readException();
                    // The int is returned as sent, with no mapping on this side.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int toggleRepeatMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    boolean _status = mRemote.transact(TRANSCATION_toggleRepeatMode, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        return MusicPlayerStub.getDefaultImpl().toggleRepeatMode();
                    }
                    _reply.readException();
                    // Returns the mode value the service wrote after toggling.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<MusicEntity> getQueue() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    boolean _status = mRemote.transact(TRANSCATION_getQueue, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        return MusicPlayerStub.getDefaultImpl().getQueue();
                    }
                    _reply.readException();
                    // Builds a new ArrayList from the reply, or returns null when the stub wrote a
                    // count of -1 for a null queue; edits to it never reach the service's queue.
                    return _reply.createTypedArrayList(MusicEntity.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addNext(final MusicEntity song, final boolean playNow) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    // Writes the presence flag, then the entity's fields with flags 0, meaning it
                    // is not a return value, then playNow as 1 or 0; the stub reads them back in
                    // exactly this order.
                    if (song != null) {
                        _data.writeInt(1);
                        song.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(playNow ? 1 : 0);
                    boolean _status = mRemote.transact(TRANSCATION_addNext, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        MusicPlayerStub.getDefaultImpl().addNext(song, playNow);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeFromQueue(final MusicEntity song) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    // Same presence-flag encoding as addNext, without a trailing flag.
                    if (song != null) {
                        _data.writeInt(1);
                        song.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSCATION_removeFromQueue, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        MusicPlayerStub.getDefaultImpl().removeFromQueue(song);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setRepeatMode(final int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    // The mode is sent as given; no validation happens on either side of the
                    // binder.
                    _data.writeInt(mode);
                    boolean _status = mRemote.transact(TRANSCATION_setRepeatMode, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        MusicPlayerStub.getDefaultImpl().setRepeatMode(mode);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void moveItem(int from, int to) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    // from is written before to, the order in which onTransact reads them.
                    _data.writeInt(from);
                    _data.writeInt(to);
                    boolean _status = mRemote.transact(TRANSCATION_moveItem, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        MusicPlayerStub.getDefaultImpl().moveItem(from, to);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void skipPrevious() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.library.musicplay.IMyAidlInterface");
                    // No arguments follow the token; the reply carries only the exception marker.
                    boolean _status = mRemote.transact(TRANSCATION_skipPrevious, _data, _reply, 0);
                    if (!_status && MusicPlayerStub.getDefaultImpl() != null) {
                        MusicPlayerStub.getDefaultImpl().skipPrevious();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }
}
