/*
 * Lazily builds and caches one shared FaceRect for the default face region, with left 0, right 1,
 * top 0 and bottom 0.7. getDefaultParams builds it through initDefaultParams on the first call and
 * returns that same instance afterwards, unless an installed patch handles the call instead.
 */
package com.meituan.qcs.rider.module.face.mt;

import com.meituan.banma.bioassay.bean.FaceRect;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DefaultBioassayParams {
    public static ChangeQuickRedirect patchRedirect;
    static FaceRect defaultParams;

    public static FaceRect getDefaultParams() {
        ChangeQuickRedirect obj = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], null, obj, true, "7e773fc38401559b4b7b0a0111ae7356", 4611686018427387904L)) {
            return (FaceRect) PatchProxy.accessDispatch(new Object[0], null, obj, true, "7e773fc38401559b4b7b0a0111ae7356");
        }
        // Null means the rect is not built yet; later calls return the same object, so changing it
        // changes what every later caller gets.
        if (defaultParams == null) {
            initDefaultParams();
        }
        return defaultParams;
    }

    private static void initDefaultParams() {
        ChangeQuickRedirect obj = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], null, obj, true, "05db8f66638336a16d5d9b156b215076", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, obj, true, "05db8f66638336a16d5d9b156b215076");
            return;
        }
        // The field is assigned before its values are set, so it is non-null as soon as this line
        // runs.
        defaultParams = new FaceRect();
        FaceRect faceRect = defaultParams;
        faceRect.left = 0.0f;
        faceRect.right = 1.0f;
        faceRect.top = 0.0f;
        faceRect.bottom = 0.7f;
    }
}
