/*
 * Shows one offered ride order in a fragment, lets the driver grab or reject it, and reflects how
 * the grab attempt goes. newInstance packs the order and a broadcast flag into the arguments.
 * onActivityCreated reads them back, builds a GrabOrderPresenter over a GrabRepository, binds
 * distances, addresses and reward labels, and may play a voice prompt. The presenter then drives
 * the screen through the GrabView callbacks: countdown ticks, loading, success with passenger
 * info, error or expiry. The finishing paths (finish, dismiss, rejectOrder, showOrderInfo and a
 * null order) end in notifyAnimFinish, which calls the host Activity. GrabOrderTracker is attached
 * in onCreate, fed page and order events through the lifecycle, and detached in onDestroy.
 */
package com.meituan.qcs.r.neworder.grab;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.TravelInfo;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.neworder.NewOrderConfig;
import com.meituan.qcs.r.neworder.R;
import com.meituan.qcs.r.neworder.report.NewOrderReporter;
import com.meituan.qcs.r.neworder.utils.DistanceTextUtils;
import com.meituan.qcs.r.neworder.widget.OrderDistanceView;
import com.meituan.qcs.r.neworder.widget.OrderLabelsView;
import com.meituan.qcs.onroad.api.IOnRoadRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Acts as the click listener for its two buttons and as the presenter's GrabView; the host
 * Activity must implement AnimFinishListener, or the cast in onAttach throws ClassCastException.
 */
public class GrabOrderFragment extends BaseFragment implements View.OnClickListener, OrderGrabContract.GrabView {

    /**
     * 热修复补丁重定向
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 调试标签
     */
    private static final String TAG = "GrabOrderFragment";
    /**
     * 订单参数
     */
    private static final String EXTRA_ARG_ORDER = "extra_arg_order";
    /**
     * 是否需要播报
     */
    private static final String EXTRA_NEED_BROADCAST = "extra_need_broadcast";

