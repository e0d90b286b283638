/*
 * Renders one tappable activity cell: an OperationSite title, an icon loaded with Picasso, and a
 * red dot whose visibility is set on bind. Every constructor sets columns before calling initView,
 * because initView inflates the layout chosen for that count and wires a click stream throttled to
 * one click per second. A click goes to openActivity, which needs a prior bind and a web-view
 * service. It then opens the site's url, reports the title click, and on the first tap hides the
 * dot and writes the alias to the "activity_items" preference store.
 */
package com.meituan.qcs.r.module.homepage.workbench.databoard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.MagnetServiceLoader;
import com.meituan.qcs.r.module.homepage.ComponentConfigProvider;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.helper.FlavorLayoutHelper;
import com.meituan.qcs.driver.module.homepage.model.OperationSite;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public class ActivityItemView extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only by bind with a non-null site; while it is null, taps only log.
     */
    private OperationSite activityItem;
    private Context context;
    /**
     * Column count of the page this cell sits in; it selects the inflated layout and defaults to
     * 4.
     */
    private int columns;
    private ImageView iconView;
    private TextView nameText;
    private View redDot;
    @Nullable
    private IWebViewService webViewService;
    private static final String TAG = "ActivityItemView";

    public ActivityItemView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch redirect is active the whole constructor body is skipped after super,
        // leaving the fields unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cdb52f690cb60da3f4f41e02f7198f38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cdb52f690cb60da3f4f41e02f7198f38");
            return;
        }
        this.columns = 4;
        this.webViewService = MagnetServiceLoader.getService(IWebViewService.class);
        initView(context);
    }

    public ActivityItemView(Context context, int i) {
        super(context);
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9cb76f067eabac9b6ae870aec33a4cd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9cb76f067eabac9b6ae870aec33a4cd7");
            return;
        }
        this.columns = 4;
        this.webViewService = MagnetServiceLoader.getService(IWebViewService.class);
        // The default is overwritten before initView reads it, so new ActivityItemView(ctx, 2)
        // inflates the two-column layout.
        this.columns = i;
        initView(context);
    }

    public ActivityItemView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38d42749a213813b6ab73c1078c938ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38d42749a213813b6ab73c1078c938ce");
            return;
        }
        this.columns = 4;
        this.webViewService = MagnetServiceLoader.getService(IWebViewService.class);
        initView(context);
    }

    public ActivityItemView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82fe6a18bfbf3a93762f658986fb0003", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82fe6a18bfbf3a93762f658986fb0003");
            return;
        }
        this.columns = 4;
        this.webViewService = MagnetServiceLoader.getService(IWebViewService.class);
        initView(context);
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "84a6106035958528addd4291457e1a8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "84a6106035958528addd4291457e1a8c");
            return;
        }
        this.context = context;
        // Inflated with this view as the root, so the returned view is this cell and the lookups
        // below search its new children.
        View inflate = LayoutInflater.from(context).inflate(FlavorLayoutHelper.getInstance().getActivityViewLayout(this.columns), this);
        this.nameText = (TextView) inflate.findViewById(R.id.activity_name_tv);
        this.iconView = (ImageView) inflate.findViewById(R.id.activity_name_img);
        // throttleFirst lets the first click in each one-second window through and drops the rest,
        // so a quick double tap opens the page once.
        com.jakewharton.rxbinding.view.RxView.clicks(this).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onNext(Object o) {
                Object[] objArr = {o};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82b648b4238cf83d95a25bafff9430a9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82b648b4238cf83d95a25bafff9430a9");
                    return;
                }
                openActivity();
                Logger.trace(ActivityItemView.TAG, "activityitem onNext");
            }

            @Override
            public final void onCompleted() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "750e2c34c6747fa9f219847ee328849a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "750e2c34c6747fa9f219847ee328849a");
                    return;
                }
                // Completion and errors from the click stream are only logged; after either one,
                // further clicks are no longer delivered to this observer.
                Logger.trace(ActivityItemView.TAG, "activityitem onCompleted");
            }

            @Override
            public final void onError(Throwable th) {
                Object[] objArr = {th};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7e85fa1cbeade30ed2fd701917fca03f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7e85fa1cbeade30ed2fd701917fca03f");
                    return;
                }
                Logger.trace(ActivityItemView.TAG, "activityitem onError");
            }
        });
        // bind and openActivity call this without a null check, so every layout that
        // FlavorLayoutHelper returns must contain this id.
        this.redDot = inflate.findViewById(R.id.activity_item_red_dot);
    }

    private void openActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ca670bd335d8841074c916b6b835a78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ca670bd335d8841074c916b6b835a78");
        } else if (this.activityItem == null || this.context == null) {
            Logger.trace(TAG, "activityItem or mActivity is null.");
        } else if (TextUtils.isEmpty(this.activityItem.url) || this.webViewService == null) {
            Logger.trace(TAG, "WebViewActivityService or jumpUrl is null.");
        } else {
            // The page opens before the click is reported, and both happen on every tap that
            // passes the throttle.
            this.webViewService.openWebView(this.context, this.activityItem.url);
            HomepageWorkbenchTracker.getInstance().reportTitleClick(this.activityItem.title);
            // The first tap hides the dot and records the
            // alias as seen in the "activity_items" store.
            if (this.redDot.getVisibility() == View.VISIBLE) {
                this.redDot.setVisibility(View.GONE);
                // Keyed by the site's alias with the value true; bind does not read this store.
                PreferenceStore.getInstance("activity_items").putBoolean(this.activityItem.alias, true);
            }
        }
    }

    public final void bind(OperationSite operationSite) {
        Object[] objArr = {operationSite};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e678c6994fa50a7a28c4fcf36a6e4a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e678c6994fa50a7a28c4fcf36a6e4a9");
        } else if (operationSite != null) {
            this.activityItem = operationSite;
            if (this.nameText != null) {
                this.nameText.setText(operationSite.title);
            }
            if (!(this.iconView == null || this.context == null)) {
                // The default drawable shows while the icon loads and replaces it if loading
                // fails.
                RequestCreator request = Picasso.with(this.context).load(operationSite.icon);
                request.placeholderResId = R.drawable.homepage_img_activity_item_default;
                request.errorResId = R.drawable.homepage_img_activity_item_default;
                request.into(this.iconView);
            }
            // The dot is reset on every bind from the provider's answer alone, shown when it
            // returns true and hidden otherwise.
            boolean isAliasAvailable = ComponentConfigProvider.getInstance().isAliasAvailable(operationSite.alias);
            Logger.trace(TAG, "new flag:" + isAliasAvailable + "alias:" + operationSite.alias);
            if (isAliasAvailable) {
                this.redDot.setVisibility(View.VISIBLE);
            } else {
                this.redDot.setVisibility(View.GONE);
            }
        }
    }
}
