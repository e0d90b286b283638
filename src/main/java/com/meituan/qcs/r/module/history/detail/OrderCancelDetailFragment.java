/*
 * Shows why an order was cancelled: who cancelled it, the reason, and a liability block whose
 * remarks may hold a tappable appeal link. onViewCreated caches the views, and the host then calls
 * bindOrder, whose helpers fill them; calling bindOrder earlier would hit null fields. bindOrder
 * passes the cancel info to showCancelBy and showCancelReason, and the whole order to
 * showLiability, which builds the remarks with buildAppealText. That text carries an
 * AppealLinkSpan, whose click opens the appeal URL through the web view service looked up in the
 * constructor, while AppealMovementMethod routes touches to that span. Every method first asks
 * PatchProxy and, when it reports support, hands the call to accessDispatch instead of running its
 * own body.
 */
package com.meituan.qcs.r.module.history.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelInfo;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelLiability;
import com.meituan.qcs.r.module.history.R;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderCancelDetailFragment extends BaseFragment {
    /**
     * Static hook read by every method of this class; when PatchProxy.isSupport accepts it with
     * the method's arguments, the result comes from accessDispatch and the body below the check
     * does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Marks the start and end of the appeal link inside the remarks text
    private static final String APPEAL_MARKER = "%%";
    /**
     * Resolved once in the constructor and may be null, which AppealLinkSpan.onClick checks before
     * opening the appeal page.
     */
    private IWebViewService webViewService;
    /**
     * These view references stay null until onViewCreated runs, so the show methods may only be
     * reached after that.
     */
    ImageView cancelByIcon;
    TextView cancelByText;
    TextView reasonText;
    View liabilityWrapper;
    TextView guiltyText;
    TextView guiltyReasonText;
    TextView guiltyIssueText;



    public OrderCancelDetailFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "178b274470721323e8e1c265d87d604f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "178b274470721323e8e1c265d87d604f");
            return;
        }
        // Looked up at construction rather than on click, so every appeal link in this fragment
        // uses the same service instance.
        this.webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7d703ac4a8a3ef7d9a8d42aac88eac0f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7d703ac4a8a3ef7d9a8d42aac88eac0f");
        }
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself; passing the container still lets the layout's root parameters apply.
        return inflater.inflate(R.layout.history_fragment_cancel_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a46cc05025658bdfc6b40ad31ac10db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a46cc05025658bdfc6b40ad31ac10db");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Cached here so bindOrder's helpers can update the views without searching the tree on
        // each bind.
        this.cancelByIcon = (ImageView) view.findViewById(R.id.img_cancel_by);
        this.cancelByText = (TextView) view.findViewById(R.id.tv_responsibility_from);
        this.reasonText = (TextView) view.findViewById(R.id.tv_cancel_reason);
        this.liabilityWrapper = view.findViewById(R.id.cancel_liability_wrapper);
        this.guiltyText = (TextView) view.findViewById(R.id.tv_cancel_guilty);
        this.guiltyReasonText = (TextView) view.findViewById(R.id.tv_cancel_guilty_reason);
        this.guiltyIssueText = (TextView) view.findViewById(R.id.tv_cancel_guilty_issue);
    }

    /**
     * An order that is null or has no orderCancelInfo leaves the views unchanged, so content from
     * an earlier bind stays visible.
     */
    public final void bindOrder(OrderInfo order) {
        Object[] objArr = {order};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6466c1722b61c78c27dbfa4cfcf104ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6466c1722b61c78c27dbfa4cfcf104ce");
        } else if (order != null && order.orderCancelInfo != null) {
            OrderCancelInfo info = order.orderCancelInfo;
            showCancelBy(info.cancelBy);
            showCancelReason(info.cancelReason);
            // Gets the whole order because the liability is read from order.cancelLiabilityNew,
            // not from the cancel info.
            showLiability(order);
        }
    }

    private void showCancelBy(int cancelBy) {
        Object[] objArr = {Integer.valueOf(cancelBy)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3d01cd87a6aa0e2b0f7c46ff9dddd1d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3d01cd87a6aa0e2b0f7c46ff9dddd1d1");
            return;
        }
        // Starts from the system text and icon, so any cancelBy other than 20, 21 or 22 is shown
        // as a system cancellation; for example, 0 and 23 both keep these defaults.
        int metionId = R.string.history_cancel_by_system;
        int iconId = R.drawable.history_ic_system_cancel;
        switch (cancelBy) {
            case 20:
                metionId = R.string.history_cancel_by_customer;
                iconId = R.drawable.history_ic_customer_cancel;
                break;
            case 21:
                metionId = R.string.history_cancel_by_driver;
                iconId = R.drawable.history_ic_driver_cancel;
                break;
            case 22:
                metionId = R.string.history_cancel_by_customer_service;
                iconId = R.drawable.history_ic_service_cancel;
                break;
        }
        this.cancelByText.setText(metionId);
        this.cancelByIcon.setImageResource(iconId);
    }

    private void showCancelReason(String reason) {
        Object[] objArr = {reason};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3518c3d636e873fb1fdeca672ee113b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3518c3d636e873fb1fdeca672ee113b5");
        } else if (!TextUtils.isEmpty(reason)) {
            this.reasonText.setVisibility(View.VISIBLE);
            // The reason is filled into the history_cancel_reason template rather than shown bare.
            this.reasonText.setText(getFormattedString(R.string.history_cancel_reason, reason));
        } else {
            // With View.GONE the row takes no space.
            this.reasonText.setVisibility(View.GONE);
        }
    }

    private void showLiability(OrderInfo order) {
        Object[] objArr = {order};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9891d2d6b3a5ef28b3ee9fbbf86e3c23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9891d2d6b3a5ef28b3ee9fbbf86e3c23");
            return;
        }
        // A null liability hides the whole block and skips the rest, so the inner views keep
        // whatever they showed before.
        OrderCancelLiability liability = order.cancelLiabilityNew;
        if (liability == null) {
            this.liabilityWrapper.setVisibility(View.GONE);
            return;
        }
        this.liabilityWrapper.setVisibility(View.VISIBLE);
        // Only liabCode 2 counts as guilty and selects the red color and the affection reminder;
        // every other code, such as 0 or 1, gets colorPrimary and the no-affection reminder.
        boolean isGuilty = liability.liabCode == 2;
        this.guiltyText.setTextColor(getResources().getColor(isGuilty ? R.color.colorSecondaryRedNormal : R.color.colorPrimary));
        // A non-empty title from the data wins; the reminder string is used only when the title is
        // null or empty.
        if (!TextUtils.isEmpty(liability.title)) {
            this.guiltyText.setText(liability.title);
        } else {
            this.guiltyText.setText(getStringRes(isGuilty ? R.string.history_cancel_affection_reminder
                    : R.string.history_cancel_no_affection_reminder));
        }
        if (!TextUtils.isEmpty(liability.subtitle)) {
            this.guiltyReasonText.setVisibility(View.VISIBLE);
            this.guiltyReasonText.setText(liability.subtitle);
        } else {
            this.guiltyReasonText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(liability.remarks)) {
            this.guiltyIssueText.setVisibility(View.VISIBLE);
            // The movement method is set before the text so taps on the AppealLinkSpan reach its
            // onClick; without it the span would be drawn but would not respond.
            this.guiltyIssueText.setMovementMethod(new AppealMovementMethod());
            // remarksAppealUrl is passed through as is, even when null; buildAppealText needs only
            // remarks to be non-null, which the check above ensures.
            this.guiltyIssueText.setText(buildAppealText(liability.remarks, liability.remarksAppealUrl));
            return;
        }
        this.guiltyIssueText.setVisibility(View.GONE);
    }

    // Strips the markers and turns the text between the first and last marker into a link to appealUrl
    private CharSequence buildAppealText(String appealText, String appealUrl) {
        Object[] objArr = {appealText, appealUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "41d49bc8d9e2eb82ac2cfb23264895e8", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "41d49bc8d9e2eb82ac2cfb23264895e8");
        } else if (!appealText.contains(APPEAL_MARKER) || appealText.indexOf("%%") == appealText.lastIndexOf("%%")) {
            return appealText;
        } else {
            // Example: "Tap %%here%% to appeal" gives start 4 and a last marker at 10; subtracting
            // the first marker's two characters makes end 8, and in the stripped "Tap here to
            // appeal", "here" spans 4 to 8. start needs no shift because no marker comes before
            // it.
            int start = appealText.indexOf("%%");
            int end = appealText.lastIndexOf("%%") - 2;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // replaceAll takes a regex, but % has no special meaning there, so each "%%" is
            // matched literally and removed.
            builder.append(appealText.replaceAll("%%", ""));
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed at either edge is not linked.
            builder.setSpan(new AppealLinkSpan(appealUrl), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
    }



    final class AppealMovementMethod extends LinkMovementMethod {
        /**
         * Same patch hook as the outer class, read by this class's own methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;



        public AppealMovementMethod() {
            Object[] objArr = {OrderCancelDetailFragment.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d568435466c0e30bcc3160dbc13eed3b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d568435466c0e30bcc3160dbc13eed3b");
            }
        }

        @Override
        public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            Object[] objArr = {widget, buffer, event};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "68e6e26c9b9c6cbb6a96b3810feff1d0", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "68e6e26c9b9c6cbb6a96b3810feff1d0")).booleanValue();
            }
            // An exception thrown by AppealLinkSpan.onClick also lands in the catch below, because
            // LinkMovementMethod calls it inside this call.
            try {
                return super.onTouchEvent(widget, buffer, event);
            } catch (Exception ignore) {
                // Treat failures while handling the touch as consumed
                return true;
            }
        }
    }

    final class AppealLinkSpan extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set once in the constructor and read only when the link is clicked.
         */
        private String appealUrl;

        public AppealLinkSpan(String url) {
            Object[] objArr = {OrderCancelDetailFragment.this, url};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eccaff149af7960842d8c80f345bdf87", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eccaff149af7960842d8c80f345bdf87");
                return;
            }
            this.appealUrl = url;
        }

        @Override
        public final void updateDrawState(@NonNull TextPaint ds) {
            Object[] objArr = {ds};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "39315f835311592267669802bf47a048", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "39315f835311592267669802bf47a048");
                return;
            }
            // super applies ClickableSpan's link color and underline; the two lines after it
            // override both, so the link shows in colorPrimary with no underline.
            super.updateDrawState(ds);
            ds.setColor(OrderCancelDetailFragment.this.getResources().getColor(R.color.colorPrimary));
            ds.setUnderlineText(false);
        }

        @Override
        public final void onClick(@NonNull View widget) {
            Object[] objArr = {widget};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0cbd6892045e5a7448ddc77ac9424c5e", 4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0cbd6892045e5a7448ddc77ac9424c5e");
            } else if (OrderCancelDetailFragment.this.webViewService != null) {
                // Opens the stored appealUrl unchanged, using the host activity as the context.
                OrderCancelDetailFragment.this.webViewService.openWebView(OrderCancelDetailFragment.this.getActivity(), this.appealUrl);
            } else {
                Logger.trace("OrderCancelDetailFragment", "WebViewActivityService is null.");
            }
        }
    }
}
