/*
 * Configures the EPassport SDK for the in-vehicle login module and links its logout to the
 * driver's login state. A login-module config is read once when the class loads and cached.
 * initEPassport uses that config's environment to pick the SDK environment, the debug flag and
 * which app secret to supply. It then installs the SDK with callbacks that hand over app details
 * on request, and registers a listener so that a driver logout triggers an EPassport logout. Most
 * methods first let PatchProxy take the call, and skip their own body when it does.
 */
package com.meituan.qcs.rider.module.login.ivi;

import android.content.Context;

import com.meituan.epassport.EPassportSDK;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginModule;
import com.meituan.qcs.r.module.login.impl.LoginModuleDelegate;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public final class IviLoginConfig {
    /**
     * Evaluates to "IVI-LOGIN-QcsLoginConfig", the same literal LogoutCallback logs under, so
     * traces from both classes share one tag.
     */
    private static final String LOG_TAG = "IVI-LOGIN-" + "QcsLoginConfig";

    /**
     * Handed to PatchProxy at every guarded entry in this class; the anonymous classes below each
     * declare their own.
     */
    public static ChangeQuickRedirect patchRedirect;
    // Environment codes passed to EPassportSDK.setEnv
    private static final int ENV_TEST = 1;
    private static final int ENV_DEV = 2;
    private static final int ENV_STAGE = 3;
    private static final int ENV_RELEASE = 4;

    /**
     * Cached by the static initializer and returned as is by getLoginModule. initEPassport
     * dereferences it with no null check, so the delegate must already expose its callback when
     * this class first loads.
     */
    private static ILoginModule.LoginModuleConfig loginModule;

    static {
        loginModule = LoginModuleDelegate.getInstance().getCallback();
    }
    public static ILoginModule.LoginModuleConfig getLoginModule() {
        return loginModule;
    }

    public static void logout(Context context) {
        // When PatchProxy reports support for this method, the call is dispatched to it and the
        // SDK logout below is skipped.
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "f64fd092f1cae8a15b468fae2a5dc25c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "f64fd092f1cae8a15b468fae2a5dc25c");
            return;
        }
        // A new stateless LogoutCallback per call; its only reaction to the result is a log line.
        EPassportSDK.getInstance().logout(context, new LogoutCallback());
    }

    public static void initEPassport(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "ccd899d55de9b000dc765b6fdd9798da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "ccd899d55de9b000dc765b6fdd9798da");
            return;
        }
        // Worked example: STAGE gives logDebug true and useDevSecret false; DEV or TEST gives both
        // true; RELEASE gives both false.
        final boolean logDebug = loginModule.getEnvironment() != ILoginModule.Environment.RELEASE;
        final boolean useDevSecret = loginModule.getEnvironment() == ILoginModule.Environment.RELEASE || loginModule.getEnvironment() == ILoginModule.Environment.STAGE ? false : true;
        // Only DEV, TEST and STAGE get their own code; RELEASE and any other value fall through to
        // ENV_RELEASE. The environment is set before install.
        if(loginModule.getEnvironment() == ILoginModule.Environment.DEV) {
            EPassportSDK.getInstance().setEnv(ENV_DEV);
        } else if(loginModule.getEnvironment() == ILoginModule.Environment.TEST) {
            EPassportSDK.getInstance().setEnv(ENV_TEST);
        } else if(loginModule.getEnvironment() == ILoginModule.Environment.STAGE) {
            EPassportSDK.getInstance().setEnv(ENV_STAGE);
        } else {
            EPassportSDK.getInstance().setEnv(ENV_RELEASE);
        }
        // The parameter object captures logDebug and useDevSecret as computed on this call, so a
        // later change in the reported environment does not reach it.
        EPassportSDK.getInstance().install(context, new EPassportSDK.IRequiredParams() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public String getAppVersion() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4b3f1ef94eb31e6475b1562ebbeb9b58", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4b3f1ef94eb31e6475b1562ebbeb9b58");
                }
                return AppInfo.getVersionName();
            }

            @Override
            public String getUUID() throws IOException {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e84b740784cf1e6765c1f76b6269347d", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e84b740784cf1e6765c1f76b6269347d");
                }
                return UUIDProvider.getUuid();
            }

            @Override
            public String getFingerPrint() throws IOException {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "71fc4f67ececbe22f7f72170429515f1", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "71fc4f67ececbe22f7f72170429515f1");
                }
                // Goes back through the cached config, so the fingerprint is fetched anew each
                // time the SDK asks.
                return IviLoginConfig.getLoginModule().getFingerprint();
            }

            @Override
            public String getAppKey() {
                return "YOUR_APP_KEY";
            }

            @Override
            public String getAppSecret() {
                // Chooses between the two secrets using the flag computed before install.
                return useDevSecret ? "YOUR_DEV_APP_SECRET" : "YOUR_RELEASE_APP_SECRET" ;
            }

            @Override
            public int getBgSource() {
                return 3;
            }

            @Override
            public String getSubBrandWaimaiAppKey() {
                return null;
            }

            @Override
            public String getSubBrandWaimaiAppSecret() {
                return null;
            }

            @Override
            public int getPartType() {
                return 0;
            }

            @Override
            public String getLanguageEnv() {
                return null;
            }

            @Override
            public String getBizServicePhone() {
                return null;
            }

            @Override
            public String getInterCodeEnv() {
                return null;
            }

            @Override
            public boolean getLogDebug() {
                return logDebug;
            }

        });
        // The listener keeps the context given to initEPassport and reuses it for every later
        // logout.
        DriverManagerImpl.getInstance().getDriver().addLoginStateListener(new LoginStateListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void onLogin() {
            }

            // onLogout is the only callback here with behaviour; the other three are empty.
            public void onLogout() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "764b264f9bd91ff8aa2edc203f1f3451", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "764b264f9bd91ff8aa2edc203f1f3451");
                    return;
                }

                // The SDK logout is requested first, and the trace follows.
                IviLoginConfig.logout(context);
                Logger.trace(LOG_TAG, "onLogout");
            }

            public void onLogUpdate() {
            }

            public void onLogCancel() {
            }
        });
    }

    /**
     * Performs the same steps as logout: the PatchProxy check, then an SDK logout with a new
     * LogoutCallback.
     */
    private static void logoutEPassport(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "f64fd092f1cae8a15b468fae2a5dc25c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "f64fd092f1cae8a15b468fae2a5dc25c");
            return;
        }
        EPassportSDK.getInstance().logout(context, new LogoutCallback());
    }
}
