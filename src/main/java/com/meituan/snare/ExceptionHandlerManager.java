/*
 * Collects Java and native crashes from the two catchers and fans each one out to every registered
 * handler entry, while keeping per-type crash counts in SharedPreferences. The first register call
 * installs both catchers, and each forwards crashes into notify with its type constant. notify
 * snapshots the handler list and bumps the counter for that type. It then lets each entry's
 * strategy veto or annotate the report, and report builds a CrashReport for that entry's reporter.
 * The counting helpers share one preferences file keyed by crash type and can be read or reset by
 * callers at any time.
 */
package com.meituan.snare;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.snare.core.ExceptionListener;
import com.meituan.snare.core.JNIExceptionCatcher;
import com.meituan.snare.core.JavaExceptionCatcher;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 对外提供设置监听, 通过接口回调数据
 */
public class ExceptionHandlerManager {

    /**
     * Every method first asks PatchProxy.isSupport with this field; when it answers true, the body
     * is skipped and the accessDispatch result is returned instead, or nothing for void methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Application context from the first entry ever registered; later entries never replace it,
     * and notify uses it for crash counting.
     */
    private static Context context;


    //用于保存异常注册列表
    private static ArrayList<ExceptionHandlerEntry> handlers = new ArrayList<>();

    /**
     * Guards handlers only; notify copies the list under this lock so entries can be added or
     * removed while crash callbacks run.
     */
    private static final Object LOCK = new Object();

