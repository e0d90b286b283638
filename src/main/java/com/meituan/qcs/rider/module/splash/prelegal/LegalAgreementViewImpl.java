/*
 * Runs the legal-agreement step of the splash screen: checkAgreement either skips straight to
 * notifying the splash life observers or shows a non-cancelable spinner and asks the presenter to
 * load agreement data. showAgreementDialog then builds a dialog from the loaded AgreementInfo, or
 * from fixed resource strings when it has no items, with one clickable row per document that opens
 * its URL through an ACTION_VIEW intent. The confirm button records a mock signature through the
 * presenter and tells observers the user agreed, while the negative button ends the process. Every
 * method first asks PatchProxy whether a redirect is registered under its key; if so, the call is
 * forwarded through accessDispatch and the local body is skipped.
 */
package com.meituan.qcs.rider.module.splash.prelegal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.general.api.IAgreementLegalRouter;
import com.meituan.qcs.r.module.splash.R;
import com.meituan.qcs.r.module.splash.api.ISplashLifeObserver;
import com.meituan.qcs.r.module.splash.model.AgreementInfo;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogLawView;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * View side of the pre-agreement contract; it owns the spinner and dialog, while loading and
 * signing are left to the presenter built in the constructor or later set through setPresenter.
 */
public final class LegalAgreementViewImpl implements PreAgreementContract.PreAgreementView {
    /**
     * Read into a local at the start of every method and handed to PatchProxy together with that
     * method's key and arguments to decide whether the body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    public Activity activity;
    IAgreementLegalRouter agreementRouter;
    public PreAgreementContract.PreAgreementPresenter presenter;
    /**
     * Created lazily on the first show and reused afterwards; it is non-cancelable, so the user
     * cannot back out of it while agreement data loads.
     */
    public QcsProgressBar agreementProgress;
    /**
     * Each entry receives onSplashFinish with the agreed flag; a null or empty list means nobody
     * is told the outcome.
     */
    private List<ISplashLifeObserver> lifeObservers;
    /**
     * Passed to every observer on notification; when it is null, notifyLifeObservers skips all
     * observers.
     */
    private Handler handler;

