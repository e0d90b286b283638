/*
 * Decides when to ask the current driver to sign a legal agreement and uploads the resulting
 * signature, keeping it in PreferenceStore under a key built from the driver uid.
 * checkAndFetchSignature compares a signature with the saved one, fetches agreement info only when
 * they differ, and passes the info, or null on error, to dispatchSignatureDialog. That method
 * shows the view's dialog unless the driver has already signed or the same signature was shown
 * before. uploadSignature stores the signature with a success flag, and onAttachView reads both to
 * resend an upload that has not succeeded. Requests run on the io scheduler, report on the main
 * thread, and are held in a CompositeSubscription that onDetachView clears.
 */
package com.meituan.qcs.r.module.homepage.legal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.driver.module.homepage.model.AgreementInfo;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class AgreementLegalPresenter implements AgreementLegalContract.LegalPresenter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Placed between the driver uid and SIGNATURE_SUFFIX by getSignKey.
     */
    private static final String SEPARATOR = "_";
    private static final String SIGNATURE_SUFFIX = "signature";
    /**
     * A single device-wide flag with no uid in its key; uploadSignature sets it to false on each
     * save and the success callback sets it to true.
     */
    private static final String SUCCESS_UPLOAD_KEY = "success_upload_key";
    private static final String TAG = "AgreementLegalPresenter";
    /**
     * The signature most recently passed to view.showSignatureDialog, kept only in memory. It is
     * null until the first dialog, so the first non-null signature always passes the equality
     * check in shouldShowDialog.
     */
    private String lastSignature;
    private AgreementLegalContract.LegalRepository repository;
    /**
     * Created in the constructor; both network subscriptions are added here so onDetachView can
     * cancel callbacks that are still pending.
     */
    private CompositeSubscription subscriptions;
    private AgreementLegalContract.LegalView view;

    /**
     * Static entry point used by the anonymous fetch callback in checkAndFetchSignature. The
     * dialog appears only when shouldShowDialog passes and a view is set. lastSignature changes
     * only after the dialog is shown, so a skipped dialog does not block a later one for the same
     * signature. agreementInfo is null when the fetch failed.
     */
    public static void dispatchSignatureDialog(AgreementLegalPresenter agreementLegalPresenter, String str, AgreementInfo agreementInfo) {
        Object[] objArr = {str, agreementInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, agreementLegalPresenter, changeQuickRedirect, false, "c73cb1cbd6865a9026f3f9d0a6cd7027", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, agreementLegalPresenter, changeQuickRedirect, false, "c73cb1cbd6865a9026f3f9d0a6cd7027");
        } else if (agreementLegalPresenter.shouldShowDialog(str) && agreementLegalPresenter.view != null) {
            agreementLegalPresenter.view.showSignatureDialog(str, agreementInfo);
            agreementLegalPresenter.lastSignature = str;
        }
    }

    @Override // com.meituan.qcs.rider.module.base.Presenter
    public final void onAttachView(@NonNull AgreementLegalContract.LegalView legalView) {
        Object[] objArr = {legalView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c4a13e1ce6a2459d69324915c3b1edce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c4a13e1ce6a2459d69324915c3b1edce");
            return;
        }
        // Resends when a signature is saved for the current uid but no success has been recorded,
        // for example after an earlier upload failed or never returned.
        if (shouldReupload()) {
            Logger.trace("AgreementLegalPresenter", "upload signature again");
            uploadSignature(getSavedSignature());
        }
    }

    @Override // com.meituan.qcs.rider.module.base.Presenter
    public final void onDetachView(@NonNull AgreementLegalContract.LegalView legalView) {
        Object[] objArr = {legalView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab8f91585e7b0bbf0c05d43f0cc6daf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab8f91585e7b0bbf0c05d43f0cc6daf4");
        } else {
            // clear unsubscribes every pending request, so neither upload nor fetch callbacks run
            // after detach; the composite stays usable, so later requests can still be added to
            // it.
            this.subscriptions.clear();
        }
    }

    public AgreementLegalPresenter(AgreementLegalContract.LegalView legalView, AgreementLegalContract.LegalRepository legalRepository) {
        Object[] objArr = {legalView, legalRepository};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1674e68accfc19737e2848e00e9e19e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1674e68accfc19737e2848e00e9e19e");
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.view = legalView;
        this.repository = legalRepository;
        // The view receives this presenter only after the subscription container, view and
        // repository are all set.
        legalView.setPresenter(this);
    }

    @Override // com.meituan.qcs.r.module.homepage.legal.AgreementLegalContract.LegalPresenter
    public final void uploadSignature(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "230c0733ecd6f324d46a89cb0eb92c6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "230c0733ecd6f324d46a89cb0eb92c6e");
            return;
        }
        // The signature is saved and the success flag cleared before the request is sent. A failed
        // or interrupted upload can then be retried by onAttachView.
        if (PreferenceStore.getDefault() != null) {
            PreferenceStore.getDefault().putString(getSignKey(), str);
            PreferenceStore.getDefault().putBoolean(SUCCESS_UPLOAD_KEY, false);
        }
        Statistics.updateDefaultEnvironment();
        Observable<Object> observable = this.repository.submitLegalSignature(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Subscription subscription = observable.subscribe(new ApiCallback<Object>() { // from class: com.meituan.qcs.r.module.homepage.legal.AgreementLegalPresenter.1
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public final void onApiError(@NonNull ApiException apiException) {
                Object[] objArr2 = {apiException};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8dd7155721a936358cb81e8da153bb6b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8dd7155721a936358cb81e8da153bb6b");
                } else {
                    // A failure leaves the success flag false, so the saved signature is sent
                    // again on the next onAttachView.
                    Logger.trace(AgreementLegalPresenter.TAG, "agreeLegalSignature upload failed");
                }
            }

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public final void onSuccess(Object obj) {
                Object[] objArr2 = {obj};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f739f9c8ac74e2fd64a9dff770dfdeab", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f739f9c8ac74e2fd64a9dff770dfdeab");
                    return;
                }
                if (PreferenceStore.getDefault() != null) {
                    // The success key is global, not per driver. After one success, shouldReupload
                    // returns false for any driver on this device until a signature is saved again.
                    PreferenceStore.getDefault().putBoolean(AgreementLegalPresenter.SUCCESS_UPLOAD_KEY, true);
                }
                Logger.trace(AgreementLegalPresenter.TAG, "agreeLegalSignature upload success");
            }
        });
        this.subscriptions.add(subscription);
    }

    @Override // com.meituan.qcs.r.module.homepage.legal.AgreementLegalContract.LegalPresenter
    public final void checkAndFetchSignature(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "91a1e83f9d9e854ace92d04e92b1199b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "91a1e83f9d9e854ace92d04e92b1199b");
        } else if (hasNewSignature(str)) {
            Observable<AgreementInfo> observable = this.repository.fetchAgreements().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Subscription subscription = observable.subscribe(new ApiCallback<AgreementInfo>() { // from class: com.meituan.qcs.r.module.homepage.legal.AgreementLegalPresenter.2
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
                public final void onSuccess(@Nullable AgreementInfo agreementInfo) {
                    Object[] objArr2 = {agreementInfo};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "811dd5c24d19637cf00c7ba1e537a462", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "811dd5c24d19637cf00c7ba1e537a462");
                    } else {
                        AgreementLegalPresenter.dispatchSignatureDialog(AgreementLegalPresenter.this, str, agreementInfo);
                    }
                }

                @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
                public final void onApiError(@NonNull ApiException apiException) {
                    Object[] objArr2 = {apiException};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "eb582939a29975081f57da7d1f5bf4ad", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "eb582939a29975081f57da7d1f5bf4ad");
                    } else {
                        // A failed fetch still goes to the dialog path, with null agreement info,
                        // so the prompt does not depend on the fetch succeeding.
                        AgreementLegalPresenter.dispatchSignatureDialog(AgreementLegalPresenter.this, str, null);
                    }
                }
            });
            this.subscriptions.add(subscription);
        }
    }

    /**
     * Same checks and effects as dispatchSignatureDialog, applied to this instance directly.
     */
    private void showSignatureDialogIfNeeded(String str, AgreementInfo agreementInfo) {
        Object[] objArr = {str, agreementInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c73cb1cbd6865a9026f3f9d0a6cd7027", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c73cb1cbd6865a9026f3f9d0a6cd7027");
        } else if (shouldShowDialog(str) && this.view != null) {
            this.view.showSignatureDialog(str, agreementInfo);
            this.lastSignature = str;
        }
    }

    /**
     * Returns false for null or empty input, or when it matches the value saved for the current
     * uid. For example, with "abc" saved, "abc" gives false and "abd" gives true. With no
     * PreferenceStore, the saved value reads as empty, so any non-empty input counts as new.
     */
    public static boolean hasNewSignature(@Nullable String str) {
        boolean hasNew = true;
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "58712f744aa1a84d5f18d7438e3430e5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "58712f744aa1a84d5f18d7438e3430e5")).booleanValue();
        }
        if (TextUtils.isEmpty(str) || TextUtils.equals(str, getSavedSignature())) {
            hasNew = false;
        }
        Logger.trace(TAG, "hasNewSignature " + hasNew);
        return hasNew;
    }

    private boolean shouldShowDialog(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8a9f7c7047e08490520a75479ba35c8a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a9f7c7047e08490520a75479ba35c8a")).booleanValue();
        }
        // Reads the signed state from the current driver at call time, so a driver who signed
        // elsewhere is not prompted again.
        boolean signed = DriverManagerImpl.getInstance().getDriver().isAgreementSigned();
        boolean equals = TextUtils.equals(str, this.lastSignature);
        // True only for an unsigned driver and a signature that differs from lastSignature. For
        // example, an unsigned driver with lastSignature null and str "s1" gives true; after that
        // dialog shows, a second "s1" gives false.
        boolean shouldShow = (signed || equals) ? false : true;
        Logger.trace(TAG, "shouldShow:" + shouldShow);
        return shouldShow;
    }

    private boolean shouldReupload() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A resend is needed when no success is recorded yet a non-empty signature is stored. With
        // no PreferenceStore, isUploadSuccess is false and the saved signature is empty, so this
        // returns false.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "faabe2591d40f69a95ceaf0d3508eb8f", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "faabe2591d40f69a95ceaf0d3508eb8f")).booleanValue() : !isUploadSuccess() && !TextUtils.isEmpty(getSavedSignature());
    }

    private boolean isUploadSuccess() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a4899c66eb61032d9f76f8093864cbd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a4899c66eb61032d9f76f8093864cbd")).booleanValue();
        }
        // A missing store and a missing key both read as not uploaded, which lets shouldReupload
        // fall through to the saved-signature check.
        return PreferenceStore.getDefault() != null && PreferenceStore.getDefault().getBoolean(SUCCESS_UPLOAD_KEY, false);
    }

    private static String getSavedSignature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c54bae8d79856097a30fa8a9903fd210", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c54bae8d79856097a30fa8a9903fd210");
        } else if (PreferenceStore.getDefault() == null) {
            // An unavailable store yields an empty string, which hasNewSignature and
            // shouldReupload treat as no saved signature.
            return "";
        } else {
            String string = PreferenceStore.getDefault().getString(getSignKey(), "");
            Logger.trace(TAG, "getSignature " + string);
            return string;
        }
    }

    private static String getSignKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2ce6be5abae4c187b47878163a1f5eae", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2ce6be5abae4c187b47878163a1f5eae");
        }
        // Built from the driver current at call time, so each uid has its own saved signature; uid
        // 1001 gives the key "1001_signature".
        String str = DriverManagerImpl.getInstance().getDriver().getUid() + SEPARATOR + SIGNATURE_SUFFIX;
        Logger.trace(TAG, "getSignKey " + str);
        return str;
    }
}
