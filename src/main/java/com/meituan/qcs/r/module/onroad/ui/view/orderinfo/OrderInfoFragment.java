/*
 * Base fragment for order info screens. It takes an OrderInfo from its arguments, inflates the
 * subclass's layout, finds the shared address and contact views, and renders the order through
 * updateOrderInfo. Rendering goes in a fixed order: store the order, set the departure and
 * destination text, let the subclass bind its own views through bindOrderInfo, then bind the
 * ContactView. Subclasses supply the layout id, the address view check and the extra binding.
 * orderInfo is set by onCreate or updateOrderInfo and read by rendering and by isWaitingDispatch,
 * and onDestroy releases the contact view's services.
 */
package com.meituan.qcs.r.module.onroad.ui.view.orderinfo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.OnRoadModels;
import com.meituan.qcs.r.module.onroad.OnroadHolder;
import com.meituan.qcs.r.module.onroad.ui.view.contact.ContactView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class OrderInfoFragment extends BaseFragment {
    /**
     * Argument key under which callers put a Serializable OrderInfo, which onCreate reads back.
     */
    public static final String ARG_ORDER_INFO = "param_order_info";
    public static ChangeQuickRedirect patchRedirect;
    protected ViewStub addressStub;
    /**
     * Created in onViewCreated and null before that, so code that uses it checks for null.
     */
    protected ContactView contactPresenter;
    /**
     * The address views are found only when getAddressView returns non-null. Otherwise they stay
     * null and showTravelInfo leaves them alone.
     */
    @Nullable
    protected TextView departureDesView;
    @Nullable
    protected ImageView departureIconView;
    @Nullable
    protected TextView departureView;
    @Nullable
    protected TextView destinationView;
    @Nullable
    protected ImageView destinationIconView;
    @Nullable
    protected OrderInfo orderInfo;
    protected View rootView;

    public abstract void bindOrderInfo(@NonNull OrderInfo info);

    @Nullable
    public abstract View getAddressView();

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3f44957171015cf3d6c16c4135f990b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3f44957171015cf3d6c16c4135f990b");
            return;
        }
        super.onCreate(bundle);
        if (getArguments() != null && getArguments().containsKey(ARG_ORDER_INFO)) {
            // The cast assumes the stored value is an OrderInfo. A missing key leaves orderInfo
            // null until updateOrderInfo is called.
            this.orderInfo = (OrderInfo) getArguments().getSerializable(ARG_ORDER_INFO);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "666ab9c83a0c58eb4fac5dab9273dac5", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "666ab9c83a0c58eb4fac5dab9273dac5");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c1a2f1325121d31800a2cccfe99d9455", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c1a2f1325121d31800a2cccfe99d9455");
            return;
        }
        super.onViewCreated(view, bundle);
        this.rootView = view;
        // The stub is stored in a protected field and is looked up whether or not an address view
        // exists.
        this.addressStub = (ViewStub) view.findViewById(R.id.vb_order_address);
        // When this returns null, the five address views below stay null.
        if (getAddressView() != null) {
            this.departureView = (TextView) view.findViewById(R.id.tv_departure);
            this.destinationView = (TextView) view.findViewById(R.id.tv_destination);
            this.departureIconView = (ImageView) view.findViewById(R.id.iv_departure);
            this.destinationIconView = (ImageView) view.findViewById(R.id.iv_destination);
            this.departureDesView = (TextView) view.findViewById(R.id.tv_departure_des);
        }
        // Must be built before the updateOrderInfo call below, or the contact view would miss the
        // first bind.
        this.contactPresenter = new ContactView(view.findViewById(R.id.contact_wrapper), getActivity());
        // An order from the arguments, or one given to updateOrderInfo before the view existed, is
        // drawn now, because those earlier calls skipped the missing views.
        if (this.orderInfo != null) {
            updateOrderInfo(this.orderInfo);
        }
    }

    /**
     * Takes effect only after onViewCreated has built the ContactView, so earlier calls are
     * dropped. Passing null clears the listener.
     */
    public final void setContactListener(@Nullable ContactView.ContactListener contactListener) {
        Object[] objArr = {contactListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e53f2f86c62fa97d849ad34024a6ab1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e53f2f86c62fa97d849ad34024a6ab1");
        } else if (this.contactPresenter != null) {
            this.contactPresenter.listener = contactListener;
        }
    }

    public final void updateOrderInfo(@Nullable OrderInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd6df0c043404eca2895dbfd5c42a9a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd6df0c043404eca2895dbfd5c42a9a1");
        } else if (info != null) {
            this.orderInfo = info;
            showTravelInfo(info);
            // The subclass hook runs after the shared address text is set and before the contact
            // view is bound.
            bindOrderInfo(info);
            if (this.contactPresenter != null) {
                this.contactPresenter.bindOrder(info);
            }
        }
    }

    private void showTravelInfo(OrderInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6eec0e1dd6577cc26cb5dbbfc416707c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6eec0e1dd6577cc26cb5dbbfc416707c");
        } else if (isAdded() && this.rootView != null && info != null && info.travelInfo != null) {
            if (this.departureView != null) {
                this.departureView.setText(info.travelInfo.departure);
            }
            if (this.destinationView != null) {
                this.destinationView.setText(info.travelInfo.destination);
            }
        }
    }

    public final boolean isWaitingDispatch() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82225a180c9d05bba1590cab9e218e1d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82225a180c9d05bba1590cab9e218e1d")).booleanValue();
        }
        // True only if the bill store exists and is enabled, an order is held, its dispatchType is
        // 1, and its status value is at most OrderStatus.WAITING's value. Example: with
        // dispatchType 1 and orderStatus equal to WAITING's value it returns true, while a status
        // one higher returns false.
        OnRoadModels.BillStore billStore = OnroadHolder.getInstance().getBillStore();
        if (billStore == null || !billStore.isEnabled() || this.orderInfo == null || this.orderInfo.dispatchType != 1 || this.orderInfo.orderStatus > OrderStatus.WAITING.getValue()) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "752f0fc5498f031d1e374bed4ae03ddc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "752f0fc5498f031d1e374bed4ae03ddc");
            return;
        }
        // super runs first. The ContactView cleanup below has its own patch check, and when that
        // patch applies, the patch does the cleanup and this method returns.
        super.onDestroy();
        if (this.contactPresenter != null) {
            ContactView contactView = this.contactPresenter;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = ContactView.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, contactView, changeQuickRedirect2, false, "c1330d38337b12d06561164801f3edc9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, contactView, changeQuickRedirect2, false, "c1330d38337b12d06561164801f3edc9");
                return;
            }
            // Each service is released only if it exists.
            if (contactView.imService != null) {
                contactView.imService.dismiss();
            }
            if (contactView.virtualTelService != null) {
                contactView.virtualTelService.detachView();
            }
        }
    }
}