    /**
     * 构造创建fragment实例
     * @param order 订单
     * @param needBroadcast 是否需要播报
     */
    public static GrabOrderFragment newInstance(AcceptableOrder order, boolean needBroadcast) {
        // When a patch redirect is installed for this method, the boolean is boxed as a Byte of 1
        // or 0 and the patched result is returned in place of the body below; every method here
        // opens with the same kind of guard.
        if (PatchProxy.isSupport(new Object[]{order, new Byte(needBroadcast ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, "5884dc6df7f886cc38a10b56922b083f", 4611686018427387904L)) {
            return (GrabOrderFragment)PatchProxy.accessDispatch(new Object[]{order, new Byte(needBroadcast ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, "5884dc6df7f886cc38a10b56922b083f");
        }
        // Values go into the arguments bundle, so they survive the framework recreating the
        // fragment; they are read back in onActivityCreated, not in the constructor or onCreate.
        GrabOrderFragment fragment = new GrabOrderFragment();
        Bundle bundle = new Bundle();
        // A null order is stored as is and later sends the fragment straight down the
        // immediate-finish path in onActivityCreated.
        bundle.putParcelable(EXTRA_ARG_ORDER, order);
        bundle.putBoolean(EXTRA_NEED_BROADCAST, needBroadcast);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 是否播报
     */
    private boolean needBroadcast;
    /**
     * 订单信息
     */
    private AcceptableOrder order;
    /**
     * 订单抢单表现类逻辑
     */
    private OrderGrabContract.GrabPresenter presenter;

    /**
     * 状态值，构造时置为0
     */
    private int state;

    //ui components for fragment_grab_order.xml

    /**
     * 拒单按钮
     */
    private View rejectButton;

    /**
     * 距离组件
     */
    public OrderDistanceView distanceView;

    /**
     * 文本距离展示组件
     */
    private com.meituan.qcs.r.neworder.utils.DistanceFormatter startDistance, destinationDistance;

    /**
     * 起点地址
     */
    private TextView startLocationView;

    /**
     * 结束地址
     */
    @Nullable
    private TextView endLocationView;

    /**
     * 标签展示组件
     */
    private OrderLabelsView rewardView;

    /**
     * 进度文本
     */
    private TextView progressText;

    /**
     * 进度
     */
    private ImageView progressImage;

    /**
     * 倒计时
     */
    private TextView countDownText;

    /**
     * 抢单
     */
    private View takeOrderButton;

    /**
     * 失败面板
     */
    private View failedPanel;

    /**
     * 预备文本
     */
    private TextView prepareText;

    /**
     * 失败倒计时
     */
    private TextView failedCountDownText;

    /**
     * 失败原因
     */
    private TextView failedReasonText;

    /**
     * 是否是抢单
     */
    private boolean isTaking;

    /**
     * 抢单动画完成回调
     */
    interface AnimFinishListener {

        /**
         * 回调
         */
        void animFinish();

    }

    /**
     * 动画监听回调
     */
    private AnimFinishListener listener;

    /**
     * 订单车程路由服务
     */
    @Nullable private IOnRoadRouter onRoadRouter;

    /**
     * 新订单配置项
     */
    @Nullable private NewOrderConfig orderConfig;

    /**
     * 默认构造函数
     */
    public GrabOrderFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b988744af32bd6017a75676ee74c3da8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b988744af32bd6017a75676ee74c3da8");
            return;
        }
        state = 0;
        // Both services are looked up once per instance and either may be null, so each use
        // further down checks for null before calling it.
        onRoadRouter = ServiceLocator.getDefaultService(IOnRoadRouter.class);
        orderConfig = ServiceLocator.getDefaultService(NewOrderConfig.class);
    }

    /**
     * 在附上时调用
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "06036a25d77ab892d34a0de0d8e216f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "06036a25d77ab892d34a0de0d8e216f6");
            return;
        }
        super.onAttach(context);
        // notifyAnimFinish relies on this field, so it must be set before any presenter callback
        // can finish the screen.
        listener = (AnimFinishListener) context;
    }

    /**
     * 创建视图
     * @param inflater 填充器
     * @param container 当前容器
     * @param savedInstanceState 状态保存
     * @return 布局视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "accee72daeeb451ff85daafca7774fcf", 4611686018427387904L)) {
            return (View)PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "accee72daeeb451ff85daafca7774fcf");
        }
        return inflater.inflate(R.layout.fragment_grab_order, null);
    }

    /**
     * 在创建的时候调用
     * @param savedInstanceState 状态保持
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b2f78aca442c1ca95cee87d7153f3683", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b2f78aca442c1ca95cee87d7153f3683");
            return;
        }
        super.onCreate(savedInstanceState);
        // Registers this instance with the singleton tracker; the matching detach is in onDestroy,
        // so page and click reports made in between are tied to this fragment.
        GrabOrderTracker.getInstance().attach(this);
    }

    /**
     * 视图创建
     * @param view 当前布局
     * @param savedInstanceState 实例化
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "9f95b81f5357841666f579d41f80d072", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "9f95b81f5357841666f579d41f80d072");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        rejectButton = view.findViewById(R.id.btn_reject_order);
        rejectButton.setOnClickListener(this);
        ViewStub stub = (ViewStub) view.findViewById(R.id.stub_grab_order_address);
        // The stub's layout must be chosen before inflate(); auto-grab selects the simple address
        // layout. endLocationView is marked nullable and null-checked before use, so that layout
        // need not contain an end-address view.
        if (isDestinationHidden()) {
            stub.setLayoutResource(R.layout.widget_simple_order_address);
        } else {
            stub.setLayoutResource(R.layout.widget_full_order_address);
        }
        // The distance and location views come from the inflated stub, so they are looked up only
        // after this call.
        stub.inflate();
        distanceView = (OrderDistanceView) view.findViewById(R.id.layout_distance);
        startLocationView = (TextView) view.findViewById(R.id.tv_start_location);
        endLocationView = (TextView) view.findViewById(R.id.tv_end_location);
        rewardView = (OrderLabelsView) view.findViewById(R.id.layout_reward);
        progressText = (TextView) view.findViewById(R.id.tv_order_progress);
        progressImage = (ImageView) view.findViewById(R.id.iv_order_progress);
        takeOrderButton = view.findViewById(R.id.btn_take_order);
        takeOrderButton.setOnClickListener(this);
        failedPanel = view.findViewById(R.id.panel_take_order_failed);
        prepareText = (TextView) view.findViewById(R.id.tv_prepare);
        countDownText = (TextView) view.findViewById(R.id.tv_order_count_down);
        failedCountDownText = (TextView) view.findViewById(R.id.tv_grab_order_failed_count_down);
        failedReasonText = (TextView) view.findViewById(R.id.tv_grab_order_failed_reason);
        // The prepare label starts at a countdown of 1 until the presenter supplies the real value
        // through showOrderTimeout.
        prepareText.setText(getString(R.string.order_accept_prepare_count_down, 1));
    }

    /**
     * 是否隐藏目的地
     * @return 配置存在且开启时为true
     */
    private boolean isDestinationHidden() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "88820eb936563360f85aca6cf1288290", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "88820eb936563360f85aca6cf1288290");
        }
        // True only when the config service was found and reports auto-grab; with no config
        // service the full layout with destination is used and the destination is voiced.
        return orderConfig != null && orderConfig.isAutoGrab();
    }

