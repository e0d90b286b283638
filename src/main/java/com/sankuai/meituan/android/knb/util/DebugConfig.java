/*
 * Holds process-wide debug settings: an enabled flag, a verbose flag, a set of label ids, and
 * debug script injections read from the KnbCore config key "inject_debug_js". The one instance is
 * built by the nested holder class on the first getInstance call, so the config is read only then
 * and later config changes are not seen. Callers add label ids, then call injectDebugScripts on a
 * JsHost. That call emits a javascript: loader only for entries whose labelId is in the set.
 */
package com.sankuai.meituan.android.knb.util;

import android.text.TextUtils;

import com.dianping.titans.js.JsHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBConfigEntity;
import com.sankuai.meituan.android.knb.KnbCore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Debug模式配置类，控制Debug时的一些行为
 *
 */
public final class DebugConfig {

    /**
     * When a patch here supports a method, that method passes its arguments to
     * PatchProxy.accessDispatch and returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public boolean enabled; // 是否已开启
    public boolean verbose; // 是否开启详细模式
    public Set<String> labelIds; // 只有labelId在此集合中的脚本才会进行JS注入
    public List<KNBConfigEntity.DebugJsInject> debugJsInjects; // 调试使用的js注入配置

    private DebugConfig() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "");
            return;
        }

        enabled = false;
        verbose = false;
        // A HashSet, so adding the same label id twice keeps one entry and one removeLabelId call
        // drops it fully.
        labelIds = new HashSet<>();
        // Runs inside the constructor, so the config is read once, when the holder class creates
        // the instance.
        debugJsInjects = loadDebugJsInjects();
    }

    public static DebugConfig getInstance() {
        if (PatchProxy.isSupport(new Object[]{}, null, patchRedirect, true, "",
                4611686018427387904L)) {
            return (DebugConfig) PatchProxy.accessDispatch(new Object[]{}, null, patchRedirect,
                    true, "");
        }
        return DebugConfigHolder.getInstance();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public final boolean isVerbose() {
        return verbose;
    }

    public final void addLabelIds(List<String> labelIds) {
        if (PatchProxy.isSupport(new Object[]{labelIds}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{labelIds}, this, patchRedirect, false, "");
            return;
        }

        // Throws NullPointerException if the list itself is null, since addAll needs a collection.
        this.labelIds.addAll(labelIds);
    }

    public final void addLabelId(String labelId) {
        if (PatchProxy.isSupport(new Object[]{labelId}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{labelId}, this, patchRedirect, false, "");
            return;
        }

        labelIds.add(labelId);
    }

    public final void removeLabelId(String labelId) {
        if (PatchProxy.isSupport(new Object[]{labelId}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{labelId}, this, patchRedirect, false, "");
            return;
        }

        labelIds.remove(labelId);
    }

    public final boolean hasLabelId(String labelId) {
        if (PatchProxy.isSupport(new Object[]{labelId}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{labelId}, this, patchRedirect,
                    false, "");
        }

        return labelIds.contains(labelId);
    }

    public final List<KNBConfigEntity.DebugJsInject> getDebugJsInjects() {
        return debugJsInjects;
    }

    public final void injectVConsole(JsHost host) {
        if (PatchProxy.isSupport(new Object[]{host}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{host}, this, patchRedirect, false, "");
            return;
        }

        // A script tag is built in the page that loads the console library and creates a VConsole
        // once the script has loaded.
        String js = "javascript:(function(){\n" +
                "var script = document.createElement('script');\n" +
                "script.src = 'https://static.assets.example/bs/vconsole/3.3.4/vconsole.min.js';\n" +
                "script.onload=function(){var vConsole = new VConsole()};\n" +
                "document.head.appendChild(script);\n" +
                "})();";
        // The whole javascript: string goes to setTitleText, and this method does not check
        // enabled itself.
        host.setTitleText(js);
    }

    public final void injectDebugScripts(JsHost host) {
        if (PatchProxy.isSupport(new Object[]{host}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{host}, this, patchRedirect, false, "");
            return;
        }

        // Entries are checked one by one in config order, and each match makes its own
        // setTitleText call. Example: with labelIds {"a"} and entries labelled a, b, a, there are
        // two calls.
        for (KNBConfigEntity.DebugJsInject debugJsInject : debugJsInjects) {
            if (debugJsInject == null) {
                continue;
            }

            // Both conditions must hold: the label id was added and the script URL is non-empty.
            // Entries loaded without a script are therefore skipped here.
            if (labelIds.contains(debugJsInject.labelId) && !TextUtils.isEmpty(debugJsInject.script)) {
                String js = String.format("javascript:(function(){\n" +
                        "var script = document.createElement('script');\n" +
                        "script.src = '%s';\n" +
                        "document.head.appendChild(script);\n" +
                        "})();", debugJsInject.script);
                host.setTitleText(js);
            }
        }
    }

    private List<KNBConfigEntity.DebugJsInject> loadDebugJsInjects() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "");
        }

        JSONArray jsonArray = KnbCore.getConfig("inject_debug_js", JSONArray
                .class);

        // A missing key or an empty array gives a fresh empty list, so the loop in
        // injectDebugScripts always gets a list here.
        if (jsonArray == null || jsonArray.length() == 0) {
            return new ArrayList<>();
        }

        List<KNBConfigEntity.DebugJsInject> debugJsInjects = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // Array elements that are not JSON objects are skipped rather than failing the whole
            // load.
            if (jsonObject == null) {
                continue;
            }

            // optString gives "" for a missing key, so an entry without labelId matches only if ""
            // was added as a label id.
            String label = jsonObject.optString("label");
            String script = jsonObject.optString("script");
            String labelId = jsonObject.optString("labelId");

            KNBConfigEntity.DebugJsInject debugJsInject = new KNBConfigEntity.DebugJsInject();
            debugJsInject.label = label;
            debugJsInject.script = script;
            debugJsInject.labelId = labelId;

            debugJsInjects.add(debugJsInject);
        }
        return debugJsInjects;
    }

    static final class DebugConfigHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The JVM runs this initializer once, on first access to the holder, which makes creation
         * lazy and single even across threads.
         */
        private static final DebugConfig instance = new DebugConfig();

        public DebugConfigHolder() {
        }

        public static DebugConfig getInstance() {
            return instance;
        }
    }
}
