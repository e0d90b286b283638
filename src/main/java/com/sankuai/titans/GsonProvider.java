/*
 * Lazily creates one shared GsonProvider holding a Gson built from a default GsonBuilder and hands
 * out that Gson; RetrofitProvider uses it to back its Gson converter.
 */
package com.sankuai.titans;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GsonProvider {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by the first getInstance call and returned on every later call.
     */
    static GsonProvider instance;
    Gson gson;
    private GsonBuilder gsonBuilder;

    public GsonProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch redirect is installed and supports this constructor, PatchProxy runs in its
        // place and the builder and Gson are not set here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a42ddd09cfc2c86bacfb2775419a311", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a42ddd09cfc2c86bacfb2775419a311");
            return;
        }
        this.gsonBuilder = new GsonBuilder();
        this.gson = this.gsonBuilder.create();
    }

    public static GsonProvider getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "159c04e7b3769aa3a64a1e2ab490a4e2", 4611686018427387904L)) {
            return (GsonProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "159c04e7b3769aa3a64a1e2ab490a4e2");
        }
        // Lazy creation, so the Gson is built only when first requested.
        if (instance == null) {
            instance = new GsonProvider();
        }
        return instance;
    }

    public final Gson getGson() {
        return this.gson;
    }
}
