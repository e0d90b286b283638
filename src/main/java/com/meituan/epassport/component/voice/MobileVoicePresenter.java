/*
 * Builds the voice-code mobile login request for the shared mobile-login presenter flow.
 * initLoginInfo copies the mobile number, the voice code, the international code and the part type
 * from a MobileLoginInfo into the inherited mobileMap. generateRequest later hands that same map
 * to EPassportApiProxy.mobileLoginViaVoice, so initLoginInfo has to run first for the request to
 * carry the user's input. Each method first asks PatchProxy whether a Robust patch replaces it,
 * and if so runs the patch in place of its own body.
 */
package com.meituan.epassport.component.voice;

import android.support.annotation.NonNull;

import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.presenter.AbsMobilePresenter;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MobileVoicePresenter extends AbsMobilePresenter {
    /**
     * Robust hook that every PatchProxy.isSupport call below receives when deciding whether a
     * patch handles the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.epassport.core.presenter.AbsMobilePresenter
    public final boolean isNeedWeakPassWord() {
        return false;
    }

    public MobileVoicePresenter(PostView<BizApiResponse<User>> postView) {
        super(postView);
        Object[] objArr = {postView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The superclass is already built with postView before this check, so a patched
        // constructor runs on top of that setup rather than replacing it.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d3fecf850cf82dd9f73ea28c0ec47f16", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d3fecf850cf82dd9f73ea28c0ec47f16");
    }

    @Override // com.meituan.epassport.core.presenter.AbsMobilePresenter
    public final rx.Observable<BizApiResponse<User>> generateRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Reads mobileMap as it stands, so the request sends whatever the last initLoginInfo
        // stored.
        return (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5af6d2ef4198cc73cfa87742fe2b76a2", 4611686018427387904L)) ? EPassportApiProxy.getInstance().mobileLoginViaVoice(mobileMap) : (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5af6d2ef4198cc73cfa87742fe2b76a2");
    }

    @Override // com.meituan.epassport.core.presenter.AbsMobilePresenter
    public final void initLoginInfo(@NonNull MobileLoginInfo mobileLoginInfo) {
        Object[] objArr = {mobileLoginInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "79b030ef2f7d09827306949a64c177c9", 4611686018427387904L)) {
            this.loginInfo = mobileLoginInfo;
            // Clearing first drops keys left by an earlier call, such as isWaiMaiLogin, so a later
            // non-WaiMai login does not carry them over.
            mobileMap.clear();
            // toString() on the mobile and on the code throws if either getter returns null; only
            // the info object itself is marked @NonNull.
            mobileMap.put("mobile", mobileLoginInfo.getMobile().toString());
            // The voice code is read from the SMS code field and sent under the voice_code key.
            mobileMap.put("voice_code", mobileLoginInfo.getSmsCode().toString());
            // Numeric fields become strings by concatenation, e.g. an intercode of 86 is stored as
            // "86".
            mobileMap.put("intercode", mobileLoginInfo.getInterCode() + "");
            mobileMap.put("part_type", mobileLoginInfo.getPartType() + "");
            mobileMap.put("dynamic_bg_source", "");
            // The isWaiMaiLogin key is added only for WaiMai logins, and its value simply repeats
            // the key name.
            if (mobileLoginInfo.isWaiMaiLogin()) {
                mobileMap.put("isWaiMaiLogin", "isWaiMaiLogin");
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "79b030ef2f7d09827306949a64c177c9");
    }
}
