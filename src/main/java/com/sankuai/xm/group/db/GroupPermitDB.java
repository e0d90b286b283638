/*
 * Keeps a group's permission rows in the group_permit table. Each operation wraps its database
 * work in a Runnable and hands it to the shared DBProxy's execute. The write methods end by
 * passing the callback, a code (0 on success, 10019 on failure) and an operation tag to the
 * inherited notifyResult. getPermits reads its list from a ResultHolder as soon as execute
 * returns. Every method and task first checks PatchProxy, which can send the whole call to a
 * dispatched implementation instead.
 */
package com.sankuai.xm.group.db;

import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.imui.controller.group.bean.GroupPermit;
import com.sankuai.xm.monitor.statistics.StatisticsHelper;

import java.util.ArrayList;
import java.util.List;

public final class GroupPermitDB extends BaseDBProxy {

    /**
     * Static hook that PatchProxy.isSupport checks on every call; the anonymous tasks each declare
     * their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The one DBProxy used for scheduling, database access and ending transactions by every method
     * here.
     */
    public DBProxy proxy;
    /**
     * @param proxy 数据库代理
     */
    public GroupPermitDB(DBProxy proxy) {
        super();
        // When this dispatches, the constructor returns before proxy is assigned, so proxy stays
        // null.
        if (PatchProxy.isSupport(new Object[]{proxy}, this, changeQuickRedirect, false, "cf964b7c321a11a8d3707b9e34c6f804", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{proxy}, this, changeQuickRedirect, false, "cf964b7c321a11a8d3707b9e34c6f804");
            return;
        }
        this.proxy = proxy;
    }

