/*
 * Keeps one shared key-value board over a Storage backend, by default a CipsStorage, and publishes
 * writes to RxJava observers. getInstance returns the single instance built by InstanceHolder.
 * init must run before contains, put and the getters, each of which calls assertInitialized and
 * throws AssertionError otherwise. put compares the new value with the stored one through
 * isChanged; it writes and notifies channel observers only on a change, then notifies per-key
 * observers whether or not anything changed. observe and observeChannel lazily create one
 * PublishSubject per key, in two separate maps.
 */
package com.meituan.banma.databoard.storage;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.banma.base.common.log.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.subjects.Subject;

/**
 * 数据面板 , 使用统一存储服务
 */
public final class StorageBoard {

    private static final String TAG = "StorageBoard";

    /**
     * Backend that every read and write delegates to. It is public and not final, so outside code
     * can swap it after construction; init and the getters then use the replacement.
     */
    public Storage storage;

    /**
     * 数据是否被初始化过了
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 每次写入都会通知的观察者
     */
    protected HashMap<String, Subject> subjects;

    /**
     * 仅在值发生变化时通知的观察者
     */
    protected HashMap<String, Subject> channelSubjects;

    /**
     * instance holder
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Built when InstanceHolder is first initialized, which the JVM does once on the first
         * getInstance call even when threads race, so no lock is needed here.
         */
        private static StorageBoard INSTANCE = new StorageBoard();

        public InstanceHolder() {}

