// Stands in for the IM SDK file module's TransferListener (com.sankuai.xm.file.transfer): hears the
// transfers the TransferManager runs.
package com.sankuai.xm.file.transfer;

import com.sankuai.xm.file.bean.TransferTask;

public interface TransferListener {
    /** The transfer's state (3: prepared, 7: done, ...). */
    void onStateChanged(TransferTask task, int state);

    void onProgress(TransferTask task, double progress, double total);

    void onError(TransferTask task, int error, String msg);
}
