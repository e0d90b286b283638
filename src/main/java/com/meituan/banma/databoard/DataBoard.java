/*
 * Provides a process-wide key-value board over the StorageBoard singleton: reads, writes, removal
 * and per-key RxJava observables are all delegated to it. initWithCrossProcess sets up storage
 * first and then, if asked, starts a cross-process channel with noticeListener; a static flag
 * records that choice, and putValue forwards a write to the channel only while the flag is true.
 * Notices given to the listener go through dispatchNotice, which re-reads the key's current value
 * by a type name and pushes it to the key's observable, and also to the changes observable when
 * its boolean flag is true. Most methods first offer the call to PatchProxy and run their own body
 * only when no replacement is reported.
 */
package com.meituan.banma.databoard;

import android.content.Context;

import com.meituan.banma.base.common.log.LogUtils2;
import com.meituan.banma.databoard.crossprocess.BroadcastDataBoard;
import com.meituan.banma.databoard.crossprocess.CrossProcessDataBoard;
import com.meituan.banma.databoard.crossprocess.DataChangeListener;
import com.meituan.banma.databoard.storage.StorageBoard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.SerializedSubject;

/**
 * Key-value board whose keys can be observed; changes may optionally be sent to other processes.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DataBoard {

    // PatchProxy consults this hook in the methods below; while it offers no replacement, each
    // method runs its own body.
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "DataBoard";

    // Set only by initWithCrossProcess and false until then. After init(context) it stays false,
    // so putValue keeps every write local.
    private static boolean crossProcessEnabled = false;
    // Created when the class loads, but it is initialized and given noticeListener only when
    // cross-process mode is requested.
    private static CrossProcessDataBoard crossProcess = new BroadcastDataBoard();
    // Handed to the channel in initWithCrossProcess. Each callback is forwarded to dispatchNotice
    // on the singleton, which reads the value from local storage rather than from the notice.
    private static DataChangeListener noticeListener = new DataChangeListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void onDataChanged(String key, String type, boolean sameValue) {
            Object[] objArr = {key, type, sameValue ? (byte) 1 : (byte) 0};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86de2d10e790ce0a9599c427ff6051b2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86de2d10e790ce0a9599c427ff6051b2");
            } else {
                DataBoard.dispatchNotice(DataBoard.getInstance(), key, type, sameValue);
            }
        }
    };

    private DataBoard() {
    }

    // INSTANCE is built when this holder class is first initialized, which happens on the first
    // getInstance call. JVM class initialization runs that once, even across threads.
    static final class InstanceHolder {
        private static DataBoard INSTANCE = new DataBoard();
        public static ChangeQuickRedirect patchRedirect;

        public InstanceHolder() {
        }

        public static DataBoard getInstance() {
            return INSTANCE;
        }
    }

    public static DataBoard getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9ed8cf4094cfc1dbc936f3f5f88ee77c", 4611686018427387904L)) {
            return (DataBoard) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9ed8cf4094cfc1dbc936f3f5f88ee77c");
        }
        return InstanceHolder.getInstance();
    }

    public static void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7999d6fb9dc0a92839478d0ccf99cb2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7999d6fb9dc0a92839478d0ccf99cb2f");
        } else {
            // Same as initWithCrossProcess with sending disabled, so putValue never contacts the
            // channel afterwards.
            initWithCrossProcess(context, false);
        }
    }

    public static void initWithCrossProcess(Context context, boolean allowCrossProcess) {
        Object[] objArr = {context, allowCrossProcess ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9e280cf6718b74722c3ec0fbe5fc77a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9e280cf6718b74722c3ec0fbe5fc77a5");
            return;
        }
        // Storage is set up before the channel starts, so it is in place before any notice can
        // trigger dispatchNotice, which reads from it.
        StorageBoard.getInstance().init(context);
        // The flag is written even when false, so a second call can switch sending off as well as
        // on. An earlier crossProcess.init is not undone.
        crossProcessEnabled = allowCrossProcess;
        if (allowCrossProcess) {
            crossProcess.init(context, noticeListener);
        } else {
            LogUtils2.verbose(TAG, "CrossProcess is not allowed, will not notify cross processes");
        }
    }

    /**
     * 是否初始化完成
     *
     * @return true表示初始化完成可以执行get和put，false不能操作
     */
    public final boolean isReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d4b14c4025ac1923300fa3928f463f79", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d4b14c4025ac1923300fa3928f463f79")).booleanValue();
        }
        // Readiness reflects only StorageBoard's state; it says nothing about whether the
        // cross-process channel was started.
        return StorageBoard.getInstance().isInitialized();
    }

    /**
     * 注册订阅器，用以监听变化
     *
     * @param key 数值的key
     * @return Observable
     */
    public final Observable observeKey(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "874f9dfcc114aa8c0488b9078a260abe", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "874f9dfcc114aa8c0488b9078a260abe");
        }
        // The returned object is cast to rx.subjects.SerializedSubject in the notice path, so StorageBoard must
        // hand out that subject type. The same instance per key is what lets a pushed value reach
        // existing subscribers.
        return StorageBoard.getInstance().observe(key);
    }

    /**
     * observe the data changed event. if the value is the same, it will not be notified
     */
    public final Observable observeChanges(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8fed47e111e05a47ef07f63b0e418b28", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8fed47e111e05a47ef07f63b0e418b28");
        }
        // This per-key stream is separate from observeKey's. dispatchNotice pushes to it only when
        // its flag is true, while observeKey's stream gets every notice.
        return StorageBoard.getInstance().observeChannel(key);
    }

    // Each typed getter below passes the key and the caller's default straight to StorageBoard.
    // dispatchNotice picks one of them by type name.
    public final String getString(String key, String defValue) {
        Object[] objArr = {key, defValue};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d230cc3c89c9b5643e142ef313d71d2e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d230cc3c89c9b5643e142ef313d71d2e");
        }
        return StorageBoard.getInstance().getString(key, defValue);
    }

    public final int getInt(String key, int defValue) {
        Object[] objArr = {key, Integer.valueOf(defValue)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cbbfdcae57716d1bb543fa9dce63803d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cbbfdcae57716d1bb543fa9dce63803d")).intValue();
        }
        return StorageBoard.getInstance().getInt(key, defValue);
    }

    public final long getLong(String key, long defValue) {
        Object[] objArr = {key, Long.valueOf(defValue)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c503df5e9dc972dc1baedb144d67e461", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c503df5e9dc972dc1baedb144d67e461")).longValue();
        }
        return StorageBoard.getInstance().getLong(key, defValue);
    }

    public final float getFloat(String key, float defValue) {
        Object[] objArr = {key, Float.valueOf(defValue)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f52f394f9acc4217c795331b40adb6e", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f52f394f9acc4217c795331b40adb6e")).floatValue();
        }
        return StorageBoard.getInstance().getFloat(key, defValue);
    }

    public final boolean getBoolean(String key, boolean defValue) {
        Object[] objArr = {key, defValue ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f4962ccaaa62f26e22e1e71c419cece", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f4962ccaaa62f26e22e1e71c419cece")).booleanValue();
        }
        return StorageBoard.getInstance().getBoolean(key, defValue);
    }

    public final double getDouble(String key, double defValue) {
        Object[] objArr = {key, Double.valueOf(defValue)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a45aacb9061c4fdc9ecc8a7c188c4c30", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a45aacb9061c4fdc9ecc8a7c188c4c30")).doubleValue();
        }
        return StorageBoard.getInstance().getDouble(key, defValue);
    }

    public final void putValue(String key, Object object) {
        Object[] objArr = {key, object};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5191825b51a4967c112e81ed877e171d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5191825b51a4967c112e81ed877e171d");
            return;
        }
        // isChanged is asked before put, so it sees the value stored before this write; swapping
        // the two calls would change the flag that is sent.
        boolean isChanged = StorageBoard.getInstance().isChanged(key, object);
        StorageBoard.getInstance().put(key, object);
        // Sending happens only after the local write, and only if cross-process mode was enabled
        // at init; the channel gets the key, the raw object and the isChanged result.
        if (crossProcessEnabled) {
            crossProcess.sendDataChange(key, object, isChanged);
        }
    }

    public final void putValueLocal(String key, Object object) {
        Object[] objArr = {key, object};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f16efce082e441c904f981b46794ac7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f16efce082e441c904f981b46794ac7");
        } else {
            // No isChanged check and no send, so other processes are not told about this write.
            StorageBoard.getInstance().put(key, object);
        }
    }

    public final void remove(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c388dcf92e58179b1c56bf4c64ad4c8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c388dcf92e58179b1c56bf4c64ad4c8a");
        } else {
            // Only removes from storage; nothing here pushes to observers or tells other
            // processes.
            StorageBoard.getInstance().remove(key);
        }
    }

    public final boolean contains(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b26e8b459cedffb5558aae29a8b15df3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b26e8b459cedffb5558aae29a8b15df3")).booleanValue();
        }
        return StorageBoard.getInstance().contains(key);
    }

    private void triggerNotice(String key, String type, boolean sameValue) {
        Object[] objArr = {key, type, sameValue ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1252dafad78d166f85cf991ac98b1d83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1252dafad78d166f85cf991ac98b1d83");
            return;
        }
        // Instance form of dispatchNotice, with the same type switch, log line and pushes; see
        // dispatchNotice for how each case resolves.
        LogUtils2.info(TAG, "triggerNotice: " + key + " type: " + type + " changed: " + sameValue);
        Object value;
        // Switching on a null type throws NullPointerException, so callers must pass a type name.
        switch (type) {
            case "Integer":
                value = getInt(key, 0);
                break;
            case "String":
                value = getString(key, "");
                break;
            case "Boolean":
                value = getBoolean(key, false);
                break;
            case "Long":
                value = getLong(key, 0L);
                break;
            case "Float":
                value = getFloat(key, 0);
                break;
            case "Double":
                value = getDouble(key, 0d);
                break;
            default:
                value = getString(key, "");
        }

        ((SerializedSubject) observeKey(key)).onNext(value);
        // The flag is logged as changed; when true the value is also pushed to the observeChanges
        // stream.
        if (sameValue) {
            ((SerializedSubject) observeChanges(key)).onNext(value);
        }
    }

    // Static entry called by noticeListener. It takes the board explicitly, so every read and push
    // goes through the given instance. The value it pushes is read from local storage by key, not
    // carried in the notice.
    public static void dispatchNotice(DataBoard dataBoard, String key, String type, boolean sameValue) {
        Object[] objArr = {key, type, sameValue ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, dataBoard, changeQuickRedirect, false, "1252dafad78d166f85cf991ac98b1d83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, dataBoard, changeQuickRedirect, false, "1252dafad78d166f85cf991ac98b1d83");
            return;
        }
        // The log labels the flag as changed, although the parameter is named sameValue.
        LogUtils2.info(TAG, "triggerNotice: " + key + " type: " + type + " changed: " + sameValue);
        String emptyDefault = "";
        Object value;
        // A null type throws NullPointerException here. Example: type "Float" for a missing key
        // pushes 0.0f, and type "Long" pushes 0L. An unlisted name such as "Short" falls to
        // default and pushes the value read as a String, or "" if the key is absent.
        switch (type) {
            case "Integer":
                value = dataBoard.getInt(key, 0);
                break;
            case "String":
                value = dataBoard.getString(key, emptyDefault);
                break;
            case "Boolean":
                value = dataBoard.getBoolean(key, false);
                break;
            case "Long":
                value = dataBoard.getLong(key, 0L);
                break;
            case "Float":
                value = dataBoard.getFloat(key, 0f);
                break;
            case "Double":
                value = dataBoard.getDouble(key, 0d);
                break;
            default:
                value = dataBoard.getString(key, emptyDefault);
                break;
        }
        ((SerializedSubject) dataBoard.observeKey(key)).onNext(value);
        // Only a true flag also feeds observeChanges subscribers. putValue supplies
        // StorageBoard.isChanged as this flag when it sends, so that stream is meant for writes
        // that changed the value.
        if (sameValue) {
            ((SerializedSubject) dataBoard.observeChanges(key)).onNext(value);
        }
    }

}
