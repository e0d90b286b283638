/*
 * Keeps one process-wide store of trace records. Writes go straight to a TraceLogDao, and reads
 * come back either as record lists or as JSON built by toJson2. init must run first: until then
 * every query or write returns null or 0 or does nothing, and only loadRecordsFromFile can still
 * read the database file directly. The two JSON queries hand a PendingQuery to dispatchQuery and
 * block on a latch for up to TIMEOUT_MILLIS. With a listener, the query is parked in
 * pendingQueries under a rolling request id and answered when completeQuery gets that id; without
 * one, it runs at once, and any query that times out is run again on the calling thread. Every
 * method declared directly in TraceDBManager opens with a PatchProxy check that can replace its
 * body.
 */
package com.meituan.android.common.holmes.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.bean.TraceRecord;
import com.meituan.android.common.holmes.util.GsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Wrapper of {@link TraceLogDao}
 */
public final class TraceDBManager {

    /**
     * Consulted by the PatchProxy check at the head of every method of the outer class; the nested
     * classes hold fields of their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Task Types for trace query (async)
     */
    @IntDef(
            value = {
                    TASK_TYPE_FIRST, TASK_TYPE_SECOND, TASK_TYPE_THIRD, TASK_TYPE_FOURTH
            }
    )
    @Retention(RetentionPolicy.SOURCE)
    public @interface TASKTYPE {
    }

    public static final int TASK_TYPE_FIRST = 1;
    public static final int TASK_TYPE_SECOND = 2;
    public static final int TASK_TYPE_THIRD = 3;
    public static final int TASK_TYPE_FOURTH = 4;

    /**
     * Query types of a {@link PendingQuery}
     */
    private static final int TASK_BY_METHOD = 0;
    private static final int TASK_BY_TIME = 1;

    /**
     * Directions for DB write
     */
    @IntDef(
            value = {
                    DIRECTION_NONE, DIRECTION_UP, DIRECTION_DOWN
            }
    )
    @Retention(RetentionPolicy.SOURCE)
    public @interface DIRECTION {
    }

    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 2;

    /**
     * Default timeout for query result
     */
    public static final int TIMEOUT_MILLIS = 800;

    /**
     * Set once by init and never cleared; a non-null value marks init as done, and dispatchQuery
     * answers null while it is still null.
     */
    private Context appContext;
    /**
     * Null until init; while null, reads return null (getDbVersion returns 0), writes do nothing
     * and loadRecordsFromFile opens the database file itself.
     */
    private TraceLogDao dbHelper;
    /**
     * Optional; when set, dispatchQuery defers queries through tryEnqueue instead of running them
     * inline, and getCapacity reads its count.
     */
    private TraceDbListener listener;

    /**
     * Counter for registered TraceQueries. Initial value is 0
     */
    private int requestId;

    /**
     * Queries waiting for {@link #completeQuery(int)}, keyed by request id
     */
    private SparseArray<PendingQuery> pendingQueries;

    /**
     * Lazy holder: INSTANCE is built by the class initializer the first time SingletonHolder is
     * touched, which the JVM runs only once, so the shared instance needs no locking.
     */
    static final class SingletonHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        private static final TraceDBManager INSTANCE;

        static {
            INSTANCE = new TraceDBManager();
        }

