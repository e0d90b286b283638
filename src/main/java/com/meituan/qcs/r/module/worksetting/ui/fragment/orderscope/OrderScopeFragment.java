/*
 * Shows the order-scope switch of the work settings and sends its changes through an
 * OrderScopePresenter. Loaded settings arrive in onSettingLoaded and are kept in settingInfo,
 * whose trainOrder sets the switch's selected state. A click on the switch reports the opposite of
 * trainOrder and asks the presenter to apply it. On showSuccess the fragment flips trainOrder
 * itself, and onSettingChanged then updates the switch, speaks an on or off message and, when the
 * switch is now off, shows a dialog. showError reveals the error views, and every view callback
 * uses views found in onViewCreated, so that method must run first.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.orderscope;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderScopeFragment extends AbsWorkSettingFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Looked up once in the constructor. When it is null, onSettingChanged speaks nothing.
     */
    @Nullable
    private IWorkSettingConfig config;
    /**
     * Id of the last clicked view. showSuccess flips trainOrder only when this is the switch's id.
     */
    private int clickedViewId;
    private TextView errorInfoText;
    private View errorInfoView;
    /**
     * Set only in the constructor and in onSettingLoaded, which ignores null, so it is not null in
     * this class.
     */
    private WorkSettingInfo settingInfo;
    private OrderScopePresenter presenter;
    /**
     * Its selected state follows settingInfo.trainOrder.
     */
    private Button switchButton;

    public OrderScopeFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "51c10f4362580a7d1c73e7d8880743d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "51c10f4362580a7d1c73e7d8880743d5");
            return;
        }
        // A default WorkSettingInfo gives onClick and showSuccess a value to flip before any
        // settings have loaded.
        this.settingInfo = new WorkSettingInfo();
        this.config = ServiceLocator.getDefaultService(IWorkSettingConfig.class);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4bd05500f935b0f514ce348af1c655c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4bd05500f935b0f514ce348af1c655c0");
            return;
        }
        super.onCreate(bundle);
        // The presenter exists only from onCreate on. onClick and onDestroy check it for null
        // first.
        this.presenter = new OrderScopePresenter(this, new OrderScopeDataSourceImpl());
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy, so it can drop its work while the
        // fragment is still in place.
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6541027a400772ac56e11a1628741e9e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6541027a400772ac56e11a1628741e9e");
        }
        // attachToRoot is false; the container adds the returned view itself.
        return layoutInflater.inflate(R.layout.worksetting_fragment_order_scope, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aed4fe70e2487f9ce3347f9adba688ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aed4fe70e2487f9ce3347f9adba688ac");
            return;
        }
        super.onViewCreated(view, bundle);
        // These lookups must finish before onSettingLoaded, onSettingChanged, showSuccess or
        // showError run, since those methods use the views without null checks.
        this.switchButton = (Button) view.findViewById(R.id.switch_open_scope);
        this.switchButton.setOnClickListener(this);
        this.errorInfoText = (TextView) view.findViewById(R.id.order_scope_error_info);
        this.errorInfoView = view.findViewById(R.id.order_scope_error_info_view);
    }

    @Override
    public final void onSettingLoaded(WorkSettingInfo workSettingInfo) {
        Object[] objArr = {workSettingInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "21a4729060163d2446481ba3355e5b89", 4611686018427387904L)) {
            // A null update is ignored and the previous settingInfo stays in place.
            if (workSettingInfo != null) {
                this.settingInfo = workSettingInfo;
                // Loading only syncs the switch; unlike onSettingChanged, it speaks nothing and
                // shows no dialog.
                this.switchButton.setSelected(this.settingInfo.trainOrder);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "21a4729060163d2446481ba3355e5b89");
        }
    }

    @Override
    public final void onSettingChanged(WorkSettingInfo workSettingInfo) {
        Object[] objArr = {workSettingInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75ccb6782dcc14bb1a2c849ba1dc633a", 4611686018427387904L)) {
            if (workSettingInfo != null) {
                this.switchButton.setSelected(workSettingInfo.trainOrder);
                // For example, trainOrder true picks the switch-on string, and false picks the
                // switch-off string. Either is spoken at the config's default voice level.
                int i = workSettingInfo.trainOrder ? R.string.worksetting_order_scope_setting_switch_on : R.string.worksetting_order_scope_setting_switch_off;
                if (this.config != null) {
                    speakResource(i, this.config.getDefaultVoiceLevel());
                }
                // The dialog appears only when the switch has become off; turning it on only
                // speaks.
                if (!workSettingInfo.trainOrder) {
                    showScopeDialog(getActivity());
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75ccb6782dcc14bb1a2c849ba1dc633a");
    }

    private void showScopeDialog(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "43ca6a95ce06201d7748aed04d288277", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "43ca6a95ce06201d7748aed04d288277");
        } else if (isActivityAlive(activity)) {
            QcsDialogTextDetailView qcsDialogTextDetailView = new QcsDialogTextDetailView(activity);
            qcsDialogTextDetailView.setContentDetail(R.string.worksetting_order_scope_setting_dialog_content);
            // The dialog has the common title, the order-scope content text and a single confirm
            // button labelled with the acknowledge string.
            new QcsDialog.Builder(activity, R.string.worksetting_common_dialog_title).setContentView(qcsDialogTextDetailView).setConfirmText(R.string.worksetting_i_know).setPositiveListener(DismissClickListener.getDismissListener()).build().show();
        }
    }

    /**
     * A static helper that dismisses the given dialog; the button index i is not used.
     */
    public static void dismissDialog(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f902f98085062229d7ead80f59341943", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f902f98085062229d7ead80f59341943");
            return;
        }
        dialogInterface.dismiss();
    }

    private static boolean isActivityAlive(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c770bfa86697178b69e443b359f3f179", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c770bfa86697178b69e443b359f3f179")).booleanValue();
        }
        // A null activity counts as not alive, so callers can pass getActivity() straight in.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f13df4e5a5d2ebefc616fcfbb2a32ed7", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f13df4e5a5d2ebefc616fcfbb2a32ed7");
            return;
        }
        // Recorded for every click, so showSuccess can tell whether the pending result came from
        // the switch.
        this.clickedViewId = view.getId();
        // Settings can change only after onCreate has made the presenter.
        if (this.clickedViewId == R.id.switch_open_scope && this.presenter != null && this.settingInfo != null) {
            // The report and the request both carry the value the switch would move to. For
            // example, with trainOrder true both send false, and settingInfo stays unchanged until
            // showSuccess.
            WorkSettingReporter.getInstance().reportConfigStatus(!this.settingInfo.trainOrder);
            this.presenter.toggleSwitch(!this.settingInfo.trainOrder);
        }
    }

    @Override
    public final void showSuccess(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "038c590bae473ac272501260fac7019e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "038c590bae473ac272501260fac7019e");
            return;
        }
        // For example, with trainOrder false and the switch last clicked, success sets it to true.
        // onSettingChanged then selects the button, speaks the switch-on message and shows no
        // dialog.
        if (this.clickedViewId == R.id.switch_open_scope) {
            this.settingInfo.trainOrder = !this.settingInfo.trainOrder;
        }
        onSettingChanged(this.settingInfo);
        // Both error views hide on any success.
        this.errorInfoText.setVisibility(View.GONE);
        this.errorInfoView.setVisibility(View.GONE);
    }

    @Override
    public final void showError(ApiException apiException) {
        Object[] objArr = {apiException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c4996258c66072f2e37b11eeb5ed47b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c4996258c66072f2e37b11eeb5ed47b");
        } else if (getActivity() != null) {
            this.errorInfoText.setVisibility(View.VISIBLE);
            this.errorInfoView.setVisibility(View.VISIBLE);
        }
    }
}
