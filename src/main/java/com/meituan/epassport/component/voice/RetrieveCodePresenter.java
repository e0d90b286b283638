/*
 * Requests a voice verification code for a mobile number within the shared send-code presenter
 * flow. initInfo, and applyRetrieveInfo with the same steps, record the RetrieveInfo and rebuild
 * the inherited retrieveCodeMap from its mobile, part type and international code. fetchData sends
 * whatever map it is handed to EPassportApiProxy.mobileVoiceVerify and returns that call's
 * Observable. The map is filled only by the two info methods, so one of them runs before the map
 * is sent. Each method first lets a Robust patch take over through PatchProxy when one is present.
 */
package com.meituan.epassport.component.voice;

import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.presenter.AbsSendSMSPresenter;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.RetrieveInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class RetrieveCodePresenter extends AbsSendSMSPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The superclass is built with the fixed value 2, whichever int the caller passes.
     */
    public RetrieveCodePresenter(PostView postView, int i) {
        super(postView, 2);
        Object[] objArr = {postView, 2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a4f640f7a5fa7576e4014f30b5e7f12f", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a4f640f7a5fa7576e4014f30b5e7f12f");
    }

    @Override // com.meituan.epassport.core.presenter.AbsSendSMSPresenter
    public final void initInfo(Object obj) {
        // The cast runs before the patch check, so an argument that is not a RetrieveInfo throws
        // ClassCastException even when a patch would handle the call.
        RetrieveInfo retrieveInfo = (RetrieveInfo) obj;
        Object[] objArr = {retrieveInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0d075cf4e4912c1cb40764c58a9a05ae", 4611686018427387904L)) {
            // Clearing first removes keys from an earlier call, notably isWaiMaiLogin, before this
            // info's values go in.
            this.retrieveCodeMap.clear();
            this.info = retrieveInfo;
            this.retrieveCodeMap.put("mobile", retrieveInfo.getMobile());
            // Part type and intercode are turned into strings by concatenation, e.g. a part type
            // of 1 becomes "1".
            this.retrieveCodeMap.put("part_type", retrieveInfo.getPartType() + "");
            this.retrieveCodeMap.put("intercode", retrieveInfo.getIntercode() + "");
            // dynamic_bg_source is sent on every request, with an empty value.
            this.retrieveCodeMap.put("dynamic_bg_source", "");
            // isWaiMaiLogin is present only for WaiMai logins, and its value repeats the key name.
            if (retrieveInfo.isWaiMaiLogin()) {
                this.retrieveCodeMap.put("isWaiMaiLogin", "isWaiMaiLogin");
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0d075cf4e4912c1cb40764c58a9a05ae");
    }

    /**
     * Same steps as initInfo, for a caller that already holds a RetrieveInfo and so needs no cast.
     */
    public final void applyRetrieveInfo(RetrieveInfo retrieveInfo) {
        Object[] objArr = {retrieveInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0d075cf4e4912c1cb40764c58a9a05ae", 4611686018427387904L)) {
            this.retrieveCodeMap.clear();
            this.info = retrieveInfo;
            this.retrieveCodeMap.put("mobile", retrieveInfo.getMobile());
            this.retrieveCodeMap.put("part_type", retrieveInfo.getPartType() + "");
            this.retrieveCodeMap.put("intercode", retrieveInfo.getIntercode() + "");
            this.retrieveCodeMap.put("dynamic_bg_source", "");
            if (retrieveInfo.isWaiMaiLogin()) {
                this.retrieveCodeMap.put("isWaiMaiLogin", "isWaiMaiLogin");
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0d075cf4e4912c1cb40764c58a9a05ae");
    }

    @Override // com.meituan.epassport.core.presenter.AbsSendSMSPresenter
    public final rx.Observable fetchData(Map map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Uses the map argument rather than reading retrieveCodeMap itself, so what is sent
        // depends entirely on what the caller passes.
        return (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c96a54f71857d4f8852751169b9e438d", 4611686018427387904L)) ? EPassportApiProxy.getInstance().mobileVoiceVerify(map) : (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c96a54f71857d4f8852751169b9e438d");
    }
}
