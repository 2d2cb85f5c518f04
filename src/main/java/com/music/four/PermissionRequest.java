/*
 * Asks for runtime permissions and reports one combined answer. onResult answers at once when
 * everything is already granted or when the activity cannot host a fragment. Otherwise it adds a
 * headless RequestFragment carrying this request and the listener; the fragment launches the
 * system prompt in onCreate and, when the answer comes, removes itself and calls the listener
 * once. Checked exceptions thrown by the listener come back wrapped in a RuntimeException.
 */
package com.music.four;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

/**
 * Runtime permission request: new PermissionRequest(activity).request(perms...).onResult(l).
 * The listener gets true when every permission is granted (at once when they already are,
 * otherwise after the user answers the system prompt), false when any is refused.
 */
public class PermissionRequest {
    public static final String TAG = "PermissionRequest";

    public final Activity activity;
    /**
     * Empty until request is called; with no permissions isGranted is true, so onResult answers
     * true at once.
     */
    public String[] permissions = new String[0];

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest request(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void onResult(ResultListener listener) {
        if (isGranted()) {
            deliver(listener, true);
            return;
        }
        // The fragment route needs a FragmentActivity, so a plain Activity is answered false
        // without asking.
        if (!(activity instanceof FragmentActivity)) {
            deliver(listener, false);
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.listener = listener;
        // The fields are set before the commit, and commitNow runs the transaction immediately, so
        // the fragment's onCreate already finds them.
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    public boolean isGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rethrows unchecked throwables unchanged and wraps checked ones, because the listener's
     * signature allows any Throwable.
     */
    public static void deliver(ResultListener listener, boolean granted) {
        try {
            listener.onResult(granted);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public interface ResultListener {
        void onResult(Boolean granted) throws Throwable;
    }

    /**
     * Headless fragment that asks for the permissions and reports the answer once.
     */
    public static class RequestFragment extends Fragment {
        public PermissionRequest request;
        public ResultListener listener;
        /**
         * Registered in a field initializer because the launcher must exist before the fragment is
         * created; launching happens later, in onCreate.
         */
        public final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onAnswer);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Recreated without its request (after a process restart): nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(request.permissions);
        }

        public void onAnswer(Map<String, Boolean> result) {
            if (listener == null) {
                return;
            }
            // Starts from whether any answer came back, then ANDs every value. Example: {A: true,
            // B: false} gives false, and an empty map gives false.
            boolean granted = !result.isEmpty();
            for (Boolean value : result.values()) {
                granted &= Boolean.TRUE.equals(value);
            }
            ResultListener resultListener = listener;
            // Cleared before removal, so a repeated answer finds no listener and returns early.
            listener = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            deliver(resultListener, granted);
        }
    }
}
