/*
 * Shows a card for a chain order with a reject button, driven by a presenter built from the order
 * id passed in the arguments. newInstance stores the id, and onCreate reads it back and creates
 * the presenter only when the id is present, so with no id every presenter-dependent action is
 * skipped. onViewCreated binds the views, subscribes to day/night changes, applies the current
 * mode and then attaches to the presenter; onDestroyView undoes both. A reject tap puts the card
 * into a loading state and asks the presenter to refresh, and the presenter answers through
 * showEmpty (success), showRejectFailed or countdown ticks to updateRejectButton.
 */
package com.meituan.qcs.r.module.onroad.ui.view.chainorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.module.onroad.OnRoadModels;
import com.meituan.qcs.r.module.onroad.OnroadHolder;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.poll.IrresponsibleRejectOrderPoller;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.rider.module.onroad.ui.send.SendPageStatistics;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChainOrderCardFragment extends BaseFragment implements DayNightManager.DayNightListener,
        ChainOrderContract.ContractView {

    /**
     * Static hook read by every PatchProxy.isSupport guard below; when a guard reports support,
     * the call is handed to PatchProxy.accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    private static final String CHAIN_ORDER_ID_KEY = "chain_order_id";

    /**
     * Stays null when the fragment was created without a chain order id, so every use below is
     * null-checked.
     */
    @Nullable
    ChainOrderContract.ContractPresenter presenter;

    String chainOrderId;
    /**
     * Countdown value captured when reject is tapped; it is reported again together with the order
     * id if the rejection fails.
     */
    int pollId;

    private View reminderLayout;
    private View dividerView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView rejectView;
    private ImageView loadingView;
    private View rejectButton;
    @Nullable
    private DayNightManager dayNightManager;

    public static ChainOrderCardFragment newInstance(@Nullable String chainOrderId) {
        if (PatchProxy.isSupport(new Object[]{chainOrderId}, null,
                patchRedirect, true, "a803c2ead050aab70f1e4cb12e62524c", 4611686018427387904L)) {
            return (ChainOrderCardFragment) PatchProxy.accessDispatch(new Object[]{chainOrderId}, null,
                    patchRedirect, true, "a803c2ead050aab70f1e4cb12e62524c");
        }
        ChainOrderCardFragment chainOrderCardFragment = new ChainOrderCardFragment();
        // A null or empty id leaves the arguments unset, so onCreate builds no presenter and the
        // reject tap later does nothing.
        if (!TextUtils.isEmpty(chainOrderId)) {
            Bundle bundle = new Bundle();
            bundle.putString(CHAIN_ORDER_ID_KEY, chainOrderId);
            chainOrderCardFragment.setArguments(bundle);
        }
        return chainOrderCardFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect,
                false, "c1982777705c5dfeee8a3cf7f431e454", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect,
                    false, "c1982777705c5dfeee8a3cf7f431e454");
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(CHAIN_ORDER_ID_KEY)) {
            chainOrderId = getArguments().getString(CHAIN_ORDER_ID_KEY);
            // The presenter is built before any view exists; the view is only attached to it in
            // onViewCreated.
            presenter = new ChainOrderPresenter(this, chainOrderId);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect,
                false, "b04cb634a197c4dec48c8f74e2477166", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,
                    patchRedirect, false, "b04cb634a197c4dec48c8f74e2477166");
        }
        return inflater.inflate(R.layout.onroad_fragment_chain_order_reminder, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect,
                false, "40b60151d2e34ac615aa4c0c473f40db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this,
                    patchRedirect, false, "40b60151d2e34ac615aa4c0c473f40db");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        // Registration comes after bindViews so the immediate onNightModeChanged call finds the
        // views; in the reverse order it would return early at its reminderLayout null check and
        // the initial colours would be skipped.
        dayNightManager = ServiceLocator.getDefaultService(DayNightManager.class);
        if (dayNightManager != null) {
            dayNightManager.addListener(this);
            onNightModeChanged(dayNightManager.isNight());
        }
        if (presenter != null) {
            // Attaching last means presenter callbacks such as updateRejectButton arrive only
            // after the views are bound and themed.
            presenter.onAttachView(this);
        }
    }

    private void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect,
                false, "6e683aff7d018f973f2abf8768f20318", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect,
                    false, "6e683aff7d018f973f2abf8768f20318");
            return;
        }
        // If the activity is already dead, every view field stays null, and onNightModeChanged
        // then returns at its guard.
        if (ActivityUtils2.isActivityDead(getActivity())) {
            return;
        }
        reminderLayout = view.findViewById(R.id.rl_chain_order_reminder);
        dividerView = view.findViewById(R.id.view_chain_order_divider);
        loadingView = (ImageView) view.findViewById(R.id.iv_loading_progress);
        titleView = (TextView) view.findViewById(R.id.tv_chain_order_title);
        subTitleView = (TextView) view.findViewById(R.id.tv_chain_order_subTitle);
        rejectView = (TextView) view.findViewById(R.id.tv_reject_chain);
        rejectButton = view.findViewById(R.id.ll_reject_btn);
        rejectButton.setOnClickListener(v -> onRejectClick(v));
    }

    public final void onRejectClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect,
                false, "40e8d819b37826173e0132086a78b575", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect,
                    false, "40e8d819b37826173e0132086a78b575");
            return;
        }
        // No presenter means no order id was given, so the tap is ignored with no change to the
        // UI.
        if (presenter == null) {
            return;
        }
        // Loading state disables the button so repeated taps cannot start more refreshes; it is
        // re-enabled only when the presenter calls showEmpty or showRejectFailed, both of which
        // call updateRejectState(false).
        updateRejectState(true);
        pollId = IrresponsibleRejectOrderPoller.getInstance().getCountdownFor(chainOrderId);
        SendPageStatistics.getInstance().trackCountdown(pollId);
        presenter.refreshOrder();
    }

    @Override
    public final void onNightModeChanged(final boolean isNightMode) {
        if (PatchProxy.isSupport(new Object[]{isNightMode ? (byte) 1 : (byte) 0}, this, patchRedirect,
                false, "d5c6c1038feb2777a96d92c5493ae114", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isNightMode ? (byte) 1 : (byte) 0}, this, patchRedirect,
                    false, "d5c6c1038feb2777a96d92c5493ae114");
            return;
        }
        // Skipped before the views are bound or once the fragment is no longer added, for example
        // when a day/night event arrives late.
        if (reminderLayout == null || !isAdded()) {
            return;
        }
        if (dividerView != null) {
            dividerView.setBackgroundResource(isNightMode ?
                    R.color.onroadChainDividerNight : R.color.onroadChainDividerDay);
        }
        if (titleView != null) {
            titleView.setTextColor(getResourcesSafely().getColor(isNightMode ?
                    R.color.onroadChainTextNight : R.color.onroadChainTextDay));
        }
        if (subTitleView != null) {
            subTitleView.setTextColor(getResourcesSafely().getColor(isNightMode ?
                    R.color.onroadChainSubTextNight : R.color.onroadChainSubTextDay));
        }
        if (rejectView != null) {
            rejectView.setTextColor(getResourcesSafely().getColor(isNightMode ?
                    R.color.onroadChainSubTextNight : R.color.onroadChainSubTextDay));
        }
        if (loadingView != null) {
            loadingView.setImageResource(isNightMode ? R.drawable.onroad_ic_reject_loading_night
                    : R.drawable.onroad_ic_reject_loading_day);
        }
        if (rejectButton != null) {
            // Night mode reaches the button through its selected state rather than through a
            // resource swap.
            rejectButton.setSelected(isNightMode);
        }
        // reminderLayout needs no null check here because the guard at the top already returned
        // when it was null.
        reminderLayout.setBackgroundResource(isNightMode ?
                R.color.onroadChainCardNight : R.color.onroadChainCardDay);
    }

    final void updateRejectState(boolean isRejecting) {
        if (PatchProxy.isSupport(new Object[]{isRejecting ? (byte) 1 : (byte) 0}, this, patchRedirect,
                false, "fd206a7411e48c19ce23879132f9c716", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isRejecting ? (byte) 1 : (byte) 0}, this, patchRedirect,
                    false, "fd206a7411e48c19ce23879132f9c716");
            return;
        }
        // When loading ends the text is cleared to null; countdown text reappears only on the next
        // updateRejectButton call with a positive remain.
        rejectView.setText(isRejecting ? getStringRes(R.string.on_road_chain_order_reject_loading) : null);
        loadingView.setVisibility(isRejecting ? View.VISIBLE : View.GONE);
        rejectButton.setEnabled(!isRejecting);
        if (isRejecting) {
            // The rotation is loaded anew on each call; the else branch stops it by clearing the
            // animation.
            final Animation rotateAnimation =
                    AnimationUtils.
                            loadAnimation(getContext(),R.anim.onroad_anim_rotate);
            loadingView.startAnimation(rotateAnimation);
        } else {
            loadingView.clearAnimation();
        }
    }

    @Override
    public final void showEmpty() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect,
                false, "5306a1f575d58ef6be472bd99fc26539", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect,
                    false, "5306a1f575d58ef6be472bd99fc26539");
            return;
        }
        // showEmpty is handled as a successful rejection: the button is reset, a success toast is
        // shown, and then the same success string is spoken.
        updateRejectState(false);
        if (getActivity() != null) {
            ToastUtils2.showSuccessRes(getActivity(), R.string.on_road_chain_order_reject_success);
        }

        final OnRoadModels.OnRoadOrder rider = OnroadHolder.getInstance().getOrderStore();
        // Without a current order there is no sound type to use, so the voice prompt is skipped
        // while the toast has still been shown.
        if (rider == null) {
            return;
        }

        final String reject = getString(R.string.on_road_chain_order_reject_success);
        // The sound type comes from the current order, and the spoken text is the same string as
        // the toast.
        SoundSession.Builder soundSessionBuilder = new SoundSession.Builder()
                .setType(rider.getSoundType())
                .addText(2, reject);
        QcsSoundsPlayerHandler.getInstance().play(soundSessionBuilder.build());
    }

    @Override
    public final void showRejectFailed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect,
                false, "473a7f9372af49c45254a79b84d4d6df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect,
                    false, "473a7f9372af49c45254a79b84d4d6df");
            return;
        }
        // Statistics are sent before the reset, pairing the pollId captured at the tap with this
        // order id.
        SendPageStatistics.getInstance().trackCountdownOrder(pollId, chainOrderId);
        updateRejectState(false);
        // The failure message replaces the title text, and nothing in this class sets the title
        // back.
        titleView.setText(R.string.on_road_chain_order_reject_failed);
    }

    @Override
    public final void updateRejectButton(int remain) {
        if (PatchProxy.isSupport(new Object[]{remain}, this, patchRedirect,
                false, "0bb0982b4c9275acd21a8e4d8adfe64b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{remain}, this, patchRedirect,
                    false, "0bb0982b4c9275acd21a8e4d8adfe64b");
            return;
        }
        // Zero or negative ticks leave the previous text in place: with remain = 5 the button
        // string is formatted with 5, while a following remain = 0 keeps that "5" text.
        if (remain <= 0) {
            return;
        }
        if (rejectView != null) {
            rejectView.setText(getFormattedString(R.string.on_road_chain_order_reject_btn, remain));
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect,
                false, "ee7d18a4e4e3c8d92ccb264b81bfa7f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect,
                    false, "ee7d18a4e4e3c8d92ccb264b81bfa7f0");
            return;
        }
        super.onDestroyView();
        // Mirrors the registration in onViewCreated so the destroyed view stops getting night-mode
        // and presenter callbacks; the view fields themselves stay assigned.
        if (dayNightManager != null) {
            dayNightManager.removeListener(this);
        }
        if (presenter != null) {
            presenter.onDetachView(this);
        }
    }

    @Override
    public void setPresenter(Presenter presenter) {
    }
}
