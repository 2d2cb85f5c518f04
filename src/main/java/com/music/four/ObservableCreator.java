/*
 * Adapts RxJava 3 Observables to the tree's types. A wrapping instance forwards each subscriber
 * straight to its source. A sourceless subclass gets the subscriber converted and passed through
 * two overridable subscribeActual overloads: the rx3 entry point calls the tree Observer form,
 * whose default passes on to the StreamObserver form, whose default emits nothing. Overriding
 * either form therefore takes over delivery. The static factories all build wrapping instances
 * around rx3's own create and just.
 */
package com.music.four;

import java.util.Objects;

/**
 * The tree's Observable, run by RxJava 3: every operator (map, compose, subscribeOn, observeOn,
 * timeout, subscribe, ...) is RxJava 3's own. An instance either wraps an rx3 source or is a
 * subclass that overrides one of the subscribeActual forms taking the tree's observer names.
 */
public class ObservableCreator<T> extends io.reactivex.rxjava3.core.Observable<T> {

    /**
     * The wrapped source; null in subclasses that deliver through subscribeActual.
     */
    public final io.reactivex.rxjava3.core.ObservableSource<T> source;

    /**
     * Leaves source null, so subscribeActual sends subscribers to the overridable overloads.
     */
    public ObservableCreator() {
        this.source = null;
    }

    public ObservableCreator(io.reactivex.rxjava3.core.ObservableSource<T> source) {
        this.source = Objects.requireNonNull(source, "source is null");
    }

    /**
     * Runs the action for each subscriber with an emitter; anything it throws goes to onError.
     * The result is raw on purpose: the callers' lambdas name no element type, so the chain takes
     * its type from the observer that subscribes.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> ObservableCreator create(EmitterSource<T> action) {
        return new ObservableCreator(io.reactivex.rxjava3.core.Observable.create(action));
    }

    /**
     * Emits the item and completes.
     */
    public static <T> ObservableCreator<T> create(T item) {
        return just(item);
    }

    public static <T> ObservableCreator<T> just(T item) {
        return new ObservableCreator<>(io.reactivex.rxjava3.core.Observable.just(item));
    }

    /**
     * Emits the entity and completes; the caller maps it to the work it wants done.
     */
    public static <T> ObservableCreator<T> fetchSongUrl(T item) {
        return just(item);
    }

    @Override
    protected void subscribeActual(io.reactivex.rxjava3.core.Observer<? super T> observer) {
        // A non-null source always wins; the overloads below are reached only through the
        // no-argument constructor.
        if (source != null) {
            source.subscribe(observer);
        } else {
            // The variable is typed as the tree Observer so that the call below picks that
            // overload rather than the StreamObserver one.
            Observer<? super T> treeObserver = StreamObserver.<T>from(observer);
            subscribeActual(treeObserver);
        }
    }

    /**
     * Subclasses that deliver to the tree's Observer override this.
     */
    public void subscribeActual(Observer<? super T> observer) {
        subscribeActual(StreamObserver.<T>from(observer));
    }

    /**
     * Subclasses that deliver to a StreamObserver override this. With neither a source nor an
     * override the stream is empty: it completes at once.
     */
    public void subscribeActual(StreamObserver<? super T> observer) {
        io.reactivex.rxjava3.core.Observable.<T>empty().subscribe(observer);
    }
}
