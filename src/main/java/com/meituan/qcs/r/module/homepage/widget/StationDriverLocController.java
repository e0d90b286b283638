/*
 * Shows a dialog that lists the stations from a bound StationPushMessage and sends the one the
 * user picks back to the server. bindStationInfo stores the message and registers the controller
 * with the dispatch queue. showDialog then builds a fresh dialog through createDialog, whose
 * StationListView turns each push item into a radio row. Tapping a row records selectedStation and
 * enables the dialog. Confirm uploads pushScene and the item key and shows a toast on success. A
 * cancelled dispatch-queue request closes the dialog, and the tracker gets a report for show,
 * confirm and each kind of dismissal.
 */
package com.meituan.qcs.r.module.homepage.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.dispatchqueue.Request2;
import com.meituan.qcs.dispatchqueue.RequestListener;
import com.meituan.qcs.dispatchqueue.internal.DispatchQueueImpl;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.api.IHomepageActivityService;
import com.meituan.qcs.driver.module.homepage.model.StationPushMessage;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 站点列表选择对话框
 */
public class StationDriverLocController implements RequestListener {
    /**
     * Each method first asks PatchProxy.isSupport whether this field redirects it; when it does,
     * accessDispatch handles the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "StationDriverLocDialog";
    /**
     * Used as the dialog and toast context and for the isFinishing guards; a null activity passes
     * those guards.
     */
    public Activity activity;
    /**
     * Holds the most recently created dialog; showDialog replaces it each time, and the hide and
     * dismiss paths act on it.
     */
    public QcsDialog dialog;
    protected StationPushMessage stationInfo;
    /**
     * Written by StationListView when a row is tapped and read by onConfirmClicked for the upload
     * key and tracked name.
     */
    StationPushMessage.PushItem selectedStation;

