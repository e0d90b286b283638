/*
 * Keeps the parsed form of one configuration entry, read by key from MatrixConfigWrapper, as
 * either a JSON object or a JSON array. init records the key, mode and optional listener, then
 * calls load. When asked to listen for updates, it also registers this object with the wrapper.
 * load resolves the current text and reparses and notifies the listener only when that text
 * differs from the last text it handled. release, the Releasable hook, simply runs load again.
 */
package com.sankuai.xm.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.StringUtil;
import com.sankuai.xm.extend.Releasable;
import com.sankuai.xm.extendwrapper.MatrixConfigWrapper;
import com.sankuai.xm.log.LogUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalConfigBase implements Releasable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Chooses which of arrayConfig or objectConfig a successful load refills; the other keeps
     * whatever it last held.
     */
    protected boolean arrayMode;
    protected JSONArray arrayConfig;
    protected String configKey;
    protected ConfigLoadListener listener;
    protected JSONObject objectConfig;
    /**
     * Raw text from the last load that changed state, compared on each load to skip unchanged
     * config.
     */
    protected String lastContent;

    public interface ConfigLoadListener {
        void onLoaded(String str, JSONObject jSONObject, JSONArray jSONArray);
    }

    /**
     * Starts with an empty key, text and JSON values, so listeners and readers get non-null
     * structures before the first parse.
     */
    public LocalConfigBase() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3940da4a0fc66d18fb4b381f44b99fdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3940da4a0fc66d18fb4b381f44b99fdb");
            return;
        }
        this.configKey = "";
        this.lastContent = "";
        this.arrayConfig = new JSONArray();
        this.objectConfig = new JSONObject();
    }

    public final void init(String configKey, boolean arrayMode, boolean listenForUpdates) {
        Object[] objArr = {configKey, Byte.valueOf(arrayMode ? (byte) 1 : (byte) 0), Byte.valueOf(listenForUpdates ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae45a525178fac7dcf67497bb41972e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae45a525178fac7dcf67497bb41972e0");
        } else {
            // Passes a null listener, so a listener set by an earlier init is dropped.
            init(configKey, arrayMode, listenForUpdates, null);
        }
    }

    public final void init(String configKey, boolean arrayMode, boolean listenForUpdates, ConfigLoadListener configLoadListener) {
        Object[] objArr = {configKey, Byte.valueOf(arrayMode ? (byte) 1 : (byte) 0), Byte.valueOf(listenForUpdates ? (byte) 1 : (byte) 0), configLoadListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f601745e2ecb7a495419be017a086c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f601745e2ecb7a495419be017a086c9");
            return;
        }
        if (listenForUpdates) {
            // Removes this object from the wrapper before adding it again, so init can be called
            // more than once with listenForUpdates true.
            MatrixConfigWrapper.getInstance().removeListener(this);
            MatrixConfigWrapper.getInstance().addListener(this);
        }
        // Key, mode and listener change together under the lock that load also holds, so a load
        // never pairs a new key with the old mode.
        synchronized (this) {
            this.configKey = configKey;
            this.arrayMode = arrayMode;
            this.listener = configLoadListener;
        }
        load();
    }

    public final void load() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a282fd07d0b0c462e17a67aaac76f27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a282fd07d0b0c462e17a67aaac76f27");
            return;
        }
        try {
            synchronized (this) {
                String content = MatrixConfigWrapper.getInstance().resolve(this.configKey);
                // Unchanged text skips both parsing and notification; two loads that resolve the
                // same text notify only once.
                if (!StringUtil.isEqual(content, this.lastContent)) {
                    try {
                        if (this.arrayMode) {
                            this.arrayConfig = new JSONArray(content);
                        } else {
                            this.objectConfig = new JSONObject(content);
                        }
                    } catch (Exception unused) {
                        // Text that fails to parse in the current mode empties both structures,
                        // yet it is still recorded and reported, so the listener receives empty
                        // values.
                        this.arrayConfig = new JSONArray();
                        this.objectConfig = new JSONObject();
                    }
                    // Stored before notifying, so if the listener throws, the outer catch logs it
                    // and a later load with the same text does not retry.
                    this.lastContent = content;
                    notifyListener();
                }
            }
        } catch (Exception e) {
            LogUtils2.error(e, "LocalConfigBase::load");
        }
    }

    public void notifyListener() throws Exception {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "27545a7a258a50df6602bc7c23016743", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "27545a7a258a50df6602bc7c23016743");
            return;
        }
        // Runs on load's thread while load holds this object's lock, so other threads calling init
        // or load wait until the listener returns.
        ConfigLoadListener configLoadListener = this.listener;
        if (configLoadListener != null) {
            configLoadListener.onLoaded(this.lastContent, this.objectConfig, this.arrayConfig);
        }
    }

    @Override // com.sankuai.xm.extend.Releasable
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6bb69f4c754c84d9186baec794070b63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6bb69f4c754c84d9186baec794070b63");
        } else {
            load();
        }
    }
}
