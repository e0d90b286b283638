/*
 * Drives the direct-order settings screen: it shows how many direct-order uses remain, lets the
 * user pick a destination through POI search or clear it, switches between the normal and super
 * modes, and speaks the outcome. A click stores its view id in clickedId and then does one of
 * three things: it opens the search, asks DirectOrderPresenter to unset the order, or asks it to
 * set a mode. A search result arrives in onActivityResult and goes to the presenter together with
 * the current mode. showSuccess reads clickedId to decide how to update the shared workSetting and
 * then redraws through onSettingChanged, while showError shows a message instead. Views are bound
 * in onViewCreated, so the setting callbacks must not run before it.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.directorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.searchpoi.api.SearchPoiRouter;
import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.module.widgets.ViewAnimationUtils;
import com.meituan.qcs.r.module.worksetting.R;
import com.meituan.qcs.r.module.worksetting.interfaces.IWorkSettingConfig;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingInfo;
import com.meituan.qcs.r.module.worksetting.report.WorkSettingReporter;
import com.meituan.qcs.r.module.worksetting.ui.CustomDirectOrderChooseView;
import com.meituan.qcs.r.module.worksetting.ui.fragment.AbsWorkSettingFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Serves as its own click listener for the address row, the clear icon and both mode buttons, so
 * onClick tells them apart by view id.
 */
public class DirectOrderFragment extends AbsWorkSettingFragment implements View.OnClickListener {
    /**
     * Static hook read by the PatchProxy guard that opens every method here except onDestroy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code given to the POI search; onActivityResult only handles replies that carry it.
     */
    private static final int REQUEST_CODE_SEARCH_POI = 1;
    /**
     * Built in onCreate and detached in onDestroy, so it is null before onCreate and each use
     * checks for null.
     */
    private DirectOrderPresenter presenter;

    @Nullable
    private SearchPoiRouter searchPoiRouter;

    @Nullable
    private IWorkSettingConfig settingConfig;

    private Context context;

    private TextView remainTimeText;
    private LinearLayout tipsAddressLayout;
    private TextView inputText;
    private TextView addressText;
    private View modeDividerView;
    private View inputClearView;
    private LinearLayout settingModeLayout;
    private CustomDirectOrderChooseView normalModeButton;
    private CustomDirectOrderChooseView superModeButton;
    private TextView errorInfoText;
    private View errorInfoView;

    /**
     * Last POI returned by the search; updateDirectAddress copies it into workSetting on success
     * and clears it on unset.
     */
    @Nullable
    private PoiLocation selectedPoi;
    /**
     * Starts as an empty WorkSettingInfo from the constructor and is replaced by onSettingLoaded
     * only with non-null info; showSuccess and updateDirectAddress edit it in place, and
     * setDirectOrderMode sends it to the presenter.
     */
    private WorkSettingInfo workSetting;

    /**
     * Id of the most recent click, kept until the next click; onActivityResult leaves it at the
     * address row's id from the click that opened the search, so showSuccess takes the address
     * branch.
     */
    private int clickedId;

