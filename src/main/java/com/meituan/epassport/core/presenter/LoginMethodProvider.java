/*
 * Runs three login actions behind one lifecycle interface: sending an SMS code, account/password
 * login and mobile/SMS-code login, so a screen can drive each of them the same way. Each nested
 * class builds its presenter once in its constructor through LoginPresenterFactory, handing it the
 * PostView that receives results. It then forwards invoke to the presenter's execute, onPause to
 * unSubscribe and onDestroy to the presenter's onDestroy. The expected order is construction, any
 * number of invoke calls, onPause when the screen pauses, then onDestroy. Each constructor and
 * method of the nested classes first offers the call to PatchProxy and runs its own body only when
 * that call is not redirected.
 */
package com.meituan.epassport.core.presenter;

import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.extra.KeyboardUtils;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.RetrieveInfo;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Provide Presenter instance corresponding with login type(account,mobile,message).
 */
public interface LoginMethodProvider<T> {
    /**
     * Starts the action for input t on the wrapped presenter; an implementation may drop the call
     * before it reaches the presenter when required fields are empty.
     */
    void invoke(T t);

    /**
     * Unsubscribes the presenter so pending results stop arriving, without releasing the presenter
     * itself.
     */
    void onPause();

    /**
     * Releases the presenter; the implementations skip this when no presenter was created.
     */
    void onDestroy();

    /**
     * Sends a verification SMS for a RetrieveInfo and reports the SendSmsResult to the given view.
     */
    class Message implements LoginMethodProvider<RetrieveInfo> {
        /**
         * Consulted by PatchProxy in every member of this class; when it supports a call, that
         * call is dispatched to it and the body below does not run.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private AbsSendSMSPresenter<SendSmsResult, RetrieveInfo> sendSMSPresenter;

        public Message(PostView<SendSmsResult> postView) {
            // If construction is redirected here, sendSMSPresenter is never assigned and stays
            // null, which is why onDestroy checks it.
            if (PatchProxy.isSupport(new Object[]{postView}, this, changeQuickRedirect, false, "345bdd345f96e49a4e2c5289ec1ada94",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{postView}, this, changeQuickRedirect, false, "345bdd345f96e49a4e2c5289ec1ada94");
            } else {
                sendSMSPresenter = LoginPresenterFactory.produceSendSMSPresenter(postView);
            }

        }

        @Override
        public void invoke(RetrieveInfo retrieveInfo) {

            if (PatchProxy.isSupport(new Object[]{retrieveInfo}, this, changeQuickRedirect, false,
                    "05a9c11b0928caf1ebbe9ea0ac3630f2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{retrieveInfo}, this, changeQuickRedirect, false,
                        "05a9c11b0928caf1ebbe9ea0ac3630f2");
                return;
            }
            // Unlike the account and mobile providers, no empty-field check is made here, so the
            // RetrieveInfo goes straight to the presenter.
            KeyboardUtils.checkMainThread();
            sendSMSPresenter.execute(retrieveInfo);
        }

        @Override
        public void onPause() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8346bc20151ea548bc804e3a302e45bc",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "8346bc20151ea548bc804e3a302e45bc");
                return;
            }

            sendSMSPresenter.unSubscribe();
        }

        @Override
        public void onDestroy() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "012ead14652ff9402a402fcc2a1cf8bc",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "012ead14652ff9402a402fcc2a1cf8bc");
                return;
            }

            // The presenter is null when the constructor call was redirected through PatchProxy.
            if (sendSMSPresenter != null) {
                sendSMSPresenter.onDestroy();
            }
        }
    }

    /**
     * Logs in with a login name and password and delivers a BizApiResponse<User> to the given
     * view.
     */
    class Account implements LoginMethodProvider<AccountLoginInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private AbsAccountPresenter accountPresenter;

