/*
 * Handles a JavaScript bridge call that saves a remote image on the device and reports where it
 * was saved. exec first requires write access to external storage. It then reads imageUrl from the
 * call's arguments and hands it, with a callback, to an ImageDownloader. The callback turns
 * success into a JSON reply whose result field holds the saved media URL, and turns failure into
 * an error reply carrying the error's code and message. Each method first asks PatchProxy whether
 * it supports the call; if it does, the call is dispatched there and the local body is skipped.
 */
package com.dianping.titans.js.jshandler.download.image;

import android.content.pm.PackageManager;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.bean.KNBJsErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadImageJsHandler extends BaseJsHandler {
    /**
     * Patch hook that PatchProxy consults at the start of each method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09200c106993d38f9801dfa4b1ee83ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09200c106993d38f9801dfa4b1ee83ed");
        } else if (PermissionChecker.checkSelfPermission(this.mJsHost.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            jsCallbackError(543, "application has no permission for external storage.");
        } else {
            // optString yields an empty string when imageUrl is absent, and the http/https check
            // below then rejects it with error 521.
            String optString = jsBean().argsJson.optString("imageUrl");
            ImageDownloader imageDownloader = new ImageDownloader(jsHost().getContext());
            // Bridges the downloader's outcome back to the page through this handler's jsCallback
            // and jsCallbackError.
            DownloadCallback downloadCallback = new DownloadCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(String str) {
                    Object[] objArr = {str};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d0f6f24c5aa1caf5f5b975da27003fec", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d0f6f24c5aa1caf5f5b975da27003fec");
                        return;
                    }
                    // A failed put is only logged, so the page would then receive an empty object
                    // rather than an error.
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("result", str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DownloadImageJsHandler.this.jsCallback(jSONObject);
                }

                @Override
                public final void onError(KNBJsErrorInfo kNBJsErrorInfo) {
                    Object[] objArr = {kNBJsErrorInfo};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2063a95cafbd69bae74a138f0166ee2f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2063a95cafbd69bae74a138f0166ee2f");
                    } else {
                        // Forwards the error's own code and message, for example 8 with "bitmap is
                        // null" when saving fails.
                        DownloadImageJsHandler.this.jsCallbackError(kNBJsErrorInfo.getErrorCode(), kNBJsErrorInfo.getErrorMsg());
                    }
                }
            };
            // Repeats ImageDownloader.loadImage, including its patch check, against the same
            // downloader and callback.
            Object[] objArr2 = {optString, downloadCallback};
            ChangeQuickRedirect changeQuickRedirect3 = ImageDownloader.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, imageDownloader, changeQuickRedirect3, false, "17a48d5248bd5eb51e35093e1780e276", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, imageDownloader, changeQuickRedirect3, false, "17a48d5248bd5eb51e35093e1780e276");
            } else if (TextUtils.isEmpty(optString) || (!optString.startsWith("http://") && !optString.startsWith("https://"))) {
                downloadCallback.onError(KNBJsErrorInfo.Error_521_Params_Miss_or_Invalid);
            } else {
                // Picasso loads the image asynchronously, and the outcome reaches downloadCallback
                // through an ImageLoadTarget built with this downloader.
                imageDownloader.picasso.load(optString).into(new ImageLoadTarget(imageDownloader, downloadCallback));
            }
        }
    }

    /**
     * Outcome contract for one download: onSuccess receives the saved image's media URL, and
     * onError receives a KNBJsErrorInfo with a code and a message.
     */
    public interface DownloadCallback {
        void onError(KNBJsErrorInfo kNBJsErrorInfo);

        void onSuccess(String str);
    }
}
