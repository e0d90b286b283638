/*
 * Writes debug text to the in-app log dialog and sends report events through Babel. init must run
 * first: it initialises Babel and sets the flag that gates debug output, so logging before init
 * does nothing. error, info and infoWithTag all go through logWithLevel, which adds the caller's
 * class, method and line, replaces oversized text and passes the result to printToSink. The report
 * overloads build one Babel entry from caller params plus common version and container params,
 * optionally with a duration that TimingTracker measures from a matching start call, and are not
 * gated by the debug flag. ParamBuilder is a standalone map builder that drops empty keys and null
 * values.
 */
package com.sankuai.ehcore.tools;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.debug.DebugConfig;
import com.sankuai.ehcore.debug.DebugLogDialog;
import com.sankuai.ehcore.util.EnvironmentUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * EH调试日志类
 */
final public class EhDebugLogger {

    /**
     * Hot-patch hook: when PatchProxy.isSupport reports a patch for a method, the guard at the top
     * of that method hands the call to accessDispatch and skips the body below it.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * False until init sets it from the debug switch or the internal test environment check; while
     * it is false, logWithLevel drops every message.
     */
    private static boolean debugEnabled;
    private static final String eventKey = "event";
    /**
     * Key under which wrapName stores the value name.
     */
    private static String nameKey = "name";
    private static String valueKey = "value";
    /**
     * bizName and logReportType go into every entry that report builds, in both the timed and the
     * untimed branch.
     */
    private static final String bizName = "eh";
    /**
     * Keys of the three params that commonParams adds to every report.
     */
    private static final String ehVersionKey = "ehVersion";
    private static final String containerKey = "container";
    private static final String containerVersionKey = "containerVersion";
    private static final String logReportType = "fe_log_report";


