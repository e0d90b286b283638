/*
 * Shows a just-assigned order, announces it by voice, runs a three-second ring countdown, then
 * opens the on-road page for that order and calls the host's animateFinish. The order arrives as a
 * Parcelable argument from newInstance. onActivityCreated reads it back, preferring the copy that
 * onSaveInstanceState wrote, binds it to the label, address and distance views, and hands it to a
 * new AssignOrderPresenter. onStart restarts the countdown on every visit, and its end callback
 * calls showOnRoadAndFinish. That method opens the on-road page only when GoingOrderManager's
 * current on-going order has the same id. AssignOrderStatistics is attached once and then gets
 * show, title, pause and detach events as the lifecycle advances.
 */
package com.meituan.qcs.r.neworder.assign;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.neworder.NewOrderConfig;
import com.meituan.qcs.r.neworder.R;
import com.meituan.qcs.r.neworder.report.NewOrderReporter;
import com.meituan.qcs.r.neworder.utils.DistanceTextUtils;
import com.meituan.qcs.r.neworder.widget.OrderDistanceView;
import com.meituan.qcs.r.neworder.widget.OrderLabelsView;
import com.meituan.qcs.r.neworder.widget.RingProgressView;
import com.meituan.qcs.onroad.api.IOnRoadRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AssignOrderFragment extends BaseFragment implements AssignOrderContract.View {
    /**
     * Static redirect target read by the PatchProxy.isSupport checks in this class, including
     * those inside the anonymous listeners. When a check reports support, the call goes to
     * PatchProxy.accessDispatch and the rest of that body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "AssignOrderFragment";
    private static final String ARG_NEW_ORDER_KEY = "arg_new_order";
    private TextView countDownText;
    private View orderView;
    private OrderLabelsView labelsView;
    private TextView startLocationView;
    private TextView endLocationView;
    public OrderDistanceView distanceView;
    private RingProgressView progressRing;
    /**
     * Set in onAttach from the host context. Called when the order is missing and after the
     * countdown ends, so the host decides how the page closes.
     */
    private AnimateFinishListener listener;

    /**
     * Null until onActivityCreated finds an order, and never set if no order is found; onDestroy
     * checks it before detaching.
     */
    @Nullable
    private AssignOrderContract.Presenter presenter;
    /**
     * Resolved in the constructor through ServiceLocator and may be null. The voice announcement
     * and the distance-layout choice both guard against that.
     */
    @Nullable
    private NewOrderConfig config;
    @Nullable
    private AcceptableOrder order;
    /**
     * Also resolved in the constructor and possibly null; when it is null, the countdown end skips
     * opening the on-road page but still finishes the host.
     */
    @Nullable
    private IOnRoadRouter router;

    /**
     * The running countdown, kept so that a restart in onStart or teardown in onDestroy can cancel
     * it.
     */
    private Animator countDownAnimator;

    public AssignOrderFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "03c074e8d34197e263bae31d5ba17f79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "03c074e8d34197e263bae31d5ba17f79");
            return;
        }
        this.router = ServiceLocator.getDefaultService(IOnRoadRouter.class);
        this.config = ServiceLocator.getDefaultService(NewOrderConfig.class);
    }

    /**
     * Use this factory rather than the bare constructor: onActivityCreated reads the order from
     * getArguments(), which is null without it.
     */
    public static AssignOrderFragment newInstance(AcceptableOrder acceptableOrder) {
        if (PatchProxy.isSupport(new Object[]{acceptableOrder}, null, changeQuickRedirect, true, "d954ed93c3dce56d77fc1e8786b2e9f3", 4611686018427387904L)) {
            return (AssignOrderFragment) PatchProxy.accessDispatch(new Object[]{acceptableOrder}, null, changeQuickRedirect, true, "d954ed93c3dce56d77fc1e8786b2e9f3");
        }
        AssignOrderFragment fragment = new AssignOrderFragment();
        Bundle args = new Bundle();
        // Stored under the same key that onSaveInstanceState uses, so one lookup name serves both
        // the fresh and the restored path.
        args.putParcelable(ARG_NEW_ORDER_KEY, acceptableOrder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a6969395e27601e1702f2c3869bc0dca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a6969395e27601e1702f2c3869bc0dca");
            return;
        }
        super.onAttach(context);
        // Precondition: the host context must implement AnimateFinishListener, or this cast throws
        // ClassCastException while the fragment attaches.
        this.listener = (AnimateFinishListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "bd25748db21e60a85ce7d56f77ecc48f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "bd25748db21e60a85ce7d56f77ecc48f");
        }
        View view = inflater.inflate(R.layout.fragment_assign_order, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "e1a331f01cc7cc05e695d5cf77ed75b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "e1a331f01cc7cc05e695d5cf77ed75b1");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        labelsView = view.findViewById(R.id.order_label_container);
        startLocationView = view.findViewById(R.id.tv_start_location);
        endLocationView = view.findViewById(R.id.tv_end_location);
        distanceView = view.findViewById(R.id.layout_distance);

        countDownText = view.findViewById(R.id.tv_count_down);
        progressRing = view.findViewById(R.id.progress_bar);

        // The end address gets its colour in code rather than inheriting it, and
        // getResourcesSafely supplies the Resources used.
        endLocationView.setTextColor(getResourcesSafely().getColor(R.color.qcs_c1_5));

        orderView = view.findViewById(R.id.order_view);

        // The countdown digits use a font loaded from the app assets. The load runs again each
        // time the view is recreated.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "AvenirLTPro-Heavy.ttf");
        countDownText.setTypeface(font);

        // shouldHideDistance is true only when the config exists and its isVibrateEnabled flag is
        // set. In that case the distance row is removed from layout and orderView keeps its space
        // while staying invisible.
        if (shouldHideDistance()) {
            distanceView.setVisibility(View.GONE);
            orderView.setVisibility(View.INVISIBLE);
        } else {
            distanceView.setVisibility(View.VISIBLE);
            // Otherwise the distance row is shown and orderView is removed entirely.
            orderView.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) distanceView.getLayoutParams();
            // Margins of 12dp above and 27dp below the distance row, converted to pixels for the
            // current screen density.
            layoutParams.setMargins(0, DisplayUtils.dpToPx(getContext(), 12f), 0, DisplayUtils.dpToPx(getContext(), 27f));
            distanceView.setLayoutParams(layoutParams);
            distanceView.requestLayout();

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3bf88b7d2d991b93199ea0209b5a1716", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3bf88b7d2d991b93199ea0209b5a1716");
            return;
        }
        super.onActivityCreated(savedInstanceState);

        // Saved state takes priority, so after recreation the order comes from onSaveInstanceState
        // rather than from the original arguments.
        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_NEW_ORDER_KEY)) {
            order = savedInstanceState.getParcelable(ARG_NEW_ORDER_KEY);
        } else {
            order = getArguments().getParcelable(ARG_NEW_ORDER_KEY);
        }
        // Without an order nothing is bound, no presenter is created and no voice plays. The host
        // is asked to finish at once, though onStart still starts a countdown afterwards.
        if (order == null) {
            if (listener != null) {
                listener.animateFinish();
            }
            return;
        }
        // Views are filled before the presenter attaches, so the page already shows the order when
        // the presenter first sees the view.
        bindOrderData();
        presenter = new AssignOrderPresenter(order, new OrderArgs(order));
        presenter.onAttachView(this);

        AssignOrderStatistics.getInstance().attach(this);
        AssignOrderStatistics.getInstance().reportAssignOrderReject(order.orderId);
        //开始播报语音
        playAssignVoice();
    }

    private void playAssignVoice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0df9ee9a9aedc9c6b73382bcbd919bfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0df9ee9a9aedc9c6b73382bcbd919bfc");
            return;
        }
        // getVoiceText returns null when there is no order. TextUtils.isEmpty treats null as
        // empty, so that case stops at the next check.
        String str = getVoiceText();
        // No announcement when there is no order text or no config, since the session's type
        // comes from the config.
        if (TextUtils.isEmpty(str) || config == null) {
            return;
        }
        SoundSession.Builder builder = new SoundSession.Builder();
        // The config's getMaxOrders value is used as the sound session type.
        builder.type = config.getMaxOrders();
        // The session plays the raw assignment sound first and then speaks the composed text.
        SoundSession session = builder
                .addRawRes(R.raw.boom_assign_order)
                .addText(2, str)
                .build();
        QcsSoundsPlayerHandler.getInstance().play(session);
    }

    private String getVoiceText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5910d112c8d89ef580cdce62fa8b4e49", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5910d112c8d89ef580cdce62fa8b4e49");
        }
        // Null here makes playAssignVoice skip the announcement.
        if (order == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Built in order: the success phrase, then the reward text only when it is non-empty, then
        // a formatted phrase carrying the departure and a shortened phone tail.
        stringBuilder.append(getStringRes(R.string.assign_order_voice_assign_success));
        if (!TextUtils.isEmpty(order.rewardContent)) {
            stringBuilder.append(order.rewardContent);
        }
        // The tail comes from order.userMobile, passed through DistanceTextUtils.lastFourDigits
        // and then spaceOutDigits, before being inserted into the set-out phrase.
        String tail = DistanceTextUtils.spaceOutDigits(DistanceTextUtils.lastFourDigits(order.userMobile));
        String voice = getFormattedString(R.string.assign_order_voice_set_out, order.departure, tail);
        stringBuilder.append(voice);
        return stringBuilder.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "878944953cdf51d0e485c6dbc3568a8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "878944953cdf51d0e485c6dbc3568a8b");
            return;
        }
        super.onCreate(savedInstanceState);
    }

    // 3-second countdown; when it ends, the on-road page is opened and the host is finished
    private void startCountDown() {
        // Any earlier countdown is cancelled first. Its cancel flag then stops it from opening the
        // on-road page while the new one runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db5873d0e5227ff8d654d6f2887aa069", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db5873d0e5227ff8d654d6f2887aa069");
            return;
        }
        if (countDownAnimator != null) {
            countDownAnimator.cancel();
        }
        // The animator runs linearly from 3 to 0 over 3000 ms, so the value drops by one each
        // second.
        ValueAnimator animator = ValueAnimator.ofFloat(3, 0);
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "c138c55e6123a9e81517ae990c5f9299", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "c138c55e6123a9e81517ae990c5f9299");
                    return;
                }
                // The ring receives the raw float. The text shows the truncated value plus one:
                // 2.4 gives "3", 0.5 gives "1", and the final 0 still shows "1", so the label
                // never reads "0".
                float progress = (float) animation.getAnimatedValue();
                getProgressRing(AssignOrderFragment.this).setCurrentProgress(progress);
                getCountDownText(AssignOrderFragment.this).setText(String.valueOf((int) progress + 1));
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            // Per-animator flag: every restart builds a new listener, so a cancel affects only the
            // animator it belongs to.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "1aefeb9ae8e59f38d8d193b2d34ef084", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "1aefeb9ae8e59f38d8d193b2d34ef084");
                    return;
                }
                // A cancel also delivers this callback after onAnimationCancel, so the flag set
                // there keeps a cancelled countdown from opening the on-road page.
                if (cancelled) {
                    return;
                }
                // Reached only when the countdown runs to its end uncancelled.
                showOnRoadAndFinish(AssignOrderFragment.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Stored before start so that onDestroy or the next onStart can cancel this exact
        // instance.
        countDownAnimator = animator;
        countDownAnimator.start();
    }

    @Override
    public void setPresenter(@Nullable Presenter cPresenter) {
        // The cast requires an AssignOrderContract.Presenter. onActivityCreated later replaces
        // this value with its own AssignOrderPresenter.
        this.presenter = (AssignOrderContract.Presenter) cPresenter;
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e47d297b39c08349e475d77af96be461", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e47d297b39c08349e475d77af96be461");
            return;
        }
        super.onStart();
        // The statistics page name is reset before the countdown starts, so events from this visit
        // are recorded under this page.
        AssignOrderStatistics.getInstance().resetPageName(this);
        // Called on every onStart, so returning to the page cancels the previous countdown, starts
        // a new 3-second one and replaces the reference held in countDownAnimator.
        startCountDown();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68df7d21d51b762cd92f3acf9ecef67c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68df7d21d51b762cd92f3acf9ecef67c");
            return;
        }
        super.onResume();
        // An empty id is reported when no order was found.
        AssignOrderStatistics.getInstance().reportAssignOrderShow(order != null ? order.orderId : "");
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c514d0bef623a5b0d56976da18c55fc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c514d0bef623a5b0d56976da18c55fc7");
            return;
        }
        super.onPause();
        // Pairs with the show report in onResume, marking the page as hidden on every pause.
        AssignOrderStatistics.getInstance().pageDisappear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "7777476e5cda5775f293ff32404e7337", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "7777476e5cda5775f293ff32404e7337");
            return;
        }
        super.onSaveInstanceState(outState);
        if (order != null) {
            // Skipped when there is no order, so a restore without it falls back to the arguments.
            outState.putParcelable(ARG_NEW_ORDER_KEY, order);
        }
    }

    private void bindOrderData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "766bb1aa96e8fa33e88c720cac59efcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "766bb1aa96e8fa33e88c720cac59efcc");
            return;
        }
        if (order == null) {
            return;
        }
        // Title events raised by the labels view are forwarded to AssignOrderStatistics with the
        // order id and title it supplies.
        labelsView.bindOrder(order, new NewOrderReporter() {
            @Override
            public void report(String orderId, String title) {
                if (PatchProxy.isSupport(new Object[]{orderId, title}, this, changeQuickRedirect, false, "12029ac5d0709e34596f78fb157e1216", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{orderId, title}, this, changeQuickRedirect, false, "12029ac5d0709e34596f78fb157e1216");
                    return;
                }
                AssignOrderStatistics.getInstance().reportAssignOrderTitle(orderId, title);
            }
        });
        // Departure and destination are parsed as HTML, so any markup in them renders as styled
        // text rather than literal tags.
        startLocationView.setText(Html.fromHtml(order.departure));
        endLocationView.setText(Html.fromHtml(order.destination));
        distanceView.setDistances(order.distance, order.orderDistance);
    }

    /**
     * Static so the anonymous animator listener can call it with the outer instance. It reads the
     * fragment's order, router and listener directly.
     */
    public static void showOnRoadAndFinish(AssignOrderFragment assignOrderFragment) {
        if (PatchProxy.isSupport(new Object[0], assignOrderFragment, changeQuickRedirect, false, "6b0d82a268010cc0b121545f80054df6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], assignOrderFragment, changeQuickRedirect, false, "6b0d82a268010cc0b121545f80054df6");
            return;
        }
        // Empty ids stand in when the order is missing, so the lookup below runs without a null
        // order.
        String dispatchId = "";
        String orderId = "";
        if (assignOrderFragment.order != null) {
            dispatchId = assignOrderFragment.order.dispatchId;
            orderId = assignOrderFragment.order.orderId;
        }
        GoingOrderManager orderManager = GoingOrderManager.getInstance();
        GoingOrder gorder = orderManager.getCurrentOrder(OrderType.TYPE_ON_GOING);
        // The on-road page opens only when the current on-going order has this order's id. For
        // example, a current order "A" with this order "B" only logs a trace.
        if (gorder != null && gorder.getOrderId().equals(orderId)) {
            if (assignOrderFragment.router != null) {
                Context context = assignOrderFragment.getActivity();
                if (context == null) {
                    // Falls back to the application context when the fragment is no longer
                    // attached to an activity.
                    context = AppContextHolder.appContext;
                }
                boolean searchRouteSuccess = false;
                if (assignOrderFragment.getActivity() != null) {
                    // Precondition: the host activity must be an AssignOrderActivity, or this cast
                    // throws. With no activity, the route-search flag stays false.
                    searchRouteSuccess = ((AssignOrderActivity) assignOrderFragment.getActivity()).getSearchRouteSuccess();
                }
                assignOrderFragment.router.openPageWithOptions(context, orderId, dispatchId, searchRouteSuccess);
            }
        } else {
            Logger.trace(TAG, "onRoadShowByAssign but gorder is null");
        }
        // animateFinish is called whether or not the on-road page was opened, as long as a
        // listener is set.
        if (assignOrderFragment.listener != null) {
            assignOrderFragment.listener.animateFinish();
        }

    }

    /**
     * Does the same work as showOnRoadAndFinish, but on this instance's fields directly.
     */
    private void showOnRoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b0d82a268010cc0b121545f80054df6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b0d82a268010cc0b121545f80054df6");
            return;
        }
        String dispatchId = "";
        String orderId = "";
        if (order != null) {
            dispatchId = order.dispatchId;
            orderId = order.orderId;
        }
        GoingOrderManager orderManager = GoingOrderManager.getInstance();
        GoingOrder gorder = orderManager.getCurrentOrder(OrderType.TYPE_ON_GOING);
        if (gorder != null && gorder.getOrderId().equals(orderId)) {
            if (router != null) {
                Context context = getActivity();
                if (context == null) {
                    context = AppContextHolder.appContext;
                }
                boolean searchRouteSuccess = false;
                if (getActivity() != null) {
                    searchRouteSuccess = ((AssignOrderActivity) getActivity()).getSearchRouteSuccess();
                }
                router.openPageWithOptions(context, orderId, dispatchId, searchRouteSuccess);
            }
        } else {
            Logger.trace(TAG, "onRoadShowByAssign but gorder is null");
        }
        if (listener != null) {
            listener.animateFinish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3238f373d7e07bf133a82cfb4e2e8e11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3238f373d7e07bf133a82cfb4e2e8e11");
            return;
        }
        super.onDestroy();
        // Null when onActivityCreated found no order, since no presenter was created then.
        if (presenter != null) {
            presenter.onDetachView(this);
        }
        AssignOrderStatistics.getInstance().detach();
        // Cancelling sets that animator's cancelled flag, so its end callback does not open the
        // on-road page after the fragment is destroyed.
        if (countDownAnimator != null) {
            countDownAnimator.cancel();
        }
    }

    private boolean shouldHideDistance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "907e172c3742866a802bb8527233038e", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "907e172c3742866a802bb8527233038e");
        }
        // A missing config counts as false, which keeps the distance row visible.
        return config != null && config.isVibrateEnabled();
    }

    /**
     * Must be implemented by the host context, as onAttach casts it. Its single call finishes the
     * assignment flow.
     */
    public interface AnimateFinishListener {
        void animateFinish();
    }

    /**
     * Static accessors let the countdown's anonymous update listener reach the private ring and
     * text views through the outer instance.
     */
    public static RingProgressView getProgressRing(AssignOrderFragment assignOrderFragment) {
        return assignOrderFragment.progressRing;
    }

    public static TextView getCountDownText(AssignOrderFragment assignOrderFragment) {
        return assignOrderFragment.countDownText;
    }
}
