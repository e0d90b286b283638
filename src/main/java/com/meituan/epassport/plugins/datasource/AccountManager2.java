/*
 * Single shared front end for saved accounts, sitting between callers, AccountStorage (which holds
 * the current user) and the database table kept by AccountDbHelper. saveUser turns token lifetimes
 * into absolute epoch seconds before the database upsert, and isUserValid compares the stored
 * expiry with the clock. getUsers first copies a logged-in stored user into the database and then
 * returns every row. The methods marked WorkerThread reach the database.
 */
package com.meituan.epassport.plugins.datasource;

import android.content.Context;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class AccountManager2  {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built when the class loads, so EPassportSDK must already hold a context by the first use of
     * AccountManager2.
     */
    private static final AccountManager2 instance = new AccountManager2();
    public AccountDbHelper dbHelper;
    public Context context;

    public AccountManager2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b76ae172582d071b986f2285d06f9d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b76ae172582d071b986f2285d06f9d9");
            return;
        }
        // The helper is built from the SDK's context rather than a caller's and is shared by every
        // call on the instance.
        this.context = EPassportSDK.getInstance().getContext();
        this.dbHelper = new AccountDbHelper(this.context);
    }

    /**
     * Returns the shared instance.
     */
    public static AccountManager2 getInstance() {
        return instance;
    }

    /**
     * return false when failed.
     */
    @WorkerThread
    public final boolean saveUser(User user) {
        if (!PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "190f2cab4b1e9cef0fe3478b0a095b92", 4611686018427387904L)) {
            // An empty or null login rejects the user before any time field changes.
            if (TextUtils.isEmpty(user.getLogin())) {
                return false;
            }
            // Relative seconds become absolute epoch seconds: an expireIn of 7200 saved when the
            // clock reads 1,700,000,000 seconds is stored as 1,700,007,200. The passed user is
            // changed in place, and each call adds the current time again.
            user.setExpireIn((int) (user.getExpireIn() + System.currentTimeMillis() / 1000L)); //access_token 过期时间
            user.setRefreshIn((int) (user.getRefreshIn() + System.currentTimeMillis() / 1000L));
            return this.dbHelper.upsert(user);
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "190f2cab4b1e9cef0fe3478b0a095b92")).booleanValue();
    }

    /**
     * A user is valid while it carries an access token that has not expired; saveUser stores the
     * expiry as absolute epoch seconds.
     */
    public final boolean isUserValid(User user) {
        // With an expiry stored as 1,700,007,200, the user stays valid until the clock passes that
        // second.
        return user != null && !TextUtils.isEmpty(user.getAccessToken())
                && user.getExpireIn() > System.currentTimeMillis() / 1000L;
    }

    public final boolean cacheUser(User user) {
        if (!PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "8282bd56a8a03a80535089417b0f14f1", 4611686018427387904L)) {
            // Writes to AccountStorage only, not to the database, and returns true whenever this
            // body runs.
            AccountStorage.saveUser(this.context, user);
            return true;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "8282bd56a8a03a80535089417b0f14f1")).booleanValue();
    }

    @WorkerThread
    public final List<User> getUsers() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d979355447cb3033d6381ac17ddf102a", 4611686018427387904L)) {
            List<User> loadList = new ArrayList<>();
            User user = AccountStorage.getUser(this.context);
            // a logged-in user kept in storage is also written to the database
            boolean loggedIn = !TextUtils.isEmpty(user.getLogin()) && !TextUtils.isEmpty(user.getAccessToken());
            if (loggedIn) {
                // upsert stores the times exactly as held in storage, with none of saveUser's
                // conversion.
                this.dbHelper.upsert(user);
            }
            // The list holds database rows only, so the stored user shows up once, through its
            // row.
            loadList.addAll(this.dbHelper.loadAll());
            return loadList;
        }
        return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d979355447cb3033d6381ac17ddf102a");
    }

    @WorkerThread
    public final boolean clearAccounts(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "60c88a8e4d70fe886b269ab8794013c5", 4611686018427387904L)) {
            // True when the table was already empty or at least one row was removed.
            return this.dbHelper.deleteAll();
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "60c88a8e4d70fe886b269ab8794013c5")).booleanValue();
    }
}
