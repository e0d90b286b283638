/*
 * Looks up the card for the page's "uid" through IMUIManager.getKnownVCard and answers its id,
 * name and avatar url as a flat JSON object.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.vcard.entity.VCardEntity;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.integration.knb.KnbConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "dxsdk.getVcard": Answers the card of the IM user "uid" when it is known on this device ("name", "avatarUrl").
 */
public class GetVCardJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.GET_VCARD, GetVCardJsHandler.class);
    }

    @Override
    public void innerExe() {
        // A missing uid is looked up as 0; no card gives ERROR_PARAM.
        VCardEntity card = IMUIManager.getInstance().getKnownVCard(args().optLong("uid", 0L));
        if (card == null) {
            jsCallbackError(ERROR_PARAM, "no card for this uid");
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            // The answer also carries "uid", taken from card.id rather than echoed from the
            // request.
            answer.put("uid", card.id);
            // org.json's put with a null value removes the key, so a card without a name or avatar
            // url leaves that field out.
            answer.put("name", card.name);
            answer.put("avatarUrl", card.avatarUrl);
        } catch (JSONException e) {
            jsCallbackError(ERROR_PARAM, e.getMessage());
            return;
        }
        // Sends the object itself as the answer, not nested under a key as jsCallback(key, value)
        // would.
        jsCallback(answer);
    }
}
