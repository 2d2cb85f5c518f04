/*
 * Lets an in-process service hand out a Binder that is also the interface object. The constructor
 * attaches the binder under a descriptor, and local recovers it from an IBinder by that descriptor
 * plus a class check.
 */
package com.music.four;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A binder that is its own interface, for calls within this process: attached under its
 * descriptor, so queryLocalInterface finds it and callers make direct Java calls.
 */
public abstract class LocalBinder extends Binder implements IInterface {

    protected LocalBinder(String descriptor) {
        // Attaching in the constructor makes queryLocalInterface return this object for the
        // descriptor before any client can receive the binder.
        attachInterface(this, descriptor);
    }

    /**
     * The object behind binder when it lives in this process and is a type; null otherwise.
     */
    protected static <T> T local(IBinder binder, String descriptor, Class<T> type) {
        IInterface local = binder == null ? null : binder.queryLocalInterface(descriptor);
        // isInstance is false for null, so a null binder, a different descriptor or a binder
        // living in another process all give null.
        return type.isInstance(local) ? type.cast(local) : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
