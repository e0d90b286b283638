/*
 * Prepares and sends the SMS code request used by this login flow. initInfo keeps the RetrieveInfo
 * in the inherited info field. It fills retrieveCodeMap with the mobile, the intercode, fixed
 * part_type and dynamic_bg_source values and, for WaiMai logins, an isWaiMaiLogin marker.
 * fetchData does not read that map. It posts whatever params it is given to
 * EPassportApiProxy.sendMobileLoginSmsV2 and returns the Observable. The region given to the
 * constructor goes only to the base class.
 */
package com.meituan.epassport.core.presenter;

import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.RetrieveInfo;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class V2VerificationSMSPresenter extends AbsSendSMSPresenter<SendSmsResult, RetrieveInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public V2VerificationSMSPresenter(PostView<SendSmsResult> smsView, int region) {
        super(smsView, region);
        if(PatchProxy.isSupport(new Object[]{smsView, new Integer(region)}, this, changeQuickRedirect, false, "6c3568b3a75db7919d51db802358d25e", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{smsView, new Integer(region)}, this, changeQuickRedirect, false, "6c3568b3a75db7919d51db802358d25e");
            return;
        }

    }

    @Override
    public void initInfo(RetrieveInfo info) {
        if(PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "7c4a15405158762c0282b047cf906b27", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "7c4a15405158762c0282b047cf906b27");
            return;
        }

        // A null info leaves both the map and the stored info as the last call set them.
        if (info == null) {
            return;
        }
        // Cleared before refilling, so an earlier isWaiMaiLogin entry does not leak into a later
        // non-WaiMai request.
        retrieveCodeMap.clear();
        this.info = info;
        retrieveCodeMap.put("mobile", info.getMobile());
        // Appending an empty string turns the intercode into text whatever its type.
        retrieveCodeMap.put("intercode", info.getIntercode() + "");
        retrieveCodeMap.put("part_type", "0");
        retrieveCodeMap.put("dynamic_bg_source", "3");
        if (info.isWaiMaiLogin()) {
            retrieveCodeMap.put("isWaiMaiLogin", "isWaiMaiLogin");
        }
    }

    @Override
    public rx.Observable<BizApiResponse<SendSmsResult>> fetchData(Map<String, String> params) {
        // When PatchProxy handles the call, its result is cast to the Observable and returned
        // instead of the API request.
        if(PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "c416cd2ecfa6e7988d5521b030628751", 4611686018427387904L)){
            return (rx.Observable)PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "c416cd2ecfa6e7988d5521b030628751");
        }
        return EPassportApiProxy.getInstance().sendMobileLoginSmsV2(params);
    }
}
