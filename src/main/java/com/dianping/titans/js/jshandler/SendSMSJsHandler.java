/*
 * Opens a messaging app with a prefilled SMS, using recipients and content passed from JavaScript.
 * It builds a SENDTO intent on an smsto: URI and puts the text in the sms_body extra. When no app
 * can take the intent, a toast is shown instead.
 */
package com.dianping.titans.js.jshandler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.titans.js.JsHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;
import com.sankuai.meituan.android.knb.util.ToastUtils;

public class SendSMSJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public int jsHandlerType() {
        return 1;
    }

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "53a8549fc93f3295b62d262e1a257383", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "53a8549fc93f3295b62d262e1a257383");
            return;
        }
        String optString = jsBean().argsJson.optString("recipients");
        String optString2 = jsBean().argsJson.optString("content");
        JsHost jsHost = jsHost();
        // Nothing happens when the host is absent or the content is empty. Recipients may be
        // empty, which gives a bare smsto: URI for the user to fill in.
        if (jsHost != null && !TextUtils.isEmpty(optString2)) {
            Uri parse = Uri.parse("smsto:" + (TextUtils.isEmpty(optString) ? "" : optString));
            Intent intent = new Intent("android.intent.action.SENDTO", parse);
            intent.putExtra("sms_body", optString2);
            try {
                jsHost.startIntent(intent);
            } catch (Exception unused) {
                // Any exception from startIntent shows the not-installed message, whatever its
                // cause.
                ToastUtils.show(jsHost.getActivity(), jsHost.getContext().getString(R.string.knb_not_install_message));
            }
        }
    }
}
