/*
 * Holds a keyword and a three-state flag, where a null flag means unset and getFlag reports false
 * until setFlag is called.
 */
package com.music.four;

import android.text.TextUtils;

public class SelectionState {

    public String keyword;

    public Boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean hasFlag() {
        return flag != null;
    }

    /**
     * An empty or null argument never matches, even when the stored keyword is also empty.
     */
    public boolean matchesKeyword(String keyword) {
        return !TextUtils.isEmpty(keyword) && TextUtils.equals(this.keyword, keyword);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean getFlag() {
        if (flag != null) {
            return flag;
        }
        return false;
    }
}
