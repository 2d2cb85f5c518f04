/*
 * Holder for one search-history row, written and read by HistoryEntityDao.
 */
package com.library.musicplay.greendao;

/**
 * One search history entry: a row of HISTORY_ENTITY with the searched text and when it was last
 * searched (ms).
 */
public class HistoryEntity {

    /**
     * Null until inserted; HistoryEntityDao's hasKey tests it and updateKeyAfterInsert fills it.
     */
    private Long id;
    private String data;
    /**
     * Primitive, so 0 when never set; the TIME column is NOT NULL.
     */
    private long time;

    public HistoryEntity() {
    }

    public HistoryEntity(String data, long time) {
        this.data = data;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
