/*
 * Stores GroupListItem rows in an in-memory SQLite database through the TinyOrm singleton and
 * reads them back with fromCursor. The first test inserts two groups, updates gid 7 restricted to
 * the name column, and checks that the holder's copy keeps the old uts. The second test checks
 * that updating a missing key changes nothing, and that insertOrUpdate replaces a row with the
 * same gid instead of adding another.
 */
package com.sankuai.xm.base.tinyorm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.imui.controller.group.bean.GroupListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TinyOrmTest {

    /**
     * Every row gets uts 100 and channel 1005, so a test can tell which columns an update actually
     * wrote.
     */
    private static GroupListItem group(long gid, String name) {
        GroupListItem item = new GroupListItem();
        item.setGid(gid);
        item.setName(name);
        item.setUts(100L);
        item.setChannel((short) 1005);
        return item;
    }

    @Test
    public void groupRowIsStoredThroughItsTableProxyAndUpdatedByKey() {
        // create(null) opens a fresh in-memory database per test, so rows never carry over.
        DatabaseHandle db = new DatabaseHandle(SQLiteDatabase.create(null));
        // -1 is the value SQLite inserts report on failure.
        assertNotEquals(-1L, TinyOrm.getInstance().insert(db, group(7L, "Drivers")));
        TinyOrm.getInstance().insert(db, group(8L, "Dispatch"));

        GroupListItem renamed = group(7L, "Drivers A");
        renamed.setUts(200L);
        ResultHolder<GroupListItem> holder = new ResultHolder<>();
        // Only GROUP_NAME is listed, so renamed's uts of 200 is not written; the holder's stored
        // row still shows 100.
        assertEquals(1, TinyOrm.getInstance().update(db, renamed, new String[]{GroupListItem.GROUP_NAME}, holder));
        assertEquals("Drivers A", holder.value.getName());
        assertEquals(100L, holder.value.getUts());

        Cursor cursor = db.query(GroupListItem.TABLE_NAME, null, "gid=?", new String[]{"8"}, null, null, null);
        cursor.moveToFirst();
        GroupListItem other = TinyOrm.getInstance().fromCursor(GroupListItem.class, cursor);
        cursor.close();
        assertEquals("Dispatch", other.getName());
        assertEquals(1005, other.getChannel());
    }

    @Test
    public void updateOfAnAbsentRowChangesNothingAndInsertOrUpdateReplacesByKey() {
        DatabaseHandle db = new DatabaseHandle(SQLiteDatabase.create(null));
        ResultHolder<GroupListItem> holder = new ResultHolder<>();
        // With a null column list and an absent gid, zero rows change and the holder stays null.
        assertEquals(0, TinyOrm.getInstance().update(db, group(9L, "None"), null, holder));
        assertNull(holder.value);

        TinyOrm.getInstance().insertOrUpdate(db, group(9L, "First"));
        TinyOrm.getInstance().insertOrUpdate(db, group(9L, "Second"));
        Cursor cursor = db.query(GroupListItem.TABLE_NAME, null, null, null, null, null, null);
        // Two insertOrUpdate calls for gid 9 leave exactly one row, holding the later name.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Second", TinyOrm.getInstance().fromCursor(GroupListItem.class, cursor).getName());
        cursor.close();
    }
}
