/*
 * Declares both sides of the bind-phone flow. The view shows the bind dialog, the SMS countdown,
 * the sent state and the bind result. The callback receives a mobile-login result, a retrieve
 * result and a completion signal.
 */
package com.meituan.epassport.modules.bindphone;

import com.meituan.epassport.base.BaseView;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.RetrieveInfo;

import rx.Observable;

public interface BindPhoneContract {

    interface BindPhoneView extends BaseView {

        void showBindDialogFragment(String loginMasked);

        void countdown(Integer i);

        void smsAlreadySend();

        void bindSuccess(String message);

        void bindFailure(Throwable e);

        /**
         * The view exposes a stream of Void, so only the fact that something was emitted carries
         * meaning.
         */
        Observable<Void> publishBindObservable();

        void setBtnEnabled(boolean enabled);
    }

    interface BindPhoneResultCallback {
        void onMobileLogin(MobileLoginInfo result);

        void onRetrieve(RetrieveInfo result);

        void onComplete();
    }
}
