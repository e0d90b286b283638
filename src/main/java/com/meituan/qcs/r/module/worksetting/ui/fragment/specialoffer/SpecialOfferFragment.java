/*
 * Shows one on/off switch for special-price orders and sends each tap to a presenter, which
 * answers through showSuccess or showError. A tap records the clicked view id and asks the
 * presenter for the opposite of the flag held in offerState. On success the fragment flips that
 * flag itself, redraws the switch and, when a config service is present, speaks the new state. On
 * error it shows an error area and keeps the old flag. onSettingLoaded replaces offerState
 * whenever it gets a non-null setting.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.specialoffer;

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

/**
 * 特价单设置
 */
public class SpecialOfferFragment extends AbsWorkSettingFragment implements View.OnClickListener {

    @Nullable
    private IWorkSettingConfig workSettingConfig;
    /**
     * Created in onCreate. It is null before then, which is why onDestroy and onClick check it.
     */
    private SpecialOfferPresenterImpl presenter;
    /**
     * Starts as a fresh WorkSettingInfo, so a tap before any load works from that object's default
     * flag. onSettingLoaded replaces it, and showSuccess flips it in place.
     */
    private WorkSettingInfo offerState;
    private Button switchButton;
    private TextView errorInfoText;
    private View errorInfoView;
    /**
     * Id of the last clicked view. showSuccess reads it to decide whether to flip the flag, so
     * onClick must set it before the request completes.
     */
    private int clickedViewId;

    public SpecialOfferFragment() {
        offerState = new WorkSettingInfo();
        // May be null. When it is, state changes are drawn but never spoken.
        workSettingConfig = ServiceLocator.getDefaultService(IWorkSettingConfig.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this fragment as the view that the presenter calls back with loading, success and
        // error.
        presenter = new SpecialOfferPresenterImpl(this, new SpecialOfferRequestImpl());
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter unsubscribes its pending request here, so no callback reaches a
            // destroyed fragment.
            presenter.onDetachView(this);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.worksetting_fragment_special_offer, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switchButton = view.findViewById(R.id.switch_open_special_offer);
        switchButton.setOnClickListener(this);
        errorInfoText = view.findViewById(R.id.order_special_offer_error_info);
        errorInfoView = view.findViewById(R.id.order_special_offer_error_info_view);
    }

    @Override
    public final void onSettingLoaded(WorkSettingInfo settingInfo) {
        if (settingInfo == null) {
            return;
        }
        offerState = settingInfo;
        // Only redraws the switch. Unlike onSettingChanged, a load is never announced by voice.
        switchButton.setSelected(offerState.specialPriceOrder);
    }

    @Override
    public final void onSettingChanged(WorkSettingInfo settingInfo) {
        if (settingInfo == null) {
            return;
        }
        switchButton.setSelected(settingInfo.specialPriceOrder);
        int strResId = settingInfo.specialPriceOrder ? R.string.work_setting_special_offer_setting_switch_on
                : R.string.work_setting_special_offer_setting_switch_off;
        if (workSettingConfig != null) {
            speakResource(strResId, workSettingConfig.getDefaultVoiceLevel());
        }
    }

    @Override
    public final void showSuccess(Object data) {
        // The flip happens here, not in onClick, because the request was built from the unflipped
        // flag. For example, with the flag false a tap sends true, and only this success turns the
        // local flag to true.
        if (clickedViewId == R.id.switch_open_special_offer) {
            offerState.specialPriceOrder = !offerState.specialPriceOrder;
        }
        // Passes the same, now updated, object so the switch and the spoken message follow the new
        // flag.
        onSettingChanged(offerState);
        errorInfoText.setVisibility(View.GONE);
        errorInfoView.setVisibility(View.GONE);
    }

    @Override
    public final void showError(ApiException exception) {
        // When detached from its activity it returns without touching the views. In every case the
        // flag stays unchanged on error, so the switch keeps its old state.
        if (getActivity() == null) {
            return;
        }
        errorInfoText.setVisibility(View.VISIBLE);
        errorInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        clickedViewId = v.getId();
        if (clickedViewId == R.id.switch_open_special_offer && presenter != null && offerState != null) {
            // Reports the requested value, the inverse of the current flag, before the request is
            // sent.
            WorkSettingReporter.getInstance().reportRdSwitch(!offerState.specialPriceOrder);
            presenter.setSpecialOffer(!offerState.specialPriceOrder);
        }
    }
}
