/*
 * Download task whose state step runs the base task's applyState and then records 2 in the static
 * ImDownloadState.currentState. Sibling task classes write that same field, so the task that
 * applied its state last decides its value.
 */
package com.sankuai.xm.file.transfer.download.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImDownloadTaskState2 extends BaseImDownloadTask {
    public static ChangeQuickRedirect patchRedirect;

    // the size argument is ignored; -1L is always passed on
    public ImDownloadTaskState2(String url, long size, String localPath, String fileName, String fileId, String extra) {
        super(url, -1L, localPath, fileName, fileId, extra);
        Object[] args = {url, -1L, localPath, fileName, fileId, extra};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy supports this constructor via patchRedirect, the call is also
        // dispatched, but the superclass constructor has already run either way.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "73641e01465982fd7620ea56efa16ed9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "73641e01465982fd7620ea56efa16ed9");
        }
    }

    @Override // com.sankuai.xm.file.transfer.download.im.BaseImDownloadTask
    public final void applyState() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A supported dispatch replaces the whole body, so neither the base step nor the state
        // write happens.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9ec18ad7a5c9a7456034242e4e2c6d58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9ec18ad7a5c9a7456034242e4e2c6d58");
            return;
        }
        super.applyState();
        ImDownloadState.currentState = 2;
    }
}
