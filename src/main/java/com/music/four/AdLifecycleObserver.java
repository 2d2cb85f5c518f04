package com.music.four;

import androidx.lifecycle.LifecycleObserver;

/**
 * An observer of the application's lifecycle (AppLifecycle).
 */
public interface AdLifecycleObserver extends LifecycleObserver {
}
