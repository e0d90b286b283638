package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.getMyDXUid": Answers the IM uid the client is logged in with ("uid", 0 when none).
 */
public class GetMyUidJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.GET_MY_DX_UID, GetMyUidJsHandler.class);
    }

    @Override
    public void innerExe() {
        jsCallback("uid", IMClient.getInstance().getUid());
    }
}
