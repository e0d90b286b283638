/*
 * Base for controllers that manage a web page shown inside an Activity. Each instance holds the
 * Activity and its WebView, owns at most one loading dialog at a time, and reads the page's tag
 * URL through ModuleStateRegistry for statistics and config refreshes. Most methods with a body
 * first ask PatchProxy whether a replacement is registered; when one is, the call is forwarded
 * and, where a return follows, the local body is skipped. Subclasses supply setUp, onUrlLoaded and
 * createBridge, and the callback hooks are empty here. setOnDismissListener only reaches a dialog
 * that showLoadingDialog created and that has not yet been dismissed.
 */
package com.sankuai.ehcore.module.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.WebView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.EHCoreManager;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehcore.module.widget.LoadingDialog;
import com.sankuai.ehcore.tools.EhDebugLogger;
import com.sankuai.ehcore.tools.ModuleStateRegistry;
import com.sankuai.ehcore.util.EnvironmentUtils;
import com.sankuai.ehcore.util.MemoryUtils;
import com.sankuai.ehcore.util.UrlUtils;

import java.util.Map;

public abstract class BaseWebController implements TransitionCallback, DebugCallbacks, ScrollListener {

    public static final String moduleKey = "c_tq4wzwxe";

    /**
     * Shared by all instances and passed to every PatchProxy check below.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Built once per instance in the constructor from this object via AppUtil.
     */
    protected String pageInfoKey;

    protected Activity activity;

    /**
     * May be null; getUrl guards against that case.
     */
    private WebView webView;
    protected LoadingDialog loadingDialog;
    /**
     * Both flags start false in the constructor and nothing in this class changes them, so
     * subclasses own their meaning.
     */
    protected boolean dismissed;
    protected boolean stopped;

