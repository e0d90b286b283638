/*
 * Handles the web page's image-choosing call. exec reads request fields from jsBean().e and from
 * its nested "options" object, builds a ChooseImageParams, and passes it together with this
 * handler to KnbLocationModule.chooseImage. onActivityResult only forwards to the base class. Each
 * method first checks the PatchProxy redirect, and when that is supported it dispatches there and
 * returns without running its own body.
 */
package com.meituan.qcs.r.module.knb.jshandlers;

import android.content.Intent;
import android.text.TextUtils;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.ChooseImageResult;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.r.module.knb.KnbLocationModule;
import com.meituan.qcs.r.module.knb.model.ChooseImageParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class QcsrChooseImageJsHandler extends DelegatedJsHandler<Void, ChooseImageResult> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f0fcbc3c878f6424c3dcbd5d360ae83",
            4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "4f0fcbc3c878f6424c3dcbd5d360ae83");
            return;
        }
        // The opt getters never throw. An absent key gives 0, false or an empty string, so a
        // missing size or quality reaches the builder as 0.
        int maxWidth = jsBean().e.optInt("maxWidth");
        int maxHeight = jsBean().e.optInt("maxHeight");
        boolean ensureUpright = jsBean().e.optBoolean("ensureUpright");
        int quality = jsBean().e.optInt("quality");
        int width = jsBean().e.optInt("width");
        int height = jsBean().e.optInt("height");
        String camera = getCameraType(jsBean().e);
        String returnType = jsBean().e.optString("returnType");
        int orientationType = jsBean().e.optInt("orientationType");
        // type and tipString keep -1 and "" unless "options" is read. getJSONObject throws when
        // the key is missing or is not an object. That case is logged rather than aborting, so
        // chooseImage still runs.
        int type = -1;
        String tipString = "";
        try {
            JSONObject optionsJson = jsBean().e.getJSONObject("options");
            type = optionsJson.optInt("type");
            tipString = optionsJson.optString("tipContent");
        } catch (JSONException e) {
            e.printStackTrace();
            Carrier.logEvent("knb_camera", "type_choose_image", "获取options失败:" + e.getMessage());
        }
        ChooseImageParams params = new ChooseImageParams.ChooseImageParamsBuilder().setMaxWidth(maxWidth)
            .setMaxHeight(maxHeight).setEnsureUpright(ensureUpright).setQuality(quality).setWidth(width).setHeight(height)
            .setType(camera).setReturnType(returnType).setOrientationType(orientationType).setTipContent(tipString).setCardType(type).build();
        KnbLocationModule.chooseImage(params, this);
    }

    private String getCameraType(JSONObject json) {
        if (PatchProxy.isSupport(new Object[] {json}, this, changeQuickRedirect, false,
            "c0d71fa6e60943dba00e86ba5de6a457", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[] {json}, this, changeQuickRedirect, false,
                "c0d71fa6e60943dba00e86ba5de6a457");
        }
        // Prefers "source" and falls back to the top-level "type" (not the one inside "options")
        // when "source" is absent or empty. So {"type":"x"} gives "x", and
        // {"source":"y","type":"x"} gives "y".
        String sourceType = json.optString("source");
        return TextUtils.isEmpty(sourceType) ? json.optString("type") : sourceType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[] {requestCode, resultCode, data}, this, changeQuickRedirect, false,
            "241a1361643341d950b1f7124d95f2ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {requestCode, resultCode, data}, this, changeQuickRedirect, false,
                "241a1361643341d950b1f7124d95f2ad");
            return;
        }
        // Apart from the patch check, result handling is left to DelegatedJsHandler.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getSignature() {
        // Returns a fixed constant that does not depend on the request.
        return "Bka95cE1D7eAMh5UpMGBHsdz6y3S7+hRFD6tD5xpgAEmzZJ9qgYvwOFdjVZllZ2iG/oQgXZekboKGv45KTo5vQ==";
    }
}
