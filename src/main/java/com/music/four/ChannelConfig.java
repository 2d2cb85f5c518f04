/*
 * Re-exports the music service's download channel id, so the download service posts to the same
 * channel.
 */
package com.music.four;

/**
 * Notification channel of the download service: the download channel the music service names.
 */
public final class ChannelConfig {
    public static final String DOWNLOAD_CHANNEL_ID = MusicPlaybackService.downloadChannelId;

    private ChannelConfig() {
    }
}
