/*
 * Converts objects to and from JSON through the in-package ObjectSerializer for output and
 * JsonScanner with JsonDeserializer2 for input. Any Throwable from that path is logged and passed
 * to CrashReporter, and the call then falls back to Gson. Gson is reached only through reflection,
 * so without it on the classpath the fallback yields null. When logging is enabled, each
 * successful toJson result is also compared with Gson's output for the same object, and any
 * mismatch goes to the debug log.
 */
package com.sankuai.meituan.location.collector.utils.Json;

import android.text.TextUtils;

import com.meituan.android.common.locate.util.CrashReporter;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.collector.utils.ReflectionUtils;

import java.lang.reflect.Method;

public final class JsonConverter2 {
    /**
     * Checked by every PatchProxy.isSupport call below; when support is reported,
     * PatchProxy.accessDispatch's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String GSON_CLASS_NAME = "com.google.gson.Gson";

    public final String toJson(Object o){
        if(PatchProxy.isSupport(new Object[]{o},this,changeQuickRedirect,false,"d4aa818012df0ae1b8732546f41eee4f", 4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[]{o},this,changeQuickRedirect,false,"d4aa818012df0ae1b8732546f41eee4f");
        }
        // A null input gives null directly, without trying Gson.
        if (o == null) {
            return null;
        }
        // A fresh serializer is made per call. The result is returned from inside the try, so Gson
        // is used only when this block throws, including a StackOverflowError from a
        // self-referencing object graph.
        try {
            StringBuilder jsonStr = new StringBuilder();
            ObjectSerializer serializer = new ObjectSerializer();
            serializer.appendValue(jsonStr, o);
            String jsonString = jsonStr.toString();
            checkAgainstGson(jsonString, o);
            return jsonString;
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
            CrashReporter.reportError(e);
        }
       return toGsonJson(o);
    }



    public final <T> T fromJson(String json, Class type) {
        if(PatchProxy.isSupport(new Object[]{json, type},this,changeQuickRedirect,false,"d2f7c1f93408245994df0e761753a1e5", 4611686018427387904L)){
            return (T) PatchProxy.accessDispatch(new Object[]{json, type},this,changeQuickRedirect,false,"d2f7c1f93408245994df0e761753a1e5");
        }
        // Both null and the empty string give null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonScanner scanner = new JsonScanner(json);
            JsonDeserializer2<Object> deserializer = new JsonDeserializer2<>(scanner);
            // On any failure the same text is parsed again by Gson, so malformed input costs two
            // parse attempts and ends in null.
            return (T) deserializer.readValue(type, null, null);
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
            CrashReporter.reportError(e);
        }

        return (T) fromGsonJson(json, type);
    }

    public final String toGsonJson(Object o) {
        if(PatchProxy.isSupport(new Object[]{o},this,changeQuickRedirect,false,"897ea3e9ecb9e944ed77fcc05bd149b4", 4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[]{o},this,changeQuickRedirect,false,"897ea3e9ecb9e944ed77fcc05bd149b4");
        }
        // A new Gson is built on every call. Every failure, from a missing class to toJson
        // throwing, is swallowed and reported as null.
        try {
            Object gson = ReflectionUtils.newInstance(GSON_CLASS_NAME);
            Method toJson = gson.getClass().getDeclaredMethod("toJson", Object.class);
            String json = (String) toJson.invoke(gson, o);
            return json;
        } catch (Throwable e) {
        }
        return null;
    }

    public final <T> T fromGsonJson(String json, Class<T> type) {
        if(PatchProxy.isSupport(new Object[]{json, type},this,changeQuickRedirect,false,"f52013a39ad963eac7e52547b74c9ad0", 4611686018427387904L)){
            return (T) PatchProxy.accessDispatch(new Object[]{json, type},this,changeQuickRedirect,false,"f52013a39ad963eac7e52547b74c9ad0");
        }
        try {
            // Uses the same reflective pattern as toGsonJson: fromJson(String, Class) is looked up
            // by exact parameter types, and any failure yields null.
            Object gson = ReflectionUtils.newInstance(GSON_CLASS_NAME);
            Method get = gson.getClass().getDeclaredMethod("fromJson", String.class, Class.class);
            return (T) get.invoke(gson, json, type);
        } catch (Throwable e) {
        }
        return null;
    }



    /**
     * 和gson做比较
     */
    private void checkAgainstGson(String str, Object o) {
        if(PatchProxy.isSupport(new Object[]{str, o},this,changeQuickRedirect,false,"76287e8107e2a40b1dd5adb06918bb80", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{str, o},this,changeQuickRedirect,false,"76287e8107e2a40b1dd5adb06918bb80");
            return;
        }
        // When logging is off, this returns before any Gson work, so the comparison adds no cost
        // in that case.
        if (!LogUtils.isLogEnabled()) {
            return;
        }
        if (LogUtils.isLogEnabled()) {
            String gsonJson = toGsonJson(o);
            // An empty or null Gson result is taken to mean Gson is absent, so nothing is
            // compared.
            if (TextUtils.isEmpty(gsonJson)) {
                LogUtils.d("cannot found gson library,no test equal");
                return;
            }
            boolean equal = TextUtils.equals(gsonJson, str);
            LogUtils.d("simplejson and gson str is equal:" + equal);
            if (!equal) {
                LogUtils.d("Exception:simplejson and gson not equals");
                LogUtils.d("simplejson str is " + str);
                LogUtils.d("gson str is " + gsonJson);
            }
        }
    }
}
