/*
 * Polls for a file to appear on disk and reports the outcome to a listener. waitUntilSaved checks
 * the file, sleeping 500 ms between checks, until it exists or the retry budget runs out, and then
 * calls onSaved or onFailed. The calling thread is blocked for the whole wait.
 */
package com.meituan.banma.bioassay.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class FileSavedChecker {
    private static final String TAG = "FileSavedChecker";
    public static ChangeQuickRedirect changeQuickRedirect;
    public FileSaveListener listener;
    /**
     * Remaining checks. waitUntilSaved counts this field down and never resets it, so a second
     * call on the same checker gets only what is left.
     */
    public int retryCount;

    public interface FileSaveListener {
        void onFailed(File file);

        void onSaved(File file);
    }

    public FileSavedChecker(FileSaveListener fileSaveListener) {
        Object[] objArr = {fileSaveListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c54c54a9292797b0a6e0445062fb466e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c54c54a9292797b0a6e0445062fb466e");
            return;
        }
        // Default budget of 15 checks, about 7.5 s of sleeping at 500 ms each.
        this.retryCount = 15;
        this.listener = fileSaveListener;
    }

    public FileSavedChecker(FileSaveListener fileSaveListener, int i) {
        Object[] objArr = {fileSaveListener, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d8da786f7425e990b67f042dbac0854", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d8da786f7425e990b67f042dbac0854");
            return;
        }
        this.retryCount = 15;
        this.listener = fileSaveListener;
        this.retryCount = i;
    }

    public final void waitUntilSaved(File file) {
        Object[] objArr = {file};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6988f03791bdd797897628a8cf74c923", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6988f03791bdd797897628a8cf74c923");
            return;
        }
        // The post-decrement runs the body exactly retryCount times. With 3, the file is checked
        // and slept on three times and the count ends at -1, with no check after the last sleep.
        while (this.retryCount-- > 0) {
            if (file.exists() && this.listener != null) {
                LogUtil2.logValue(TAG, "check file saved success");
                this.listener.onSaved(file);
                return;
            }
            try {
                LogUtil2.logValue(TAG, "checking is file saved");
                Thread.sleep(500);
            } catch (InterruptedException e) {
                LogUtil2.logThrowable(TAG, e);
                // Restores the interrupt flag for the caller; no listener method is called on this
                // path.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Reached only after every check missed the file, and onFailed fires only when a listener
        // is set.
        if (this.listener != null) {
            LogUtil2.logValue(TAG, "check file saved timeout");
            this.listener.onFailed(file);
        }
    }
}
