/*
 * Keeps an in-process board of typed values keyed by string, on top of the MemoryDataBoard
 * singleton, and pushes changes to RxJava subscribers. There are two write paths. put checks the
 * stored type, skips equal values and then emits the current value on the key's subject. The typed
 * putX methods write straight to the store with no check and no emission. getSubject hands out one
 * PublishSubject per key that only carries what notifyChanged emits, while observe returns the
 * store's own stream. Typed getters read through get and convert via toString, and every method
 * first offers itself to the PatchProxy redirect, skipping its body when that is taken.
 */
package com.meituan.banma.databoard.memory;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.meituan.banma.base.common.log.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Observable;
import rx.subjects.SerializedSubject;

/**
 * Only one instance exists, reached through getInstance, since the constructor is private and the
 * holder builds it.
 */
public final class MemoryBoard {
    /**
     * Starts as null; when it is set and PatchProxy.isSupport accepts a call, each method returns
     * the result of accessDispatch instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MemoryBoard";
    /**
     * Backing store shared with every other user of the MemoryDataBoard singleton; all reads and
     * writes here go through it.
     */
    private MemoryDataBoard store;
    /**
     * Maps a key to the subject created for it by getSubject; entries are only ever added, never
     * removed, and every access locks on the map itself.
     */
    protected HashMap<String, SerializedSubject> subjects;

