/*
 * Bridges OneKeyReportProgressBar events to ReportPopupWindow. Start and progress events mark the
 * popup as recording and are passed to its RecordingListener, and the stop event clears the flag
 * and closes the popup.
 */
package com.tencent.map.navi.feedback.screen.report;

import com.tencent.map.ui.OneKeyReportProgressBar;

public class ProgressBarListener implements OneKeyReportProgressBar.ProgressListener {

    final ReportPopupWindow popup;

    ProgressBarListener(ReportPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onStart() {
        this.popup.isRecording = true;
        if (this.popup.mListener != null) {
            this.popup.mListener.startRecording();
        }
    }

    @Override
    public void onProgress(int progress) {
        this.popup.isRecording = true;
        if (this.popup.mListener != null) {
            this.popup.mListener.onProgressUpdate(progress);
        }
    }

    @Override
    public void onStop() {
        // isRecording is cleared before stopRecording runs, so that call skips onRecordingStopped
        // and only stops the bar and dismisses the popup.
        this.popup.isRecording = false;
        if (this.popup.mListener != null) {
            this.popup.stopRecording();
        }
    }
}
