/*
 * Shows a compact card with a title and the departure address, themed for day or night, and opens
 * the order's detail screen when the card is tapped. newInstance always stores a title string
 * resource and stores the order only when one is given. onCreate copies that order into
 * orderInfo2, which openOrderDetail later reads. onViewCreated finds the two text views, registers
 * with the DayNightManager, applies the current mode and makes the whole root view clickable.
 * bindOrderInfo fills the texts through showTravelInfo, and onDestroyView unregisters the theme
 * listener.
 */
package com.meituan.qcs.r.module.onroad.ui.view.card;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.tools.StringTailUtils;
import com.meituan.qcs.r.module.onroad.ui.detail.OnRoadOrderDetailActivity;
import com.meituan.qcs.r.module.onroad.ui.view.orderinfo.OrderInfoFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PoiInfoCardFragment extends OrderInfoFragment implements DayNightManager.DayNightListener {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Same key string that OrderInfoCardFragment.showTravelInfo writes.
     */
    public static final String ORDER_INFO_KEY = "param_order_info";
    public static final String TITLE_RES_KEY = "param_title_res";
    private static final String TAG = "PoiInfoFragment";

    /**
     * Separate from the inherited orderInfo. It is set only from the arguments in onCreate, it is
     * the only order openOrderDetail checks, and it stays null when no order was passed.
     */
    @Nullable
    protected OrderInfo orderInfo2;
    /**
     * Both text views are used without null checks in showTravelInfo and onNightModeChanged, so
     * tv_like_title and tv_poi_address must exist in the card layout.
     */
    private TextView likeTitleView;
    private TextView addressView;

    @Nullable
    private DayNightManager dayNightManager;

    public static PoiInfoCardFragment newInstance(@Nullable OrderInfo orderInfo, @StringRes int titleRes) {
        Object[] objArr = {orderInfo, Integer.valueOf(titleRes)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c79e604ec1e5b39042f3c3dd6e19f778",
                4611686018427387904L)) {
            return (PoiInfoCardFragment) PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "c79e604ec1e5b39042f3c3dd6e19f778");
        }
        PoiInfoCardFragment fragment = new PoiInfoCardFragment();
        Bundle params = new Bundle();
        // Because the title is always stored, getArguments() is non-null even for a null order. It
        // is written as an Integer and read back with getInt, which returns the same value, for
        // example an int resource id.
        params.putSerializable(TITLE_RES_KEY, Integer.valueOf(titleRes));
        if (orderInfo != null) {
            params.putSerializable(ORDER_INFO_KEY, orderInfo);
        }
        fragment.setArguments(params);
        return fragment;
    }

    @Override // onroad.ui.view.orderinfo.OrderInfoFragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c49244350d2a995b951ec08fc43ff5c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c49244350d2a995b951ec08fc43ff5c9");
            return;
        }
        super.onCreate(savedInstanceState);
        // The containsKey test matters because newInstance adds the order key only for a non-null
        // order. Without it, orderInfo2 stays null.
        if (getArguments() != null && getArguments().containsKey(ORDER_INFO_KEY)) {
            this.orderInfo2 = (OrderInfo) getArguments().getSerializable(ORDER_INFO_KEY);
        }
    }

    @Override // onroad.ui.view.orderinfo.OrderInfoFragment
    public final int getLayoutId() {
        return R.layout.onroad_fragment_poi_info_card;
    }

    @Override // onroad.ui.view.orderinfo.OrderInfoFragment
    public final void bindOrderInfo(@NonNull OrderInfo orderInfo) {
        Object[] objArr = {orderInfo};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "922f5d2204234f506af6192d51a9a2a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "922f5d2204234f506af6192d51a9a2a5");
        } else {
            // The incoming order is shown directly. orderInfo2 is not updated from it.
            showTravelInfo(orderInfo);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99d935e51a4abae954aa1e0ed14168d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99d935e51a4abae954aa1e0ed14168d6");
            return;
        }
        // Looked up before super.onViewCreated, so both fields are assigned before any theming or
        // binding touches them.
        this.likeTitleView = (TextView) view.findViewById(R.id.tv_like_title);
        this.addressView = (TextView) view.findViewById(R.id.tv_poi_address);
        super.onViewCreated(view, savedInstanceState);
        // init NightView
        this.dayNightManager = ServiceLocator.getDefaultService(DayNightManager.class);
        DayNightManager dayNightManager2 = this.dayNightManager;
        // If the service is absent, the card keeps its layout colours and never follows later mode
        // changes.
        if (dayNightManager2 != null) {
            dayNightManager2.addListener(this);
            onNightModeChanged(this.dayNightManager.isNight());
        }
        // The whole root view is the click target, unlike OrderInfoCardFragment, which listens
        // only on its inflated address view.
        view.setOnClickListener(PoiInfoCardClickListener.create(this));
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "04ca58799527747142066a83592d03d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "04ca58799527747142066a83592d03d9");
            return;
        }
        super.onDestroyView();
        // Unregisters so the manager no longer calls onNightModeChanged for a destroyed view.
        DayNightManager dayNightManager2 = this.dayNightManager;
        if (dayNightManager2 != null) {
            dayNightManager2.removeListener(this);
        }
    }

    private void showTravelInfo(@NonNull OrderInfo orderInfo) {
        Object[] objArr = {orderInfo};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "794e790d4ba72a46c9c347ed8437634a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "794e790d4ba72a46c9c347ed8437634a");
            return;
        }
        // With no arguments the title is left as it was, but the address below still updates.
        // Otherwise the stored title resource and lastFourChars of passengerPhone go to
        // getFormattedString, which builds the title text.
        if (getArguments() != null) {
            int titleRes = getArguments().getInt(TITLE_RES_KEY);
            this.likeTitleView.setText(getFormattedString(titleRes, StringTailUtils.lastFourChars(orderInfo.passengerPhone)));
        }
        // With no travelInfo the previous address text stays.
        if (orderInfo.travelInfo != null) {
            this.addressView.setText(orderInfo.travelInfo.departureDetail);
        }
    }

    @Override // com.meituan.qcs.r.module.dn.api.DayNightManager.DayNightListener
    public final void onNightModeChanged(boolean isNight) {
        Object[] objArr = {isNight ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a65f2bcb0ec20088c0e1fde602189a32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a65f2bcb0ec20088c0e1fde602189a32");
        } else if (this.rootView != null && isAdded()) {
            this.likeTitleView.setTextColor(getResources()
                    .getColor(isNight ? R.color.onroadCardPoiTitleTextNight : R.color.onroadCardPoiTitleTextDay));
            this.addressView
                    .setTextColor(getResources()
                            .getColor(isNight ? R.color.onroadCardPoiTextNight : R.color.onroadCardPoiTextDay));
            this.rootView.setBackgroundResource(isNight ? R.drawable.onroad_bg_bottom_card_night :
                    R.drawable.onroad_bg_bottom_card_day);
            // The contact presenter may be null, so it gets the mode only when present.
            if (this.contactPresenter != null) {
                this.contactPresenter.setNightMode(isNight);
            }
        }
    }

    @Override // onroad.ui.view.orderinfo.OrderInfoFragment
    @Nullable
    public final View getAddressView() {
        // Always null: this card shows its address in tv_poi_address rather than through an
        // inflated address view.
        return null;
    }

    public final void openOrderDetail(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d4ba6a2f6bf0a5761d04c3f0f167ed18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d4ba6a2f6bf0a5761d04c3f0f167ed18");
        } else if (this.orderInfo2 != null && getActivity() != null) {
            IMService Imservice = ServiceLocator.getDefaultService(IMService.class);
            if (Imservice != null) {
                // The chat session panel is disabled before leaving. Without the IM service, the
                // detail screen still opens.
                Imservice.getChatSessionPanel().setEnabled(false);
            }
            // orderInfo2's id, not the inherited orderInfo, picks which order the detail screen
            // shows.
            OnRoadOrderDetailActivity.show(getActivity(), this.orderInfo2.orderId);
        }
    }
}
