/*
 * Shows the card for the next continuous order and restarts its ripple background. newInstance
 * stores the order in the arguments Bundle and onCreate reads it back into order. onCreateView
 * inflates the card layout, and onViewCreated fills the departure text and two notices whose raw
 * values get AveHeavySpan, then posts a FragmentRippleRestarter task on the ripple 15000 ms later.
 * restartRipple and onDestroyView act on the ripple found in onViewCreated. Every method first
 * offers its arguments to PatchProxy with patchRedirector; when isSupport accepts, accessDispatch
 * replaces the body.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.r.module.bean.order.continuous.ContinuousOrder;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.widgets.avefont.AveHeavySpan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 下一单的卡片
 */
public class NextOrderCardFragment extends BaseFragment {
    /**
     * Shared by every PatchProxy check in this class; when isSupport accepts it, the method's own
     * body is skipped and accessDispatch's result is used instead.
     */
    public static ChangeQuickRedirect patchRedirector;
    /**
     * Bundle key written by newInstance and read back in onCreate; both sides must use this same
     * key.
     */
    private static final String ARG_NEXT_ORDER = "next_order";
    /**
     * Delay in milliseconds before the ripple restart; onViewCreated posts with the same value,
     * 15000.
     */
    private static final long RIPPLE_DELAY_MS = 15000;
    /**
     * Stays null when newInstance got null or the arguments lack the key; onViewCreated then
     * leaves all three text views as inflated.
     */
    private ContinuousOrder order;
    /**
     * Set in onViewCreated and read by restartRipple and onDestroyView, which both check it for
     * null first.
     */
    NextOrderRipple ripple;

