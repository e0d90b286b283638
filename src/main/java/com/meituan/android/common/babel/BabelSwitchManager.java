/*
 * Holds per-cid reporting switches pushed by Horn under the "babel" key and decides whether a
 * given cid may be reported. Constructing an instance registers a callback; each enabled update is
 * parsed as a JSON object of string values, its "pickup" entry is moved to a static field and
 * passed on to Config2, and every other entry that has a "direct" section becomes a
 * BabelSwitchConfig in the shared static map. isEnabled reads that map and the current process
 * name to answer per call. The map and pickup are static, so every instance reads and writes the
 * same state.
 */
package com.meituan.android.common.babel;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.kitefly.Config2;
import com.meituan.android.common.kitefly.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拉取开关配置
 */
public final class BabelSwitchManager {

    /**
     * Each method below first asks PatchProxy.isSupport with this field; when it answers true, the
     * call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used only by isEnabled to look up the current process name for the blacklist check.
     */
    private Context context;
    /**
     * Keyed by cid; this class only adds or replaces entries, so a cid dropped from a later update
     * keeps its last config.
     */
    private static Map<String, BabelSwitchConfig> configs = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    /**
     * Hands out the live map rather than a copy; applyConfigs writes through this getter.
     */
    public static Map getConfigs() {
        return configs;
    }

    //Horn配置中的pickup字段
    private static String pickup;

    public static String getPickup() {
        return pickup;
    }

    /**
     * A null argument clears the field, which happens whenever an update carries no "pickup" key.
     */
    public static String setPickup(String pickup) {
        BabelSwitchManager.pickup = pickup;
        return pickup;
    }

    /**
     * The callback is registered here, so each new instance adds one more Horn callback writing
     * the same static state.
     */
    public BabelSwitchManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b0e262f0ba004bcc73643283878a1cd1", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b0e262f0ba004bcc73643283878a1cd1");
            return;
        }
        this.context = context;
        registerHornCallback();
    }

    private void registerHornCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a022f2c7636fd2cfcd153eded73cf9d9", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a022f2c7636fd2cfcd153eded73cf9d9");
            return;
        }
        Horn.register("babel", new HornCallback() {

            // Returns an empty map for empty text or any parse error, so onChanged never gets
            // null; non-string values come back as their string form, so a nested object arrives
            // as its JSON text.
            private Map<String, String> parseJsonMap(String json) {
                if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "47c903382587b484311966a9d9a680fd", 5188146770730811392L)) {
                    return (Map<String, String>) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "47c903382587b484311966a9d9a680fd");
                }
                try {
                    if (TextUtils.isEmpty(json)) {
                        return new HashMap<>();
                    }
                    JSONObject jsonObject = new JSONObject(json);
                    Iterator<String> keys = jsonObject.keys();
                    Map<String, String> map = new HashMap<>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        map.put(key, jsonObject.getString(key));
                    }
                    return map;
                } catch (Throwable ignored) {
                    return new HashMap<>();
                }
            }

            // One bad value aborts the loop and returns false; entries handled before it stay
            // applied, and since HashMap order is unspecified, which ones those are is not
            // predictable. onChanged ignores the result.
            private boolean applyConfigs(Map<String, String> map) {
                if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "1d79bc46f76c2d580139aa253f8a1e6f", 5188146770730811392L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "1d79bc46f76c2d580139aa253f8a1e6f");
                }
                if (map == null) {
                    return false;
                }
                try {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        String key = entry.getKey();
                        String value = map.get(key);
                        if (!TextUtils.isEmpty(value)) {
                            JSONObject json = new JSONObject(value);
                            BabelSwitchConfig config = new BabelSwitchConfig();
                            // Entries without a "direct" object are skipped, leaving any earlier
                            // config for that cid in place.
                            JSONObject directJsonObj = json.optJSONObject("direct");
                            if (directJsonObj != null) {
                                BabelSwitchConfig.DirectConfig directConfig = new BabelSwitchConfig.DirectConfig();
                                // The opt defaults matter: a missing toggle reads false, which
                                // makes isEnabled return false, and a missing samplerate_type
                                // reads 0, which selects user_samplerate, itself false when
                                // missing.
                                directConfig.toggle = directJsonObj.optBoolean("toggle");
                                directConfig.sampleRateType = directJsonObj.optInt("samplerate_type");
                                directConfig.userSampleRate = directJsonObj.optBoolean("user_samplerate");
                                directConfig.countSampleRate = directJsonObj.optInt("count_samplerate");
                                directConfig.processBlacklist.clear();
                                JSONArray processBlacklist = directJsonObj.optJSONArray("process_blacklist");
                                if (processBlacklist != null) {
                                    for (int i = 0, len = processBlacklist.length(); i < len; i++) {
                                        String process = processBlacklist.getString(i);
                                        directConfig.processBlacklist.add(process);
                                    }
                                }
                                config.directConfig = directConfig;
                                // Replaces the whole config for this cid rather than merging
                                // fields.
                                getConfigs().put(key, config);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }

            @Override
            public void onChanged(boolean enabled, String result) {
                if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, "a7f6a17578aa88c35eab25d7e9d3eff6", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, "a7f6a17578aa88c35eab25d7e9d3eff6");
                    return;
                }
                Logger.debug("FLY_DEBUG", "enable:" + enabled);
                Logger.debug("FLY_DEBUG", "result:" + result);
                // A disabled update changes nothing, so the previous configs and pickup stay in
                // force.
                if (!enabled) return;
                Map<String, String> map = parseJsonMap(result);
                // Removing pickup first keeps it from being parsed as a switch config in
                // applyConfigs.
                setPickup(map.remove("pickup"));
                applyConfigs(map);
                // Config2 is updated only when pickup is non-empty, so an absent pickup clears the
                // local field but leaves Config2's earlier value.
                if (!TextUtils.isEmpty(getPickup())) { //pickup单独处理
                    Config2.setPickup(getPickup());
                }
            }

        });

    }

    /**
     * Checks run in order: no config or no direct section gives true, toggle off gives false, a
     * blacklisted process gives false, then the sampling type decides; any exception also gives
     * true.
     */
    public final boolean isEnabled(String cid) {
        if (PatchProxy.isSupport(new Object[]{cid}, this, changeQuickRedirect, false, "1bfe55ee075c5c61c716fd8fabe7cb2e", 5188146770730811392L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{cid}, this, changeQuickRedirect, false, "1bfe55ee075c5c61c716fd8fabe7cb2e");
        }
        boolean ret = true;
        try {
            BabelSwitchConfig config = configs.get(cid);
            if (config == null) {
                return ret;
            }
            BabelSwitchConfig.DirectConfig directConfig = config.directConfig;
            if (directConfig == null) {
                return ret;
            }
            if (!directConfig.toggle) {
                return false;
            }
            if (directConfig.processBlacklist.contains(ProcessUtils.getCurrentProcessName(context))) {
                return false;
            }
            // For example, type 0 with user_samplerate true returns true on every call, with no
            // randomness.
            if (directConfig.sampleRateType == 0) { //独立采样
                ret = directConfig.userSampleRate;
            } else if (directConfig.sampleRateType == 1) { //统一采样
                // Draws 0..9999, and the check is exclusive, so a rate of 0 never passes and a
                // rate of 10000 or more always passes; e.g. 5000 passes about
                // half the time.
                ret = random.nextInt(10000) < directConfig.countSampleRate;
            }
            // A samplerate_type other than 0 or 1, such as 2, leaves ret at its initial true.
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
