/*
 * Stores log entries in a local database and later uploads them in one batch. log writes each
 * entry straight to the database through LogDatabaseHelper, while logError also sends the entry at
 * once through LogJsonFactory before storing it. uploadLogs hands work to a three-thread pool,
 * which reads the highest stored id, serializes the stored rows into one JSON array and passes it
 * to LogJsonFactory.upload, whose onStop callback then deletes rows up to that id. Most methods
 * first ask PatchProxy whether a redirect is set and, if so, dispatch there instead of running
 * their own body.
 */
package com.dianping.codelog.Appender;

import com.dianping.codelog.CodelogManager;
import com.dianping.codelog.Utils.LifecycleListener;
import com.dianping.codelog.Utils.LogDatabaseHelper;
import com.dianping.codelog.Utils.LogJsonFactory;
import com.dianping.codelog.Utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class DbLogAppender implements LogAppender {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Caches the reference taken from InstanceHolder, so later calls skip the holder lookup; it
     * always ends up pointing at the same holder-created object.
     */
    private static DbLogAppender instance;

    /**
     * Runs upload jobs off the caller's thread; with three threads, up to three uploads can be in
     * progress at once.
     */
    private ExecutorService uploadExecutor;
    LogDatabaseHelper dbHelper;

    private DbLogAppender() {
        // When a patch redirect is active, the constructor body is skipped, so both fields stay
        // null and later calls rely on the redirect.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6f52c0a87e8ad2589f7591280afed3e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6f52c0a87e8ad2589f7591280afed3e3");
            return;
        }
        this.uploadExecutor = Executors.newFixedThreadPool(3);
        // The helper is built from whatever context CodelogManager returns at first access of
        // InstanceHolder, because that access is what runs this constructor.
        this.dbHelper = new LogDatabaseHelper(CodelogManager.getContext());
    }

    public static DbLogAppender getInstance() {
        if (instance == null) {
            // Reading InstanceHolder.instance triggers the holder's class initialization, which
            // constructs the only DbLogAppender exactly once.
            instance = InstanceHolder.instance;
        }
        return instance;
    }

    /**
     * Keeps construction lazy: the appender, its thread pool and its database helper are created
     * only when getInstance first touches this class.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        public static final DbLogAppender instance = new DbLogAppender();

        public InstanceHolder() {
        }
    }

    @Override
    public final void log(String tag, String category, String message) {
        if (PatchProxy.isSupport(new Object[]{tag, category, message}, this, patchRedirect, false, "7322f1cd2527d83c63f9d04043d87e66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, category, message}, this, patchRedirect, false, "7322f1cd2527d83c63f9d04043d87e66");
        } else {
            // Stores only; nothing is sent here, so the entry leaves the device on the next
            // uploadLogs.
            dbHelper.insertLog(tag, System.currentTimeMillis(), category, LogJsonFactory.formatMessage(message));
        }
    }

    @Override
    public final void logError(String tag, String category, String message) {
        if (PatchProxy.isSupport(new Object[]{tag, category, message}, this, patchRedirect, false, "a48a2dd75866af3a771ec0a807778686", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, category, message}, this, patchRedirect, false, "a48a2dd75866af3a771ec0a807778686");
            return;
        }
        String formatMessage = LogJsonFactory.formatMessage(message);
        // One timestamp serves both the sent copy and the stored copy, so the two carry the same
        // time.
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject buildLog = LogJsonFactory.buildLog(tag, currentTimeMillis, category, formatMessage);
        // The flag passed to sendLog is true only for the tag "error" in any letter case, e.g.
        // "ERROR" or "Error".
        boolean equalsIgnoreCase = "error".equalsIgnoreCase(tag);
        LogJsonFactory.sendLog(equalsIgnoreCase, buildLog, null);
        // The entry is stored even after being sent, so it is also included in the next batch
        // upload.
        dbHelper.insertLog(tag, currentTimeMillis, category, formatMessage);
    }

    /**
     * Empty because each log call writes straight to the database and nothing is buffered in this
     * object.
     */
    @Override
    public final void flush() {

    }

    /**
     * The lock covers only handing the job to the executor; the upload itself runs later on a pool
     * thread without it.
     */
    public final synchronized void uploadLogs() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "323261535960b4229da0f36b6e01b7e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "323261535960b4229da0f36b6e01b7e7");
        } else {
            uploadExecutor.execute(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e0cada11ca126ec4700cdfd2bfec2897", 4611686018427387904L)) {
                        // The last id is read before the batch, so only rows in the batch are
                        // cleared once it is sent.
                        final long lastId = DbLogAppender.getDbHelper(DbLogAppender.this).queryLastId();
                        // Builds the whole payload on the pool thread before upload starts,
                        // reading every stored row through serializeLogs.
                        LogJsonFactory.upload(DbLogAppender.serializeLogs(DbLogAppender.this), new LifecycleListener() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public final void onStart() {
                                if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e68201214766fa97ab04b062b5e2269d", 4611686018427387904L)) {
                                    Logger.logWarning("DBHelper", "upload log fail.");
                                } else {
                                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e68201214766fa97ab04b062b5e2269d");
                                }
                            }

                            @Override
                            public final void onStop() {
                                if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ea9ef4c31fe30494ce7655f02ff2ffcc", 4611686018427387904L)) {
                                    // Clears only the rows up to the batch's last id; rows added
                                    // after the batch was read stay for the next upload.
                                    DbLogAppender.getDbHelper(DbLogAppender.this).clearLogs(lastId);
                                } else {
                                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ea9ef4c31fe30494ce7655f02ff2ffcc");
                                }
                            }
                        });
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e0cada11ca126ec4700cdfd2bfec2897");
                    }
                }
            });
        }
    }

    /**
     * Instance form that delegates to the static serializeLogs and shares its patch key.
     */
    private String serializeLogs() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8b05a799b57fe136796a78116942eff6", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8b05a799b57fe136796a78116942eff6") : serializeLogs(this);
    }

    /**
     * Joins all stored log entries into a JSON array string.
     */
    public static String serializeLogs(DbLogAppender dbLogAppender) {
        if (PatchProxy.isSupport(new Object[0], dbLogAppender, patchRedirect, false, "8b05a799b57fe136796a78116942eff6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], dbLogAppender, patchRedirect, false, "8b05a799b57fe136796a78116942eff6");
        }
        // Null rows are skipped, and a trailing comma left by them is trimmed. For rows [A, B,
        // null] the string grows to "A," then "A,B," and the null last row trims it to "A,B",
        // giving "[A,B]"; an empty list gives "[]".
        String str = "";
        ArrayList<JSONObject> allLogs = dbLogAppender.dbHelper.getAllLogs();
        for (int i = 0; i < allLogs.size(); i++) {
            JSONObject jSONObject = allLogs.get(i);
            if (i == allLogs.size() - 1) {
                str = jSONObject == null ? (str.endsWith(",") ? str.substring(0, str.length() - 1) : str) : str + jSONObject.toString();
            } else {
                str = str + (jSONObject == null ? "" : jSONObject.toString() + ",");
            }
        }
        return "[" + str + "]";
    }

    /**
     * Static accessor the anonymous Runnable and listener use to reach the helper of the enclosing
     * appender.
     */
    public static LogDatabaseHelper getDbHelper(DbLogAppender dbLogAppender) {
        return dbLogAppender.dbHelper;
    }
}
