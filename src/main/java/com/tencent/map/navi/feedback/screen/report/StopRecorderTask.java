package com.tencent.map.navi.feedback.screen.report;

/**
 * Runnable that stops the recorder through the manager owning the given record thread.
 */
public class StopRecorderTask implements Runnable {

    final OneKeyReportManager.RecordThread recordThread;

    StopRecorderTask(OneKeyReportManager.RecordThread recordThread) {
        this.recordThread = recordThread;
    }

    @Override
    public void run() {
        this.recordThread.manager.stopRecorder();
    }
}
