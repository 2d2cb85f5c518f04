package com.music.four;

/**
 * Posted when the downloaded songs (list ACTION_TWO) or a song's download state changed.
 */
public class DownloadProgressEvent {
}
