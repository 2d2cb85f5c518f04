/*
 * Keeps one process-wide stack of activities that callers push with addActivity and drop with
 * removeActivity. finishAllExcept finishes and removes each entry whose exact runtime class
 * differs from the given class, so subclasses of that class are finished too.
 */
package com.music.four;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    public static ActivityStack instance;
    public Stack<Activity> activities;

    public static synchronized ActivityStack getInstance() {
        //防止多线程访问出现问题，两次判断 instance 是否为空
        //双重判断是否为空
        if (instance == null) {
            //同步指定类指定代码块，或出现异常后自动释放锁
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // The stack stays null until the first add, which is why removeActivity and
        // finishAllExcept return early on null.
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
        DebugLog.log(activities.size() + "==add===" + activity.getLocalClassName());
    }

    /**
     * 关闭除指定类以外的所有 Activity
     */
    public void finishAllExcept(Class<?> cls) {
        if (activities == null) return;
        // Removing shifts later entries left, so i steps back to recheck that index: with [A, B,
        // A] and cls A, B is removed and the loop next checks index 1, the second A, instead of
        // skipping it.
        for (int i = 0; i < activities.size(); i++) {
            if (!activities.get(i).getClass().equals(cls)) {
                activities.get(i).finish();
                removeActivity(activities.get(i));
                i--;

            }
        }
    }

    public void removeActivity(Activity activity) {
        if (activities != null) {
            activities.remove(activity);
        }
    }
}
