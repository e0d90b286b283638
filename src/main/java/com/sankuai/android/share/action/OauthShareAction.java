/*
 * Base for share channels that need an OAuth login before they can post: subclasses check their
 * own authorization and call startLogin, which sends the user to the login screen when it is
 * missing. Each method first lets an installed runtime patch run in its place.
 */
package com.sankuai.android.share.action;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.util.ActivityUtils2;
import com.sankuai.meituan.oauth.OauthLoginActivity;

public abstract class OauthShareAction extends BaseShareAction {
    public static ChangeQuickRedirect patchRedirect;

    public OauthShareAction(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d9b50faf8e5e3b797941852839824bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d9b50faf8e5e3b797941852839824bc");
        }
    }

    // Opens the OAuth login screen for the given channel
    public final void startLogin(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A registered patch replaces the whole body, so this code then opens no login screen.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "697c71714d97845c3e731499009252cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "697c71714d97845c3e731499009252cf");
            return;
        }
        Intent intent = new Intent(this.context, OauthLoginActivity.class);
        // The channel key and needlogin=false are the only extras the login screen receives.
        intent.putExtra("type", str);
        intent.putExtra("needlogin", false);
        ActivityUtils2.startActivityIntent(this.context, intent);
    }
}
