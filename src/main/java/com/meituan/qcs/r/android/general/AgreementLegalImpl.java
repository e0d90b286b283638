/*
 * Supplies agreement page values for IAgreementLegalRouter as fixed strings. The URL, title and
 * content builders each return a constant page address, and the link builder returns an empty
 * string, whatever channel, type or parameter map is passed.
 */
package com.meituan.qcs.r.android.general;

import com.meituan.qcs.r.module.general.api.IAgreementLegalRouter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public class AgreementLegalImpl implements IAgreementLegalRouter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final String buildAgreementUrl(String channel, int type, Map<String, Object> param) {
        return "https://pages.example/awp/hfe/block/63eeb92b71cd/69969/index.html";
    }

    @Override
    public final String buildAgreementTitle(String channel, int type, Map<String, Object> param) {
        return "https://pages.example/awp/hfe/block/index.html?cube_h=1c29f6d0d87f&cube_i=51719";
    }

    @Override
    public final String buildAgreementContent(String channel, int type, Map<String, Object> param) {
        return "https://pages.example/awp/hfe/block/2edf576f613d/68883/index.html";
    }

    @Override
    public final String buildAgreementLink(String channel, int type, Map<String, Object> param) {
        // Empty rather than null, so a caller that checks only for null still gets a value.
        return "";
    }
}
