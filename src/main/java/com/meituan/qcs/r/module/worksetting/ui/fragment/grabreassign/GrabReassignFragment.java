/*
 * Shows the switch that combines grab and reassign, with its title, subtitle and description, and
 * turns it on or off through a presenter. Settings arrive through onSettingLoaded or
 * onSettingChanged, are cached in info and bound to the views. A click records the clicked id,
 * reports the wanted state and asks the presenter for the opposite of the cached flag. On success
 * the cached flag is flipped locally and rebound; on error a message chosen by error code is
 * shown. Views exist only after onViewCreated, and the presenter lives from onCreate until
 * onDestroy detaches it.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.grabreassign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GrabReassignFragment extends AbsWorkSettingFragment implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private IWorkSettingConfig config;
    /**
     * Cached settings, starting as an empty WorkSettingInfo so a click before any load still has a
     * flag to negate; replaced only by non-null settings.
     */
    private WorkSettingInfo info;
    private GrabReassignPresenterImpl presenter;

    private Button switchButton;
    private TextView errorInfo;
    private TextView titleView;
    private TextView subTitleView;
    private TextView descView;
    private View errorInfoContainer;
    /**
     * Id of the last clicked view, read by showSuccess to decide whether the reply was for the
     * switch.
     */
    private int clickedViewId;

    public GrabReassignFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21f99c62bc7e9522d85ae6fb5de68c13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21f99c62bc7e9522d85ae6fb5de68c13");
            return;
        }
        info = new WorkSettingInfo();
        config = ServiceLocator.getDefaultService(IWorkSettingConfig.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "805f1050b85081e0263685f90d8fbc69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "805f1050b85081e0263685f90d8fbc69");
            return;
        }
        super.onCreate(savedInstanceState);
        // A new presenter with its own GrabReassignRemote is made for each fragment creation; it
        // is the one onDestroy later detaches.
        presenter = new GrabReassignPresenterImpl(this, new GrabReassignRemote());
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Detaching comes before super.onDestroy, while the fragment is still a valid view for
            // the presenter.
            presenter.onDetachView(this);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "d38e61814551e8990bcd65f54d7d0acb", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "d38e61814551e8990bcd65f54d7d0acb");
        }
        return inflater.inflate(R.layout.worksetting_fragment_grab_reassign, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "57f3e3f8408bc2bf659d259af234410e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "57f3e3f8408bc2bf659d259af234410e");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        switchButton = (Button) view.findViewById(R.id.switch_open_grab_reassign);
        switchButton.setOnClickListener(this);
        errorInfo = (TextView) view.findViewById(R.id.error_info);
        errorInfoContainer = view.findViewById(R.id.error_info_view);
        titleView = (TextView) view.findViewById(R.id.grab_reassign_title);
        subTitleView = (TextView) view.findViewById(R.id.grab_reassign_sub_title);
        descView = (TextView) view.findViewById(R.id.grab_reassign_desc);
    }

    @Override
    public final void onSettingLoaded(WorkSettingInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "3f8c0f3d5cec48a49c534a1511f36b7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "3f8c0f3d5cec48a49c534a1511f36b7c");
            return;
        }
        // Null settings are ignored, keeping the earlier cache and the shown values.
        if (info == null)
            return;
        this.info = info;
        bindInfo(info);
    }

    @Override
    public final void onSettingChanged(WorkSettingInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "838f3c270dbef552ad77df98556331d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "838f3c270dbef552ad77df98556331d7");
            return;
        }
        // Same null rule as onSettingLoaded; showSuccess also passes through here to rebind after
        // a switch change.
        if (info == null)
            return;
        this.info = info;
        bindInfo(info);
    }

    private void bindInfo(WorkSettingInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "d3ff54fb7ddbf64bce824854d8614e65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "d3ff54fb7ddbf64bce824854d8614e65");
            return;
        }
        // switchButton is used without a check, so binding must happen only after onViewCreated;
        // the selected state mirrors grabAssignCombine.
        switchButton.setSelected(info.grabAssignCombine);
        // An empty title, subtitle or description leaves the text already on that view in place,
        // so only non-empty server text overwrites it.
        if (titleView != null && !TextUtils.isEmpty(info.grabAssignTitle)) {
            titleView.setText(info.grabAssignTitle);
        }
        if (subTitleView != null && !TextUtils.isEmpty(info.grabAssignSubTitle)) {
            subTitleView.setText(info.grabAssignSubTitle);
        }
        if (descView != null && !TextUtils.isEmpty(info.grabAssignContent)) {
            descView.setText(info.grabAssignContent);
        }
    }

    @Override
    public final void showSuccess(Object data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "872e354a83361484eccd3762cc3dfe24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "872e354a83361484eccd3762cc3dfe24");
            return;
        }

        // The reply data is not read; the cached flag is flipped instead. For example, a flag of
        // false, after a successful click that asked for true, becomes true and the button shows
        // as selected.
        if (clickedViewId == R.id.switch_open_grab_reassign) {
            WorkSettingInfo cache = info;
            if (cache != null) {
                cache.grabAssignCombine = !cache.grabAssignCombine;
            }
        }
        // Rebinding goes through onSettingChanged so the flipped cache is stored and shown in one
        // path.
        onSettingChanged(info);

        // A success hides any error left over from an earlier failed request.
        errorInfo.setVisibility(View.GONE);
        errorInfoContainer.setVisibility(View.GONE);
    }

    @Override
    public final void showError(ApiException e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "314a6cb04f671c5718e551ad1ffc6532", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "314a6cb04f671c5718e551ad1ffc6532");
            return;
        }
        // Without an attached activity there are no string resources to read, so the error is
        // dropped.
        if (getActivity() == null)
            return;

        String message;
        // For code 8205 the server's own message is both reported and shown; for code -1 a generic
        // error string is used; any other code gets the service error string.
        if (e.code == 8205) {
            WorkSettingReporter.getInstance().reportMessage(e.msg);
            message = e.msg;
        } else if (e.code == -1) {
            message = getActivity().getString(R.string.work_setting_error_info);
        } else {
            message = getActivity().getString(R.string.work_setting_service_error_info);
        }

        // The text and both error views are shown together, and showSuccess hides them together.
        errorInfo.setText(message);
        errorInfo.setVisibility(View.VISIBLE);
        errorInfoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "9e7779788be13cd4aa0f30232beb0ee4", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "9e7779788be13cd4aa0f30232beb0ee4");
            return;
        }

        // The id is stored before the checks so that a later showSuccess can tell which control
        // started the request.
        clickedViewId = v.getId();

        if (clickedViewId == R.id.switch_open_grab_reassign && presenter != null && info != null) {
            // Both the report and the request use the negated cached flag; the cache itself
            // changes only when showSuccess runs, so a failed request leaves the switch as it was.
            WorkSettingReporter.getInstance().reportStatus(!info.grabAssignCombine);
            presenter.setSwitchOn(!info.grabAssignCombine);
        }
    }

}
