package com.music.four;

/**
 * Another name for Checks.
 */
public class NullChecks extends Checks {
}
