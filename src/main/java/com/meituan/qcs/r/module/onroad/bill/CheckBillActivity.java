/*
 * Lets a driver check a taxi bill: enter the meter fee and optional other fees, see a live total
 * that also includes any dispatch fee, then either submit the fees or confirm that the fare was
 * collected offline. onCreate validates that the order is in the bill-checking status, binds the
 * views, and only then creates the CheckBillPresenter, which calls back through the View2 methods
 * below. Those callbacks fill in pay data, show or hide a progress bar, and report submit results.
 * Success paths may show a fraud-payment dialog before opening the order-finish page. The collect
 * button and the offline link stay disabled while a request is pending and are enabled again by
 * the matching callback.
 */
package com.meituan.qcs.r.module.onroad.bill;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.qcs.r.andorid.order.datasource.tools.OrderChecker;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.onroad.sniffer.OnRoadSniffer;
import com.meituan.qcs.r.module.onroad.tools.DecimalInputFilter;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.pay.PayInfo;
import com.meituan.qcs.r.module.bean.order.pay.taxi.FraudPaymentInfo;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.ui.finish.OrderFinishActivity;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.qcs.uicomponents.manager.QcsFontManager;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Acts as its own click listener and as the presenter's view, so every presenter callback lands on
 * this instance and changes its fields directly.
 */