        public Account(PostView<BizApiResponse<User>> postView) {

            if (PatchProxy.isSupport(new Object[]{postView}, this, changeQuickRedirect, false, "936ccdfc85acbfe0c75cfa2187e2aa83",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{postView}, this, changeQuickRedirect, false,
                        "936ccdfc85acbfe0c75cfa2187e2aa83");
            } else {
                accountPresenter = LoginPresenterFactory.produceAccountPresenter(postView);
            }
        }

        @Override
        public void invoke(AccountLoginInfo it) {

            if (PatchProxy.isSupport(new Object[]{it}, this, changeQuickRedirect, false,
                    "aa35a8760fb2936cbaf3d15142c9c25e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{it}, this, changeQuickRedirect, false,
                        "aa35a8760fb2936cbaf3d15142c9c25e");
                return;
            }
            KeyboardUtils.checkMainThread();
            // When KeyboardUtils.anyEmptyChars flags the login or the password, for example a
            // filled login with a blank password, the method returns early, so the presenter never
            // runs and the view gets no callback.
            if (KeyboardUtils.anyEmptyChars(new CharSequence[]{it.getLogin(), it.getPassword()})) {
                return;
            }
            accountPresenter.execute(it);
        }

        @Override
        public void onPause() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f992ac6970d340ebb4e0686610783440",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "f992ac6970d340ebb4e0686610783440");
                return;
            }

            accountPresenter.unSubscribe();
        }

        @Override
        public void onDestroy() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fcfb8252b1079fddd3509d39f5b7c1e7",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "fcfb8252b1079fddd3509d39f5b7c1e7");
                return;
            }

            // Same guard as in Message: a redirected constructor leaves accountPresenter null.
            if (accountPresenter != null) {
                accountPresenter.onDestroy();
            }
        }
    }

    /**
     * Logs in with a mobile number and an SMS code and delivers a BizApiResponse<User> to the
     * given view.
     */
    class Mobile implements LoginMethodProvider<MobileLoginInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Mobile(PostView<BizApiResponse<User>> postView) {

            if (PatchProxy.isSupport(new Object[]{postView}, this, changeQuickRedirect, false, "dcd1c3b55f8fc7e725ab8c4124ffd825",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{postView}, this, changeQuickRedirect, false,
                        "dcd1c3b55f8fc7e725ab8c4124ffd825");
            } else {
                mobilePresenter = LoginPresenterFactory.produceMobilePresenter(postView);
            }
        }

        /**
         * Declared after the constructor but assigned inside it, like the other providers'
         * presenters.
         */
        private AbsMobilePresenter mobilePresenter;

        @Override
        public void invoke(MobileLoginInfo it) {
            if (PatchProxy.isSupport(new Object[]{it}, this, changeQuickRedirect, false,
                    "689d92494aa40bf4b208a0a1102f7a88", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{it}, this, changeQuickRedirect, false,
                        "689d92494aa40bf4b208a0a1102f7a88");
                return;
            }
            KeyboardUtils.checkMainThread();
            // Both the mobile number and the SMS code are checked; if KeyboardUtils.anyEmptyChars
            // flags either, nothing is sent and the view is not notified.
            if (KeyboardUtils.anyEmptyChars(new CharSequence[]{it.getMobile(), it.getSmsCode()})) {
                return;
            }
            mobilePresenter.execute(it);
        }

        @Override
        public void onPause() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af8729b1fcae78fc1f331b64eeb4ce22",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "af8729b1fcae78fc1f331b64eeb4ce22");
                return;
            }
            // Only detaches the current request; the presenter stays usable, so invoke can still
            // be called after a pause.
            mobilePresenter.unSubscribe();
        }

        @Override
        public void onDestroy() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6dcd761246367814d264a67c72f10828",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "6dcd761246367814d264a67c72f10828");
                return;
            }

            // Skips release when a redirected constructor left mobilePresenter unassigned.
            if (mobilePresenter != null) {
                mobilePresenter.onDestroy();
            }
        }
    }
}
