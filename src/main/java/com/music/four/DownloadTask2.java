/*
 * Gson-mapped model whose url and status fields come from the d_url and c_status JSON keys.
 */
package com.music.four;

import com.google.gson.annotations.SerializedName;

public class DownloadTask2 {
    @SerializedName("d_url")
    private String url;

    @SerializedName("c_status")
    private String status;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
