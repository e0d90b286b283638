/*
 * Holds a process-wide Context in a static field, and a lazily created singleton that passes login
 * callbacks to a shared registry, starts activities, and registers plugin hooks. setContext writes
 * a static field and does not touch the singleton, so it can be called before or after
 * getInstance.
 */
package com.meituan.epassport;

import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.plugins.PluginProvider;
import com.meituan.android.yoda.plugins.YodaPlugin;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.libcore.network.EPassportEnv;
import com.meituan.epassport.plugins.callbacks.AbstractPluginCallback;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.utils.ContextUtils;

public class AppContext {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Context context;
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance that
     * another thread published.
     */
    private static volatile AppContext instance;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static AppContext getInstance(){
        if (instance != null) {
            return instance;
        }
        // Second check under the lock stops two threads that both saw null from each creating an
        // instance.
        synchronized (AppContext.class) {
            if (instance == null) {
                instance = new AppContext();
            }
            return instance;
        }
    }

    public final void registerCallback(AbstractPluginCallback callback){
        // A null callback is ignored, so whatever callback was registered before stays in place.
        if (callback != null) {
            CallbackRegistry.getInstance().setLoginCallback(callback);
        }
    }

    public final void clearCallbacks(){
        CallbackRegistry.getInstance().clearLoginCallback();
    }

    /**
     * The context parameter hides the static field; only the argument is prepared, used to build
     * the intent and used to start the activity.
     */
    public final void startActivityWithFlags(Context context, Class<? extends FragmentActivity> activity, int flags) throws EpassportException {
        if (context == null) {
            throw new EpassportException(null, "context cannot be null.");
        }
        ContextUtils.prepare(context);
        Intent intent = new Intent(context, activity);
        // -1 means no extra intent flags
        if (flags != -1) {
            intent.addFlags(flags);
        }
        context.startActivity(intent);
    }

    public final void registerPluginProvider(){
        PluginManager.getInstance().registerPluginProvider(new PluginProvider() {
            @Override
            public final String getToken() {
                // Read on every call, so the token reflects the current account params rather than
                // a value captured at registration.
                return AccountGlobal.INSTANCE.getAccountParams().token;
            }
        });
    }

    public final void configureEnvironment(){
        EPassportEnv.INSTANCE.setHost("auth.dev.example");
        EPassportEnv.INSTANCE.setScheme("http");
        PluginManager.getInstance().registerPlugin(new YodaPlugin() {
            @Override
            public final int getType() {
                return 3;
            }
        });
    }


}
