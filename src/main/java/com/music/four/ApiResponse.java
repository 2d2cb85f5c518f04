package com.music.four;

/**
 * The link DownloadLinkConverterFactory reads from a converter page's option list ({"url": link}); the
 * site transport parses download and mp3 answers as this.
 */
public class ApiResponse extends Mp3Response {
}
