package com.music.four;

/**
 * Another name for Checks.
 */
public class DaggerChecks extends Checks {
}
