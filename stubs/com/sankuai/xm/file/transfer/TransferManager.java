// Stands in for the IM SDK file module's TransferManager (com.sankuai.xm.file.transfer): runs file transfers
// one at a time and tells its listeners how they go.
package com.sankuai.xm.file.transfer;

import com.sankuai.xm.file.transfer.upload.FileUploadTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TransferManager {
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<TransferListener> listeners = new CopyOnWriteArrayList<>();
    /** Hands each event of a task to every listener. */
    private final TransferListener dispatcher = new TransferListener() {
        @Override
        public void onStateChanged(com.sankuai.xm.file.bean.TransferTask task, int state) {
            for (TransferListener listener : listeners) {
                listener.onStateChanged(task, state);
            }
        }

        @Override
        public void onProgress(com.sankuai.xm.file.bean.TransferTask task, double progress, double total) {
            for (TransferListener listener : listeners) {
                listener.onProgress(task, progress, total);
            }
        }

        @Override
        public void onError(com.sankuai.xm.file.bean.TransferTask task, int error, String msg) {
            for (TransferListener listener : listeners) {
                listener.onError(task, error, msg);
            }
        }
    };

    public void addListener(TransferListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TransferListener listener) {
        listeners.remove(listener);
    }

    /** Runs the task after those queued before it. */
    public synchronized void add(final TransferTask task) {
        task.listener = dispatcher;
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
