/*
 * Turns an arbitrary object graph into a tree of Record nodes built by reflection. cloneEntries
 * runs cloneValue on each attachment of a Data, storing the resulting record and the time it took.
 * cloneValue creates a fresh identity map and field cache, then cloneObject recurses through the
 * graph. For each object, fillValue first tries to reduce it to a payload: leaf values, text,
 * throwables, maps, collections, sparse arrays or arrays. If no payload is set, fillFields
 * describes the object by its instance fields. An object that has already been registered in the
 * identity map and is met again becomes a small back-reference record instead of being walked
 * again.
 */
package com.meituan.android.common.holmes.cloner;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.SparseArrayCompat;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.bean.Record;
import com.meituan.android.common.holmes.util.StackTraces;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObjectCloner {

    // static and transient fields are not cloned
    private static final int SKIP_MODIFIERS = Modifier.STATIC | Modifier.TRANSIENT;

    /**
     * Instances of these classes, or of any subclass, are stored unchanged as payload.
     * isSimpleType tests them with isAssignableFrom, so both Integer and BigDecimal match Number.
     */
    private static final Set<Class<?>> SIMPLE_TYPES = new HashSet<>();

    static {
        SIMPLE_TYPES.add(Number.class);
        SIMPLE_TYPES.add(Boolean.class);
        SIMPLE_TYPES.add(Character.class);
    }

    /**
     * Each attachment gets its own cloneValue call and so its own identity map. An object shared
     * by two attachments is therefore walked in full once per attachment.
     */
    public static void cloneEntries(@NonNull Data data) {
        for (Map.Entry<String, Object> entry : data.attachments.entrySet()) {
            long start = System.currentTimeMillis();
            Record stackInfo;
            try {
                // If cloning fails, the stack trace goes to the data's log and the key is still
                // stored, mapped to null. The time is recorded in milliseconds under "serial_"
                // plus the key either way.
                stackInfo = cloneValue(entry.getValue());
            } catch (Throwable throwable) {
                data.addLog(StackTraces.getStackTraceString(throwable));
                stackInfo = null;
            }
            data.getStackInfos().put(entry.getKey(), stackInfo);
            data.putDuration("serial_" + entry.getKey(),
                    System.currentTimeMillis() - start);
        }
    }

    /**
     * Returns null for null input. A NamedValue is unwrapped: the record is built from its value,
     * and the record's runtime class name is then replaced by the NamedValue's className.
     */
    @Nullable
    public static Record cloneValue(@Nullable Object object) throws IllegalAccessException {
        if (object == null) {
            return null;
        }
        // Both maps live only for this call. classListMap caches each class's field list, so
        // repeated instances of one class reflect over it only once.
        IdentityHashMap<Object, Record> identityHashMap = new IdentityHashMap<>(16);
        Map<Class<?>, List<Field>> classListMap = new HashMap<>();
        if (object instanceof PathCloner.NamedValue) {
            String className = ((PathCloner.NamedValue) object).className;
            Object value = ((PathCloner.NamedValue) object).value;
            Record record = cloneObject(value, identityHashMap, classListMap);
            record.name = className;
            return record;
        } else {
            return cloneObject(object, identityHashMap, classListMap);
        }
    }

    /**
     * Returns null for null, a back-reference for an object already registered, and otherwise a
     * record named after the runtime class. Errors from fillValue or fillFields are collected as
     * stack-trace strings in labels rather than thrown. After a fillValue failure, fillFields is
     * still attempted.
     */
    private static Record cloneObject(@Nullable Object object, Map<Object, Record> identityHashMap, Map<Class<?>, List<Field>> classListMap)
            throws IllegalAccessException {
        if (object == null) {
            return null;
        }
        Record existing = identityHashMap != null ? identityHashMap.get(object) : null;
        if (existing != null) {
            // already visited: emit a reference to the earlier record instead of recursing
            Record exist = new Record();
            exist.name = existing.name;
            // The earlier record is stamped with its own hash in count and the copy carries the
            // same value in depth, so the two can be matched after serialization.
            int hashCode = existing.hashCode();
            existing.count = hashCode;
            exist.depth = hashCode;
            return exist;
        }
        Record value = new Record();
        value.name = object.getClass().getName();
        List<String> logs = new ArrayList<>();
        try {
            fillValue(object, value, identityHashMap, classListMap);
            // A null payload means fillValue matched none of its cases, or threw before setting
            // one, so the object is described by its fields instead.
            if (value.payload != null) {
                return value;
            }
        } catch (Throwable error) {
            logs.add(StackTraces.getStackTraceString(error));
            value.labels = logs;
        }
        try {
            fillFields(object, value, identityHashMap, classListMap);
        } catch (Throwable error) {
            logs.add(StackTraces.getStackTraceString(error));
            value.labels = logs;
        }
        return value;
    }

    private static void fillFields(@NonNull Object object, Record value, Map<Object, Record> identityHashMap, Map<Class<?>, List<Field>> classListMap) throws IllegalAccessException {
        // Registering before any field is read means a field that points back at this object
        // yields a back-reference rather than endless recursion.
        identityHashMap.put(object, value);
        Class<?> cls = object.getClass();
        List<Field> fields = getCachedFields(cls, classListMap);
        List<Record.ExtendedRecord> reports = new ArrayList<>(fields.size());
        for (Field field : fields) {
            // getCachedFields also returns static fields, so this filter is what keeps static,
            // transient and synthetic fields out of every class level.
            if ((field.getModifiers() & SKIP_MODIFIERS) != 0 || field.isSynthetic()) {
                continue;
            }
            // Fields whose names begin with this$ are left out, which keeps an inner instance's
            // enclosing object out of its record.
            if (!isOuterField(field)) {
                String detail = field.getType().getName();
                String source = field.getName();
                // The names are crossed: report.name holds the field's declared type name and
                // report.detail the declaring class name. source is the field name.
                Record.ExtendedRecord report = new Record.ExtendedRecord();
                report.detail = field.getDeclaringClass().getName();
                report.name = detail;
                report.source = source;
                // Only the nested record's children or payload are lifted into the field entry,
                // with children taking priority. Its runtime class name and labels are dropped.
                // depth is carried over so a back-reference marker survives. A field whose value
                // is null yields a null record and is omitted altogether.
                Record stack = cloneObject(field.get(object), identityHashMap, classListMap);
                if (stack != null) {
                    List<Record.ExtendedRecord> detailReports = stack.reports;
                    Object payload = stack.payload;
                    if (detailReports != null) {
                        report.reports = detailReports;
                    } else if (payload != null) {
                        report.payload = payload;
                    }
                    if (stack.depth != null) {
                        report.depth = stack.depth;
                    }
                    reports.add(report);
                }
            }
        }
        value.reports = reports;
    }

    private static boolean isOuterField(Field field) {
        return field.getName().startsWith("this$");
    }

    /**
     * Collects the class's own declared fields, then each superclass's in turn, stopping before
     * Object. Because the loop condition advances superClass before testing it, cls itself is not
     * added twice. Example: for C extends B extends Object, the list holds C's fields followed by
     * B's.
     */
    private static List<Field> getCachedFields(Class<?> cls, Map<Class<?>, List<Field>> classListMap) {
        List<Field> fieldList = classListMap.get(cls);
        if (fieldList == null) {
            fieldList = new LinkedList<>();
            addFields(fieldList, cls.getDeclaredFields());
            for (Class<?> superClass = cls; (superClass = superClass.getSuperclass()) != Object.class && superClass != null; ) {
                addFields(fieldList, superClass.getDeclaredFields());
            }
            classListMap.put(cls, fieldList);
        }
        return fieldList;
    }

    /**
     * setAccessible lets field.get read private members. Any exception it raises reaches the catch
     * around fillFields in cloneObject and ends up in labels.
     */
    private static void addFields(List<Field> fields, Field[] declaredFields) {
        for (Field field : declaredFields) {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            fields.add(field);
        }
    }

    private static boolean isSimpleType(Class<?> cls) {
        if (cls.isPrimitive()) {
            return true;
        }
        for (Class<?> elTypes : SIMPLE_TYPES) {
            if (elTypes.isAssignableFrom(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cases are tried in order and the first match sets payload and returns. An object
     * matching none of them leaves payload null, which makes cloneObject fall back to fillFields.
     */
    private static void fillValue(Object object, Record report, Map<Object, Record> identityHashMap, Map<Class<?>, List<Field>> classListMap)
            throws IllegalAccessException {
        Class<?> cls = object.getClass();
        if (cls == Class.class) {
            // A Class value is stored as its name string rather than being reflected over as an
            // object.
            report.payload = ((Class) object).getName();
            return;
        }
        if (isSimpleType(cls)) {
            report.payload = object;
            return;
        }
        // Enums and the primitive-valued sparse arrays are stored as their toString text. The SDK
        // check runs before the instanceof, so SparseLongArray, which only exists from
        // JELLY_BEAN_MR2, is not referenced on older platforms.
        if (cls.isEnum()
                || object instanceof SparseIntArray
                || object instanceof SparseBooleanArray
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && object instanceof SparseLongArray)) {
            report.payload = object.toString();
            return;
        }
        if (object instanceof CharSequence) {
            report.payload = object.toString();
            return;
        }
        // A throwable becomes its full printed stack trace, including causes, as one string.
        if (object instanceof Throwable) {
            StringWriter stackMessage = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stackMessage);
            ((Throwable) object).printStackTrace(printWriter);
            report.payload = stackMessage.toString();
            return;
        }
        // Keys and values are both cloned, so the payload maps Record to Record. LinkedHashMap
        // keeps the source map's iteration order. The map registers itself before its entries are
        // visited.
        if (object instanceof Map) {
            Map<Object, Object> dumpMap = new LinkedHashMap<>(((Map) object).size());
            identityHashMap.put(object, report);
            for (Object key : ((Map) object).keySet()) {
                dumpMap.put(cloneObject(key, identityHashMap, classListMap), cloneObject(((Map) object).get(key), identityHashMap, classListMap));
            }
            report.payload = dumpMap;
            return;
        }
        if (object instanceof Collection) {
            // Any collection, including a set, becomes an ArrayList of element records in
            // iteration order. A null element stays a null entry.
            Collection<Object> dumpCollection = new ArrayList<>(((Collection) object).size());
            identityHashMap.put(object, report);
            for (Object element : ((Collection) object)) {
                dumpCollection.add(cloneObject(element, identityHashMap, classListMap));
            }
            report.payload = dumpCollection;
            return;
        }
        if (object instanceof SparseArray) {
            // Keys are kept as raw boxed ints and only values are cloned. A HashMap is used, so
            // the payload does not keep ascending key order.
            Map<Object, Object> dumpMap = new HashMap<>();
            // The map key is the i-th stored key, paired with the i-th stored value.
            for (int i = 0; i < ((SparseArray) object).size(); i++) {
                dumpMap.put(((SparseArray) object).keyAt(i), cloneObject(((SparseArray) object).valueAt(i), identityHashMap, classListMap));
            }
            report.payload = dumpMap;
            return;
        }
        if (object instanceof SparseArrayCompat) {
            Map<Object, Object> dumpMap = new HashMap<>();
            for (int i = 0; i < ((SparseArrayCompat) object).size(); i++) {
                dumpMap.put(((SparseArrayCompat) object).keyAt(i), cloneObject(((SparseArrayCompat) object).valueAt(i), identityHashMap, classListMap));
            }
            report.payload = dumpMap;
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (object instanceof LongSparseArray) {
                Map<Object, Object> dumpMap = new HashMap<>();
                for (int i = 0; i < ((LongSparseArray) object).size(); i++) {
                    dumpMap.put(((LongSparseArray) object).keyAt(i), cloneObject(((LongSparseArray) object).valueAt(i), identityHashMap, classListMap));
                }
                report.payload = dumpMap;
                return;
            }
        }
        if (cls.isArray()) {
            // Like the map and collection branches, arrays register themselves before their elements
            // are visited, so an array containing itself becomes a back-reference.
            identityHashMap.put(object, report);
            if (cls.getComponentType().isPrimitive()) {
                // A primitive array is stored as the same array reference, not copied, so later
                // writes to it show in the payload.
                report.payload = object;
                return;
            }
            // An object array becomes a list of element records in index order. Null elements stay
            // null.
            Collection<Object> elements = new ArrayList<>(Array.getLength(object));
            for (int i = 0; i < Array.getLength(object); i++) {
                elements.add(cloneObject(Array.get(object, i), identityHashMap, classListMap));
            }
            report.payload = elements;
            return;
        }
    }
}
