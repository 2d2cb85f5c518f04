/*
 * Wraps an RxJava source in ObservableCreator's type, mainly through create.
 */
package com.music.four;

/**
 * Another name for ObservableCreator; create returns this type.
 */
public class Observable<T> extends ObservableCreator<T> {

    public Observable() {
    }

    public Observable(io.reactivex.rxjava3.core.ObservableSource<T> source) {
        super(source);
    }

    /**
     * See ObservableCreator.create(EmitterSource); raw for the same reason.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> Observable create(EmitterSource<T> action) {
        // RxJava's create runs action once per subscription; the raw result lets callers such as
        // the presenters fix T through a type witness or a method reference.
        return new Observable(io.reactivex.rxjava3.core.Observable.create(action));
    }
}
