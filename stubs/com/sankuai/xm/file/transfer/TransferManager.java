// Stands in for the IM SDK file module's TransferManager (com.sankuai.xm.file.transfer): runs file transfers
// one at a time.
package com.sankuai.xm.file.transfer;

import com.sankuai.xm.file.transfer.upload.FileUploadTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TransferManager {
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Runs the task after those queued before it. */
    public synchronized void add(final TransferTask task) {
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                task.start();
            }
        });
    }

    /** Uploads the file under the name; the type is the upload's business type. */
    public void upload(String path, String name, int type) {
        add(new FileUploadTask(path, name, type));
    }

    /** Drops the transfers not yet started and interrupts the running one. */
    public synchronized void stop() {
        executor.shutdownNow();
    }
}