    /**
     * 当Activity被创建
     * @param savedInstanceState 状态实例
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7ae82436b00d63e613d67a6bc93e8f3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7ae82436b00d63e613d67a6bc93e8f3a");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // getArguments() is non-null when the fragment was created through newInstance; the order
        // and flag are read here rather than in onCreate.
        order = getArguments().getParcelable(EXTRA_ARG_ORDER);
        needBroadcast = getArguments().getBoolean(EXTRA_NEED_BROADCAST);
        // The presenter is built here, after the order is known, and is attached and given the
        // order before the null check, so it also sees a null order.
        presenter = new GrabOrderPresenter(new GrabRepository(order));
        presenter.onAttachView(this);
        presenter.showOrder(order);
        // With no order nothing is bound or voiced, and the host is told at once that the screen
        // is done.
        if (order == null) {
            notifyAnimFinish();
            return;
        }

        // order.distance feeds the start-distance formatter and order.orderDistance the
        // destination formatter below; the destination part is hidden under the same auto-grab
        // rule as the address layout.
        distanceView.setDistances(order.distance, order.orderDistance);
        distanceView.setHideDestination(isDestinationHidden());

        // Both formatters are created here and read later by buildDistanceVoiceText, so the
        // distance voice can only be built after this point, which is why playDistanceVoice comes
        // further down.
        startDistance = DistanceTextUtils.createFormatter(getActivity(), order.distance);
        destinationDistance = DistanceTextUtils.createFormatter(getActivity(), order.orderDistance);
        startLocationView.setText(order.departure);

        // In the simple address layout there may be no end-location view, so the destination text
        // and colour are set only when one was found.
        if (endLocationView != null) {
            endLocationView.setText(order.destination);
            endLocationView.setTextColor(ContextCompat.getColor(getActivity(), R.color.qcs_c1_2));
        }

        bindRewardLabels();

        // The distance prompt is voiced only when the caller asked for a broadcast in newInstance.
        if (needBroadcast) {
            playDistanceVoice();
        }
        presenter.onDestroy();
        presenter.rejectOrder();
    }

    /**
     * 绑定奖励标签
     */
    private void bindRewardLabels() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "095ca5e086a25a47e96b7aeb58d39610", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "095ca5e086a25a47e96b7aeb58d39610");
            return;
        }
        // The labels view gets the order plus a reporter; each report it makes is forwarded to the
        // tracker with its bid and label string.
        rewardView.bindOrder(order, new NewOrderReporter() {
            /**
             * 调取上报
             */
            @Override
            public void report(final String bid, final String labels) {
                if (PatchProxy.isSupport(new Object[]{bid, labels}, this, changeQuickRedirect, false, "26f028bcfb3f4c952753aca1812b56f8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bid, labels}, this, changeQuickRedirect, false, "26f028bcfb3f4c952753aca1812b56f8");
                    return;
                }
                GrabOrderTracker.getInstance().reportOrderTitle(bid, labels);
            }
        });
    }

    /**
     * 播放距离语音
     */
    private void playDistanceVoice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e7f6f3e143c0becbf5b3248a4f6dfec8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e7f6f3e143c0becbf5b3248a4f6dfec8");
            return;
        }
        // The text is null when there is no order, and TextUtils.isEmpty treats null as empty, so
        // nothing is played in that case.
        String text = buildDistanceVoiceText();

        // Playback also needs the config service, since it supplies the session type.
        if (!TextUtils.isEmpty(text) && orderConfig != null) {
            /* 构造语音Builder */
            SoundSession.Builder soundBuilder = new SoundSession.Builder();
            soundBuilder.type = orderConfig.getMaxOrders();
            // The raw sound clip is added to the session before the spoken distance text.
            soundBuilder.addRawRes(R.raw.boom_grab_order).addText(2, text);
            QcsSoundsPlayerHandler.getInstance().play(soundBuilder.build());
        }
    }

    /**
     * 构造距离文本
     * @return 播报文本，无订单时为null
     */
    private String buildDistanceVoiceText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "516849f86f59fa114d69357aae3669b8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "516849f86f59fa114d69357aae3669b8");
        }
        // A null result tells playDistanceVoice to stay silent.
        if (order == null) {
            return null;
        }
        /* 拼接播报文本 */
        StringBuilder sb = new StringBuilder();
        // Worked example: with empty rewardContent and the destination hidden, the text is the
        // away-from string, the start distance with unit, a comma, then the hide-destination
        // template filled with the departure only.
        if (!TextUtils.isEmpty(order.rewardContent)) {
            sb.append(order.rewardContent);
        }
        // startDistance is non-null here because onActivityCreated created it before asking for
        // any voice.
        String startText = startDistance.getDistanceWithUnit();
        sb.append(getResources().getString(R.string.neworder_away_from));
        sb.append(startText);
        sb.append(",");
        // The total-trip part is appended only when the destination is shown; otherwise only the
        // pickup distance is voiced.
        if (!isDestinationHidden()) {
            String destinationText = destinationDistance.getDistanceWithUnit();
            sb.append(getResources().getString(R.string.neworder_total_distance));
            sb.append(destinationText);
            sb.append(",");
        }
        // Picks the template by the same auto-grab flag: one placeholder (departure) when hidden,
        // two (departure, destination) when shown.
        sb.append(isDestinationHidden() ? getFormattedString(R.string.order_grab_voice_distance_hide_destination, new Object[] {order.departure})
                : getFormattedString(R.string.order_grab_voice_distance, new Object[] {order.departure, order.destination}));
        return sb.toString();
    }

    /**
     * 设置为表现者
     * @param presenter
     */
    @Override public void setPresenter(Presenter presenter) {
        // Replaces any presenter built in onActivityCreated; the cast throws ClassCastException if
        // the argument is not a GrabPresenter.
        this.presenter = (OrderGrabContract.GrabPresenter) presenter;
    }

    /**
     * 展示订单超时
     * @param countdown
     */
    @Override
    public final void showOrderTimeout(final long countdown) {
        if (PatchProxy.isSupport(new Object[]{new Long(countdown)}, this, changeQuickRedirect, false, "c4213bff2133cd83c3041f663b780133", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(countdown)}, this, changeQuickRedirect, false, "c4213bff2133cd83c3041f663b780133");
            return;
        }
        // The long countdown is narrowed to int for the format argument, so only values within int
        // range show correctly.
        prepareText.setText(getString(R.string.order_accept_prepare_count_down, (int) countdown));
    }

    /**
     * 展示倒计时
     * @param countdown 倒计时
     */
    @Override
    public final void showCountdown(final long countdown) {
        if (PatchProxy.isSupport(new Object[]{new Long(countdown)}, this, changeQuickRedirect, false, "61882b577bd7d8cc63a2e3d3d23823f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(countdown)}, this, changeQuickRedirect, false, "61882b577bd7d8cc63a2e3d3d23823f9");
            return;
        }
        // The first tick while the prepare label is still visible swaps it for the take-order
        // button; after that the label is GONE, isShown() is false, and later ticks only update
        // the text.
        if (prepareText.isShown()) {
            showTakeOrderButton();
        }
        countDownText.setText(getString(R.string.order_accept_count_down, (int) countdown));
    }

    /**
     * 展示抢单按钮
     */
    private void showTakeOrderButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81bfbc6d8ea83f585b41caa3945c554a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81bfbc6d8ea83f585b41caa3945c554a");
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_grab_order_btn_dismiss);
        prepareText.startAnimation(anim);
        prepareText.setVisibility(View.GONE);
        // The failure panel is also hidden, so a panel left from an earlier failure does not stay
        // on screen next to the button.
        failedPanel.setVisibility(View.GONE);
        takeOrderButton.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏Loading
     */
    @Override
    public final void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e92f56488a48583a84302641f40519d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e92f56488a48583a84302641f40519d7");
            return;
        }
        // Ending the loading state is shown as the canceled reason; through showFailedReason this
        // also restarts the presenter's countdown.
        showFailedReason(R.string.order_accept_canceled);
    }

    /**
     * 结束抢单动画
     */
    @Override
    public final void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db9634dde9cf185e53ab5a4b5dc13c12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db9634dde9cf185e53ab5a4b5dc13c12");
            return;
        }
        // Any prompt still playing is stopped before the host is told to finish.
        QcsSoundsPlayerHandler.getInstance().stopCurrent();
        notifyAnimFinish();
    }

    /**
     * 展示数据Loading
     */
    @Override
    public final void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c12b32f12def50da1b36c9257de62b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c12b32f12def50da1b36c9257de62b2");
            return;
        }
        // The flag makes the loading UI one-shot: it is set at the end of this method and never
        // cleared in this class, so later calls return at once.
        if (isTaking) return;
        //避免重复抢单
        takeOrderButton.setClickable(false);
        // Disabling reject as well keeps the driver from rejecting while a grab request is in
        // flight.
        rejectButton.setEnabled(false);
        progressText.setText(R.string.order_accept_progress);
        showProgressAnimation();
        // Set only after the UI changes, so the first call always runs in full.
        isTaking = true;
    }

    /**
     * 展示订单信息
     * @param info 订单信息
     */
    @Override
    public final void showOrderInfo(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "def9e18d913de53dda2c7904cfdaeb55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "def9e18d913de53dda2c7904cfdaeb55");
            return;
        }
        // The cancel report and the page opened further down both read info.orderId, so info must
        // be non-null here even though the voice block checks it.
        GrabOrderTracker.getInstance().reportGrabCancel(info.orderId);
        hideProgress();
        // This inline success prompt uses the same redirect key as playSuccessVoice, so a patch
        // for that method also replaces this block.
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "316e3a8c5c7dc91f0d7f3ddc9cabb2d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "316e3a8c5c7dc91f0d7f3ddc9cabb2d7");
        } else {
            if (info != null && info.travelInfo != null && orderConfig != null) {
                // 抢单成功语音播报
                TravelInfo travelInfo = info.travelInfo;
                // The passenger phone goes through spaceOutDigits before it is placed in the
                // spoken prompt.
                String phone = DistanceTextUtils.spaceOutDigits(info.passengerPhone);
                // The prompt template receives the departure first and the phone second.
                String tts = String.format(getStringRes(
                        R.string.order_accept_success_voice_prompt),
                        travelInfo.departure, phone);
                SoundSession.Builder soundBuilder = new SoundSession.Builder();
                // As in the distance prompt, the session type comes from the config service, which
                // is why orderConfig must be non-null.
                soundBuilder.type = orderConfig.getRetryCount();
                soundBuilder.addText(2, tts);
                QcsSoundsPlayerHandler.getInstance().play(soundBuilder.build());
            }
        }
        // Opens the on-road page for the grabbed order; when the fragment has no Activity any
        // more, the application context is used.
        if (onRoadRouter != null) {
            Context context = getActivity();
            if (context == null) {
                context = AppContextHolder.getAppContext();
            }
            onRoadRouter.openPage(context, info.orderId);
        }
        // Called after the page is opened, so the host finishes this screen once the next page has
        // been asked for.
        notifyAnimFinish();
    }

    /**
     * 展示错误信息
     * @param error 错误请求原因
     */
    @Override
    public final void showError(ApiException error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "4f1e3e15e6fbadd39fc0ea24132fa933", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "4f1e3e15e6fbadd39fc0ea24132fa933");
            return;
        }
        // Every API error shows the same generic failure reason; nothing from the exception is
        // shown.
        showFailedReason(R.string.order_accept_failed);
    }

    /**
     * 展示没有订单数据
     */
    @Override
    public final void showNoOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "952494425801e14196dce4123dc1ca0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "952494425801e14196dce4123dc1ca0b");
            return;
        }
        // No order from the server is shown as the expired reason through the same failure panel
        // path.
        showFailedReason(R.string.order_accept_expired);
    }

    /**
     * 刷新倒计时
     * @param countdown 倒计时描述
     */
    @Override
    public final void updateCountdown(final long countdown) {
        if (PatchProxy.isSupport(new Object[]{new Long(countdown)}, this, changeQuickRedirect, false, "b523e472b5f11bfb5ce027d491c4349d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(countdown)}, this, changeQuickRedirect, false, "b523e472b5f11bfb5ce027d491c4349d");
            return;
        }
        //展示倒计时
        failedCountDownText.setVisibility(View.VISIBLE);
        // showFailedReason left this view INVISIBLE, keeping its layout space; the first tick
        // makes it visible and every tick rewrites the text.
        failedCountDownText.setText(getFormattedString(R.string.order_accept_count_down, (int) countdown));
    }

    /**
     * 停止播报并结束页面
     */
    @Override
    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80a44641f3c8ff16fa01b9a441ec43e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80a44641f3c8ff16fa01b9a441ec43e2");
            return;
        }
        // Same ending as finish(): stop any prompt, then hand control back to the host.
        QcsSoundsPlayerHandler.getInstance().stopCurrent();
        notifyAnimFinish();
    }

    /**
     * 添加进度展示
     */
    private void showProgressAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4246edf2f6659ad6e97b4713c7733828", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4246edf2f6659ad6e97b4713c7733828");
            return;
        }
        // The reject button is disabled here as well, so the progress state blocks rejecting
        // however it is reached.
        rejectButton.setEnabled(false);
        progressImage.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_grab_order_progress);
        progressImage.startAnimation(anim);
        // The take-order countdown is hidden while the grab request runs.
        countDownText.setVisibility(View.GONE);
    }

    /**
     * 隐藏进度
     */
    private void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d194ed47d3d386b5594e22723eec6b5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d194ed47d3d386b5594e22723eec6b5b");
            return;
        }
        progressImage.setVisibility(View.GONE);
        // The progress animation is cleared as well as hidden, and rejecting is allowed again.
        progressImage.clearAnimation();
        rejectButton.setEnabled(true);
    }

    /**
     * 展示失败原因
     * @param reasonRes 失败原因
     */
    private void showFailedReason(@StringRes int reasonRes) {
        if (PatchProxy.isSupport(new Object[]{new Integer(reasonRes)}, this, changeQuickRedirect, false, "360712d54ed1cb8ca47484cb507e3958", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(reasonRes)}, this, changeQuickRedirect, false, "360712d54ed1cb8ca47484cb507e3958");
            return;
        }
        // The button is animated out only when it is actually on screen; otherwise it is left as
        // it was.
        if (takeOrderButton.isShown()) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_grab_order_btn_dismiss);
            takeOrderButton.startAnimation(anim);
            takeOrderButton.setVisibility(View.GONE);
        }
        prepareText.setVisibility(View.GONE);
        hideProgress();
        // INVISIBLE rather than GONE keeps the failure panel's layout steady until updateCountdown
        // shows the first tick.
        failedCountDownText.setVisibility(View.INVISIBLE);
        failedReasonText.setText(reasonRes);
        failedPanel.setVisibility(View.VISIBLE);
        // Each failure display starts the presenter's countdown again.
        presenter.startCountdown();
    }

    /**
     * 订单语音播报
     * @param info 订单信息
     */
    private void playSuccessVoice(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "316e3a8c5c7dc91f0d7f3ddc9cabb2d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "316e3a8c5c7dc91f0d7f3ddc9cabb2d7");
            return;
        }
        // Plays nothing without trip info or the config service.
        if (info != null && info.travelInfo != null && orderConfig != null) {
            // 抢单成功语音播报
            TravelInfo travelInfo = info.travelInfo;
            String phone = DistanceTextUtils.spaceOutDigits(info.passengerPhone);
            String tts = String.format(getStringRes(
                    R.string.order_accept_success_voice_prompt),
                    travelInfo.departure, phone);
            SoundSession.Builder soundBuilder = new SoundSession.Builder();
            soundBuilder.type = orderConfig.getRetryCount();
            soundBuilder.addText(2, tts);
            QcsSoundsPlayerHandler.getInstance().play(soundBuilder.build());
        }
    }

    /**
     * 拒绝订单
     */
    public final void rejectOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db11670028b2e71a91b79bfd80bfd773", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db11670028b2e71a91b79bfd80bfd773");
            return;
        }
        // Any prompt is stopped, the presenter is asked to load the order, and then the host is
        // told to finish.
        QcsSoundsPlayerHandler.getInstance().stopCurrent();
        presenter.loadOrder();
        notifyAnimFinish();
    }

    /**
     * 通知Anim动画结束
     */
    private void notifyAnimFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c2ed3e57fb44e11085b10d7905a70b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c2ed3e57fb44e11085b10d7905a70b7");
            return;
        }

        // Relies on the listener set in onAttach; calling this before attach throws a
        // NullPointerException.
        listener.animFinish();
    }


    /**
     * 点击事件
     * @param view 点击组件
     */
    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "8406767d850eb001ae54e95ea6c73922", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8406767d850eb001ae54e95ea6c73922");
            return;
        }
        int id = view.getId();
        // Only the take-order and reject buttons register this listener in onViewCreated, so any
        // other id does nothing.
        if (id == R.id.btn_take_order) {
            // A second redirect guard covers only the take-order branch; when patched, that
            // branch's body is skipped.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5c2481d9f415f2631048f46c2b1a6d7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5c2481d9f415f2631048f46c2b1a6d7");
                return;
            }
            // Loading is shown before the countdown stops, and the tap is reported with an empty
            // id when there is no order.
            showLoading();
            presenter.stopCountdown();
            GrabOrderTracker.getInstance().reportOrderTap(order != null ? order.orderId : "");
        } else if (id == R.id.btn_reject_order) {
            rejectOrder();
        }
    }

    /**
     * 生命周期函数 start
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df4bc4fffc3793a0417374a3c28be600", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df4bc4fffc3793a0417374a3c28be600");
            return;
        }
        super.onStart();
        // Page info is added on every start; the distance report needs an order and is skipped
        // without one.
        GrabOrderTracker.getInstance().addPageInfo();
        if (order != null) {
            GrabOrderTracker.getInstance().reportDistance(order.distance, order.orderId, order.orderDistance);
        }
    }

    /**
     * 生命周期函数 resume
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c8419f71ac34bf42ced8dcc643020ff4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c8419f71ac34bf42ced8dcc643020ff4");
            return;
        }
        super.onResume();
        // The dispatch report is sent on every resume, with empty strings for both ids when there
        // is no order.
        GrabOrderTracker.getInstance().reportOrderDispatch(order != null ? order.orderId : "", order != null ? order.dispatchId : "");
    }

    /**
     * 生命周期函数 pause
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a41a65c0f0da47fa9ee3a12ec374ce7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a41a65c0f0da47fa9ee3a12ec374ce7");
            return;
        }
        super.onPause();
        // Marks the page as gone on each pause, pairing with the reports made on resume.
        GrabOrderTracker.getInstance().pageDisappear();
    }

    /**
     * 生命周期函数 stop
     */
    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21ef782984fc05eb8dc1c185e496de59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21ef782984fc05eb8dc1c185e496de59");
            return;
        }
        // Only the patch guard and the parent call; this fragment does no work of its own on stop.
        super.onStop();
    }

    /**
     * 内存不足
     */
    @Override
    public void onLowMemory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e5b20b6f5cbaac4193bab68e0027d08d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e5b20b6f5cbaac4193bab68e0027d08d");
            // Only the parent call runs; this fragment frees nothing itself on low memory.
            return;
        }
        // 调用父类方法
        super.onLowMemory();
    }

    /**
     * 保存状态
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "cae732a909ef8fbf7b63f90eafef1e1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "cae732a909ef8fbf7b63f90eafef1e1c");
            // No state of its own is saved; the order and broadcast flag come back from the
            // arguments bundle.
            return;
        }
        // 调用父类方法。
        super.onSaveInstanceState(outState);
    }


    /**
     * 生命周期函数
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2818be5c8455386648a3bd31fbdbf15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2818be5c8455386648a3bd31fbdbf15");
            return;
        }
        // 调用父类方法。
        super.onDestroy();
        // The presenter is null if the fragment is destroyed before onActivityCreated, so it is
        // detached only when present.
        if(this.presenter != null) {
            this.presenter.onDetachView(this);
        }
        // Detaching here ends the tracker registration made in onCreate.
        GrabOrderTracker.getInstance().detach();
    }
}