    public DirectOrderFragment() {
        super();
        // When PatchProxy.isSupport reports a replacement, the call is handed to
        // PatchProxy.accessDispatch and the body is skipped, in which case the service lookups
        // below do not run; the same guard opens most methods here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9708b80c4b950c38ccdf806ae5ac1a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9708b80c4b950c38ccdf806ae5ac1a1");
            return;
        }
        // Both services come from ServiceLocator and are marked nullable, which is why onClick and
        // notifySettingComplete check them before use.
        settingConfig = ServiceLocator.getDefaultService(IWorkSettingConfig.class);
        workSetting = new WorkSettingInfo();
        searchPoiRouter = ServiceLocator.getDefaultService(SearchPoiRouter.class);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "462f6a9d1965a95ef36c236532a2e4a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "462f6a9d1965a95ef36c236532a2e4a3");
            return;
        }
        super.onCreate(savedInstanceState);

        // The presenter gets this fragment as its view and a fresh DirectOrderServiceImpl for its
        // requests.
        presenter = new DirectOrderPresenter(this, new DirectOrderServiceImpl());
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where the guard in onCreate skipped building the
        // presenter.
        if (presenter != null) {
            presenter.onDetachView(this);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "08b6ef96f12a6ffa3f149fb1b4297091", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "08b6ef96f12a6ffa3f149fb1b4297091");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.worksetting_fragment_direct_order, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "7882e255622ca673b907f2a2aa4b49e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "7882e255622ca673b907f2a2aa4b49e7");
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // Kept for the dp-to-pixel conversions in updateSettingView.
        context = getContext();
        remainTimeText = (TextView) view.findViewById(R.id.tv_direct_time);
        tipsAddressLayout = (LinearLayout) view.findViewById(R.id.tips_address_view);
        tipsAddressLayout.setOnClickListener(this);

        inputText = (TextView) view.findViewById(R.id.tv_direct_input);
        addressText = (TextView) view.findViewById(R.id.tv_direct_address);
        inputClearView = view.findViewById(R.id.iv_direct_input_clear);
        inputClearView.setOnClickListener(this);

        settingModeLayout = (LinearLayout) view.findViewById(R.id.rl_direct_setting_mode);
        modeDividerView = view.findViewById(R.id.divider_direct_mode);
        normalModeButton = (CustomDirectOrderChooseView) view.findViewById(R.id.btn_direct_setting_normal);
        normalModeButton.setOnClickListener(this);
        superModeButton = (CustomDirectOrderChooseView) view.findViewById(R.id.btn_direct_setting_super);
        superModeButton.setOnClickListener(this);
        // The description and amount strings go through Html.fromHtml, so markup in those
        // resources is rendered rather than shown as literal text.
        normalModeButton.updateContent(R.string.worksetting_order_direct_mode_normal, Html.fromHtml(getStringRes(R.string.worksetting_order_direct_mode_normal_desc)), Html.fromHtml(getStringRes(R.string.worksetting_order_direct_mode_normal_amount)));
        superModeButton.updateContent(R.string.worksetting_order_direct_mode_super, Html.fromHtml(getStringRes(R.string.worksetting_order_direct_mode_super_desc)), Html.fromHtml(getStringRes(R.string.worksetting_order_direct_mode_super_amount)));
        errorInfoText = (TextView) view.findViewById(R.id.direct_setting_error_info);
        errorInfoView = view.findViewById(R.id.direct_setting_error_info_view);
    }

    @Override
    public final void onSettingLoaded(WorkSettingInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "f08490616f9e3b9969ba8f1238ecb548", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "f08490616f9e3b9969ba8f1238ecb548");
            return;
        }
        // A null info is ignored, keeping the previous workSetting and remaining-times text.
        if (info != null) {
            // Replacing workSetting here means later mode and POI requests start from the loaded
            // values.
            this.workSetting = info;
            remainTimeText.setText(Html.fromHtml(getFormattedString(R.string.worksetting_order_direct_setting_remain_time, info.remainTimes)));
            // Only an active order is drawn, with showToast false so the initial load is silent;
            // with no active order the address area keeps its laid-out state.
            if (info.currentInDirectOrder) {
                updateSettingView(info.destType, info.displayName, false);
            }
        }
    }

    /**
     * Unlike onSettingLoaded it does not store info, and it always redraws with showToast true;
     * showSuccess passes workSetting itself, so the stored copy is already current there.
     */
    @Override
    public final void onSettingChanged(WorkSettingInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "a948e5013c3208ccab222526e013fd1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "a948e5013c3208ccab222526e013fd1b");
            return;
        }
        if (info != null) {
            remainTimeText.setText(Html.fromHtml(getFormattedString(R.string.worksetting_order_direct_setting_remain_time, info.remainTimes)));
            if (info.currentInDirectOrder) {
                updateSettingView(info.destType, info.displayName, true);
            } else {
                // An inactive order is drawn with an empty address, which collapses the input row
                // and makes notifySettingComplete announce the clear message.
                updateSettingView(info.destType, "", true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0cefb2bd0a0004a2cba6b37e6d0933b9", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0cefb2bd0a0004a2cba6b37e6d0933b9");
            return;
        }
        // Stored before acting so showSuccess can later tell which request succeeded.
        clickedId = view.getId();
        if (clickedId == R.id.tips_address_view) {
            if (searchPoiRouter != null) {
                // The chosen POI is handled in onActivityResult under REQUEST_CODE_SEARCH_POI.
                searchPoiRouter.startSearchPoiForResult(getActivity(), REQUEST_CODE_SEARCH_POI, 0, -1);
            }
        } else if (clickedId == R.id.iv_direct_input_clear) {
            if (presenter != null) {
                presenter.unsetDirectOrder();
            }
        } else if (clickedId == R.id.btn_direct_setting_normal) {
            WorkSettingReporter.getInstance().reportPageShow();
            // The normal button requests mode 1 and the super button mode 3, the same values
            // showSuccess writes back into destType.
            setDirectOrderMode(1);
        } else if (clickedId == R.id.btn_direct_setting_super) {
            WorkSettingReporter.getInstance().reportPageStop();
            setDirectOrderMode(3);
        }
    }

    /**
     * The shown selection changes only after showSuccess writes destType and redraws, not when the
     * request is sent.
     */
    private void setDirectOrderMode(int directType) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(directType)}, this, changeQuickRedirect, false, "cb3c1f93ab02e18da3c9d77312cf6231", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(directType)}, this, changeQuickRedirect, false, "cb3c1f93ab02e18da3c9d77312cf6231");
        } else if (presenter != null) {
            presenter.setDirectOrder(directType, workSetting);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "5686afe56901545a8057ad65177f9b56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "5686afe56901545a8057ad65177f9b56");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK; a cancelled search or a reply without data is ignored.
        if (requestCode == REQUEST_CODE_SEARCH_POI && resultCode == -1 && data != null) {
            // May still be null if the extra is absent; it is kept so showSuccess can copy it into
            // workSetting.
            selectedPoi = data.getParcelableExtra("extra_key_poi");
            if (presenter != null && workSetting != null) {
                // Reusing the current destType keeps the chosen mode when only the address
                // changes.
                presenter.setDirectOrder(workSetting.destType, selectedPoi);
            }
        }
    }

    /**
     * For example, after a successful normal-mode click with displayName set, onSettingChanged
     * calls this with mode 1 and that name, so the compact row shows the address, both buttons
     * fade in, normal is selected, and the completion text including the name is spoken.
     */
    private void updateSettingView(int settingMode, String address, boolean showToast) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(settingMode), address, Byte.valueOf(showToast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f2eeca898255f70b534f82959d2ad0bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(settingMode), address, Byte.valueOf(showToast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f2eeca898255f70b534f82959d2ad0bc");
            return;
        }
        // An empty or null address means no direct order: the input grows to 15sp with 21dp top
        // and bottom padding and shows the arrow, while the address, clear icon, divider and mode
        // buttons are hidden.
        if (TextUtils.isEmpty(address)) {
            inputText.setTextSize(15F);
            inputText.setPadding(0, DisplayUtils.dpToPx(context, 21F), DisplayUtils.dpToPx(context, 10F), DisplayUtils.dpToPx(context, 21F));
            addressText.setVisibility(View.GONE);
            setInputIcon(R.drawable.worksetting_ic_arrow_input);
            inputClearView.setVisibility(View.GONE);
            modeDividerView.setVisibility(View.GONE);
            settingModeLayout.setVisibility(View.GONE);
        } else {
            // With an address the input shrinks to 12sp with 12.5dp top and 6dp bottom padding,
            // leaving room for the address line below it.
            inputText.setTextSize(12F);
            inputText.setPadding(0, DisplayUtils.dpToPx(context, 12.5F), DisplayUtils.dpToPx(context, 10F), DisplayUtils.dpToPx(context, 6F));
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(address);
            // Removes the arrow that the empty branch sets through setInputIcon.
            inputText.setCompoundDrawables(null, null, null, null);
            inputClearView.setVisibility(View.VISIBLE);
            modeDividerView.setVisibility(View.VISIBLE);
            settingModeLayout.setVisibility(View.VISIBLE);
            // Each redraw replays the entrance animation, and the delays of 0 and 150 make the two
            // buttons appear one after the other.
            animateChooseView(normalModeButton, 0);
            animateChooseView(superModeButton, 150);

            // mode 1 is the normal mode; modes 2 and 3 both select the super mode button
            if (settingMode == 1) {
                normalModeButton.setSelected(true);
                superModeButton.setSelected(false);
            } else if (settingMode == 3 || settingMode == 2) {
                normalModeButton.setSelected(false);
                superModeButton.setSelected(true);
            }
        }
        // Runs in both branches, so setting and clearing are each announced when showToast is
        // true.
        notifySettingComplete(showToast, address);
    }

    private void animateChooseView(CustomDirectOrderChooseView chooseView, int delay) {
        if (PatchProxy.isSupport(new Object[]{chooseView, Integer.valueOf(delay)}, this, changeQuickRedirect, false, "6ef22e5519b1b1764d92a560c150610b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{chooseView, Integer.valueOf(delay)}, this, changeQuickRedirect, false, "6ef22e5519b1b1764d92a560c150610b");
            return;
        }
        // The view is prepared by prepareSlideFromAbove and then faded in after the given delay;
        // the listener is empty, so nothing else runs when the animation starts, ends or is
        // cancelled.
        ViewAnimationUtils.prepareSlideFromAbove(chooseView);
        ViewAnimationUtils.fadeInWithDelay(chooseView, delay, new ViewPropertyAnimatorListener() {
            public void onAnimationStart(View view) {
            }
            public void onAnimationEnd(View view) {
            }
            public void onAnimationCancel(View view) {
            }
        });
    }

    private void notifySettingComplete(boolean showToast, String address) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(showToast ? (byte) 1 : (byte) 0), address}, this, changeQuickRedirect, false, "3f7554caa95f1e8c5c5269d6944154ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(showToast ? (byte) 1 : (byte) 0), address}, this, changeQuickRedirect, false, "3f7554caa95f1e8c5c5269d6944154ac");
            return;
        }
        // An empty address selects the clear-complete text; otherwise the address is formatted
        // into the setting-complete text.
        boolean isUnsetDirectOrder = TextUtils.isEmpty(address);
        String directOrderInfo = isUnsetDirectOrder
                ? getStringRes(R.string.worksetting_clear_complete)
                : getFormattedString(R.string.worksetting_setting_complete_with_direct, address);
        // Speech happens only when requested, when the text is non-empty and when a config exists
        // to supply the default voice level.
        if (showToast && !TextUtils.isEmpty(directOrderInfo) && settingConfig != null) {
            speakText(directOrderInfo, settingConfig.getDefaultVoiceLevel());
        }
    }

    private void setInputIcon(@DrawableRes int drawableRes) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(drawableRes)}, this, changeQuickRedirect, false, "6a8046878de373205aa045746e7a8d44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(drawableRes)}, this, changeQuickRedirect, false, "6a8046878de373205aa045746e7a8d44");
            return;
        }
        Drawable drawable = getResources().getDrawable(drawableRes);
        // setCompoundDrawables draws with the drawable's own bounds, which are empty by default,
        // so they are set to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        inputText.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    final public void showSuccess(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "a04bf0500736a6f12b3bb90628157aab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "a04bf0500736a6f12b3bb90628157aab");
            return;
        }
        // clickedId names the request that succeeded: an address pick or clear rewrites the
        // address fields, while a mode button only updates destType.
        if (clickedId == R.id.tips_address_view){
            updateDirectAddress(false);
        } else if (clickedId == R.id.iv_direct_input_clear) {
            updateDirectAddress(true);
        } else if (clickedId == R.id.btn_direct_setting_normal){
            workSetting.destType = 1;
        } else if (clickedId == R.id.btn_direct_setting_super){
            workSetting.destType = 3;
        }
        // Redraws and speaks from the updated workSetting, then hides any error left by an earlier
        // failure.
        onSettingChanged(workSetting);
        errorInfoText.setVisibility(View.GONE);
        errorInfoView.setVisibility(View.GONE);
    }

    private void updateDirectAddress(boolean isUnsetDirectOrder) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isUnsetDirectOrder ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "91221a73d053333b33a552f5dba51e6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isUnsetDirectOrder ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "91221a73d053333b33a552f5dba51e6a");
            return;
        }
        // Clearing resets the address fields to empty and the coordinate to null, so
        // onSettingChanged sees an inactive order.
        if (isUnsetDirectOrder) {
            selectedPoi = null;
            workSetting.currentInDirectOrder = false;
            workSetting.id = "";
            workSetting.displayName = "";
            workSetting.address = "";
            workSetting.coordinate = null;
        } else {
            workSetting.currentInDirectOrder = true;
            // Without a selected POI the flag is still set, but the previous address fields are
            // kept.
            if(selectedPoi != null) {
                workSetting.id = selectedPoi.poiId;
                workSetting.displayName = selectedPoi.displayName;
                workSetting.address = selectedPoi.address;
                workSetting.coordinate = selectedPoi.coordinate;
            }
        }
    }

    @Override
    final public void showError(ApiException exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, "40e3898ee3c8827a9980a86f89b4deae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, "40e3898ee3c8827a9980a86f89b4deae");
            return;
        }
        // Nothing is shown once the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }

        errorInfoText.setVisibility(View.VISIBLE);
        errorInfoView.setVisibility(View.VISIBLE);
        // for error code 8201 the server's own message is shown
        if (exception != null && exception.code == 8201) {
            errorInfoText.setText(exception.msg);
        } else {
            // A null exception or any other code falls through to the generic error text, which
            // stays visible until the next showSuccess hides it.
            errorInfoText.setText(R.string.worksetting_order_direct_setting_error_info);
        }
    }
}
