/*
 * Connects a registration screen to the shared sign-up presenter. The constructor stores the
 * RegisterView and builds an inner SignUpView adapter, then builds a SignUpPresenter wired to that
 * adapter. Captcha and sign-up requests are checked for empty inputs and passed on to that
 * presenter. The presenter answers through the adapter, which forwards results, errors, toasts,
 * loading state and the captcha dialog to the RegisterView, mostly only while isViewAttached
 * holds. Most methods first ask PatchProxy whether a replacement is installed; if so they dispatch
 * to it and skip their own body.
 */
package com.meituan.epassport.component.register;

import com.meituan.epassport.AppContext;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.basis.ViewDelegate;
import com.meituan.epassport.core.error.ExceptionHandler;
import com.meituan.epassport.core.extra.KeyboardUtils;
import com.meituan.epassport.dialog.CaptchaDialogFragment;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.signup.SignUpContract;
import com.meituan.epassport.modules.signup.presenter.SignUpPresenter;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RegisterPresenter extends ViewDelegate {
    /**
     * Shared by every instance; each method copies it into a local and hands it to
     * PatchProxy.isSupport before running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Target of all adapter callbacks; set by the constructor, and bindEvents sets it to null.
     */
    RegisterView<User> view;
    /**
     * Built in initView from signUpView, so it exists only after that adapter does.
     */
    private SignUpContract.SignUpPresenter signUpPresenter;
    private SignUpContract.SignUpView signUpView;

    public RegisterPresenter(RegisterView<User> view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy reports a patch here, the patched code runs instead and neither the view
        // nor the presenter is set up by this body.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fed5f37f69d9f08c9dea7c2dd54c2e32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fed5f37f69d9f08c9dea7c2dd54c2e32");
            return;
        }
        this.view = view;
        // Builds the adapter and presenter during construction, so both exist before any
        // sendCaptcha or sendCaptchaWithArea call.
        initView();
    }

    @Override
    public void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5823636943d0cb07676811ce1fe2e6dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5823636943d0cb07676811ce1fe2e6dc");
            return;
        }
        // Order matters: createPresenter passes signUpView to the new SignUpPresenter, so
        // assigning the adapter after it would hand the presenter a null view.
        this.signUpView = new SignUpViewImpl();
        this.signUpPresenter = createPresenter();
    }

    @Override
    public void loadData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "74ca2e45e2676c953ad035fb471de064", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "74ca2e45e2676c953ad035fb471de064");
        } else {
            signUpPresenter.onDestroy();
        }
    }

    @Override
    public void bindEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7823dba9a0487be4922ae2fbcf76c471", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7823dba9a0487be4922ae2fbcf76c471");
        } else {
            view = null;
        }
    }

    public void sendCaptcha(String phone) {
        Object[] objArr = {phone};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1549b8ad364bf490d66c178fc30d846", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1549b8ad364bf490d66c178fc30d846");
            return;
        }
        // The area code comes from the current global selection, not from the caller; the int
        // becomes its decimal text, so 1 becomes "1".
        String interCode = String.valueOf(
                PhoneInterCodes.getCurrentInterCode()
        );
        verifyCaptcha(phone, interCode);
    }

    public void sendCaptchaWithArea(String phone, String area, String inter) {
        Object[] objArr = {phone, area, inter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "674d5f5bd21ff13565896df6508d6454", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "674d5f5bd21ff13565896df6508d6454");
            return;
        }
        // Same lookup as sendCaptcha; the code is passed first because verifyCaptchaWithArea takes
        // interCode before phone.
        String interCode = String.valueOf(
                PhoneInterCodes.getCurrentInterCode()
        );
        verifyCaptchaWithArea(interCode, phone, area, inter);
    }

    public void verifyCaptcha(String phone, String interCode) {
        Object[] objArr = {phone, interCode};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1dd21a90c893547b008288c4477113ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1dd21a90c893547b008288c4477113ab");
            return;
        }
        // Returns without a request when KeyboardUtils.anyEmpty flags either value, so the view
        // gets no callback at all in that case.
        if (KeyboardUtils.anyEmpty(new String[]{phone, interCode})) return;
        signUpPresenter.sendMsgCode(phone, interCode);
    }

    public void verifyCaptchaWithArea(String interCode, String phone, String area, String inter) {
        Object[] objArr = {interCode, phone, area, inter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eecb16c09dc64fc2027848e8d136c54b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eecb16c09dc64fc2027848e8d136c54b");
            return;
        }
        // All four values must pass the emptiness check, but only phone, area and interCode reach
        // signUpWithCode, in that order; inter takes part only in the check.
        if (KeyboardUtils.anyEmpty(new String[]{interCode, phone, area, inter})) return;
        signUpPresenter.signUpWithCode(phone, area, interCode);
    }

    private SignUpContract.SignUpPresenter createPresenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba84e941417d729a878563eb5e008714", 4611686018427387904L)) {
            return (SignUpContract.SignUpPresenter)
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba84e941417d729a878563eb5e008714");
        }
        // Pairs the adapter with the instance from AppComponents.getInstance(); the presenter then
        // reports every outcome back through this adapter.
        return new SignUpPresenter(signUpView, AppComponents.getInstance());
    }

    public boolean isViewAttached() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dd483f1f55cae5163e80b624831a0552", 4611686018427387904L)) {
            return (boolean)
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dd483f1f55cae5163e80b624831a0552");
        }
        // Liveness is decided by KeyboardUtils.isActivityAlive on the stored view; the adapter
        // uses this as its guard before touching the view.
        return KeyboardUtils.isActivityAlive(view);
    }

    /**
     * Non-static inner adapter: it reads the outer view and isViewAttached directly and turns
     * SignUpContract callbacks into RegisterView calls.
     */
    final class SignUpViewImpl implements SignUpContract.SignUpView {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Last captcha dialog shown; replaced on each showCaptchaDialogFragment and read by
         * getCaptchaObservable.
         */
        private CaptchaDialogFragment captchaFragment;

        private SignUpViewImpl() {
            Object[] objArr = {RegisterPresenter.this};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7a4ee3002f5221215249cbfc4219203", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7a4ee3002f5221215249cbfc4219203");
            }
        }

        @Override
        public void signUpSuccess(User user) {
            Object[] objArr = {user};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab95ad3d3dc880a40592ec37365ae835", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab95ad3d3dc880a40592ec37365ae835");
                return;
            }
            // The user is dropped when the activity is no longer alive, so a late reply does not
            // reach a finished screen.
            if (!isViewAttached()) return;
            view.onPostSuccess(user);
        }

        @Override
        public void signUpFailure(Throwable throwable) {
            Object[] objArr = {throwable};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d5ed37e463d68c559e4000e2de70308", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d5ed37e463d68c559e4000e2de70308");
                return;
            }
            if (!isViewAttached()) return;
            // The raw throwable is converted into an EpassportException, with the view passed to
            // the converter, before the view receives it.
            EpassportException exception = ExceptionHandler.convertException(view, throwable);
            view.onPostFailure(exception);
        }

        @Override
        public void showNextPager() {
        }

        @Override
        public void showPhoneNoBindDialog() {
            //注册登录界面没有处理
        }

        @Override
        public void handleThrowable(Throwable e) {
            Object[] objArr = {e};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e9db6c0ff813134cc43d79fafd7f6272", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e9db6c0ff813134cc43d79fafd7f6272");
                return;
            }
            ExceptionHandler.convertException(view, e);
        }

        @Override
        public void showToast(int resId) {
            Object[] objArr = {resId};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3a237a77a209c8067aef6ddae5e1ceb6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3a237a77a209c8067aef6ddae5e1ceb6");
                return;
            }
            if (!isViewAttached()) return;
            // Resolves the text through the view's activity, then reuses the String overload,
            // which repeats the attachment check before showing it.
            showToast(view.getActivity().getString(resId));
        }

        @Override
        public void showToast(String text) {
            Object[] objArr = {text};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ffa0c3584467fa2bc91463251a126fe5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ffa0c3584467fa2bc91463251a126fe5");
                return;
            }
            if (!isViewAttached()) return;
            // Once the guard passes, the toast uses the application-wide context rather than the
            // activity.
            ToastUtils2.showSafely(AppContext.context, text);
        }

        @Override
        public void showProgress(boolean show) {
            // The flag is packed as a byte, 1 for true and 0 for false, for the patch argument
            // array; true then maps to showLoading and false to dismissLoading.
            Object[] objArr = {Byte.valueOf((byte) (show ? 1 : 0))};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6709f351c881c2aeeb3623db77bbed9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6709f351c881c2aeeb3623db77bbed9");
                return;
            }
            if (!isViewAttached()) return;
            if (show) {
                view.showLoading();
            } else {
                view.dismissLoading();
            }
        }

        @Override
        public void showCaptchaDialogFragment(int action, int type, String to) {
            Object[] objArr = {Integer.valueOf(action), Integer.valueOf(type), to};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e70da7a893426bd2682e37b1b83a17a2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e70da7a893426bd2682e37b1b83a17a2");
                return;
            }
            if (!isViewAttached()) return;
            // Kept in a field so getCaptchaObservable can later read the captcha the user enters
            // in this dialog.
            captchaFragment = CaptchaDialogFragment.newInstance(action, type, to);
            // Added under the tag "captcha" with commitAllowingStateLoss, so the commit does not
            // throw if the owner's state is already saved; the add may then be lost if that state
            // is restored.
            view.getOwnerFragmentManager()
                    .beginTransaction()
                    .add(captchaFragment, "captcha")
                    .commitAllowingStateLoss();
        }

        @Override
        public rx.Observable<String> getCaptchaObservable() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a2d758f8d23155779f5cbf6fe6204a51", 4611686018427387904L)) {
                return (rx.Observable<String>)
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a2d758f8d23155779f5cbf6fe6204a51");
            }
            // The field is read once into a local so that the null check and the call use the same
            // dialog. Before any dialog has been shown the method returns Observable.empty(),
            // which completes without emitting.
            CaptchaDialogFragment fragment = captchaFragment;
            return fragment == null ? rx.Observable.empty() : fragment.observeCaptcha();
        }

        @Override
        public void countdownMsgCode() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cdde36b4d64aff999c4a5adc132acd75", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cdde36b4d64aff999c4a5adc132acd75");
                return;
            }
        }

        @Override
        public void showErrorDialog(String content, int errCode) {
            //注册登录界面没有处理
        }

        @Override
        public boolean isConnected() {
            return false;
        }
    }
}
