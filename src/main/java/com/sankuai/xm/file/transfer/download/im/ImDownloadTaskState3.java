/*
 * Download task that, on applyState, first runs the base task's state step and then sets the
 * shared static ImDownloadState.currentState to 3. Because other task classes assign that field
 * too, its value reflects only the latest applyState call.
 */
package com.sankuai.xm.file.transfer.download.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImDownloadTaskState3 extends BaseImDownloadTask {
    /**
     * Static hook read on every constructor and applyState call, from which PatchProxy decides
     * whether to dispatch elsewhere.
     */
    public static ChangeQuickRedirect patchRedirect;

    // the size argument is ignored; -1L is always passed on
    public ImDownloadTaskState3(String url, long size, String localPath, String fileName, String fileId, String extra) {
        super(url, -1L, localPath, fileName, fileId, extra);
        Object[] args = {url, -1L, localPath, fileName, fileId, extra};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8d94ab8e67460ec622ccb76edcf74d53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8d94ab8e67460ec622ccb76edcf74d53");
        }
    }

    @Override // com.sankuai.xm.file.transfer.download.im.BaseImDownloadTask
    public final void applyState() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2939c1a2a7b444c2b23cffa3c8df1a59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2939c1a2a7b444c2b23cffa3c8df1a59");
            return;
        }
        super.applyState();
        // Written after super.applyState(), so the field holds 3 when this method returns
        // normally.
        ImDownloadState.currentState = 3;
    }
}
