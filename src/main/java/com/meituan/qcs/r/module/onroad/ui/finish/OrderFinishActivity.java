/*
 * Shows the screen a driver sees once an order is in the not-paid or paid state. onCreate checks
 * the order id from the intent and closes at once if no order comes back. Otherwise it builds the
 * views and attaches an OrderFinishPresenter, which drives the page through the FinishView
 * callbacks. The presenter pushes OrderInfo into updateViews, which swaps fee, fee-error,
 * false-order and next-order fragments into fixed containers and reuses each fragment once
 * created. Leaving through toMainPage or toNextOrderPage first removes this order and the TYPE_PRE
 * order from GoingOrderManager, then navigates and finishes.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.andorid.order.datasource.tools.OrderChecker;
import com.meituan.qcs.r.bean.user.DirectOrderSettings;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.continuous.ContinuousOrder;
import com.meituan.qcs.r.module.evaluation.api.EvaluationView;
import com.meituan.qcs.r.module.homepage.api.IMainActivityRouter;
import com.meituan.qcs.r.module.onroad.OnroadHolder;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.OnRoadModels.OnRoadOrder;
import com.meituan.qcs.r.module.onroad.sniffer.OnRoadSniffer;
import com.meituan.qcs.r.module.onroad.ui.OnRoadActivity;
import com.meituan.qcs.r.module.onroad.ui.detail.OnRoadOrderDetailActivity;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.module.orderui.fee.OrderFeeDetailFragment;
import com.meituan.qcs.r.module.orderui.fee.OrderFeeErrorFragment;
import com.meituan.qcs.r.module.orderui.sham.FalseOrderInfoFragment;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Serves as both the click listener for its buttons and the FinishView the presenter calls back.
 * mPresenter stays null when onCreate rejects the order, so every presenter call here is
 * null-guarded.
 */
public class OrderFinishActivity extends BaseActivity implements View.OnClickListener, FinishContract.FinishView {
    /**
     * Intent key for the order id; show writes it and onCreate reads it, so both sides must use
     * this constant.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";

    private static final String TAG = "OrderFinishActivity";

    /**
     * Static redirect consulted by the PatchProxy check at the top of most methods; when that
     * check reports support, the call is dispatched through it and the method body below is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the intent in onCreate; used for reporting, for opening the detail page and as the
     * key removed from the TYPE_ON_GOING slot when leaving.
     */
    private String mOrderId;
    @Nullable
    private OrderFinishPresenter mPresenter;
    /**
     * Created in the constructor, attached in onCreate, renamed on every onStart and detached in
     * onDestroy.
     */
    @NonNull
    private FinishPageTracker mReporter;
    /**
     * Created lazily by showLoadingBar and then reused; both hideLoadingBar and onDestroy dismiss
     * it only if it is showing.
     */
    @Nullable
    private QcsProgressBar mProgressBar;
    /**
     * Content and retry containers are shown one at a time by updateRetryView; the work-off
     * container shows only when there is no next order or after hideNextOrder.
     */
    private View mContentContainerView;
    private View mRetryContainerView;
    private View mWorkOffContainerView;

    private TextView mContinueWorkTv;

    @Nullable
    private EvaluationView mEvaluationView;

    /**
     * Each fragment is created on first use and kept in its field; while it is added, later
     * updates rebind it instead of running a new transaction, except the next-order card, which is
     * left as is.
     */
    private OrderFeeDetailFragment mFeeDetailFragment;
    private OrderFeeErrorFragment mFeeErrorFragment;
    private FalseOrderInfoFragment mFalseFragment;
    private NextOrderCardFragment mNextOrderCardFragment;
    private View mViewSpace;

    /**
     * Order store read once in the constructor; playDirectOrderSound takes its speak type from
     * here, while playNextOrderSound reads the store again at call time.
     */
    @Nullable
    private OnRoadOrder mSoundConfig;

    /**
     * May be null after the lookup; toMainPage then skips opening the main page but still
     * finishes.
     */
    @Nullable
    private IMainActivityRouter mMainActivityRouter;

