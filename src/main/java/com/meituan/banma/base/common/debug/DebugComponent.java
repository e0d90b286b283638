/*
 * Exercises the shared-preference stores and the event bus at startup, logging the results. The
 * static initializer opens a single-process store and a multi-process store, so
 * AppConfig.appContext must be set before the class is first touched. init logs the process name,
 * records its argument and schedules an InitEvent after 3000 ms. It then writes test strings, in
 * the main process only, and schedules an AppInfoEvent plus a readback log on the main handler
 * after 4000 ms. The readback runs in every process that calls init and shows whether the main
 * process's writes are visible through each store.
 */
package com.meituan.banma.base.common.debug;

import com.meituan.banma.base.common.AppConfig;
import com.meituan.banma.base.common.AppInfo;
import com.meituan.banma.base.common.TaskRunner;
import com.meituan.banma.base.common.bus.EventBusHolder;
import com.meituan.banma.base.common.log.LogUtils2;
import com.meituan.banma.base.common.sharepreferences.PreferenceStore;
import com.meituan.banma.base.common.sharepreferences.SharedPrefsFactory;
import com.meituan.banma.base.common.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DebugComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String TAG = "banmabase";
    public static PreferenceStore multiSp;
    public static String multiKey = "mKey";
    public static PreferenceStore privateSp;
    public static String privateKey = "pKey";
    public static int initValue;

    static {
        // Both stores are opened when the class loads, before init runs. A missing context at that
        // point fails class initialization rather than init itself.
        privateSp = SharedPrefsFactory.getSingleProcessInstance(AppConfig.appContext, "testp");
        multiSp = SharedPrefsFactory.getMultiProcessInstance(AppConfig.appContext, "testm");
    }

    public static void init(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7271f41b596e9b97e2d27980ac7fba04", 4611686018427387904L)) {
            LogUtils2.error(TAG, "TestComponent init " + ProcessUtils.getProcessName());
            initValue = i;
            new DebugComponent();
            // EventBus.post moves off-main-thread posts onto the main thread, so this task works
            // whichever thread TaskRunner runs it on.
            TaskRunner.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "41d3f9566ecf28814cd3aeac8e8b6183", 4611686018427387904L)) {
                        EventBusHolder.getInstance().post(new DebugEvents.InitEvent());
                    } else {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "41d3f9566ecf28814cd3aeac8e8b6183");
                    }
                }
            }, 3000);
            // The same steps as writeTestValues run inline here, under the same redirect key, so
            // redirecting that key affects both paths.
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "40a64635c014cd24ef16638484dab93e", 4611686018427387904L)) {
                // Only the main process writes. Other processes that run init see the values only
                // through a store that shares them across processes.
                if (ProcessUtils.isMainProcess(AppConfig.appContext)) {
                    LogUtils2.error(TAG, "writeTestSp");
                    privateSp.putString(privateKey, "haha");
                    multiSp.putString(multiKey, "ouou");
                }
            } else {
                PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "40a64635c014cd24ef16638484dab93e");
            }
            // This task runs on the main handler 4000 ms after init. In the main process, the
            // writes above have already happened synchronously by then.
            TaskRunner.getMainHandler().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "888953ba019370bbd8879784d4c6a486", 4611686018427387904L)) {
                        EventBusHolder.getInstance().post(new DebugEvents.AppInfoEvent());
                        DebugComponent.logStoredValues();
                        String str = DebugComponent.TAG;
                        StringBuilder sb = new StringBuilder("appinfo = ");
                        sb.append(AppInfo.getAppInfoString());
                        LogUtils2.error(str, sb.toString());
                        return;
                    }
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "888953ba019370bbd8879784d4c6a486");
                }
            }, 4000);
            return;
        }
        PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7271f41b596e9b97e2d27980ac7fba04");
    }

    public static void logStoredValues() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6bdcbc10ea523b1c5663f48542d43ae7", 4611686018427387904L)) {
            // A missing key reads back as the literal text null. That lets the log distinguish an
            // unwritten store from a written one.
            LogUtils2.error(TAG, "read private sp = " + privateSp.getString(privateKey, "null") + "，process:" + ProcessUtils.getProcessName());
            LogUtils2.error(TAG, "read multi sp = " + multiSp.getString(multiKey, "null") + "，process:" + ProcessUtils.getProcessName());
            return;
        }
        PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6bdcbc10ea523b1c5663f48542d43ae7");
    }

    public static void writeTestValues() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "40a64635c014cd24ef16638484dab93e", 4611686018427387904L)) {
            // Outside the main process, the method returns without writing anything.
            if (ProcessUtils.isMainProcess(AppConfig.appContext)) {
                LogUtils2.error(TAG, "writeTestSp");
                privateSp.putString(privateKey, "haha");
                multiSp.putString(multiKey, "ouou");
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "40a64635c014cd24ef16638484dab93e");
    }
}
