/*
 * Keeps the map SDK's settings under fixed key names in the storage object that PreferenceStore
 * builds for the store name "map_androidsdk". These settings are a config string, uuid, sig, map
 * type, map key, the two identity keys, app id and config JSON. Callers get one shared object
 * through getInstance and then use paired setters and getters, each pair addressing its entry with
 * the same key constant. Every method first asks PatchProxy.isSupport whether the call should be
 * diverted; if so, PatchProxy.accessDispatch takes it and the body below is skipped.
 * getIdentityDeviceKey is the one accessor that depends on another, building its second argument
 * from getUuid.
 */
package com.sankuai.meituan.mapsdk.mapcore.preference;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MapConfigStore extends PreferenceStore {

    /**
     * Every PatchProxy check in this class goes through this field, which is separate from
     * PreferenceStore.patchRedirect, so the superclass constructor is checked against its own
     * field.
     */
    public static ChangeQuickRedirect configPatchRedirect;
    /**
     * Store name given to the PreferenceStore constructor, which passes it through "%s" unchanged
     * before building storage.
     */
    private static final String sdkStoreName = "map_androidsdk";
    /**
     * Key strings that each accessor pair uses for its entry. configKey and configJsonKey differ,
     * so setConfig and setConfigJson never address each other's entry. Changing a key string
     * changes the entry that both the setter and the getter of that pair address.
     */
    private static final String configKey = "map_config";
    private static final String appIdKey = "appId";
    private static final String uuidKey = "uuid";
    private static final String sigKey = "sig";
    private static final String mapTypeKey = "map_type";
    private static final String mapKeyName = "map_key";
    private static final String identityUserKeyName = "identity_user_key";
    private static final String identityDeviceKeyName = "identity_device_key";
    private static final String configJsonKey = "mt_map_sdk_config_json";

    /**
     * Set by getInstance on its first non-diverted call; nothing in this class resets it.
     */
    private static MapConfigStore instance;

    /**
     * Java requires the PreferenceStore constructor to run first, so storage is prepared before
     * this class's own patch check, unless that constructor was itself diverted. With nothing
     * after the check, the diverted and normal paths both end here.
     */
    public MapConfigStore(@NonNull Context context) {
        super(context, sdkStoreName);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4cb874ae6a9ce282cd0aeafadfd8c5c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4cb874ae6a9ce282cd0aeafadfd8c5c3");
        }
    }

    /**
     * Returns one cached object, built with the context from the first call; the context argument
     * of every later call is ignored. When the patch proxy takes the call, its result is returned
     * directly and instance is left as it was.
     */
    public static MapConfigStore getInstance(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "009643f52c7fb2d845115c091e4528b4", 4611686018427387904L)) {
            return (MapConfigStore) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "009643f52c7fb2d845115c091e4528b4");
        }

        if (instance == null) {
            instance = new MapConfigStore(context);
        }
        return instance;
    }

    /**
     * Passes null as the second argument to storage.b. getMapKey and getConfigJson pass the empty
     * string instead.
     */
    public final String getConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c2f2793408fbdc1174e6a954ee24149b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c2f2793408fbdc1174e6a954ee24149b");
        }
        return storage.b(configKey, (String) null);
    }

    /**
     * The explicit return after dispatch stops the write from also running when the patch proxy
     * has handled the call.
     */
    public final void setConfig(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1011d688a54d62e4cc35758609a4d575", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1011d688a54d62e4cc35758609a4d575");
            return;
        }

        storage.a(configKey, str);
    }

    /**
     * getIdentityDeviceKey calls this method to build its fallback, so changing the uuid key or
     * its null second argument changes that fallback too.
     */
    public final String getUuid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "497d5b73bbecf1e904e245eb13abc444", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "497d5b73bbecf1e904e245eb13abc444");
        }
        return storage.b(uuidKey, (String) null);
    }

    /**
     * The uuid set here is read again by getIdentityDeviceKey on its next call, where it becomes
     * part of that method's second argument.
     */
    public final void setUuid(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c628992e9ec1ec11766879296e37b5d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c628992e9ec1ec11766879296e37b5d1");
            return;
        }

        storage.a(uuidKey, str);
    }

    /**
     * Passes a null second argument, the same as getConfig and getUuid.
     */
    public final String getSig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47de4d33cfdec6f3f452744c5a059dae", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47de4d33cfdec6f3f452744c5a059dae");
        }
        return storage.b(sigKey, (String) null);
    }

    public final void setSig(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a24c3a54f6efd887c41f65393fff24eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a24c3a54f6efd887c41f65393fff24eb");
            return;
        }

        storage.a(sigKey, str);
    }

    /**
     * The int is autoboxed into objArr for the patch check.
     */
    public final void setMapType(int mapType) {
        Object[] objArr = {mapType};
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "06ace39f584d4c63134813d1efd8af06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "06ace39f584d4c63134813d1efd8af06");
            return;
        }

        storage.a(mapTypeKey, mapType);
    }

    /**
     * The dispatched result is cast to Integer and unboxed on return, so a dispatch that returns
     * null throws NullPointerException. On the normal path -1 is the second argument.
     */
    public final int getMapType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05077b91f0fb38ce9df3ac3fdca79945", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05077b91f0fb38ce9df3ac3fdca79945");
        }
        return storage.b(mapTypeKey, -1);
    }

    public final void setMapKey(String mapKey) {
        Object[] objArr = {mapKey};
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09083d0165979130e2b8b609863ffc4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09083d0165979130e2b8b609863ffc4f");
            return;
        }

        storage.a(mapKeyName, mapKey);

    }

    /**
     * Passes the empty string rather than null as the second argument, so this differs from
     * getConfig.
     */
    public final String getMapKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0678bf7114bc903a8a14acb60a41ad0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0678bf7114bc903a8a14acb60a41ad0");
        }
        return storage.b(mapKeyName, "");
    }

    public final void setIdentityUserKey(String userKey) {
        Object[] objArr = {userKey};
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12bcc5207fdfd1ec28327d9decb2fbc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "12bcc5207fdfd1ec28327d9decb2fbc5");
            return;
        }

        storage.a(identityUserKeyName, userKey);
    }

    /**
     * Passes a fixed literal as the second argument, unlike getIdentityDeviceKey, whose second
     * argument depends on the stored uuid.
     */
    public final String getIdentityUserKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e349f222a40b1348b357b1d87ded5a9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e349f222a40b1348b357b1d87ded5a9");
        }
        return storage.b(identityUserKeyName, "meituan:-1");
    }

    public final void setIdentityDeviceKey(String deviceKey) {
        Object[] objArr = {deviceKey};
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6539715455c93ee17300de366b22f1de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6539715455c93ee17300de366b22f1de");
            return;
        }

        storage.a(identityDeviceKeyName, deviceKey);
    }

    /**
     * The concatenation is built before storage.b is called, so getUuid runs on every call, even
     * once a device key has been set. If getUuid returns null, Java string concatenation yields
     * "uuid:null".
     */
    public final String getIdentityDeviceKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ca4d89ae61f1bf30c88b4f925a28d2c8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ca4d89ae61f1bf30c88b4f925a28d2c8");
        }
        // Falls back to a key derived from the stored uuid
        return storage.b(identityDeviceKeyName, "uuid:" + getUuid());
    }

    public final void setAppId(int appId) {
        Object[] objArr = {appId};
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf37e4d0747f6a335516bcf64e9f1f38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf37e4d0747f6a335516bcf64e9f1f38");
            return;
        }

        storage.a(appIdKey, appId);
    }

    /**
     * Like getMapType, this unboxes the dispatched Integer on return. It passes 0 as the second
     * argument where getMapType passes -1.
     */
    public final int getAppId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3de39c22e7878da6e1e4630c5ad5caa2", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3de39c22e7878da6e1e4630c5ad5caa2");
        }
        return storage.b(appIdKey, 0);
    }

    public final void setConfigJson(String json) {
        Object[] objArr = {json};
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ec774ac2e08afa33eda643964ba94c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ec774ac2e08afa33eda643964ba94c8");
            return;
        }

        storage.a(configJsonKey, json);
    }

    /**
     * Uses its own key, separate from configKey, and passes the empty string as the second
     * argument.
     */
    public final String getConfigJson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = configPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56dcc62be13f2bd1744811b0c1a024c8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56dcc62be13f2bd1744811b0c1a024c8");
        }
        return storage.b(configJsonKey, "");
    }
}
