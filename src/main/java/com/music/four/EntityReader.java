package com.music.four;

import android.database.Cursor;

import java.util.List;

/**
 *
 * Cursor → 实体列表映射器
 *
 * @param <T> 实体类型
 */
public final class EntityReader<T> {

    // DAO 持有对象
    public final EntityDao<T, ?> dao;

    /**
     * 构造方法
     *
     * @param dao 实体 DAO，用于 Cursor 映射
     */
    public EntityReader(EntityDao<T, ?> dao) {
        // All row mapping is left to the DAO. This class only routes cursors to it.
        this.dao = dao;
    }

    /**
     * 从 Cursor 批量读取全部数据
     *
     * @param cursor 数据库游标
     * @return 实体列表
     */
    public List<T> loadAll(Cursor cursor) {
        return dao.loadAllAndCloseCursor(cursor);
    }

    /**
     * 从 Cursor 读取唯一一条数据
     *
     * @param cursor 数据库游标
     * @return 单个实体对象
     */
    public T loadUnique(Cursor cursor) {
        return dao.loadUniqueAndCloseCursor(cursor);
    }
}