    /**
     * Passing the order through arguments rather than a field lets the framework hand it back to
     * onCreate when it recreates the fragment from its saved state.
     */
    public static NextOrderCardFragment newInstance(@Nullable ContinuousOrder order) {
        Object[] objArr = {order};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "66b33813a028cd729859c4403d73c00e", 4611686018427387904L)) {
            return (NextOrderCardFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "66b33813a028cd729859c4403d73c00e");
        }
        NextOrderCardFragment fragment = new NextOrderCardFragment();
        // A null order produces a fragment with no arguments at all, which onCreate handles
        // through its getArguments null check.
        if (order != null) {
            Bundle args = new Bundle();
            // ContinuousOrder must be Serializable for putSerializable to accept it.
            args.putSerializable(ARG_NEXT_ORDER, order);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1acd12b57166231b001ff5b9d56787ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1acd12b57166231b001ff5b9d56787ca");
            return;
        }
        super.onCreate(savedInstanceState);
        // Both checks are needed: arguments are absent for a null order, and containsKey keeps
        // order untouched if some other Bundle was supplied.
        if (getArguments() != null && getArguments().containsKey(ARG_NEXT_ORDER)) {
            this.order = (ContinuousOrder) getArguments().getSerializable(ARG_NEXT_ORDER);
        }
    }

    @Override // android.support.v4.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing true would attach it twice.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb32d4e9bdab02975c59d4f20bd61046", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb32d4e9bdab02975c59d4f20bd61046") : inflater.inflate(R.layout.onroad_fragment_next_order_card, container, false);
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7e80fb60661c03a4224f4e9cee9df9e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7e80fb60661c03a4224f4e9cee9df9e7");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        TextView tvDeparture = (TextView) view.findViewById(R.id.tv_next_order_departure);
        TextView tvNavigateNotice = (TextView) view.findViewById(R.id.tv_next_order_distance_info);
        TextView tvArriveNotice = (TextView) view.findViewById(R.id.tv_next_order_notice);
        // Without an order only the text filling is skipped; the ripple lookup and delayed restart
        // below still run.
        if (this.order != null) {
            tvDeparture.setText(this.order.departure);
            String orderTime = this.order.navigateTime;
            String orderDistance = this.order.navigateDistance;
            // This block passes the same redirect key as applyNavigateNotice, so a redirect for
            // that method also takes over this inline copy.
            Object[] objArr2 = {tvNavigateNotice, orderTime, orderDistance};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirector;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "775ded6ef589c62566533aea621e1c81", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "775ded6ef589c62566533aea621e1c81");
            } else if (getContext() != null && !TextUtils.isEmpty(orderTime) && !TextUtils.isEmpty(orderDistance)) {
                String time = getFormattedString(R.string.on_road_notice_minute, orderTime);
                String distance = getFormattedString(R.string.on_road_notice_km, orderDistance);
                // Example, assuming each formatted part begins with its raw value: with a 4-char
                // prefix, distance text "1.2km" (5) and time text "12min" (6), notice is 15 long;
                // time searching starts at 15-6=9 and distance at 15-6-5=4, so the spans cover
                // 9..11 for "12" and 4..7 for "1.2". Each raw value must occur in its part, or
                // indexOf yields -1 as the span start.
                String notice = getStringRes(R.string.on_road_notice_left) + distance + time;
                SpannableString ss = new SpannableString(notice);
                // Each span is placed at the first occurrence of the raw value within its own part
                // of the notice, so matching digits in the prefix or the distance text do not take
                // the emphasis.
                ss.setSpan(new AveHeavySpan(getContext(), 0), notice.indexOf(orderTime, notice.length() - time.length()), notice.indexOf(orderTime, notice.length() - time.length()) + orderTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AveHeavySpan(getContext(), 0), notice.indexOf(orderDistance, notice.length() - time.length() - distance.length()), notice.indexOf(orderDistance, notice.length() - time.length() - distance.length()) + orderDistance.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvNavigateNotice.setText(ss);
            }
            // Shares the redirect key with applyArriveNotice, as the navigate block does with
            // applyNavigateNotice.
            String arriveDepDeadline = this.order.arriveDepDeadline;
            Object[] objArr3 = {tvArriveNotice, arriveDepDeadline};
            ChangeQuickRedirect changeQuickRedirect3 = patchRedirector;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "ba46bf5eb48370afc087dbcc9376fa0e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "ba46bf5eb48370afc087dbcc9376fa0e");
            } else if (getContext() != null && !TextUtils.isEmpty(arriveDepDeadline)) {
                String depDeadline = getFormattedString(R.string.on_road_arrive_less_time, arriveDepDeadline);
                SpannableString ss2 = new SpannableString(depDeadline);
                // The formatted text must contain the raw deadline; e.g. if it read "within 8 min"
                // for "8", indexOf gives 7 and the span covers 7..8.
                ss2.setSpan(new AveHeavySpan(getContext(), 0), depDeadline.indexOf(arriveDepDeadline), depDeadline.indexOf(arriveDepDeadline) + arriveDepDeadline.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvArriveNotice.setText(ss2);
            }
        }
        // The layout must hold a NextOrderRipple with this id, or the cast or the postDelayed call
        // below fails.
        this.ripple = (NextOrderRipple) view.findViewById(R.id.ripple);
        // Posted on the ripple view's own queue, so the FragmentRippleRestarter task runs on the
        // UI thread.
        this.ripple.postDelayed(FragmentRippleRestarter.createTask(this), 15000L);
    }

    /**
     * Skips the restart when the view was never created or the fragment is no longer added, so a
     * late call does not touch the ripple.
     */
    public final void restartRipple() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3c3d8e83d057136e77fb2288a135641", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3c3d8e83d057136e77fb2288a135641");
        } else if (this.ripple != null && isAdded()) {
            this.ripple.restart();
        }
    }

    /**
     * Builds the same prefix + distance + time notice as onViewCreated, but indexOf searches from
     * position 0 here, so each span lands on the first occurrence of its raw value anywhere in the
     * notice.
     */
    private void applyNavigateNotice(TextView tvNavigateNotice, String orderTime, String orderDistance) {
        Object[] objArr = {tvNavigateNotice, orderTime, orderDistance};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "775ded6ef589c62566533aea621e1c81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "775ded6ef589c62566533aea621e1c81");
        } else if (getContext() != null && !TextUtils.isEmpty(orderTime) && !TextUtils.isEmpty(orderDistance)) {
            String time = getFormattedString(R.string.on_road_notice_minute, orderTime);
            String distance = getFormattedString(R.string.on_road_notice_km, orderDistance);
            String notice = getStringRes(R.string.on_road_notice_left) + distance + time;
            SpannableString ss = new SpannableString(notice);
            ss.setSpan(new AveHeavySpan(getContext(), 0), notice.indexOf(orderTime), notice.indexOf(orderTime) + orderTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AveHeavySpan(getContext(), 0), notice.indexOf(orderDistance), notice.indexOf(orderDistance) + orderDistance.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNavigateNotice.setText(ss);
        }
    }

    /**
     * Wraps the deadline in the arrive-time resource and emphasises it; the formatted text must
     * contain depDeadline, since indexOf would otherwise give -1 as the span start.
     */
    private void applyArriveNotice(TextView tvArriveNotice, String depDeadline) {
        Object[] objArr = {tvArriveNotice, depDeadline};
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba46bf5eb48370afc087dbcc9376fa0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba46bf5eb48370afc087dbcc9376fa0e");
        } else if (getContext() != null && !TextUtils.isEmpty(depDeadline)) {
            String arriveDeadline = getFormattedString(R.string.on_road_arrive_less_time, depDeadline);
            SpannableString ss = new SpannableString(arriveDeadline);
            ss.setSpan(new AveHeavySpan(getContext(), 0), arriveDeadline.indexOf(depDeadline), arriveDeadline.indexOf(depDeadline) + depDeadline.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvArriveNotice.setText(ss);
        }
    }

    /**
     * Cancelling here stops the ripple's loop once its view goes away; ripple is null if
     * onViewCreated never reached its lookup.
     */
    @Override // com.meituan.qcs.rider.module.base.BaseFragment, android.support.v4.app.Fragment
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d2d26f9543282c3ca198436eed669f08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d2d26f9543282c3ca198436eed669f08");
            return;
        }
        super.onDestroyView();
        if (this.ripple != null) {
            this.ripple.cancelAnimation();
        }
    }
}
