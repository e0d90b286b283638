/*
 * Turns a captcha-required server error into a picture-captcha dialog, and an entered code into
 * merged request fields for a retry. handleCaptchaError filters the throwable and asks
 * buildCaptchaParams for a title and required flag from the error code. It then fills the builder
 * with the token, GONE visibility and a CaptchaCodeCallback, builds CaptchaParams and shows the
 * dialog through showPicCaptchaDialog. Calling that callback with a code runs applyCaptchaCode,
 * which writes token and code into the caller's map and hands the map to the caller's Action1. The
 * builder is the shared state, because the callback keeps it and reads its token at call time.
 */
package com.meituan.epassport.core.error;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.meituan.epassport.R;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Auxiliary class for solving captcha problems.
 */
public final class CaptchaHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 强制验证码校验
     * @param activity
     * @param maybeServerError
     * @param fields
     * @param callback
     * @param <T>
     * @return
     */
    public static <T> Observable<BizApiResponse<T>> handleCaptchaError(
            FragmentActivity activity,
            final Throwable maybeServerError,
            final Map<String, String> fields,
            final Action1<Map<String, String>> callback) {
        Object[] objArr = new Object[4];
        objArr[0] = activity;
        objArr[1] = maybeServerError;
        objArr[2] = fields;
        objArr[3] = callback;
        // If PatchProxy.isSupport reports a redirect, the accessDispatch result is returned and
        // the body is skipped; every method guarded this way below follows the same pattern.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4370b60c6fb4a73d66052b3c9f1ab0d1",
                4611686018427387904L)) {
            return (Observable<BizApiResponse<T>>) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "4370b60c6fb4a73d66052b3c9f1ab0d1");
        }
        // An error Observable carrying the original throwable is returned whenever the captcha
        // path does not apply: a finishing or destroyed activity, a throwable that is not a
        // ServerException, or a code that buildCaptchaParams does not mark as required. The
        // caller's stream then fails as it would have without this handler.
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(activity)) {
            return Observable.error(maybeServerError);
        }
        if (!(maybeServerError instanceof ServerException)) {
            return Observable.error(maybeServerError);
        }
        ServerException serverException = (ServerException) maybeServerError;
        CaptchaParams.Builder builder = buildCaptchaParams(serverException);
        // For example, code 2017 leaves captchaRequired false and the error is passed on, while
        // 2001, 2003 or 2004 continue to the dialog.
        if (!builder.captchaRequired) {
            return Observable.error(maybeServerError);
        }

        builder.setCaptchaToken(serverException.getCaptchaToken());
        builder.setGone(View.GONE);
        // The callback has to be set before build(), because the CaptchaParams constructor copies
        // builder.callback only once.
        builder.setCallback(CaptchaCodeCallback.create(builder, fields, callback));
        showPicCaptchaDialog(activity, builder.build());

        // An empty Observable completes without emitting, so the failed request ends quietly and
        // the retry is left to callback with the updated fields.
        return Observable.empty();
    }

    /**
     * Builds a {@link CaptchaParams.Builder} with given {@link ServerException}.
     */
    public static CaptchaParams.Builder buildCaptchaParams(final ServerException e) {
        Object[] objArr = new Object[1];
        objArr[0] = e;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f530be0c6e1b14d8fbaf1212de8ae060",
                4611686018427387904L)) {
            return (CaptchaParams.Builder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "f530be0c6e1b14d8fbaf1212de8ae060");
        }
        final CaptchaParams.Builder builder = new CaptchaParams.Builder();
        boolean captchaRequired = false;

        // Only 2001, 2003 and 2004 set captchaRequired. 2003 and 2004 share one title string and
        // 2001 gets another. Any other code leaves captchaRequired false and titleResId at its
        // default 0.
        switch (e.code) {
            case ErrorCodes.ERROR_CODE_2003:
            case ErrorCodes.ERROR_CODE_2004:
                builder.titleResId = R.string.epassport_passport_captcha_error;
                captchaRequired = true;
                break;
            case ErrorCodes.ERROR_CODE_2001:
                builder.titleResId = R.string.epassport_account_safety_verify_click;
                captchaRequired = true;
                break;
        }

        builder.setCaptchaRequired(captchaRequired);
        return builder;
    }

    /**
     * 将验证码token和输入的验证码合并到请求参数中，callback不为空时回调
     * @param captchaCode : 输入验证码
     */
    public static Void applyCaptchaCode(final CaptchaParams.Builder builder, final Map fields,
             final Action1 callback, String captchaCode) {
        Object[] objArr = new Object[4];
        objArr[0] = builder;
        objArr[1] = fields;
        objArr[2] = callback;
        objArr[3] = captchaCode;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "12b73cefc7b613dca201615a0f570243",
                4611686018427387904L)) {
            return (Void) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "12b73cefc7b613dca201615a0f570243");
        }
        // putAll replaces existing values, so a second submission overwrites the first pair. For
        // example, fields {a=1} with code 1234 becomes {a=1, captcha_v_token=builder's token,
        // captcha_code=1234}. A null fields map makes putAll throw NullPointerException.
        Map vCode = new HashMap();
        vCode.put("captcha_v_token", builder.captchaToken);
        vCode.put("captcha_code", captchaCode);
        fields.putAll(vCode);

        if (callback != null) {
            // The caller's own map object is what callback receives, so it holds the original
            // fields plus the captcha pair; returning null satisfies the Func1<String, Void>
            // signature.
            callback.call(fields);
        }
        return null;
    }

    @MainThread
    public static PicCaptchaDialogFragment showPicCaptchaDialog(@NonNull FragmentActivity activity,
                                                                CaptchaParams captchaParams) {
        Object[] objArr = new Object[2];
        objArr[0] = activity;
        objArr[1] = captchaParams;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "186c61de3fb16623cadb749c57ba9d37",
                4611686018427387904L)) {
            return (PicCaptchaDialogFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "186c61de3fb16623cadb749c57ba9d37");
        }
        // Returns null instead of a dialog when the activity has no Application attached, so
        // callers must expect a null result.
        if (activity.getApplication() == null) {
            return null;
        }

        // Uses the activity's support manager, whereas the Fragment overload uses its child
        // manager so the dialog belongs to that fragment.
        final FragmentManager fm = activity.getSupportFragmentManager();

        PicCaptchaDialogFragment dialogFragment = PicCaptchaDialogFragment.newInstance(
                CaptchaParams.getTitleResId(captchaParams), CaptchaParams.getVisibility(captchaParams),
                captchaParams.captchaToken
        );
        // The callback is set on the fragment's field after newInstance, which itself receives
        // only the title, visibility and token.
        dialogFragment.callback = CaptchaParams.getCallback(captchaParams);
        // commitAllowingStateLoss lets the add proceed after the host's state is saved, where
        // commit() would throw. No existing "pic" fragment is looked up, so each call adds another
        // dialog.
        fm.beginTransaction().add(dialogFragment, "pic").commitAllowingStateLoss();
        return dialogFragment;
    }

    @MainThread
    public static PicCaptchaDialogFragment showPicCaptchaDialog(@NonNull Fragment fragment,
                                                                CaptchaParams captchaParams) {
        Object[] objArr = new Object[2];
        objArr[0] = fragment;
        objArr[1] = captchaParams;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c868391b761bb256c570c78e37c1c210",
                4611686018427387904L)) {
            return (PicCaptchaDialogFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "c868391b761bb256c570c78e37c1c210");
        }
        // A fragment with no activity, or an activity with no Application, makes this overload
        // return null without touching any manager.
        if (fragment.getActivity() == null) {
            return null;
        }

        if (fragment.getActivity().getApplication() == null) {
            return null;
        }

        final FragmentManager fm = fragment.getChildFragmentManager();

        PicCaptchaDialogFragment dialogFragment = PicCaptchaDialogFragment.newInstance(
                CaptchaParams.getTitleResId(captchaParams), CaptchaParams.getVisibility(captchaParams),
                captchaParams.captchaToken
        );
        dialogFragment.callback = CaptchaParams.getCallback(captchaParams);
        fm.beginTransaction().add(dialogFragment, "pic").commitAllowingStateLoss();

        return dialogFragment;
    }

    @MainThread
    public static PicCaptchaDialogFragment showPicCaptchaDialog(FragmentManager fm, CaptchaParams captchaParams) {
        Object[] objArr = new Object[2];
        objArr[0] = fm;
        objArr[1] = captchaParams;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "034e5bdd7d112f5dea8fbcee7bdd9b7e",
                4611686018427387904L)) {
            return (PicCaptchaDialogFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "034e5bdd7d112f5dea8fbcee7bdd9b7e");
        }
        // A null or destroyed manager yields null rather than a transaction started on it.
        if (fm == null) {
            return null;
        }
        if (fm.isDestroyed()) {
            return null;
        }

        PicCaptchaDialogFragment dialogFragment = PicCaptchaDialogFragment.newInstance(
                CaptchaParams.getTitleResId(captchaParams), CaptchaParams.getVisibility(captchaParams),
                captchaParams.captchaToken
        );
        dialogFragment.callback = CaptchaParams.getCallback(captchaParams);
        fm.beginTransaction().add(dialogFragment, "pic").commitAllowingStateLoss();
        return dialogFragment;
    }

    /**
     * Snapshot of the builder's token, title, visibility and callback, made by the private
     * constructor and reached through Builder.build(). The static getters only read the public
     * fields.
     */
    public static final class CaptchaParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String captchaToken;

        public int titleResId;

        public int visibility;

        public Func1<String, Void> callback;

        public static Func1<String,Void> getCallback(CaptchaParams params) {
            return params.callback;
        }

        public static int getVisibility(CaptchaParams captchaParams) {
            return captchaParams.visibility;
        }

        public static int getTitleResId(CaptchaParams captchaParams) {
            return captchaParams.titleResId;
        }

        private CaptchaParams(final Builder builder) {
            Object[] objArr = new Object[1];
            objArr[0] = builder;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d09588669aaf66033a143e053bb61c29",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "d09588669aaf66033a143e053bb61c29");
                return;
            }
            // Each field is copied once, so later builder changes do not reach this object;
            // captchaRequired stays on the builder.
            captchaToken = builder.captchaToken;
            titleResId = builder.titleResId;
            visibility = builder.visibility;
            callback = builder.callback;
        }

        /**
         * Mutable holder filled by buildCaptchaParams and handleCaptchaError. It stays in use
         * after build() because CaptchaCodeCallback keeps it to read captchaToken.
         */
        public static final class Builder {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Package-private, so it is written directly by buildCaptchaParams or through
             * setTitleResId.
             */
            @StringRes
            int titleResId;

            public String captchaToken;

            public int visibility;

            /**
             * Read by handleCaptchaError to decide whether any dialog is shown.
             */
            public boolean captchaRequired;

            public Func1<String,Void> callback;

            public static String getCaptchaToken(Builder builder) {
                return builder.captchaToken;
            }

            public static int getVisibility(Builder builder) {
                return builder.visibility;
            }

            public static Func1 getCallback(Builder builder) {
                return builder.callback;
            }

            public static int getTitleResId(Builder builder) {
                return builder.titleResId;
            }

            public final boolean isCaptchaRequired() {
                return captchaRequired;
            }

            public final String getCaptchaToken() {
                return captchaToken;
            }

            public final Builder setCaptchaToken(final String captchaToken) {
                this.captchaToken = captchaToken;
                return this;
            }

            public final Builder setCaptchaRequired(final boolean required) {
                this.captchaRequired = required;
                return this;
            }

            public final Builder setTitleResId(final int titleId) {
                this.titleResId = titleId;
                return this;
            }

            public final Builder setGone(final int gone) {
                this.visibility = View.GONE;
                return this;
            }

            public final Builder setCallback(final Func1<String,Void> callback) {
                this.callback = callback;
                return this;
            }

            public final CaptchaParams build() {
                Object[] objArr = new Object[0];
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                        "27496ff649cd662b9d9b0c893119459d", 4611686018427387904L)) {
                    return (CaptchaParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "27496ff649cd662b9d9b0c893119459d");
                }
                return new CaptchaParams(this);
            }
        }
    }

}