public class CheckBillActivity extends BaseActivity
        implements View.OnClickListener, CheckBillContract.View2 {

    /**
     * Checked at the start of each method below: when PatchProxy reports a redirect for that
     * method, the call is sent through accessDispatch and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CheckBillActivity";

    /**
     * Intent extra key, written by show and read back in onCreate to find the order.
     */
    private static final String ORDER_ID = "order_id";

    //  打表费标题
    private TextView mTaxiMeterFeeUnitTv;
    //  打表费输入框
    private EditText mTaximeterEt;
    //  调度费标签
    private TextView mDispatchTv;
    //  调度费容器
    private View mDispatchContainer;
    //  调度费
    private double mDispatchValue;
    //  添加其他费用
    private View mOtherFeeRemindContainer;
    //   其他费用父view
    private View mOtherFeeContainer;
    //  其他费用标签
    private TextView mOtherFeeUnitTv;
    //  其他费用输入框
    private EditText mOtherFeeEt;
    //  计费Textview
    private TextView mCollectFeeTv;
    //  收取车费框
    private View mCollectFeeContainer;
    //  已私下收款取车费
    private TextView mCollectedOfflineTv;
    //  presenter
    @Nullable
    private CheckBillContract.Presenter mPresenter;
    //  统计类
    @NonNull
    private BillStatistics mCollectReporter;
    //  自定义进度条
    private QcsProgressBar mProgressBar;

    public CheckBillActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "444df099177a9faaed6463b3123866f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "444df099177a9faaed6463b3123866f2");
            return;
        }
        // Created here rather than in onCreate, so the @NonNull reporter exists before any
        // lifecycle method runs.
        mCollectReporter = new BillStatistics();
    }

    /**
     * Opens the bill page for one order; only the id is passed, and onCreate resolves and checks
     * the order itself.
     */
    public static void show(@NonNull Context context, @NonNull String orderId) {
        if (PatchProxy.isSupport(new Object[]{context, orderId}, null, changeQuickRedirect,
                true, "31118431822db7f4b4d1cc094f2b7a8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, orderId}, null,
                    changeQuickRedirect, true, "31118431822db7f4b4d1cc094f2b7a8f");
            return;
        }
        Intent intent = new Intent(context, CheckBillActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                false, "0f7f73f20685e9d4bb7f6a7da1e947b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this,
                    changeQuickRedirect, false, "0f7f73f20685e9d4bb7f6a7da1e947b8");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onroad_taxi_activity_bill);
        // The reporter is attached before the order check, so the show event and later clicks are
        // recorded against this page.
        mCollectReporter.attach(this);
        String orderId = getIntent().getStringExtra(ORDER_ID);
        // The same CHECKING_BILL value is passed as both status arguments, so only an ongoing
        // order in exactly that status can pass the check.
        OrderChecker.CheckResult result =
                OrderChecker.checkOnGoingOrder(orderId, OrderStatus.CHECKING_BILL.getValue(),
                        OrderStatus.CHECKING_BILL.getValue());
        // 包含着orderid 的order check
        if (result.isValid()) {
            // A valid and an invalid check are both logged under the same event name, through
            // different report methods.
            OnRoadSniffer.reportEvent("activity_bill_show", result.getReason());
        } else {
            OnRoadSniffer.reportEventPlain("activity_bill_show",
                    result.getReason());
        }
        GoingOrder order = result.getOrder();
        // A missing order closes the page at once, before any view is bound or a presenter is
        // created, so later null checks on mPresenter cover this path.
        if (order == null) {
            finish();
            return;
        }

        // Views are bound and their watchers installed before the presenter exists, so the
        // presenter's first callbacks, such as updateOrderInfo, find the fields already set.
        initElements();
        mPresenter = new CheckBillPresenter(this, order);
        mPresenter.onAttachView(this);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "d82aca3acee93766c7e871d2f61f2921", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "d82aca3acee93766c7e871d2f61f2921");
            return;
        }
        super.onStart();
        // Runs on every start, including a return from another page, so the reporter's page name
        // is set again each time the page becomes visible.
        mCollectReporter.resetPageName(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "e92bb891d1ce791adfcb742788a634d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "e92bb891d1ce791adfcb742788a634d5");
            return;
        }
        // The progress dialog is dismissed before the activity is torn down, so its window does
        // not outlive the activity.
        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
        super.onDestroy();
        mCollectReporter.detach();
        if (mPresenter != null) {
            // The presenter is detached last; it is null only when onCreate finished early because
            // no order was found.
            mPresenter.onDetachView(this);
        }
    }

    @Override
    public void initToolBar(@NonNull ViewOptions viewOptions) {
        if (PatchProxy.isSupport(new Object[]{viewOptions}, this, changeQuickRedirect, false,
                "5b7c64d7ef304e0988059f484fd3d6b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewOptions}, this, changeQuickRedirect,
                    false, "5b7c64d7ef304e0988059f484fd3d6b1");
            return;
        }
        super.initToolBar(viewOptions);
        // Hides the shared toolbar; the bill layout has no back navigation of its own.
        viewOptions.setVisible(false);
    }

    private void initElements() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "d32e25446047792b71bb33d4df526d4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "d32e25446047792b71bb33d4df526d4b");
            return;
        }
        mTaximeterEt = (EditText) findViewById(R.id.et_taximeter_fee);
        QcsFontManager.getInstance(this).applyHeavy(mTaximeterEt);

        // Set input filter
        InputFilter[] filters = new InputFilter[1];
        // Both fee fields get a DecimalInputFilter, which limits what can be typed, so getInputFee
        // sees the input after filtering.
        filters[0] = new DecimalInputFilter();
        mTaximeterEt.setFilters(filters);

        mDispatchTv = (TextView) findViewById(R.id.tv_dispatch_fee_content);
        QcsFontManager.getInstance(this).applyHeavy(mDispatchTv);
        mDispatchContainer = findViewById(R.id.dispatch_fee_ll);

        mOtherFeeRemindContainer = findViewById(R.id.ll_add_other_fee);
        mOtherFeeRemindContainer.setOnClickListener(this);
        mOtherFeeContainer = findViewById(R.id.ll_other_fee);
        mOtherFeeEt = (EditText) findViewById(R.id.et_other_fee);
        QcsFontManager.getInstance(this).applyHeavy(mOtherFeeEt);
        // Set input filter
        InputFilter[] etCostFilters = new InputFilter[1];
        etCostFilters[0] = new DecimalInputFilter();
        mOtherFeeEt.setFilters(etCostFilters);

        mCollectFeeContainer = findViewById(R.id.ll_bill_collect_container);
        mCollectFeeContainer.setOnClickListener(this);
        // Starts disabled; only updateCollectMoney or updatePayInfo enable it, once the meter fee
        // is above zero.
        mCollectFeeContainer.setEnabled(false);
        mCollectFeeTv = (TextView) findViewById(R.id.tv_total);
        QcsFontManager.getInstance(this).applyHeavy(mCollectFeeTv);

        mCollectedOfflineTv = (TextView) findViewById(R.id.tv_collected);
        mCollectedOfflineTv.setOnClickListener(this);
        mOtherFeeUnitTv = (TextView) findViewById(R.id.tv_other_fee);
        mTaxiMeterFeeUnitTv = (TextView) findViewById(R.id.tv_taximeter_fee);

        // Each edit of the meter fee updates its label's selected state and recomputes the total,
        // so the displayed sum never lags the input.
        mTaximeterEt.addTextChangedListener(new TextWatcher() {
            // Anonymous classes carry their own redirect field, checked in afterTextChanged as in
            // the outer class.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every change, including a programmatic setText from updatePayInfo, which
            // is why that method does not need to set the total twice.
            @Override public final void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false,
                        "98ff240381acf42ccf085208c671ee3b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect,
                            false, "98ff240381acf42ccf085208c671ee3b");
                    return;
                }
                mTaxiMeterFeeUnitTv.setSelected(getInputFee(mTaximeterEt) > 0);
                updateCollectMoney();
            }
        });

        // Same pattern for the other-fee field; it changes the total but never the collect
        // button's enabled state.
        mOtherFeeEt.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public final void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false,
                        "9d0b4948bf36177571406a5a6d4af6fe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect,
                            false, "9d0b4948bf36177571406a5a6d4af6fe");
                    return;
                }
                mOtherFeeUnitTv.setSelected(getInputFee(mOtherFeeEt) > 0);
                updateCollectMoney();
            }
        });
    }

    /**
     * Sums dispatch, meter and other fees as doubles, then rounds to two places for display; the
     * button depends on the meter fee alone.
     */
    private void updateCollectMoney() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "137ea94c87c991c15ef8d833997ad38a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "137ea94c87c991c15ef8d833997ad38a");
            return;
        }
        double fee = getInputFee(mTaximeterEt);
        // A zero or empty meter fee keeps the collect button off, even when a dispatch fee or
        // other fee makes the total positive.
        mCollectFeeContainer.setEnabled(fee > 0);
        // BigDecimal.valueOf uses the double's shortest string form, e.g. 0.1 + 0.2 gives
        // 0.30000000000000004, and setScale(2, HALF_DOWN) then shows "0.30"; 5 + 23.5 + 2 shows
        // "30.50".
        BigDecimal total = BigDecimal.valueOf(mDispatchValue + fee + getInputFee(mOtherFeeEt));
        total = total.setScale(2, RoundingMode.HALF_DOWN);
        mCollectFeeTv.setText(total.toPlainString());
    }

    /**
     * Returns 0.0 for a missing field or empty text, so the total and the button check can treat
     * "no input" as zero.
     */
    private double getInputFee(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, this, changeQuickRedirect, false,
                "d9498bfe405c791d772e5a4aaeae82aa", 4611686018427387904L)) {
            return (Double) PatchProxy.accessDispatch(new Object[]{editText}, this, changeQuickRedirect,
                    false, "d9498bfe405c791d772e5a4aaeae82aa");
        }
        if (editText == null) {
            return 0.0;
        }
        String text = editText.getText().toString();
        // Empty input is replaced with "0" before parsing, so clearing a field drops its share of
        // the total instead of leaving the old value.
        text = TextUtils.isEmpty(text) ? "0" : text;
        return CityIdUtils.parseDouble(text);
    }

    /**
     * Fills the page from server pay data; it runs for each updateOrderInfo call that carries a
     * non-null payInfo.
     */
    private void updatePayInfo(PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payInfo}, this, changeQuickRedirect, false,
                "24755d46023b0c30560d0df5d5c9e751", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payInfo}, this, changeQuickRedirect, false,
                    "24755d46023b0c30560d0df5d5c9e751");
            return;
        }
        // A zero or negative dispatch fee hides its row, and mDispatchValue keeps its previous
        // value, which is 0 until a positive fee has arrived.
        if (payInfo.dispatchFee <= 0) {
            mDispatchContainer.setVisibility(View.GONE);
        } else {
            mDispatchValue = payInfo.dispatchFee;
            // The dispatch fee is shown through String.valueOf, e.g. 8.0 displays as "8.0", while
            // the total uses two-decimal formatting.
            String dispatchFeeStr = String.valueOf(mDispatchValue);
            mDispatchContainer.setVisibility(View.VISIBLE);
            mDispatchTv.setText(dispatchFeeStr);
        }

        // An empty money string counts as 0, so the meter field stays editable for the driver to
        // type the fare.
        double meterFee = TextUtils.isEmpty(payInfo.money) ? 0.0 : CityIdUtils.parseDouble(payInfo.money);
        if (meterFee > 0) {
            // setText fires the meter watcher, which already recomputes the total before the lines
            // below run.
            mTaximeterEt.setText(payInfo.money);
            // Removing the key listener makes a server-supplied meter fee read-only, so the driver
            // cannot change a fare the server already set.
            mTaximeterEt.setKeyListener(null);
            mTaxiMeterFeeUnitTv.setSelected(true);
            mCollectFeeContainer.setEnabled(true);
        }
        // Recomputes once more so a dispatch-only change, with no meter text set, still reaches
        // the total.
        updateCollectMoney();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false,
                "0331b39e7d7f28bc95972851988027c5", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false,
                    "0331b39e7d7f28bc95972851988027c5");
            return;
        }
        // Three targets share this listener; any other view id falls through and does nothing.
        int id = v.getId();
        if (id == R.id.ll_add_other_fee) {
            // Reveals the other-fee input in place of its prompt; the prompt does not come back,
            // so the field stays visible once opened.
            mOtherFeeRemindContainer.setVisibility(View.GONE);
            mOtherFeeContainer.setVisibility(View.VISIBLE);
            mCollectReporter.reportAddOtherFeeClick();
        } else if (id == R.id.ll_bill_collect_container) {
            // Disabled before the request so repeated taps cannot submit twice;
            // confirmTaxiBillSuccess and confirmTaxiBillFailed enable it again.
            mCollectFeeContainer.setEnabled(false);
            if (mPresenter != null) {
                double meterFee = getInputFee(mTaximeterEt);
                double otherFee = getInputFee(mOtherFeeEt);
                // Both fees are read from the fields at tap time; the dispatch fee is not passed,
                // only shown in the total.
                mPresenter.updateLocation(meterFee, otherFee);
            }
            mCollectReporter.reportCollectFeeClick();
        } else if (id == R.id.tv_collected) {
            showConfirmPayedOfflineDialog();
            mCollectReporter.reportCollectedOfflineClick();
        }
    }

    /**
     * 线下收款提示弹窗
     */
    private void showConfirmPayedOfflineDialog() {
        // The dialog's click handler is built through PayedOfflineClickListener.create, which
        // takes this activity; onPayedOfflineDialogClick below handles the buttons.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "b61228435e53a415b91535e8c2120e5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "b61228435e53a415b91535e8c2120e5e");
            return;
        }
        mCollectReporter.reportOfflineDialogShow();
        QcsDialogTextDetailView diaLogContentView = new QcsDialogTextDetailView(this);
        diaLogContentView.setContentDetail(R.string.on_road_taxi_reminder_dialog_content);

        new QcsDialog.Builder(this, R.string.on_road_taxi_reminder_dialog_title)
                .setContentView(diaLogContentView)
                .setCancelText(R.string.on_road_taxi_reminder_dialog_confirm)
                .setConfirmText(R.string.on_road_taxi_reminder_dialog_cancel)
                .setPositiveListener(PayedOfflineClickListener.create(this))
                .build().show();
    }

    /**
     * The negative button records a confirm event, disables the offline link and asks the
     * presenter to refresh the order; the positive button only records a cancel event. Either way
     * the dialog closes.
     */
    public void onPayedOfflineDialogClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect,
                false, "e2a1b05544def6fdee8e612c99c1180b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this,
                    changeQuickRedirect, false, "e2a1b05544def6fdee8e612c99c1180b");
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            mCollectReporter.reportOfflineDialogCancelClick();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            mCollectReporter.reportOfflineDialogConfirmClick();
            // The link stays disabled until confirmBillPayedOfflineSuccess or
            // confirmBillPayedOfflineFailed enables it again.
            mCollectedOfflineTv.setEnabled(false);
            if (mPresenter != null) {
                mPresenter.refreshOrder();
            }
        }
        dialog.dismiss();
    }

    /**
     * 虚假订单处理策略
     *
     * @param fraudPaymentInfo 虚假订单数据
     */
    private void onFraudPayment(@Nullable FraudPaymentInfo fraudPaymentInfo) {
        if (PatchProxy.isSupport(new Object[]{fraudPaymentInfo}, this, changeQuickRedirect, false,
                "1d244196a307d28c80f42433ff012df9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fraudPaymentInfo}, this, changeQuickRedirect,
                    false, "1d244196a307d28c80f42433ff012df9");
            return;
        }
        // Without fraud data, or without a window to show, the flow goes straight to the finish
        // page for the current ongoing order.
        if (fraudPaymentInfo == null || fraudPaymentInfo.window == null) {
            // The order id is taken from GoingOrderManager for the ongoing type, not from the
            // intent that opened this page.
            OrderFinishActivity.show(this, GoingOrderManager.getInstance().getOrderId(
                    OrderType.TYPE_ON_GOING));
            return;
        }
        showFraudPaymentDialog(fraudPaymentInfo.window);
    }

    /**
     * 虚假订单提示框
     *
     * @param paymentWindow 数据实体
     */
    private void showFraudPaymentDialog(FraudPaymentInfo.PaymentWindow paymentWindow) {
        if (PatchProxy.isSupport(new Object[]{paymentWindow}, this, changeQuickRedirect, false,
                "022e5e66e0616bf2e0139e23a57890fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paymentWindow}, this, changeQuickRedirect,
                    false, "022e5e66e0616bf2e0139e23a57890fd");
            return;
        }
        // A submit callback can arrive after the page has gone, so no dialog is built for a dead
        // activity.
        if (ActivityUtils2.isActivityDead(this)) {
            return;
        }
        if (paymentWindow == null) {
            return;
        }
        // Each server text falls back to a local string when empty: title, content, and the
        // confirm label, which also falls back when the button object is null.
        String title = TextUtils.isEmpty(paymentWindow.title)
                ? getString(R.string.on_road_taxi_false_order_title) : paymentWindow.title;
        String content = TextUtils.isEmpty(paymentWindow.content)
                ? getString(R.string.on_road_taxi_false_order_content) : paymentWindow.content;
        String confirm = paymentWindow.confirmButton != null
                && !TextUtils.isEmpty(paymentWindow.confirmButton.message) ? paymentWindow.confirmButton.message
                : getString(R.string.on_road_taxi_false_order_i_know);

        QcsDialogTextDetailView diaLogContentView = new QcsDialogTextDetailView(this);
        diaLogContentView.setContentDetail(content);

        // Only a confirm button is set; the dialog's click handler is built through
        // FraudPaymentClickListener.create, which takes this activity.
        new QcsDialog.Builder(this, title)
                .setContentView(diaLogContentView)
                .setConfirmText(confirm)
                .setPositiveListener(FraudPaymentClickListener.create(this))
                .build().show();

    }

    /**
     * Only the positive button leads on; any other button leaves the dialog open, since it is
     * neither acted on nor dismissed here.
     */
    public void onFraudPaymentDialogClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect,
                false, "52a8aa3675aeccdb3db327ef1292b8d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this,
                    changeQuickRedirect, false, "52a8aa3675aeccdb3db327ef1292b8d9");
            return;
        }
        // 点击确定后进入订单完成页
        if (which == DialogInterface.BUTTON_POSITIVE) {
            OrderFinishActivity.show(this, GoingOrderManager.getInstance().getOrderId(
                    OrderType.TYPE_ON_GOING));
            dialog.dismiss();
        }
    }

    /**
     * Empty body: back does nothing, so the page is left only through finishSelf or by opening the
     * finish page.
     */
    @Override
    public void onBackPressed() {
        //  禁止back回退
    }

    @Override
    public void finishSelf() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "e15ee67c404ccfd5d0d7cd64ee338100", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "e15ee67c404ccfd5d0d7cd64ee338100");
            return;
        }
        // Guards against calling finish on an activity that is already finishing or destroyed.
        if (ActivityUtils2.isActivityDead(this)) {
            return;
        }
        finish();
    }

    /**
     * Ignored because onCreate builds and attaches the presenter itself.
     */
    @Override
    public void setPresenter(Presenter presenter) {
        //  do nothing
    }

    @Override
    public void updateOrderInfo(@NonNull OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false,
                "8dd37244e0372af955b4c5b37cb58b9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false,
                    "8dd37244e0372af955b4c5b37cb58b9a");
            return;
        }
        // Orders without payInfo leave the fee fields as they are.
        if (orderInfo.payInfo != null) {
            updatePayInfo(orderInfo.payInfo);
        }
    }

    @Override
    public void confirmTaxiBillSuccess(@Nullable FraudPaymentInfo fraudPaymentInfo) {
        if (PatchProxy.isSupport(new Object[]{fraudPaymentInfo}, this, changeQuickRedirect, false,
                "1450a3b6aaf4a03d2785c5b2da821256", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fraudPaymentInfo}, this, changeQuickRedirect,
                    false, "1450a3b6aaf4a03d2785c5b2da821256");
            return;
        }
        // The fraud check runs first, so the finish page or the fraud dialog opens before the
        // collect button is enabled again.
        onFraudPayment(fraudPaymentInfo);
        mCollectFeeContainer.setEnabled(true);
    }

    @Override
    public void confirmTaxiBillFailed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "ea0ab247733aeb04c4886fbdd5f68043", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "ea0ab247733aeb04c4886fbdd5f68043");
            return;
        }
        // The fee fields keep their values, so the driver can tap collect again with the same
        // input.
        ToastUtils2.showToast(this, R.string.on_road_taxi_collect_failed);
        mCollectFeeContainer.setEnabled(true);
    }

    @Override
    public void confirmBillPayedOfflineSuccess(@Nullable FraudPaymentInfo fraudPaymentInfo) {
        if (PatchProxy.isSupport(new Object[]{fraudPaymentInfo}, this, changeQuickRedirect, false,
                "d047d03c23cfc832fc03924ea4249489", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fraudPaymentInfo}, this,
                    changeQuickRedirect, false, "d047d03c23cfc832fc03924ea4249489");
            return;
        }
        // Same flow as the bill-confirm success, but it enables the offline link rather than the
        // collect button.
        onFraudPayment(fraudPaymentInfo);
        mCollectedOfflineTv.setEnabled(true);
    }

    @Override
    public void confirmBillPayedOfflineFailed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "6e6c9041dab59b6676bfb75dffc92264", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "6e6c9041dab59b6676bfb75dffc92264");
            return;
        }
        // Shows the same failure toast as the meter-fee submit.
        ToastUtils2.showToast(this, R.string.on_road_taxi_collect_failed);
        mCollectedOfflineTv.setEnabled(true);
    }

    @Override
    public void orderFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "18e5c8de458cfa0890b1c11ed4d97ee6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "18e5c8de458cfa0890b1c11ed4d97ee6");
            return;
        }
        // Opens the finish page without closing this one; closing happens only through finishSelf.
        OrderFinishActivity.show(this, GoingOrderManager.getInstance().getOrderId(
                OrderType.TYPE_ON_GOING));
    }

    @Override
    public void showProgressBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "da249869f20573221f6432228e351321", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "da249869f20573221f6432228e351321");
            return;
        }
        // The dialog is needed only while a request is running; no dialog is built for a dead
        // activity.
        if (ActivityUtils2.isActivityDead(this)) {
            return;
        }
        // Created once on first use and then reused; making it non-cancelable means the driver
        // cannot dismiss it while a request is pending.
        if (null == mProgressBar) {
            mProgressBar = new QcsProgressBar(this);
            mProgressBar.setCancelable(false);
        }
        // The isShowing check keeps repeated calls from stacking show requests on the same dialog.
        if (!mProgressBar.isShowing()) {
            mProgressBar.show();
        }
    }

    @Override
    public void hideProgressBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "4cd567dba813ad1f00b06ec4eb03ab3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "4cd567dba813ad1f00b06ec4eb03ab3e");
            return;
        }
        if (ActivityUtils2.isActivityDead(this)) {
            return;
        }
        // Safe to call before any show: a null or hidden bar is left alone.
        if (null != mProgressBar && mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
    }
}
