/*
 * Persists a logged-in user and then records its login name in the history, both through
 * AccountStorage; user must not be null.
 */
package com.meituan.epassport.core.extra;

import android.content.Context;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.utils.AccountStorage;

public final class UserSessionHelper {

    public static void saveUser(Context context, User user) {
        AccountStorage.saveUser(context, user);
        AccountStorage.saveLoginHistory(context, user.getLogin());
    }
}