    /**
     * Services are resolved here, before onCreate, so later callbacks can use them; the
     * EvaluationView and router results may be null, which updateViews and toMainPage check for.
     */
    public OrderFinishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7574964cddaf5aae63fe2e5c5a4dafa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7574964cddaf5aae63fe2e5c5a4dafa9");
            return;
        }
        mReporter = new FinishPageTracker();
        mEvaluationView = ServiceLocator.getDefaultService(EvaluationView.class);
        mSoundConfig = OnroadHolder.getInstance().getOrderStore();
        mMainActivityRouter = ServiceLocator.getDefaultService(IMainActivityRouter.class);
    }

    /**
     * Starts this screen for the given order. Since no FLAG_ACTIVITY_NEW_TASK is added, the
     * context should be an Activity.
     */
    public static void show(@NonNull Context context, @NonNull String orderId) {
        if (PatchProxy.isSupport(new Object[]{context, orderId}, null, changeQuickRedirect, true, "7159e1eb8dab2b19119eb773264e22df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, orderId}, null, changeQuickRedirect, true, "7159e1eb8dab2b19119eb773264e22df");
            return;
        }
        Intent intent = new Intent(context, OrderFinishActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4a1e018ce12a033e0903ad0016839d5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4a1e018ce12a033e0903ad0016839d5f");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onroad_activity_finish);
        // Attaching here pairs with detach in onDestroy, which still runs when the page finishes
        // straight away below.
        mReporter.attach(this);
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // Accepts the order only in NOT_PAYED or PAYED status. The check's reason is reported
        // either way: through reportEvent when valid and reportEventPlain when not.
        OrderChecker.CheckResult checkResult = OrderChecker.checkCurrentOrder(mOrderId, OrderStatus.NOT_PAYED.getValue(), OrderStatus.PAYED.getValue());
        if (checkResult.isValid()) {
            OnRoadSniffer.reportEvent("activity_orderfinish_show", checkResult.getReason());
        } else {
            OnRoadSniffer.reportEventPlain("activity_orderfinish_show", checkResult.getReason());
        }
        GoingOrder order = checkResult.getOrder();
        // With no order there is nothing to show, so the page closes before any view or presenter
        // exists; the later null checks on mPresenter cover this path.
        if (order == null) {
            finish();
            return;
        }
        // initViews must run before the presenter is created and attached, because the FinishView
        // callbacks use the views it looks up.
        initViews();
        mPresenter = new OrderFinishPresenter(this, order, new NetworkDirectOrderSource());
        mPresenter.onAttachView(this);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e2bee78509586107ee001a5d6111b0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e2bee78509586107ee001a5d6111b0c");
            return;
        }
        mContentContainerView = findViewById(R.id.container_content);
        mRetryContainerView = findViewById(R.id.container_retry);
        mWorkOffContainerView = findViewById(R.id.ll_bottom_wrap);
        mContinueWorkTv = (TextView) findViewById(R.id.btn_continue_work);
        // Retry shows the content again and restarts the presenter's loading.
        findViewById(R.id.btn_load_retry).setOnClickListener(this::onRetryClick);

        TextView compassBanner = (TextView) findViewById(R.id.tv_compass_banner);
        // The compass banner shows only when the driver's flag equals 1; any other value hides it.
        int i = DriverManagerImpl.getInstance().getDriver().getCompassBannerFlag() == 1 ? View.VISIBLE : View.GONE;
        compassBanner.setVisibility(i);
        mViewSpace = findViewById(R.id.view_space);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.on_road_title_finish);
        // Only the order-detail button is wired to onClick here; onClick also branches on the
        // work-off, continue-work and start-next-order ids.
        findViewById(R.id.btn_order_detail).setOnClickListener(this);

    }

    /**
     * Hides the retry container before start, so the content area is back in place while the
     * presenter reloads; with no presenter only the views toggle.
     */
    public void onRetryClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "0a3928e0e41b827d1164f0b67382c67a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "0a3928e0e41b827d1164f0b67382c67a");
            return;
        }
        updateRetryView(false);
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void updateViews(@NonNull OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, "7ed98c5dfb2fe1c505bc60d54bc0b1dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, "7ed98c5dfb2fe1c505bc60d54bc0b1dc");
            return;
        }
        updateRetryView(false);
        updateFalseOrderView(orderInfo);

        if (mEvaluationView != null) {
            mEvaluationView.showEvaluationView(this, R.id.fl_evaluation, orderInfo, this::onOrderClick);
        } else {
            Logger.error(TAG, "mEvaluationService = null");
        }

        if (orderInfo.orderInfoFailMessage != null) {
            updateFeeErrorView(orderInfo);
        } else {
            // The spacer shows when there is no pay info or its money text is empty; with payInfo
            // present but money empty it still shows, and with any non-empty money it is hidden.
            mViewSpace.setVisibility(orderInfo.payInfo == null || TextUtils.isEmpty(orderInfo.payInfo.money) ? View.VISIBLE : View.GONE);
            updateFeeDetailView(orderInfo);
        }
        // A next order adds the card and hides the work-off area. Without one the card is left
        // untouched and the work-off area shows.
        if (orderInfo.nextOrder != null) {
            updateNextOrderView(orderInfo.nextOrder);
        }
        mWorkOffContainerView.setVisibility(orderInfo.nextOrder == null ? View.VISIBLE : View.GONE);
    }

    /**
     * Passed to the evaluation view as its click callback; it only reports the click for this
     * order.
     */
    public void onOrderClick(){
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "9f3d1468352014a8c23a25d0ad4c3086", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "9f3d1468352014a8c23a25d0ad4c3086");
            return;
        }
        mReporter.reportOrderClick(mOrderId);
    }

    /**
     * Removes the false-order fragment when the info is absent but keeps the instance in the field
     * for reuse. When info is present it adds the fragment if it is not added yet, or rebinds the
     * new info if it is.
     */
    private void updateFalseOrderView(@NonNull OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, "2e2179575b27c572929678e48a59ca0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, "2e2179575b27c572929678e48a59ca0b");
            return;
        }
        if (orderInfo.falseOrderInfo == null) {
            if (mFalseFragment != null) {
                // commitAllowingStateLoss lets the transaction run even after the activity state
                // has been saved, accepting that the change can be lost if that state is later
                // restored.
                getSupportFragmentManager().beginTransaction().remove(mFalseFragment).commitAllowingStateLoss();
            }
        } else {
            if (mFalseFragment == null) {
                mFalseFragment = FalseOrderInfoFragment.newInstance(orderInfo.falseOrderInfo);
            }
            if (!mFalseFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_false_order_container, mFalseFragment).show
                        (mFalseFragment).commitAllowingStateLoss();
            } else {
                mFalseFragment.bindInfo(orderInfo.falseOrderInfo);
            }
        }
    }

    /**
     * Creates the fee fragment and its listener only once; later calls either add it with replace
     * or, once added, push the new info through bindOrderInfo.
     */
    private void updateFeeDetailView(@NonNull OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, "98f9491d43f959b942d5bf5a4b0b31c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, "98f9491d43f959b942d5bf5a4b0b31c5");
            return;
        }
        if (mFeeDetailFragment == null) {
            mFeeDetailFragment = OrderFeeDetailFragment.newInstance(orderInfo);
            // onFeeChecked does nothing; onFeeDone reports the order exposure for mOrderId.
            mFeeDetailFragment.setOrderFeeListener(new com.meituan.qcs.r.module.orderui.listener.OrderFeeListener(){
                @Override
                public void onFeeChecked(boolean showDetail) {

                }

                @Override
                public void onFeeDone() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac796cf8e566c107f2d0aa04f0eb9499", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac796cf8e566c107f2d0aa04f0eb9499");
                        return;
                    }
                    mReporter.reportOrderExpose(mOrderId);
                }
            });
        }
        if (!mFeeDetailFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_order_fee_detail, mFeeDetailFragment).show
                    (mFeeDetailFragment).commitAllowingStateLoss();
        } else {
            mFeeDetailFragment.bindOrderInfo(orderInfo);
        }
    }

    /**
     * Shares fl_order_fee_detail with the fee detail fragment, so replace swaps out whichever
     * fragment currently sits in that container.
     */
    private void updateFeeErrorView(@NonNull OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, "5c708482b683ca1209168eddcd75428a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, "5c708482b683ca1209168eddcd75428a");
            return;
        }
        if (mFeeErrorFragment == null) {
            mFeeErrorFragment = OrderFeeErrorFragment.newInstance(orderInfo);
        }
        if (!mFeeErrorFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_order_fee_detail, mFeeErrorFragment).show
                    (mFeeErrorFragment).commitAllowingStateLoss();
        } else {
            mFeeErrorFragment.showErrorInfo(orderInfo);
        }
    }

    /**
     * Adds the card for the first next order seen; once added, a later call with a different next
     * order does not rebind it.
     */
    private void updateNextOrderView(ContinuousOrder nextOrder) {
        if (PatchProxy.isSupport(new Object[]{nextOrder}, this, changeQuickRedirect, false, "28706b1550fea823cd31bd0befb2221a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{nextOrder}, this, changeQuickRedirect, false, "28706b1550fea823cd31bd0befb2221a");
            return;
        }
        if (mNextOrderCardFragment == null) {
            mNextOrderCardFragment = NextOrderCardFragment.newInstance(nextOrder);
        }
        if (!mNextOrderCardFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_next_order_card_container, mNextOrderCardFragment).show(mNextOrderCardFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void hideNextOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "045899164baf3bd20d7c47a83a88f032", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "045899164baf3bd20d7c47a83a88f032");
            return;
        }
        if (mNextOrderCardFragment != null && mNextOrderCardFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mNextOrderCardFragment).commitAllowingStateLoss();
        }
        mNextOrderCardFragment = null;
        mWorkOffContainerView.setVisibility(View.VISIBLE);
        mContinueWorkTv.setText(R.string.on_road_order_canceled_continue_work);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "733fd8a27e15431f991a1a5d5c414b1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "733fd8a27e15431f991a1a5d5c414b1e");
            return;
        }
        super.onStart();
        mReporter.resetPageName(this);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5a59d2de9c901c35bbdefc99ee0dea4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5a59d2de9c901c35bbdefc99ee0dea4");
            return;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "445b39d1a33fbe86af9eda03a13ecc19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "445b39d1a33fbe86af9eda03a13ecc19");
            return;
        }
        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetachView(this);
        }
        mReporter.detach();
    }

    @Override
    public void showLoadingBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cbdfb868fd05b3c8547bafd7c42e49c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cbdfb868fd05b3c8547bafd7c42e49c9");
            return;
        }
        if (ActivityUtils2.isActivityDead(this)) {
            return;
        }
        if (mProgressBar == null) {
            mProgressBar = new QcsProgressBar(this);
            mProgressBar.setCancelable(false);
        }
        if (!mProgressBar.isShowing()) {
            mProgressBar.showMessage(getString(R.string.loading_message));
        }
    }

    @Override
    public void hideLoadingBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "991030cd42bee39a735e970389f1ddfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "991030cd42bee39a735e970389f1ddfa");
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
    }

    @Override
    public void updateRetryView(boolean isError) {
        if (PatchProxy.isSupport(new Object[]{isError ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "27f3aa0f447475549bf330b693d976cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isError ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "27f3aa0f447475549bf330b693d976cd");
            return;
        }
        if (mRetryContainerView != null) {
            mRetryContainerView.setVisibility(isError ? View.VISIBLE : View.GONE);
        }
        if (mContentContainerView != null) {
            mContentContainerView.setVisibility(isError ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "58a4b4aefe93612a46db4a4327054eb5", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "58a4b4aefe93612a46db4a4327054eb5");
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.btn_work_off) {
            mReporter.reportPageView();
            toMainPage(false);
        } else if (viewId == R.id.btn_continue_work) {
            mReporter.reportOrderView(mOrderId);
            if (mPresenter != null) {
                mPresenter.stop();
            }
        } else if (viewId == R.id.btn_order_detail) {
            OnRoadOrderDetailActivity.show(this, mOrderId);
        } else if (viewId == R.id.btn_start_next_order) {
            mReporter.reportPageExit();
            toNextOrderPage();
        }
    }

    // For OrderFinishView implement
    @Override
    public void playDirectOrderSound(@NonNull DirectOrderSettings orderSettings) {
        if (PatchProxy.isSupport(new Object[]{orderSettings}, this, changeQuickRedirect, false, "f12436292a3213ce4ee27901a0b95e05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderSettings}, this, changeQuickRedirect, false, "f12436292a3213ce4ee27901a0b95e05");
            return;
        }
        Logger.trace(TAG, "playDirectOrderSound -- isDirectOrderAddressCleared:" + orderSettings.isDirectOrderAddressCleared);
        String text = getString(R.string.on_road_direct_order_remind, orderSettings.directOrderDestination);
        if (orderSettings.isDirectOrderAddressCleared) {
            text = getString(R.string.on_road_direct_order_clear);
        }
        if (mSoundConfig == null) {
            return;
        }
        SoundSession.Builder builder = new SoundSession.Builder().setType(mSoundConfig.getDirectOrderSpeakType()).addText(2, text);
        QcsSoundsPlayerHandler.getInstance().play(builder.build());
    }

    @Override
    public void playNextOrderSound() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "adebbd76015c02a61db4b2db54281aec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "adebbd76015c02a61db4b2db54281aec");
            return;
        }
        if (ActivityUtils2.isActivityDead(this)) {
            return;
        }
        if (mNextOrderCardFragment != null && mNextOrderCardFragment.isVisible()) {
            final OnRoadOrder onRoadOrder = OnroadHolder.getInstance().getOrderStore();
            if (onRoadOrder == null) {
                return;
            }
            String text = getString(R.string.on_road_start_next_order);
            final int speakType = onRoadOrder.getNextOrderSpeakType();
            SoundSession.Builder builder = new SoundSession.Builder().setType(speakType).addText(2, text);
            QcsSoundsPlayerHandler.getInstance().play(builder.build());
        }
    }

    @Override
    public void finishSelf() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce649ec9ffa3c15aa7b7d55eb4b9d977", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce649ec9ffa3c15aa7b7d55eb4b9d977");
            return;
        }
        if (ActivityUtils2.isActivityDead(this)) {
            return;
        }
        finish();
    }

    @Override
    public void toMainPage(boolean confirmOnTask) {
        if (PatchProxy.isSupport(new Object[]{confirmOnTask ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "a2870bea0251172f708b8af259448774", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{confirmOnTask ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "a2870bea0251172f708b8af259448774");
            return;
        }
        Logger.trace(TAG, "toMainPage workOn:" + confirmOnTask);
        String preOrderId = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_PRE);
        GoingOrderManager.getInstance().removeOrder(mOrderId, OrderType.TYPE_ON_GOING);
        GoingOrderManager.getInstance().removeOrder(preOrderId, OrderType.TYPE_PRE);
        if(mMainActivityRouter != null)
            mMainActivityRouter.openMainWithFlag(this, confirmOnTask);
        finish();
    }

    /**
     * Reads the TYPE_PRE order id and removes both this order and that pre order from
     * GoingOrderManager. It then opens OnRoadActivity for the pre-order id and finishes.
     */
    private void toNextOrderPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "831012edbc0ace80e2f6bd320315c0ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "831012edbc0ace80e2f6bd320315c0ac");
            return;
        }
        Logger.trace(TAG, "start next order ");
        String preOrderId = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_PRE);
        GoingOrderManager.getInstance().removeOrder(mOrderId, OrderType.TYPE_ON_GOING);
        GoingOrderManager.getInstance().removeOrder(preOrderId, OrderType.TYPE_PRE);
        GoingOrderManager.getInstance().getOrderById(preOrderId, OrderType.TYPE_ON_GOING);

        OnRoadActivity.show(this, preOrderId, null, false);
        finish();
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // stub
    }

    @Override
    public void onBackPressed() {
        //禁止用物理返回键返回
    }
}