    /**
     * Computes debugEnabled only here, so a later change to DebugConfig takes effect only after
     * init runs again.
     */
    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "0a9720ef11fe94ef0ef469723257cde9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "0a9720ef11fe94ef0ef469723257cde9");
            return;
        }
        Babel.init(context);
        debugEnabled = DebugConfig.getInstance().isDebugOpen() || EnvironmentUtils.isInternalTestEnv();
    }

    /**
     * 打印错误提示信息
     */
    public static void error(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, null, patchRedirect, true, "9e5d2269c92216dca3eb11de08caca15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag}, null, patchRedirect, true, "9e5d2269c92216dca3eb11de08caca15");
            return;
        }
        // Passes an empty tag, so the prefix reads like "Foo.bar(L:42): " with the location
        // directly before the colon.
        logWithLevel("", tag, "error");
    }

    /**
     * 打印信息提示
     */
    public static void info(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, null, patchRedirect, true, "d583db29c29c76dbc1a21afb679feba3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag}, null, patchRedirect, true, "d583db29c29c76dbc1a21afb679feba3");
            return;
        }
        logWithLevel("", tag, "info");
    }

    /**
     * 带TAG的打印信息
     */
    public static void infoWithTag(String tag, String info) {
        if (PatchProxy.isSupport(new Object[]{tag, info}, null, patchRedirect, true, "6effa3b452b11f20ba93f9f9a21dcbf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, info}, null, patchRedirect, true, "6effa3b452b11f20ba93f9f9a21dcbf8");
            return;
        }
        logWithLevel(tag, info, "info");
    }
    /**
     * 根据内容和日志级别进行日志打印
     */
    public static void logWithLevel(String tag, String info, String level) {
        if (PatchProxy.isSupport(new Object[]{tag, info, level}, null, patchRedirect, true, "b0b9837c7d589e8b7f766ba6baa07803", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, info, level}, null, patchRedirect, true, "b0b9837c7d589e8b7f766ba6baa07803");
            return;
        }
        // Null info becomes an empty string so the length check below cannot throw.
        if (info == null) {
            info = "";
        }
        if (!debugEnabled) {
            return;
        }
        // Text over 4096 characters is replaced, not cut: a 5000-character message produces only
        // the caller prefix plus a fixed notice, and the original has to be inspected in a
        // debugger.
        if (info.length() <= 4096) {
            printToSink(level, "EH_DEBUG_INFO", callerPrefix(tag) + info);
        } else {
            printToSink(level, "EH_DEBUG_INFO", callerPrefix(tag) + "哎呀！超出长度限制了！请调试查看原始数据");
        }
    }

    private static void printToSink(String level, String tag, String info) {
        if (PatchProxy.isSupport(new Object[]{level, tag, info}, null, patchRedirect, true, "7074c8a634d45c1d7cc7d6739f69747c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{level, tag, info}, null, patchRedirect, true, "7074c8a634d45c1d7cc7d6739f69747c");
            return;
        }
        switch (level) {
            case "error":
                break;
            case "info":
                break;
        }
        // Every message that passes the checks in logWithLevel ends here, already prefixed, and is
        // appended to DebugLogDialog.
        DebugLogDialog.appendLog(info);
    }

    /**
     * 构建打印调用方信息
     */
    private static String callerPrefix(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, null, patchRedirect, true, "8ee12bb5307e8ae8e7ac4722aead67f8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{tag}, null, patchRedirect, true, "8ee12bb5307e8ae8e7ac4722aead67f8");
        }
        try {
            // Reads a fixed depth of the current stack, so the frame reported depends on how many
            // calls lie between the public logging entry and this method; adding or removing a
            // wrapper layer shifts which caller is shown.
            StackTraceElement caller = Thread.currentThread().getStackTrace()[5];
            String fullClassName = caller.getClassName();
            // Keeps only the simple class name, e.g. "com.a.b.Foo" becomes "Foo"; a name without
            // dots is kept whole because lastIndexOf returns -1.
            String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
            return String.format("%s" + ".%s(L:%d)", className, caller.getMethodName(), caller.getLineNumber()) + tag + ": \n";
        } catch (Exception e) {
            EhDebugLogger.error(e.getMessage());
        }
       // Reached only when the stack lookup or the formatting throws; the message is then logged
       // after this fixed text instead of a caller location.
       return "Log Occur Exception";
    }

    /**
     * Sends one entry through Babel whether or not debug is enabled. With recordTime true it adds
     * the milliseconds since TimingTracker.start was called with the same eventName, or 0 if start
     * was never called for that name. commonParams builds a new map of version and container
     * values on each call.
     */
    public static void report(String event, String eventName, Map<String, Object> params, boolean recordTime) {
        if (PatchProxy.isSupport(new Object[]{event, eventName, params, recordTime ? (byte) 1 : (byte) 0}, null, patchRedirect, true, "ab4609cac4974eee38ca470af43516b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event, eventName, params, recordTime ? (byte) 1 : (byte) 0}, null, patchRedirect, true, "ab4609cac4974eee38ca470af43516b5");
            return;
        }
        // The two branches differ only in the extra call carrying the elapsed time; when changing
        // the chain in one branch, keep the other in step.
        Babel.log(recordTime ?
                new Log.a_2(eventName)
                        .c(event)
                        .b(TimingTracker.elapsedSince(eventName).longValue())
                        .a(logReportType).d(bizName).a(params).b(commonParams()).a() :
                new Log.a_2(eventName)
                        .c(event)
                        .a(logReportType).d(bizName).a(params).b(commonParams()).a()
        );
    }

    public static void report(String event, String eventName, Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{event, eventName, params}, null, patchRedirect, true, "ab1c65e72445e3fb13402068163e682e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event, eventName, params}, null, patchRedirect, true, "ab1c65e72445e3fb13402068163e682e");
            return;
        }
        // Untimed: no elapsed value is read from TimingTracker.
        report(event, eventName, params, false);
    }

    public static void reportNamed(String event, String eventName, String valueName) {
        if (PatchProxy.isSupport(new Object[]{event, eventName, valueName}, null, patchRedirect, true, "a58f617894d0921a9f7eed54824cef06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event, eventName, valueName}, null, patchRedirect, true, "a58f617894d0921a9f7eed54824cef06");
            return;
        }
        // Sends valueName as a one-entry map under the "name" key, without timing.
        report(event, eventName, wrapName(valueName), false);
    }

    public static void reportNamedTimed(String event, String eventName, String valueName, boolean recordTime) {
        if (PatchProxy.isSupport(new Object[]{event, eventName, valueName, recordTime ? (byte) 1 : (byte) 0}, null, patchRedirect, true, "192bccbe82a92487425987502d9e4e37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event, eventName, valueName, recordTime ? (byte) 1 : (byte) 0}, null, patchRedirect, true, "192bccbe82a92487425987502d9e4e37");
            return;
        }
        report(event, eventName, wrapName(valueName), recordTime);
    }

    /**
     * Returns a new map on each call: ehVersion is a fixed string, while container and
     * containerVersion come from the EnvironmentUtils channel and build ids.
     */
    private static Map<String, Object> commonParams() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "29a07d99242a74d924a79d56ceee988f", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "29a07d99242a74d924a79d56ceee988f");
        }
        Map<String, Object> params = new HashMap<>();
        params.put(ehVersionKey, "4.0.0");
        params.put(containerKey, EnvironmentUtils.getChannelId());
        params.put(containerVersionKey, EnvironmentUtils.getBuildId());
        return params;
    }

    private static Map<String, Object> wrapName(String valueName) {
        if (PatchProxy.isSupport(new Object[]{valueName}, null, patchRedirect, true, "74cae4fcfd2f5c824e81489324fb8d30", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{valueName}, null, patchRedirect, true, "74cae4fcfd2f5c824e81489324fb8d30");
        }
        Map<String, Object> params = new HashMap<>();
        params.put(nameKey, valueName);
        // Hands back a second fresh map, so the caller's map is independent of the one built
        // above.
        return copyMap(params);
    }

    private static Map<String, Object> copyMap(Map<String, Object> source) {
        if (PatchProxy.isSupport(new Object[]{source}, null, patchRedirect, true, "dde2583818deb073edc8b50ed311fb5f", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{source}, null, patchRedirect, true, "dde2583818deb073edc8b50ed311fb5f");
        }
        Map<String, Object> params = new HashMap<>();
        // An empty source yields an empty new map; a null source throws a NullPointerException at
        // size().
        if (source.size() > 0) {
            params.putAll(source);
        }
        return params;
    }

    /**
     * 可计算时间间隔的容器，自动维护
     */
    final public static class TimingTracker {

        public static ChangeQuickRedirect patchRedirect;
        /**
         * Start timestamps in wall-clock milliseconds keyed by event name and shared by all
         * callers; a second start for the same name overwrites the first, and entries remain until
         * clearAll.
         */
        private static HashMap<String, Long> startTimes = new HashMap<>();

        public static void start(String eventName) {
            if (PatchProxy.isSupport(new Object[]{eventName}, null, patchRedirect, true, "22f3cb139efeeb0d9f0dbf40350f1959", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{eventName}, null, patchRedirect, true, "22f3cb139efeeb0d9f0dbf40350f1959");
                return;
            }
            startTimes.put(eventName, System.currentTimeMillis());
        }

        /**
         * Returned by elapsedSince when no start is recorded or the computed span is not positive.
         */
        public static final long defaultTime = 0;
        /**
         * Fallback that ModuleState.getCustomId returns when no custom id is set.
         */
        public static final String defaultId = "YOUR_APP_TOKEN";

        /**
         * Leaves the start entry in place, so repeated calls measure from the same start. Example:
         * start at 1000 ms and a call at 1250 ms return 250; if the clock moved back and the span
         * is -30, 0 is returned.
         */
        public static Long elapsedSince(String eventName) {
            if (PatchProxy.isSupport(new Object[]{eventName}, null, patchRedirect, true, "9a15e9edc389a275ad3ac7e1ce89cf12", 4611686018427387904L)) {
                return (Long) PatchProxy.accessDispatch(new Object[]{eventName}, null, patchRedirect, true, "9a15e9edc389a275ad3ac7e1ce89cf12");
            }
            Long startTime = startTimes.get(eventName);
            long elapseTime = startTime == null ? defaultTime : System.currentTimeMillis() - startTime;
            return elapseTime > defaultTime ? elapseTime : defaultTime;
        }

        public static void clearAll() {
            if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "5103e5b871b1f39d887506152aaaaba6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "5103e5b871b1f39d887506152aaaaba6");
                return;
            }
            startTimes.clear();
        }
    }

    /**
     * Chained builder over a public HashMap: put ignores empty keys and null values, while putAll
     * ignores only a null map and copies every entry it contains, null values included.
     */
    public final static class ParamBuilder {

        public static ChangeQuickRedirect patchRedirect;
        public HashMap<String, Object> params;

        public ParamBuilder() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f471d6f35d800a9b5acd98f85a820fa6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f471d6f35d800a9b5acd98f85a820fa6");
                return;
            }
            params = new HashMap<>();
        }

        public final ParamBuilder put(String key, Object value) {
            if (PatchProxy.isSupport(new Object[]{key, value}, this, patchRedirect, false, "e637b29499fa98c1ec2883dfb82cc4e9", 4611686018427387904L)) {
                return (ParamBuilder) PatchProxy.accessDispatch(new Object[]{key, value}, this, patchRedirect, false, "e637b29499fa98c1ec2883dfb82cc4e9");
            }
            if (TextUtils.isEmpty(key) || value == null) {
                return this;
            }
            params.put(key, value);
            return this;
        }

        public final ParamBuilder putAll(Map<String, Object> params) {
            if (PatchProxy.isSupport(new Object[]{params}, this, patchRedirect, false, "b0f0621e15df9d62e982ceee90365b96", 4611686018427387904L)) {
                return (ParamBuilder) PatchProxy.accessDispatch(new Object[]{params}, this, patchRedirect, false, "b0f0621e15df9d62e982ceee90365b96");
            }
            if (params == null) {
                return this;
            }
            // The parameter shadows the field, so "this." is needed to write into the builder's
            // own map.
            this.params.putAll(params);
            return this;
        }

        public final Map<String, Object> getParams() {
            // Returns the live map rather than a copy, so later put calls on the builder show up
            // in a map already handed out.
            return params;
        }
    }
}
