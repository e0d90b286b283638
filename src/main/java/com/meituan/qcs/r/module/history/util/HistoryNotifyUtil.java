/*
 * Sends the "remind the passenger to pay" request for an order and shows the outcome on an
 * Activity. notifyPendingPayment2 posts through IHistoryService off the main thread and gets its
 * callbacks on the main thread. A persisted flag under PAYMENT_NOTIFIED_KEY, true until cleared,
 * makes the first success show an explanatory dialog and later successes only a short toast, while
 * failures show a toast picked by error code. Each public method that takes an Activity returns
 * early when it is null or finishing.
 */
package com.meituan.qcs.r.module.history.util;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.history.R;
import com.meituan.qcs.r.module.history.model.CommonResponse;
import com.meituan.qcs.r.module.history.service.IHistoryService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public final class HistoryNotifyUtil {

    /**
     * Each method below first passes this field to PatchProxy.isSupport; when that reports true,
     * the arguments go to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read with a default of true, so a missing entry means the next successful reminder shows the
     * dialog; after clearPaymentNotified writes false, successes show only a toast.
     */
    private static final String PAYMENT_NOTIFIED_KEY = "order_payment_notified";

    /**
     * 显示已通知乘客对话框
     */
    public static void showNotifyDialog(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "35b3818876ab5942fd71eccf2e41f976", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "35b3818876ab5942fd71eccf2e41f976");
            return;
        }
        // Also guards calls from the network callback, which can arrive after the page has started
        // closing, when a dialog should no longer be shown on it.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        QcsDialogTextDetailView contentView = new QcsDialogTextDetailView(activity);
        contentView.setContentDetail(R.string.history_notify_payment_content);

        // The dialog is built with the success message and the detail view above; setConfirmText
        // returns the builder whose positiveListener is then set, so the confirm button closes the
        // dialog through DismissOnClickListener.
        QcsDialog.Builder builder = new QcsDialog.Builder(activity, R.string.history_notify_payment_success);
        builder.contentView = contentView;
        QcsDialog.Builder confirmBuilder = builder.setConfirmText(R.string.history_i_know);
        confirmBuilder.positiveListener = new DismissOnClickListener(activity);
        confirmBuilder.build().show();
    }

    /**
     * 显示通知乘客的结果信息
     * @param isSuccess 是否成功
     * @param code 错误代码
     */
    public static void showResultMessage(boolean isSuccess, int code, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{isSuccess ? (byte) 1 : (byte) 0, new Integer(code), activity}, null, changeQuickRedirect, true, "82c417ab8ea0d920b51b14322e5d6596", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isSuccess ? (byte) 1 : (byte) 0, new Integer(code), activity}, null, changeQuickRedirect, true, "82c417ab8ea0d920b51b14322e5d6596");
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // code is read only on the failure path; success callers pass 0.
        if (isSuccess) {
            ToastUtils2.showSuccess(activity, activity.getString(R.string.history_notify_payment_success));
        } else {
            // Code 4004 selects the frequent-operation text; any other failure code gets the
            // generic request-failed text. Example: an ApiException with code 4004 shows
            // history_frequent_operate.
            ToastUtils2.showFailure(activity,
                    code == 4004 ? activity.getString(R.string.history_frequent_operate) : activity.getString(R.string.history_net_request_failed));
        }
    }

    /**
     * 读取支付提醒标记，默认为 true
     */
    public static boolean isPaymentNotified() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "58921cdb3db68324fc4fe4471d5846f0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "58921cdb3db68324fc4fe4471d5846f0")).booleanValue();
        }
        // An absent key yields true, so on a fresh store the first successful reminder takes the
        // dialog branch.
        return PreferenceStore.getDefault().getBoolean(PAYMENT_NOTIFIED_KEY, true);
    }

    /**
     * 将支付提醒标记置为 false
     */
    public static void clearPaymentNotified() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7602e1808a41265ee0cf6f01fed17391", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7602e1808a41265ee0cf6f01fed17391");
            return;
        }
        // Nothing in this class writes true back, so once cleared the dialog branch is not taken
        // again for this store.
        PreferenceStore.getDefault().putBoolean(PAYMENT_NOTIFIED_KEY, false);
    }

    /**
     * 通知乘客去支付
     * @param orderId 订单id
     * @param activity 用于展示结果的页面
     */
    public static void notifyPendingPayment2(String orderId, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{orderId, activity}, null, changeQuickRedirect, true, "dea63da63f50b120423ad784932786a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, activity}, null, changeQuickRedirect, true, "dea63da63f50b120423ad784932786a3");
            return;
        }
        // Checked before sending so no reminder is posted for a page that is already closing; the
        // show methods check again because the reply may come back after the page finishes.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // NetworkServiceImpl creates the IHistoryService instance; subscribeOn(io) keeps the POST
        // off the main thread and observeOn(mainThread) delivers the callbacks where dialogs and
        // toasts can be created.
        Observable<CommonResponse> observable = NetworkServiceImpl.getInstance()
                .create(IHistoryService.class)
                .notifyPendingPayment(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // ApiCallback routes the reply to onSuccess or onApiError; the reply body's own code and
        // message are not inspected here. The anonymous callback captures activity, keeping the
        // page referenced until the request completes.
        observable.subscribe(new ApiCallback<CommonResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(CommonResponse data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "d0869681a9d8a03290a7285f0a59a560", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "d0869681a9d8a03290a7285f0a59a560");
                } else if (isPaymentNotified()) {
                    clearPaymentNotified();
                    showNotifyDialog(activity);
                } else {
                    // Passes 0 as code, which showResultMessage ignores when isSuccess is true.
                    showResultMessage(true, 0, activity);
                }
            }

            @Override
            public void onApiError(@NonNull ApiException exception) {
                if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, "d405f9d6dabace00b76fc18ee06c9cff", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, "d405f9d6dabace00b76fc18ee06c9cff");
                } else {
                    // exception.code picks the message: 4004 gives the frequent-operation text,
                    // anything else the request-failed text.
                    showResultMessage(false, exception.code, activity);
                }
            }
        });
    }

    private static boolean readPaymentNotified() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "58921cdb3db68324fc4fe4471d5846f0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "58921cdb3db68324fc4fe4471d5846f0")).booleanValue();
        }
        return PreferenceStore.getDefault().getBoolean(PAYMENT_NOTIFIED_KEY, true);
    }

    private static void clearPaymentFlag() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7602e1808a41265ee0cf6f01fed17391", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7602e1808a41265ee0cf6f01fed17391");
        } else {
            PreferenceStore.getDefault().putBoolean(PAYMENT_NOTIFIED_KEY, false);
        }
    }

    private static void showPaymentDialog(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "35b3818876ab5942fd71eccf2e41f976", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "35b3818876ab5942fd71eccf2e41f976");
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        QcsDialogTextDetailView contentView = new QcsDialogTextDetailView(activity);
        contentView.setContentDetail(R.string.history_notify_payment_content);
        QcsDialog.Builder builder = new QcsDialog.Builder(activity, R.string.history_notify_payment_success);
        builder.contentView = contentView;
        QcsDialog.Builder confirmBuilder = builder.setConfirmText(R.string.history_i_know);
        confirmBuilder.positiveListener = new DismissOnClickListener(activity);
        confirmBuilder.build().show();
    }

    private static void showResultToast(boolean isSuccess, int code, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{isSuccess ? (byte) 1 : (byte) 0, new Integer(code), activity}, null, changeQuickRedirect, true, "82c417ab8ea0d920b51b14322e5d6596", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isSuccess ? (byte) 1 : (byte) 0, new Integer(code), activity}, null, changeQuickRedirect, true, "82c417ab8ea0d920b51b14322e5d6596");
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (isSuccess) {
            ToastUtils2.showSuccess(activity, activity.getString(R.string.history_notify_payment_success));
        } else {
            ToastUtils2.showFailure(activity,
                    code == 4004 ? activity.getString(R.string.history_frequent_operate) : activity.getString(R.string.history_net_request_failed));
        }
    }
}
