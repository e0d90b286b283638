/*
 * Shows the order card's address section and keeps it matched to the day or night theme.
 * showTravelInfo builds the fragment, putting the order in its arguments only when one is given.
 * getLayoutId and getAddressView override OrderInfoFragment to supply the card layout and an
 * address view: a departure-only layout while isWaitingDispatch() holds, a full
 * departure-and-destination layout otherwise. onViewCreated registers with the DayNightManager and
 * applies the current mode, onDestroyView unregisters, and onNightModeChanged recolours whichever
 * layout was inflated. Tapping the address view runs openOrderDetail through
 * OrderInfoCardClickListener.
 */
package com.meituan.qcs.r.module.onroad.ui.view.card;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.ui.detail.OnRoadOrderDetailActivity;
import com.meituan.qcs.r.module.onroad.ui.view.orderinfo.OrderInfoFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderInfoCardFragment extends OrderInfoFragment implements DayNightManager.DayNightListener {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Kept from onViewCreated to onDestroyView so the same instance can be unregistered. It is
     * null when the service locator has no DayNightManager.
     */
    @Nullable
    private DayNightManager dayNightManager;

    public static OrderInfoCardFragment showTravelInfo(@Nullable OrderInfo orderInfo) {
        Object[] objArr = {orderInfo};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "150455320e1d6bf88b52226447676739",
                4611686018427387904L)) {
            return (OrderInfoCardFragment) PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "150455320e1d6bf88b52226447676739");
        }
        OrderInfoCardFragment fragment = new OrderInfoCardFragment();
        // With a null order no Bundle is set at all, so getArguments() stays null on the new
        // fragment. The key is the same string PoiInfoCardFragment uses as ORDER_INFO_KEY.
        if (orderInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("param_order_info", orderInfo);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b188e6cbffa9bc8248cf62d11953511d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b188e6cbffa9bc8248cf62d11953511d");
            return;
        }
        // The base setup runs before theming, because onNightModeChanged skips all work while
        // rootView is null.
        super.onViewCreated(view, savedInstanceState);
        // init NightView
        this.dayNightManager = ServiceLocator.getDefaultService(DayNightManager.class);
        DayNightManager dayNightManager2 = this.dayNightManager;
        // Without the service, no listener is registered and the card keeps the colours its
        // layouts define. Otherwise the current mode is applied once, directly, through
        // onNightModeChanged.
        if (dayNightManager2 != null) {
            dayNightManager2.addListener(this);
            onNightModeChanged(this.dayNightManager.isNight());
        }
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "76c6aa4d1919bff159325b185aecabea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "76c6aa4d1919bff159325b185aecabea");
            return;
        }
        super.onDestroyView();
        // Removes this listener so the manager stops calling onNightModeChanged on a destroyed
        // view. onViewCreated fetches and registers the manager again for a new view.
        DayNightManager dayNightManager2 = this.dayNightManager;
        if (dayNightManager2 != null) {
            dayNightManager2.removeListener(this);
        }
    }

    @Override // onroad.ui.view.orderinfo.OrderInfoFragment
    public final int getLayoutId() {
        return R.layout.onroad_fragment_order_info_card;
    }

    @Override // onroad.ui.view.orderinfo.OrderInfoFragment
    public final View getAddressView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf3eebe739655fcc127b1e2dd0d83097", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf3eebe739655fcc127b1e2dd0d83097");
        } else if (this.addressStub == null) {
            return null;
        } else {
            // The layout is fixed at inflation time. onNightModeChanged repeats the same
            // isWaitingDispatch() test to pick which views to recolour.
            if (isWaitingDispatch()) {
                this.addressStub.setLayoutResource(R.layout.onroad_view_card_departure_only);
            } else {
                this.addressStub.setLayoutResource(R.layout.onroad_view_card_full_address);
            }
            // A ViewStub can be inflated only once, because inflate() removes it from its parent.
            // A second call on the same stub fails, so this method is good for one call per view.
            View addressView = this.addressStub.inflate();
            if (addressView != null) {
                // Only the inflated address view is clickable here, not the whole card as in
                // PoiInfoCardFragment.
                addressView.setOnClickListener(OrderInfoCardClickListener.create(this));
            }
            return addressView;
        }
    }

    public final void openOrderDetail(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dea6b7d36ab7fcdb4efca903f919b1c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dea6b7d36ab7fcdb4efca903f919b1c0");
        } else if (this.orderInfo != null && getActivity() != null && !isHidden()) {
            IMService Imservice = ServiceLocator.getDefaultService(IMService.class);
            if (Imservice != null) {
                // The chat session panel is disabled before leaving for the detail screen. If the
                // IM service is missing, the detail screen still opens.
                Imservice.getChatSessionPanel().setEnabled(false);
            }
            // Only the order id is handed to the detail activity.
            OnRoadOrderDetailActivity.show(getActivity(), this.orderInfo.orderId);
        }
    }

    @Override // onroad.ui.view.orderinfo.OrderInfoFragment
    public final void bindOrderInfo(@NonNull OrderInfo orderInfo) {
    }

    @Override // com.meituan.qcs.r.module.dn.api.DayNightManager.DayNightListener
    public final void onNightModeChanged(boolean isNight) {
        // The flag is boxed as a byte, 1 or 0, in the argument array that PatchProxy receives.
        Object[] objArr = {isNight ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "57ea4220707f91f652a1d377f38af94c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "57ea4220707f91f652a1d377f38af94c");
        } else if (this.rootView != null && isAdded()) {
            // Departure-only layout: the departure text takes onroadCardPoiTextNight or
            // onroadCardPoiTextDay, and its description takes the POI title colours. For example,
            // isNight true gives onroadCardPoiTextNight and onroadCardPoiTitleTextNight. Each view
            // is null-checked before use.
            if (isWaitingDispatch()) {
                if (this.departureView != null) {
                    this.departureView.setTextColor(getResources().
                            getColor(isNight ? R.color.onroadCardPoiTextNight : R.color.onroadCardPoiTextDay));
                }
                if (this.departureDesView != null) {
                    this.departureDesView.setTextColor(getResources().getColor(isNight ? R.color.onroadCardPoiTitleTextNight
                            : R.color.onroadCardPoiTitleTextDay));
                }
            } else {
                // Full layout: both icons switch between their day and night drawables, and both
                // address texts take onroadCardTextNight or onroadCardTextDay.
                if (this.departureIconView != null) {
                    this.departureIconView.setImageResource(isNight ? R.drawable.onroad_ic_departure_night :
                            R.drawable.onroad_ic_departure_day);
                }
                if (this.departureView != null) {
                    this.departureView.setTextColor(getResources()
                            .getColor(isNight ? R.color.onroadCardTextNight : R.color.onroadCardTextDay));
                }
                if (this.destinationIconView != null) {
                    this.destinationIconView.setImageResource(isNight ? R.drawable.onroad_ic_destination_night :
                            R.drawable.onroad_ic_destination_day);
                }
                if (this.destinationView != null) {
                    this.destinationView.setTextColor(getResources()
                            .getColor(isNight ? R.color.onroadCardTextNight : R.color.onroadCardTextDay));
                }
            }
            // The background and the contact presenter are updated whichever layout is showing.
            this.rootView.setBackgroundResource(isNight ? R.drawable.onroad_bg_bottom_card_night :
                    R.drawable.onroad_bg_bottom_card_day);
            if (this.contactPresenter != null) {
                this.contactPresenter.setNightMode(isNight);
            }
        }
    }
}
