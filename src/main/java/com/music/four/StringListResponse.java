/*
 * Gson model that maps the JSON key data to a list of strings; if the key is absent, the list
 * stays null.
 */
package com.music.four;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StringListResponse {

    @SerializedName("data")
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
