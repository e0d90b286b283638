/*
 * Shows an order's bill as a centered dialog that Back does not close, with the total paid, a
 * table of fee name and value rows, and an optional pricing-rule link. newInstance puts the order
 * in the arguments. onViewCreated looks up the views and sets click handlers, then
 * onActivityCreated reads the order back and fills those views, so the lookups must come first.
 * show falls back to an add that tolerates state loss when the normal show throws.
 */
package com.meituan.qcs.r.module.orderui.fee;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.pay.PriceShow;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.module.orderui.R;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.uicomponents.manager.QcsFontManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 账单详情落地页
 */
public class BillDialogFragment extends DialogFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect; // Robust 热修复使用的字段

    private static final String TAG = "BillDialogFragment";

    /**
     * Bundle key that newInstance writes and onActivityCreated reads; both must use the same key.
     */
    private static final String EXTRA_ORDER_INFO = "extra_order_info";

    private TextView totalFeesView;

    private TableLayout billDetailLayout;

    private TextView priceRuleView;

    /**
     * Looked up once in the constructor. If it is null, tapping the price rule only logs an error
     * and still dismisses.
     */
    @Nullable
    private IWebViewService webViewService;

    @Nullable
    private OrderInfo orderInfo;

    public BillDialogFragment() {
        // When PatchProxy reports a redirect for this method, the call goes to accessDispatch and
        // the body below is skipped. Every method here opens with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4dd3a3e47936d8961b25b18a613afe64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4dd3a3e47936d8961b25b18a613afe64");
            return;
        }
        webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
    }

    /**
     * Packs the order into a Bundle so the fragment's arguments carry it. A null order is stored
     * as is, which later makes onActivityCreated log an error and stop.
     */
    public static BillDialogFragment newInstance(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, null, changeQuickRedirect, true, "bf1b735281ac02a95b78c1f85ffbac15", 4611686018427387904L)) {
            return (BillDialogFragment) PatchProxy.accessDispatch(new Object[]{orderInfo}, null, changeQuickRedirect, true, "bf1b735281ac02a95b78c1f85ffbac15");
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ORDER_INFO, orderInfo);
        BillDialogFragment fragment = new BillDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "36ee1966c516eb98a9f8904ab4560ceb", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "36ee1966c516eb98a9f8904ab4560ceb");
        }
        // The title feature has to be requested before the dialog gets its content, so it is done
        // here, before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside touches do not dismiss the dialog; only the two click targets
        // handled in onClick close it.
        setCancelable(false);
        return inflater.inflate(R.layout.order_ui_fragment_bill_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "2519e4ce6bedad99467902e494ee2aac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "2519e4ce6bedad99467902e494ee2aac");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        totalFeesView = view.findViewById(R.id.tv_total_fees);
        // getContext can be null when the fragment is detached, so the heavy font is applied only
        // when a context exists.
        if (getContext() != null) {
            QcsFontManager.getInstance(getContext()).applyHeavy(totalFeesView);
        }
        billDetailLayout = view.findViewById(R.id.tl_bill_detail);
        priceRuleView = view.findViewById(R.id.tv_price_rule);
        priceRuleView.setOnClickListener(this);
        view.findViewById(R.id.imgBtn_close).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7b87eb171c9321d63845aba131142f4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7b87eb171c9321d63845aba131142f4f");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            orderInfo = (OrderInfo) getArguments().getSerializable(EXTRA_ORDER_INFO);
        }

        // Without an order or its payment info, nothing is bound and the window keeps its default
        // size, so the views stay as inflated.
        if (orderInfo == null || orderInfo.payInfo == null) {
            Logger.error(TAG, "data error: orderInfo = " + orderInfo);
            return;
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is 85% of the screen, truncated to int: a 1080-pixel screen gives (int)
                // 918.0 = 918. Height wraps the content, and the transparent background lets the
                // layout's own background show.
                window.setLayout((int) (DisplayUtils.getScreenWidth(getActivity()) * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }

        totalFeesView.setText(orderInfo.payInfo.money);

        List<PriceShow> priceShowList = orderInfo.priceShowList;
        // Each PriceShow becomes one inflated TableRow with its name on the left and its value on
        // the right. A null or empty list adds no rows.
        if (priceShowList != null && priceShowList.size() > 0) {
            for (PriceShow priceShow : priceShowList) {
                TableRow row = (TableRow) LayoutInflater.from(getContext()).inflate(R.layout.order_ui_view_fee_item, null);
                TextView billLeft = row.findViewById(R.id.tv_bill_left);
                TextView billRight = row.findViewById(R.id.tv_bill_right);
                // A null entry still adds a row, which keeps the texts from the row layout.
                if(priceShow!= null) {
                    billLeft.setText(priceShow.name);
                    billRight.setText(priceShow.value);
                }
                billDetailLayout.addView(row);
            }
        }
        // The link is hidden when the URL is null or empty, so a visible link normally has a URL
        // to open.
        priceRuleView.setVisibility(TextUtils.isEmpty(orderInfo.pricingRuleUrl) ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "292848a190a6e1f0441a9d8cce80a03b", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "292848a190a6e1f0441a9d8cce80a03b");
            return;
        }
        // A price-rule tap opens the URL only when the order, the URL and the service are all
        // present, and otherwise logs. Either way it falls through to dismiss. The close button
        // dismisses directly, and any other id returns without closing.
        int id = v.getId();
        if (id == R.id.tv_price_rule) {
            if (orderInfo == null || TextUtils.isEmpty(orderInfo.pricingRuleUrl) || webViewService == null) {
                Logger.error(TAG, "open price rule failed: mOrderInfo = " + orderInfo + " mWebViewService = " + webViewService);
            } else {
                webViewService.openWebView(getActivity(), orderInfo.pricingRuleUrl);
            }
        } else if (id != R.id.imgBtn_close) {
            return;
        }
        // Allows state loss, so a tap after the activity saved its state does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, false, "8a4d0c8ebc865920b6370353ff7dc9a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, tag}, this, changeQuickRedirect, false, "8a4d0c8ebc865920b6370353ff7dc9a5");
            return;
        }
        // The support library's show throws IllegalStateException once the manager has saved its
        // state. In that case the dialog is added by the fallback below.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            showFragmentSafely(manager, this, tag);
        }
    }

    /**
     * Repeats what DialogFragment.show sets internally, clearing mDismissed and setting
     * mShownByMe, then adds the fragment itself with a commit that tolerates state loss.
     */
    private void showFragmentSafely(FragmentManager manager, DialogFragment fragment, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, fragment, tag}, this, changeQuickRedirect, false, "e399341096929dd0cfdfd37e81821e06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, fragment, tag}, this, changeQuickRedirect, false, "e399341096929dd0cfdfd37e81821e06");
            return;
        }
        try {
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(fragment, false);
        } catch (Exception ignored) {

        }
        // Each field is set in its own try, so a missing field only skips that step and the other
        // step still runs.
        try {
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(fragment, true);
        } catch (Exception ignored) {

        }
        // Added by tag with no container view. commitAllowingStateLoss means this add can be lost
        // if the saved state is later restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(fragment, tag);
        ft.commitAllowingStateLoss();
    }

}
