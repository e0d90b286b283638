package com.sankuai.xm.base.tinyorm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The schema a table proxy builds for its bean class: table name, columns in order, primary key
 * and indexes.
 */
public class TableInfo {
    public final String name;
    public final Class<?> beanClass;
    private final Map<String, ColumnInfo> columns = new LinkedHashMap<>();
    private final List<IndexInfo> indexes = new ArrayList<>();
    private ColumnInfo primaryKey;

    public TableInfo(String name, Class<?> beanClass) {
        this.name = name;
        this.beanClass = beanClass;
    }

    public void addColumn(String key, ColumnInfo column) {
        columns.put(key, column);
    }

    /** Adds the column under its own name. */
    public void addColumn(ColumnInfo column) {
        columns.put(column.name, column);
    }

    public void setPrimaryKey(ColumnInfo column) {
        primaryKey = column;
    }

    public void setPrimaryKeyColumn(ColumnInfo column) {
        setPrimaryKey(column);
    }

    public void addIndex(IndexInfo index) {
        indexes.add(index);
    }

    public Map<String, ColumnInfo> getColumns() {
        return columns;
    }

    public ColumnInfo getPrimaryKey() {
        return primaryKey;
    }

    public List<IndexInfo> getIndexes() {
        return indexes;
    }

    /** An index over the given columns (comma separated). */
    public static class IndexInfo {
        public final String name;
        public final String columns;
        public final boolean unique;

        public IndexInfo(String name, String columns, boolean unique) {
            this.name = name;
            this.columns = columns;
            this.unique = unique;
        }
    }
}