    public StationDriverLocController(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "cee45a1e19be66180e306e16adabc214", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "cee45a1e19be66180e306e16adabc214");
        } else {
            this.activity = activity;
        }
    }

    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "95e5c147ea6aba77f360faec2fb7b62e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "95e5c147ea6aba77f360faec2fb7b62e");
        } else {
            // Undoes the registration made in bindStationInfo, so later request cancellations no
            // longer reach dismissForRequest.
            DispatchQueueImpl.getInstance().removeListener(this);
        }
    }


    /**
     * Must be called before showDialog, because createDialog and StationListView read stationInfo
     * without a null check. Each call registers this object as a listener once; release removes it.
     */
    public void bindStationInfo(StationPushMessage stationPushMessage) {
        if (PatchProxy.isSupport(new Object[]{stationPushMessage}, this, patchRedirect, false, "62a6a3589b27b7b576343b277cf2192f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stationPushMessage}, this, patchRedirect, false, "62a6a3589b27b7b576343b277cf2192f");
        } else {
            this.stationInfo = stationPushMessage;
            DispatchQueueImpl.getInstance().removeListener(this);
            DispatchQueueImpl.getInstance().addListener(this);
        }
    }

    /**
     * 展示站点选择弹框
     */
    public final void showDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "51301cdc143f3494cba94dd28fd88aa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "51301cdc143f3494cba94dd28fd88aa9");
        } else if (activity != null && activity.isFinishing()) {
        } else {
            // The old dialog is dismissed before its reference is overwritten; otherwise it would
            // stay on screen with nothing left to close it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            this.dialog = createDialog();
            // Starts disabled and is enabled only in onStationSelected, so the dialog waits for a
            // row tap.
            dialog.setContinueEnabled(false);
            dialog.setContentPadding(0, 0, 0, 0);
            // If show throws, the error is logged and the shown event is not reported.
            try {
                dialog.show();
                HomepageWorkbenchTracker.getInstance().reportStationDialogShown();
            } catch (Exception e) {
                Logger.error(TAG, "show failed: " + e.getMessage());
            }
        }
    }

    /**
     * 隐藏弹框
     */
    public final void hideDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d3be4e7c7fbdf41c74d3c329b2e4864a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d3be4e7c7fbdf41c74d3c329b2e4864a");
        } else if (activity != null && activity.isFinishing()) {
        } else {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    // Report code "0" marks a dismissal through hideDialog, while
                    // dismissForRequest reports "1". Neither is sent when the dialog was not
                    // showing.
                    HomepageWorkbenchTracker.getInstance().reportType("0");
                }
            } catch (Exception e) {
                Logger.error(TAG, "hide failed: " + e.getMessage());
            }
        }
    }

    public final QcsDialog createDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "40f1b56f21a1b82829c678e0fce55df1", 4611686018427387904L)) {
            return (QcsDialog) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "40f1b56f21a1b82829c678e0fce55df1");
        }
        // StationListView reads stationInfo in its constructor, so both it and the subtitle below
        // need bindStationInfo to have run.
        StationListView contentView = new StationListView(activity);
        QcsDialog.Builder builder = new QcsDialog.Builder(activity,
                stationInfo.subTitle);
        builder.contentView = contentView;
        builder.confirmText = "确认";
        // Routes the confirm button to onConfirmClicked, which receives the DialogInterface and
        // the button code.
        builder.positiveListener = this::onConfirmClicked;
        return builder.build();
    }

    private void onConfirmClicked(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, patchRedirect, false, "57bc84807f705d05609f7e38036c0512", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, patchRedirect, false, "57bc84807f705d05609f7e38036c0512");
            return;
        }
        // -1 is the value of DialogInterface.BUTTON_POSITIVE. Any other button code skips tracking
        // and upload and only dismisses.
        if (which == -1) {
            HomepageWorkbenchTracker.getInstance().reportPoiName(selectedStation.itemName);
            // The request runs on the io scheduler and delivers on the main thread, so the success
            // toast runs on the UI thread.
            Observable<Object> observable = NetworkServiceImpl.getInstance().create(IHomepageActivityService.class)
                    .uploadListenerOrderLocation(stationInfo.pushScene, selectedStation.itemKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new ApiCallback<Object>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onSuccess(Object o) {
                    if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "daf6b35ddbafb05386885f258f27b7c5", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "daf6b35ddbafb05386885f258f27b7c5");
                        return;
                    }
                    ToastUtils2.showSuccessRes(activity, R.string.station_driver_loc_upload_success);
                }

                @Override
                public final void onApiError(@NonNull ApiException e) {

                }
            });
        }
        // This dialog is the method parameter, not the field. It is dismissed at once, before the
        // asynchronous upload finishes.
        dialog.dismiss();
    }

    @Override
    public final void onRequestCancel(Request2 request2) {
        if (PatchProxy.isSupport(new Object[]{request2}, this, patchRedirect, false, "7a8f4a38fa8e49786df3387b25e1920c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{request2}, this, patchRedirect, false, "7a8f4a38fa8e49786df3387b25e1920c");
        } else {
            // Any cancelled request seen by the dispatch queue closes the dialog while it is
            // showing.
            dismissForRequest();
        }
    }

    /**
     * Same activity and showing guards as hideDialog, but tracked with report code "1" so the two
     * dismissal causes can be told apart.
     */
    public final void dismissForRequest() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ac8c0409b9f9daeac5ed8f757f8d8d40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ac8c0409b9f9daeac5ed8f757f8d8d40");
        } else if (activity != null && activity.isFinishing()) {
        } else {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    HomepageWorkbenchTracker.getInstance().reportType("1");
                }
            } catch (Exception e) {
                Logger.error(TAG, "onRequestShouldShow dismiss failed: " + e.getMessage());
            }
        }
    }

    /**
     * Start and end events are ignored; only cancellation affects the dialog.
     */
    @Override
    public final void onRequestStart(Request2 request2) {
    }

    @Override
    public final void onRequestEnd(Request2 request2) {
    }

    /**
     * A non-static inner class, so it reads the outer stationInfo and writes the outer
     * selectedStation and dialog directly.
     */
    public final class StationListView extends LinearLayout {
        public static ChangeQuickRedirect patchRedirect;
        private TextView subtitleView;
        private RadioGroup radioGroup;

        public StationListView(Context context) {
            // The superclass constructor must run first in Java, so the patch check comes after it
            // here rather than at the top.
            super(context);
            if (PatchProxy.isSupport(new Object[]{StationDriverLocController.this, context}, this, patchRedirect, false, "856374288f459872fe7a147d8fd98bcb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{StationDriverLocController.this, context}, this, patchRedirect, false, "856374288f459872fe7a147d8fd98bcb");
                return;
            }
            // Inflates into this view, so the subtitle and radio group found below are its
            // children.
            LayoutInflater.from(context).inflate(R.layout.layout_station_driver_loc_content, this);
            subtitleView = findViewById(R.id.tv_sub_content);
            subtitleView.setText(stationInfo.subContent);
            radioGroup = findViewById(R.id.rg_station_list);
            // Each push item adds two children to the radio group: a radio row and then a divider.
            // For example, three stations give six children, and an empty pushList leaves only the
            // subtitle.
            for (StationPushMessage.PushItem pushItem : stationInfo.pushList) {
                final RadioButton quickStationItemView = new RadioButton(getContext());
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                quickStationItemView.setLayoutParams(layoutParams);
                // Padding is 15dp on the left and right and 18dp on the top and bottom, converted
                // to pixels for the current screen.
                quickStationItemView.setPadding(DisplayUtils.dpToPx(getContext(), 15.0F),
                        DisplayUtils.dpToPx(getContext(), 18.0F),
                        DisplayUtils.dpToPx(getContext(), 15.0F),
                        DisplayUtils.dpToPx(getContext(), 18.0F));
                quickStationItemView.setCompoundDrawablePadding(DisplayUtils.dpToPx(getContext(), 6.0F));
                quickStationItemView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_station_driver_loc_item));
                Drawable radioIcon = getContext().getResources().getDrawable(R.drawable.bg_station_driver_loc_radio);
                quickStationItemView.setCompoundDrawablesWithIntrinsicBounds(radioIcon, null, null, null);
                // A transparent button drawable hides the default radio circle. The left compound
                // drawable set above draws the indicator instead.
                quickStationItemView.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                quickStationItemView.setText(pushItem.itemName);
                quickStationItemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                quickStationItemView.setTextColor(getContext().getResources()
                        .getColor(R.color.homepage_text_color_primary));
                // The lambda captures this iteration's pushItem, so each row reports its own
                // station when tapped.
                quickStationItemView.setOnClickListener((quickStation) -> onStationSelected(pushItem, quickStation));
                radioGroup.addView(quickStationItemView);
                final View divider = new View(getContext());
                // The height of 1 is in pixels, not dp. The 15dp left margin lines the divider up
                // with the row text padding.
                RadioGroup.LayoutParams dividerLayoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                dividerLayoutParams.setMargins(DisplayUtils.dpToPx(context, 15.0F), 0, 0, 0);
                divider.setLayoutParams(dividerLayoutParams);
                divider.setBackgroundColor(getContext().getResources().getColor(R.color.workbench_divider));
                radioGroup.addView(divider);
            }
        }

        private void onStationSelected(StationPushMessage.PushItem stationItem, View quickStation) {
            if (PatchProxy.isSupport(new Object[]{stationItem, quickStation}, this, patchRedirect, false, "3060de7ef336a2237a2c256abe1eba12", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{stationItem, quickStation}, this, patchRedirect, false, "3060de7ef336a2237a2c256abe1eba12");
                return;
            }
            // The outer dialog field is assigned in showDialog after createDialog returns, so it
            // is already set by the time a row can be tapped.
            selectedStation = stationItem;
            dialog.setContinueEnabled(true);
        }
    }
}
