/*
 * Keeps an in-memory map of rows from the receipt_info table, keyed by message uuid, and sends the
 * full load and the public writes through the owning DBProxy's execute queue. ensureLoaded queues
 * a one-time load of the whole table. Every public read and write calls it first, and clear
 * empties the map and resets the flag so that the next call reloads. Inserts and updates write the
 * table through TinyOrm and report to the callback. They then copy successful rows into the map
 * under the shared lock. The map, lock and flag are package-visible so that UpdateReceiptTask can
 * update the same state.
 */
package com.sankuai.xm.im.cache;

import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.db.DBException;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.im.cache.bean.DBReceipt;
import com.sankuai.xm.im.utils.ImLogger;

import java.util.HashMap;

/**
 * 回执数据库操作类，按消息uuid在内存中缓存回执，加载与写入投递到数据库队列执行
 */

public final class ReceiptDBProxy {

    public static ChangeQuickRedirect patchRedirect;
    DBProxy dbProxy;

    /**
     * A later row or write with the same uuid replaces the earlier entry; every access holds lock.
     */
    HashMap<String, DBReceipt> receiptsByUuid;
    Object lock;
    /**
     * Set only when a load completes, including on an empty table. It is volatile because callers
     * read it without the lock while the queued load writes it.
     */
    volatile boolean loaded;

