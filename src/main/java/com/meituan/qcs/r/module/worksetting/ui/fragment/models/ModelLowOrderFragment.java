/*
 * A fragment that shows the lowerListenOrder work setting as a toggle button and changes it
 * through ModelLowOrderPresenterImpl. onSettingLoaded stores the loaded WorkSettingInfo and draws
 * it. A click either shows a toast, when canModifyLowerListenOrder is false, or reports the new
 * value and asks the presenter to toggle. The click also records which view was pressed.
 * showSuccess uses that record to flip the stored flag locally, then redraws and speaks the new
 * state, while showError only reveals the error views. The presenter is created in onCreate and
 * detached in onDestroy.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.models;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.worksetting.R;
import com.meituan.qcs.r.module.worksetting.interfaces.IWorkSettingConfig;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingInfo;
import com.meituan.qcs.r.module.worksetting.report.WorkSettingReporter;
import com.meituan.qcs.r.module.worksetting.ui.fragment.AbsWorkSettingFragment;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ModelLowOrderFragment extends AbsWorkSettingFragment implements View.OnClickListener {
    /**
     * When PatchProxy.isSupport reports support for this redirect, a method's arguments go to
     * accessDispatch and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ModelLowOrderPresenterImpl presenter;
    //成员变量
    private Button switchButton;
    private TextView errorInfo;
    private View errorInfoView;
    /**
     * Starts as a freshly constructed WorkSettingInfo, so a click before onSettingLoaded reads
     * that object's fields instead of null. showSuccess flips its flag rather than reloading it.
     */
    private WorkSettingInfo setting;
    private TextView settingDesc;
    /**
     * Id of the last clicked view. showSuccess uses it to decide whether to flip lowerListenOrder,
     * so it must be set before the presenter request is made.
     */
    private int clickedViewId;
    @Nullable
    private IWorkSettingConfig config;

    public ModelLowOrderFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72c8296d52e7c43d60d58fb6a9875894", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72c8296d52e7c43d60d58fb6a9875894");
            return;
        }
        setting = new WorkSettingInfo();
        config = ServiceLocator.getDefaultService(IWorkSettingConfig.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b83f63daa59e6f0871b360c7a9ed0a63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b83f63daa59e6f0871b360c7a9ed0a63");
            return;
        }
        super.onCreate(savedInstanceState);
        // This fragment is passed as the presenter's view; onDestroy detaches it again.
        presenter = new ModelLowOrderPresenterImpl(this, new ModelLowOrderRepositoryImpl());
    }

    @Override
    public void onDestroy() {
        // presenter stays null when onCreate's body did not run, so the check avoids a
        // NullPointerException here.
        if (presenter != null) {
            presenter.onDetachView(this);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "78813950d008a600c217b1cd8c8f3869", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "78813950d008a600c217b1cd8c8f3869");
        }
        // 不绑在container上
        return inflater.inflate(R.layout.worksetting_fragment_order_modellow, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "bca64a9c7ad731704070ca69695bf023", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "bca64a9c7ad731704070ca69695bf023");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The view fields are set only here. onSettingLoaded, onSettingChanged, showSuccess and
        // showError dereference them, so those must be called after onViewCreated.
        switchButton = view.findViewById(R.id.switch_open_modelow);
        switchButton.setOnClickListener(this);
        errorInfo = view.findViewById(R.id.order_modelow_error_info);
        errorInfoView = view.findViewById(R.id.order_modelow_error_info_view);
        settingDesc = view.findViewById(R.id.setting_modelow_desc);
    }

    @Override
    public final void onSettingLoaded(WorkSettingInfo model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "8c60b91414006c1b4b22bf11961a6683", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "8c60b91414006c1b4b22bf11961a6683");
            return;
        }
        if (model == null) {
            return;
        }
        // The model replaces the local copy, so later clicks and showSuccess read and flip this
        // same object.
        setting = model;
        switchButton.setSelected(model.lowerListenOrder);
        // canModifyLowerListenOrder picks the subtitle: true gives the sub_title_setting text,
        // false the sub_title_strong_setting text.
        settingDesc.setText(model.canModifyLowerListenOrder ? R.string.worksetting_order_low_sub_title_setting : R.string.worksetting_order_low_sub_title_strong_setting);
    }

    @Override
    public final void onSettingChanged(WorkSettingInfo model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "7a9123db784f20ffb4ad0e7a4b140d83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "7a9123db784f20ffb4ad0e7a4b140d83");
            return;
        }
        if (model == null) {
            return;
        }
        // Unlike onSettingLoaded, this does not replace the stored setting; it only redraws from
        // the given model and then speaks the result.
        switchButton.setSelected(model.lowerListenOrder);
        settingDesc.setText(model.canModifyLowerListenOrder ? R.string.worksetting_order_low_sub_title_setting : R.string.worksetting_order_low_sub_title_strong_setting);
        // Example: lowerListenOrder true picks the switch_on string and false picks switch_off;
        // the chosen string is spoken at the config's default voice level.
        int result = model.lowerListenOrder ? R.string.worksetting_order_low_setting_switch_on : R.string.worksetting_order_low_setting_switch_off;
        IWorkSettingConfig config = this.config;
        if (config != null) {
            speakResource(result, config.getDefaultVoiceLevel());
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f858a212563179a45e8e9ba522d7822f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f858a212563179a45e8e9ba522d7822f");
            return;
        }
        // Stored before any early return, so showSuccess sees this id even when this click sends
        // no request.
        clickedViewId = view.getId();
        if (clickedViewId == R.id.switch_open_modelow) {
            if (presenter == null || setting == null) {
                return;
            }
            // For a locked setting, the toast is shown only if the activity is still alive, and no
            // report or request is made.
            if (!setting.canModifyLowerListenOrder) {
                if (!ActivityUtils2.isActivityDead(getActivity())) {
                    ToastUtils2.showFailureRes(getActivity(), R.string.worksetting_order_low_sub_title_strong_setting_toast);
                }
                return;
            }
            // 埋点上报
            WorkSettingReporter.getInstance().reportPttSwitch(setting.lowerListenOrder ? false : true);
            // The requested value is the inverse of the stored one; for example, stored false
            // sends true. The stored flag only changes in showSuccess, so a failed request leaves
            // the button as it was.
            presenter.toggleSwitch(!setting.lowerListenOrder);
        }
    }

    @Override
    public final void showSuccess(Object successResponse) {
        if (PatchProxy.isSupport(new Object[]{successResponse}, this, changeQuickRedirect, false, "2f4634fd20565b72d177eb58f1052b43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{successResponse}, this, changeQuickRedirect, false, "2f4634fd20565b72d177eb58f1052b43");
            return;
        }
        // The flag is flipped locally rather than read from the response. If clickedViewId holds
        // some other id, the setting is redrawn and spoken unchanged.
        if (clickedViewId == R.id.switch_open_modelow) {
            setting.lowerListenOrder = !setting.lowerListenOrder;
        }
        // onSettingChanged redraws the button and subtitle and speaks the new state; after that,
        // any earlier error views are hidden.
        onSettingChanged(setting);
        errorInfo.setVisibility(View.GONE);
        errorInfoView.setVisibility(View.GONE);
    }

    @Override
    public final void showError(ApiException exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, "595ecf02651a99079236098f3cc26e3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, "595ecf02651a99079236098f3cc26e3b");
            return;
        }
        // A null activity means the fragment is not attached, so the error views are left
        // untouched.
        if (getActivity() == null) {
            return;
        }
        errorInfo.setVisibility(View.VISIBLE);
        errorInfoView.setVisibility(View.VISIBLE);
    }
}
