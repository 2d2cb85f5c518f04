/*
 * Plain holder for the audio link read from a download-link answer under the JSON key url.
 */
package com.music.four;

/**
 * Answer of requestDownloadLink: the audio link ("url"). Mp3Response and ApiResponse are the same
 * answer under the names of requestMp3Conversion and DownloadLinkConverterFactory.
 */
public class DownloadResponse {
    public String url;

    public String getUrl() {
        return url;
    }
}
