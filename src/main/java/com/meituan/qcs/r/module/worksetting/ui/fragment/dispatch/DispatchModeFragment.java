/*
 * Lets the user choose between grab and assign dispatch modes and keeps the two buttons in step
 * with the confirmed setting. A click records which button was pressed and asks DispatchPresenter
 * to request that mode. The result comes back through showSuccess or showError. On success, the
 * stored model's old mode is compared with the requested one to tell DispatchModeListener about a
 * switch. The model and WorkSettingValueHolder are then updated, and the buttons are redrawn with
 * a spoken confirmation. onSettingLoaded redraws silently from loaded data. The presenter lives
 * from onCreate to onDestroy, and the views are bound in onViewCreated.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.dispatch;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.worksetting.R;
import com.meituan.qcs.r.module.worksetting.interfaces.IWorkSettingConfig;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingInfo;
import com.meituan.qcs.r.module.worksetting.ui.WorkSettingValueHolder;
import com.meituan.qcs.r.module.worksetting.ui.fragment.AbsWorkSettingFragment;
import com.meituan.qcs.r.module.worksetting.ui.widget.CustomChooseView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DispatchModeFragment extends AbsWorkSettingFragment implements View.OnClickListener {
    /**
     * Static hook checked at the start of most methods; an accepted call goes to
     * PatchProxy.accessDispatch instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Looked up from ServiceLocator and possibly null. It is used only to get the voice level for
     * the spoken confirmation.
     */
    @Nullable
    private IWorkSettingConfig config;
    private CustomChooseView grabModeView;
    private CustomChooseView assignModeView;
    /**
     * Notified only when a confirmed mode differs from the model's previous mode; set through
     * setModeListener.
     */
    @Nullable
    public DispatchModeListener modeListener;
    /**
     * Starts as an empty WorkSettingInfo so showSuccess can read dispatchType before any load;
     * onSettingLoaded replaces it.
     */
    private WorkSettingInfo model;
    private TextView modeSettingErrorInfo;
    private View modeSettingErrorInfoView;
    private DispatchPresenter presenter;
    /**
     * Id of the last clicked view, read by showSuccess to tell which mode was confirmed. It stays
     * 0 until the first click, which matches neither button branch.
     */
    private int selectedId;

    /**
     * Each callback receives the model while it still holds the previous dispatchType.
     */
    public interface DispatchModeListener {
        void onAssignToGrab(WorkSettingInfo workSettingInfo);

        void onGrabToAssign(WorkSettingInfo workSettingInfo);
    }

    /**
     * Creates the placeholder model and resolves the config service when the fragment is
     * constructed.
     */
    public DispatchModeFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "941de7e69ff48e7457264558550d2601",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "941de7e69ff48e7457264558550d2601");
            return;
        }
        this.model = new WorkSettingInfo();
        this.config = ServiceLocator.getDefaultService(IWorkSettingConfig.class);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "5cb6f932befabd2fee62001f4af1ec9e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "5cb6f932befabd2fee62001f4af1ec9e");
            return;
        }
        super.onCreate(bundle);
        // The presenter is given this fragment as its view, together with a fresh
        // DispatchTypeRepository.
        this.presenter = new DispatchPresenter(this, new DispatchTypeRepository());
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before super.onDestroy so its work stops reporting to this
        // fragment.
        if (presenter != null) {
            presenter.onDetachView(this);
        }
        super.onDestroy();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "6f3662e113d145e49fb70d71e3fc0f63",
                4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "6f3662e113d145e49fb70d71e3fc0f63");
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.worksetting_fragment_dispatch_mode, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "27140abcf3c40e39619fc68478c8ddc7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "27140abcf3c40e39619fc68478c8ddc7");
            return;
        }
        super.onViewCreated(view, bundle);
        // Both buttons share this fragment as their click listener, and onClick tells them apart
        // by view id.
        this.grabModeView = (CustomChooseView) view.findViewById(R.id.btn_grab_mode);
        this.grabModeView.setOnClickListener(this);
        this.assignModeView = (CustomChooseView) view.findViewById(R.id.btn_assign_mode);
        this.assignModeView.setOnClickListener(this);
        this.modeSettingErrorInfo = (TextView) view.findViewById(R.id.mode_setting_error_info);
        this.modeSettingErrorInfoView = view.findViewById(R.id.mode_setting_error_info_view);
        this.grabModeView.setText(R.string.worksetting_grab_order_mode);
        this.assignModeView.setText(R.string.worksetting_assign_order_mode);
        this.grabModeView.setTitleStyle(17, true);
        this.assignModeView.setTitleStyle(17, true);
    }

    /**
     * Replaces the model, then redraws the buttons without speech. A null dispatchType keeps the
     * model but leaves the buttons as they were.
     */
    @Override
    public final void onSettingLoaded(WorkSettingInfo workSettingInfo) {
        Object[] objArr = {workSettingInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "34cc908ee4805df8649999a1a4990bf2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "34cc908ee4805df8649999a1a4990bf2");
        } else if (workSettingInfo != null) {
            this.model = workSettingInfo;
            if (workSettingInfo.dispatchType != null) {
                updateModeViews(DispatchType.convertToDispatchType(workSettingInfo.dispatchType), false);
            }
        }
    }

    /**
     * Unlike onSettingLoaded, this keeps the current model and announces the mode by voice.
     */
    @Override
    public final void onSettingChanged(WorkSettingInfo workSettingInfo) {
        Object[] objArr = {workSettingInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "2b04136179b9b6a4b7409fa1b9f30006",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "2b04136179b9b6a4b7409fa1b9f30006");
        } else if (workSettingInfo != null) {
            if (workSettingInfo.dispatchType != null) {
                updateModeViews(DispatchType.convertToDispatchType(workSettingInfo.dispatchType), true);
            }
        }
    }

    /**
     * Any clicked view's id overwrites selectedId, but only the two mode buttons send a request.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "6d2650782d6f0047f90807c3e725e435",
                4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "6d2650782d6f0047f90807c3e725e435");
            return;
        }
        this.selectedId = view.getId();
        if (this.selectedId == R.id.btn_assign_mode) {
            requestDispatchType(DispatchType.ASSIGN.getValue());
        } else if (this.selectedId == R.id.btn_grab_mode) {
            requestDispatchType(DispatchType.GRAB.getValue());
        }
    }

    /**
     * Before onCreate the presenter is null, so the request is dropped.
     */
    private void requestDispatchType(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "3ca69fe9ca3d00adbe9e30147ee4d866",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "3ca69fe9ca3d00adbe9e30147ee4d866");
            return;
        }
        DispatchPresenter dispatchPresenter = this.presenter;
        if (dispatchPresenter != null) {
            dispatchPresenter.setDispatchType(str);
        }
    }

    /**
     * Exactly one button gets setViewEnabled(true). For ASSIGN, the assign button gets true and
     * the grab button false, and with speak set the assign-mode string is spoken at the config's
     * default voice level.
     */
    private void updateModeViews(@NonNull DispatchType dispatchType, boolean speak) {
        Object[] objArr = {dispatchType, Byte.valueOf(speak ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "221bdeae6920e4d17a6b01ec4ed90d7a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "221bdeae6920e4d17a6b01ec4ed90d7a");
            return;
        }
        boolean isAssignOrder = DispatchType.isAssignOrder(dispatchType);
        CustomChooseView assignModeView = this.assignModeView;
        if (assignModeView != null) {
            assignModeView.setViewEnabled(isAssignOrder);
        }
        CustomChooseView grabModeView = this.grabModeView;
        if (grabModeView != null) {
            grabModeView.setViewEnabled(!isAssignOrder);
        }
        // Speech needs both the flag and a non-null config; otherwise only the buttons change.
        if (speak) {
            IWorkSettingConfig iWorkSettingConfig = this.config;
            if (iWorkSettingConfig != null) {
                speakResource(isAssignOrder ? R.string.worksetting_selected_assign_order_mode : R.string.worksetting_selected_grab_order_mode, iWorkSettingConfig.getDefaultVoiceLevel());
            }
        }
    }

    /**
     * For example, suppose the model holds GRAB and the assign button was clicked. onGrabToAssign
     * fires with the old model, dispatchType becomes ASSIGN, and the holder stores ASSIGN. If the
     * model already held ASSIGN, no listener call is made, but the value is still written.
     */
    @Override
    public final void showSuccess(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "cfc12eca6be633f456e2d49f46d9454f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "cfc12eca6be633f456e2d49f46d9454f");
            return;
        }
        if (this.selectedId == R.id.btn_assign_mode) {
            if (!DispatchType.isAssignOrder(this.model.dispatchType)) {
                DispatchModeListener dispatchModeListener = this.modeListener;
                if (dispatchModeListener != null) {
                    dispatchModeListener.onGrabToAssign(this.model);
                }
            }
            this.model.dispatchType = DispatchType.ASSIGN.getValue();
            WorkSettingValueHolder.getInstance().setValue(DispatchType.ASSIGN.getValue());
        } else if (this.selectedId == R.id.btn_grab_mode) {
            if (DispatchType.isAssignOrder(this.model.dispatchType)) {
                DispatchModeListener dispatchModeListener2 = this.modeListener;
                if (dispatchModeListener2 != null) {
                    dispatchModeListener2.onAssignToGrab(this.model);
                }
            }
            this.model.dispatchType = DispatchType.GRAB.getValue();
            WorkSettingValueHolder.getInstance().setValue(DispatchType.GRAB.getValue());
        }
        // Redraws the buttons and speaks the confirmed mode.
        onSettingChanged(this.model);
        // A success hides any error shown by an earlier failure.
        this.modeSettingErrorInfo.setVisibility(View.GONE);
        this.modeSettingErrorInfoView.setVisibility(View.GONE);
    }

    /**
     * Leaves the buttons and model unchanged. The error line then stays visible until a later
     * success hides it.
     */
    @Override
    public final void showError(ApiException apiException) {
        Object[] objArr = {apiException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "d3cec55b0e6cbf2b351fd982f16cd3cb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "d3cec55b0e6cbf2b351fd982f16cd3cb");
        } else if (getActivity() != null) {
            this.modeSettingErrorInfo.setVisibility(View.VISIBLE);
            this.modeSettingErrorInfoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing null stops the mode-switch notifications.
     */
    public final void setModeListener(@Nullable DispatchModeListener dispatchModeListener) {
        this.modeListener = dispatchModeListener;
    }
}