    public BaseWebController(final Activity activity, final WebView webView) {
        Object[] objArr = {activity, webView};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When PatchProxy reports a replacement, the constructor returns before any field is set,
        // leaving activity, webView and pageInfoKey null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "118d8c0159443f5f0897e4bcb2da87c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "118d8c0159443f5f0897e4bcb2da87c7");
            return;
        }
        dismissed = false;
        stopped = false;
        this.activity = activity;
        this.webView = webView;
        // Set last, after both references are stored, because the key is generated from this
        // instance.
        this.pageInfoKey = AppUtil.generatePageInfoKey(this);
    }

    public abstract void setUp();

    @Override
    public void onTransitionEnd() {
    }

    @Override
    public void onScrolled(final int i) {
    }

    @Override
    public void onScrollRequested(final int offset, final boolean animated) {
    }

    public void onPrepare() {
    }

    /**
     * Final and empty, so subclasses cannot react to these debug callbacks; the same holds for
     * onHide and onReset.
     */
    @Override // com.sankuai.ehcore.module.core.DebugCallbacks
    public final void onShow() {
    }

    @Override // com.sankuai.ehcore.module.core.DebugCallbacks
    public final void onHide() {
    }

    /**
     * Has no body of its own: apart from the PatchProxy forward it does nothing.
     */
    public final void onInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c5ed047b35aeee6894351b53f2de642", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c5ed047b35aeee6894351b53f2de642");
        }
    }

    @Override // com.sankuai.ehcore.module.core.DebugCallbacks
    public final void onReset() {
    }

    public final void showLoadingDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8dfe62f3a288c35e5299599301cd298", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8dfe62f3a288c35e5299599301cd298");
            return;
        }
        // A new dialog is built only when none is held or the held one is no longer showing.
        // Repeated calls while it is visible therefore do not stack dialogs, and a hidden one is
        // replaced rather than shown again.
        if (this.loadingDialog == null || !this.loadingDialog.isShowing()) {
            this.loadingDialog = new LoadingDialog(this.activity);
            this.loadingDialog.setOnCancelListener(DialogCancelListener.create(this));
            this.loadingDialog.show();
        }
    }

    private void onDialogCancel(DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "77be5cde555a6e9df9de42e0506ced7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "77be5cde555a6e9df9de42e0506ced7f");
            return;
        }
        EHCoreManager.release(this);
    }

    public abstract void onUrlLoaded(final String str);

    /**
     * Returns true only when a showing dialog was dismissed here. A held dialog that is not
     * showing is kept, and false is returned.
     */
    public final boolean dismissLoadingDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b16f03deba91728033bab89af259b2c7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b16f03deba91728033bab89af259b2c7")).booleanValue();
        } else if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
            // Dropping the reference makes isDialogShowing report false and turns later
            // setOnDismissListener calls into no-ops until a new dialog is shown.
            this.loadingDialog = null;
            return true;
        } else {
            return false;
        }
    }

    public abstract ContentSwitchView createBridge();

    /**
     * Checks only that a dialog reference is held, not LoadingDialog.isShowing. A held dialog that
     * was hidden some other way still makes this true.
     */
    public final boolean isDialogShowing() {
        return this.loadingDialog != null;
    }

    public final void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        Object[] objArr = {onDismissListener};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ccb15ea13b02e44a8102c1162748de26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ccb15ea13b02e44a8102c1162748de26");
        } else if (this.loadingDialog != null) {
            this.loadingDialog.setOnDismissListener(onDismissListener);
        }
    }

    /**
     * recordTime is packed as byte 1 or 0 only for the PatchProxy argument array; the boolean
     * itself goes to EhDebugLogger.
     */
    public final void sendStatistics(String eventName, Map<String, Object> map, boolean recordTime) {
        Object[] objArr = {eventName, map, Byte.valueOf(recordTime ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc66ab6302c9df1da2a74baf7d5de24a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc66ab6302c9df1da2a74baf7d5de24a");
            return;
        }
        EhDebugLogger.report(ModuleStateRegistry.getState(this).getTag(), eventName, new EhDebugLogger.ParamBuilder().put("url", UrlUtils.stripQuery(ModuleStateRegistry.getState(this).tag)).put("uuid", EnvironmentUtils.getPayToken()).put("query", ModuleStateRegistry.getState(this).tag != null ? Uri.parse(ModuleStateRegistry.getState(this).tag).getQuery() : "").putAll(map).params, recordTime);
    }

    public final String getUrl() {
        // Defaults to the four-letter text "null", not a null reference, when no WebView is held.
        // WebView.getUrl itself may still return null.
        String str = "null";
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2468f1e3fa3ee3542942b5fac37688b1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2468f1e3fa3ee3542942b5fac37688b1");
        }
        if (this.webView != null) {
            str = this.webView.getUrl();
        }
        return str;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final boolean hasEnoughMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f16467054189b938615548cc85c3b99a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f16467054189b938615548cc85c3b99a")).booleanValue();
        }
        // True only when the device is not classed low-end and MemoryUtils does not report low
        // memory for the Activity; either condition alone yields false.
        return !MemoryUtils.isLowEnd() && !MemoryUtils.isLowMemory(this.activity);
    }

    public final void checkHornConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e934ae7e49016317e860c87349f6d2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e934ae7e49016317e860c87349f6d2d");
            return;
        }
        // Asks HornConfig to refresh its child entries for this controller's registry tag.
        HornConfig.getInstance().refreshChildren(ModuleStateRegistry.getState(this).tag);
    }

    // Entry point used by the dialog's cancel listener to release the controller.
    public static void dispatchCancel(BaseWebController controller, DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // Static, so the controller is passed in explicitly and used as the PatchProxy target.
        // Only dialogInterface goes into the argument array, and the method then releases that
        // controller through EHCoreManager, as onDialogCancel does.
        if (PatchProxy.isSupport(objArr, controller, changeQuickRedirect, false, "77be5cde555a6e9df9de42e0506ced7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, controller, changeQuickRedirect, false, "77be5cde555a6e9df9de42e0506ced7f");
            return;
        }
        EHCoreManager.release(controller);
    }
}
