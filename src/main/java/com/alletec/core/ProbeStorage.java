/*
 * Saves crash and leak-analysis diagnostics in the private "probe" SharedPreferences file so they
 * can be read back later. The stored values are a counter of leak-file analyses, the thread
 * summary and open-file text CrashHandler writes on a thread-creation OOM, a broadcast-receiver
 * flag, and a Gson JSON snapshot of every thread's stack. The scalar setters use commit(), which
 * writes synchronously, while putJson uses apply(). getJsonMap reads the snapshot back, and
 * describeThreadMap turns it into groups of threads that share an identical stack.
 */
package com.alletec.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public final class ProbeStorage {
    private static final String prefsName = "probe";
    private static final String processMemoryMaxKey = "KEY_PROCESS_MEMORY_MAX";
    private static final String analysisTimesKey = "leak_file_analysis_times";
    private static final String threadOomStackKey = "thread_oom_Stack_trace";
    private static final String broadReceiverKey = "is_broad_receiver_exception";
    //thread的文件链接
    private static final String threadOomFileLinkKey = "thread_oom_file_link";

    /**
     * leak文件解析次数
     */
    public static void incrementAnalysisTimes(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Read and write are separate steps; the default of 0 means the first call stores 1.
        int times = getAnalysisTimes(context) + 1;
        sp.edit().putInt(analysisTimesKey, times).commit();
    }

    public static int getAnalysisTimes(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getInt(analysisTimesKey, 0);
    }

    public static void resetAnalysisTimes(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        sp.edit().putInt(analysisTimesKey, 0).commit();
    }

    /**
     * Overwrites any earlier value; CrashHandler passes its per-name thread count here.
     */
    public static void saveStackTrace(Context context, String stack) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        sp.edit().putString(threadOomStackKey, stack).commit();
    }

    public static String getSavedStackTrace(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getString(threadOomStackKey, "");
    }

    public static void setBroadReceiverException(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        sp.edit().putBoolean(broadReceiverKey, true).commit();
    }

    public static void clearBroadReceiverException(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        sp.edit().putBoolean(broadReceiverKey, false).commit();
    }

    public static boolean isBroadReceiverException(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getBoolean(broadReceiverKey, false);
    }

    /**
     * Holds the fd-count header followed by the lsof listing, replacing the previous crash's text.
     */
    public static void saveFileLink(Context context, String fileLinks) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        sp.edit().putString(threadOomFileLinkKey, fileLinks).commit();
    }

    public static String getSavedFileLink(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getString(threadOomFileLinkKey, "");
    }


    /**
     * Has the same effect as the preferences call at the end of CrashHandler.install: it obtains
     * the file without reading or writing a key.
     */
    public static void touchPrefs(Context context) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /////////////以下是存储Map相关的
    private static final String threadMapKey = "thread_map";

    /**
     * 存储getAllStackTraces的内容
     */
    public static void saveThreadMap(Context context) {
        // Threads are keyed by toString() plus the thread id, so threads with the same name,
        // priority and group each keep their own stack.
        Map<Thread, StackTraceElement[]> threadStackMap = Thread.getAllStackTraces();
        Map<String, StackTraceElement[]> tsChanged = new HashMap<>();

        for (Map.Entry<Thread, StackTraceElement[]> entry : threadStackMap.entrySet()) {
            Thread key = entry.getKey();
            if (key != null) {
                tsChanged.put(key.toString() + " id=" + key.getId(), entry.getValue());
            }
        }
        putJson(context, threadMapKey, tsChanged);
    }

    /**
     * 清除存储
     */
    public static void clearThreadMap(Context context) {
        // Gson serialises null as the text "null", so after this call getJsonMap fails to read an
        // object and returns an empty map rather than null.
        putJson(context, threadMapKey, null);
    }

    /**
     * 将map转化为json
     */
    public static <K, V> boolean putJson(Context context, String key, Map<K, V> map) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        String json = null;
        boolean result = false;
        try {
            Gson gson = new Gson();
            json = gson.toJson(map);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        sp.edit().putString(key, json).apply();
        return result;
    }

    @Nullable
    public static Map<String, StackTraceElement[]> loadThreadMap(Context context) {
        return getJsonMap(context, threadMapKey, StackTraceElement[].class);
    }

    @Nullable
    public static String describeThreadMap(Context context) {
        // Returns "" when nothing is stored. Otherwise it groups saved thread keys by their
        // concatenated frame text, joining keys with " &".
        Map<String, StackTraceElement[]> threadMap = getJsonMap(context, threadMapKey, StackTraceElement[].class);
        String result = "";
        if (threadMap == null) {
            return result;
        }

        HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<String, StackTraceElement[]> entry : threadMap.entrySet()) {
            String key = entry.getKey();
            StackTraceElement[] value = entry.getValue();
            if (value == null || value.length == 0) {
                continue;
            }

            StringBuilder stringBuilder = new StringBuilder();
            for (StackTraceElement stackTraceElement : value) {
                if (stackTraceElement != null) {
                    stringBuilder.append(stackTraceElement.toString());
                }

            }
            String v = stringBuilder.toString();
            if (!map.containsKey(v)) {
                map.put(v, key);
            } else {
                String value2 = map.get(v);
                map.put(v, value2 + " &" + key);
            }
        }
        // "thread num" counts every saved entry, including those skipped above for having no
        // frames.
        return "thread num=" + threadMap.size() + "\n" + formatThreadGroups(map);
    }

    /**
     * Unlike the CrashHandler version, the count has its own line and the dashes follow the stack
     * text.
     */
    private static String formatThreadGroups(HashMap<String, String> map) {
        StringBuilder str = new StringBuilder();
        for (Map.Entry<String, String> item : map.entrySet()) {
            if (item != null) {
                String key = item.getValue();
                str.append("thread names:").append(key).append("\n");
                int count = key.length() - key.replaceAll("&", "").length() + 1; //计算分隔符的数量 +1才是总数量
                str.append("count:").append(count).append("\n");
                str.append(item.getKey()).append("----------\n");
            }
        }
        return str.toString();
    }

    /**
     * 获取map
     */
    @Nullable
    public static <V> HashMap<String, V> getJsonMap(Context context, String key, Class<V> classz) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = sp.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        HashMap<String, V> map = new HashMap<>();
        try {
            Gson gson = new Gson();
            JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
                String k = entry.getKey();
                if (entry.getValue() instanceof JsonObject) {
                    map.put(k, gson.fromJson((JsonObject) entry.getValue(), classz));
                } else if (entry.getValue() instanceof JsonArray) {
                    // Thread snapshots take this branch, since each StackTraceElement[] value was
                    // serialised as a JSON array.
                    map.put(k, gson.fromJson((JsonArray) entry.getValue(), classz));
                }
            }
        } catch (Exception e) {
        }
        return map;
    }

}
