/*
 * Declares how other code reaches the login screen: open it from a context, build its intent, or
 * test whether an activity is that screen.
 */
package com.meituan.qcs.r.module.login.api.baseservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

public interface ILoginRouter {
    void openLogin(Context context);

    void openLoginWithTip(Context context, String str);

    boolean isLoginActivity(Activity activity);

    @NonNull
    Intent getLoginIntent(Context context);

    void openLoginWithReason(Context context, String str);
}
