package com.music.four;

/**
 * Posted when the downloaded songs (list DOWNLOADS_LIST_ID) or a song's download state changed.
 */
public class DownloadProgressEvent {
}
