package com.sankuai.xm.im.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.im.cache.bean.DBReceipt;
import com.sankuai.xm.im.cache.bean.DBSession;
import com.sankuai.xm.im.session.entry.SessionStamp;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The IM store: one SQLite database per user ("<uid>_message_db.db") holding the message tables
 * (MessageCache) and the session list (SessionStore), and the single queue all database work runs
 * on, in order.
 */
public final class DBProxy {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "DBProxy";
    /** The database failed; the callback hears this code. */
    public static final int ERROR_DB = 10019;

    private static final DBProxy INSTANCE = new DBProxy();

    public final MessageCache messageCache = new MessageCache(this);
    public final SessionStore sessionStore = new SessionStore(this);
    /** The uid whose database is open; 0 when none is. */
    public volatile long currentUid;

    private final ExecutorService queue = Executors.newSingleThreadExecutor();
    private volatile Thread queueThread;
    private volatile DatabaseHandle database;

    private DBProxy() {
    }

    public static DBProxy getInstance() {
        return INSTANCE;
    }

    /** Opens the user's database (closing another user's); the stores start empty. */
    public synchronized void open(Context context, long uid) {
        if (uid == currentUid && database != null) {
            return;
        }
        SQLiteDatabase db = context.openOrCreateDatabase(uid + "_message_db.db", Context.MODE_PRIVATE, null);
        database = new DatabaseHandle(db);
        currentUid = uid;
        messageCache.clearCache();
        sessionStore.clearCache();
    }

    /** The open database, or null before open. */
    public DatabaseHandle getDatabase() {
        return database;
    }

    public boolean isOpen() {
        return database != null;
    }

    public void beginTransaction(DatabaseHandle handle) {
        (handle != null ? handle : database).beginTransaction();
    }

    public void setTransactionSuccessful(DatabaseHandle handle) {
        (handle != null ? handle : database).setTransactionSuccessful();
    }

    public void endTransaction(DatabaseHandle handle) {
        (handle != null ? handle : database).endTransaction();
    }

    /** Queues the work. */
    public void execute(Runnable task) {
        execute(task, false, null);
    }

    /** Queues the work; a failure reaches the callback. */
    public void execute(Runnable task, Callback<?> callback) {
        execute(task, false, callback);
    }

    /**
     * Runs the work on the database queue; with wait the caller waits until it ran (work queued
     * from the queue itself runs at once).
     */
    public void execute(final Runnable task, boolean wait, final Callback<?> callback) {
        if (Thread.currentThread() == queueThread) {
            runGuarded(task, callback);
            return;
        }
        Future<?> future = queue.submit(new Callable<Void>() {
            @Override
            public Void call() {
                queueThread = Thread.currentThread();
                runGuarded(task, callback);
                return null;
            }
        });
        if (!wait) {
            return;
        }
        try {
            future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            reportError("DBProxy.execute", String.valueOf(e.getCause()));
        }
    }

    private void runGuarded(Runnable task, Callback<?> callback) {
        try {
            task.run();
        } catch (RuntimeException e) {
            reportError(task.getClass().getName(), e.toString());
            if (callback != null) {
                callback.onFailure(ERROR_DB, e.toString());
            }
        }
    }

    public void reportError(String where, String message) {
        Log.e(TAG, where + ": " + message);
    }

    /** The store's housekeeping on the open database. */
    public TaskHelper getTaskHelper() {
        return taskHelper;
    }

    private final TaskHelper taskHelper = new TaskHelper();

    public final class TaskHelper {
        /**
         * Drops the read receipts (table "receipt_info") last updated at or before the timeline: the
         * read marks of messages that expire with them.
         */
        public int deleteExpiredBookmarks(long timeline) {
            DatabaseHandle db = database;
            if (db == null) {
                return 0;
            }
            TinyOrm.getInstance().createTable(db, DBReceipt.class);
            return db.delete("receipt_info", "uts<=?", new String[]{String.valueOf(timeline)});
        }
    }

    /** The sessions' stamps, read from their stored newest message. */
    public SessionStampStore getSessionStampStore() {
        return sessionStampStore;
    }

    private final SessionStampStore sessionStampStore = new SessionStampStore();

    public final class SessionStampStore {
        /** The stamp of the session with the key, null when the session is not stored. */
        public SessionStamp get(String key) {
            DBSession session = sessionStore.getSession(key, true);
            return session == null ? null : new SessionStamp(key, session.getMsgId());
        }
    }
}
