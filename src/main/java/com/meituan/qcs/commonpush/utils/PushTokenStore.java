/*
 * Keeps two push tokens as strings under the keys push_token_dian_ping and push_token_shark in the
 * PreferenceStore named com.meituan.qcs.commonpush.push, looked up again through
 * PreferenceStore.getInstance on each call with the context given to the constructor. The save
 * methods write under those fixed keys, the getters read them back with "" as the default, and
 * clearTokens resets both to "", so a cleared token and one never saved look the same to callers.
 */
package com.meituan.qcs.commonpush.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 在本地存储推送token
 */
public final class PushTokenStore {

    /**
     * The context passed to every store lookup, held for the life of this object.
     */
    public Context context;

    public static ChangeQuickRedirect patchRedirect;

    public PushTokenStore(Context context) {
        // Same early-return forwarding through PatchProxy as in the other methods, which leaves
        // context unset when taken.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "ad3442dbbb0b4f6405c3dbc7be269137", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "ad3442dbbb0b4f6405c3dbc7be269137");
            return;
        }
        this.context = context;
    }

    public final void saveDianPingToken(String dpToken) {
        if (PatchProxy.isSupport(new Object[]{dpToken}, this, patchRedirect, false, "22f6de1d0ea327c87a2745f38ad85af0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dpToken}, this, patchRedirect, false, "22f6de1d0ea327c87a2745f38ad85af0");
        } else {
            // Null or empty tokens are dropped, so these save methods can't clear a stored token;
            // clearTokens does that.
            if (TextUtils.isEmpty(dpToken)) {
                return;
            }
            saveToken(dpToken, "push_token_dian_ping");
        }
    }

    public final void saveSharkToken(String sharkToken) {
        if (PatchProxy.isSupport(new Object[]{sharkToken}, this, patchRedirect, false, "6f231e0c872a1e1b9e61a79f4b0022d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sharkToken}, this, patchRedirect, false, "6f231e0c872a1e1b9e61a79f4b0022d4");
        } else {
            if (TextUtils.isEmpty(sharkToken)) {
                return;
            }
            saveToken(sharkToken, "push_token_shark");
        }
    }

    public final void saveToken(String token, String name) {
        if (PatchProxy.isSupport(new Object[]{token, name}, this, patchRedirect, false, "57a882b2804e3d7fea71e033d7c6b12a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{token, name}, this, patchRedirect, false, "57a882b2804e3d7fea71e033d7c6b12a");
        } else {
            // saveToken itself does no empty check, so calling it directly with "" does overwrite
            // the entry under the key given as name.
            PreferenceStore.getInstance(context, "com.meituan.qcs.commonpush.push")
                    .putString(name, token);
        }
    }


    /**
     * @return 本地push token
     */
    public final String getDianPingToken() {
        // Returns "" both when nothing was saved and after clearTokens.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "589b1d04d403c5a041c1b48b5354eafc", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "589b1d04d403c5a041c1b48b5354eafc") : PreferenceStore.getInstance(context, "com.meituan.qcs.commonpush.push")
                .getString("push_token_dian_ping", "");
    }

    /**
     * @return shark本地token
     */
    public final String getSharkToken() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0c31545121bac3b8f91cedb9e2019196", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0c31545121bac3b8f91cedb9e2019196") : PreferenceStore.getInstance(context, "com.meituan.qcs.commonpush.push")
                .getString("push_token_shark", "");
    }

    /**
     * 清空本地保存的token
     */
    public final void clearTokens() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0d4e32de70aabe46b56b8d0b7ea829b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0d4e32de70aabe46b56b8d0b7ea829b8");
            return;
        }
        // Writing "" rather than removing the keys makes each getter return the same value as its
        // default.
        PreferenceStore store = PreferenceStore.getInstance(context, "com.meituan.qcs.commonpush.push");
        store.putString("push_token_dian_ping", "");
        store.putString("push_token_shark", "");
    }

}
