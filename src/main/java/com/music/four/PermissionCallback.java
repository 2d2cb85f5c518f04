package com.music.four;

/**
 * Passed along with a permission request of an ad network; nothing in the app answers it.
 */
public interface PermissionCallback {
}
