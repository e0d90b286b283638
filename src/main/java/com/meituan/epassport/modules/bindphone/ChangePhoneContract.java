/*
 * Declares the change-phone flow in two SMS stages. The view reports countdown, sent state and
 * verification, first for the old number and then for the new one. The presenter verifies the old
 * code and changes to the new phone.
 */
package com.meituan.epassport.modules.bindphone;

import com.meituan.epassport.base.BaseView;

import rx.Observable;

public interface ChangePhoneContract {

    interface ChangePhoneView extends BaseView {

        void showBindDialogFragment(String loginMasked);

        void oldCountDown(Integer i);

        void oldSmsAlreadySend();

        void verifyOldSmsSuccess();

        void newCountDown(Integer i);

        void newSmsAlreadySend();

        void verifyNewSmsSuccess(String message);

        void verifyNewSmsFailure(Throwable error);

        Observable<Void> publishBindObservable();
    }

    interface ChangePhonePresenter {

        void verifyOldSms(String oldPhone, String oldSmsCode, boolean forceVoice);

        /**
         * The old SMS code is passed again alongside the new number and code, so both codes reach
         * the change call together.
         */
        void changePhone(String newPhone, String newSmsCode, String oldSmsCode, boolean forceVoice);

        void onComplete();
    }
}
