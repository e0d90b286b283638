/*
 * When subscribed, saves the User held in a stored BizApiResponse through AccountManager2 and
 * emits saveUser's return value to the subscriber. The response is fixed at construction, so every
 * new subscription saves the same user again. Two PatchProxy checks come before the save: first
 * this class's redirect, then UserSaveGuard's. Either one can take over the whole body before
 * anything is written. Only onNext is called in the shown body, and no completion or error signal
 * is sent from here.
 */
package com.meituan.epassport.modules.login.presenter;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.plugins.datasource.AccountManager2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;

public final class UserDataAction implements Observable.OnSubscribe {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The response whose data is saved; it is captured once and read on each subscription.
     */
    private final BizApiResponse response;

    public UserDataAction(BizApiResponse response) {
        this.response = response;
    }

    /**
     * Factory returning a new UserDataAction for the response, unless a registered replacement
     * supplies the OnSubscribe.
     */
    public static Observable.OnSubscribe create(BizApiResponse bizApiResponse) {
        Object[] objArr = new Object[]{bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect = UserDataAction.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7585027df644c8d5316458ae0a175eaf", 4611686018427387904L) ? (Observable.OnSubscribe) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7585027df644c8d5316458ae0a175eaf") : new UserDataAction(bizApiResponse);
    }

    private static Observable.OnSubscribe wrap(BizApiResponse bizApiResponse) {
        Object[] objArr = new Object[]{bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect = UserDataAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f594c64a9375e1a668e21aeef4f22075", 4611686018427387904L)) {
            return (Observable.OnSubscribe) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f594c64a9375e1a668e21aeef4f22075");
        }
        return new UserDataAction(bizApiResponse);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = UserDataAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c7d076e67fac058b3d30b76167bba86b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7d076e67fac058b3d30b76167bba86b");
        } else {
            // The field and the subscriber are packed into objArr2 so that the second redirect
            // receives both, not just the subscriber.
            BizApiResponse bizApiResponse = response;
            Subscriber subscriber = (Subscriber) obj;
            Object[] objArr2 = new Object[]{bizApiResponse, subscriber};
            // The emitting body can be patched through UserSaveGuard's redirect
            ChangeQuickRedirect changeQuickRedirect2 = UserSaveGuard.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "d45cb09a1a8b5a3aa2c0e9356961d98b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "d45cb09a1a8b5a3aa2c0e9356961d98b");
            } else {
                // getData is cast to User, so a response carrying another payload type throws
                // ClassCastException before saveUser runs.
                subscriber.onNext(AccountManager2.getInstance().saveUser((User) bizApiResponse.getData()));
            }
        }
    }
}