    public ReceiptDBProxy(DBProxy dbProxy) {
        if (PatchProxy.isSupport(new Object[]{dbProxy}, this, patchRedirect, false, "d418be3e2580d48d9f7b0b0759303c91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dbProxy}, this, patchRedirect, false, "d418be3e2580d48d9f7b0b0759303c91");
        } else {
            this.dbProxy = dbProxy;
            receiptsByUuid = new HashMap<>();
            lock = new Object();
            loaded = false;
        }
    }

    /**
     * Replaces the map with the table's current contents and marks the cache loaded.
     */
    private void loadOnQueue() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5f58ff5ab87bebf1638093acb0fe593f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5f58ff5ab87bebf1638093acb0fe593f");
            return;
        }
        Cursor cursor = null;
        try {
            DatabaseHandle dbHandle = dbProxy.getDatabase();
            if (dbHandle != null) {
                // Reads every row and column, with no filter or ordering.
                cursor = dbHandle.query("receipt_info", null, null, null, null, null, null, null);

                if (cursor != null) {
                    // Clearing before the scan means rows deleted from the table since an earlier
                    // load do not stay in the map.
                    synchronized (lock) {
                        receiptsByUuid.clear();
                    }
                    // An empty table still counts as loaded. The cursor is closed and nulled here
                    // so that the finally block does not close it a second time.
                    if (cursor.getCount() <= 0) {
                        cursor.close();
                        cursor = null;
                        loaded = true;
                        return;
                    }

                    while (cursor.moveToNext()) {
                        DBReceipt item = TinyOrm.getInstance().fromCursor(DBReceipt.class, cursor);
                        // Rows that TinyOrm cannot map are skipped rather than failing the whole
                        // load.
                        if (item != null) {
                            synchronized (lock) {
                                receiptsByUuid.put(item.getMsgUuid(), item);
                            }
                        }
                    }
                    // When the handle or cursor is null this line is never reached, so the flag
                    // stays false and the next ensureLoaded queues another attempt.
                    loaded = true;
                }
            }
        } catch (Exception e) {
            // The failure is logged, reported and rethrown as DBException, leaving loaded false;
            // entries put before the error stay in the map.
            ImLogger.error(e, "ReceiptDBProxy::loadOnQueue = > exception");
            dbProxy.reportError("ReceiptDBProxy.loadOnQueue", e.toString());
            throw new DBException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "091207739510554ab2d1695b0ed0da13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "091207739510554ab2d1695b0ed0da13");
            return;
        }
        synchronized (lock) {
            receiptsByUuid.clear();
        }
        // Resetting the flag makes the next ensureLoaded queue a fresh read of the table.
        loaded = false;
    }

    public final void insertReceiptAsync(final DBReceipt receipt,final Callback<DBReceipt> callback) {
        if (PatchProxy.isSupport(new Object[]{receipt, callback}, this, patchRedirect, false, "015573b842942e8007d113ec0afcf16f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{receipt, callback}, this, patchRedirect, false, "015573b842942e8007d113ec0afcf16f");
            return;
        }
        // When the cache is not loaded, this queues the load before the insert task is queued.
        ensureLoaded();

        dbProxy.execute(new Runnable() {

            public static ChangeQuickRedirect patchRedirect;
            // Captured on the calling thread when the task is built, then attached while the
            // insert runs.
            private TraceSpan span = Tracing.current();

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d7581966b4f389bff890d823ae0522d9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d7581966b4f389bff890d823ae0522d9");
                    return;
                }
                Tracing.attach(span);
                insertReceipt(receipt, callback);
                Tracing.detach(span);
            }
        }, callback);
    }

    public final void updateReceiptAsync(DBReceipt receipt,final Callback<DBReceipt> callback) {
        if (PatchProxy.isSupport(new Object[]{receipt, callback}, this, patchRedirect, false, "176173a2cf240b0f1a05470bb883c0c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{receipt, callback}, this, patchRedirect, false, "176173a2cf240b0f1a05470bb883c0c5");
        } else {
            // Passes no field list, so which columns change is left to TinyOrm.update.
            updateReceiptAsync(receipt,null, callback);
        }
    }

    public final void updateReceiptAsync(DBReceipt receipt,String[] fields,final Callback<DBReceipt> callback) {
        if (PatchProxy.isSupport(new Object[]{receipt, null, callback}, this, patchRedirect, false, "aa51fc83854840b9320fc612fa5305c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{receipt, null, callback}, this, patchRedirect, false, "aa51fc83854840b9320fc612fa5305c2");
            return;
        }
        ensureLoaded();

        // The update runs in UpdateReceiptTask, which follows the same update-or-insert steps as
        // updateReceipt.
        dbProxy.execute(new UpdateReceiptTask(this, receipt,fields,callback), callback);
    }

   /**
    * An insert id of -1 counts as failure and reports code 10019. The receipt enters the map only
    * on success, and only after the callback has returned, so a callback that calls getReceipt may
    * not find it yet.
    */
   final void insertReceipt(DBReceipt receipt, final Callback<DBReceipt> callback) {
       if (PatchProxy.isSupport(new Object[]{receipt, callback}, this, patchRedirect, false, "fd4012cd9764846f469230890cde66ba", 4611686018427387904L)) {
           PatchProxy.accessDispatch(new Object[]{receipt, callback}, this, patchRedirect, false, "fd4012cd9764846f469230890cde66ba");
       } else {
           DatabaseHandle databaseHandle = dbProxy.getDatabase();
           final long insertId = TinyOrm.getInstance().insert(databaseHandle, receipt);
           if (callback != null) {
               if (insertId != -1) {
                   callback.onSuccess(receipt);
               } else {
                   callback.onFailure(10019, "\u6dfb\u52a0\u56de\u6267\u6d88\u606f\u8be6\u60c5\u5931\u8d25");
               }
           }
           synchronized (lock) {
               if (insertId != -1) {
                   receiptsByUuid.put(receipt.getMsgUuid(), receipt);
               }
           }

       }
    }

    /**
     * The cache stores the object that TinyOrm puts in the holder, while the callback gets the
     * receipt that was passed in. When no row is updated, it falls back to insertReceipt, so a
     * missing row is created.
     */
    private void updateReceipt(DBReceipt receipt, String[] fields, final Callback<DBReceipt> callback) {
        if (PatchProxy.isSupport(new Object[]{receipt, fields, callback}, this, patchRedirect, false, "68366b4b13d44aeae5247d5d4ff35dbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{receipt, fields, callback}, this, patchRedirect, false, "68366b4b13d44aeae5247d5d4ff35dbb");
        } else {
            DatabaseHandle dbHandle = dbProxy.getDatabase();
            ResultHolder<DBReceipt> holder = new ResultHolder<>();
            if (TinyOrm.getInstance().update(dbHandle, receipt, fields, holder) > 0) {
                DBReceipt updated = holder.value;
                if (updated != null) {
                    synchronized (lock) {
                        receiptsByUuid.put(receipt.getMsgUuid(), updated);
                    }
                }
                if (callback != null) {
                    callback.onSuccess(receipt);
                }
            } else {
                insertReceipt(receipt, callback);
            }
        }
    }

    /**
     * Returns true at once when loaded. Otherwise it queues loadOnQueue, which rechecks the flag
     * in case an earlier queued load has already finished.
     */
    public final boolean ensureLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6121023fce2fc3dbd0fcb5e4ade67e35", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6121023fce2fc3dbd0fcb5e4ade67e35")).booleanValue();
        }
        if (loaded) {
            return true;
        }

        dbProxy.execute(new Runnable() {

            public static ChangeQuickRedirect patchRedirect;
            private TraceSpan span = Tracing.current();

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "57008d2c05a82a269182cc440a45a090", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "57008d2c05a82a269182cc440a45a090");
                    return;
                }
                Tracing.attach(span);
                if (!loaded) {
                    loadOnQueue();
                }
                Tracing.detach(span);
            }
        }, true, null);
        // Returns the flag as it stands once execute returns; false means no load has completed,
        // for example because the database handle was null.
        return loaded;
    }

    public final DBReceipt getReceipt(String msgUuid) {
        if (PatchProxy.isSupport(new Object[]{msgUuid}, this, patchRedirect, false, "1994f6ba7aa067f93268fe2bd4d1b240", 4611686018427387904L)) {
            return (DBReceipt) PatchProxy.accessDispatch(new Object[]{msgUuid}, this, patchRedirect, false, "1994f6ba7aa067f93268fe2bd4d1b240");
        }
        // A null result can mean either that the cache is not loaded or that no receipt has this
        // uuid.
        if (!ensureLoaded()) {
            return null;
        }
        DBReceipt receipt = null;
        synchronized (lock) {
            if (receiptsByUuid.containsKey(msgUuid)) {
                receipt = receiptsByUuid.get(msgUuid);
            }
        }
        return receipt;
    }
}