        public static StorageBoard getInstance() {
            return INSTANCE;
        }
    }

    public static StorageBoard getInstance() {
        // When not patched, returns the holder's instance, so all callers share one storage
        // backend and one pair of subject maps.
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "5cc015e867a83007667f13d42b474aa3", 4611686018427387904L) ? (StorageBoard) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "5cc015e867a83007667f13d42b474aa3") : InstanceHolder.getInstance();
    }

    /**
     * Runs once, from InstanceHolder. It only creates the backend and the two maps, so the backend
     * has no Context until init is called.
     */
    private StorageBoard() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "82f75574c4dece3915a895fa823bb7ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "82f75574c4dece3915a895fa823bb7ff");
            return;
        }
        //初始化存储服务
        storage = new CipsStorage();
        subjects = new HashMap<>();
        channelSubjects = new HashMap<>();
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public final void init(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "e1337101b394e3cdf82db1e2aac1baea", 4611686018427387904L)) {
            // Only the first successful call initializes the backend; later calls with any Context
            // do nothing, so the channel opened first stays in use. The flag is set only after
            // storage.init returns, so if that call throws, the flag stays false and the next init
            // tries again.
            if (!initialized.get()) {
                storage.init(context);
                initialized.set(true);
                LogUtils2.info(TAG, "is inited");
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "e1337101b394e3cdf82db1e2aac1baea");
    }

    /**
     * 关注指定 key 的每次写入
     *
     * @param key 监听 key
     * @return 变化观察者
     */
    public final synchronized rx.Observable observe(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "1496d027cec2bd0c08bae75a237291ba", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "1496d027cec2bd0c08bae75a237291ba");
        }
        // Creating the subject on first request lets put find it later. Repeated calls for a key
        // return the same PublishSubject, which passes on only values put after the subscriber
        // subscribes.
        if (!subjects.containsKey(key)) {
            Subject subject = rx.subjects.PublishSubject.create();
            subjects.put(key, subject);
        }

        return subjects.get(key);
    }

    /**
     * 关注指定 key 的值变化
     *
     * @param channel 监听 key
     * @return 监听变化观察者
     */
    public final synchronized rx.Observable observeChannel(String channel) {
        if (PatchProxy.isSupport(new Object[]{channel}, this, patchRedirect, false, "95ea483f9c9f28936a42d880567a50fd", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{channel}, this, patchRedirect, false, "95ea483f9c9f28936a42d880567a50fd");
        }
        // Kept apart from subjects so one key can have both kinds of observer; a subscriber here
        // sees only the puts that isChanged accepted.
        if (!channelSubjects.containsKey(channel)) {
            Subject subject = rx.subjects.PublishSubject.create();
            channelSubjects.put(channel, subject);
        }

        return channelSubjects.get(channel);
    }

    public final boolean isInitialized() {
        // Reads the static flag, so it reports true once any init call has completed on this
        // class.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c96305efe6f5a888e96f549d2168d216", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c96305efe6f5a888e96f549d2168d216")).booleanValue() : initialized.get();
    }

    /**
     * 断言初始化！
     */
    public final void assertInitialized(String logMsg) {
        if (PatchProxy.isSupport(new Object[]{logMsg}, this, patchRedirect, false, "0980c2a13089cb2d67168039124c93f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{logMsg}, this, patchRedirect, false, "0980c2a13089cb2d67168039124c93f5");
            return;
        }
        // Logs first, then throws an AssertionError. Because that is an Error, not an Exception,
        // it passes through catch (Exception) blocks in callers.
        if (!initialized.get()) {
            LogUtils2.error(TAG, logMsg);
            AssertionError assertionError = new AssertionError(logMsg);
            throw assertionError;
        }
    }


    /**
     * 缓存里是否存在
     *
     * @param key 缓存 key
     * @return 是否存在
     */
    public final boolean contains(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "aa0966a2b243e4abcb86845492134983", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "aa0966a2b243e4abcb86845492134983")).booleanValue();
        }
        // The check comes before delegation, so before init this throws an AssertionError rather
        // than reaching the backend's still-null instance.
        assertInitialized("check " + key + " contains, but not inited");
        return storage.contains(key);
    }

    /**
     * 写入数据，值变化时才存储并通知变化观察者
     *
     * @param key  缓存 key
     * @param data 数据值
     */
    public final void put(String key, @NonNull Object data) {
        if (PatchProxy.isSupport(new Object[]{key, data}, this, patchRedirect, false, "e41a974ba17e33471beec0283da19093", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, data}, this, patchRedirect, false, "e41a974ba17e33471beec0283da19093");
            return;
        }
        // Fails before anything is compared, written or emitted when init has not run.
        assertInitialized("putData " + key + ", but not inited");
        // Worked example: with 5 stored under "n", put("n", 5) finds isChanged false, so nothing
        // is written and channel observers stay silent, while observe("n") subscribers still
        // receive 5. A later put("n", 6) writes 6 and reaches both kinds of observer.
        if (isChanged(key, data)) {
            storage.put(key, data);

            notifyChannel(key, data);
        }
        // Per-key observers get every put. That includes types that isChanged and the backend
        // ignore; a List, for example, is emitted here but never stored.
        if (subjects.containsKey(key)) {
            subjects.get(key).onNext(data);
        }
    }

    /**
     * 删除对应 key
     *
     * @param key 缓存 key
     */
    public final void remove(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "1617d48959a93a334f160f3c3d35e740", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "1617d48959a93a334f160f3c3d35e740");
        } else {
            // Unlike put and the getters, this skips assertInitialized and sends nothing to either
            // kind of observer.
            storage.remove(key);
        }
    }

    /**
     * 根据存储类型判断key对应的值是否发生变化
     *
     * @param key  缓存 key
     * @param data data
     * @return 是否变化
     */
    public final boolean isChanged(String key, @NonNull Object data) {
        if (PatchProxy.isSupport(new Object[]{key, data}, this, patchRedirect, false, "8ff8f35d9b6a4776a7006058bfd2c83d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key, data}, this, patchRedirect, false, "8ff8f35d9b6a4776a7006058bfd2c83d")).booleanValue();
        }
        // Starting at false means a type outside the six branches reports no change, which also
        // keeps put from storing or channel-notifying it.
        boolean isChanged = false;
        if (data instanceof String) {
            String str = String.valueOf(data);
            // A key not yet present always counts as a change, even when the new value equals the
            // getter default used below, such as a first put of 0.
            if (storage.contains(key)) {
                String storedValue = storage.getString(key, "");
                if (str != null && !str.equals(storedValue)) {
                    isChanged = true;
                }
            } else {
                isChanged = true;
            }
        } else if (data instanceof Integer) {
            int value = (Integer) data;
            if (storage.contains(key)) {
                if (value != storage.getInt(key, 0)) {
                    isChanged = true;
                }
            } else {
                isChanged = true;
            }
        } else if (data instanceof Long) {
            long value = (long) data;
            if (storage.contains(key)) {
                if (value != storage.getLong(key, 0)) {
                    isChanged = true;
                }
            } else {
                isChanged = true;
            }
        } else if (data instanceof Boolean) {
            boolean value = (boolean) data;
            if (storage.contains(key)) {
                if (value != storage.getBoolean(key, false)) {
                    isChanged = true;
                }
            } else {
                isChanged = true;
            }
        } else if (data instanceof Float) {
            float value = (float) data;
            if (storage.contains(key)) {
                // Float and double use !=, so a NaN never equals the stored value and counts as
                // changed on every put, while -0.0f equals 0.0f and does not replace it.
                if (value != storage.getFloat(key, 0f)) {
                    isChanged = true;
                }
            } else {
                isChanged = true;
            }
        } else if (data instanceof Double) {
            double value = (double) data;
            if (storage.contains(key)) {
                if (value != storage.getDouble(key, 0f)) {
                    isChanged = true;
                }
            } else {
                isChanged = true;
            }
        }
        return isChanged;
    }

    private void notifyChannel(String key, Object data) {
        if (!PatchProxy.isSupport(new Object[]{key, data}, this, patchRedirect, false, "1dbad038348b62824523d46227061c85", 4611686018427387904L)) {
            // Only subjects that observeChannel has already created are notified; a key that
            // nobody observes is skipped without creating one.
            if (channelSubjects.containsKey(key)) {
                channelSubjects.get(key).onNext(data);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{key, data}, this, patchRedirect, false, "1dbad038348b62824523d46227061c85");
    }



    /**
     * 获取key的string值
     *
     * @param key key
     * @return 可能为空
     */
    public final String getString(String key, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, this, patchRedirect, false, "23364d4eb4754426a913c681992cff9a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, this, patchRedirect, false, "23364d4eb4754426a913c681992cff9a");
        }
        // Each getter asserts before delegating, so before init a caller gets an AssertionError
        // rather than defaultValue.
        assertInitialized("getString " + key + ", but not inited");
        return storage.getString(key, defaultValue);
    }

    /**
     * 获取key的int值
     *
     * @param key key
     * @return 可能为0
     */
    public final int getInt(String key, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, this, patchRedirect, false, "d2e7e58a67a811cfb71045db5c3c5e9c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, this, patchRedirect, false, "d2e7e58a67a811cfb71045db5c3c5e9c")).intValue();
        }
        assertInitialized("getInt " + key + ", but not inited");
        return storage.getInt(key, defaultValue);
    }

    /**
     * 获取key的boolean值
     *
     * @param key key
     * @return 可能为false
     */
    public final boolean getBoolean(String key, boolean defaultValue) {
        // The boolean default is packed as byte 1 or 0 for PatchProxy, the same way CipsStorage
        // packs it.
        if (PatchProxy.isSupport(new Object[]{key, defaultValue ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "26a109d54301a79a22d32ae37169871f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key, defaultValue ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "26a109d54301a79a22d32ae37169871f")).booleanValue();
        }
        assertInitialized("getBoolean " + key + ", but not inited");
        return storage.getBoolean(key, defaultValue);
    }

    /**
     * 获取key的long值
     *
     * @param key key
     * @return 可能为0
     */
    public final long getLong(String key, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(defaultValue)}, this, patchRedirect, false, "8b5f655d0fe4a2a3da3085b543624cd6", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{key, new Long(defaultValue)}, this, patchRedirect, false, "8b5f655d0fe4a2a3da3085b543624cd6")).longValue();
        }
        assertInitialized("getLong " + key + ", but not inited");
        return storage.getLong(key, defaultValue);
    }

    /**
     * 获取key的float值
     *
     * @param key key
     * @return 可能为0
     */
    public final float getFloat(String key, float defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, this, patchRedirect, false, "da832e8299d71946d5c374067a86e051", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, this, patchRedirect, false, "da832e8299d71946d5c374067a86e051")).floatValue();
        }
        assertInitialized("getFloat " + key + ", but not inited");
        return storage.getFloat(key, defaultValue);
    }

    /**
     * 获取key的double值
     *
     * @param key key
     * @return 可能为0
     */
    public final double getDouble(String key, double defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, this, patchRedirect, false, "dc02adcd21734f7e35a5029810fd7b6e", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, this, patchRedirect, false, "dc02adcd21734f7e35a5029810fd7b6e")).doubleValue();
        }
        assertInitialized("getDouble " + key + ", but not inited");
        return storage.getDouble(key, defaultValue);
    }

    /**
     * Static hook read by every PatchProxy call in StorageBoard's own methods; InstanceHolder
     * declares a separate field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;
}
