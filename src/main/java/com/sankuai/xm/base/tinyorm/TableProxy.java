package com.sankuai.xm.base.tinyorm;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Maps one bean class to its table (written for each bean as {@code <Bean>$$TableProxy}): the schema,
 * the values to insert or update, the bean read from a cursor row, and the WHERE clause that picks
 * the bean's row by its primary key.
 */
public interface TableProxy<T> {
    TableInfo create(T bean);

    ContentValues insert(T bean);

    ContentValues update(T bean, String[] properties);

    T query(Cursor cursor);

    String where(T bean);
}
