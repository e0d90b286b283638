/*
 * Adapts a PhonePasswordPresenter into the RxJava 1 onErrorResumeNext function used by the
 * masked-mobile request chain. Each error from that chain is passed to the presenter's
 * handleSendSmsError, and the Observable it returns replaces the failed stream. The presenter
 * therefore decides whether the error is shown, verified or passed on. The class holds only the
 * presenter reference it was built with.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.modules.password.model.PhoneInfo;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneInfoErrorRecovery implements rx.functions.Func1<Throwable, rx.Observable<BizApiResponse<PhoneInfo>>> {
    private final PhonePasswordPresenter owner;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PhoneInfoErrorRecovery(PhonePasswordPresenter owner) {
        this.owner = owner;
    }

    /**
     * Runs on whichever thread delivers the error; in fetchMaskedMobile that is the ui scheduler,
     * because observeOn comes before onErrorResumeNext there.
     */
    @Override
    public rx.Observable<BizApiResponse<PhoneInfo>> call(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "f6bec94f3b036aa3f8f98e1a0ad643b6", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<PhoneInfo>>) PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "f6bec94f3b036aa3f8f98e1a0ad643b6");
        }
            return owner.handleSendSmsError(throwable);
        }

        /**
         * Returns a new instance on each call; fetchMaskedMobile calls it once per request, and
         * this includes re-fetches through retryFetchMask.
         */
        public static rx.functions.Func1 createMaskRecovery(PhonePasswordPresenter owner) {
            if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "d95537e0913997c21f87231394ada6f2", 4611686018427387904L)) {
                return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "d95537e0913997c21f87231394ada6f2");
            } else {
                return new PhoneInfoErrorRecovery(owner);
            }
        }

        private static rx.functions.Func1 createSmsRecovery(PhonePasswordPresenter owner) {
            if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "94310192348ab76ac5c14fbfb96c679a", 4611686018427387904L)) {
                return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "94310192348ab76ac5c14fbfb96c679a");
            } else {
                return new PhoneInfoErrorRecovery(owner);
            }
        }
}
