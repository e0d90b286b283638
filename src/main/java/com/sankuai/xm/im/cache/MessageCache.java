/*
 * Stores and reads chat messages in four SQLite tables, picking the table and TinyOrm bean from a
 * session's category. Every per-session query starts from buildQueryParams, which pins chatId,
 * peerUid and channel and appends an extra condition, usually a range on sts. Writes also update a
 * per-session memory copy in sessionCaches, guarded by lock, and loadMessages answers a cached
 * session from that copy. Deletions and cleanups remove rows from both the table and the memory
 * copy. The database handle comes from DBProxy, so the table-touching methods return empty, null
 * or false, or do nothing, until a user's database is open.
 */
package com.sankuai.xm.im.cache;

import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.cache.bean.GroupDBMessage;
import com.sankuai.xm.im.cache.bean.KFDBMessage;
import com.sankuai.xm.im.cache.bean.PersonalDBMessage;
import com.sankuai.xm.im.cache.bean.PubDBMessage;
import com.sankuai.xm.im.session.SessionId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of the IM store: one table per kind of chat (one-to-one msg_info, group
 * grp_msg_info, public accounts pub_msg_info, customer service kf_msg_info), rows mapped by
 * TinyOrm, and an in-memory copy of the messages of the sessions used lately (at most
 * MAX_CACHED_SESSIONS of them).
 */
