/*
 * Static helpers that put dependencies into an ActivityRef. injectPresenter and injectDaoSession
 * each set one field. injectMembers reflects over the component's public methods for one whose
 * name starts with inject and whose single parameter type is exactly the target's runtime class,
 * then calls it. ActivityRef.onCreate calls injectMembers with its component, so a screen with no
 * such method is simply left uninjected.
 */
package com.music.four;

import com.library.musicplay.greendao.DaoSession;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Member injection for screens: the presenter goes into every field the screens read it by, the
 * DaoSession into daoSession. injectMembers finds, on a component, the inject method taking
 * exactly the target's class and calls it (the bases use it so every screen is injected).
 */
public final class ActivityInjector {

    /**
     * No instances; the class only holds static methods.
     */
    private ActivityInjector() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void injectPresenter(ActivityRef activity, Object presenter) {
        // Raw cast: the object must be a BasePresenter or this throws ClassCastException.
        // setPresenter stores it under both presenter fields.
        activity.setPresenter((BasePresenter) presenter);
    }

    public static void injectDaoSession(ActivityRef activity, DaoSession daoSession) {
        activity.daoSession = daoSession;
    }

    /**
     * Returns false when the component has no inject method for this exact class.
     */
    public static boolean injectMembers(Object component, Object target) {
        // A null component, as on a screen whose initComponent sets none, means nothing is
        // injected.
        if (component == null || target == null) {
            return false;
        }
        for (Method method : component.getClass().getMethods()) {
            // The class must match exactly, not by assignability. A method taking ActivityRef does
            // not match a subclass screen. The first match found is the one invoked.
            if (method.getName().startsWith("inject") && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0] == target.getClass()) {
                try {
                    method.invoke(component, target);
                    return true;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    // The inject method's own failure is unwrapped: runtime exceptions are
                    // rethrown unchanged and checked ones are wrapped.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
        return false;
    }
}
