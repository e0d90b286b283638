/*
 * Shows one data-board tile and reacts to taps on it. Each constructor looks up the web-view
 * service and calls initView, which inflates the flavor-chosen layout into this view, finds the
 * icon and two text children, and subscribes to throttled clicks. bindData stores the IconData and
 * switches between a no-content icon and the value-plus-unit texts. A click runs handleItemClick
 * against that stored item, so taps before any bindData call do nothing. Each method first asks
 * PatchProxy whether to dispatch the call elsewhere; when it does, the method's own body is
 * skipped.
 */
package com.meituan.qcs.r.module.homepage.workbench.databoard;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.bean.user.IconData;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.helper.FlavorLayoutHelper;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.uicomponents.manager.QcsFontManager;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class DataBoardItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "DataBoardItemView";
    ImageView noContentIcon;
    TextView contentText;
    TextView contentDescText;
    /**
     * Set only by bindData with a non-null item; while it is null, clicks do nothing.
     */
    IconData dataBoardItem;
    /**
     * Kept by initView for the click path, which needs it to open pages and show toasts.
     */
    private Context context;
    /**
     * Marked nullable and checked before use, so a missing service only stops the page from
     * opening; the toast and tracking still run.
     */
    @Nullable
    private IWebViewService webViewService;

    /**
     * Runs up to three independent actions for the bound item, each gated on its own field being
     * non-empty. For example, an item with a url and a dataUnit but no toast opens the page and
     * reports the unit, and shows no toast.
     */
    public static void handleItemClick(DataBoardItemView dataBoardItemView) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, it is routed through accessDispatch and
        // none of the actions below run.
        if (PatchProxy.isSupport(objArr, dataBoardItemView, changeQuickRedirect2, false, "a076939d8fca806616a860a14cebc12d", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, dataBoardItemView, changeQuickRedirect2, false, "a076939d8fca806616a860a14cebc12d");
        } else if (dataBoardItemView.dataBoardItem != null && dataBoardItemView.context != null) {
            if (!TextUtils.isEmpty(dataBoardItemView.dataBoardItem.url) && dataBoardItemView.webViewService != null) {
                dataBoardItemView.webViewService.openWebView(dataBoardItemView.context, dataBoardItemView.dataBoardItem.url);
            }
            // The toast helper needs an Activity, so a context of any other kind silently skips
            // the toast.
            if (!TextUtils.isEmpty(dataBoardItemView.dataBoardItem.toast) && (dataBoardItemView.context instanceof Activity)) {
                ToastUtils2.showActivityText((Activity) dataBoardItemView.context, dataBoardItemView.dataBoardItem.toast);
            }
            if (!TextUtils.isEmpty(dataBoardItemView.dataBoardItem.dataUnit)) {
                HomepageWorkbenchTracker.getInstance().reportTitleView(dataBoardItemView.dataBoardItem.dataUnit);
            }
        }
    }

    public DataBoardItemView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If the call is dispatched here, neither the service lookup nor initView runs, so the
        // child view fields stay null; bindData checks each one before use.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49b5c5a249f3c12efc8677ba5540074b", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49b5c5a249f3c12efc8677ba5540074b");
            return;
        }
        // Looked up once per view and reused for every click.
        this.webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
        initView(context);
    }

    public DataBoardItemView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "39b137ae3450735738aa74a9e7d81584", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "39b137ae3450735738aa74a9e7d81584");
            return;
        }
        this.webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
        initView(context);
    }

    public DataBoardItemView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6121a36caa58ab11e9d4317eaca8171e", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6121a36caa58ab11e9d4317eaca8171e");
            return;
        }
        this.webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
        initView(context);
    }

    /**
     * Must run once per instance, since it both builds the children and registers the click
     * subscription.
     */
    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9efc711eec1646986977ef467bd12570", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9efc711eec1646986977ef467bd12570");
            return;
        }
        // Stored before the click subscription exists, so handleItemClick can rely on it.
        this.context = context;
        // Passing this as the root attaches the inflated layout to this LinearLayout, and the
        // returned view is this, so the lookups below search the new children.
        View inflate = LayoutInflater.from(context).inflate(FlavorLayoutHelper.getInstance().getDataBoardViewLayout(), this);
        this.noContentIcon = (ImageView) inflate.findViewById(R.id.iv_no_content);
        this.contentText = (TextView) inflate.findViewById(R.id.tv_content);
        this.contentDescText = (TextView) inflate.findViewById(R.id.tv_content_desc);
        // Heavy is the default weight for the value text; bindData may later switch it to medium.
        QcsFontManager.getInstance(this.contentText.getContext()).applyHeavy(this.contentText);
        // throttleFirst passes the first tap and drops the rest for one second: taps at 0 ms, 400
        // ms and 1200 ms handle the first and third only.
        RxView.clicks(this).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Subscriber<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onNext(Void obj) {
                Object[] objArr = {obj};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "df99f05fcf990fd0a8b942f6733190fb", RobustBitConfig.DEFAULT_VALUE)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "df99f05fcf990fd0a8b942f6733190fb");
                    return;
                }
                // Reads the item bound at tap time, so rebinding between taps changes what the
                // next tap opens.
                DataBoardItemView.handleItemClick(DataBoardItemView.this);
                Logger.trace(DataBoardItemView.TAG, "click onNext");
            }

            // Errors are only logged; once onError is called, no later taps reach this subscriber.
            @Override
            public final void onError(Throwable th) {
                Object[] objArr = {th};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea3f84c071c5549d6f2c2a6dee00f681", RobustBitConfig.DEFAULT_VALUE)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea3f84c071c5549d6f2c2a6dee00f681");
                    return;
                }
                Logger.trace(DataBoardItemView.TAG, "click onError");
            }

            @Override
            public final void onCompleted() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "496bcc18d1fe7659fba4ca20a754b6b5", RobustBitConfig.DEFAULT_VALUE)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "496bcc18d1fe7659fba4ca20a754b6b5");
                    return;
                }
                Logger.trace(DataBoardItemView.TAG, "click onCompleted");
            }
        });
    }

    /**
     * Performs the same checks and actions as handleItemClick, on this instance's fields.
     */
    private void performItemClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a076939d8fca806616a860a14cebc12d", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a076939d8fca806616a860a14cebc12d");
        } else if (this.dataBoardItem != null && this.context != null) {
            if (!TextUtils.isEmpty(this.dataBoardItem.url) && this.webViewService != null) {
                this.webViewService.openWebView(this.context, this.dataBoardItem.url);
            }
            if (!TextUtils.isEmpty(this.dataBoardItem.toast) && (this.context instanceof Activity)) {
                ToastUtils2.showActivityText((Activity) this.context, this.dataBoardItem.toast);
            }
            if (!TextUtils.isEmpty(this.dataBoardItem.dataUnit)) {
                HomepageWorkbenchTracker.getInstance().reportTitleView(this.dataBoardItem.dataUnit);
            }
        }
    }

    /**
     * Can be called again to rebind; each call replaces the stored item and resets visibility from
     * scratch.
     */
    public final void bindData(IconData iconData) {
        Object[] objArr = {iconData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "791b3a6d7b5d95283b457182a5b1e1da", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "791b3a6d7b5d95283b457182a5b1e1da");
            return;
        }
        // A null item leaves the previous binding and views unchanged.
        if (iconData == null) {
            Logger.trace(TAG, "dataBoardItem is null");
            return;
        }
        this.dataBoardItem = iconData;
        // An empty value or the literal "N/A" counts as no data: the icon shows and both texts are
        // hidden, so a stale value from an earlier binding is never displayed.
        if (TextUtils.isEmpty(this.dataBoardItem.data) || TextUtils.equals("N/A", this.dataBoardItem.data)) {
            if (this.noContentIcon != null) {
                this.noContentIcon.setVisibility(View.VISIBLE);
            }
            if (this.contentText != null) {
                this.contentText.setVisibility(View.GONE);
            }
            if (this.contentDescText != null) {
                this.contentDescText.setVisibility(View.GONE);
                // The unit text is not touched in this branch, so its old text stays, only hidden.
                return;
            }
            return;
        }
        // Each view is null-checked, since they stay null if initView was skipped.
        if (this.noContentIcon != null) {
            this.noContentIcon.setVisibility(View.GONE);
        }
        if (this.contentText != null) {
            this.contentText.setVisibility(View.VISIBLE);
            this.contentText.setText(this.dataBoardItem.data);
            // On the Roc flavor, long values get the lighter weight: "12" has length 2 and stays
            // heavy, while "123.5" has length 5 and becomes medium. Other flavors always use
            // heavy.
            if (FlavorLayoutHelper.getInstance().isRoc() && this.dataBoardItem.data.length() > 2) {
                QcsFontManager.getInstance(this.contentText.getContext()).applyMedium(this.contentText);
            } else {
                QcsFontManager.getInstance(this.contentText.getContext()).applyHeavy(this.contentText);
            }
        }
        if (this.contentDescText != null) {
            this.contentDescText.setVisibility(View.VISIBLE);
            // The unit is shown as given, even when empty, while the value text above is known to
            // be non-empty.
            this.contentDescText.setText(this.dataBoardItem.dataUnit);
        }
    }
}
