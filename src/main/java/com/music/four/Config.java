package com.music.four;

/**
 * The settings Bootstrap is started with; it reads none.
 */
public class Config {
}