public final class MessageCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * addToCache removes one entry before adding a new session once the map holds this many, so it
     * never grows the map past 20 sessions.
     */
    static final int MAX_CACHED_SESSIONS = 20;
    /**
     * Order is one-to-one, group, public, customer service. deleteMessages without a session,
     * deleteAllMessages and cleanTables walk this array.
     */
    static final String[] TABLES = {PersonalDBMessage.TABLE_NAME, GroupDBMessage.TABLE_NAME, PubDBMessage.TABLE_NAME, KFDBMessage.TABLE_NAME};

    public final DBProxy dbProvider;
    public final Object lock = new Object();
    /**
     * Keyed by SessionId.getKey(). Every access in this class holds lock.
     */
    public final Map<String, SessionCache> sessionCaches = new HashMap<>();
    /** The newest sts stored so far; 0 when unknown. */
    public volatile long lastSts;
    /**
     * Created by the first getCleanConfig call with the CleanConfig defaults.
     */
    public volatile CleanConfig cachedCleanConfig;

    MessageCache(DBProxy dbProvider) {
        this.dbProvider = dbProvider;
    }

    /** The messages of one session kept in memory, by message uuid. */
    public static final class SessionCache {
        public final SessionId info;
        /**
         * Keyed by message uuid, so saving the same uuid again replaces the entry instead of
         * adding a second. Its order does not matter to loadMessages, which sorts by sts itself.
         */
        public final Map<String, DBMessage> messages = new LinkedHashMap<>();
        /**
         * loadMessages and addToCache refresh this on each use.
         */
        public long lastAccessTime = System.currentTimeMillis();

        SessionCache(SessionId info) {
            this.info = info;
        }
    }

    /** A WHERE clause and its arguments. */
    public static final class QueryParams {
        public String selection;
        public String[] selectionArgs;
    }

    /** Whether sessions keep only their newest messages, how many, and how often that runs. */
    public static final class CleanConfig {
        public boolean enabled = true;
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, i.e. once a day.
         */
        public long intervalMillis = 24L * 60 * 60 * 1000;
        /**
         * cleanTable reads this as the number of newest messages each chat keeps.
         */
        public int keepPerSession = 1000;
    }

    public CleanConfig getCleanConfig() {
        if (cachedCleanConfig == null) {
            cachedCleanConfig = new CleanConfig();
        }
        return cachedCleanConfig;
    }

    public boolean isReady() {
        return dbProvider.isOpen();
    }

    /**
     * DBProxy.open calls this when it opens another user's database, so no messages or lastSts of
     * the previous user carry over.
     */
    void clearCache() {
        synchronized (lock) {
            sessionCaches.clear();
        }
        lastSts = 0;
    }

    /**
     * Categories 3, 10 and 11 share the public-account table, and any category not listed falls
     * back to the one-to-one table. Example: category 5 goes to kf_msg_info. beanClass must map
     * every category the same way, because the table is created from the bean class but queried by
     * this name.
     */
    public String tableName(int category) {
        switch (category) {
            case 2:
                return GroupDBMessage.TABLE_NAME;
            case 3:
            case 10:
            case 11:
                return PubDBMessage.TABLE_NAME;
            case 5:
                return KFDBMessage.TABLE_NAME;
            default:
                return PersonalDBMessage.TABLE_NAME;
        }
    }

    public String getTableName(int category) {
        return tableName(category);
    }

    public Class<? extends DBMessage> beanClass(int category) {
        switch (category) {
            case 2:
                return GroupDBMessage.class;
            case 3:
            case 10:
            case 11:
                return PubDBMessage.class;
            case 5:
                return KFDBMessage.class;
            default:
                return PersonalDBMessage.class;
        }
    }

    /**
     * Creates the category's table if needed before handing out the handle, so the first query on
     * a fresh database finds it. Returns null before open.
     */
    private DatabaseHandle db(int category) {
        DatabaseHandle db = dbProvider.getDatabase();
        if (db != null) {
            TinyOrm.getInstance().createTable(db, beanClass(category));
        }
        return db;
    }

    /** The session's selection, ANDed with the extra one in params (null without a session). */
    public static QueryParams buildQueryParams(SessionId sessionId, QueryParams params) {
        // A null or invalid session yields null. query then returns an empty list and queryCursor
        // returns null.
        if (sessionId == null || !sessionId.isValid()) {
            return null;
        }
        QueryParams result = new QueryParams();
        result.selection = "chatId=? AND peerUid=? AND channel=?";
        // The argument order must match the placeholder order. Example: chatId 7, peerUid 0,
        // channel 1 with extra "sts<?" and ["100"] gives "chatId=? AND peerUid=? AND channel=? AND
        // sts<?" with ["7","0","1","100"].
        List<String> args = new ArrayList<>(Arrays.asList(String.valueOf(sessionId.chatId), String.valueOf(sessionId.peerUid),
                String.valueOf(sessionId.channel)));
        // Extra arguments are appended only when the extra selection is set. Arguments without a
        // selection are ignored.
        if (params != null && params.selection != null) {
            result.selection += " AND " + params.selection;
            if (params.selectionArgs != null) {
                args.addAll(Arrays.asList(params.selectionArgs));
            }
        }
        result.selectionArgs = args.toArray(new String[0]);
        return result;
    }

    private List<DBMessage> query(int category, QueryParams params, String orderBy, String limit) {
        DatabaseHandle db = db(category);
        List<DBMessage> list = new ArrayList<>();
        if (db == null || params == null) {
            return list;
        }
        // Reads whole rows, with every column, because TinyOrm fills the bean from the cursor. The
        // finally block closes the cursor even when mapping a row throws.
        Cursor cursor = db.query(tableName(category), null, params.selection, params.selectionArgs, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(TinyOrm.getInstance().fromCursor(beanClass(category), cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The cursor over the session's message at sts (exact) or before it, of the type when
     * type is positive; newest first. The caller closes it.
     */
    public Cursor queryCursor(SessionId sessionId, long sts, boolean exact, int type, boolean includeDeleted) {
        QueryParams extra = new QueryParams();
        // Example: sts 500, not exact, type 2, deleted rows excluded gives "sts<=? AND msgType=?
        // AND msgStatus!=?" with ["500","2","13"]. The session's conditions then go in front of
        // it.
        extra.selection = exact ? "sts=?" : "sts<=?";
        List<String> args = new ArrayList<>(Collections.singletonList(String.valueOf(sts)));
        if (type > 0) {
            extra.selection += " AND msgType=?";
            args.add(String.valueOf(type));
        }
        if (!includeDeleted) {
            extra.selection += " AND msgStatus!=?";
            args.add(String.valueOf(STATUS_DELETED));
        }
        extra.selectionArgs = args.toArray(new String[0]);
        QueryParams params = buildQueryParams(sessionId, extra);
        DatabaseHandle db = db(sessionId.getCategory());
        return db == null || params == null ? null
                : db.query(tableName(sessionId.getCategory()), null, params.selection, params.selectionArgs, null, null, "sts DESC");
    }

    /** A message removed by its user stays as a row with this status. */
    public static final int STATUS_DELETED = 13;

    /** count messages of the session older than sts, skipping start of them, newest first. */
    public List<DBMessage> queryMessageList(SessionId sessionId, long sts, int start, int count) {
        QueryParams extra = new QueryParams();
        extra.selection = "sts<?";
        // An sts of 0 or below becomes Long.MAX_VALUE, so paging starts at the newest message.
        extra.selectionArgs = new String[]{String.valueOf(sts > 0 ? sts : Long.MAX_VALUE)};
        // SQLite reads "start,count" as offset and count. Example: start 20 and count 10 return
        // the 21st to 30th newest messages.
        return query(sessionId.getCategory(), buildQueryParams(sessionId, extra), "sts DESC", start + "," + count);
    }

    public DBMessage fetchMessage(SessionId sessionId, long sts) {
        QueryParams extra = new QueryParams();
        extra.selection = "sts=?";
        extra.selectionArgs = new String[]{String.valueOf(sts)};
        // No order is given, so if several rows share the sts, SQLite decides which one comes
        // back.
        List<DBMessage> found = query(sessionId.getCategory(), buildQueryParams(sessionId, extra), null, "1");
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The session's messages with lowerSts &lt; sts &lt;= upperSts (of the channel unless 0), at most
     * limit (none when not positive), newest first when descending; from memory when useCache and
     * the session is cached. The list also goes to the callback.
     */
    public static List<DBMessage> loadMessages(MessageCache cache, SessionId sessionId, long lowerSts, long upperSts, int limit,
            short channel, boolean useCache, boolean descending, Callback<List<DBMessage>> callback) {
        List<DBMessage> list = null;
        // When the session is cached, the memory copy alone is the answer, even if it holds fewer
        // messages than the table. The bounds match the SQL: lower is exclusive, upper is
        // inclusive.
        if (useCache) {
            synchronized (cache.lock) {
                SessionCache sessionCache = cache.sessionCaches.get(sessionId.getKey());
                if (sessionCache != null) {
                    sessionCache.lastAccessTime = System.currentTimeMillis();
                    list = new ArrayList<>();
                    for (DBMessage message : sessionCache.messages.values()) {
                        if (message.getSts() > lowerSts && message.getSts() <= upperSts && (channel == 0 || message.getChannel() == channel)) {
                            list.add(message);
                        }
                    }
                }
            }
        }
        // Reached when useCache is false or the session has no memory copy.
        if (list == null) {
            QueryParams extra = new QueryParams();
            extra.selection = "sts>? AND sts<=?";
            extra.selectionArgs = new String[]{String.valueOf(lowerSts), String.valueOf(upperSts)};
            list = cache.query(sessionId.getCategory(), buildQueryParams(sessionId, extra), null, null);
        }
        // Sorting happens before the cut, so a limit keeps the newest messages when descending and
        // the oldest otherwise. Example: 50 matches, limit 20, descending returns the 20 newest.
        sortBySts(list, descending);
        if (limit > 0 && list.size() > limit) {
            list = new ArrayList<>(list.subList(0, limit));
        }
        // The callback runs on the calling thread before the method returns, with the same list
        // that is returned.
        if (callback != null) {
            callback.onSuccess(list);
        }
        return list;
    }

    private static void sortBySts(List<DBMessage> list, final boolean descending) {
        Collections.sort(list, new Comparator<DBMessage>() {
            @Override
            public int compare(DBMessage a, DBMessage b) {
                // Long.compare avoids the overflow that subtracting two long sts values could
                // cause once the result is cast to int.
                return descending ? Long.compare(b.getSts(), a.getSts()) : Long.compare(a.getSts(), b.getSts());
            }
        });
    }

    /** The session's messages with start &lt;= sts &lt;= end, newest first (direction 0) or oldest first. */
    public List<DBMessage> queryMessagesByTime(SessionId sessionId, long start, long end, int limit, short direction) {
        QueryParams extra = new QueryParams();
        extra.selection = "sts>=? AND sts<=?";
        extra.selectionArgs = new String[]{String.valueOf(start), String.valueOf(end)};
        // Both bounds are inclusive, unlike loadMessages. Direction 0 sorts descending and any
        // other value ascending. A limit of 0 or below means no LIMIT clause.
        return query(sessionId.getCategory(), buildQueryParams(sessionId, extra), direction == 0 ? "sts DESC" : "sts ASC",
                limit > 0 ? String.valueOf(limit) : null);
    }

    public List<DBMessage> queryAllMessages(SessionId sessionId) {
        return query(sessionId.getCategory(), buildQueryParams(sessionId, null), "sts ASC", null);
    }

    /** Whether every message of the batch names a session and has a uuid. */
    public boolean checkMessages(List<DBMessage> messages) {
        // A null or empty batch counts as invalid, and so does a single bad message.
        if (messages == null || messages.isEmpty()) {
            return false;
        }
        for (DBMessage message : messages) {
            if (message == null || message.getMsgUuid() == null || SessionId.fromMessage(message) == null
                    || !SessionId.fromMessage(message).isValid()) {
                return false;
            }
        }
        return true;
    }

    /** Stores the message (replacing the row of its uuid) and, when its session is cached, the copy. */
    public static boolean saveMessage(MessageCache cache, DBMessage message, boolean onlyCache) {
        // With onlyCache nothing is written to the table and lastSts stays as it is; only an
        // already cached copy is updated.
        if (!onlyCache) {
            DatabaseHandle db = cache.db(message.getCategory());
            if (db == null) {
                return false;
            }
            String table = cache.tableName(message.getCategory());
            // Deleting by uuid before inserting keeps one row per uuid in the table. If the insert
            // then fails, the old row is already gone and the method returns false.
            db.delete(table, "msgUuid=?", new String[]{String.valueOf(message.getMsgUuid())});
            if (TinyOrm.getInstance().insert(db, message) == -1) {
                return false;
            }
            cache.lastSts = Math.max(cache.lastSts, message.getSts());
        }
        // Only a session that already has a memory copy gets the message, so saving never starts a
        // new cache entry.
        if (isCacheable(cache, message)) {
            addToCache(cache, message);
        }
        return true;
    }

    /** Whether the message's session is one of those kept in memory. */
    public static boolean isCacheable(MessageCache cache, DBMessage message) {
        SessionId sessionId = SessionId.fromMessage(message);
        synchronized (cache.lock) {
            return sessionId != null && cache.sessionCaches.containsKey(sessionId.getKey());
        }
    }

    /** Puts the message into its session's memory copy, starting one (and dropping the least used). */
    public static void addToCache(MessageCache cache, DBMessage message) {
        SessionId sessionId = SessionId.fromMessage(message);
        if (sessionId == null) {
            return;
        }
        synchronized (cache.lock) {
            SessionCache sessionCache = cache.sessionCaches.get(sessionId.getKey());
            if (sessionCache == null) {
                // The map entries are copied into a list so they can be sorted with
                // EntryComparator. The head of the sorted list is removed before the new session
                // is put in.
                if (cache.sessionCaches.size() >= MAX_CACHED_SESSIONS) {
                    List<Map.Entry<String, SessionCache>> entries = new ArrayList<>(cache.sessionCaches.entrySet());
                    Collections.sort(entries, new EntryComparator(cache));
                    cache.sessionCaches.remove(entries.get(0).getKey());
                }
                sessionCache = new SessionCache(sessionId);
                cache.sessionCaches.put(sessionId.getKey(), sessionCache);
            }
            sessionCache.lastAccessTime = System.currentTimeMillis();
            sessionCache.messages.put(message.getMsgUuid(), message);
        }
    }

    /** Forgets the memory copy of the session's messages from fromUid (of all its messages when 0). */
    public void deleteSessionCache(SessionId sessionId, long fromUid) {
        synchronized (lock) {
            SessionCache sessionCache = sessionCaches.get(sessionId.getKey());
            if (sessionCache == null) {
                return;
            }
            // A fromUid of 0 drops the whole entry, so the next loadMessages for that session
            // reads the table.
            if (fromUid == 0) {
                sessionCaches.remove(sessionId.getKey());
                return;
            }
            for (Iterator<DBMessage> it = sessionCache.messages.values().iterator(); it.hasNext(); ) {
                if (it.next().getFromUid() == fromUid) {
                    it.remove();
                }
            }
        }
    }

    /** Forgets the memory copies of the category's sessions (of the channel unless -1). */
    public void deleteSessionCacheByCategory(short channel, int category) {
        synchronized (lock) {
            for (Iterator<SessionCache> it = sessionCaches.values().iterator(); it.hasNext(); ) {
                SessionId info = it.next().info;
                // A channel of -1 matches every channel. Only memory copies are removed; the table
                // rows stay.
                if (info.category == category && (channel == -1 || info.channel == channel)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Deletes the messages with lowerSts &lt; sts &lt;= upperSts of the session, or of every
     * table without a session, in store and memory.
     */
    public static void deleteMessages(MessageCache cache, SessionId sessionId, long lowerSts, long upperSts) {
        QueryParams range = new QueryParams();
        range.selection = "sts>? AND sts<=?";
        range.selectionArgs = new String[]{String.valueOf(lowerSts), String.valueOf(upperSts)};
        DatabaseHandle db = cache.dbProvider.getDatabase();
        if (db == null) {
            return;
        }
        // With a session, only that session's rows in its category table go. Without one, the
        // range is deleted from all four tables for every chat.
        if (sessionId != null) {
            QueryParams params = buildQueryParams(sessionId, range);
            if (params != null) {
                cache.db(sessionId.getCategory()).delete(cache.tableName(sessionId.getCategory()), params.selection, params.selectionArgs);
            }
        } else {
            for (String table : TABLES) {
                // Makes sure the table exists, so the delete below does not fail on a database
                // where it was never created. It does nothing when the table is already there.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (sts INTEGER)");
                db.delete(table, range.selection, range.selectionArgs);
            }
        }
        synchronized (cache.lock) {
            for (SessionCache sessionCache : cache.sessionCaches.values()) {
                // With a session, only its copy is trimmed. Entries left empty stay in the map, so
                // loadMessages then returns an empty list from memory.
                if (sessionId != null && !sessionId.getKey().equals(sessionCache.info.getKey())) {
                    continue;
                }
                for (Iterator<DBMessage> it = sessionCache.messages.values().iterator(); it.hasNext(); ) {
                    long sts = it.next().getSts();
                    if (sts > lowerSts && sts <= upperSts) {
                        it.remove();
                    }
                }
            }
        }
    }

    /** Deletes the session's messages up to sts; with keepCache the memory copy stays. */
    public void deleteMessages(SessionId sessionId, long sts, boolean keepCache) {
        // For an invalid session params is null, so no rows are deleted, yet the memory copy is
        // still dropped unless keepCache is set.
        QueryParams params = buildQueryParams(sessionId, null);
        DatabaseHandle db = params == null ? null : db(sessionId.getCategory());
        if (db != null) {
            // sts is inclusive here. append puts its argument after the session's three arguments,
            // matching where "AND sts<=?" sits in the selection.
            db.delete(tableName(sessionId.getCategory()), params.selection + " AND sts<=?", append(params.selectionArgs, String.valueOf(sts)));
        }
        if (!keepCache) {
            deleteSessionCache(sessionId, 0);
        }
    }

    public void deleteAllMessages() {
        DatabaseHandle db = dbProvider.getDatabase();
        if (db != null) {
            // Empties every table through cleanTables without the per-session trim. clearCache
            // then also resets lastSts, which cleanTables leaves alone.
            cleanTables(this, TABLES, false);
        }
        clearCache();
    }

    private static String[] append(String[] args, String value) {
        // Copies the array, so the caller's arguments stay unchanged.
        String[] result = Arrays.copyOf(args, args.length + 1);
        result[args.length] = value;
        return result;
    }

    /** Keeps only the newest keepPerSession messages of each chat of the table. */
    public static void cleanTable(MessageCache cache, DatabaseHandle db, String table, int category) {
        if (db == null) {
            return;
        }
        // The table is created first, so the DELETE also works on a fresh database.
        TinyOrm.getInstance().createTable(db, cache.beanClass(category));
        int keep = cache.getCleanConfig().keepPerSession;
        // Deletes every row that has at least keep newer rows in the same chat (chatId, peerUid,
        // channel). Example: with keep 1000, the 1001st newest message has 1000 newer ones and
        // goes. Rows with equal sts do not count one another, so ties at the boundary can leave
        // more than keep rows.
        db.execSQL("DELETE FROM " + table + " WHERE rowid IN (SELECT m.rowid FROM " + table + " m WHERE (SELECT COUNT(*) FROM "
                + table + " n WHERE n.chatId=m.chatId AND n.peerUid=m.peerUid AND n.channel=m.channel AND n.sts>m.sts) >= " + keep + ")");
    }

    /** Trims each table per session (bySession), or empties it. */
    public static void cleanTables(MessageCache cache, String[] tables, boolean bySession) {
        // When no database is open it returns before touching memory. Otherwise every memory copy
        // is cleared, since any of them may now hold rows the tables no longer have.
        DatabaseHandle db = cache.dbProvider.getDatabase();
        if (db == null) {
            return;
        }
        for (String table : tables) {
            int category = categoryOf(table);
            if (bySession) {
                cleanTable(cache, db, table, category);
            } else {
                TinyOrm.getInstance().createTable(db, cache.beanClass(category));
                db.delete(table, null, null);
            }
        }
        synchronized (cache.lock) {
            cache.sessionCaches.clear();
        }
    }

    /**
     * Turns a table name back into one category for beanClass. The public-account table gives 3,
     * and any name not listed gives 1, the one-to-one table.
     */
    private static int categoryOf(String table) {
        if (GroupDBMessage.TABLE_NAME.equals(table)) {
            return 2;
        } else if (PubDBMessage.TABLE_NAME.equals(table)) {
            return 3;
        } else if (KFDBMessage.TABLE_NAME.equals(table)) {
            return 5;
        }
        return 1;
    }
}
