/*
 * Lets one lambda serve as both the tree's EmitterAction and RxJava's ObservableOnSubscribe.
 * RxJava calls the default subscribe, which wraps its emitter with Emitter.from and passes it to
 * the lambda's raw-typed subscribe.
 */
package com.music.four;

/**
 * The EmitterAction that the create methods take, made an RxJava 3 ObservableOnSubscribe so
 * RxJava runs it (and so create prefers it to RxJava's own create). Its emitter parameter is raw:
 * the callers' lambdas hand the emitter to helpers that declare it as Emitter, ApiEmitter,
 * ResultEmitter or ObservableEmitter of their own element type.
 */
@FunctionalInterface
public interface EmitterSource<T> extends EmitterAction<T>, io.reactivex.rxjava3.core.ObservableOnSubscribe<T> {

    @Override
    @SuppressWarnings("rawtypes")
    void subscribe(Emitter emitter) throws Throwable;

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    default void subscribe(io.reactivex.rxjava3.core.ObservableEmitter<T> emitter) throws Throwable {
        ((EmitterAction) this).subscribe(Emitter.from(emitter));
    }
}
