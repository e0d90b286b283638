/*
 * Pairs the account-change screen with its presenter: the screen calls changeAccount with the
 * typed name, and the presenter answers with changeSuccess or changeFailed.
 */
package com.meituan.epassport.modules.reset.account;

import com.meituan.epassport.base.BaseView;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.network.model.IntResult;

public interface ChangeAccountContract {

    interface Presenter {
        void changeAccount(String str);

        void detach();
    }

    interface View extends BaseView {
        void changeFailed(BizApiResponse<IntResult> bizApiResponse);

        void changeSuccess();
    }
}
