/*
 * Receives the Boolean from AccountManager2.saveUser on the main thread for the add-account path
 * in UserSaveGuard and turns it into a toast on the view's activity. A true result also finishes
 * the activity, while a false one leaves it open.
 */
package com.meituan.epassport.modules.login.presenter;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.R;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

final class UserSaveSubscriber extends Subscriber<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only to reach guard.presenter.view; the guard holds no other state of its own.
     */
    final UserSaveGuard guard;

    UserSaveSubscriber(UserSaveGuard guard) {
        this.guard = guard;
    }

    @Override
    public void onNext(Boolean result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "1754e28d6e2901f7c9efba293ec82ff2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "1754e28d6e2901f7c9efba293ec82ff2");
            return;
        }
        handleResult(result);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {

    }

    private void handleResult(Boolean result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "1754e28d6e2901f7c9efba293ec82ff2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "1754e28d6e2901f7c9efba293ec82ff2");
            return;
        }
        // The view must be a FragmentActivity, as in the UserSaveGuard branch that creates this
        // subscriber.
        FragmentActivity activity = (FragmentActivity) guard.presenter.view;
        // Unboxing here means a null Boolean would throw a NullPointerException.
        if (result) {
            ToastUtils2.showSafely(activity, StringUtils.getString3(R.string.epassport_register_add_account_success));
            activity.finish();
        } else {
            ToastUtils2.showSafely(activity, StringUtils.getString3(R.string.epassport_register_add_account_failure));
        }
    }
}
