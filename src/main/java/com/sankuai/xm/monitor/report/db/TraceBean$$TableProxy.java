/*
 * Maps TraceBean to and from the chain_trace table: create builds the column schema, insert and
 * update turn a bean into ContentValues keyed by TraceBean's column constants, query fills a new
 * bean from the cursor's current row, and where builds a clause matching the id. Each method first
 * asks PatchProxy.isSupport whether a redirect is installed in changeQuickRedirect and, if so,
 * returns PatchProxy.accessDispatch's result instead of running its own body. When a field is
 * added, its column name, column type and cursor getter must stay in step across create, insert,
 * update and query.
 */
package com.sankuai.xm.monitor.report.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.tinyorm.ColumnInfo;
import com.sankuai.xm.base.tinyorm.TableInfo;
import com.sankuai.xm.base.tinyorm.TableProxy;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TraceBean$$TableProxy implements TableProxy<TraceBean> {

    /**
     * Static slot passed to each PatchProxy.isSupport and accessDispatch call in this class;
     * nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null for a null bean. Otherwise the table name comes from TraceBean.TABLE_NAME and
     * the mapped class from bean.getClass(), so a subclass instance would be recorded with its own
     * class.
     */
    @Override
    public TableInfo create(TraceBean bean) {if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, "c8be97f97cfb5c514b5e3b5b94df8a1d", 5188146770730811392L)) {
        return (TableInfo) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, "c8be97f97cfb5c514b5e3b5b94df8a1d");
    }
        if (bean == null) {
            return null;
        }
        // 列类型: 1 文本, 5 长整型, 6 整型
        TableInfo tableDefinition = new TableInfo(
                TraceBean.TABLE_NAME, bean.getClass());
        ColumnInfo tmpColumn;
        // ID is the only column given ColumnOptions, with unique set to false. The same ColumnInfo
        // object is registered through both addColumn overloads, and nullable is set between the
        // two calls.
        tmpColumn = new ColumnInfo(
                TraceBean.ID, 1);
        ColumnInfo.ColumnOptions options0 = new ColumnInfo.ColumnOptions();
        options0.unique = false;
        tmpColumn.options = options0;
        tableDefinition.addColumn(tmpColumn);

        tmpColumn.nullable = false;
        tableDefinition.addColumn(TraceBean.ID, tmpColumn);
        tmpColumn = new ColumnInfo(
                TraceBean.NAME, 1);
        // NAME is the other column marked non-nullable, matching the @NotNull fields in TraceBean;
        // the columns after it never set nullable.
        tmpColumn.nullable = false;
        tableDefinition.addColumn(TraceBean.NAME, tmpColumn);
        tmpColumn = new ColumnInfo(
                TraceBean.UID, 1);
        tableDefinition.addColumn(TraceBean.UID, tmpColumn);
        tmpColumn = new ColumnInfo(
                TraceBean.INVOKE, 1);
        tableDefinition.addColumn(TraceBean.INVOKE, tmpColumn);
        tmpColumn = new ColumnInfo(
                TraceBean.CHAIN, 1);
        tableDefinition.addColumn(TraceBean.CHAIN, tmpColumn);
        tmpColumn = new ColumnInfo(
                TraceBean.STRATEGY, 6);
        // STRATEGY and STATUS use type 6 because they are int fields read back with getInt in
        // query; the three time columns use type 5 and are read with getLong.
        tableDefinition.addColumn(TraceBean.STRATEGY, tmpColumn);
        tmpColumn = new ColumnInfo(
                TraceBean.FINISH_LINE, 5);
        tableDefinition.addColumn(TraceBean.FINISH_LINE, tmpColumn);
        tmpColumn = new ColumnInfo(
                TraceBean.CREATE_TIME, 5);
        tableDefinition.addColumn(TraceBean.CREATE_TIME, tmpColumn);
        tmpColumn = new ColumnInfo(
                TraceBean.UPDATE_TIME, 5);
        tableDefinition.addColumn(TraceBean.UPDATE_TIME, tmpColumn);
        tmpColumn = new ColumnInfo(
                TraceBean.STATUS, 6);
        tableDefinition.addColumn(TraceBean.STATUS, tmpColumn);
        tmpColumn = new ColumnInfo(
                TraceBean.VALUE_1, 1);
        tableDefinition.addColumn(TraceBean.VALUE_1, tmpColumn);
        tmpColumn = new ColumnInfo(
                TraceBean.VALUE_2, 1);
        tableDefinition.addColumn(TraceBean.VALUE_2, tmpColumn);
        return tableDefinition;
    }

    /**
     * Returns null for a null bean; otherwise it copies all twelve persisted columns, ID included,
     * so the id value comes from the bean rather than being left out of the row.
     */
    @Override
    public ContentValues insert(TraceBean bean) {if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, "d08e89183f4349e839e0db6803b65d4f", 5188146770730811392L)) {
        return (ContentValues) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, "d08e89183f4349e839e0db6803b65d4f");
    }
        if (bean == null) {
            return null;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(TraceBean.ID, bean.getId());
        contentValues.put(TraceBean.NAME, bean.getName());
        contentValues.put(TraceBean.UID, bean.getUid());
        contentValues.put(TraceBean.INVOKE, bean.getInvoke());
        contentValues.put(TraceBean.CHAIN, bean.getChain());
        contentValues.put(TraceBean.STRATEGY, bean.getStrategy());
        // Taken from getFinishLine(), which substitutes createTime + TRACE_DEFAULT_INTERVAL when
        // the field is 0. With createTime 1000 and finishLine 0, the stored value is 301000, and a
        // later query sets that nonzero value back on the bean.
        contentValues.put(TraceBean.FINISH_LINE, bean.getFinishLine());
        contentValues.put(TraceBean.CREATE_TIME, bean.getCreateTime());
        contentValues.put(TraceBean.UPDATE_TIME, bean.getUpdateTime());
        contentValues.put(TraceBean.STATUS, bean.getStatus());
        contentValues.put(TraceBean.VALUE_1, bean.getValue1());
        contentValues.put(TraceBean.VALUE_2, bean.getValue2());
        return contentValues;
    }

    /**
     * True only for a non-null key found in a non-null, non-empty set; the size check just
     * short-cuts an empty set to false.
     */
    private boolean contains(String key, Set<String> set) {if (PatchProxy.isSupport(new Object[]{key, set}, this, changeQuickRedirect, false, "648b273747e3bafe2fa66ed3f6f665ea", 5188146770730811392L)) {
        return (boolean) PatchProxy.accessDispatch(new Object[]{key, set}, this, changeQuickRedirect, false, "648b273747e3bafe2fa66ed3f6f665ea");
    }
        return key != null && set != null && set.size() > 0 && set.contains(key);
    }

    /**
     * Builds ContentValues for a partial update and never includes ID. A null properties array
     * selects every other column. Otherwise only columns named in the array are put, so an empty
     * array yields empty ContentValues and unknown names are ignored. Names must be the column
     * constants: {"status", "name"} puts NAME and STATUS, while "finishLine" matches nothing
     * because the column is "finish_line".
     */
    @Override
    public ContentValues update(TraceBean bean, String[] properties) {if (PatchProxy.isSupport(new Object[]{bean, properties}, this, changeQuickRedirect, false, "7053672a21fc468909d1f3bac1f43df7", 5188146770730811392L)) {
        return (ContentValues) PatchProxy.accessDispatch(new Object[]{bean, properties}, this, changeQuickRedirect, false, "7053672a21fc468909d1f3bac1f43df7");
    }
        if (bean == null) {
            return null;
        }

        // Duplicates in properties collapse in the set, and a null entry never matches any column
        // constant.
        Set<String> preSet = new HashSet<>();
        if (null != properties) {
            preSet.addAll(Arrays.asList(properties));
        }

        ContentValues contentValues = new ContentValues();

        if (properties == null || contains(TraceBean.NAME, preSet)) {
            contentValues.put(TraceBean.NAME, bean.getName());
        }
        if (properties == null || contains(TraceBean.UID, preSet)) {
            contentValues.put(TraceBean.UID, bean.getUid());
        }
        if (properties == null || contains(TraceBean.INVOKE, preSet)) {
            contentValues.put(TraceBean.INVOKE, bean.getInvoke());
        }
        if (properties == null || contains(TraceBean.CHAIN, preSet)) {
            contentValues.put(TraceBean.CHAIN, bean.getChain());
        }
        if (properties == null || contains(TraceBean.STRATEGY, preSet)) {
            contentValues.put(TraceBean.STRATEGY, bean.getStrategy());
        }
        // As in insert, a finishLine of 0 is written as the value derived from createTime.
        if (properties == null || contains(TraceBean.FINISH_LINE, preSet)) {
            contentValues.put(TraceBean.FINISH_LINE, bean.getFinishLine());
        }
        if (properties == null || contains(TraceBean.CREATE_TIME, preSet)) {
            contentValues.put(TraceBean.CREATE_TIME, bean.getCreateTime());
        }
        if (properties == null || contains(TraceBean.UPDATE_TIME, preSet)) {
            contentValues.put(TraceBean.UPDATE_TIME, bean.getUpdateTime());
        }
        if (properties == null || contains(TraceBean.STATUS, preSet)) {
            contentValues.put(TraceBean.STATUS, bean.getStatus());
        }
        if (properties == null || contains(TraceBean.VALUE_1, preSet)) {
            contentValues.put(TraceBean.VALUE_1, bean.getValue1());
        }
        if (properties == null || contains(TraceBean.VALUE_2, preSet)) {
            contentValues.put(TraceBean.VALUE_2, bean.getValue2());
        }
        return contentValues;
    }

    /**
     * Reads the row the cursor currently points at without moving it. A column absent from the
     * cursor, where getColumnIndex returns -1, leaves that field at its constructor default; for
     * example, a projection without status keeps STATUS_NORMAL. The getter used for each column
     * matches the type declared in create.
     */
    @Override
    public TraceBean query(Cursor cursor) {if (PatchProxy.isSupport(new Object[]{cursor}, this, changeQuickRedirect, false, "0725021bc36b0f96ae3f51287a4d4035", 5188146770730811392L)) {
        return (TraceBean) PatchProxy.accessDispatch(new Object[]{cursor}, this, changeQuickRedirect, false, "0725021bc36b0f96ae3f51287a4d4035");
    }
        if (cursor == null) {
            return null;
        }
        TraceBean traceBean = new TraceBean();
        int index = -1;
        index = cursor.getColumnIndex(TraceBean.ID);
        if (index != -1) {
            traceBean.setId(cursor.getString(index));
        }
        index = cursor.getColumnIndex(TraceBean.NAME);
        if (index != -1) {
            traceBean.setName(cursor.getString(index));
        }
        index = cursor.getColumnIndex(TraceBean.UID);
        if (index != -1) {
            traceBean.setUid(cursor.getString(index));
        }
        index = cursor.getColumnIndex(TraceBean.INVOKE);
        if (index != -1) {
            traceBean.setInvoke(cursor.getString(index));
        }
        index = cursor.getColumnIndex(TraceBean.CHAIN);
        if (index != -1) {
            traceBean.setChain(cursor.getString(index));
        }
        index = cursor.getColumnIndex(TraceBean.STRATEGY);
        if (index != -1) {
            traceBean.setStrategy(cursor.getInt(index));
        }
        index = cursor.getColumnIndex(TraceBean.FINISH_LINE);
        if (index != -1) {
            // A stored 0 goes back into finishLine as 0, so getFinishLine derives the value from
            // createTime again.
            traceBean.setFinishLine(cursor.getLong(index));
        }
        index = cursor.getColumnIndex(TraceBean.CREATE_TIME);
        if (index != -1) {
            traceBean.setCreateTime(cursor.getLong(index));
        }
        index = cursor.getColumnIndex(TraceBean.UPDATE_TIME);
        if (index != -1) {
            traceBean.setUpdateTime(cursor.getLong(index));
        }
        index = cursor.getColumnIndex(TraceBean.STATUS);
        if (index != -1) {
            traceBean.setStatus(cursor.getInt(index));
        }
        index = cursor.getColumnIndex(TraceBean.VALUE_1);
        if (index != -1) {
            traceBean.setValue1(cursor.getString(index));
        }
        index = cursor.getColumnIndex(TraceBean.VALUE_2);
        if (index != -1) {
            traceBean.setValue2(cursor.getString(index));
        }
        return traceBean;
    }

    /**
     * Builds a clause on the ID column only; bean must be non-null because getId is called on it
     * directly. A null id is concatenated as the text null inside the quotes, giving id='null'.
     */
    @Override
    public String where(TraceBean bean) {if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, "4be9398cf4d45f0b5c0ef36bcd3ca570", 5188146770730811392L)) {
        return (String) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, "4be9398cf4d45f0b5c0ef36bcd3ca570");
    }
        StringBuilder where = new StringBuilder();
        // 转义单引号，避免拼接 SQL 时被注入
        String id = bean.getId();
        where.append(TraceBean.ID + "='" + (id == null ? null : id.replace("'", "''")) + "'");

        where.append(" AND ");

        // Deletes from the last " AND " up to, but not including, the builder's final character,
        // so an id of abc yields "id='abc' " with one trailing space.
        if (where.toString().endsWith(" AND ")) {
            where.delete(where.lastIndexOf(" AND "), where.length() - 1);
        }
        return where.toString();
    }
}
