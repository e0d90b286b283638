/*
 * Keeps one shared mapper that caches a Mapping per bean class and remembers, per database handle
 * and table, which tables it has already created. Each write (insert, insertOrUpdate, update) goes
 * the same way: mappingOf builds or reuses the class's Mapping, ensureTable runs its CREATE
 * statement once, and then the ContentValues or WHERE clause built by the Mapping go to the
 * DatabaseHandle. Mapping uses the generated proxy when one loads and falls back to reflection
 * over fields otherwise; some steps, such as partial updates without a proxy, always use
 * reflection. update reads the changed row back through fromCursor so callers can see the stored
 * state.
 */
package com.sankuai.xm.base.tinyorm;

import android.content.ContentValues;
import android.database.Cursor;

import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.tinyormapt.annotation.Entity;
import com.sankuai.xm.tinyormapt.annotation.Id;
import com.sankuai.xm.tinyormapt.annotation.Property;
import com.sankuai.xm.tinyormapt.entity.SqlTypeMapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A small object mapper over the IM store's SQLite databases. A bean class maps to its table
 * through its generated {@code <Bean>$$TableProxy} when it has one, else through its fields: the
 * table is the @Entity name (or the class's TABLE_NAME), the columns its @Property fields (or,
 * without any, all its instance fields), the key its @Id field. Tables are created on first use.
 */
public final class TinyOrm {
    private static final TinyOrm INSTANCE = new TinyOrm();

    /**
     * Cached per class for the process lifetime; a ConcurrentHashMap so lookups from different
     * threads need no lock.
     */
    private final Map<Class<?>, Mapping> mappings = new ConcurrentHashMap<>();
    /**
     * Entries look like identity hash of the handle, a colon, then the table name, so the same
     * table in two databases is created in each.
     */
    private final Set<String> createdTables = java.util.Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private TinyOrm() {
    }

    public static TinyOrm getInstance() {
        return INSTANCE;
    }

    /** Inserts the bean's row; the new row id, or -1 when it failed. */
    public long insert(DatabaseHandle db, Object bean) {
        if (db == null || bean == null) {
            return -1;
        }
        Mapping mapping = mappingOf(bean.getClass());
        // Runs before the write so that inserting into a fresh database never hits a missing
        // table.
        ensureTable(db, mapping, bean);
        return db.insert(mapping.table, mapping.values(bean, null));
    }

    /** Inserts the bean's row, replacing the row with the same key. */
    public long insertOrUpdate(DatabaseHandle db, Object bean) {
        if (db == null || bean == null) {
            return -1;
        }
        Mapping mapping = mappingOf(bean.getClass());
        ensureTable(db, mapping, bean);
        // replace keys on the table's primary key, so a row with the same key is removed and the
        // new one written in its place.
        return db.replace(mapping.table, mapping.values(bean, null));
    }

