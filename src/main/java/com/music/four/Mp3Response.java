package com.music.four;

/**
 * Answer of requestMp3Conversion: the audio link ({@link DownloadResponse}).
 */
public class Mp3Response extends DownloadResponse {
}
