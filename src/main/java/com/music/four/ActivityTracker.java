/*
 * Keeps the Application and a weak reference to the activity most recently resumed, so other code
 * can reach the foreground activity without keeping it alive. init must run first: it stores the
 * application context once and registers lifecycle callbacks on it. Only onActivityResumed does
 * any work, replacing the reference. getCurrentActivity returns null before any activity has
 * resumed, or once the referenced activity has been collected.
 */
package com.music.four;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Activity 管理类
 *
 */
public final class ActivityTracker {

  /**
   * Holds the single shared instance that both getInstance methods return.
   */
  public static class Holder {
    public static ActivityTracker instance = new ActivityTracker();

    public static ActivityTracker getInstance() {
      return instance;
    }
  }

  //保存的是传入 Context 的 ApplicationContext
  public static volatile Application application;
  public WeakReference<Activity> activityRef;

  public static Application getApplication() {
    return application;
  }

  public static ActivityTracker getInstance() {
    return Holder.getInstance();
  }

  /**
   * Dereferences the static application, so it must run after init has assigned it; init calls it
   * right after the assignment.
   */
  public final void registerLifecycleCallbacks() {
    application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

      }

      @Override
      public void onActivityStarted(Activity activity) {

      }

      @Override
      public void onActivityResumed(Activity activity) {
        if (activityRef != null) {
          activityRef.clear();
        }
        activityRef = new WeakReference<Activity>(activity);
      }


      @Override
      public void onActivityPaused(Activity activity) {

      }

      @Override
      public void onActivityStopped(Activity activity) {

      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

      }

      @Override
      public void onActivityDestroyed(Activity activity) {

      }
    });
  }

  //最好放在Application初始化
  public synchronized void init(Context context) {
    // Returning when the application is already set keeps a second init from registering a second
    // set of lifecycle callbacks.
    if (application != null) {
      return;
    }
    application = (Application) context.getApplicationContext();

    //注册Activity的生命周期 回调
    registerLifecycleCallbacks();

  }

  public Activity getCurrentActivity() {
    return activityRef == null ? null : activityRef.get();
  }
}
