package com.music.four;

/**
 * Posted after a play was recorded (recent plays and the song's play counts changed).
 */
public class PlayCountEvent {
}
