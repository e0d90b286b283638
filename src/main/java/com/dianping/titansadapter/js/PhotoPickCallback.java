/*
 * Handles the activity result of an image pick and turns it into either an immediate reply or a
 * PhotoProcessTask run. The constructor stores the shared ChooseImageResult, the caller's
 * ChooseParams, an optional camera output file and the JS callback. onActivityResult acts only on
 * request code 1000 and, on RESULT_OK, takes paths from the intent's SELECTED_PHOTOS list or, when
 * that list is absent, from the camera file. Each failure sets errorMsg on the same result object
 * and passes it to successCallback, and the success path hands that object to PhotoProcessTask to
 * fill in.
 */
package com.dianping.titansadapter.js;

import android.app.Activity;
import android.content.Intent;

import com.dianping.titans.js.JsCallback;
import com.dianping.titansmodel.ChooseImageResult;
import com.dianping.titansmodel.apimodel.ChooseParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PhotoPickCallback implements JsCallback.OnActivityResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Output file of a camera capture; when it is null, a result without SELECTED_PHOTOS is
     * reported as a cancelled camera pick.
     */
    public File cameraFile;
    public JsCallback<ChooseImageResult> callback;
    public ChooseParams options;
    /**
     * Shared with PhotoProcessTask and reused for errors and photos alike, so the callback always
     * receives this one object.
     */
    public ChooseImageResult result;

    public PhotoPickCallback(ChooseImageResult chooseImageResult, ChooseParams chooseParams, File file, JsCallback<ChooseImageResult> jsCallback) {
        Object[] objArr = {chooseImageResult, chooseParams, file, jsCallback};
        ChangeQuickRedirect changeQuickRedirect = PhotoPickCallback.changeQuickRedirect;
        // When PatchProxy reports a replacement for this constructor, the call is dispatched there
        // and no field is assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3cefb5beefaf142c97134b05ff0eb391", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3cefb5beefaf142c97134b05ff0eb391");
            return;
        }
        this.callback = jsCallback;
        this.result = chooseImageResult;
        this.options = chooseParams;
        this.cameraFile = file;
    }

    @Override // com.dianping.titans.js.JsCallback.OnActivityResultListener
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        List<String> selectedPhotos;
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent};
        ChangeQuickRedirect changeQuickRedirect = PhotoPickCallback.changeQuickRedirect;
        // Request codes other than 1000 are ignored and the callback is not invoked.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "190e41358416bece549677cfce24cb6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "190e41358416bece549677cfce24cb6a");
        } else if (requestCode == 1000) {
            // Any result code other than RESULT_OK is reported as a cancelled gallery pick.
            if (resultCode == Activity.RESULT_OK) {
                PhotoProcessTask.UploadOptions uploadOptions = new PhotoProcessTask.UploadOptions();
                boolean compress = false;
                // A null intent or a missing SELECTED_PHOTOS extra falls through to the camera
                // branch; compress is set only here, so camera captures are never compressed.
                if (!(intent == null || (selectedPhotos = intent.getStringArrayListExtra("SELECTED_PHOTOS")) == null)) {
                    // Any non-zero output.mediaSize turns compression on; a missing extra reads as
                    // 0 and leaves it off.
                    compress = intent.getIntExtra("output.mediaSize", 0) != 0;
                    if (selectedPhotos.isEmpty()) {
                        this.result.errorMsg = "selected images empty.";
                        this.callback.successCallback(this.result);
                        return;
                    }
                    uploadOptions.paths = new ArrayList();
                    // Null entries are dropped; if every entry is null the list ends up empty and
                    // PhotoProcessTask reports "choose nothing.".
                    for (String path : selectedPhotos) {
                        if (path != null) {
                            uploadOptions.paths.add(path);
                        }
                    }
                } else {
                    if (this.cameraFile == null) {
                        this.result.errorMsg = "choose camera cancelled.";
                        this.callback.successCallback(this.result);
                        return;
                    }
                    uploadOptions.paths = Arrays.asList(this.cameraFile.getAbsolutePath());
                }
                uploadOptions.format = this.options;
                uploadOptions.compress = compress;
                // These bounds only take effect when compress is true, where they are passed to
                // PickedImageUtils.compressImage.
                uploadOptions.maxHeight = 50;
                uploadOptions.maxWidth = 100;
                new PhotoProcessTask(this.callback, this.result).startUpload(uploadOptions);
            } else {
                this.result.errorMsg = "choose gallery cancelled.";
                this.callback.successCallback(this.result);
            }
        }
    }
}
