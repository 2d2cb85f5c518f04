/*
 * lifecycle(event) builds the same transformer as bindUntil, from the subject the parent fills.
 */
package com.music.four;

/**
 * Base of the music service: the lifecycle binding under the name that service uses.
 */
public abstract class BaseService extends BaseLifecycleService {

    public <V> LifeTransformer<V> lifecycle(LifecycleState event) {
        return LifeTransformer.bindUntil(lifecycleSubject, event);
    }
}
