/*
 * Base fragment for work-setting screens. It adds spoken feedback and one reusable blocking
 * progress bar behind the view contract's showLoading and hideLoading calls. Subclasses supply
 * onSettingLoaded and onSettingChanged. speakResource and speakText build a sound session of the
 * given type and hand it to the shared player.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.worksetting.R;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingInfo;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;

public abstract class AbsWorkSettingFragment extends BaseFragment implements WorkSettingContract.WorkSettingView {
    private QcsProgressBar progressBar;

    /**
     * Resolves the string resource and queues it as the session's only text, built the same way as
     * in speakText. The type is passed through unchanged; AutoGrabFragment passes its configured
     * default voice level.
     */
    public final void speakResource(@StringRes int resource, int type) {

        SoundSession soundSession = new SoundSession.Builder()
                .setType(type)
                .addText(2, getStringRes(resource))
                .build();

        QcsSoundsPlayerHandler.getInstance().play(soundSession);
    }

    public final void speakText(String text, int type) {
        // Null or empty text plays nothing, so callers need not check first.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        SoundSession soundSession = new SoundSession.Builder()
                .setType(type)
                .addText(2, text)
                .build();

        QcsSoundsPlayerHandler.getInstance().play(soundSession);
    }

    public abstract void onSettingLoaded(WorkSettingInfo data);

    public abstract void onSettingChanged(WorkSettingInfo data);

    @Override
    public void setPresenter(Presenter presenter) {

    }

    @Override
    public final void showLoading() {
        showProgressDialog();
    }

    @Override
    public final void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Skipped once the activity is dead. The bar is created once, made non-cancelable and then
     * reused. Any bar that is already showing is dismissed first, so repeated showLoading calls do
     * not stack dialogs.
     */
    private void showProgressDialog() {
        if (ActivityUtils2.isActivityDead(getActivity())) {
            return;
        }
        dismissProgressDialog();
        if (progressBar == null) {
            progressBar = new QcsProgressBar(getActivity());
            progressBar.setCancelable(false);
        }
        progressBar.showMessage(getString(R.string.worksetting_taxi_setting_process_info));
    }

    private void dismissProgressDialog() {
        // Dismissing only when the bar exists and is showing makes hideLoading harmless before any
        // showLoading.
        if (ActivityUtils2.isActivityDead(getActivity())) {
            return;
        }
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
    }

}
