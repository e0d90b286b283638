/*
 * Pairs a view that shows a loaded account list or its error with a presenter that loads that list
 * from a parameter map.
 */
package com.meituan.epassport.modules.password.contract;

import com.meituan.epassport.modules.password.model.AccInfo;

import java.util.Map;

public interface PasswordContract {

    interface View2 extends PasswordBaseView {
        void showAccountList(AccInfo result);

        void showAccountError(Throwable e);
    }

    interface Presenter {
        void loadAccountList(Map<String, String> params);

        void unsubscribe();

    }
}