    public LegalAgreementViewImpl(Activity activity, Handler handler, List<ISplashLifeObserver> lifeObservers) {
        Object[] objArr = {activity, handler, lifeObservers};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "63836b7091c6439b5927918fb7012f42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "63836b7091c6439b5927918fb7012f42");
            return;
        }
        // The router is looked up once here and may be null; buildDialog and the click handlers
        // check it before use.
        agreementRouter = ServiceLocator.getDefaultService(IAgreementLegalRouter.class);
        this.handler = handler;
        this.activity = activity;
        this.lifeObservers = lifeObservers;
        // The presenter is given this view, so it can call back into showAgreementDialog and the
        // other view methods of the contract.
        this.presenter = new PreAgreementPresenterImpl(this, new PreAgreementModelImpl());
    }

    /**
     * Hides the spinner first, then lets the presenter release this view; with a null presenter
     * only the spinner is dismissed.
     */
    public void detachView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "71740301c81181778f5bed4b19697bfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "71740301c81181778f5bed4b19697bfb");
            return;
        }
        dismissProgress();
        if (this.presenter != null) {
            this.presenter.onDetachView(this);
        }
    }

    /**
     * Entry point of the step with three outcomes: nothing at all without a presenter, an
     * immediate observer notification when the mock-legal flag is set, or spinner plus load.
     */
    public void checkAgreement() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "145920e10878a0f9c3215bb28958f080", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "145920e10878a0f9c3215bb28958f080");
            return;
        }
        // Without a presenter neither the spinner, the load nor any observer notification happens,
        // so observers are never called from this path.
        if (this.presenter == null) {
            return;
        }
        // Already agreed: continue startup without showing the dialog
        if (MockLegalConfig.isMockLegal()) {
            Carrier.logEvent("xin an", "getPreAgreements,agreed,init process normal", "");
            // Inline copy of notifyObserversNotAgreed, checked against that method's patch key so
            // a patch of it also takes effect here; both branches return, so no load starts.
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "470698f986fe455d3b0bc52d4d0ccc9b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "470698f986fe455d3b0bc52d4d0ccc9b");
                return;
            } else {
                notifyLifeObservers(false);
                return;
            }
        }
        // Inline copy of showProgress under its patch key; unlike the block above, a dispatched
        // patch does not return here, so loadPreAgreement below still runs.
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "f7a8956be113412baa4e171280607c9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "f7a8956be113412baa4e171280607c9a");
        } else {
            if (this.agreementProgress == null) {
                this.agreementProgress = new QcsProgressBar(this.activity);
                this.agreementProgress.setCancelable(false);
            }
            // Any exception from show() is swallowed so that the agreement load below still starts
            // even when the spinner cannot appear.
            try {
                this.agreementProgress.show();
            } catch (Exception ignored) {
            }
        }
        this.presenter.loadPreAgreement();
    }

    /**
     * Same lazy create-then-show logic as the inline block in checkAgreement, keeping
     * setCancelable(false) on the one shared instance.
     */
    private void showProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7a8956be113412baa4e171280607c9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7a8956be113412baa4e171280607c9a");
            return;
        }
        if (agreementProgress == null) {
            agreementProgress = new QcsProgressBar(this.activity);
            agreementProgress.setCancelable(false);
        }
        try {
            agreementProgress.show();
        } catch (Exception ignored) {
        }
    }

    public void dismissProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6579783dc207f961213604d165ea3f58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6579783dc207f961213604d165ea3f58");
            return;
        }
        // Checks both existence and visibility, so calling this before the bar is created or twice
        // in a row does nothing.
        if (agreementProgress != null && agreementProgress.isShowing()) {
            agreementProgress.dismiss();
        }
    }

    @Override
    public void showAgreementDialog(AgreementInfo agreementInfo) {
        Object[] objArr = new Object[]{agreementInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0c4ad670658c4e60cc461fd64d6f0bca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0c4ad670658c4e60cc461fd64d6f0bca");
            return;
        }
        dismissProgress();
        QcsDialog d = buildDialog(agreementInfo);
        try {
            d.show();
        } catch (Exception exception) {
            if (presenter != null) {
                presenter.mockLegal();
                notifyLifeObservers(true);
                Carrier.logEvent("xin an", "show dialog failed,agreed legal mock signature", "");
            }
        }
    }

    /**
     * Reports the not-agreed outcome to observers; checkAgreement repeats this body inline under
     * the same patch key.
     */
    private void notifyObserversNotAgreed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "470698f986fe455d3b0bc52d4d0ccc9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "470698f986fe455d3b0bc52d4d0ccc9b");
        } else {
            notifyLifeObservers(false);
        }
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = (PreAgreementContract.PreAgreementPresenter) presenter;
    }

    /**
     * Builds but does not show the dialog; the message is agreementInfo.content or a default
     * resource string, so a non-null info with null content passes null to setContentDetail.
     */
    private QcsDialog buildDialog(AgreementInfo agreementInfo) {
        Object[] objArr = new Object[]{agreementInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c102a7f4d91360ca801c12f69ae4e517", 4611686018427387904L)) {
            return (QcsDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c102a7f4d91360ca801c12f69ae4e517");
        }
        QcsDialogLawView lawView = new QcsDialogLawView(activity);
        if (agreementInfo == null) {
            lawView.setContentDetail(activity.getString(R.string.msg_agreement_legal));
        } else {
            lawView.setContentDetail(agreementInfo.content);
        }
        // Fallback rows are used when the info is null or has no items: service, privacy and pay
        // always, plus a fourth row only when the router exists and buildAgreementLink(null, 0,
        // null) yields a non-empty string.
        if (agreementInfo == null || agreementInfo.items == null || agreementInfo.items.isEmpty()) {
            lawView.addLawItemById(R.string.agreement_legal_service, ServiceClickListener.createServiceListener(this));
            lawView.addLawItemById(R.string.agreement_legal_private, PrivacyClickListener.createPrivacyListener(this));
            lawView.addLawItemById(R.string.agreement_legal_pay, PayClickListener.createPayListener(this));
            if (agreementRouter != null && !TextUtils.isEmpty(agreementRouter.buildAgreementLink(null,
                    0, null))) {
                lawView.addLawItemById(R.string.agreement_legal_unexpected, AgreementClickListener.create(this));
            }
        } else {
            // Server items replace the fallback rows entirely; each row shows item.title and, when
            // clicked, opens item.url through onAgreementItemClick.
            for (AgreementInfo.AgreementItem item : agreementInfo.items) {
                lawView.addLawItem(item.title, AgreementItemClickListener.createItemListener(this, item));
            }
        }
        // The title follows the same null rule as the message; confirm and cancel labels come from
        // resources and the listener created from this view is attached as the positive listener.
        return new QcsDialog.Builder(activity, agreementInfo == null ?
                activity.getString(R.string.title_agreement_legal) : agreementInfo.title)
                .setContentView(lawView)
                .setConfirmText(R.string.agreement_legal_ok)
                .setCancelText(R.string.agreement_legal_cancel)
                .setPositiveListener(LegalDialogClickListener.create(this))
                .build();
    }

    /**
     * Opens the item's URL; an item with a null or empty url does nothing because openLink ignores
     * it.
     */
    public void onAgreementItemClick(AgreementInfo.AgreementItem item, View view) {
        Object[] objArr = new Object[]{item, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "395262e8a8c89710b1b3a03f3b01f021", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "395262e8a8c89710b1b3a03f3b01f021");
            return;
        }
        openLink(item.title, item.url);
    }

    /**
     * Service row: the URL comes from router.buildAgreementUrl(null, 0, null); with no router the
     * URL is null and openLink returns without starting anything.
     */
    public void onServiceClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fdded13ebf2b3c66454ee62ed3f9498b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fdded13ebf2b3c66454ee62ed3f9498b");
            return;
        }
        openLink(activity.getString(R.string.agreement_legal_service), agreementRouter == null ? null
                : agreementRouter.buildAgreementUrl(null, 0, null));
    }

    /**
     * Privacy row: the URL comes from router.buildAgreementContent(null, 0, null), with the same
     * null-router behaviour as the service row.
     */
    public void onPrivacyClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6527c6e6063aeaf75af6f58c3c5ccea9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6527c6e6063aeaf75af6f58c3c5ccea9");
            return;
        }
        openLink(activity.getString(R.string.agreement_legal_private), agreementRouter == null ? null
                : agreementRouter.buildAgreementContent(null, 0, null));
    }

    /**
     * Pay row: the URL comes from router.buildAgreementTitle(null, 0, null), again opening nothing
     * when the router is null.
     */
    public void onPayClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eaf599b83989d04cbc98b54f50842369", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eaf599b83989d04cbc98b54f50842369");
            return;
        }
        openLink(activity.getString(R.string.agreement_legal_pay), agreementRouter == null ? null
                : agreementRouter.buildAgreementTitle(null, 0, null));

    }

    /**
     * buildDialog adds this row only when the router is non-null and returns a non-empty link, so
     * the router is used here without a null check.
     */
    public void onUnexpectedClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f664e27f761f80c760791cc928429a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4f664e27f761f80c760791cc928429a0");
            return;
        }
        openLink(activity.getString(R.string.agreement_legal_unexpected), agreementRouter.buildAgreementLink(null,
                0, null));
    }

    /**
     * BUTTON_POSITIVE records the mock signature, notifies observers with agreed = true and logs;
     * BUTTON_NEGATIVE exits the app; any other value only dismisses the dialog.
     */
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        Object[] objArr = new Object[]{dialog, Integer.valueOf(which)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b245aaedca124e2ffcdd85a495138b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b245aaedca124e2ffcdd85a495138b2");
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            presenter.mockLegal();
            notifyLifeObservers(true);
            Carrier.logEvent("xin an", "agreed legal mock signature", "");
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            exitApp();
        }
        dialog.dismiss();
    }

    /**
     * Finishes the activity and then kills the current process; with a null activity neither
     * happens and the app keeps running with the dialog dismissed.
     */
    private void exitApp() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "88118f3085a70e68841d17c3659df505", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "88118f3085a70e68841d17c3659df505");
            return;
        }
        if (activity != null) {
            activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * A null or empty URL is ignored; any failure to start the viewer, for example when no
     * installed app handles the URI, is printed and dropped so the dialog stays usable.
     */
    final void openLink(String title, String url) {
        Object[] objArr = new Object[]{title, url};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09f6652611e62f4701abfd342789536b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09f6652611e62f4701abfd342789536b");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            startViewIntent(activity, url);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds an ACTION_VIEW intent whose data is the parsed URL, leaving the system to choose the
     * handling app, such as a browser for an http or https address.
     */
    private void startViewIntent(@NonNull Activity activity, String url) {
        Object[] objArr = new Object[]{activity, url};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8bc10b63459463cc20f9dddd1e4b135c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8bc10b63459463cc20f9dddd1e4b135c");
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri viewUri = Uri.parse(url);
        intent.setData(viewUri);
        activity.startActivity(intent);
    }

    /**
     * Calls onSplashFinish on each observer in list order with the same flag and handler; a null
     * or empty list or a null handler means no observer is called.
     */
    public void notifyLifeObservers(boolean agreed) {
        // The flag is boxed as a Byte for the patch argument array, so true becomes 1 and false
        // becomes 0.
        Object[] objArr = new Object[]{Byte.valueOf(agreed ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9037ee30519ffc6709f8aaeff65bb312", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9037ee30519ffc6709f8aaeff65bb312");
            return;
        }
        if (lifeObservers != null && lifeObservers.size() > 0 && handler != null) {
            for (ISplashLifeObserver lifeObserver : lifeObservers) {
                lifeObserver.onSplashFinish(agreed, handler);
            }
        }
    }
}
