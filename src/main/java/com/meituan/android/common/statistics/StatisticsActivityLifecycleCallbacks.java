/*
 * Connects Android activity lifecycle callbacks to the Statistics module. Create, start, stop and
 * save-state calls go straight to Statistics. Resume and pause each queue a job on
 * StatisticsHandler that writes an automatic page-view or page-disappear event, but only when
 * StatisticsDelegate enables it for that page. Before a page view is written, the page's label map
 * (val_lab) is rebuilt from the launching intent's extras, its URI query and the labels already on
 * the page's PageInfo, then stored back on that PageInfo. That PageInfo is the state shared
 * between the resume job and the pause job, which copies the labels and then clears them.
 */
package com.meituan.android.common.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.statistics.pageinfo.PageInfo;
import com.meituan.android.common.statistics.pageinfo.PageInfoManager;
import com.meituan.android.common.statistics.report.ReportStrategyController;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.common.statistics.utils.JsonUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 用于监听Activity的生命周期回调
 * <p>
 */
public class StatisticsActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Passed to every PatchProxy guard in this class; the guard at the top of a method reads it to
     * decide whether that method is dispatched elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key under which parameters outside the isValLabKey list are nested as a sub-map of val_lab.
     */
    private static final String KEY_CUSTOM = "custom";
    /**
     * Key placed inside the custom map; its value is the full intent data URI string.
     */
    private static final String KEY_MT_AURL = "mt_aurl";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // When PatchProxy.isSupport reports support for this call, the arguments go to
        // accessDispatch and the body below is skipped. Most methods here open with this same
        // guard.
        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "4fa8322cddbf9ba2c8cb2053e9e6d860", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "4fa8322cddbf9ba2c8cb2053e9e6d860");
            return;
        }
        Statistics.onCreate(activity, savedInstanceState);
    }

    /**
     * Destruction makes no statistics call from this class.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "1d92dacb49ae00461974cb015b90c538", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "1d92dacb49ae00461974cb015b90c538");
            return;
        }
        Statistics.startEvent(activity);
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "56017f743476d2d7bf7063fc93e83098", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "56017f743476d2d7bf7063fc93e83098");
            return;
        }
        // The same key is used for the enable check, the PageInfo lookup and the event, so all
        // three refer to the same page.
        final String pageInfoKey = AppUtil.generatePageInfoKey(activity);

        if (StatisticsDelegate.getInstance().isAutoPVEnabled(pageInfoKey)) {
            // writeAutoPageView事件 交给StatisticsHandler处理
            StatisticsHandler.getInstance().commit(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "45fcbf1d8c8a83cdb3ab303fc223f973", 5188146770730811392L)) {
                        PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "45fcbf1d8c8a83cdb3ab303fc223f973");
                        return;
                    }
                    // The PageInfo is registered before parsing because parseVal_lab reads this
                    // PageInfo and writes the merged labels back into it.
                    PageInfoManager.getInstance().addPageInfo(pageInfoKey, activity.getClass().getName());
                    // The returned map is discarded. The labels reach the event through the
                    // PageInfo that parseVal_lab synchronises.
                    parseVal_lab(activity);
                    // Parsing and registration still run before initialization, so the page's
                    // labels are kept on its PageInfo. Only the event itself is skipped.
                    if (!Statistics.isInitialized()) {
                        return;
                    }
                    PageInfo pageInfo = PageInfoManager.getInstance().getPageInfo(pageInfoKey);
                    String category = null;
                    ConcurrentHashMap<String, Object> valLab = null;
                    if (pageInfo != null) {
                        category = pageInfo.getCategory();
                        valLab = pageInfo.getValLab();
                    }
                    // A non-empty PageInfo category selects the channel with that name. A null or
                    // empty category falls back to the default channel.
                    if (!TextUtils.isEmpty(category)) {
                        Statistics.getChannel(category).writeAutoPageView(pageInfoKey, valLab);
                    } else {
                        Statistics.getChannel().writeAutoPageView(pageInfoKey, valLab);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "a3aaa4fb991c2be02e63fc6282bdf221", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "a3aaa4fb991c2be02e63fc6282bdf221");
            return;
        }
        // The key is computed and the application context is taken on the callback thread. The
        // queued job then captures only these values, not lookups done later.
        final String pageInfoKey = AppUtil.generatePageInfoKey(activity);
        final Context appContext = activity.getApplicationContext();
        if (StatisticsDelegate.getInstance().isAutoPDEnabled(pageInfoKey)) {
            // writeAutoPageDisappear事件 交给StatisticsHandler处理
            StatisticsHandler.getInstance().commit(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "b5a9e7b97ec186f3269d0833a02f03fb", 5188146770730811392L)) {
                        PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "b5a9e7b97ec186f3269d0833a02f03fb");
                        return;
                    }
                    // A fresh HashMap is used so the event gets a snapshot that the clearValLab
                    // call below cannot empty.
                    Map<String, Object> val_lab = new HashMap<>();
                    PageInfo pageInfo = PageInfoManager.getInstance().getPageInfo(pageInfoKey);
                    if (pageInfo != null) {
                        val_lab.putAll(pageInfo.getValLab());
                        // Labels are consumed here, before the initialization check. After a
                        // pause, the page carries no val_lab until the next resume rebuilds it.
                        pageInfo.clearValLab();
                    }
                    String category = null;
                    PageInfo pi = PageInfoManager.getInstance().getPageInfo(pageInfoKey);
                    if (pi != null) {
                        category = pi.getCategory();
                    }
                    if (!Statistics.isInitialized()) {
                        return;
                    }
                    if (!TextUtils.isEmpty(category)) {
                        Statistics.getChannel(category).writeAutoPageDisappear(pageInfoKey, val_lab);
                    } else {
                        Statistics.getChannel().writeAutoPageDisappear(pageInfoKey, val_lab);
                    }
                    // Runs only after a disappear event has been written, and only on the
                    // initialized path.
                    ReportStrategyController.saveCounterToCache(appContext);
                }
            });
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "98f690670459d9e7362ea557bce0a544", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "98f690670459d9e7362ea557bce0a544");
            return;
        }
        Statistics.quitEvent(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{activity, outState}, this, changeQuickRedirect, false, "329ebd64a131994279c18147070cab54", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{activity, outState}, this, changeQuickRedirect, false, "329ebd64a131994279c18147070cab54");
            return;
        }
        // save数据
        Statistics.onSaveInstanceState(activity, outState);
    }

    /**
     * Builds the page labels by merging three sources, from lowest to highest priority: intent
     * extras, then the URI query, then the labels already on the PageInfo. Keys accepted by
     * isValLabKey sit at the top level, and all other keys are collected under custom. For
     * example, extras custom {x:1}, query x=2 and page custom {x:3} give custom {x:3}, because
     * later putAll calls overwrite earlier ones.
     */
    private Map<String, Object> parseVal_lab(Activity activity) {
        Map<String, Object> val_lab = new HashMap<>();

        Map<String, Object> uriVal_lab = new HashMap<>();
        Map<String, Object> extrasVal_lab = new HashMap<>();
        /*
         * 从uri getQuery解析getExtras解析，以及用户设置的, 三者合并
         */
        //1. 获取uri getQuery解析结果
        Uri data = null;
        Bundle extras = null;
        // Reading the intent can throw. A failure leaves data and/or extras null, and that source
        // is then skipped.
        try {
            data = activity.getIntent().getData();
            extras = activity.getIntent().getExtras();
        } catch (Throwable e) {
            //DO NOTHING
        }
        if (data != null && !TextUtils.isEmpty(data.getEncodedQuery())) {
            String query = data.getEncodedQuery();

            // The encoded query is split on '&' before decoding, so an encoded %26 inside a value
            // does not split a pair.
            String[] queryItems = query.split("&");
            try {
                for (String item : queryItems) {
                    String key = item;
                    String value = "";
                    // For "a=1&poi_id=5&=x&b": "a" gives custom {a:"1"}. "poi_id" is a listed key
                    // and goes to the top level as "5". "=x" has idx 0, so its raw text "=x"
                    // becomes a custom key with value "". "b" has no '=' and becomes custom
                    // {b:""}. Keys without a '=' past index 0 are not URL-decoded.
                    int idx = item.indexOf("=");
                    if (idx > 0) {
                        key = URLDecoder.decode(item.substring(0, idx), "UTF-8");
                    }
                    if (idx > 0 && (item.length() > (idx + 1))) {
                        value = URLDecoder.decode(item.substring(idx + 1), "UTF-8");
                    }
                    // A malformed percent escape makes URLDecoder throw. That ends the whole loop,
                    // and pairs parsed before it are kept.
                    if (!TextUtils.isEmpty(key)) {
                        // Matching ignores case, but the key is stored with its original case, so
                        // POI_ID stays "POI_ID".
                        if (isValLabKey(key)) {
                            uriVal_lab.put(key, value);
                        } else {
                            if (uriVal_lab.containsKey(KEY_CUSTOM)) {
                                ((Map<String, Object>) uriVal_lab.get(KEY_CUSTOM)).put(key, value);
                            } else {
                                Map<String, Object> customMap = new HashMap<>();
                                customMap.put(key, value);
                                uriVal_lab.put(KEY_CUSTOM, customMap);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                //DO NOTHING
            }
        }
        //2. 获取extras解析结果
        if (extras != null) {
            try {
                Set<String> keys = extras.keySet();
                for (String key : keys) {
                    Object rawValue = extras.get(key);
                    // Any extra value is reduced to its toString() text. Extras whose value is
                    // null are dropped.
                    String value = rawValue == null ? null : rawValue.toString();
                    if ((value != null && !TextUtils.isEmpty(key))) {
                        if (isValLabKey(key)) {
                            extrasVal_lab.put(key, value);
                        } else {
                            if (extrasVal_lab.containsKey(KEY_CUSTOM)) {
                                ((Map<String, Object>) extrasVal_lab.get(KEY_CUSTOM)).put(key, value);
                            } else {
                                Map<String, Object> customMap = new HashMap<String, Object>();
                                customMap.put(key, value);
                                extrasVal_lab.put(KEY_CUSTOM, customMap);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                //DO NOTHING
            }
        }

        //3. 将上述解析结果与用户手动设置的合并 PS:优先级由低到高依次为activity的extras解析、uri getQuery解析、用户手动设置
        try {
            Map<String, Object> customMap = new HashMap<>();
            // 最低优先级，从extras解析
            Map<String, Object> val_c = getCustomMap(extrasVal_lab);
            // getCustomMap removes custom from the source map, so the putAll calls below copy only
            // top-level keys. The nested maps are merged separately into customMap.
            if (val_c != null) {
                customMap.putAll(val_c);
            }
            val_lab.putAll(extrasVal_lab);

            // 中等优先级，从getQuery解析
            val_c = getCustomMap(uriVal_lab);
            if (val_c != null) {
                customMap.putAll(val_c);
            }
            val_lab.putAll(uriVal_lab);

            PageInfo pageInfo = PageInfoManager.getInstance().getPageInfo(AppUtil.generatePageInfoKey(activity));
            if (pageInfo != null) {
                // Taking custom out of this map removes it from the PageInfo's own map as well.
                // The sync at the end of this method then replaces the map's whole contents.
                ConcurrentHashMap<String, Object> val_l = pageInfo.getValLab();
                if (val_l != null) {
                    // 最高优先级，用户设置的
                    val_c = getCustomMap(val_l);
                    if (val_c != null) {
                        customMap.putAll(val_c);
                    }
                    val_lab.putAll(val_l);
                }
            }

            // The custom key is added to val_lab only when at least one source supplied custom
            // entries.
            if (customMap.size() > 0) {
                //PS:不支持key=""的情况，简单做一下过滤
                customMap.remove("");
                customMap.remove(null);
                val_lab.put(KEY_CUSTOM, customMap);
            }
            //PS:不支持key=""的情况，简单做一下过滤
            val_lab.remove("");
            val_lab.remove(null);
        } catch (Throwable e) {
        }
        // The URI is added after the merge, so mt_aurl overrides any mt_aurl value from the three
        // sources. The custom value may be either a JSONObject or a Map.
        if (data != null) {
            // 在custom中附加key为mt_aurl的完整uri，放在最高优先级
            try {
                if (val_lab.containsKey(KEY_CUSTOM)) {
                    Object object = val_lab.get(KEY_CUSTOM);
                    if (object instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) object;
                        jsonObject.put(KEY_MT_AURL, data.toString());
                    } else if (object instanceof Map) {
                        Map map = (Map) object;
                        map.put(KEY_MT_AURL, data.toString());
                    }
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put(KEY_MT_AURL, data.toString());
                    val_lab.put(KEY_CUSTOM, map);
                }
            } catch (Exception e) {
            }

        }

        // val_lab 的最终结果与pageInfo同步
        synchroValLabToPageInfo(AppUtil.generatePageInfoKey(activity), val_lab);
        return val_lab;
    }

    /**
     * 判断当前key是否是statistics的val_lab字段
     */
    @SuppressWarnings("OverlyLongMethod")
    private boolean isValLabKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "d81d31bec0f088e75ade5129368357ce", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "d81d31bec0f088e75ade5129368357ce")).booleanValue();
        }
        // Null or empty keys return false. The caller has already filtered them out, so this check
        // only protects direct calls.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // The key must match one of these fixed names, ignoring case. Every other key ends up
        // under custom.
        return key.equalsIgnoreCase("abtest")
                || key.equalsIgnoreCase("order_id")
                || key.equalsIgnoreCase("cat_id")
                || key.equalsIgnoreCase("poi_id")
                || key.equalsIgnoreCase("deal_id")
                || key.equalsIgnoreCase("movie_id")
                || key.equalsIgnoreCase("goods_id")
                || key.equalsIgnoreCase("maiton_id")
                || key.equalsIgnoreCase("coupon_id")
                || key.equalsIgnoreCase("region_id")
                || key.equalsIgnoreCase("stid")
                || key.equalsIgnoreCase("ctpoi")
                || key.equalsIgnoreCase("traceid")
                || key.equalsIgnoreCase("keyword")
                || key.equalsIgnoreCase("activityid")
                || key.equalsIgnoreCase("cinemaid")
                || key.equalsIgnoreCase("sortid")
                || key.equalsIgnoreCase("selectid")
                || key.equalsIgnoreCase("query_id")
                || key.equalsIgnoreCase("index")
                || key.equalsIgnoreCase("ad_id")
                || key.equalsIgnoreCase("title")
                || key.equalsIgnoreCase("biz_id")
                || key.equalsIgnoreCase("sku_id")
                || key.equalsIgnoreCase("search_id")
                || key.equalsIgnoreCase("shopuuid")
        ;
    }

    /**
     * 解析map中的custom字段，并将其从map中移除
     */
    private Map<String, Object> getCustomMap(Map<String, Object> src) {
        if (PatchProxy.isSupport(new Object[]{src}, this, changeQuickRedirect, false, "cd44eeef4c6ac01a1f673b13eb60a09c", 5188146770730811392L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{src}, this, changeQuickRedirect, false, "cd44eeef4c6ac01a1f673b13eb60a09c");
        }
        // Returns null when src is null, when it has no custom key, or when custom is neither a
        // Map nor a JSONObject. A JSONObject is converted into a new map through JsonUtil.
        if (src == null) {
            return null;
        }
        if (src.containsKey(KEY_CUSTOM)) {
            Object obj = src.get(KEY_CUSTOM);
            // The key is removed even when its value has an unsupported type, so such a value is
            // dropped rather than copied to the top level.
            src.remove(KEY_CUSTOM);
            if (obj instanceof Map<?, ?>) {
                return (Map<String, Object>) obj;
            } else if (obj instanceof JSONObject) {
                return JsonUtil.jsonObjectToMap((JSONObject) obj);
            }
        }
        return null;
    }

    /**
     * 同步valLab到PageInfo
     */
    @SuppressWarnings("unchecked, unused")
    private void synchroValLabToPageInfo(String pageInfoKey, Map<String, Object> val_lab) {
        if (PatchProxy.isSupport(new Object[]{pageInfoKey, val_lab}, this, changeQuickRedirect, false, "e3f1cc9df306e90e3c63e34c9b1bf679", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{pageInfoKey, val_lab}, this, changeQuickRedirect, false, "e3f1cc9df306e90e3c63e34c9b1bf679");
            return;
        }
        try {
            PageInfo pageInfo = PageInfoManager.getInstance().getPageInfo(pageInfoKey);
            if (pageInfo != null) {
                // Clearing first means the PageInfo ends up holding exactly the merged map, with
                // no keys left from before. If no PageInfo exists for the key, nothing is stored
                // and the labels exist only in the returned map.
                pageInfo.clearValLab();
                pageInfo.addValLab(val_lab);
            }
        } catch (Exception e) {
            // DO NOTHING
        }

    }

    /**
     * A Runnable that saves the report counters through ReportStrategyController for a context it
     * holds only weakly.
     */
    static final class WeakRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A weak reference, so a queued runnable does not keep the context reachable. If the
         * context has been collected, run() does nothing.
         */
        private WeakReference<Context> mContext;

        public WeakRunnable(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "45c790859f690b96f9da41ebd3347a6e", 5188146770730811392L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "45c790859f690b96f9da41ebd3347a6e");
            } else {
                mContext = new WeakReference<>(context);
            }
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45e15dfc9087b90210239ea55ebd0776", 5188146770730811392L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45e15dfc9087b90210239ea55ebd0776");
                return;
            }
            // get() is read once into a local, so the null check and the save use the same object.
            Context myContext = mContext.get();
            if (myContext != null) {
                ReportStrategyController.saveCounterToCache(myContext);
            }
        }
    }
}
