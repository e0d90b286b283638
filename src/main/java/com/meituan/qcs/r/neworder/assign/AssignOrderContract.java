/*
 * Groups the empty marker interfaces that tie the assign-order view, presenter and argument types
 * together.
 */
package com.meituan.qcs.r.neworder.assign;

import com.meituan.qcs.rider.module.base.BaseView;

public interface AssignOrderContract {

    interface AssignOrderArgs {
    }

    interface View extends BaseView {

    }

    interface Presenter extends com.meituan.qcs.rider.module.base.Presenter<AssignOrderContract.View> {

    }

}
