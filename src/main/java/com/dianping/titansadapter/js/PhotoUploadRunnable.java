/*
 * Carries a PhotoProcessTask and its options onto an executor thread, where run processes the
 * photos and hands the result straight to deliverResult, so the JS callback is invoked on that
 * thread.
 */
package com.dianping.titansadapter.js;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhotoUploadRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PhotoProcessTask owner;
    public final PhotoProcessTask.UploadOptions[] photos;

    public PhotoUploadRunnable(PhotoProcessTask photoProcessTask, PhotoProcessTask.UploadOptions[] uploadOptionsArr) {
        this.owner = photoProcessTask;
        this.photos = uploadOptionsArr;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhotoUploadRunnable.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3bcdd5b9b1a2200d0027987e0759d535", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3bcdd5b9b1a2200d0027987e0759d535");
            return;
        }
        PhotoProcessTask photoProcessTask = this.owner;
        // Outside a PatchProxy replacement, processPhotos returns the task's own result object,
        // which deliverResult then passes to the callback.
        photoProcessTask.deliverResult(photoProcessTask.processPhotos(this.photos));
    }
}
