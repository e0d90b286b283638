/*
 * Keeps the session list: rows of the "session" table mapped by TinyOrm, mirrored in a HashMap
 * that every read and save fills. allSessionsLoaded marks the mirror as complete; once a full read
 * or deleteAllSessions sets it, getSession and getAllSessions answer from memory without querying.
 * The mirror is guarded by the store's own monitor, and DBProxy.open empties it and clears the
 * flag through clearCache when the user changes. The filters by category, flags or age are built
 * on queryByColumn and getAllSessions.
 */
package com.sankuai.xm.im.cache;

import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.im.cache.bean.DBSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The session list of the IM store: the rows of table "session" keyed by session key, with an
 * in-memory copy of the rows read so far (all of them once allSessionsLoaded).
 */
public final class SessionStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final String TABLE = DBSession.TABLE_NAME;

    public final DBProxy database;
    public final AtomicBoolean allSessionsLoaded = new AtomicBoolean(false);
    /**
     * Holds the same DBSession objects that the reads return, so updateCachedSeqId changes objects
     * callers may still hold.
     */
    private final Map<String, DBSession> sessions = new HashMap<>();

    SessionStore(DBProxy database) {
        this.database = database;
    }

    synchronized void clearCache() {
        sessions.clear();
        // The flag must drop along with the entries, or later reads would take the empty mirror
        // for the whole table.
        allSessionsLoaded.set(false);
    }

    private DatabaseHandle db(DatabaseHandle handle) {
        // A caller's handle, for example one inside a transaction, takes precedence over DBProxy's
        // open database.
        DatabaseHandle db = handle != null ? handle : database.getDatabase();
        if (db != null) {
            TinyOrm.getInstance().createTable(db, DBSession.class);
        }
        return db;
    }

    /**
     * Every row read also goes into the mirror. The lock is held per row, not for the whole
     * cursor, and the finally block closes the cursor even if mapping fails.
     */
    private List<DBSession> read(Cursor cursor) {
        List<DBSession> list = new ArrayList<>();
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                DBSession session = TinyOrm.getInstance().fromCursor(DBSession.class, cursor);
                list.add(session);
                synchronized (this) {
                    sessions.put(session.getKey(), session);
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The sessions whose column has the value (all of them without a column), newest first. */
    public List<DBSession> queryByColumn(DatabaseHandle handle, String column, String value) {
        DatabaseHandle db = db(handle);
        if (db == null) {
            return new ArrayList<>();
        }
        boolean all = column == null;
        // A null column reads the whole table, and only such a read marks the mirror as complete.
        // The value is always bound as a string argument.
        List<DBSession> list = read(db.query(TABLE, null, all ? null : column + "=?", all ? null : new String[]{value}, null, null, "sts DESC"));
        if (all) {
            allSessionsLoaded.set(true);
        }
        return list;
    }

    public List<DBSession> queryByColumnValues(String column, Set<?> values) {
        List<DBSession> list = new ArrayList<>();
        if (values == null || values.isEmpty()) {
            return list;
        }
        for (Object value : values) {
            // Runs one query per value and concatenates the results, so the list is newest first
            // only within each value.
            list.addAll(queryByColumn(null, column, String.valueOf(value)));
        }
        return list;
    }

    /** The sessions of the categories that are keys of categoryFlags. */
    public List<DBSession> queryByCategories(DatabaseHandle handle, Map<Integer, Boolean> categoryFlags) {
        List<DBSession> list = new ArrayList<>();
        // Only the keys matter; the Boolean values are never read. Each category is queried on its
        // own, so the list is not sorted across categories.
        for (Integer category : categoryFlags.keySet()) {
            list.addAll(queryByColumn(handle, "category", String.valueOf(category)));
        }
        return list;
    }

    /** The sessions carrying one of the flags; with includeAll also those without flags. */
    public List<DBSession> queryByFlags(boolean includeAll, int[] flags) {
        List<DBSession> list = new ArrayList<>();
        for (DBSession session : getAllSessions()) {
            // Flags are tested bitwise. Example: flags {4} matches a session with flag 6, because
            // 6 & 4 = 4. A session with flag 0 matches only with includeAll. Null flags count as
            // none.
            boolean match = includeAll && session.getFlag() == 0;
            for (int flag : flags == null ? new int[0] : flags) {
                match |= (session.getFlag() & flag) != 0;
            }
            if (match) {
                list.add(session);
            }
        }
        return list;
    }

    public void saveSession(DatabaseHandle handle, DBSession session) {
        DatabaseHandle db = db(handle);
        if (db == null || session == null || session.getKey() == null) {
            return;
        }
        // The mirror is updated only after the row is written. A null session or key is ignored.
        TinyOrm.getInstance().insertOrUpdate(db, session);
        synchronized (this) {
            sessions.put(session.getKey(), session);
        }
    }

    /** The session of the key; with load it is read from the table when not yet in memory. */
    public DBSession getSession(String key, boolean load) {
        synchronized (this) {
            DBSession cached = sessions.get(key);
            // Once allSessionsLoaded is set, a miss in memory means the session is not stored, so
            // no query is made. Without load, only memory is consulted. The query runs outside the
            // lock.
            if (cached != null || !load || allSessionsLoaded.get()) {
                return cached;
            }
        }
        List<DBSession> found = queryByColumn(null, "key", key);
        return found.isEmpty() ? null : found.get(0);
    }

    public List<DBSession> getAllSessions() {
        if (!allSessionsLoaded.get()) {
            // The first call reads the whole table and sets the flag. Later calls sort a copy of
            // the mirror by sts, newest first, matching the table read.
            return queryByColumn(null, null, null);
        }
        List<DBSession> list;
        synchronized (this) {
            list = new ArrayList<>(sessions.values());
        }
        Collections.sort(list, new Comparator<DBSession>() {
            @Override
            public int compare(DBSession a, DBSession b) {
                return Long.compare(b.getSts(), a.getSts());
            }
        });
        return list;
    }

    /** Removes all but the newest keepCount sessions of the category, peer app and channel. */
    public List<DBSession> cleanOldSessions(int category, short peerAppId, short channel, int keepCount) {
        List<DBSession> matching = new ArrayList<>();
        for (DBSession session : getAllSessions()) {
            if (session.getCategory() == category && session.getPeerAppId() == peerAppId && session.getChannel() == channel) {
                matching.add(session);
            }
        }
        List<DBSession> removed = new ArrayList<>();
        // Depends on getAllSessions being newest first. Example: 5 matching sessions and keepCount
        // 3 delete the 4th and 5th. A negative keepCount acts as 0, and a keepCount above the
        // count deletes nothing.
        for (DBSession session : matching.subList(Math.min(Math.max(keepCount, 0), matching.size()), matching.size())) {
            if (deleteSession(session.getKey())) {
                removed.add(session);
            }
        }
        return removed;
    }

    public boolean deleteSession(String key) {
        DatabaseHandle db = db(null);
        if (db == null || key == null) {
            return false;
        }
        boolean deleted = db.delete(TABLE, "key=?", new String[]{key}) > 0;
        synchronized (this) {
            // True when either the row or the mirror entry was removed.
            deleted |= sessions.remove(key) != null;
        }
        return deleted;
    }

    public void deleteAllSessions(DatabaseHandle handle) {
        DatabaseHandle db = db(handle);
        if (db != null) {
            db.delete(TABLE, null, null);
        }
        synchronized (this) {
            sessions.clear();
        }
        // After emptying, the empty mirror stands for the whole table, so later reads skip the
        // query.
        allSessionsLoaded.set(true);
    }

    /** Every cached session takes the sequence id the table was just set to. */
    public static void updateCachedSeqId(SessionStore store, long seqId) {
        // Locks the store itself, the same monitor its synchronized methods use, and sets only the
        // mirrored objects.
        synchronized (store) {
            for (DBSession session : store.sessions.values()) {
                session.setSeqid(seqId);
            }
        }
    }

    /** Drops the cached sessions of the category (and channel, unless -1). */
    public static void removeCachedSessions(SessionStore store, short channel, int category) {
        synchronized (store) {
            Collection<DBSession> values = store.sessions.values();
            for (java.util.Iterator<DBSession> it = values.iterator(); it.hasNext(); ) {
                DBSession session = it.next();
                // A channel of -1 matches any channel. Only the mirror changes, and
                // allSessionsLoaded stays as it was, so while it is set getAllSessions leaves
                // these rows out.
                if (session.getCategory() == category && (channel == -1 || session.getChannel() == channel)) {
                    it.remove();
                }
            }
        }
    }

    /** Adds the session to the filtered list only while it has unread messages. */
    public static void addFilteredSession(SessionStore store, List<DBSession> list, DBSession session) {
        // Sessions with an unread count of 0 or below are left out.
        if (session.getUnRead() > 0) {
            list.add(session);
        }
    }
}
