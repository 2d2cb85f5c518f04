package com.music.four;

/**
 * Answer of requestLoginState; the app reads nothing from it, so any JSON object will do.
 */
public class AccountResponse {
}
