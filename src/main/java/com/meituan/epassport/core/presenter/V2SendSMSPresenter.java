/*
 * Plain SMS-code request presenter, which LoginPresenterFactory creates with retrieve-code type 2.
 * initInfo copies a RetrieveInfo into the inherited retrieveCodeMap and keeps the object in info.
 * fetchData sends the map it is given through sendMobileLoginSmsV2 on the EPassportApiProxy
 * singleton. fetchData uses its map argument rather than reading retrieveCodeMap itself, so the
 * map actually sent depends on its caller in AbsSendSMSPresenter.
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

public class V2SendSMSPresenter extends AbsSendSMSPresenter<SendSmsResult, RetrieveInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public V2SendSMSPresenter(PostView<SendSmsResult> postView, int retrieveCodeType) {
        // retrieveCodeType goes straight to the base class; this class never reads it.
        super(postView, retrieveCodeType);
        if (PatchProxy.isSupport(new Object[]{postView, retrieveCodeType}, this, changeQuickRedirect, false,
                "02b097b62c381ff69fe2ebda1f0e26c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{postView, retrieveCodeType}, this, changeQuickRedirect, false,
                    "02b097b62c381ff69fe2ebda1f0e26c4");
            return;
        }

    }

    @Override
    public void initInfo(RetrieveInfo it) {

        if (PatchProxy.isSupport(new Object[]{it}, this, changeQuickRedirect, false,
                "111a218d7bdd85e7caf29c2a40127d35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{it}, this, changeQuickRedirect, false,
                    "111a218d7bdd85e7caf29c2a40127d35");
            return;
        }

        // A null input returns early, leaving the earlier info and map untouched.
        if (it == null) {
            return;
        }
        // Clearing first keeps the optional isWaiMaiLogin key from carrying over between calls.
        retrieveCodeMap.clear();
        info = it;
        // The mobile value is stored as returned, without the toString the login presenters apply.
        // Part type and inter code are turned into text by concatenation; for example, 86 becomes
        // "86".
        retrieveCodeMap.put("mobile", it.getMobile());
        retrieveCodeMap.put("part_type", it.getPartType() + "");
        retrieveCodeMap.put("intercode", it.getIntercode() + "");
        // The map always carries dynamic_bg_source with an empty value, as the mobile login map
        // does.
        retrieveCodeMap.put("dynamic_bg_source", "");
        if (it.isWaiMaiLogin()) {
            retrieveCodeMap.put("isWaiMaiLogin", "isWaiMaiLogin");
        }
    }

    @Override
    public rx.Observable<BizApiResponse<SendSmsResult>> fetchData(Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "9882c94a8ca8b12cefd6727524a6359b",
                4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<SendSmsResult>>) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false,
                    "9882c94a8ca8b12cefd6727524a6359b");
        }

        // No transformation or copying happens here; the Observable returned is the proxy's own.
        return EPassportApiProxy.getInstance().sendMobileLoginSmsV2(map);
    }
}
