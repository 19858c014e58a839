package com.lu.news.database.base;

import com.lu.news.database.NewsDBConfig;

import java.util.List;

/**
 * Reads and writes one news table (history or collection). Writes return SUCCESS or FAIL.
 */
public interface ContentResolveInterface<T> extends NewsDBConfig {

    int insert(T t);

    int delete(T t);

    int delete(String matchContent);

    boolean deleteByIds(String ids);

    int deleteExcuteSql(String where);

    int update(T t);

    List<T> query(String where, String[] whereArgs, String limit);

    int queryCount(String where, String[] whereArgs);

    int queryCount(long timestamp);
}
