/*
 * Screens an image upload request that arrives with a JsCallback and, if it passes, starts an
 * UploadImageTask. The constructor takes its Context from the callback, and the permission check
 * and the toast rely on that Context. uploadImages builds one result object first. A null params,
 * an empty params.b or a missing storage permission each end in failCallback with a message and a
 * Carrier event log. Only when both checks pass does the task run.
 */
package com.meituan.qcs.r.module.knb.jshandlers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dianping.titans.js.JsCallback;
import com.dianping.titans.js.jshandler.JsHandler;
import com.dianping.titansmodel.apimodel.h;
import com.dianping.titansmodel.l;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.r.module.permissions.PermissionUtils;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UploadImageHandler {
    /**
     * Patch hook: each method first asks PatchProxy.isSupport, and if a patch is registered the
     * call goes there and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 用于判断sdcard读写权限和弹出提示
    public Context context;

    public h params;

    public JsCallback<? super l> callback;

    public UploadImageHandler(h params, JsCallback<? super l> callback) {
        if (PatchProxy.isSupport(new Object[]{params, callback}, this, changeQuickRedirect, false, "3314a36974487729784c2e3fef6873b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params, callback}, this, changeQuickRedirect, false, "3314a36974487729784c2e3fef6873b1");
            return;
        }
        this.params = params;
        this.callback = callback;
        // callback must be non-null here; its Context is later cast to Activity for the toast.
        context = callback.getContext();
    }

    public void uploadImages(String localIds) {
        l uploadResult;
        if (PatchProxy.isSupport(new Object[]{localIds}, this, changeQuickRedirect, false, "08cffb5e7787236db8a5e557ae5b4923", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{localIds}, this, changeQuickRedirect, false, "08cffb5e7787236db8a5e557ae5b4923");
            return;
        }
        uploadResult = new l();
        // Filled before any check so every failure reply carries an empty array.
        uploadResult.b = new com.dianping.titansmodel.h[0];
        // Only params.b is tested, not the localIds argument.
        if (params == null || TextUtils.isEmpty(params.b)) {
            uploadResult.ab = "params is null or localIds is empty";
            callback.failCallback(uploadResult);
            Carrier.logEvent("knb_camera", "type_upload_image", uploadResult.ab);
            return;
        }
        if (!hasStoragePermission()) {
            uploadResult.ab = "read external storage permission denied.";
            callback.failCallback(uploadResult);
            ToastUtils2.show((Activity) context, "没有读写sdcard的权限，请前往设置");
            Carrier.logEvent("knb_camera", "type_upload_image", uploadResult.ab);
            return;
        }
        // localIds and params.b both reach the task, and the callback is passed twice, once cast
        // to JsHandler.
        new UploadImageTask(localIds, params.b, (JsHandler) callback, uploadResult, callback).execute();
    }

    //检查权限的一个方法
    private boolean hasStoragePermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "900f0bdcda7f2df8de954489297a8619", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "900f0bdcda7f2df8de954489297a8619");
        }
        // Only read access is checked.
        return PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
