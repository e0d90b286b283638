/*
 * Contract between the change-password screen and its presenter: the view submits both passwords
 * through changePassword, and the presenter answers with changeSuccess or changeFailed carrying
 * the response.
 */
package com.meituan.epassport.modules.reset.password;

import com.meituan.epassport.base.BaseView;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.network.model.IntResult;

public interface ChangePwdContract {

    public interface ChangePwdPresenterContract {
        void clear();

        void changePassword(String oldPassword, String newPassword);
    }

    public interface ChangePwdView extends BaseView {
        void changeFailed(BizApiResponse<IntResult> response);

        void changeSuccess();
    }
}
