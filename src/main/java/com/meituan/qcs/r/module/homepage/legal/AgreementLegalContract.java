/*
 * Declares the presenter, view and repository roles of the agreement-signature flow, which
 * AgreementLegalPresenter and LegalRepositoryImpl implement.
 */
package com.meituan.qcs.r.module.homepage.legal;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.driver.module.homepage.model.AgreementInfo;

import rx.Observable;

public interface AgreementLegalContract {

    interface LegalPresenter extends Presenter<LegalView> {

        void uploadSignature(String signature);

        void checkAndFetchSignature(String signature);
    }

    interface LegalView extends BaseView {

        /**
         * agreementInfo is null when the presenter's agreement fetch ended in an API error.
         */
        void showSignatureDialog(String signature, AgreementInfo agreementInfo);
    }

    interface LegalRepository {
        Observable<AgreementInfo> fetchAgreements();
        Observable<Object> submitLegalSignature(String signature);
    }
}
