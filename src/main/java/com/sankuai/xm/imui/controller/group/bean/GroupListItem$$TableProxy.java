/*
 * Maps GroupListItem objects to and from rows of its table. create builds the schema with gid as
 * the primary key. insert and update turn an object into ContentValues, query rebuilds an object
 * from a cursor row, and where builds the clause that selects a row by gid. Every column name
 * comes from the constants on GroupListItem, so the entity and these methods must agree on them.
 * Each method first offers the call to PatchProxy, which can take it over and return its own
 * result.
 */
package com.sankuai.xm.imui.controller.group.bean;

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

public class GroupListItem$$TableProxy implements TableProxy<GroupListItem> {
    /**
     * robust patch proxy
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public TableInfo create(GroupListItem obj) {
        // hot-patch dispatch
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "653866768aafa1f6829070f421a463f3", 4611686018427387904L)) {
            return (TableInfo) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "653866768aafa1f6829070f421a463f3");
        }

        if (obj == null) {
            return null;
        }

        // The runtime class of obj is recorded, not the declared type, so a subclass instance is
        // described by its own class.
        TableInfo info = new TableInfo(GroupListItem.TABLE_NAME, obj.getClass());
        ColumnInfo column;
        // property gid
        column = new ColumnInfo(GroupListItem.GROUP_ID, 5);
        // gid is the only column registered as primary key, and where() builds its clause from
        // that same column.
        ColumnInfo.PrimaryKey primaryKey = new ColumnInfo.PrimaryKey();
        primaryKey.setOnConflictReplace(false);
        column.setPrimaryKey(primaryKey);
        info.setPrimaryKeyColumn(column);
        info.addColumn(GroupListItem.GROUP_ID, column);

        // property name
        column = new ColumnInfo(GroupListItem.GROUP_NAME, 1);
        info.addColumn(GroupListItem.GROUP_NAME, column);

        // property uts
        column = new ColumnInfo(GroupListItem.UPDATE_TIME, 5);
        info.addColumn(GroupListItem.UPDATE_TIME, column);

        // property type
        column = new ColumnInfo(GroupListItem.GROUP_TYPE, 6);
        info.addColumn(GroupListItem.GROUP_TYPE, column);

        // property channel
        column = new ColumnInfo(GroupListItem.GROUP_CHANNEL, 7);
        info.addColumn(GroupListItem.GROUP_CHANNEL, column);


        return info;
    }

    @Override
    public ContentValues insert(GroupListItem obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "faf78fc6f95d3f835fccbe334ace76be", 4611686018427387904L)) {
            return (ContentValues) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "faf78fc6f95d3f835fccbe334ace76be");
        }

        if (obj == null) {
            return null;
        }

        // Unlike update, insert writes all five columns, including the key gid.
        ContentValues contentValues = new ContentValues();

        // property gid
        contentValues.put(GroupListItem.GROUP_ID, obj.getGid());

        // property name
        contentValues.put(GroupListItem.GROUP_NAME, obj.getName());

        // property uts
        contentValues.put(GroupListItem.UPDATE_TIME, obj.getUts());

        // property type
        contentValues.put(GroupListItem.GROUP_TYPE, obj.getType());

        // property channel
        contentValues.put(GroupListItem.GROUP_CHANNEL, obj.getChannel());

        return contentValues;
    }

    /**
     * Checks whether the set contains the item.
     */
    private boolean contains(String item, Set<String> set) {
        if (PatchProxy.isSupport(new Object[]{item, set}, this, changeQuickRedirect, false, "092e1b47bc4db3f3e040bfb3244fd289", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item, set}, this, changeQuickRedirect, false, "092e1b47bc4db3f3e040bfb3244fd289");
        }

