/*
 * Download task that marks state 4: applyState runs the base task's state step, then stores 4 in
 * the static ImDownloadState.currentState. The other task classes also overwrite that field, so
 * the last call wins.
 */
package com.sankuai.xm.file.transfer.download.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImDownloadTaskState4 extends BaseImDownloadTask {
    public static ChangeQuickRedirect patchRedirect;

    // the size argument is ignored; -1L is always passed on
    public ImDownloadTaskState4(String url, long size, String localPath, String fileName, String fileId, String extra) {
        super(url, -1L, localPath, fileName, fileId, extra);
        Object[] args = {url, -1L, localPath, fileName, fileId, extra};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A supported constructor dispatch gets the same arguments the superclass received and
        // does not end construction early.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "45fb966741d07a4e30f38370bcaa196e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "45fb966741d07a4e30f38370bcaa196e");
        }
    }

    @Override // com.sankuai.xm.file.transfer.download.im.BaseImDownloadTask
    public final void applyState() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5ee38ec248e9fbab1483b7bb556eace0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5ee38ec248e9fbab1483b7bb556eace0");
            // Returning here skips super.applyState() and leaves currentState unchanged by this
            // task.
            return;
        }
        super.applyState();
        ImDownloadState.currentState = 4;
    }
}
