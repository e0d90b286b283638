/*
 * Bottom dialog that lists the tools for one order in a grid and carries out the tapped tool. The
 * order travels as a Serializable argument set by newInstance and read back in onCreate. The
 * adapter builds its entries from a HistoryTool wrapping that order, and taps come back through
 * onItemClick. Depending on the tool, onItemClick opens a customer-service or exception-report web
 * page, shows the virtual-number screen, or asks the PullBlackListener for its dialog, then
 * dismisses. Service handles and the URL provider are fetched in the constructor, and show falls
 * back to a state-loss commit when the normal show throws IllegalStateException.
 */
package com.meituan.qcs.r.module.history.detail.tool;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.history.HistoryApi;
import com.meituan.qcs.r.module.history.HistoryConfig;
import com.meituan.qcs.r.module.history.HistoryConfigHolder;
import com.meituan.qcs.r.module.history.R;
import com.meituan.qcs.r.module.history.detail.HistoryDetailStatistics;
import com.meituan.qcs.r.module.history.model.HistoryTool;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.VirtualTelService;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

public class HistoryToolsFragment extends DialogFragment implements View.OnClickListener,
        HistoryToolsRcyViewAdapter.ItemClickListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Bundle key shared by newInstance, which writes the order, and onCreate, which reads it back.
     */
    public static final String ORDER_INFO_KEY = "extra_order_info";
    private static final String TAG = "HistoryToolsFragment";
    /**
     * Upper bound on grid columns; further tools wrap onto extra rows.
     */
    private static final int MAX_SPAN_COUNT = 4;
    /**
     * Passed to requestWindowFeature in onCreateView to drop the dialog's title bar.
     */
    private static final int NO_TITLE_FEATURE = STYLE_NO_TITLE;

    @Nullable
    private OrderInfo orderInfo;

    @Nullable
    private IWebViewService webViewService;

    /**
     * Supplies the customer-service URL for an order id; when it is null or returns an empty URL,
     * a URL built from the API base is used instead.
     */
    @Nullable
    private HistoryConfig.UrlProvider historyConfig;

    @Nullable
    private VirtualTelService virtualTelService;

    /**
     * Consulted only for the PULL_BLACK tool on an order that is not yet blacklisted; when it is
     * null, that tap is logged as an error.
     */
    @Nullable
    public PullBlackListener clickListener;

    public HistoryToolsFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d4c8128c6390082298368ebcf793511b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d4c8128c6390082298368ebcf793511b");
            return;
        }
        // Any of these lookups may yield null; each tool case in onItemClick checks the handle it
        // needs.
        webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
        historyConfig  = HistoryConfigHolder.getInstance().getUrlConfig();
        virtualTelService = ServiceLocator.getDefaultService(VirtualTelService.class);
    }

    public static HistoryToolsFragment newInstance(OrderInfo mOrderInfo) {
        if (PatchProxy.isSupport(new Object[]{mOrderInfo}, null, patchRedirect, true, "75d090b34288f78d684db2d93c31d180", 4611686018427387904L)) {
            return (HistoryToolsFragment) PatchProxy.accessDispatch(new Object[]{mOrderInfo}, null, patchRedirect, true, "75d090b34288f78d684db2d93c31d180");
        }
        // The order goes into the arguments bundle so it survives fragment recreation. A fragment
        // built with the bare constructor keeps orderInfo null, and every tap is then only logged.
        Bundle bundle = new Bundle();
        bundle.putSerializable(ORDER_INFO_KEY, mOrderInfo);
        HistoryToolsFragment f = new HistoryToolsFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "2614ff64ebadc750ff13c81993457baa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "2614ff64ebadc750ff13c81993457baa");
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments orderInfo stays null.
        if (getArguments() == null) {
            return;
        }
        orderInfo = (OrderInfo) getArguments().getSerializable(ORDER_INFO_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "c08b7b82f3091d8eb51d11529ee8981a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "c08b7b82f3091d8eb51d11529ee8981a");
        }
        // A window feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(NO_TITLE_FEATURE);
        return inflater.inflate(R.layout.history_fragment_tools, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "0f2e101c58e44d30f6abcc923914725d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "0f2e101c58e44d30f6abcc923914725d");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Without an activity the list is never built and the dialog closes at once, since the
        // grid layout manager needs a context.
        if (getActivity() == null) {
            dismissAllowingStateLoss();
            return;
        }
        view.findViewById(R.id.imgBtn_close).setOnClickListener(this);

        RecyclerView rcvHistoryToolsContainer = view.findViewById(R.id.rcy_history_tools_container);
        rcvHistoryToolsContainer.setHasFixedSize(true);
        // The order may be null here; HistoryTool decides which entries exist for it.
        HistoryToolsRcyViewAdapter adapter = new HistoryToolsRcyViewAdapter(this, new HistoryTool(orderInfo));
        rcvHistoryToolsContainer.setAdapter(adapter);
        // The column count follows the item count, clamped to 1..MAX_SPAN_COUNT. For example, 3
        // tools give 3 columns in one row, 6 tools give 4 columns over two rows, and 0 tools give
        // 1, because GridLayoutManager rejects a span count below 1.
        int maxSpanCount = adapter.getItemCount();
        if (maxSpanCount <= 0) {
            maxSpanCount = 1;
        } else if (maxSpanCount > MAX_SPAN_COUNT) {
            maxSpanCount = MAX_SPAN_COUNT;
        }
        rcvHistoryToolsContainer.setLayoutManager(new GridLayoutManager(getActivity(), maxSpanCount));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "c343d51304ea52e36fd269d04009dd9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "c343d51304ea52e36fd269d04009dd9b");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Styles the dialog window as a full-width, content-height sheet pinned to the bottom with
        // its slide animation. The transparent background and zero decor padding let the layout's
        // own background reach the screen edges.
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams dialogParams = window.getAttributes();
                dialogParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogParams.gravity = Gravity.BOTTOM;
                dialogParams.windowAnimations = R.style.QcsBottomDialogAnim;
                window.setAttributes(dialogParams);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "a1ba93a66b4d56e66d5a048b27d5e3c6", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "a1ba93a66b4d56e66d5a048b27d5e3c6");
            return;
        }
        // Only the close button is registered with this listener.
        if (view.getId() == R.id.imgBtn_close) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onItemClick(HistoryTool.ToolEntry item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "3bbafad8acddaaba166058661bb17cc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "3bbafad8acddaaba166058661bb17cc0");
            return;
        }
        // The item, the activity and the order are all required. Otherwise the state is logged and
        // the dialog stays open, because the else branch does not dismiss.
        if (item != null && getActivity() != null && orderInfo != null) {
            switch (item.toolType) {
                case CUSTOMER_SERVICE:
                    HistoryDetailStatistics.getInstance().trackPageExpose();
                    // The configured URL is tried first. If it is empty, the fallback is the API
                    // base plus "/customerService", or null when there is no base, in which case
                    // no page opens. A replacement registered on HistoryApi.ApiUrls can supply the
                    // URL instead.
                    String csPageUrl = historyConfig != null ? historyConfig.getUrl(orderInfo.orderId) : null;
                    if (TextUtils.isEmpty(csPageUrl)) {
                        if (PatchProxy.isSupport(new Object[0], null, HistoryApi.ApiUrls.changeQuickRedirect, true, "81365de91846448cd7c8b2e19c238232", 4611686018427387904L)) {
                            csPageUrl = (String) PatchProxy.accessDispatch(new Object[0], null, HistoryApi.ApiUrls.changeQuickRedirect, true, "81365de91846448cd7c8b2e19c238232");
                        } else {
                            csPageUrl = HistoryApi.ApiUrls.getBaseUrl()  != null
                                    ? HistoryApi.ApiUrls.getBaseUrl()  + "/customerService"
                                    : null;
                        }
                    }
                    if (webViewService != null && !TextUtils.isEmpty(csPageUrl)) {
                        webViewService.openWebView(getActivity(), csPageUrl);
                    }
                    break;
                case EXCEPTION_REPORT:
                    String reportUrl;
                    // The report page needs a non-empty order id. With id "123" the URL is the API
                    // base plus "/exception?order_id=123"; with no base it stays null and nothing
                    // opens.
                    if (webViewService != null && !TextUtils.isEmpty(orderInfo.orderId)) {
                        String orderId = orderInfo.orderId;
                        if (PatchProxy.isSupport(new Object[]{orderId}, null, HistoryApi.ApiUrls.changeQuickRedirect, true, "ff936f9d583659a024171b29e0c4a2e7", 4611686018427387904L)) {
                            reportUrl = (String) PatchProxy.accessDispatch(new Object[]{orderId}, null, HistoryApi.ApiUrls.changeQuickRedirect, true, "ff936f9d583659a024171b29e0c4a2e7");
                        } else {
                            reportUrl = HistoryApi.ApiUrls.getBaseUrl() != null
                                    ? HistoryApi.ApiUrls.getBaseUrl()  + "/exception?order_id=" + orderId
                                    : null;
                        }
                        if (!TextUtils.isEmpty(reportUrl)) {
                            webViewService.openWebView(getActivity(), reportUrl);
                        }
                    }
                    break;
                case CHANGE_TEL_NO:
                    if (virtualTelService != null) {
                        // Passes the order id and its virtual number with a null callback, so
                        // nothing here learns the outcome.
                        virtualTelService.showVirtualTelWithCallback(getActivity(), orderInfo.orderId, orderInfo.virtualPhone, null);
                    }
                    break;
                case PULL_BLACK:
                    Logger.trace(TAG, "click pull black model mOrderInfo.isBlacklist:" + orderInfo.isBlacklist);
                    // An already blacklisted order gets a toast instead of the dialog; the
                    // statistics event is recorded in both cases.
                    if (!orderInfo.isBlacklist) {
                        if (clickListener != null) {
                            clickListener.showPullBlackDialog();
                        } else {
                            Logger.error(TAG, "mClickListener = null");
                        }
                    } else {
                        ToastUtils2.showActivityResText(getActivity(), R.string.history_already_blacklisted);
                    }
                    HistoryDetailStatistics.getInstance().trackPageBack();
                    break;
                default:
                    break;
            }
            // Every handled tap closes the dialog, including tool types with no action.
            dismiss();
        } else {
            Logger.error(TAG, "item: " + item + " activity: " + getActivity() + " mOrderInfo: " + orderInfo);
        }
    }

    public final void setClickListener(PullBlackListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, patchRedirect, false, "7533a03df49ca3b1074d5cd8dc6b0ffa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, tag}, this, patchRedirect, false, "7533a03df49ca3b1074d5cd8dc6b0ffa");
            return;
        }
        // super.show commits its transaction normally, which throws IllegalStateException once the
        // host's state has been saved; the fallback re-adds the dialog without that check.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            Logger.error(TAG, "", e);
            showDialogSafely(manager, tag);
        }
    }

    // Marks the dialog as shown through reflection and commits the transaction allowing state loss
    private void showDialogSafely(FragmentManager manager, String tag){
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, patchRedirect, false, "6e093abafba1a2132dd783f040d4cf7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, tag}, this, patchRedirect, false, "6e093abafba1a2132dd783f040d4cf7a");
            return;
        }
        // Sets the same two DialogFragment flags that show sets before committing. Each flag has
        // its own try, so if one field cannot be reached it is logged and the other flag and the
        // commit still go ahead. commitAllowingStateLoss then adds the dialog without throwing
        // after the state has been saved.
        try {
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        try {
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Implemented by the host to show its blacklist confirmation; onItemClick is the only caller
     * here.
     */
    public interface PullBlackListener {

        void showPullBlackDialog();
    }

}
