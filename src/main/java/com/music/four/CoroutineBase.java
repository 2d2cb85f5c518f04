package com.music.four;

/**
 * Base of CoroutineUtils; it has no members.
 */
public class CoroutineBase {
}