    /**
     * Installs the catchers before adding the entry. ArrayList allows duplicates, so registering
     * the same entry twice makes it receive each crash twice.
     */
    public static void register(ExceptionHandlerEntry handlerEntry) {
        Object[] args = {handlerEntry};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "830978a6e36dc0143884a0526d8b15aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "830978a6e36dc0143884a0526d8b15aa");
            return;
        }
        initSnareIfNot();
        synchronized (LOCK) {
            handlers.add(handlerEntry);
            if (context == null) {
                context = handlerEntry.context.getApplicationContext();
            }
        }
    }

    /**
     * Removes only the first equal occurrence, so an entry registered twice needs two unregister
     * calls.
     */
    public static void unregister(ExceptionHandlerEntry handlerEntry) {
        Object[] args = {handlerEntry};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "4093096561c9cb0b6e43c0c369de76eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "4093096561c9cb0b6e43c0c369de76eb");
            return;
        }
        synchronized (LOCK) {
            handlers.remove(handlerEntry);
        }
    }

    /**
     * Read and written only inside the class-synchronized initSnareIfNot, so the catchers are
     * created at most once per process.
     */
    private static boolean isSnareInit = false;

    /**
     * Each catcher gets a listener that differs only in the type constant it passes to notify,
     * which picks both the counter key and the type in the report.
     */
    private static synchronized void initSnareIfNot() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "5817a4b295a2e9cd44c422cdb098e914", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "5817a4b295a2e9cd44c422cdb098e914");
            return;
        }
        if (!isSnareInit) {
            isSnareInit = true;

            JavaExceptionCatcher java = new JavaExceptionCatcher();
            java.register(new ExceptionListener() {
                @Override
                public void onException(int processFrom, String processName, Thread t, Throwable e) {
                    ExceptionHandlerManager.notify(CrashReport.TYPE_JAVA, t, e, processFrom, processName);
                }
            });

            JNIExceptionCatcher jniErrorReceiver = new JNIExceptionCatcher();
            jniErrorReceiver.register(new ExceptionListener() {
                @Override
                public void onException(int processFrom, String processName, Thread t, Throwable e) {
                    ExceptionHandlerManager.notify(CrashReport.TYPE_JNI, t, e, processFrom, processName);
                }
            });
        }
    }

    /**
     * Being static synchronized, crashes arriving on several threads are dispatched one after
     * another. The stack text, counter update and GUID are produced once per crash and shared by
     * all entries.
     */
    private static synchronized void notify(int type, Thread t, Throwable e, int processFrom, String processName) {
        Object[] args = {type, t, e, processFrom, processName};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "63e20bfeaf2c9e4feb991b0a6a71fefe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "63e20bfeaf2c9e4feb991b0a6a71fefe");
            return;
        }

        // Rendered once here, so every entry's report carries identical stack text.
        StringWriter stackTrace = new StringWriter();
        e.printStackTrace(new PrintWriter(stackTrace));
        /**
         * 拷贝一份出来
         */
        ArrayList<ExceptionHandlerEntry> all;
        // The copy keeps iteration below safe from concurrent register or unregister calls and
        // from ConcurrentModificationException.
        synchronized (LOCK) {
            all = (ArrayList<ExceptionHandlerEntry>) handlers
                    .clone();
        }

        //更新崩溃计数
        count(context, type);

        // One GUID per crash, printed to stdout and placed in every entry's report, so reports
        // from different handlers for the same crash can be matched.
        String guid = UUID.randomUUID().toString();
        System.out.println("Crash GUID: " + guid);
        System.out.println("Crash type: " + e.getClass().getName());

        //遍历
        for (ExceptionHandlerEntry handler : all) {

            //首先判断是否需要上报
            CrashStrategy reportStrategy = handler.strategy;
            // An entry with no strategy always reports; a strategy returning false skips only that
            // entry.
            if (reportStrategy != null
                    && !reportStrategy.shouldReport(type, t, e, handler)) {
                continue;
            }

            // For a limiter strategy, the names and toString of every handler in the snapshot are
            // appended to the entry's strategy info. With existing info "x" and handlers A and B,
            // the result is "xallHandler:A[...],B[...];".
            if (reportStrategy instanceof CrashReportLimiter) {
                String baseInfo = handler.strategyInfo.get();
                StringBuilder info = new StringBuilder();
                if (baseInfo != null && baseInfo.length() > 0) {
                    info.append(baseInfo);
                }
                info.append("allHandler:");
                for (int i = 0; i < all.size(); i++) {
                    info.append(all.get(i).handlerName);
                    info.append("[");
                    info.append(all.get(i));
                    info.append("]");
                    // Separator only between items, never after the last one.
                    if (i < all.size() - 1) {
                        info.append(",");
                    }
                }
                info.append(";");
                handler.strategyInfo.set(info.toString());
            }
            //准备上报
            report(handler, type, stackTrace.toString(), guid, processFrom, processName);

        }

    }

    /**
     * An entry without a reporter is silently skipped, after its strategy has already run.
     */
    private static void report(ExceptionHandlerEntry handler, int type,
                               String stackTrace, String guid, int processFrom, String processName) {
        Object[] args = {handler, type, stackTrace, guid, processFrom, processName};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "be76ab7d6a218e1ad2d0d52314237bc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "be76ab7d6a218e1ad2d0d52314237bc2");
            return;
        }

        CrashReporter reporter = handler.reporter;
        if (reporter == null) {
            return;
        }

        // The extra info stays null when the entry has no provider, and CrashReport receives that
        // null.
        ExtraInfoProvider provider = handler.extraInfoProvider;
        CrashExtraInfo2 extra = null;
        if (provider != null) {
            extra = provider.provide(handler);
        }

        // Strategy info is read here, after notify may have rewritten it for limiter strategies,
        // so the report sees the handler list.
        CrashReport crashReport = new CrashReport(type, stackTrace, guid, extra, handler.strategyInfo.get(), processFrom, processName);
        reporter.report(crashReport);

    }


    ///////////////////////////////////////////////////////////////////////////
    // 以下代码用于统计 java + jni 崩溃信息
    ///////////////////////////////////////////////////////////////////////////

    private static final String PREF_JAVA_EXCEPTION_COUNT = "java_exception_count";
    private static final String PREF_JNI_EXCEPTION_COUNT = "jni_exception_count";

    private static final String SNARE_STATUS = "snareStatus";

    /**
     * Read, increment, then commit, which writes synchronously before returning. A stored 2
     * becomes 3. An unknown type maps to no key and changes nothing.
     */
    private static void count(Context context, int type) {
        Object[] args = {context, type};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "67c53afc3675946fe0da8e96d07cdfaf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "67c53afc3675946fe0da8e96d07cdfaf");
            return;
        }
        SharedPreferences pref = getSharedPreferences(context);
        String key = getPreferenceKey(type);
        if (TextUtils.isEmpty(key))
            return;

        int count = pref.getInt(key, 0);
        pref.edit().putInt(key, ++count).commit();
    }

    /**
     * java 崩溃计数置零
     */
    public static void resetJavaExceptionCount(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "df0a60f407df01fe552780eddad5055a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "df0a60f407df01fe552780eddad5055a");
            return;
        }
        reset(context, CrashReport.TYPE_JAVA);
    }

    /**
     * jni 崩溃计数置零
     */
    public static void resetJNIExceptionCount(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "5c1045d0f765fd4b16aa4204d34c9b7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "5c1045d0f765fd4b16aa4204d34c9b7f");
            return;
        }
        reset(context, CrashReport.TYPE_JNI);
    }

    /**
     * Writes 0 for the type's key; types other than Java and JNI are ignored.
     */
    public static void reset(Context context, int type) {
        Object[] args = {context, type};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "c101fdfbc0be273d64cd04fc3e5a7362", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c101fdfbc0be273d64cd04fc3e5a7362");
            return;
        }
        SharedPreferences pref = getSharedPreferences(context);
        String key = getPreferenceKey(type);
        if (TextUtils.isEmpty(key))
            return;
        pref.edit().putInt(key, 0).commit();
    }

    /**
     * Zeroes both counters in a single commit, so they are never left half reset.
     */
    public static void resetAll(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "4ed48b2374e257f0514d35ad9149ce19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "4ed48b2374e257f0514d35ad9149ce19");
            return;
        }
        getSharedPreferences(context).edit()
                .putInt(PREF_JAVA_EXCEPTION_COUNT, 0)
                .putInt(PREF_JNI_EXCEPTION_COUNT, 0)
                .commit();
    }

    public static int getJavaExceptionCount(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "666a6d1026d692aea77fbe1bdb7ac268", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "666a6d1026d692aea77fbe1bdb7ac268");
        }
        return getCount(context, CrashReport.TYPE_JAVA);
    }

    public static int getJNIExceptionCount(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "48d3fee5aab174b605ba6996630edf72", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "48d3fee5aab174b605ba6996630edf72");
        }
        return getCount(context, CrashReport.TYPE_JNI);
    }

    /**
     * Returns 0 both for an unknown type and for a key never written.
     */
    public static int getCount(Context context, int type) {
        Object[] args = {context, type};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "f6e323c821551c4b039ef13077ab4622", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "f6e323c821551c4b039ef13077ab4622");
        }
        SharedPreferences pref = getSharedPreferences(context);
        String key = getPreferenceKey(type);
        if (TextUtils.isEmpty(key))
            return 0;
        return pref.getInt(key, 0);
    }

    /**
     * Sums the two stored counters; a missing key counts as 0, so with only two Java crashes
     * recorded the total is 2.
     */
    public static int getTotalCount(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "16beefb5dd81d0c1ac07e14d66b80285", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "16beefb5dd81d0c1ac07e14d66b80285");
        }
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getInt(PREF_JAVA_EXCEPTION_COUNT, 0) + pref.getInt(PREF_JNI_EXCEPTION_COUNT, 0);
    }

    /**
     * Every counter method goes through this one private preferences file, named by SNARE_STATUS.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "c7900885cecbd6fb78211d09ab6b680a", 4611686018427387904L)) {
            return (SharedPreferences) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c7900885cecbd6fb78211d09ab6b680a");
        }
        return context.getSharedPreferences(SNARE_STATUS, Context.MODE_PRIVATE);
    }

    /**
     * Returns null for any type other than Java or JNI; each caller checks with TextUtils.isEmpty
     * before using the key.
     */
    private static String getPreferenceKey(int type) {
        String key = null;
        switch (type) {
            case CrashReport.TYPE_JAVA:
                key = PREF_JAVA_EXCEPTION_COUNT;
                break;

            case CrashReport.TYPE_JNI:
                key = PREF_JNI_EXCEPTION_COUNT;
                break;

            default:
                break;
        }
        return key;
    }
}
