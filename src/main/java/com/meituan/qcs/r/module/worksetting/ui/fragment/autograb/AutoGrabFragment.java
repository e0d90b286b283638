/*
 * Shows an on/off switch for automatic order grabbing and sends toggle requests through
 * AutoGrabPresenterImpl. A click asks the presenter for the opposite of the cached settingModel
 * flag. The presenter later calls showSuccess or showError on this fragment. Success flips the
 * cached flag, refreshes the switch, speaks a confirmation and hides the error banner.
 * onSettingLoaded replaces the cached model, and the presenter lives from onCreate until
 * onDestroy.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.autograb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.worksetting.R;
import com.meituan.qcs.r.module.worksetting.interfaces.IWorkSettingConfig;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingInfo;
import com.meituan.qcs.r.module.worksetting.report.WorkSettingReporter;
import com.meituan.qcs.r.module.worksetting.ui.fragment.AbsWorkSettingFragment;

public class AutoGrabFragment extends AbsWorkSettingFragment implements View.OnClickListener {
    private AutoGrabPresenterImpl presenter;
    /**
     * Starts as an empty model so a click before any setting arrives still has a flag to invert;
     * onSettingLoaded later replaces it with the loaded object.
     */
    private WorkSettingInfo settingModel = new WorkSettingInfo();
    private
    @Nullable
    IWorkSettingConfig config;

    private Button switchButton;
    /**
     * Id of the last clicked view; showSuccess uses it to decide whether the cached flag should be
     * flipped.
     */
    private int clickedId;

    private TextView errorInfo;
    private View errorInfoView;

    public AutoGrabFragment() {
        // May yield null, in which case onSettingChanged skips the voice prompt.
        config = ServiceLocator.getDefaultService(IWorkSettingConfig.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is bound to this fragment as its view and is detached in onDestroy.
        presenter = new AutoGrabPresenterImpl(this, new AutoGrabModel());
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Cancels any pending toggle request so no result reaches the destroyed fragment.
            presenter.onDetachView(this);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.worksetting_fragment_auto_grab_order, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switchButton = (Button) view.findViewById(R.id.switch_open_auto_grab);
        switchButton.setOnClickListener(AutoGrabFragment.this);

        errorInfo = (TextView) view.findViewById(R.id.order_auto_grab_error_info);
        errorInfoView = view.findViewById(R.id.order_auto_grab_error_info_view);
    }

    @Override
    public final void onSettingLoaded(WorkSettingInfo info) {
        if (info == null) {
            return;
        }
        settingModel = info;
        switchButton.setSelected(settingModel.autoGrabOrder);
    }

    @Override
    public final void onSettingChanged(WorkSettingInfo info) {
        if (info == null) {
            return;
        }
        // Refreshes the switch and announces the new state; for example, true selects the switch
        // and speaks the switch-on string at the configured default voice level.
        switchButton.setSelected(info.autoGrabOrder);

        int resource = info.autoGrabOrder ? R.string.worksetting_order_auto_grab_setting_switch_on :
                R.string.worksetting_order_auto_grab_setting_switch_off;
        if(config != null){
            speakResource(resource, config.getDefaultVoiceLevel());
        }
    }


    @Override
    public void onClick(View v) {
        this.clickedId = v.getId();
        switch (v.getId()) {
            case R.id.switch_open_auto_grab:
                if (presenter == null || settingModel == null) {
                    return;
                }
                // The request carries the inverse of the cached flag, but the cached flag itself
                // is only inverted later in showSuccess, so a failed request leaves the switch
                // unchanged.
                WorkSettingReporter.getInstance().reportOnOff(!settingModel.autoGrabOrder);
                presenter.setAutoGrab(!settingModel.autoGrabOrder);
                break;
            default:
                break;
        }
    }

    @Override
    public final void showSuccess(Object data) {
        // The reply data is not read; the new state comes from inverting the cached flag, so false
        // becomes true after a successful turn-on request.
        if (clickedId == R.id.switch_open_auto_grab) {
            settingModel.autoGrabOrder = !settingModel.autoGrabOrder;
        }
        this.onSettingChanged(settingModel);
        errorInfo.setVisibility(View.GONE);
        errorInfoView.setVisibility(View.GONE);
    }

    @Override
    public final void showError(ApiException exception) {
        // Without an attached activity the error views are left untouched.
        if (getActivity() == null) {
            return;
        }
        errorInfo.setVisibility(View.VISIBLE);
        errorInfoView.setVisibility(View.VISIBLE);
    }
}
