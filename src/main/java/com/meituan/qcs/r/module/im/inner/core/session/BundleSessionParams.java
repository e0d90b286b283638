/*
 * Wraps an Android Bundle of session settings and reads each setting by a fixed string key through
 * a typed getter. Every method first asks PatchProxy whether a patch replaces it. If one does, the
 * patched result is returned and the body below is skipped; otherwise the value comes straight
 * from the bundle. The bundle is set in the constructor and no method here writes to it, so
 * callers must fill it with the matching keys before wrapping it.
 */
package com.meituan.qcs.r.module.im.inner.core.session;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BundleSessionParams {

    /**
     * Static, so all instances share it, and it is passed to every isSupport and accessDispatch
     * check in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Public and mutable; every getter reads it afresh, so replacing it changes all later results,
     * and a null bundle makes every unpatched getter throw NullPointerException.
     */
    public Bundle bundle;

    public BundleSessionParams(Bundle bundle) {
        // Boxes the argument so a patch can receive it; when a patch takes the call, the
        // assignment below does not run.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "8cf43fab99dbeb9ae3c3b76982d7710d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "8cf43fab99dbeb9ae3c3b76982d7710d");
        } else {
            this.bundle = bundle;
        }
    }

    public final long getUid() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2e5bb026a1b1c7c907a59f500c2ff377", 4611686018427387904L)) {
            // The patch returns a plain Object, so the result is cast to Long and unboxed.
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2e5bb026a1b1c7c907a59f500c2ff377")).longValue();
        }
        // Bundle.getLong returns 0 when the key is absent, so a missing uid reads as 0.
        return bundle.getLong("uid");
    }

    public final short getAppId() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1af84fa430e91ded13673613b6000b34", 4611686018427387904L)) {
            return ((Short) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1af84fa430e91ded13673613b6000b34")).shortValue();
        }
        // Returns 0 when the key is absent or holds a value of another type.
        return bundle.getShort("appId");
    }

    public final String getVirtualTel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e99afccc482654d6f58a85fa71f29fc8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e99afccc482654d6f58a85fa71f29fc8");
        }
        // Bundle.getString returns null when the key is absent, so callers must handle null.
        return bundle.getString("virtualTel");
    }

    public final String getInputTip() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "854a523d838724f1eb29e7a27d5b19ec", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "854a523d838724f1eb29e7a27d5b19ec");
        }
        return bundle.getString("inputTip");
    }

    public final String getEventMsg() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2da9e8aafc1cbb0b0de8cd9b7b95e5ff", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2da9e8aafc1cbb0b0de8cd9b7b95e5ff");
        }
        return bundle.getString("eventMsg");
    }

    public final boolean isInValid() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cf5116cff041b969c9474ceff0e9bb69", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cf5116cff041b969c9474ceff0e9bb69")).booleanValue();
        }
        // Returns false when the key is absent, so a bundle without this entry counts as valid.
        return bundle.getBoolean("inValid");
    }

    public final String getExtendJson() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2a74ee309a0c236cc0cf670d47bbf924", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2a74ee309a0c236cc0cf670d47bbf924");
        }
        return bundle.getString("extendJson");
    }

    public final String getOrderId() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "74f7762b063ccedbac7a3c8ce6f635b3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "74f7762b063ccedbac7a3c8ce6f635b3");
        }
        return bundle.getString("orderId");
    }

    public final int getStatus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1c8ee80ffc18731fafb5fdaffa988360", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1c8ee80ffc18731fafb5fdaffa988360")).intValue();
        }
        // A missing status reads as 0, which cannot be told apart from an explicit 0.
        return bundle.getInt("status");
    }

    public final String getTitle() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bb3d2aff5d09d948a0103a176e36e716", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bb3d2aff5d09d948a0103a176e36e716");
        }
        // Null when the key is absent, like the other String getters.
        return bundle.getString("title");
    }

}