        // Returns false for a null item, a null set or an empty set; otherwise it is plain set
        // membership.
        if (!(item == null || set == null || set.size() <= 0)) {
            return set.contains(item);
        }
        return false;
    }

    @Override
    public ContentValues update(GroupListItem obj, String[] filterColumns) {
        if (PatchProxy.isSupport(new Object[]{obj, filterColumns}, this, changeQuickRedirect, false, "9af407edf47624866a4e78a3ccd868ff", 4611686018427387904L)) {
            return (ContentValues) PatchProxy.accessDispatch(new Object[]{obj, filterColumns}, this, changeQuickRedirect, false, "9af407edf47624866a4e78a3ccd868ff");
        }

        if (obj == null) {
            return null;
        }

        // Duplicate names in filterColumns collapse in the set, and each column check below
        // becomes a hashed lookup.
        Set<String> filters = new HashSet<String>();
        if (filterColumns != null) {
            filters.addAll(Arrays.asList(filterColumns));
        }

        ContentValues contentValues = new ContentValues();

        // property name
        if (filterColumns == null || contains(GroupListItem.GROUP_NAME, filters)) {
            contentValues.put(GroupListItem.GROUP_NAME, obj.getName());
        }

        // property uts
        if (filterColumns == null || contains(GroupListItem.UPDATE_TIME, filters)) {
            contentValues.put(GroupListItem.UPDATE_TIME, obj.getUts());
        }

        // property type
        if(filterColumns == null || contains(GroupListItem.GROUP_TYPE, filters)){
            contentValues.put(GroupListItem.GROUP_TYPE, obj.getType());
        }

        // property channel
        if(filterColumns == null || contains(GroupListItem.GROUP_CHANNEL, filters)){
            contentValues.put(GroupListItem.GROUP_CHANNEL, obj.getChannel());
        }


        return contentValues;
    }


    @Override
    public GroupListItem query(Cursor cs) {
        if (PatchProxy.isSupport(new Object[]{cs}, this, changeQuickRedirect, false, "a7fe21be3dd02e0da636626a4935e2c3", 4611686018427387904L)) {
            return (GroupListItem) PatchProxy.accessDispatch(new Object[]{cs}, this, changeQuickRedirect, false, "a7fe21be3dd02e0da636626a4935e2c3");
        }

        // The cursor must already be positioned on a row, because the getters below read the
        // current row.
        if (cs == null) return null;

        // A fresh item starts with type 1 from the constructor, so a row without the type column
        // yields type 1, while other missing columns keep the Java defaults 0 or null.
        GroupListItem item = new GroupListItem();

        int columnIndex;

        // property gid
        columnIndex = cs.getColumnIndex(GroupListItem.GROUP_ID);
        // getColumnIndex returns -1 for a column the query did not select, so a partial projection
        // fills only the fields it returned.
        if (columnIndex != -1) {
            item.setGid(cs.getLong(columnIndex));
        }

        // property name
        columnIndex = cs.getColumnIndex(GroupListItem.GROUP_NAME);
        if (columnIndex != -1) {
            item.setName(cs.getString(columnIndex));
        }

        // property uts
        columnIndex = cs.getColumnIndex(GroupListItem.UPDATE_TIME);
        if (columnIndex != -1) {
            item.setUts(cs.getLong(columnIndex));
        }

        // property type
        columnIndex = cs.getColumnIndex(GroupListItem.GROUP_TYPE);
        if(columnIndex != -1){
            item.setType(cs.getInt(columnIndex));
        }

        // property channel
        columnIndex = cs.getColumnIndex(GroupListItem.GROUP_CHANNEL);
        if(columnIndex != -1){
            // Read with getShort to match the short field on the entity.
            item.setChannel(cs.getShort(columnIndex));
        }

        return item;
    }

    @Override
    public String where(GroupListItem obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "9e0759db5bcc84a36187b6b59ce93974", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "9e0759db5bcc84a36187b6b59ce93974");
        }

        // Unlike the other methods, there is no null check here, so obj must not be null. For gid
        // 42 the builder holds "gid=42 AND " before the check below strips the trailing AND,
        // leaving one equality on the key.
        StringBuilder where = new StringBuilder();
        // property gid
        where.append(GroupListItem.GROUP_ID + "=" + obj.getGid());
        where.append(" AND ");

        if (where.toString().endsWith(" AND ")) {
            where.delete(where.lastIndexOf(" AND "), where.length() - 1);
        }
        return where.toString();
    }

}
