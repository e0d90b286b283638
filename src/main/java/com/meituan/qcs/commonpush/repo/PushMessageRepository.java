/*
 * Decides whether an incoming push message is being seen for the first time, using an in-memory ID
 * set that is seeded from the database at construction and grows as messages are accepted.
 * saveIfNew answers at once for IDs already in the set. For other messages it inserts the ID on a
 * background AsyncTask and then calls back on the main thread. The callback's first argument is
 * true only when both the in-memory set and the database accept the ID as new.
 */
package com.meituan.qcs.commonpush.repo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Set;

public class PushMessageRepository {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static PushMessageRepository instance = null;
    // 用于检查消息去重
    private PushMessageDbHelper dbHelper;
    public Set<String> receivedMsgIds;

    public static PushMessageRepository getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "96a1e901911654def94f304d55a4e27a", 4611686018427387904L)) {
            return (PushMessageRepository) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "96a1e901911654def94f304d55a4e27a");
        }
        // Double-checked locking lets only the first caller's context build the helper; contexts
        // passed on later calls are ignored.
        if (instance == null) {
            synchronized (PushMessageRepository.class) {
                if (instance == null) {
                    instance = new PushMessageRepository(context);
                }
            }
        }
        return instance;
    }


    public PushMessageRepository(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ddb361120ed4968f837fac00c5190d7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ddb361120ed4968f837fac00c5190d7c");
            return;
        }
        // The application context keeps the helper from holding on to an activity or service.
        dbHelper = new PushMessageDbHelper(context.getApplicationContext());
        // This database read runs on the calling thread and also opens the database, which prunes
        // expired rows first; it returns null if the query failed.
        receivedMsgIds = dbHelper.queryMessageIds();
    }

    @SuppressLint("StaticFieldLeak")
    public final void saveIfNew(final int channel, final CommonPushMessage message, final ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{channel, message, callback}, this, changeQuickRedirect, false, "dc3b5db40f7b8e098e28ed2cd209c50b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{channel, message, callback}, this, changeQuickRedirect, false, "dc3b5db40f7b8e098e28ed2cd209c50b");
            return;
        }
        if (message == null) {
            callback.onResult(false, null);
            return;
        }
        // When the initial query failed, the set starts empty, and duplicates are caught by the
        // table's primary key until IDs build up in memory.
        if (receivedMsgIds == null) {
            receivedMsgIds = new HashSet<>();
        }
        // 检查 msgId 重复
        if (message.extra != null && receivedMsgIds.contains(message.extra.msgid)) {
            // A known duplicate is reported as not to be received, and the message is passed back
            // with it.
            callback.onResult(false, message);
            return;
        }

        // The insert runs on a background thread, and the set is updated afterwards in
        // onPostExecute on the main thread.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                if(PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "1ee7c4a09102dce53f1302ef81dd57f5", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "1ee7c4a09102dce53f1302ef81dd57f5");
                }
                return dbHelper.insertMessage(channel, message);
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                if(PatchProxy.isSupport(new Object[]{isSuccess}, this, changeQuickRedirect, false, "82405a34928ba3ea4e68d42a33ccc9e6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{isSuccess}, this, changeQuickRedirect, false, "82405a34928ba3ea4e68d42a33ccc9e6");
                    return;
                }
                super.onPostExecute(isSuccess);
                // msgId 首次加入容器且插入成功时才返回 true
                isSuccess = message.extra != null && receivedMsgIds.add(message.extra.msgid) && isSuccess;
                callback.onResult(isSuccess, message);
            }
        }.execute();
    }


    /**
     * shouldReceive is true only for a message whose ID was new to both the set and the table.
     * message is null only when saveIfNew was given null.
     */
    public interface ResultCallback {
        void onResult(boolean shouldReceive, CommonPushMessage message);
    }
}
