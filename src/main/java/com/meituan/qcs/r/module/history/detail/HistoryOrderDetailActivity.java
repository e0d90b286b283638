/*
 * Shows the detail page for one past order. The order id arrives as an intent extra, and onCreate
 * builds a DriverBlacklistPresenter with it. The presenter's callbacks (onStartLoading,
 * onOrderFetched, onFetchFailed) drive a progress bar and the LoadingView error state. Each
 * fetched OrderInfo is stored in mOrderInfo and drawn by updateUi: first the info bar, then the
 * optional sham-order fragment, then either the cancel details or the fee and evaluation views,
 * depending on whether the status converts to CANCEL. The presenter is attached in onResume and
 * detached in onStop. A blacklist confirmation opened from the tools menu ends in a refetch, and
 * pressing back returns the current order as the result.
 */
package com.meituan.qcs.r.module.history.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.NetErrorActivity;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.evaluation.api.EvaluationView;
import com.meituan.qcs.r.module.history.DisabledFeatureSwitches;
import com.meituan.qcs.r.module.history.HistoryApi;
import com.meituan.qcs.r.module.history.R;
import com.meituan.qcs.r.module.history.detail.infobar.OrderInfoBarFragment;
import com.meituan.qcs.r.module.history.detail.tool.HistoryToolsFragment;
import com.meituan.qcs.r.module.history.util.HistoryNotifyUtil;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.orderui.fee.OrderFeeDetailFragment;
import com.meituan.qcs.r.module.orderui.fee.OrderFeeErrorFragment;
import com.meituan.qcs.r.module.orderui.listener.OrderFeeListener;
import com.meituan.qcs.r.module.orderui.model.OrderPaymentStatus;
import com.meituan.qcs.r.module.orderui.sham.FalseOrderInfoFragment;
import com.meituan.qcs.r.module.widgets.LoadingView;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HistoryOrderDetailActivity extends BaseActivity implements OrderCancelContract.OrderCancelView,
        HistoryToolsFragment.PullBlackListener, LoadingView.RetryListener {

    /**
     * Result extra key under which onBackPressed hands the last fetched OrderInfo back to a caller
     * that started this page with showActivityForResult.
     */
    public static final String RESULT_ORDER_INFO = "result_order_info";
    /**
     * Intent extra key for the order id. Both static launchers write it, and onCreate reads it
     * once.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    /**
     * Redirect target checked at the top of each method here except setPresenter. When
     * PatchProxy.isSupport reports a redirect for the method's key, accessDispatch runs in its
     * place and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root view wrapping the activity layout. It switches between the content and an
     * error-with-retry state whose retry callback is this activity.
     */
    private LoadingView mLoadLv;
    /**
     * Created lazily from the first order that has falseOrderInfo and reused across refreshes. It
     * is removed from the manager, but kept here, when a later order has none.
     */
    private FalseOrderInfoFragment mFalseFragment;
    /**
     * Declared in the layout and found by id. It is hidden at start and shown only for cancelled
     * orders.
     */
    private OrderCancelDetailFragment mOrderCancelDetailFragment;
    private OrderInfoBarFragment mOrderInfoFragment;
    /**
     * This fragment and mFeeErrorFragment are mutually exclusive. Showing either one removes the
     * other if it is added, and both are removed for cancelled orders.
     */
    private OrderFeeDetailFragment mFeeDetailFragment;
    private OrderFeeErrorFragment mFeeErrorFragment;
    /**
     * Pressed-for-payment button. It is handled in onClick and set invisible on every status
     * update.
     */
    private TextView mPressForMoneyTv;

    @Nullable
    private String mOrderId;

    @Nullable
    private OrderCancelContract.OrderCancelPresenter mOrderPresenter;

    @Nullable
    private QcsDialog mBlacklistDialog;

    /**
     * Last order delivered by onOrderFetched, or null until the first successful fetch. The dialog
     * and fee listener callbacks also read it, and the fee listener can change it in place.
     */
    @Nullable
    private OrderInfo mOrderInfo;

    /**
     * Looked up in the constructor and possibly null, so every use checks it first.
     */
    @Nullable
    private IWebViewService mWebService;

    @Nullable
    private EvaluationView mEvaluationView;

    /**
     * Created on the first onStartLoading and then reused. It is dismissed in updateUi, in
     * onFetchFailed and in onDestroy.
     */
    private QcsProgressBar mProgressBar;

    /**
     * 进入界面
     *
     * @param activity activity
     * @param orderId orderId
     */
    public static void showActivity(Context activity, String orderId) {
        // When a redirect is registered for this key, the call goes there and the body below is
        // skipped. The same guard opens the other methods.
        if (PatchProxy.isSupport(new Object[]{activity, orderId}, null, changeQuickRedirect,
                true, "d9416fbb8527b1a6700aeb3c139fdf42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, orderId}, null,
                    changeQuickRedirect, true, "d9416fbb8527b1a6700aeb3c139fdf42");
            return;
        }
        // Only the order id is passed. The page loads the order itself through its presenter.
        Intent intent = new Intent(activity, HistoryOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ORDER_ID, orderId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 进入界面
     *
     * @param activity activity
     * @param requestCode requestCode
     * @param orderId orderId
     */
    public static void showActivityForResult(Activity activity, int requestCode, String orderId) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(requestCode), orderId}, null, changeQuickRedirect,
                true, "8c085b6b698605deaa5ba542352bcd71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(requestCode), orderId}, null,
                    changeQuickRedirect, true, "8c085b6b698605deaa5ba542352bcd71");
            return;
        }
        // Builds the same intent as showActivity but starts it for a result, so the caller later
        // receives RESULT_ORDER_INFO when the user presses back.
        Intent intent = new Intent(activity, HistoryOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ORDER_ID, orderId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public HistoryOrderDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c81135e9805082950595a5c4c092d461",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, "c81135e9805082950595a5c4c092d461");
            return;
        }
        // Both services are resolved at construction, before onCreate, so every lifecycle callback
        // can use them.
        mWebService = ServiceLocator.getDefaultService(IWebViewService.class);
        mEvaluationView = ServiceLocator.getDefaultService(EvaluationView.class);
    }

    @Override
    public void initToolBar(ViewOptions options) {
        if (PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect,
                false, "286d9f84624dccc91ceaca09cb76ecad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{options}, this,
                    changeQuickRedirect, false, "286d9f84624dccc91ceaca09cb76ecad");
            return;
        }
        options.visible = true;
        options.marginStart = R.string.history_detail_title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this,
                changeQuickRedirect, false, "bd69d3b19f681a3d6ba6dc9122bdc14d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this,
                    changeQuickRedirect, false, "bd69d3b19f681a3d6ba6dc9122bdc14d");
            return;
        }
        super.onCreate(savedInstanceState);
        // The LoadingView inflates history_activity_detail itself. moveContentToParent is called
        // here and again at the end of each successful updateUi.
        mLoadLv = new LoadingView(this, R.layout.history_activity_detail, true);
        setContentView(mLoadLv);
        mLoadLv.moveContentToParent();
        // Statistics are attached here and detached in onDestroy, after super.onDestroy.
        HistoryDetailStatistics.getInstance().attach(this);
        // Must run after setContentView, because initViews looks up fragments and views by id in
        // that layout.
        initViews();

        // If the extra is absent, getStringExtra returns null, and that null goes to the presenter
        // and to the statistics calls.
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // The presenter gets this view and a remote source here but is attached only in onResume.
        mOrderPresenter = new DriverBlacklistPresenter(mOrderId, this, new OrderDetailRemoteSource());
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "3703f2fdfa077365fba9d856264ea4e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "3703f2fdfa077365fba9d856264ea4e2");
            return;
        }
        super.onResume();
        if (mOrderPresenter != null) {
            // Attached on every resume, matching the detach in onStop.
            mOrderPresenter.onAttachView(this);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "ba5be8ff5543f680a0d0ff2f90990f49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "ba5be8ff5543f680a0d0ff2f90990f49");
            return;
        }
        super.onStart();
        // The statistics page name is reset on every start, including returns from other screens.
        HistoryDetailStatistics.getInstance().resetPageName(this);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "652ae04449102ce2af4eb64ae71a3881", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "652ae04449102ce2af4eb64ae71a3881");
            return;
        }
        super.onStop();
        if (mOrderPresenter != null) {
            // Detached on every stop, so attach and detach pair up across repeated resume and stop
            // cycles.
            mOrderPresenter.onDetachView(this);
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "29f8f60a71e57d73837132f760e3451c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "29f8f60a71e57d73837132f760e3451c");
            return;
        }
        mOrderInfoFragment = (OrderInfoBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_order_info);
        mOrderCancelDetailFragment = (OrderCancelDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_order_cancel_detail);
        mPressForMoneyTv = (TextView) findViewById(R.id.press_for_money);
        // Cancel details start hidden until updateOrderStatusView decides the order is cancelled.
        // commitAllowingStateLoss lets this and the later transactions commit even after state was
        // saved, at the cost of not surviving a restore.
        getSupportFragmentManager().beginTransaction()
                .hide(mOrderCancelDetailFragment).commitAllowingStateLoss();
    }

    private void updateUi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "5700772cb5c23c04c24223bfc79c65fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "5700772cb5c23c04c24223bfc79c65fa");
            return;
        }
        // Dismissed before either branch, so neither the no-data state nor the filled page stays
        // covered by the spinner.
        dismissProgressBar();
        if (mOrderInfo == null) {
            // A null order shows the no-data error. Retry calls onRetry, which asks the presenter
            // to refresh.
            mLoadLv.showErrorWithRetry(getString(R.string.history_no_data), this);
            return;
        }
        mOrderInfoFragment.setOrderInfo(mOrderInfo);

        // Fixed order: sham-order section first, then the cancel-or-fee section, and only then the
        // content is moved into place.
        updateFalseOrderView();
        updateOrderStatusView();

        mLoadLv.moveContentToParent();
    }

    private void updateOrderStatusView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "66924367a0a57b1d8d308ede2c5feea1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "66924367a0a57b1d8d308ede2c5feea1");
            return;
        }
        if (mOrderInfo == null) {
            return;
        }
        // Only a status that converts to CANCEL takes the cancelled branch. Every other converted
        // value goes to the fee and evaluation path.
        boolean cancelled = OrderPaymentStatus.convertValue(mOrderInfo.orderStatus) == OrderPaymentStatus.CANCEL;
        if (cancelled) {
            // A cancelled order drops both fee fragments and the evaluation view, then shows and
            // binds the cancel details.
            hideOrderFee();
            if (mEvaluationView != null) {
                // 消除可以评论
                mEvaluationView.removeEvaluationView(this);
            }
            getSupportFragmentManager().beginTransaction().show(mOrderCancelDetailFragment).commitAllowingStateLoss();
            mOrderCancelDetailFragment.bindOrder(mOrderInfo);
        } else {
            // 费用明细
            if (mOrderInfo.orderInfoFailMessage != null) {
                showOrderFeeError();
            } else {
                showOrderFeeInfo();
            }
            // 显示评价
            if (mEvaluationView != null) {
                // The evaluation view is shown into fl_id_evaluation for every non-cancelled
                // order, and the cancel details are hidden again in case a refresh changed the
                // status.
                mEvaluationView.showEvaluationView(this,
                        R.id.fl_id_evaluation, mOrderInfo, null);
            }
            getSupportFragmentManager().beginTransaction().hide(mOrderCancelDetailFragment).commitAllowingStateLoss();
        }
        if (mPressForMoneyTv != null) {
            DisabledFeatureSwitches.getInstance();
            // INVISIBLE keeps the button's space in the layout. The status branches above do not
            // change this.
            mPressForMoneyTv.setVisibility(View.INVISIBLE);
        }
    }

    private void showOrderFeeError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "359adf7c0bee0b732fee3303df7bebf3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "359adf7c0bee0b732fee3303df7bebf3");
            return;
        }
        // Removing the details fragment first keeps the two fee views from ever showing together.
        if (mFeeDetailFragment != null && mFeeDetailFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mFeeDetailFragment).commitAllowingStateLoss();
        }
        if (mFeeErrorFragment == null) {
            // Built once from the order current at that time. Later orders reach it through
            // showErrorInfo.
            mFeeErrorFragment = OrderFeeErrorFragment.newInstance(mOrderInfo);
        }
        // On first show, replace puts the fragment into its container. Once it is added, only its
        // data is refreshed.
        if (!mFeeErrorFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fee_detail_error, mFeeErrorFragment)
                    .show(mFeeErrorFragment).commitAllowingStateLoss();
        } else {
            mFeeErrorFragment.showErrorInfo(mOrderInfo);
        }
    }

    private void showOrderFeeInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "1f6f058bdf85eadcda685439856ad689", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "1f6f058bdf85eadcda685439856ad689");
            return;
        }
        if (mFeeErrorFragment != null && mFeeErrorFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mFeeErrorFragment).commitAllowingStateLoss();
        }
        if (mFeeDetailFragment == null) {
            mFeeDetailFragment = OrderFeeDetailFragment.newInstance(mOrderInfo);
            // The listener is set only when the fragment is created, so it stays in place across
            // later bindOrderInfo calls.
            mFeeDetailFragment.orderFeeListener = new OrderFeeListener() {

               public static ChangeQuickRedirect patchRedirect;

               @Override
               public final void onFeeDone() {
                   if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                           "bde04ed068a8a6d13121c738cc30394d", 4611686018427387904L)) {
                       PatchProxy.accessDispatch(new Object[0], this, patchRedirect,
                               false, "bde04ed068a8a6d13121c738cc30394d");
                       return;
                   }
                   // Fee loading done is tracked as an order view for mOrderId.
                   HistoryDetailStatistics.getInstance().trackOrderView(mOrderId);
               }

               @Override
               public final void onFeeChecked(boolean success) {
                   if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, patchRedirect,
                           false, "ba5c90ea5bd205dfa613b0f953c1a49a", 4611686018427387904L)) {
                       PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this,
                               patchRedirect, false, "ba5c90ea5bd205dfa613b0f953c1a49a");
                       return;
                   }
                   //支付成功后，更新支付状态
                   if (success && mOrderInfo != null) {
                       mOrderInfo.orderStatus = OrderPaymentStatus.COMPLETED.getValue();
                       if (mOrderInfo.payInfo != null) {
                           mOrderInfo.payInfo.payMode = 2;
                       }
                   }
               }
            };
        }
        // The first time, the fragment is put into fl_fee_detail. After that, only the new order
        // is bound.
        if (!mFeeDetailFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fee_detail, mFeeDetailFragment)
                    .show(mFeeDetailFragment).commitAllowingStateLoss();
        } else {
            mFeeDetailFragment.bindOrderInfo(mOrderInfo);
        }
    }

    private void hideOrderFee() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "a89da86fc98c4227aa33ad3f0f64aaa7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "a89da86fc98c4227aa33ad3f0f64aaa7");
            return;
        }
        // Each fee fragment is removed only if it exists and is added, so calling this repeatedly
        // is harmless.
        if (mFeeDetailFragment != null && mFeeDetailFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mFeeDetailFragment).commitAllowingStateLoss();
        }
        if (mFeeErrorFragment != null && mFeeErrorFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mFeeErrorFragment).commitAllowingStateLoss();
        }
    }

    private void updateFalseOrderView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "ec7cb4f639516869d4da2c6492853246", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "ec7cb4f639516869d4da2c6492853246");
            return;
        }
        // Example: the first order with falseOrderInfo creates and adds the fragment. A refresh
        // that still has it rebinds the same fragment. A refresh where it is null removes the
        // fragment but keeps the instance, so a later order adds it back through replace.
        if (mOrderInfo != null && mOrderInfo.falseOrderInfo != null) {
            if (mFalseFragment == null) {
                mFalseFragment = FalseOrderInfoFragment.newInstance(mOrderInfo.falseOrderInfo);
            }
            if (!mFalseFragment.isAdded()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_false_order, mFalseFragment)
                        .show(mFalseFragment)
                        .commitAllowingStateLoss();
            } else {
                mFalseFragment.bindInfo(mOrderInfo.falseOrderInfo);
            }
        } else if (mFalseFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(mFalseFragment)
                    .commitAllowingStateLoss();
        }
    }

    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                "1b4adaa3d83ef026df5ca1dbb5466577", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect,
                    false, "1b4adaa3d83ef026df5ca1dbb5466577");
            return;
        }
        // Clicks are dispatched by view id. Any other id does nothing.
        int id = view.getId();
        if (id == R.id.iv_menu) {
            HistoryDetailStatistics.getInstance().trackOrderEvent(mOrderId);
            // A new tools sheet is built on each tap from the current mOrderInfo, which is still
            // null if no fetch has succeeded yet.
            HistoryToolsFragment toolsFragment = HistoryToolsFragment.newInstance(mOrderInfo);
            // The activity itself receives the sheet's clicks.
            toolsFragment.clickListener = this;
            toolsFragment.show(getSupportFragmentManager(), "tools_dialog");
        } else if (id == R.id.tv_cancel_rules) {
            String url = HistoryApi.ApiUrls.getCancelRuleUrl();
            // A missing web service or an empty cancel-rule URL only logs a trace, and nothing
            // opens.
            if (mWebService == null || TextUtils.isEmpty(url)) {
                Logger.trace("HistoryOrderDetailActivity", "WebViewActivityService or mUrlService is null.");
                return;
            }
            mWebService.openWebView(this, url);
        } else if (id == R.id.press_for_money) {
            HistoryDetailStatistics.getInstance().trackOrderAction(mOrderId);
            // The reminder goes out for mOrderId, the id from the intent.
            HistoryNotifyUtil.notifyPendingPayment2(mOrderId, this);
        }
    }

    @Override
    public void setPresenter(Presenter presenter) {
    }

    @Override
    public void showPullBlackDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "84bdcfef968b1994db9582c20f2ec2c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "84bdcfef968b1994db9582c20f2ec2c4");
            return;
        }
        // The dialog is built on the first call and reused afterwards. Its click listener reads
        // mOrderPresenter and mOrderInfo at click time, not at build time.
        if (mBlacklistDialog == null) {
            QcsDialogTextDetailView dialogTextView = new QcsDialogTextDetailView(this);
            dialogTextView.setContentDetail(R.string.history_blacklist_content);
            QcsDialog.Builder builder = new QcsDialog.Builder(this, R.string.history_blacklist_title)
                    .setCancelText(R.string.history_dialog_cancel)
                    .setConfirmText(R.string.history_dialog_confirm);
            builder.contentView = dialogTextView;
            builder.clickListener = new DialogInterface.OnClickListener() {

                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false,
                                "af8aa4bc3e431c21f8f8ca94886f58b5", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect,
                                    false, "af8aa4bc3e431c21f8f8ca94886f58b5");
                            return;
                        }
                        // Confirm leaves the dialog open while the request runs, and
                        // onAddBlacklistSuccess or onAddBlacklistFailed dismisses it. Without a
                        // presenter or an order, confirm just closes it.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            HistoryDetailStatistics.getInstance().trackBlacklistConfirm();
                            if (mOrderPresenter != null && mOrderInfo != null) {
                                // Uses the id carried in the fetched order, not mOrderId from the
                                // intent.
                                mOrderPresenter.addToBlacklist(mOrderInfo.orderId);
                            } else {
                                dialog.dismiss();
                            }
                        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                            HistoryDetailStatistics.getInstance().trackBlacklistCancel();
                            dialog.dismiss();
                        }
                    }
                };
            mBlacklistDialog = builder.build();
        }
        mBlacklistDialog.show();
    }

    @Override
    public void onAddBlacklistSuccess(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false,
                "e836f073ddb039a8ba0965ef6a058b7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect,
                    false, "e836f073ddb039a8ba0965ef6a058b7c");
            return;
        }
        Logger.trace("HistoryOrderDetailActivity", "onAddBlacklistSuccess:" + msg);
        // On success the user sees a toast, the dialog closes, and the order is fetched again.
        ToastUtils2.showActivityResText(this, R.string.history_blacklist_success);
        if (mBlacklistDialog != null) {
            mBlacklistDialog.dismiss();
        }
        if (mOrderPresenter != null) {
            // The refetch result comes back through onStartLoading and onOrderFetched, which
            // redraw the page.
            mOrderPresenter.refreshOrder();
        }
    }

    @Override
    public void onAddBlacklistFailed(ApiException exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false,
                "e6e2e0dc28594091fa5a1e05f28300c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect,
                    false, "e6e2e0dc28594091fa5a1e05f28300c7");
            return;
        }
        // The server message is preferred. A null exception or an empty message falls back to the
        // generic failure string.
        if (exception != null && !TextUtils.isEmpty(exception.msg)) {
            ToastUtils2.showActivityText(this, exception.msg);
        } else {
            ToastUtils2.showActivityResText(this, R.string.history_blacklist_failed);
        }

        if (mBlacklistDialog != null) {
            mBlacklistDialog.dismiss();
        }
    }

    private void dismissProgressBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "f9241aa184325e75fad245326839479e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "f9241aa184325e75fad245326839479e");
            return;
        }
        // Skipped while the activity is finishing. onDestroy then dismisses the bar itself.
        if (!isFinishing() && mProgressBar != null) {
            if (mProgressBar.isShowing()) {
                mProgressBar.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "1b9743e9b4d5c3d21a13c1c54788853d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "1b9743e9b4d5c3d21a13c1c54788853d");
            return;
        }
        // The progress dialog is closed before super.onDestroy tears the activity down.
        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
        super.onDestroy();
        HistoryDetailStatistics.getInstance().detach();
    }

    @Override
    public void onRetry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "48c477c252a21d427b11873b64a4271c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "48c477c252a21d427b11873b64a4271c");
            return;
        }
        // Same path as after a successful blacklist: ask the presenter for the order again.
        if (mOrderPresenter != null) {
            mOrderPresenter.refreshOrder();
        }
    }

    @Override
    public void onNetErrorCheck() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "d639766c61c7ee5d31bd11cad09db3ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "d639766c61c7ee5d31bd11cad09db3ea");
            return;
        }
        NetErrorActivity.showActivity(this);
    }

    @Override
    public void onStartLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "2f65ad45db2a3654419480eb3ee0b4c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "2f65ad45db2a3654419480eb3ee0b4c4");
            return;
        }
        // Not cancelable, so the user cannot dismiss it while loading. Calls while it is already
        // showing return early.
        if (mProgressBar == null) {
            mProgressBar = new QcsProgressBar(this);
            mProgressBar.setCancelable(false);
        }

        if (mProgressBar.isShowing()) {
            return;
        }
        mProgressBar.show();
    }

    @Override
    public void onOrderFetched(@NonNull OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false,
                "d6784a4159626bdb3077a67b18359dd2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect,
                    false, "d6784a4159626bdb3077a67b18359dd2");
            return;
        }
        // The previous order is replaced even if it was changed in place by the fee listener.
        mOrderInfo = orderInfo;
        updateUi();
    }

    @Override
    public void onFetchFailed(ApiException apiError) {
        if (PatchProxy.isSupport(new Object[]{apiError}, this, changeQuickRedirect, false,
                "5d42dccd7ca914fa2ac613befbf88f32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{apiError}, this, changeQuickRedirect,
                    false, "5d42dccd7ca914fa2ac613befbf88f32");
            return;
        }
        dismissProgressBar();
        // The progress bar closes and the LoadingView shows the formatted error, with retry routed
        // to onRetry.
        mLoadLv.showErrorWithRetry(apiError.formatErrorMessage(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, "1cf1a001a3d098ef5631c2d4a7464660", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                    changeQuickRedirect, false, "1cf1a001a3d098ef5631c2d4a7464660");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a child activity, whatever its requestCode, triggers a refetch.
        if (resultCode == RESULT_OK && mOrderPresenter != null) {
            mOrderPresenter.refreshOrder();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "812ed7935968357c47c049a0aabe344b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "812ed7935968357c47c049a0aabe344b");
            return;
        }
        // Always returns RESULT_OK with the current order, which is null if none was fetched, and
        // finishes without calling super.onBackPressed.
        Intent intent = new Intent();
        intent.putExtra(RESULT_ORDER_INFO, mOrderInfo);
        setResult(RESULT_OK, intent);
        finish();
    }
}
