/*
 * Collects a user's interaction trail for a verification flow. Single touches with the view they
 * hit, text changes, multi-touch samples and x/y/z sensor readings each go into their own
 * EventCache on one shared collector obtained through getInstance. markStartTime fixes the clock
 * that text, multi-touch and sensor entries are stamped against. putSecurityToken later snapshots
 * all four caches, together with activity information, reflectively read environment flags and a
 * signature of the request parameters, into one encoded "_token" entry. Recording happens only
 * while enabled is true, and release disables the collector, empties it and drops the shared
 * instance so the next getInstance starts fresh.
 */
package com.meituan.android.yoda.model.behavior.collection;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.meituan.android.yoda.model.behavior.BehaviorSerializer;
import com.meituan.android.yoda.model.behavior.entry.EntryBuffer;
import com.meituan.android.yoda.model.behavior.entry.EntryCounter;
import com.meituan.android.yoda.model.behavior.entry.EntryRecorder;
import com.meituan.android.yoda.model.behavior.entry.EntryStore;
import com.meituan.android.yoda.model.behavior.tool.ActivityTracker;
import com.meituan.android.yoda.model.behavior.tool.SignUtils;
import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.android.yoda.util.ReflectUtils;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BehaviorCollector {
    /**
     * Passed to every PatchProxy check below, together with a per-method key string that selects
     * which method's redirect is looked up.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference before the
     * constructor's writes are visible. release sets it back to null.
     */
    public static volatile BehaviorCollector instance;
    /**
     * Touch entries carry screen coordinates and view labels but no time, while the other three
     * caches stamp each entry with getElapsedTime.
     */
    public EventCache<EntryStore> touchEntries;
    public EventCache<EntryCounter> textEntries;
    public EventCache<EntryRecorder> multiTouchEntries;
    public EventCache<EntryBuffer> sensorEntries;
    public long startTime;
    /**
     * Volatile because record calls read it without locking while putSecurityToken and release
     * flip it. While it is false, every record call drops its event.
     */
    public volatile boolean enabled;

    public BehaviorCollector() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy.isSupport reports a redirect for this key, accessDispatch runs it
        // instead and the initial state below is never set. Every method here except collect opens
        // with this same check.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "dca1e2059ea70cf542208c83e0697e42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "dca1e2059ea70cf542208c83e0697e42");
            return;
        }
        this.enabled = true;
        this.startTime = 0L;
        // Touch and text caches are created with 15, and multi-touch and sensor caches with 60.
        // Only the text cache also gets the true flag.
        this.touchEntries = new EventCache<>(15);
        this.textEntries = new EventCache<>(15, true);
        this.multiTouchEntries = new EventCache<>(60);
        this.sensorEntries = new EventCache<>(60);
    }

    public static BehaviorCollector getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "01cd0a794986b09f7fc1de304f451ac2", 4611686018427387904L)) {
            return (BehaviorCollector) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "01cd0a794986b09f7fc1de304f451ac2");
        }
        // The first check avoids taking the lock once an instance exists. The second, inside the
        // lock, keeps two racing callers from each constructing one.
        if (instance == null) {
            synchronized (BehaviorCollector.class) {
                if (instance == null) {
                    instance = new BehaviorCollector();
                }
            }
        }
        return instance;
    }

    /**
     * Records the touches made in a dialog shown during a verification, as those on its pages: the
     * dialog's window hands each touch to the collector before the dialog gets it.
     */
    public static void collect(Dialog dialog) {
        // A null dialog, or one without a window, leaves nothing to hook and the call does
        // nothing.
        final Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        // The existing callback is kept so every call can be forwarded to it. With no callback
        // there is nothing to wrap.
        final Window.Callback base = window.getCallback();
        if (base == null) {
            return;
        }
        // Every call on the proxy is forwarded to base, so the dialog behaves as before apart from
        // the recording. Wrapping the same dialog twice stacks two proxies, and each touch is then
        // recorded twice.
        window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[]{Window.Callback.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Only dispatchTouchEvent with a MotionEvent first argument is recorded,
                        // and always against the decor view, so the stored class name is the
                        // window root's rather than the touched child's. getInstance is looked up
                        // on each touch, so after release touches go to the fresh collector.
                        if ("dispatchTouchEvent".equals(method.getName()) && args != null && args[0] instanceof MotionEvent) {
                            getInstance().recordTouch(window.getDecorView(), (MotionEvent) args[0]);
                        }
                        try {
                            return method.invoke(base, args);
                        } catch (java.lang.reflect.InvocationTargetException e) {
                            // Unwrapping the reflection wrapper lets the window see the same
                            // exception the original callback threw.
                            throw e.getCause();
                        }
                    }
                }));
    }

    public final void recordTouch(View view, MotionEvent motionEvent) {
        Object[] args = {view, motionEvent};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "47045ca874ebed845de7150da702fb90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "47045ca874ebed845de7150da702fb90");
        } else if (this.enabled) {
            // Raw coordinates are relative to the screen, not the view, so touches from dialogs
            // and pages share one frame. A null view is labelled "Empty Zone" instead of by class
            // name.
            this.touchEntries.add(EntryStore.create(motionEvent.getRawX(), motionEvent.getRawY(), view == null ? "Empty Zone" : view.getClass().getName(), ActivityUtils2.describeView(view)));
        }
    }

    public final String dumpTouchEntries(boolean flag) {
        Object[] args = {(byte) 1};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1359fa261f2de87b654d7c15912abcf9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1359fa261f2de87b654d7c15912abcf9");
        }
        // Arrays.toString renders the snapshot as "[a, b]", or "[]" when the array is empty.
        return Arrays.toString(this.touchEntries.snapshot(true));
    }

    public final void recordText(CharSequence charSequence, int i) {
        Object[] args = {charSequence, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "70a160a4fd02c8d10d710780d33e6c23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "70a160a4fd02c8d10d710780d33e6c23");
        } else if (this.enabled) {
            // Each text entry is stamped with the time since markStartTime. Entries recorded
            // before any mark carry the raw wall-clock value instead.
            this.textEntries.add(EntryCounter.create(charSequence, i, getElapsedTime()));
        }
    }

    public final String dumpTextEntries(boolean flag) {
        Object[] args = {(byte) 1};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4bc37fdcedcd233cb9a11598ec60da8b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4bc37fdcedcd233cb9a11598ec60da8b");
        }
        return Arrays.toString(this.textEntries.snapshot(true));
    }

    public final void recordMultiTouch(List<MotionEvent> list) {
        Object[] args = {list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "70c0737e67786e17e207fcfcaa1c1e65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "70c0737e67786e17e207fcfcaa1c1e65");
        } else if (this.enabled) {
            // One entry is added per event, and all of them are stamped with the time of this call
            // rather than each event's own time. The pointer count separates single-finger from
            // multi-finger samples.
            for (MotionEvent motionEvent : list) {
                this.multiTouchEntries.add(EntryRecorder.create(motionEvent.getRawX(), motionEvent.getRawY(), motionEvent.getPointerCount(), getElapsedTime()));
            }
        }
    }

    public final String dumpMultiTouchEntries(boolean flag) {
        Object[] args = {(byte) 1};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a6106554e5162f40546abb5364560ac0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a6106554e5162f40546abb5364560ac0");
        }
        return Arrays.toString(this.multiTouchEntries.snapshot(true));
    }

    public final void recordSensor(float x, float y, float z) {
        Object[] args = {Float.valueOf(x), Float.valueOf(y), Float.valueOf(z)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "add6242a9304e334adf281fe51e360f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "add6242a9304e334adf281fe51e360f0");
        } else if (this.enabled) {
            // Sensor readings are stored unchanged, with only the elapsed time added.
            this.sensorEntries.add(EntryBuffer.create(x, y, z, getElapsedTime()));
        }
    }

    public final String dumpSensorEntries(boolean flag) {
        Object[] args = {(byte) 1};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9d506b1f7e04d0ab7c0af082c1805c14", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9d506b1f7e04d0ab7c0af082c1805c14");
        }
        return Arrays.toString(this.sensorEntries.snapshot(true));
    }

    public final void markStartTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "094552fa7971a7dfd998c245bd271786", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "094552fa7971a7dfd998c245bd271786");
        } else if (this.startTime <= 0) {
            this.startTime = System.currentTimeMillis();
        }
    }

    public final long getElapsedTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1f60be9e964be9adc66599222847d8c4", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1f60be9e964be9adc66599222847d8c4")).longValue();
        }
        // Example: a mark at 1,000 and a current time of 4,500 give 3,500 ms. Unmarked, startTime
        // is 0 and the result is the full current wall-clock time in milliseconds.
        return System.currentTimeMillis() - this.startTime;
    }

    private void resetStartTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7eb24c2d1b2fca2659fce90810c36f9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7eb24c2d1b2fca2659fce90810c36f9f");
        } else {
            // Clearing to 0 lets the next markStartTime take a new start.
            this.startTime = 0L;
        }
    }

    public final void putSecurityToken(HashMap<String, String> hashMap) {
        Activity activity;
        Object[] args = {hashMap};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "18fc487717ff4cacdeab6e8ce37af302", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "18fc487717ff4cacdeab6e8ce37af302");
        } else if (hashMap != null && !hashMap.containsKey("_token")) {
            // Turning recording off while the caches are read keeps record calls from adding
            // entries during the snapshots below.
            this.enabled = false;
            HashMap tokenData = new HashMap(16);
            tokenData.put("sT", Long.valueOf(getElapsedTime()));
            Activity topActivity = ActivityTracker.getTopActivity();
            // An activity that isActivityInvalid rejects is treated like no activity, and "bI"
            // then gets "[]".
            if (ActivityUtils2.isActivityInvalid(topActivity)) {
                activity = null;
            } else {
                activity = topActivity;
            }
            tokenData.put("bI", activity == null ? "[]" : YodaUtils.collectInfo(activity).toString());
            tokenData.put("brR", ActivityTracker.getRecords() == null ? "[]" : BehaviorSerializer.format(ActivityTracker.getRecords()));
            // These four lines inline the dump methods, including their redirect checks under the
            // same keys. A redirect on a dump method therefore also changes what goes into the
            // token.
            tokenData.put("aT", PatchProxy.isSupport(new Object[]{(byte) 1}, this, quickRedirect, false, "1359fa261f2de87b654d7c15912abcf9", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, quickRedirect, false, "1359fa261f2de87b654d7c15912abcf9") : Arrays.toString(this.touchEntries.snapshot(true)));
            tokenData.put("kT", PatchProxy.isSupport(new Object[]{(byte) 1}, this, quickRedirect, false, "4bc37fdcedcd233cb9a11598ec60da8b", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, quickRedirect, false, "4bc37fdcedcd233cb9a11598ec60da8b") : Arrays.toString(this.textEntries.snapshot(true)));
            tokenData.put("tT", PatchProxy.isSupport(new Object[]{(byte) 1}, this, quickRedirect, false, "a6106554e5162f40546abb5364560ac0", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, quickRedirect, false, "a6106554e5162f40546abb5364560ac0") : Arrays.toString(this.multiTouchEntries.snapshot(true)));
            tokenData.put("gT", PatchProxy.isSupport(new Object[]{(byte) 1}, this, quickRedirect, false, "9d506b1f7e04d0ab7c0af082c1805c14", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, quickRedirect, false, "9d506b1f7e04d0ab7c0af082c1805c14") : Arrays.toString(this.sensorEntries.snapshot(true)));
            // cts is the wall-clock time of assembly, while sT above is the time since
            // markStartTime.
            tokenData.put("cts", Long.valueOf(System.currentTimeMillis()));
            // The signature covers the caller's parameters as they stand here, before "_token" is
            // added to them.
            tokenData.put("sign", SignUtils.sign(hashMap));
            // Environment risk flags, read reflectively from MTGuard
            try {
                // All twelve values are read before any is stored, so if one call throws, none of
                // the flags are added, but the token is still built from the other entries. A null
                // result is stored as the string "null".
                String isEmu = String.valueOf(ReflectUtils.invokeStatic("com.meituan.android.common.mtguard.MTGuard", "isEmu"));
                String isRoot = String.valueOf(ReflectUtils.invokeStatic("com.meituan.android.common.mtguard.MTGuard", "isRoot"));
                String hasMalware = String.valueOf(ReflectUtils.invokeStatic("com.meituan.android.common.mtguard.MTGuard", "hasMalware"));
                String isDarkSystem = String.valueOf(ReflectUtils.invokeStatic("com.meituan.android.common.mtguard.MTGuard", "isDarkSystem"));
                String isVirtualLocation = String.valueOf(ReflectUtils.invokeStatic("com.meituan.android.common.mtguard.MTGuard", "isVirtualLocation"));
                String isRemoteCall = String.valueOf(ReflectUtils.invokeStatic("com.meituan.android.common.mtguard.MTGuard", "isRemoteCall"));
                String isSigCheckOK = String.valueOf(ReflectUtils.invokeStatic("com.meituan.android.common.mtguard.MTGuard", "isSigCheckOK"));
                String inSandBox = String.valueOf(ReflectUtils.invokeStatic("com.meituan.android.common.mtguard.MTGuard", "inSandBox"));
                String isHook = String.valueOf(ReflectUtils.invokeStatic("com.meituan.android.common.mtguard.MTGuard", "isHook"));
                String isDebug = String.valueOf(ReflectUtils.invokeStatic("com.meituan.android.common.mtguard.MTGuard", "isDebug"));
                String isProxy = String.valueOf(ReflectUtils.invokeStatic("com.meituan.android.common.mtguard.MTGuard", "isProxy"));
                String isCameraHack = String.valueOf(ReflectUtils.invokeStatic("com.meituan.android.common.mtguard.MTGuard", "isCameraHack"));
                tokenData.put("isEmu", isEmu);
                tokenData.put("isRoot", isRoot);
                tokenData.put("hasMalware", hasMalware);
                tokenData.put("isDarkSystem", isDarkSystem);
                tokenData.put("isVirtualLocation", isVirtualLocation);
                tokenData.put("isRemoteCall", isRemoteCall);
                tokenData.put("isSigCheckOK", isSigCheckOK);
                tokenData.put("inSandBox", inSandBox);
                tokenData.put("isHook", isHook);
                tokenData.put("isDebug", isDebug);
                tokenData.put("isProxy", isProxy);
                tokenData.put("isCameraHack", isCameraHack);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // Recording resumes here whatever its state on entry, so a collector disabled by
            // release also becomes enabled again.
            this.enabled = true;
            // The token is the whole map written as a JSON object string and passed through
            // SignUtils.encode.
            hashMap.put("_token", SignUtils.encode(new JSONObject(tokenData).toString()));
        }
    }

    public final void release() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b0cf004ccd9af400ab3a4b45fcc4d161", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b0cf004ccd9af400ab3a4b45fcc4d161");
            return;
        }
        // Disabling first stops anyone still holding this object from adding entries after the
        // caches are cleared.
        this.enabled = false;
        this.touchEntries.clear();
        this.textEntries.clear();
        this.multiTouchEntries.clear();
        Object[] resetArgs = new Object[0];
        ChangeQuickRedirect resetRedirect = quickRedirect;
        // Inlines resetStartTime under the same redirect key, so a redirect registered for it also
        // applies here.
        if (PatchProxy.isSupport(resetArgs, this, resetRedirect, false, "7eb24c2d1b2fca2659fce90810c36f9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(resetArgs, this, resetRedirect, false, "7eb24c2d1b2fca2659fce90810c36f9f");
        } else {
            this.startTime = 0L;
        }
        // The next getInstance builds a new collector with empty caches and recording on.
        // References to this one keep it disabled.
        instance = null;
    }
}
