/*
 * Compresses a bitmap under a byte limit on a background thread, writes it to a file, and reports
 * the result through a Handler. ImageUtil.saveBitmapAsync builds it with a Handler bound to the
 * caller's Looper and starts it. run removes any existing file, writes the bytes from
 * StorageUtils.compressBitmap, and then posts onSaved(null) on success or onSaved with the
 * exception on failure. Either way, the callback runs on the Handler's thread rather than on this
 * worker.
 */
package com.meituan.banma.bioassay.camera.util;

import android.graphics.Bitmap;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;

public final class SaveBitmapThread extends Thread {
    public static ChangeQuickRedirect redirectTarget;
    public final SaveCallback callback;
    public final Bitmap bitmap;
    public final File file;
    public final Handler handler;
    public final long maxBytes;

    public SaveBitmapThread(File file, Bitmap bitmap, long maxBytes, Handler handler, SaveCallback saveCallback) {
        this.file = file;
        this.bitmap = bitmap;
        this.maxBytes = maxBytes;
        this.handler = handler;
        this.callback = saveCallback;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2881d3e1432f78a4fa246e8c09a13c2d", (long) 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2881d3e1432f78a4fa246e8c09a13c2d");
            return;
        }
        try {
            // An existing file is deleted first, and the FileOutputStream below creates it anew,
            // so no stale bytes remain.
            if (this.file.exists()) {
                this.file.delete();
            } else {
                this.file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(this.file);
            try {
                // maxBytes is passed to StorageUtils.compressBitmap as its size limit, and the
                // returned bytes are written as they are.
                fileOutputStream.write(StorageUtils.compressBitmap(this.bitmap, this.maxBytes));
                fileOutputStream.flush();
            } finally {
                // Closing in finally releases the file even when the write fails; that exception
                // then reaches the catch below and goes to the callback.
                fileOutputStream.close();
            }
            // Success is reported as onSaved(null) and is posted, not called directly, so it runs
            // on the Handler's thread.
            this.handler.post(new Runnable() {
                public static ChangeQuickRedirect redirectTarget;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "22ef22200ec45e07e5c3277509c5ea12", (long) 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "22ef22200ec45e07e5c3277509c5ea12");
                        return;
                    }
                    SaveBitmapThread.this.callback.onSaved(null);
                }
            });
        } catch (Exception e) {
            // Any exception from creating, compressing or writing the file is handed to onSaved on
            // the Handler's thread instead of ending this worker thread.
            this.handler.post(new Runnable() {
                public static ChangeQuickRedirect redirectTarget;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6220bc4cb217e8399ebb11d736a6ab3c", (long) 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6220bc4cb217e8399ebb11d736a6ab3c");
                        return;
                    }
                    SaveBitmapThread.this.callback.onSaved(e);
                }
            });
        }
    }
}
