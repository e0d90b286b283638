/*
 * Routes a caller into face detection, choosing the screen by whether the camera permission is
 * granted. startDetect and createIntent both ask hasCameraPermission. With the permission they use
 * the detection activity, and createIntent attaches extra actions to its intent. Without it they
 * fall back to the pre-check screen. Each method first asks PatchProxy whether a redirect is
 * registered; if so, it returns the dispatched result and skips its own body.
 */
package com.meituan.qcs.r.module.face.mt.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.meituan.qcs.r.module.face.api.FaceActivityRouter;
import com.meituan.qcs.rider.module.face.mt.MtFaceActionUtil;
import com.meituan.qcs.rider.module.face.mt.MtFaceActivity;
import com.meituan.qcs.rider.module.face.mt.PreMtFaceActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FaceMtDetectActivityRouter implements FaceActivityRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void startDetect(Activity activity) {
        Object[] objArr = {activity};
        // When a redirect is registered, the body is skipped entirely, so neither screen is opened
        // by this method.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c0ebeb91a87ec24c2549ceffedc6c095", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c0ebeb91a87ec24c2549ceffedc6c095");
        } else if (hasCameraPermission(activity)) {
            activity.startActivity(createIntent(activity));
        } else {
            PreMtFaceActivity.show(activity);
        }
    }

    private boolean hasCameraPermission(Activity activity) {
        Object[] objArr = {activity};
        // Compares ContextCompat.checkSelfPermission for CAMERA against PERMISSION_GRANTED; any
        // other result counts as no permission.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c93afbb7a93b404a9161d787a45fba6", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c93afbb7a93b404a9161d787a45fba6")).booleanValue() : ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final Intent createIntent(Activity activity) {
        Object[] objArr = {activity};
        // With the permission, the detection intent passes through MtFaceActionUtil.attachActions
        // before it is returned; without it, a plain intent to PreMtFaceActivity is returned with
        // nothing attached.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8eb071e4b0bd22029b05182af66b5036", 4611686018427387904L) ? (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8eb071e4b0bd22029b05182af66b5036") : hasCameraPermission(activity) ? MtFaceActionUtil.attachActions(new Intent(activity, MtFaceActivity.class)) : new Intent(activity, PreMtFaceActivity.class);
    }
}
