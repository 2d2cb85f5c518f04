/*
 * Mutable record tying a key to a token, a retry count and an absolute expiry time in epoch
 * milliseconds; it counts as valid only while that time lies in the future.
 */
package com.music.four;

public class CacheEntry {
    public String key;

    public long expireTime;
    public String token;
    public int retryCount;
    public CacheEntry(String key) {
        this.key = key;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setToken(String token) {
        this.token = token;
    }
    public boolean isValid() {
        return expireTime > System.currentTimeMillis();
    }
    /**
     * Setting the expiry to zero puts it in the past, so isValid returns false after this call.
     */
    public void invalidate() {
        expireTime = 0;
    }

}