    /**
     * Writes the named fields (all when null) of the bean into its row, found by its key; the
     * row as stored afterwards goes into holder. Returns the number of rows changed.
     */
    @SuppressWarnings("unchecked")
    public <T> int update(DatabaseHandle db, T bean, String[] fields, ResultHolder<T> holder) {
        if (db == null || bean == null) {
            return 0;
        }
        Mapping mapping = mappingOf(bean.getClass());
        ensureTable(db, mapping, bean);
        // Index 0 is the clause and the rest are its bound arguments; a bean without a key yields
        // null, and nothing is updated.
        String[] where = mapping.where(bean);
        if (where == null) {
            return 0;
        }
        // For a key column id and bean id 42 this is clause "id=?" with arguments {"42"}; a proxy
        // clause has no arguments, so copyOfRange(where, 1, 1) gives an empty array.
        int rows = db.update(mapping.table, mapping.updateValues(bean, fields), where[0], Arrays.copyOfRange(where, 1, where.length));
        if (rows > 0 && holder != null) {
            // Re-reads at most one row with the same clause, so holder reflects what SQLite
            // stored, not just the bean passed in.
            Cursor cursor = db.query(mapping.table, null, where[0], Arrays.copyOfRange(where, 1, where.length), null, null, null, "1");
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    holder.value = (T) fromCursor(bean.getClass(), cursor);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return rows;
    }

    /** The bean of the cursor's current row, or null without a row. */
    @SuppressWarnings("unchecked")
    public <T> T fromCursor(Class<T> cls, Cursor cursor) {
        // A freshly returned query cursor sits before its first row, so callers must move it first
        // or get null back.
        if (cls == null || cursor == null || cursor.isBeforeFirst() || cursor.isAfterLast()) {
            return null;
        }
        Mapping mapping = mappingOf(cls);
        if (mapping.proxy != null) {
            return (T) mapping.proxy.query(cursor);
        }
        return (T) mapping.read(cursor);
    }

    /** Creates the bean class's table when the database has none yet. */
    public void createTable(DatabaseHandle db, Class<?> cls) {
        ensureTable(db, mappingOf(cls), null);
    }

    private void ensureTable(DatabaseHandle db, Mapping mapping, Object bean) {
        // identityHashCode tells apart two handle objects, not two files, so reopening a database
        // as a new handle runs the CREATE again.
        String key = System.identityHashCode(db) + ":" + mapping.table;
        if (createdTables.contains(key)) {
            return;
        }
        // The statement uses IF NOT EXISTS, so running it against an existing table is harmless;
        // the key is recorded only after execSQL returns, so a failed create is retried on the
        // next call.
        db.execSQL(mapping.createSql(bean));
        createdTables.add(key);
    }

    /**
     * Check-then-put rather than atomic, so two threads may each build a Mapping for one class;
     * the later put replaces the earlier, and both are built from the same class.
     */
    Mapping mappingOf(Class<?> cls) {
        Mapping mapping = mappings.get(cls);
        if (mapping == null) {
            mapping = new Mapping(cls);
            mappings.put(cls, mapping);
        }
        return mapping;
    }

    /** How one bean class maps to its table. */
    static final class Mapping {
        final Class<?> beanClass;
        final String table;
        final TableProxy<Object> proxy;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
        Field key;

        @SuppressWarnings("unchecked")
        Mapping(Class<?> cls) {
            this.beanClass = cls;
            TableProxy<Object> found = null;
            try {
                // Any reflective failure, such as no class of that name or no public no-argument
                // constructor, leaves proxy null and sends every step down the reflection path.
                found = (TableProxy<Object>) Class.forName(cls.getName() + SqlTypeMapper.TABLE_PROXY_SUFFIX).newInstance();
            } catch (ReflectiveOperationException e) {
                found = null;
            }
            this.proxy = found;
            Entity entity = cls.getAnnotation(Entity.class);
            this.table = entity != null ? entity.name() : tableNameOf(cls);
            // First pass over the whole hierarchy: if any field carries @Property, only such
            // fields become columns; otherwise every non-static, non-transient, non-synthetic
            // field does.
            boolean annotated = false;
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    annotated |= field.isAnnotationPresent(Property.class);
                }
            }
            // Walks from the class up to its superclasses, so subclass fields come first in column
            // order; fields and columns stay parallel lists, one entry per column.
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || (annotated && !field.isAnnotationPresent(Property.class))) {
                        continue;
                    }
                    // Needed so get and set can reach private fields later.
                    field.setAccessible(true);
                    Property property = field.getAnnotation(Property.class);
                    fields.add(field);
                    columns.add(property != null ? property.name() : field.getName());
                    // When several fields carry @Id, the last one visited is kept as the key.
                    if (field.isAnnotationPresent(Id.class)) {
                        key = field;
                    }
                }
            }
        }

        private static String tableNameOf(Class<?> cls) {
            try {
                // getField finds only public fields, inherited ones included; the field is read
                // statically, with null as the target.
                Field name = cls.getField("TABLE_NAME");
                return String.valueOf(name.get(null));
            } catch (ReflectiveOperationException e) {
                // Locale.US keeps case mapping independent of the device locale; a class Message
                // gives table "message".
                return cls.getSimpleName().toLowerCase(java.util.Locale.US);
            }
        }

        String keyColumn() {
            // Uses the parallel lists: the key's position in fields is its column name's position
            // in columns.
            return key == null ? null : columns.get(fields.indexOf(key));
        }

        String createSql(Object bean) {
            if (proxy != null) {
                // createTable passes no bean, so a default instance is made only to ask the proxy
                // for its schema.
                TableInfo info = proxy.create(bean != null ? bean : newBean());
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(info.name).append(" (");
                boolean first = true;
                // Columns come out in the order the proxy added them, since TableInfo keeps them
                // in a LinkedHashMap.
                for (Map.Entry<String, ColumnInfo> column : info.getColumns().entrySet()) {
                    sql.append(first ? "" : ", ").append(column.getKey()).append(SqlTypeMapper.getColumnType(column.getValue().type));
                    // Compared by reference: the column is the key only if the proxy set that same
                    // ColumnInfo object as primary key.
                    if (column.getValue() == info.getPrimaryKey()) {
                        sql.append("PRIMARY KEY");
                    }
                    first = false;
                }
                return sql.append(")").toString();
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append(columns.get(i)).append(SqlTypeMapper.getColumnType(fieldType(field.getType())));
                if (field == key) {
                    Id id = field.getAnnotation(Id.class);
                    sql.append(id.autoincrement() ? "PRIMARY KEY AUTOINCREMENT" : "PRIMARY KEY");
                }
            }
            return sql.append(")").toString();
        }

        private Object newBean() {
            try {
                // Needs an accessible no-argument constructor; otherwise read and the proxy branch
                // of createSql fail with IllegalStateException.
                return beanClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no default constructor: " + beanClass, e);
            }
        }

        /** The values of an update: the named columns (all but the key when null). */
        ContentValues updateValues(Object bean, String[] only) {
            if (proxy != null) {
                return proxy.update(bean, only);
            }
            // With only null every column is collected, then the key column is dropped so a full
            // update never rewrites the key; a key named in only is kept.
            ContentValues values = values(bean, only);
            if (only == null && key != null) {
                values.remove(keyColumn());
            }
            return values;
        }

        ContentValues values(Object bean, String[] only) {
            // The proxy covers only full inserts; a named subset is always built by reflection.
            if (proxy != null && only == null) {
                return proxy.insert(bean);
            }
            Set<String> wanted = only == null ? null : new HashSet<>(Arrays.asList(only));
            ContentValues values = new ContentValues();
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                String column = columns.get(i);
                // A name in only matches either the column name or the Java field name, so a field
                // msgId stored as msg_id is picked by either.
                if (wanted != null && !wanted.contains(column) && !wanted.contains(field.getName())) {
                    continue;
                }
                Id id = field.getAnnotation(Id.class);
                Object value = get(field, bean);
                // An autoincrement key still at 0 is left out so SQLite assigns the id: id 0 is
                // omitted, id 7 is written as given.
                if (id != null && id.autoincrement() && value instanceof Number && ((Number) value).longValue() == 0) {
                    continue;
                }
                put(values, column, value);
            }
            return values;
        }

        /** The WHERE clause picking the bean's row and its arguments, or null without a key. */
        String[] where(Object bean) {
            if (proxy != null) {
                String clause = proxy.where(bean);
                // A proxy clause is returned on its own with no arguments; null means no row can
                // be picked, and update then returns 0.
                return clause == null ? null : new String[]{clause};
            }
            if (key == null) {
                return null;
            }
            return new String[]{keyColumn() + "=?", String.valueOf(get(key, bean))};
        }

        Object read(Cursor cursor) {
            Object bean = newBean();
            for (int i = 0; i < fields.size(); i++) {
                // getColumnIndex gives -1 when the cursor's projection lacks the column; such
                // fields, and NULL values, keep the bean's default.
                int index = cursor.getColumnIndex(columns.get(i));
                if (index != -1 && !cursor.isNull(index)) {
                    set(fields.get(i), bean, cursor, index);
                }
            }
            return bean;
        }

        private static Object get(Field field, Object bean) {
            try {
                return field.get(bean);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void set(Field field, Object bean, Cursor cursor, int index) {
            Class<?> type = field.getType();
            try {
                if (type == String.class) {
                    field.set(bean, cursor.getString(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(bean, cursor.getLong(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(bean, cursor.getInt(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(bean, cursor.getShort(index));
                } else if (type == byte.class || type == Byte.class) {
                    // Byte and boolean have no cursor getters of their own, so both are read as
                    // int: any non-zero value reads back as true.
                    field.set(bean, (byte) cursor.getInt(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(bean, cursor.getInt(index) != 0);
                } else if (type == double.class || type == Double.class) {
                    field.set(bean, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(bean, cursor.getFloat(index));
                } else if (type == byte[].class) {
                    field.set(bean, cursor.getBlob(index));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void put(ContentValues values, String column, Object value) {
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof String) {
                values.put(column, (String) value);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Short) {
                values.put(column, (Short) value);
            } else if (value instanceof Byte) {
                values.put(column, (Byte) value);
            } else if (value instanceof Boolean) {
                // Stored as 1 or 0, which set turns back into true or false.
                values.put(column, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Double) {
                values.put(column, (Double) value);
            } else if (value instanceof Float) {
                values.put(column, (Float) value);
            } else if (value instanceof byte[]) {
                values.put(column, (byte[]) value);
            } else {
                // Any other type is stored as its toString text; set has no branch for such types,
                // so reading leaves them at their default.
                values.put(column, value.toString());
            }
        }

        /**
         * Turns a field's Java type into the SqlTypeMapper code that getColumnType renders in the
         * CREATE statement; anything unlisted gets the unknown code.
         */
        static int fieldType(Class<?> type) {
            if (type == String.class) {
                return SqlTypeMapper.FIELD_TYPE_STRING;
            } else if (type == boolean.class || type == Boolean.class) {
                return SqlTypeMapper.FIELD_TYPE_BOOLEAN;
            } else if (type == float.class || type == Float.class) {
                return SqlTypeMapper.FIELD_TYPE_FLOAT;
            } else if (type == double.class || type == Double.class) {
                return SqlTypeMapper.FIELD_TYPE_DOUBLE;
            } else if (type == byte.class || type == Byte.class) {
                return SqlTypeMapper.FIELD_TYPE_BYTE;
            } else if (type == short.class || type == Short.class) {
                return SqlTypeMapper.FIELD_TYPE_SHORT;
            } else if (type == int.class || type == Integer.class) {
                return SqlTypeMapper.FIELD_TYPE_INT;
            } else if (type == long.class || type == Long.class) {
                return SqlTypeMapper.FIELD_TYPE_LONG;
            } else if (type == byte[].class) {
                return SqlTypeMapper.FIELD_TYPE_BYTE_ARRAY;
            }
            return SqlTypeMapper.FIELD_TYPE_UNKNOWN;
        }
    }
}
