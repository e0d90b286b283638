/*
 * Loads a table of dynamic TTS priorities from a JavaScript resource and answers priority lookups
 * from it. A single lazily created instance owns the script key and a map from priority identifier
 * to numeric priority. registerScript hands the key to JsManager. loadPriorities invokes the
 * script's loadAllPriorityString function, parses the returned JSON string, passes each entry to
 * QcsSoundsPlayerHandler as a same-scope strategy, stores it in the map and releases the script.
 * queryPriority reads that map and falls back to a caller-given default, reporting each miss.
 */
package com.meituan.qcs.android.voice.dynamic;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dianping.jscore.Value;
import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.strategy.SoundPlayStrategyUtil;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.js.core.JsManager;
import com.meituan.qcs.runtime.js.core.excutor.JSExecutorHolder;
import com.meituan.qcs.js.core.file.FileKey;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class TtsPriorityFetcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "TtsPriorityFetcher";
    /**
     * 动态优先级脚本的 FileKey
     * 这个 FileKey 包含了 Js 资源的 category 和 name，也包含了 fallbackAsset。
     */
    @NonNull
    public FileKey priorityScript; // 其实是不能保证初始化的
    /**
     * 优先级标识和优先级对应的hashMap
     */
    private HashMap<String, Integer> priorityMap;

    /**
     * 是否正在加载动态优先级
     */
    public volatile boolean loading;

    /**
     * @return TtsPriorityFetcher
     */
    public static TtsPriorityFetcher getInstance() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2836d045238a359bbe3cf6e040f3c69a", RobustBitConfig.DEFAULT_VALUE)) {
            return (TtsPriorityFetcher) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2836d045238a359bbe3cf6e040f3c69a");
        }
        // Delegates to the holder, so the instance is built only when InstanceHolder is first
        // initialized.
        return InstanceHolder.getInstance();
    }


    /**
     * 单例持有者
     */
    final static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created during class initialization of the holder, which the JVM runs once and
         * thread-safely, on the first getInstance call.
         */
        private static TtsPriorityFetcher INSTANCE = new TtsPriorityFetcher();

        public InstanceHolder() {
        }

        public static TtsPriorityFetcher getInstance() {
            return INSTANCE;
        }

    }

    /**
     * Private so the holder's INSTANCE is the only instance. The map starts empty, so queries
     * return their defaults until a load succeeds.
     */
    private TtsPriorityFetcher() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4841441c79406e6ae248f6283c00df7e", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4841441c79406e6ae248f6283c00df7e");
            return;
        }
        loading = false;
        this.priorityScript = createPriorityScript();
        priorityMap = new HashMap<>();
    }

    /**
     * Builds the key from three fixed strings; every later JsManager call in this class uses this
     * same key or its resolvedName.
     */
    private FileKey createPriorityScript() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "607001949c31f9f988199cfb2f09cb1b", RobustBitConfig.DEFAULT_VALUE)) {
            return (FileKey) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "607001949c31f9f988199cfb2f09cb1b");
        }
        final FileKey.Builder builder = new FileKey.Builder();
        builder.category = "dynamicpriorityscript1";
        builder.name = "ttsjscript";
        builder.fallback = "tts_priority.js";
        return builder.build();
    }

    /**
     * 将 JS 文件注册到 JS 运行时中
     */
    public final void registerScript() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a142982a7598aa9bed7dd13b75657b33", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a142982a7598aa9bed7dd13b75657b33");
        } else {
            JsManager.getInstance().registerScript(priorityScript);
        }
    }

    /**
     * 主动加载动态优先级
     */
    public final void loadPriorities() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "665676cecc4a114e66e24d06b3cea421", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "665676cecc4a114e66e24d06b3cea421");
        } else if (loading) {
            // 正在加载中，不重复加载
        } else {
            // Set before the asynchronous call so that a call made while this load is still
            // pending returns at once.
            loading = true;
            JsManager.getInstance().invokeMethodWithCallback(priorityScript, "loadAllPriorityString", new Object[0],
                    new JSExecutorHolder.ValueCallback2() {
                        @Override
                        public void onSuccess(@Nullable Value result) {
                            Object[] objArr = {result};
                            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "cba449baf95cd3083911bbac1c4d404d", RobustBitConfig.DEFAULT_VALUE)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "cba449baf95cd3083911bbac1c4d404d");
                            } else if (result != null) {
                                try {
                                    final String priorities = result.string();
                                    Logger.trace(TAG, priorities);
                                    final JSONObject priorityJson = new JSONObject(priorities);
                                    parsePriorityJson(priorityJson);
                                    // Released only once the whole table has been parsed; if
                                    // parsing threw, onError does the release instead.
                                    JsManager.getInstance().releaseScript(priorityScript.resolvedName);

                                } catch (Exception e) {
                                    onError(e);
                                }
                            } else {
                                // A null result is treated as a failure, so the script is still
                                // released and no priorities change.
                                onError(new NullPointerException("empty value"));
                            }
                            // Cleared on every path out of onSuccess; on the error paths onError
                            // has already cleared it, so this repeats the same write.
                            loading = false;
                        }

                        @Override
                        public void onError(@NonNull Exception error) {
                            Object[] objArr = {error};
                            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "5c8138fde92c5567ca6024b05c006a1c", RobustBitConfig.DEFAULT_VALUE)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "5c8138fde92c5567ca6024b05c006a1c");
                            } else {
                                Logger.error(TAG, "loadPriorityMap fail ", error);
                                JsManager.getInstance().releaseScript(priorityScript.resolvedName);
                                loading = false;
                            }
                        }
                    });
        }
    }

    /**
     * 解析优先级
     */
    private void parsePriorityJson(@NonNull JSONObject json) throws JSONException {
        // Expects an integer unit and a priorities object whose values look like A-B-C. Each
        // priority is A * unit + B, and its level is C normalized to 1, 2 or 3. For example, unit
        // 100 and "3-5-2" give priority 305 at level 2. A negative unit or an empty priorities
        // object aborts before any entry is applied, while a missing key or non-numeric part
        // throws to the caller.
        Object[] objArr = {json};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "da2927de090ba5c18712ca4e1ec66659", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "da2927de090ba5c18712ca4e1ec66659");
            return;
        }
        int unit = json.getInt("unit");
        if (unit < 0) {
            Logger.error(TAG, "invalid unit!!!");
            return;
        }
        JSONObject priorities = json.getJSONObject("priorities");
        if (priorities == null || priorities.length() == 0) {
            Logger.error(TAG, "invalid priorities!!!");
            return;
        }
		String buf;
        for (Iterator<String> iterator = priorities.keys(); iterator.hasNext() ; ) {
            buf = iterator.next();
            String[] split = priorities.getString(buf).split("-");
            // An entry with fewer than three dash-separated parts stops the whole loop, so entries
            // iterated after it are skipped while those already processed stay applied.
            if (split.length < 3) {
                break;
            }
            int ttsPriority = Integer.valueOf(split[0]) * unit + Integer.valueOf(split[1]);
            int ttsLevel = normalizePriority(Integer.valueOf(split[2]));
            // Every accepted entry is handed to the player handler with SCOPE_SAME and then
            // recorded under its identifier for queryPriority.
            QcsSoundsPlayerHandler.getInstance().addPriorityStrategyByType(ttsPriority, ttsLevel, SoundPlayStrategyUtil.SCOPE_SAME);
            priorityMap.put(buf, ttsPriority);
        }
    }

    /**
     * 查询优先级
     *
     * @param id              dynamic priority id
     * @param defaultPriority default priority
     * @return priority
     */
    @MainThread
    public final int queryPriority(String id, int defaultPriority) {
        // Returns the stored priority only when it is positive. A missing identifier, or a
        // computed priority of zero or less, reports a not-find event tagged with the id to
        // GlobalSniffer and returns defaultPriority. Before a successful load every query takes
        // this default path.
        Object[] objArr = {id, defaultPriority};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb1bedd43d1e84891234482b79045a28", RobustBitConfig.DEFAULT_VALUE)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb1bedd43d1e84891234482b79045a28")).intValue();
        }
        Integer priortityInt = priorityMap.get(id);
        Logger.debug(TAG, "queryPriority,id:" + id + ", priority:" + priortityInt);
        if (priortityInt == null || priortityInt <= 0) {
            GlobalSniffer.getInstance().report("qcs_r", "ttsPriorityJs", "not-find" + "-" + id, "", "");
            return defaultPriority;
        }
        return priortityInt;
    }

    /**
     * Clamps the level: 1 stays 1, 2 stays 2, and every other value, including 0 or negatives,
     * becomes 3.
     */
    private int normalizePriority(int priority) {
        Object[] objArr = {Integer.valueOf(priority)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad1e20abc6becb3894ec9fe8f565ce54", RobustBitConfig.DEFAULT_VALUE)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad1e20abc6becb3894ec9fe8f565ce54")).intValue();
        }
        int ttsLevel = 1;
        return priority != 1 ? priority == 2 ? 2 : 3 : ttsLevel;
    }

}
