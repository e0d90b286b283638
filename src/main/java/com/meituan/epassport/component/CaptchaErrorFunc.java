/*
 * Error-mapping function for an RxJava stream owned by SmsSendPresenter. It turns a failure into
 * either Observable.empty(), after showing a picture-captcha dialog, or Observable.error with the
 * same throwable. The presenter supplies its liveness, its view and the captchaInfo field. This
 * class writes captchaInfo and then reads it back to build the dialog. The dialog's callback is a
 * CaptchaTokenFunc made from the same builder, so a token delivered later reaches
 * presenter.verifyCaptcha. Each step first offers the call to PatchProxy.
 */
package com.meituan.epassport.component;

import android.support.v4.app.FragmentManager;

import com.meituan.epassport.core.error.CaptchaHelper;
import com.meituan.epassport.core.error.PicCaptchaDialogFragment;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaptchaErrorFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Source of isAlive, view and the mutable captchaInfo field that the mapping both writes and
     * reads.
     */
    private final SmsSendPresenter presenter;

    public CaptchaErrorFunc(SmsSendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, "a81ed0cb729aca6ce2746200e32507bc", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, "a81ed0cb729aca6ce2746200e32507bc");
        }
        SmsSendPresenter presenter = this.presenter;
        // The argument is cast to Throwable, so a non-Throwable input throws ClassCastException
        // here.
        Throwable error = (Throwable) t;
        // The presenter's own changeQuickRedirect can supply the resulting Observable before any
        // local handling runs.
        if (PatchProxy.isSupport(new Object[]{error}, presenter, SmsSendPresenter.changeQuickRedirect, false, "200a683dc1a67b71cf8d4a63f6e8d5b2", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{error}, presenter, SmsSendPresenter.changeQuickRedirect, false, "200a683dc1a67b71cf8d4a63f6e8d5b2");
        }
        // A server error that asks for a picture captcha opens the captcha dialog and ends the stream quietly
        if (presenter.isAlive() && error instanceof ServerException) {
            ServerException serverException = (ServerException) error;
            boolean needCaptcha;
            // needCaptcha comes either from a dispatched call or from the builder that
            // CaptchaHelper derives from the exception.
            if (PatchProxy.isSupport(new Object[]{serverException}, presenter, SmsSendPresenter.changeQuickRedirect, false, "d2c088084b12dadd0bbdf4ba893553ea", 4611686018427387904L)) {
                needCaptcha = (Boolean) PatchProxy.accessDispatch(new Object[]{serverException}, presenter, SmsSendPresenter.changeQuickRedirect, false,
                        "d2c088084b12dadd0bbdf4ba893553ea");
            } else {
                CaptchaHelper.CaptchaParams.Builder builder = CaptchaHelper.buildCaptchaParams(serverException);
                // When no captcha is required, nothing is stored and the error falls through to
                // Observable.error at the end.
                if (!builder.captchaRequired) {
                    needCaptcha = false;
                } else {
                    builder.captchaToken = serverException.getCaptchaToken();
                    builder.visibility = 8;
                    builder.callback = CaptchaTokenFunc.create(presenter, builder);
                    // This must be set here because the dialog step below reads
                    // presenter.captchaInfo rather than the local builder.
                    presenter.captchaInfo = builder.build();
                    needCaptcha = true;
                }
            }
            if (needCaptcha) {
                FragmentManager fragmentManager = presenter.view.getOwnerFragmentManager();
                CaptchaHelper.CaptchaParams params = presenter.captchaInfo;
                if (PatchProxy.isSupport(new Object[]{fragmentManager, params}, null, CaptchaHelper.changeQuickRedirect, true, "034e5bdd7d112f5dea8fbcee7bdd9b7e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{fragmentManager, params}, null, CaptchaHelper.changeQuickRedirect, true, "034e5bdd7d112f5dea8fbcee7bdd9b7e");
                } else if (fragmentManager != null && !fragmentManager.isDestroyed()) {
                    PicCaptchaDialogFragment fragment = PicCaptchaDialogFragment.newInstance(params.titleResId, params.visibility, params.captchaToken);
                    fragment.callback = params.callback;
                    // commitAllowingStateLoss lets the transaction go through even after the host
                    // has saved its state, where commit would throw. The fragment is tagged "pic".
                    fragmentManager.beginTransaction().add(fragment, "pic").commitAllowingStateLoss();
                }
                presenter.view.dismissLoading();
                return rx.Observable.empty();
            }
        }
        // Reached when the presenter is not alive, the error is not a ServerException, or no
        // captcha is needed. The downstream subscriber then receives the original error.
        return rx.Observable.error(error);
    }

    /**
     * Factory returning a new mapper bound to the presenter, unless a redirect returns its own.
     */
    public static rx.functions.Func1 create(SmsSendPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "9c4c8c0b9c697b8c5e2273ecbe8dd634", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "9c4c8c0b9c697b8c5e2273ecbe8dd634");
        }

        return new CaptchaErrorFunc(presenter);
    }

    private static rx.functions.Func1 createAction(SmsSendPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "fd4990e21d5550ee44408f86981d0671", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "fd4990e21d5550ee44408f86981d0671");
        }

        return new CaptchaErrorFunc(presenter);
    }
}
