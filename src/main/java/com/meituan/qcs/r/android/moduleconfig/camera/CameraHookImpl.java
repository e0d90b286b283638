package com.meituan.qcs.r.android.moduleconfig.camera;

import android.os.Build;

import com.google.android.cameraview.hook.ICameraHook;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CameraHookImpl implements ICameraHook {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean a() {
        // When a patch is installed, the patched body runs instead and its result is returned.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d545bd30c129287a9c8e6830a377672a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d545bd30c129287a9c8e6830a377672a");
        }
        // Devices whose Build.MODEL appears in the remote camera1Brand list get the hook; a
        // null list means no device does. Matching is exact and case-sensitive.
        List<String> models = HornConfigFetcher.getInstance().getConfig().camera1Brand;
        return models != null && models.contains(Build.MODEL);
    }
}
