/*
 * Bottom-anchored popup that drives a one-key report recording. Tapping the progress bar starts it
 * for the configured duration, a second tap or the bar's own stop ends it, and the cancel text
 * aborts it. The isRecording flag is written by ProgressBarListener and read by the click handler.
 * It decides whether a tap starts or stops the recording and whether the RecordingListener hears
 * onRecordingStopped or onRecordingCancelled. Both end paths stop the bar, drop its reference and
 * dismiss the popup, and dismissing also drops the listener, the click handler and the config.
 */
package com.tencent.map.navi.feedback.screen.report;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.map.navisdk.R;
import com.tencent.map.ui.OneKeyReportProgressBar;

public class ReportPopupWindow extends PopupWindow {
    private TextView cancelButton;
    private TextView hintText;
    private OneKeyReportProgressBar progressBar;
    private View mView;
    private Context mContext;
    private ReportConfig config;
    private int maxDuration;
    private PopupClickListener clickListener;
    /**
     * Package-private so that ProgressBarListener can reach it; dismissPopup sets it to null.
     */
    RecordingListener mListener;
    /**
     * Written by ProgressBarListener on start, progress and stop, and read here to choose between
     * starting and stopping.
     */
    boolean isRecording;

    /**
     * The views are inflated before setConfig runs, and the default ReportConfig gives 60 seconds.
     */
    public ReportPopupWindow(Context context, RecordingListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.clickListener = new PopupClickListener();
        initViews();
        setConfig(new ReportConfig());
    }

    private void initViews() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.navi_report_popwindow, null);
        progressBar = (OneKeyReportProgressBar) mView.findViewById(R.id.one_key_report_bar);
        cancelButton = (TextView) mView.findViewById(R.id.one_key_report_cancel);
        hintText = (TextView) mView.findViewById(R.id.tv_top_hint_txt);
        progressBar.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        hintText.setText(R.string.voice_hint_no_click);
        setContentView(mView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(false);
        setAnimationStyle(R.style.navi_report_popup_window_anim);
        // The bar's start, progress and stop events return through ProgressBarListener, which
        // keeps isRecording in step.
        progressBar.setProgressBarListener(new ProgressBarListener(this));
    }


    class PopupClickListener implements View.OnClickListener {

        PopupClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (v == cancelButton) {
                // The listener hears of a cancel only if recording had started; cancelling before
                // the first tap just closes the popup.
                if (isRecording && mListener != null) {
                    mListener.onRecordingCancelled();
                }
                isRecording = false;
                if (progressBar != null) {
                    progressBar.stop();
                    // Nulling the bar makes a later stop or cancel skip progressBar.stop().
                    progressBar = null;
                }
                dismissPopup();
            } else if (v == progressBar) {
                if (isRecording) {
                    stopRecording();
                } else {
                    // Starts the bar for config.getDurationSeconds(), which is 60 with the default
                    // config, and switches the hint text.
                    progressBar.start(config.getDurationSeconds());
                    hintText.setText(R.string.voice_hint_click);
                }
            }
        }
    }

    public interface RecordingListener {
        void onRecordingStopped();

        void onProgressUpdate(int progress);

        void startRecording();

        void onRecordingCancelled();
    }

    public void setConfig(ReportConfig config) {
        this.config = config;
        // maxDuration is a copy taken when the config is set, so a later change to durationSeconds
        // does not update it.
        this.maxDuration = this.config.getDurationSeconds();
    }

    public static class ReportConfig {

        /**
         * Recording length in seconds that is passed to progressBar.start; package-private, so the
         * package can change it.
         */
        int durationSeconds = 60;

        public int getDurationSeconds() {
            return durationSeconds;
        }
    }

    final void stopRecording() {
        // Notifies onRecordingStopped only while isRecording is still true; the flag is then
        // cleared, so a repeated call does not notify again.
        if (isRecording && mListener != null) {
            mListener.onRecordingStopped();
        }
        isRecording = false;
        if (progressBar != null) {
            progressBar.stop();
            progressBar = null;
        }
        dismissPopup();
    }

    public void dismissPopup() {
        // After dismissal the listener, click handler and config are released, so the null checks
        // on mListener stop any further notifications from this popup.
        dismiss();
        if (mListener != null) {
            mListener = null;
        }
        if (clickListener != null) {
            clickListener = null;
        }
        if (config != null) {
            config = null;
        }
    }

    public void showPopup() {
        // A second show request while the popup is visible is ignored. A BadTokenException, thrown
        // when the window token is no longer valid, is printed instead of propagating.
        if (isShowing()) {
            return;
        }
        try {
            showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
