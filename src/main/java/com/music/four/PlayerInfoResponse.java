package com.music.four;

/**
 * Answer of requestPlayerInfo: the audio URL, as in {@link DownloadResponse}. JSON: {"url": "..."}.
 */
public class PlayerInfoResponse extends DownloadResponse {
}
