/*
 * Adapts the playback service to ExoPlayer's MediaSessionConnector. Each time the connector asks
 * for metadata, the player is passed on to the service, which builds the MediaMetadataCompat, so
 * this class keeps no state beyond the service reference.
 */
package com.music.four;

import android.support.v4.media.MediaMetadataCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

/**
 * Session metadata for the connector, read from the music service's current item.
 */
public class SessionMetadataProvider implements MediaSessionConnector.MediaMetadataProvider {
    public final MusicPlaybackService<?> service;

    public SessionMetadataProvider(MusicPlaybackService<?> service) {
        this.service = service;
    }

    @Override
    public MediaMetadataCompat getMetadata(Player player) {
        return service.getMediaMetadata(player);
    }
}
