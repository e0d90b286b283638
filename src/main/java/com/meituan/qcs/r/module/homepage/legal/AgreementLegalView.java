/*
 * Shows a legal-agreement consent dialog on the driver homepage and acts on the driver's answer.
 * The presenter is attached through setPresenter and attachView, and updateSignature passes the
 * driver's signature to it. The presenter calls showSignatureDialog when consent is needed.
 * createDialog builds the agreement rows, either from server-supplied items or from built-in ones
 * resolved through the agreement router. Every row goes through openAgreement, which reports the
 * name and opens the URL in a web view. Confirming uploads the signature and rejecting logs the
 * driver out.
 */
package com.meituan.qcs.r.module.homepage.legal;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.bean.user.DriverStatus;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.general.api.IAgreementLegalRouter;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.driver.module.homepage.model.AgreementInfo;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginService;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogLawView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each method first checks patchRedirect through PatchProxy. When PatchProxy.isSupport holds, the
 * call is forwarded to accessDispatch and the method's own body is skipped.
 */
public final class AgreementLegalView implements AgreementLegalContract.LegalView {
    /**
     * Static redirect hook read at the top of every method below. While it is null, PatchProxy
     * does not take over and the normal body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "AgreementLegalView";
    /**
     * Package-private and also reachable through the static getActivity accessor. It is used as
     * the context for the dialog, string resources and the web view.
     */
    Activity activity;
    /**
     * Kept so a later showSignatureDialog call can dismiss the dialog that is still showing before
     * replacing it.
     */
    private QcsDialog dialog;
    /**
     * Assigned only through setPresenter. Until then, attachView, detachView and updateSignature
     * do nothing.
     */
    public AgreementLegalContract.LegalPresenter presenter;
    /**
     * Looked up once in the constructor and may be null. The built-in agreement handlers check it
     * before building URLs.
     */
    private IAgreementLegalRouter agreementLegalRouter;

    /**
     * Static accessor for the package-private activity field of the given view.
     */
    public static Activity getActivity(AgreementLegalView view) {
        return view.activity;
    }