    /**
     * The instance is created when this holder class is first initialized, on the first
     * getInstance call, and JVM class initialization runs that only once even across threads.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final MemoryBoard INSTANCE = new MemoryBoard();

        public InstanceHolder() {
        }

        public static MemoryBoard getInstance() {
            return INSTANCE;
        }
    }

    public static final MemoryBoard getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The redirect check comes first in every method; when it is taken the normal path below
        // is skipped entirely.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "e79d477a5af16bb318135919ec3ca947", 4611686018427387904L)) {
            return (MemoryBoard) PatchProxy.accessDispatch(objArr, null, redirect, true, "e79d477a5af16bb318135919ec3ca947");
        }
        return InstanceHolder.getInstance();
    }

    private MemoryBoard() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9157636c5263924f648f25102dce60f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "9157636c5263924f648f25102dce60f6");
            return;
        }
        // The subject map must exist before any getSubject or notifyChanged call, which the
        // constructor ensures.
        this.store = MemoryDataBoard.getInstance();
        this.subjects = new HashMap<>();
    }

    public final Observable observe(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d0bf77f6b65e09780dcf8759c668236e", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, false, "d0bf77f6b65e09780dcf8759c668236e");
        }
        // Delegates to the store's own stream, which is separate from the subjects fed by
        // notifyChanged; a subscriber here does not see notifyChanged emissions.
        return this.store.observe(str);
    }

    /**
     * Every caller asking for the same key gets the same subject instance, so all of them see the
     * same emissions. The subject map is guarded by its own lock, not the one used by the typed accessors.
     */
    public final Observable getSubject(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "df5eddaf529e3d48ac6c074a6c2cc78c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, false, "df5eddaf529e3d48ac6c074a6c2cc78c");
        }
        // Lazily creates and caches one subject per key
        SerializedSubject subject;
        // The check and insert happen under one lock, so two threads asking for a new key at once
        // still end up with a single subject.
        synchronized (this.subjects) {
            if (this.subjects.containsKey(str)) {
                subject = this.subjects.get(str);
            } else {
                // A PublishSubject delivers only values emitted after subscription, so a new
                // subscriber does not get the current value until the next notifyChanged.
                // toSerialized makes onNext calls from different threads arrive one at a time.
                SerializedSubject created = rx.subjects.PublishSubject.create().toSerialized();
                this.subjects.put(str, created);
                subject = created;
            }
        }
        return subject;
    }

    public final void notifyChanged(String key) {
        Object[] objArr = new Object[]{key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2286665b13052bcbd1a25a422a58a434", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2286665b13052bcbd1a25a422a58a434");
            return;
        }
        SerializedSubject subject;
        // Only the lookup is locked; the emission below runs outside the lock so subscriber code
        // cannot block other map users.
        synchronized (this.subjects) {
            subject = this.subjects.get(key);
        }
        // If nobody has called getSubject for this key yet, there is no subject and the change is
        // dropped rather than buffered.
        if (subject != null) {
            // The value is re-read from the store at emit time, so it reflects the latest write
            // even if another thread wrote after put finished.
            subject.onNext(this.store.get(key));
        }
    }

    public final boolean contains(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "bf823ea1b8bb192137b321f1a1fd3752", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "bf823ea1b8bb192137b321f1a1fd3752");
        }
        return this.store.contains(str);
    }

    /**
     * Stores the value only when it differs from the current one; a stored value
     * of another type is reported as a mismatch. Subscribers are notified afterwards.
     */
    public final void put(String key, Object value) {
        Object[] objArr = new Object[]{key, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "521c7f34c6dafafaa03fe3859fa5a309", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "521c7f34c6dafafaa03fe3859fa5a309");
            return;
        }
        // The branches are tested in order String, Integer, Long, Boolean, Float, Parcelable. A
        // value of any other type, or null, matches none of them and reaches notifyChanged without
        // being stored.
        if (value instanceof String) {
            String stringValue = String.valueOf(value);
            // A new key is stored whatever its type. An existing key must already hold the same
            // type, otherwise reportTypeMismatch throws and notifyChanged is not reached.
            if (this.store.contains(key)) {
                if (this.store.get(key) instanceof String) {
                    String current = (String) this.store.get(key);
                    if (stringValue != null && !stringValue.equals(current)) {
                        this.store.put(key, stringValue);
                    }
                } else {
                    // Example: key "a" holds Integer 5, and put("a", "x") lands here and throws
                    // AssertionError with message "value type not match! a: x".
                    reportTypeMismatch("value type not match! " + key + ": " + stringValue);
                }
            } else {
                this.store.put(key, stringValue);
            }
        } else if (value instanceof Integer) {
            int intValue = (Integer) value;
            if (this.store.contains(key)) {
                if (this.store.get(key) instanceof Integer) {
                    // Equal values skip the write, but notifyChanged still runs at the end, so
                    // subscribers get an emission even when nothing changed.
                    if (intValue != ((Integer) this.store.get(key)).intValue()) {
                        this.store.put(key, intValue);
                    }
                } else {
                    reportTypeMismatch("value type not match! " + key + ": " + intValue);
                }
            } else {
                this.store.put(key, intValue);
            }
        } else if (value instanceof Long) {
            long longValue = (Long) value;
            if (this.store.contains(key)) {
                if (this.store.get(key) instanceof Long) {
                    if (longValue != ((Long) this.store.get(key)).longValue()) {
                        this.store.put(key, longValue);
                    }
                } else {
                    reportTypeMismatch("value type not match! " + key + ": " + longValue);
                }
            } else {
                this.store.put(key, longValue);
            }
        } else if (value instanceof Boolean) {
            boolean booleanValue = (Boolean) value;
            if (this.store.contains(key)) {
                if (this.store.get(key) instanceof Boolean) {
                    if (booleanValue != ((Boolean) this.store.get(key)).booleanValue()) {
                        this.store.put(key, booleanValue);
                    }
                } else {
                    reportTypeMismatch("value type not match! " + key + ": " + booleanValue);
                }
            } else {
                this.store.put(key, booleanValue);
            }
        } else if (value instanceof Float) {
            float floatValue = (Float) value;
            if (this.store.contains(key)) {
                if (this.store.get(key) instanceof Float) {
                    // Primitive float comparison: NaN compares unequal to itself, so putting NaN
                    // over a stored NaN rewrites it each time.
                    if (floatValue != ((Float) this.store.get(key)).floatValue()) {
                        this.store.put(key, floatValue);
                    }
                } else {
                    reportTypeMismatch("value type not match! " + key + ": " + floatValue);
                }
            } else {
                this.store.put(key, floatValue);
            }
        } else if (value instanceof Parcelable) {
            Parcelable parcelable = (Parcelable) value;
            if (this.store.contains(key)) {
                if (this.store.get(key) instanceof Parcelable) {
                    Parcelable parcelable2 = (Parcelable) this.store.get(key);
                    // Change is judged by hashCode alone. Two different objects with equal hash
                    // codes leave the old one in place, and an equal object with a different hash
                    // code replaces it.
                    if (parcelable != null && parcelable.hashCode() != parcelable2.hashCode()) {
                        this.store.put(key, parcelable);
                    }
                } else {
                    reportTypeMismatch("value type not match! " + key + ": " + parcelable);
                }
            } else {
                this.store.put(key, parcelable);
            }
        }
        // Runs after every put that did not throw, including unchanged values and unsupported
        // types.
        notifyChanged(key);
    }

    private void reportTypeMismatch(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, redirect, false, "e2b67e71c345fc516b061dec438f7aac", 4611686018427387904L)) {
            // The message is logged before the throw so it is recorded even if the caller catches
            // the AssertionError.
            LogUtils2.error(TAG, str);
            throw new AssertionError(str);
        }
        PatchProxy.accessDispatch(objArr, this, redirect, false, "e2b67e71c345fc516b061dec438f7aac");
    }

    /**
     * This and the other typed setters lock on this instance, not on the subject map. They
     * overwrite without comparing or checking the stored type and never call notifyChanged, so
     * subjects from getSubject are not told about these writes.
     */
    public final synchronized void putString(String key, String value) {
        Object[] objArr = new Object[]{key, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "65e9599d1eb405f8f3e557474607be68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "65e9599d1eb405f8f3e557474607be68");
            return;
        }
        this.store.put(key, value);
    }

    public final synchronized void putInt(String key, int value) {
        Object[] objArr = new Object[]{key, Integer.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "90ca2d5f262e8e861a7d9db184c2c003", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "90ca2d5f262e8e861a7d9db184c2c003");
            return;
        }
        this.store.put(key, value);
    }

    public final synchronized void putLong(String key, long value) {
        Object[] objArr = new Object[]{key, new Long(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "dc24929528498e4866d4cd6353c33d05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "dc24929528498e4866d4cd6353c33d05");
            return;
        }
        this.store.put(key, value);
    }

    public final synchronized void putFloat(String key, float value) {
        Object[] objArr = new Object[]{key, Float.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c256a4c362be5557afbf8fdbc6d9ad7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c256a4c362be5557afbf8fdbc6d9ad7f");
            return;
        }
        this.store.put(key, value);
    }

    public final synchronized void putBoolean(String key, boolean value) {
        Object[] objArr = new Object[]{key, value ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "45a6dfd1fee37ba08dcd378cc54a229b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "45a6dfd1fee37ba08dcd378cc54a229b");
            return;
        }
        this.store.put(key, value);
    }

    public final synchronized void putParcelable(@Nullable String str, @Nullable Parcelable parcelable) {
        Object[] objArr = new Object[]{str, parcelable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "cb434d9f8837c362576ee82bb0226cc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "cb434d9f8837c362576ee82bb0226cc2");
            return;
        }
        this.store.put(str, parcelable);
    }

    public final Object get(String key) {
        Object[] objArr = new Object[]{key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "587d973fdf7f9fd09f761b42160856f5", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, redirect, false, "587d973fdf7f9fd09f761b42160856f5");
        }
        return this.store.get(key);
    }

    /**
     * The typed getters share the instance lock with the typed setters, but get and put are
     * unsynchronized, so that lock does not order them against put.
     */
    public final synchronized String getString(String key, String defValue) {
        Object[] objArr = new Object[]{key, defValue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "09cacdee5d7dff26a2e08184357a18f4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "09cacdee5d7dff26a2e08184357a18f4");
        }
        // A null from get, whether the key is absent or holds null, yields defValue. Any other
        // object is turned into text, e.g. Integer 7 gives "7".
        Object value = get(key);
        if (value == null) {
            return defValue;
        }
        return value.toString();
    }

    public final synchronized int getInt(String key, int defValue) {
        Object[] objArr = new Object[]{key, Integer.valueOf(defValue)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a8e7879694843f4cde445dffe069934e", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "a8e7879694843f4cde445dffe069934e");
        }
        Object value = get(key);
        if (value == null) {
            return defValue;
        }
        // Conversion goes through the text form. A stored "42" or Integer 42 gives 42, while a
        // stored Float 1.5 gives "1.5", and Integer.valueOf throws NumberFormatException.
        return Integer.valueOf(value.toString()).intValue();
    }

    public final synchronized long getLong(String key, long defValue) {
        Object[] objArr = new Object[]{key, new Long(defValue)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "63d28cedc8abb4e35f1d2f936449ef8c", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, redirect, false, "63d28cedc8abb4e35f1d2f936449ef8c");
        }
        Object value = get(key);
        if (value == null) {
            return defValue;
        }
        // Same text round trip as getInt. Integer 3 gives 3L, but "3.0" or any non-numeric text
        // throws NumberFormatException instead of returning defValue.
        return Long.valueOf(value.toString()).longValue();
    }

    public final synchronized float getFloat(String key, float defValue) {
        Object[] objArr = new Object[]{key, Float.valueOf(defValue)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6fe694f35360109036aa92e0fbff0f70", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(objArr, this, redirect, false, "6fe694f35360109036aa92e0fbff0f70");
        }
        Object value = get(key);
        if (value == null) {
            return defValue;
        }
        // String.valueOf then Float.valueOf accepts any numeric text. Integer 3 gives 3.0f and
        // Long 10 gives 10.0f, while non-numeric text throws NumberFormatException.
        return Float.valueOf(String.valueOf(value)).floatValue();
    }

    public final synchronized boolean getBoolean(String key, boolean defValue) {
        Object[] objArr = new Object[]{key, defValue ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "813bdd3e076393521721d60cc4d5213e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "813bdd3e076393521721d60cc4d5213e");
        }
        Object value = get(key);
        if (value == null) {
            return defValue;
        }
        // Boolean.valueOf never throws: only text equal to "true", ignoring case, gives true. So a
        // stored "yes" or Integer 1 returns false, not defValue.
        return Boolean.valueOf(value.toString()).booleanValue();
    }

    public final synchronized Parcelable getParcelable(String str, Parcelable parcelable) {
        Object[] objArr = new Object[]{str, parcelable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "bcb4f862539b0c435c1c9dc03eb40e48", 4611686018427387904L)) {
            return (Parcelable) PatchProxy.accessDispatch(objArr, this, redirect, false, "bcb4f862539b0c435c1c9dc03eb40e48");
        }
        Object value = get(str);
        if (value == null) {
            return parcelable;
        }
        // No type check precedes the cast, so a stored value that is not a Parcelable throws
        // ClassCastException; only a null value falls back to the given default.
        return (Parcelable) value;
    }
}