        public static TraceDBManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static TraceDBManager getInstance() {
        Object[] args = new Object[0];
        // When PatchProxy reports a redirect for this method, accessDispatch supplies the result
        // and the body below is skipped; the same guard opens each method of this class.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true,
                "4b98e47d81e6749cab506a9f9984cb86", 4611686018427387904L)) {
            return (TraceDBManager) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "4b98e47d81e6749cab506a9f9984cb86");
        }
        return TraceDBManager.SingletonHolder.getInstance();
    }

    public TraceDBManager() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "b2af7c9bab60119600a22914a8821ea4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b2af7c9bab60119600a22914a8821ea4");
            return;
        }
        // Starting from 0 means the first dispatched query gets request id 1.
        this.requestId = 0;
        this.pendingQueries = new SparseArray<>();
    }

    public final void init(Context context, TraceDbListener traceDbListener) {
        Object[] args = {context, traceDbListener};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "3d9b7189b39b9243d4cc1a8bce81c631", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3d9b7189b39b9243d4cc1a8bce81c631");
            return;
        }

        // Only the first call takes effect: once appContext is set, later calls, even with another
        // listener, change nothing.
        if (appContext == null) {
            appContext = context.getApplicationContext();
            listener = traceDbListener;
            if (dbHelper == null) {
                // The DAO is built from the caller's context, not from the application context
                // stored above.
                dbHelper = new TraceLogDao(context);
            }
        }
    }

    public final String getDbPath() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "1a288d66ddd427426f71a275124f3efb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "1a288d66ddd427426f71a275124f3efb");
        }

        if (dbHelper == null) {
            return null;
        }
        return dbHelper.getDbPath();
    }

    public final int getDbVersion() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "58d0e8d973ae93fa6cae5e48842ae565", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "58d0e8d973ae93fa6cae5e48842ae565");
        }

        if (dbHelper == null) {
            return 0;
        }
        // Returns whatever countRows reports, or 0 before init.
        return dbHelper.countRows();
    }

    private List<TraceRecord> queryByProcessId(int processId) {
        Object[] args = {processId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "4e76431bae38c4b6d68d32797e342f54", 4611686018427387904L)) {
            return (List<TraceRecord>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "4e76431bae38c4b6d68d32797e342f54");
        }

        if (dbHelper == null) {
            return null;
        }
        // Delegates to queryOldest for the given process; null before init.
        return dbHelper.queryOldest(processId);
    }

    /**
     * Synchronous method query shared by the inline path, completeQuery and the timeout fallback
     * in queryTraceJson.
     */
    private List<TraceRecord> queryByMethodName(String methodName, int limit, int processId) {
        Object[] args = {methodName, Integer.valueOf(limit), Integer.valueOf(processId)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "ab8f73d6888121c80c917ba8e4b46338", 4611686018427387904L)) {
            return (List<TraceRecord>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "ab8f73d6888121c80c917ba8e4b46338");
        }

        if (dbHelper == null) {
            return null;
        }
        return dbHelper.queryFromMethod(methodName, limit, processId);
    }

    /**
     * Synchronous time query shared by the inline path, completeQuery and the queryTimeTraceJson
     * fallback; every caller reverses the list before turning it into JSON.
     */
    private List<TraceRecord> queryByTime(long startTime, int limit) {
        Object[] args = {Long.valueOf(startTime), Integer.valueOf(limit)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "ca519ffe8da96bb294c28506b42acc04", 4611686018427387904L)) {
            return (List<TraceRecord>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "ca519ffe8da96bb294c28506b42acc04");
        }

        if (dbHelper == null) {
            return null;
        }
        return dbHelper.queryBeforeTime(startTime, limit);
    }

    /**
     * 根据queryKey查询{@code groupSize}组{@code limit}条trace记录
     *
     * @param queryKey  查询关键词
     * @param limit     限制返回trace数量
     * @param processId 进程id
     * @param groupSize 组数
     * @return {@code groupSize}组{@code limit}条trace记录
     */
    public final List<List<TraceRecord>> queryGroups(String queryKey, int limit, int processId, int groupSize) {
        Object[] args = {queryKey, limit, processId, groupSize};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "ad5d093769efe2f85af6a283dfe1654c", 4611686018427387904L)) {
            return (List<List<TraceRecord>>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "ad5d093769efe2f85af6a283dfe1654c");
        }

        if (dbHelper == null) {
            return null;
        }
        // Passes all four arguments to queryMethodWindows unchanged; limit and groupSize are not
        // checked here.
        return dbHelper.queryMethodWindows(queryKey, limit, processId, groupSize);
    }

    /**
     * 查询{@code processId}进程最近的{@code limit}条trace记录
     * @param processId 进程id
     * @param limit 限制返回trace数量
     */
    private List<TraceRecord> queryRecent(int processId, int limit) {
        Object[] args = {processId, limit};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "fbd49ac31b512e3fbccb512cdfd7e03c", 4611686018427387904L)) {
            return (List<TraceRecord>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "fbd49ac31b512e3fbccb512cdfd7e03c");
        }

        if (dbHelper == null) {
            return null;
        }
        // Used by loadRecordsFromFile once the DAO exists; the 2000-row cap of the file path is
        // not applied here.
        return dbHelper.queryRecentByProcess(processId, limit);
    }

    public final void insertBatch(Collection<TraceRecord> collection) {
        Object[] args = {collection};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "47a3bdc8896c73a2557ffa8b1b5583db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "47a3bdc8896c73a2557ffa8b1b5583db");
            return;
        }

        // Null or empty collections return before the DAO check, so insertAll never sees them.
        if (collection != null && !collection.isEmpty()) {
            if (dbHelper == null) {
                return;
            }
            dbHelper.insertAll(collection);
        }
    }

    public final void insert(TraceRecord traceRecord) {
        Object[] args = {traceRecord};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "db8c0fd4ad49d3ca7f7a9204cb0376e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "db8c0fd4ad49d3ca7f7a9204cb0376e6");
            return;
        }

        if (traceRecord == null) {
            return;
        }

        if (dbHelper == null) {
            return;
        }
        dbHelper.insert(traceRecord);
    }

    public final int getCapacity() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "b3537f23241f228e5f54aa647092f89c", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "b3537f23241f228e5f54aa647092f89c");
        }

        // A count of 0 or below is reported as -1, the same value as having no listener; a count
        // of 300 returns 300. getCount is read twice.
        if (listener == null || listener.getCount() <= 0) {
            return -1;
        }
        return listener.getCount();
    }

    /**
     * 从 `holmes.db` 文件中读取最近的{@code limit}条信息 (最多2000条)
     *
     * @param context   used to locate the database file
     * @param processId process id of the records
     * @param limit     number of records to load
     * @return a list of TraceRecord
     */
    public final List<TraceRecord> loadRecordsFromFile(Context context, int processId, int limit) {
        Object[] args = {context, Integer.valueOf(processId), Integer.valueOf(limit)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "3f712e63d7c11e7816b59ead862fb8bf", 4611686018427387904L)) {
            return (List<TraceRecord>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "3f712e63d7c11e7816b59ead862fb8bf");
        }

        // Without a DAO, because init has not run, the file is opened read-only and queried
        // directly; with one, queryRecent answers instead.
        if (dbHelper == null) {
            if (context == null) {
                return null;
            }

            File dbFile = context.getDatabasePath("holmes.db");
            if (!dbFile.exists()) {
                // File not found
                return null;
            }

            List<TraceRecord> traceList = null;
            SQLiteDatabase db = null;
            Cursor cursor = null;

            try {
                db =
                        SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
                if (db == null) {
                    return null;
                }

                // Newest rows first by seq, capped at 2000: limit 100 stays 100, limit 5000
                // becomes 2000.
                final String sql =
                        "select * from trace_log where process_id = " + processId + " order by seq desc"
                                + " limit " + (limit < 2000 ? limit : 2000);
                cursor = db.rawQuery(sql, null);
                traceList = TraceLogDao.cursorToList(cursor);

                // Reversing turns the descending read into oldest-first order within the newest
                // rows.
                if (traceList != null) {
                    // Reverse the list
                    Collections.reverse(traceList);
                }
            } catch (Exception se) {
                // Any failure while opening or reading yields null; the finally block still closes
                // whatever was opened.
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return traceList;
        }
        return queryRecent(processId, limit);
    }

	/**
	 * 查询以{@code methodKey}为关键词的方法的信息
	 * 通过异步查询实现, 阻塞等待查询结果最长{@link #TIMEOUT_MILLIS}.
	 *
	 * @param methodKey 查询关键词, 以此生成查询语句
     * @param limit 限制返回trace数量
     * @param processId 进程id
     * @return {@code methodKey}对应的所有匹配trace统计信息
	 */
	@Nullable
	public final String queryTraceJson(@NonNull final String methodKey, int limit, int processId) {
	    Object[] args = {methodKey, Integer.valueOf(limit), Integer.valueOf(processId)};
	    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "af4ecc0e7f7051e0c44633ce8eff3491", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "af4ecc0e7f7051e0c44633ce8eff3491");
        }

		// One-slot array so the anonymous callback can write its result back to this method.
		final String[] results = {null};
		final CountDownLatch latch = new CountDownLatch(1);

		ResultCallback callback = new ResultCallback() {

			public static ChangeQuickRedirect quickRedirect;

			@Override
			public final void onResult(String result) {
			    Object[] resultArgs = {result};
			    if (PatchProxy.isSupport(resultArgs, this, quickRedirect, false,
                        "0ab6eb470765047266f7a1fbf0a83244", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(resultArgs, this, quickRedirect, false,
                            "0ab6eb470765047266f7a1fbf0a83244");
                    return;
                }

				results[0] = result;
				latch.countDown();
			}
		};

		// Without a listener, dispatchQuery calls the callback before returning, so the wait below
		// ends at once; a missing DAO or a refused tryEnqueue also answers at once, with null.
		queryMethodAsync(methodKey, limit, processId, callback);

		try {
			// Waits at most 800 ms; an interrupt only ends the wait early and is not rethrown.
			latch.await(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
		} catch (InterruptedException ignored) {
		}

		// A count still at 1 means no answer arrived, so the query runs synchronously here; an
		// answer that arrives later no longer changes the returned value.
		if (latch.getCount() > 0) {
			final List<TraceRecord> traceList = queryByMethodName(methodKey, limit, processId);
			results[0] = toJson2(traceList);
		}

		return results[0];
	}

    /**
     * 查询以{@code time}为基准最近的50条trace信息
     * 通过异步查询实现, 阻塞等待查询结果最长{@link #TIMEOUT_MILLIS}.
     *
     * @param time 开始查询的基准时间
     * @param limit ignored; the query is always limited to 50 records
     * @return 基准时间(含)之前50条trace信息
     */
    @Nullable
    public final String queryTimeTraceJson(long time, int limit) {
        // The argument array records 50 rather than limit, matching the fixed 50 used for the
        // query below.
        Object[] args = {Long.valueOf(time), Integer.valueOf(50)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "01cbd37244b78ba54e9fbac12deb6725", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "01cbd37244b78ba54e9fbac12deb6725");
        }

        final String[] results = {null};
        final CountDownLatch latch = new CountDownLatch(1);

        ResultCallback callback = new ResultCallback() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onResult(String result) {
                Object[] resultArgs = {result};
                if (PatchProxy.isSupport(resultArgs, this, quickRedirect, false,
                        "ad2a803bf4f35f2453cb424ab906edc9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(resultArgs, this, quickRedirect, false,
                            "ad2a803bf4f35f2453cb424ab906edc9");
                    return;
                }

                results[0] = result;
                latch.countDown();
            }
        };

        // limit is replaced by 50, and queryTimeAsync keeps startTime only when it is positive.
        queryTimeAsync(time, 50, callback);

        try {
            latch.await(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignored) {
        }

        // In the fallback, a null list leaves the result null; otherwise the rows are reversed
        // before conversion, as on the other time paths.
        if (latch.getCount() > 0) {
            final List<TraceRecord> traceList = queryByTime(time, 50);
            if (traceList != null) {
                Collections.reverse(traceList);
                results[0] = toJson2(traceList);
            }
        }

        return results[0];
    }

    private void queryMethodAsync(
            @NonNull String methodKey, int limit, int processId, ResultCallback callback) {
        Object[] args = {methodKey, limit, processId, callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "d094a299c01239f67ec5111dc0e705de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d094a299c01239f67ec5111dc0e705de");
            return;
        }

        // Locks the manager so that building the query, bumping requestId and storing it in
        // pendingQueries cannot interleave with completeQuery's lookup.
        synchronized (TraceDBManager.this) {
            final PendingQuery pendingQuery = new PendingQuery();
            pendingQuery.type = TASK_BY_METHOD;
            // An empty key leaves methodName null, and a limit of 0 or less leaves limit at 0
            // before either reaches the DAO.
            if (!TextUtils.isEmpty(methodKey)) {
                pendingQuery.methodName = methodKey;
            }
            if (limit > 0) {
                pendingQuery.limit = limit;
            }
            pendingQuery.processId = processId;
            pendingQuery.callback = callback;
            this.dispatchQuery(pendingQuery, callback);
        }
    }

    private void queryTimeAsync(long startTime, int limit, ResultCallback callback) {
        Object[] args = {Long.valueOf(startTime), Integer.valueOf(limit), callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "adfdb0f4235f46144403d9937b436120", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "adfdb0f4235f46144403d9937b436120");
            return;
        }

        synchronized (TraceDBManager.this) {
            final PendingQuery pendingQuery = new PendingQuery();
            pendingQuery.type = TASK_BY_TIME;
            // A startTime of 0 or less leaves startTime at 0; limit follows the same rule as in
            // queryMethodAsync.
            if (startTime > 0) {
                pendingQuery.startTime = startTime;
            }
            if (limit > 0) {
                pendingQuery.limit = limit;
            }
            pendingQuery.callback = callback;
            this.dispatchQuery(pendingQuery, callback);
        }
    }

    /**
     * Dispatches a {@code PendingQuery}
     * 该方法持有锁
     *
     * @param pendingQuery registered a TraceQuery
     * @param callback result callback
     */
    private void dispatchQuery(PendingQuery pendingQuery, ResultCallback callback) {
        Object[] args = {pendingQuery, callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "7410d46e88ecc8bd8d76a66407e60a6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7410d46e88ecc8bd8d76a66407e60a6f");
            return;
        }

        // Before init, the callback gets null at once and nothing is stored.
        if (appContext == null || dbHelper == null) {
            callback.onResult(null);
            return;
        }

        if (listener != null) {
            // Ids roll over: at 500 the next id is 501, and from 501 the counter resets to 0 so
            // the next id is 1. Ids stay within 1 to 501, and a reused id overwrites the older
            // entry in pendingQueries.
            if (this.requestId > 500) {
                this.requestId = 0;
            }
            this.requestId++;

            final int requestId = this.requestId;
            pendingQueries.put(requestId, pendingQuery);
            // The listener gets only the id and a retry count of 3, while the query details wait
            // in pendingQueries for completeQuery; when tryEnqueue refuses, the caller gets null
            // but the entry stays stored.
            if (!listener.tryEnqueue(requestId, 3)) {
                callback.onResult(null);
            }
            return;
        }

        // No listener: the query runs inline, and the callback fires before dispatchQuery returns.
        switch (pendingQuery.type) {
            case TASK_BY_METHOD: {
                // query by method name
                final List<TraceRecord> traceList =
                        queryByMethodName(pendingQuery.methodName, pendingQuery.limit, pendingQuery.processId);
                callback.onResult(toJson2(traceList));
                break;
            }
            case TASK_BY_TIME: {
                // query by time
                final List<TraceRecord> traceList = queryByTime(pendingQuery.startTime, pendingQuery.limit);
                // A null list skips the callback here, so queryTimeTraceJson waits out its timeout
                // and then queries again.
                if (traceList != null) {
                    Collections.reverse(traceList);
                    callback.onResult(toJson2(traceList));
                }
                break;
            }
            default:
                break;
        }
    }

    @Nullable
    private static String toJson2(@Nullable List<TraceRecord> list) {
        Object[] args = {list};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true,
                "eb0c08fd57c054c2e1cbe26f85a14a3f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "eb0c08fd57c054c2e1cbe26f85a14a3f");
        }

        // Null stays null, but an empty list still yields a JSON document holding one empty
        // segment.
        if (list == null) {
            return null;
        }

        // Every result is wrapped the same way: a Data built with "-1" and "trace", whose segments
        // hold the list as their single element.
        final Data data = new Data("-1", "trace");
        data.segments = Collections.singletonList(list);
		return GsonProvider.createGson().toJson(data);
    }

    // --------------- Callbacks

    /**
     * Completes the query by {@code id} with the query result.
     *
     * @param id request id
     */
    public final void completeQuery(int id) {
        Object[] args = {Integer.valueOf(id)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "ac3c36fa782af9276716d57c044561e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ac3c36fa782af9276716d57c044561e6");
            return;
        }

        // Takes the same lock as the async entry points, and the query runs synchronously while it
        // is held.
        synchronized (TraceDBManager.this) {
            // complete the query with id and callback result
            final PendingQuery query = pendingQueries.get(id);
            // Unknown ids and queries without a callback are ignored; the entry is not removed, so
            // a second call with the same id runs the query again.
            if (query == null || query.callback == null) {
                return;
            }

            List<TraceRecord> traceList = null;

            switch (query.type) {
                case TASK_BY_METHOD: {
                    // query by method name
                    traceList = queryByMethodName(query.methodName, query.limit, query.processId);
                    break;
                }
                case TASK_BY_TIME: {
                    // query by time
                    traceList = queryByTime(query.startTime, query.limit);
                    if (traceList != null) {
                        Collections.reverse(traceList);
                    }
                    break;
                }
                default:
                    break;
            }
            // Unlike the inline path, the callback fires even when the list is null, receiving
            // null.
            query.callback.onResult(toJson2(traceList));
        }
    }

    // --------------- Listener

    public interface TraceDbListener {
        /**
         * Read by getCapacity; a value of 0 or less is reported as -1.
         */
        int getCount();

        void onError(Throwable e, boolean onMainThread);

        /**
         * Returning false makes dispatchQuery answer the caller with null straight away;
         * dispatchQuery always passes 3 as retryCount.
         */
        boolean tryEnqueue(int requestId, int retryCount);
    }

    public final void handleError(Throwable throwable, boolean onMainThread) {
        // onMainThread is packed as a byte, 1 for true and 0 for false, into the PatchProxy
        // arguments.
        Object[] args = {throwable, onMainThread ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false,
                "86f0dfcbe22ef8c3f8261395f85dec1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "86f0dfcbe22ef8c3f8261395f85dec1b");
            return;
        }
        // Does nothing unless patched
    }

    // --------------- Query callback

    public interface ResultCallback {
        /**
         * Called when results come back.
         *
         * @param json the result as JSON, may be {@code null}
         */
        void onResult(@Nullable String json);
    }

    /**
     * Plain holder filled by queryMethodAsync or queryTimeAsync and read by dispatchQuery and
     * completeQuery; its private constructor is still reachable from the enclosing class.
     */
    static final class PendingQuery {

        public static ChangeQuickRedirect quickRedirect;

        /**
         * TASK_BY_METHOD or TASK_BY_TIME; with any other value, dispatch runs no query and
         * completion answers null.
         */
        public int type;
        /**
         * Stays 0 when the caller passed 0 or less; only time queries set it.
         */
        public long startTime;
        public String methodName;
        public String tag;
        /**
         * Stays 0 when the caller passed 0 or less.
         */
        public int limit;
        public int processId;
        public long lastSeq;
        public ResultCallback callback;

        private PendingQuery() {
        }
    }

}
