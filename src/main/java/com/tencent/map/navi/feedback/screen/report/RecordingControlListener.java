/*
 * Turns popup recording events into calls on the shared report manager. Stop and cancel both flag
 * and interrupt the manager's record thread, end the recording and unbind the report service;
 * start hands off to the manager.
 */
package com.tencent.map.navi.feedback.screen.report;

import com.tencent.map.screen.ScreenRecordManager;

public class RecordingControlListener implements ReportPopupWindow.RecordingListener {

    final OneKeyReportManager manager;

    RecordingControlListener(OneKeyReportManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRecordingStopped() {
        if (this.manager.recordThread != null) {
            this.manager.recordThread.running = true;
            // The interrupt is skipped when the thread is already marked interrupted, so a
            // repeated stop does not interrupt it again.
            if (!this.manager.recordThread.isInterrupted()) {
                this.manager.recordThread.interrupt();
            }
        }
        this.manager.stopRecorder();
        this.manager.unbindReportService();
    }

    @Override
    public void onProgressUpdate(int progress) {
    }

    @Override
    public void startRecording() {
        this.manager.startScreenRecording();
    }

    @Override
    public void onRecordingCancelled() {
        if (this.manager.recordThread != null) {
            this.manager.recordThread.running = true;
            if (!this.manager.recordThread.isInterrupted()) {
                this.manager.recordThread.interrupt();
            }
        }
        // Unlike the stop path, cancel goes straight to the recorder singleton and stops it only
        // when it reports an active recording.
        if (ScreenRecordManager.getInctance().isRecording()) {
            ScreenRecordManager.getInctance().stopRecorder();
        }
        this.manager.unbindReportService();
    }
}