    public AgreementLegalView(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc7f756c4ada886100e583d5b0f52c61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc7f756c4ada886100e583d5b0f52c61");
            return;
        }
        // The router is resolved before the activity is stored. A null result is tolerated later
        // and is not rejected here.
        this.agreementLegalRouter = ServiceLocator.getDefaultService(IAgreementLegalRouter.class);
        this.activity = activity;
    }

    /**
     * Registers this view with the presenter. It is a no-op if setPresenter has not run yet.
     */
    public final void attachView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6420e1b7c08f984d080d9782df282d9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6420e1b7c08f984d080d9782df282d9e");
        } else if (this.presenter != null) {
            this.presenter.onAttachView(this);
        }
    }

    public final void detachView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe7141371752aa89d041929cb61a2ae8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe7141371752aa89d041929cb61a2ae8");
        } else if (this.presenter != null) {
            this.presenter.onDetachView(this);
        }
    }

    /**
     * driverStatus must be non-null once a presenter is set, because its legalAgreementSignature
     * is read directly. The presenter decides whether a dialog is needed.
     */
    public final void updateSignature(DriverStatus driverStatus) {
        Object[] objArr = {driverStatus};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b7b5ed8347c027ba164109f7e39b408", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4b7b5ed8347c027ba164109f7e39b408");
            return;
        }
        if (this.presenter == null) {
            return;
        }
        this.presenter.checkAndFetchSignature(driverStatus.legalAgreementSignature);
    }

    @Override // com.meituan.qcs.r.module.homepage.legal.AgreementLegalContract.LegalView
    public final void showSignatureDialog(String str, AgreementInfo agreementInfo) {
        Object[] objArr = {str, agreementInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47604fcbc5870821b396b2e5178f539a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47604fcbc5870821b396b2e5178f539a");
            return;
        }
        // Dismissing a dialog that is still showing keeps at most one consent dialog on screen
        // when the presenter asks again.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = createDialog(str, agreementInfo);
        // Any exception from show is dropped. The dialog field then still holds the dialog that
        // was not shown, and the next call replaces it.
        try {
            this.dialog.show();
        } catch (Exception unused) {
        }
    }

    @Override
    public final void setPresenter(Presenter presenter) {
        // The cast fails with ClassCastException if the presenter is not a LegalPresenter.
        this.presenter = (AgreementLegalContract.LegalPresenter) presenter;
    }

    /**
     * The signature str is captured in the confirm listener, so confirming uploads the same value
     * the dialog was opened for.
     */
    private QcsDialog createDialog(final String str, AgreementInfo agreementInfo) {
        Object[] objArr = {str, agreementInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dfc5f0c1fa835648cf6322dbe11566d9", 4611686018427387904L)) {
            return (QcsDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dfc5f0c1fa835648cf6322dbe11566d9");
        }
        QcsDialogLawView qcsDialogLawView = new QcsDialogLawView(this.activity);
        // A null agreementInfo falls back to the bundled message and title. A non-null
        // agreementInfo with null content or title passes those nulls through unchanged.
        qcsDialogLawView.setContentDetail(agreementInfo == null ? this.activity.getString(R.string.msg_agreement_legal) : agreementInfo.content);
        if (agreementInfo == null || agreementInfo.items == null || agreementInfo.items.isEmpty()) {
            // No items from the server: fall back to the built-in agreements
            qcsDialogLawView.addLawItemById(R.string.agreement_legal_service, view -> openServiceAgreement(view));
            qcsDialogLawView.addLawItemById(R.string.agreement_legal_private, view -> openPrivacyAgreement(view));
            qcsDialogLawView.addLawItemById(R.string.agreement_legal_pay, view -> openPayAgreement(view));
            // The fourth built-in row appears only when the router exists and returns a non-empty
            // link. This guard is what allows openUnexpectedAgreement to use the router without a
            // null check.
            if (this.agreementLegalRouter != null && !TextUtils.isEmpty(this.agreementLegalRouter.buildAgreementLink(null, 0, null))) {
                qcsDialogLawView.addLawItemById(R.string.agreement_legal_unexpected, view -> openUnexpectedAgreement(view));
            }
        } else {
            // One row per server item, in list order. For example, items A and B give two rows
            // that open A.url and B.url.
            for (final AgreementInfo.LegalItem legalItem : agreementInfo.items) {
                qcsDialogLawView.addLawItem(legalItem.name, view -> openLegalItem(legalItem, view));
            }
        }
        // The title comes from the same source as the content, either the server title or the
        // bundled one.
        QcsDialog.Builder builder = new QcsDialog.Builder(this.activity, agreementInfo == null ? this.activity.getString(R.string.title_agreement_legal) : agreementInfo.title);
        builder.contentView = qcsDialogLawView;
        QcsDialog.Builder confirmBuilder = builder.setConfirmText(R.string.agreement_legal_ok).setCancelText(R.string.agreement_legal_cancel);
        // Only the positive listener is assigned. It forwards the button index to
        // onDialogButtonClick.
        confirmBuilder.positiveListener = (dialogInterface, i) -> onDialogButtonClick(str, dialogInterface, i);
        return confirmBuilder.build();
    }

    /**
     * Server-driven rows pass the item's own name and URL straight through. An empty URL only
     * records the tap.
     */
    private void openLegalItem(AgreementInfo.LegalItem legalItem, View view) {
        Object[] objArr = {legalItem, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c3f14dd1c6c37a62017d56a95d9bb247", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c3f14dd1c6c37a62017d56a95d9bb247");
            return;
        }
        openAgreement(legalItem.name, legalItem.url);
    }

    private void openServiceAgreement(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b37ded5de80229b6347c5fc5ed7554f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b37ded5de80229b6347c5fc5ed7554f");
            return;
        }
        // Without a router there is no URL, so the tap is only reported; the same holds for the
        // next two built-in handlers.
        openAgreement(this.activity.getString(R.string.agreement_legal_service), this.agreementLegalRouter == null ? null : this.agreementLegalRouter.buildAgreementUrl(null, 0, null));
    }

    private void openPrivacyAgreement(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "26cddece6e689e86cb8daa81fccb18fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "26cddece6e689e86cb8daa81fccb18fd");
            return;
        }
        // Passes the router's buildAgreementContent result as the URL to open.
        openAgreement(this.activity.getString(R.string.agreement_legal_private), this.agreementLegalRouter == null ? null : this.agreementLegalRouter.buildAgreementContent(null, 0, null));
    }

    private void openPayAgreement(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8a5c6a3eec732d226cc2aec836cb2f05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a5c6a3eec732d226cc2aec836cb2f05");
            return;
        }
        // Passes the router's buildAgreementTitle result as the URL to open.
        openAgreement(this.activity.getString(R.string.agreement_legal_pay), this.agreementLegalRouter == null ? null : this.agreementLegalRouter.buildAgreementTitle(null, 0, null));
    }

    private void openUnexpectedAgreement(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e503e57482377800221b969f107f037c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e503e57482377800221b969f107f037c");
            return;
        }
        // The router is not null-checked here. This row exists only when createDialog already
        // found a non-null router with a non-empty link.
        openAgreement(this.activity.getString(R.string.agreement_legal_unexpected), this.agreementLegalRouter.buildAgreementLink(null, 0, null));
    }

    private void onDialogButtonClick(String str, DialogInterface dialogInterface, int i) {
        Object[] objArr = {str, dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e35ff05fb4c5af9bc703ba37223044f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e35ff05fb4c5af9bc703ba37223044f6");
            return;
        }
        // -1: confirm button, -2: cancel button
        if (i == -1) {
            HomepageWorkbenchTracker.getInstance().trackAgreeClick();
            Logger.trace(TAG, "agreeLegalSignature");
            // The confirm path tracks the click, traces it and hands the captured signature to the
            // presenter.
            this.presenter.uploadSignature(str);
        } else if (i == -2) {
            HomepageWorkbenchTracker.getInstance().trackRejectClick();
            // Rejecting the agreement ends the session through logout, after tracking the reject.
            logout();
        }
        // The dialog is dismissed for every button index, including indexes other than -1 and -2,
        // which trigger no action.
        dialogInterface.dismiss();
    }

    /**
     * Both services are resolved from the ServiceLocator before use, and a missing service is only
     * traced. The login service is checked first.
     */
    private void logout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a58caa228ba96c87c107de988affb80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a58caa228ba96c87c107de988affb80");
            return;
        }
        ILoginRouter iLoginRouter = ServiceLocator.getDefaultService(ILoginRouter.class);
        ILoginService iLoginService = ServiceLocator.getDefaultService(ILoginService.class);
        if (iLoginService == null) {
            Logger.trace(TAG, "perform logout loginService is null");
            return;
        }
        if (iLoginRouter == null) {
            Logger.trace(TAG, "perform logout mLoginRouter is null");
            return;
        }
        (iLoginService.logout2().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new LogoutCallback(this, iLoginRouter));
    }

    /**
     * The protocol name is reported before any checks, so taps with an empty URL or a missing
     * web-view service are still tracked.
     */
    private void openAgreement(String name, String url) {
        Object[] objArr = {name, url};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "435cee2667e51f7264f6d37eeb90b564", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "435cee2667e51f7264f6d37eeb90b564");
            return;
        }
        HomepageWorkbenchTracker.getInstance().reportProtocolName(name);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        IWebViewService iWebViewService = ServiceLocator.getDefaultService(IWebViewService.class);
        // A missing web-view service and a null activity both produce the same trace message and
        // open nothing.
        if (iWebViewService == null || this.activity == null) {
            Logger.trace(TAG, "WebViewActivityService is null");
            return;
        }
        iWebViewService.openWebView(this.activity, url);
        Logger.trace(TAG, "open " + name + ", url: " + url);
    }
}