    /**
     * 替换群权限
     *
     * @param gid
     * @param permits
     * @param callback
     */
    public final void replacePermits(final long gid, final List<GroupPermit> permits, final Callback<Void> callback) {
        // A supported patch replaces the whole call, so no task is queued and the callback is not
        // notified by this code.
        if (PatchProxy.isSupport(new Object[]{new Long(gid), permits, callback}, this, changeQuickRedirect, false, "a8c065e750e1f1fe215133769e4ce82a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(gid), permits, callback}, this, changeQuickRedirect, false, "a8c065e750e1f1fe215133769e4ce82a");
            return;
        }
        // The whole replace is posted as one task, and the callback is also handed to execute.
        proxy.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35f22d95a3eb416df66edfe5a6f02946", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "35f22d95a3eb416df66edfe5a6f02946");
                    return;
                }
                // The delete and the insert run here, in this order, in one transaction, and the
                // replace callback gets code 0 only when both succeed.
                DatabaseHandle handle = proxy.getDatabase();
                // This stays false unless the delete and every insert finish without throwing,
                // which picks the code passed in finally.
                boolean succeeded = false;
                try {
                    handle.beginTransaction();
                    // Old rows are cleared first, so the group ends up with exactly the given
                    // list; for gid 42 the where-argument is {"42"}.
                    handle.delete("group_permit", "gid=?", new String[]{String.valueOf(gid)});
                    // An empty list leaves the group with no rows and still reports 0. A null list
                    // throws inside the try, so 10019 is reported after the delete has already run
                    // in the same transaction.
                    for (GroupPermit gp : permits) {
                        TinyOrm.getInstance().insertOrUpdate(handle, gp);
                    }
                    handle.setTransactionSuccessful();
                    succeeded = true;
                } catch (Exception e) {
                    StatisticsHelper.reportException("imui", "GPermitDBProxy::replace", e);
                } finally {
                    proxy.endTransaction(handle);
                    // Being in finally, the notify runs after endTransaction whether the work
                    // succeeded or threw.
                    notifyResult(callback, null, succeeded ? 0 : 10019, "replace");
                }
            }
        }, callback);
    }

    /**
     * 批量写数据
     *
     * @param permits  群权限列表
     * @param callback
     */
    public final void addOrUpdatePermits(final List<GroupPermit> permits, final Callback<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{permits, null}, this, changeQuickRedirect, false, "ce6fd2d568f4b97c712f26d8f1529f5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{permits, null}, this, changeQuickRedirect, false, "ce6fd2d568f4b97c712f26d8f1529f5f");
            return;
        }
        proxy.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3eacb522ff670224da479672ceff899f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3eacb522ff670224da479672ceff899f");
                    return;
                }
                // Unlike replacePermits, nothing is deleted here, so rows the list does not cover
                // are kept.
                DatabaseHandle handle = proxy.getDatabase();
                boolean succeeded = false;
                try {
                    handle.beginTransaction();
                    // Each element goes through insertOrUpdate inside one transaction. If the
                    // third of five throws, setTransactionSuccessful is skipped and the code is
                    // 10019.
                    for (GroupPermit gp : permits) {
                        TinyOrm.getInstance().insertOrUpdate(handle, gp);
                    }
                    handle.setTransactionSuccessful();
                    succeeded = true;
                } catch (Exception e) {
                    StatisticsHelper.reportException("imui", "GPermitDBProxy::addOrUpdate", e);
                } finally {
                    proxy.endTransaction(handle);
                    notifyResult(callback, null, succeeded ? 0 : 10019, "addOrUpdate");
                }
            }
        }, null);
    }

    /**
     * 删除群权限
     *
     * @param gid
     * @param callback
     */
    public final void deletePermits(final long gid, final Callback<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(gid), callback}, this, changeQuickRedirect, false, "d5918e0d472c908db71794b798b24ccc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(gid), callback}, this, changeQuickRedirect, false, "d5918e0d472c908db71794b798b24ccc");
            return;
        }
        proxy.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9765fc27445cf87f6555972ab23cfaa8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9765fc27445cf87f6555972ab23cfaa8");
                    return;
                }
                try {
                    // This is a single delete with no explicit transaction, so nothing is rolled
                    // back here.
                    proxy.getDatabase().delete("group_permit", "gid=?", new String[]{String.valueOf(gid)});
                } catch (Throwable e) {
                    // The failure code goes out before the error is rethrown, so the callback
                    // hears of the failure even though run then exits abnormally.
                    notifyResult(callback, null, 10019, "addOrUpdate");
                    throw e;
                }
                // Success is only reported after the delete returns normally.
                notifyResult(callback, null, 0, "addOrUpdate");
            }
        }, callback);
    }

    /**
     * Returns the rows stored for gid. The result is null, not an empty list, when there are no
     * rows, when the query throws, or when the task has not filled the holder by the time execute
     * returns.
     */
    public final List<GroupPermit> getPermits(final long gid) {
        if (PatchProxy.isSupport(new Object[]{new Long(gid)}, this, changeQuickRedirect, false, "7b8fad5b0285111a812184e96c2b6136", 4611686018427387904L)) {
            return (List<GroupPermit>) PatchProxy.accessDispatch(new Object[]{new Long(gid)}, this, changeQuickRedirect, false, "7b8fad5b0285111a812184e96c2b6136");
        }
        // The holder carries the list out of the Runnable, since a local variable assigned inside
        // it cannot be read after it.
        final ResultHolder<List<GroupPermit>> holder = new ResultHolder<>();
        proxy.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "17383c880f2decaa2d1c3ade561cd0db", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "17383c880f2decaa2d1c3ade561cd0db");
                    return;
                }
                DatabaseHandle handle = proxy.getDatabase();
                Cursor cursor = null;
                try {
                    cursor = handle.query("group_permit", null, "gid=?", new String[]{String.valueOf(gid)}, null,
                            null, null);
                    // A null cursor or zero rows leaves holder.value unset; for example, a gid
                    // with no stored permits gives null.
                    if (cursor != null && cursor.getCount() > 0) {
                        List<GroupPermit> list = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            list.add((GroupPermit) TinyOrm.getInstance().fromCursor(GroupPermit.class, cursor));
                        }
                        holder.value = list;
                    }
                } catch (Exception e) {
                    StatisticsHelper.reportException("imui", "GPermitDBProxy::get", e);
                } finally {
                    // The close sits in finally so the cursor is released even when fromCursor
                    // throws partway through the rows.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        }, true, null);
        // This is read straight after execute returns, so it only holds data if the task has
        // already run by then.
        return holder.value;
    }
}
