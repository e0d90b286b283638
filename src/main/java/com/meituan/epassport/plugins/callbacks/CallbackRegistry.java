/*
 * Process-wide holder for fourteen pluggable callback and interceptor objects, each kept in its
 * own AtomicReference slot on the single INSTANCE that getInstance returns. Each slot has a
 * getter. When the slot is empty, the getter installs a fresh default object of the slot's type
 * with compareAndSet and returns whatever the slot then holds. The setters for account, register,
 * validate, third-party and sms only fill an empty slot and otherwise just log; the other nine
 * setters overwrite the slot. Because a getter fills an empty slot with its default, a set-once
 * callback must be registered before that slot's first get, or after its clear method.
 */
package com.meituan.epassport.plugins.callbacks;

import com.meituan.epassport.R;
import com.meituan.epassport.utils.Logger;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 注册回调
 */
public final class CallbackRegistry {
    /**
     * Robust hot-patch hook shared by the whole class. Every method first asks
     * PatchProxy.isSupport whether a patch installed here takes over that method. If one does, the
     * method hands its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reachable only through setLoginCallback, clearLoginCallback and getLoginCallback; its
     * getter's default is an EmptyLoginCallback rather than a plain AbstractPluginCallback.
     */
    private AtomicReference<AbstractPluginCallback> loginCallback;
    /**
     * This and the next three slots are public fields as well as having accessors, so outside code
     * can call set on them directly and bypass the set-once check in their setters.
     */
    public AtomicReference<UserErrorCallback> accountCallback;
    public AtomicReference<RegisterCallback2> registerCallback;
    public AtomicReference<ValidateCallback> validateCallback;
    public AtomicReference<DismissCallback> thirdPartyCallback;
    /**
     * Holds a RegisterCallback, a separate type from the RegisterCallback2 kept in
     * registerCallback; like the four slots above, it has a set-once setter and a clear method.
     */
    private AtomicReference<RegisterCallback> smsCallback;
    /**
     * This slot and every slot below it have an overwriting setter and no clear method. Passing
     * null to one of these setters empties the slot, and the next get then installs a fresh
     * default.
     */
    private AtomicReference<LoginInterceptor> bindCallback;
    private AtomicReference<UserInterceptor> authCallback;
    private AtomicReference<SubAccountInterceptor> captchaCallback;
    private AtomicReference<InitInterceptor> sendCodeCallback;
    private AtomicReference<SmsResultInterceptor> thirdLoginCallback;
    private AtomicReference<CloseInterceptor> logoutCallback;
    private AtomicReference<ErrorInterceptor> passwordCallback;
    private AtomicReference<BindPhoneInterceptor> stateCallback;

    /**
     * Created eagerly during class initialization, so every getInstance call returns this same
     * object without locking.
     */
    private final static CallbackRegistry INSTANCE = new CallbackRegistry();
    private String logTag;

    /**
     * Starts every slot empty, so each getter's first call creates that slot's default. When a
     * patch takes over the constructor, it returns before any slot is created here.
     */
    public CallbackRegistry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e7eadb03e4f6f8f21b7c399d6baa451f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e7eadb03e4f6f8f21b7c399d6baa451f");
            return;
        }
        logTag = "EpassportPlugins";
        loginCallback = new AtomicReference<>();
        accountCallback = new AtomicReference<>();
        registerCallback = new AtomicReference<>();
        validateCallback = new AtomicReference<>();
        thirdPartyCallback = new AtomicReference<>();
        smsCallback = new AtomicReference<>();
        bindCallback = new AtomicReference<>();
        authCallback = new AtomicReference<>();
        captchaCallback = new AtomicReference<>();
        sendCodeCallback = new AtomicReference<>();
        thirdLoginCallback = new AtomicReference<>();
        logoutCallback = new AtomicReference<>();
        passwordCallback = new AtomicReference<>();
        stateCallback = new AtomicReference<>();
    }

    /**
     * Returns the shared INSTANCE that the rest of the plugin code reads its callbacks from.
     */
    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces whatever the slot holds, default or not, with no set-once check. Passing null has
     * the same effect as clearLoginCallback.
     */
    public final void setLoginCallback(AbstractPluginCallback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{loginCallback}, this, changeQuickRedirect, false, "52cd44e5cdd52f2e5535082c29e7cc8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginCallback}, this, changeQuickRedirect, false, "52cd44e5cdd52f2e5535082c29e7cc8f");
        } else {
            this.loginCallback.set(loginCallback);
        }
    }

    /**
     * Empties the slot rather than restoring a default. The next getLoginCallback call then
     * creates a new EmptyLoginCallback, so callers never need to check for null.
     */
    public final void clearLoginCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb98ba366ed4becaf438922f8df58ec6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb98ba366ed4becaf438922f8df58ec6");
        } else {
            this.loginCallback.set(null);
        }
    }

    public final AbstractPluginCallback getLoginCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8da6bd848e1c6331a74cd87cf1e276d3", 4611686018427387904L)) {
            return (AbstractPluginCallback) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8da6bd848e1c6331a74cd87cf1e276d3");
        }
        // The plain null check avoids allocating a default when a callback is already present.
        // compareAndSet then installs the default only if no other thread filled the slot between
        // the check and the swap.
        if (loginCallback.get() == null) {
            loginCallback.compareAndSet(null, new EmptyLoginCallback());
        }
        // Reads the slot again instead of keeping the new object, so that concurrent first callers
        // all get whichever instance won the compareAndSet.
        return loginCallback.get();
    }

    /**
     * Stores the callback only if the slot is empty. If the slot holds anything, including the
     * default that getAccountCallback installs, the new callback is dropped and only logged.
     * Example: calling getAccountCallback and then setAccountCallback(cb) leaves the default
     * UserErrorCallback in place. Calling clearAccountCallback first lets cb be stored.
     */
    public final void setAccountCallback(UserErrorCallback accountCallback) {
        if (PatchProxy.isSupport(new Object[]{accountCallback}, this, changeQuickRedirect, false, "4e0bca8dd0fbad3a17fcbd9e8eda73f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{accountCallback}, this, changeQuickRedirect, false, "4e0bca8dd0fbad3a17fcbd9e8eda73f5");
            return;
        }
        // compareAndSet fails whenever the slot is non-null. The log line joins the
        // repeat-registration resource text with the current holder's toString.
        if (!this.accountCallback.compareAndSet(null, accountCallback)) {
            Logger.logInfo("EpassportPlugins", StringUtils.getString3(R.string.epassport_register_repeatedly) + this.accountCallback.get());
        }
    }

    /**
     * Empties the slot, which both drops the registered callback and lets setAccountCallback
     * succeed again.
     */
    public final void clearAccountCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13ead74174054c145c244a724a2e08e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13ead74174054c145c244a724a2e08e3");
        } else {
            this.accountCallback.set(null);
        }
    }

    /**
     * Falls back to a plain UserErrorCallback of the slot's own type when nothing is registered.
     */
    public final UserErrorCallback getAccountCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22398bb720ad5d383222a22575331b27", 4611686018427387904L)) {
            return (UserErrorCallback) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22398bb720ad5d383222a22575331b27");
        }
        if (accountCallback.get() == null) {
            accountCallback.compareAndSet(null, new UserErrorCallback());
        }
        return accountCallback.get();
    }

    /**
     * Same set-once rule as setAccountCallback. Passing null while the slot is empty succeeds and
     * changes nothing, because compareAndSet(null, null) matches. Passing null while the slot is
     * filled only logs.
     */
    public final void setRegisterCallback(RegisterCallback2 registerCallback) {
        if (PatchProxy.isSupport(new Object[]{registerCallback}, this, changeQuickRedirect, false, "d9c529db94f828a316702eab3be8341f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{registerCallback}, this, changeQuickRedirect, false, "d9c529db94f828a316702eab3be8341f");
            return;
        }
        if (!this.registerCallback.compareAndSet(null, registerCallback)) {
            Logger.logInfo("EpassportPlugins", StringUtils.getString3(R.string.epassport_register_repeatedly) + this.registerCallback.get());
        }
    }

    /**
     * Re-opens the slot for setRegisterCallback; until a new callback is set, getRegisterCallback
     * installs its default again.
     */
    public final void clearRegisterCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cf7fdb77c012afff4e548622f8546aa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cf7fdb77c012afff4e548622f8546aa9");
        } else {
            this.registerCallback.set(null);
        }
    }

    /**
     * The default RegisterCallback2 toasts a success message and finishes the activity on success,
     * and toasts a failure message on failure.
     */
    public final RegisterCallback2 getRegisterCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf4219c15b1e0e91da0e166aeed276b3", 4611686018427387904L)) {
            return (RegisterCallback2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf4219c15b1e0e91da0e166aeed276b3");
        }
        if (registerCallback.get() == null) {
            registerCallback.compareAndSet(null, new RegisterCallback2());
        }
        return registerCallback.get();
    }

    /**
     * Set-once like the other public slots: it is ignored and logged if a callback or the getter's
     * default is already present.
     */
    public final void setValidateCallback(ValidateCallback validateCallback) {
        if (PatchProxy.isSupport(new Object[]{validateCallback}, this, changeQuickRedirect, false, "b6dd4b4e37984544644929d20f5880c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{validateCallback}, this, changeQuickRedirect, false, "b6dd4b4e37984544644929d20f5880c0");
            return;
        }
        if (!this.validateCallback.compareAndSet(null, validateCallback)) {
            Logger.logInfo("EpassportPlugins", StringUtils.getString3(R.string.epassport_register_repeatedly) + this.validateCallback.get());
        }
    }

    /**
     * Needed before a later setValidateCallback can take effect once getValidateCallback has
     * installed its default.
     */
    public final void clearValidateCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23ec1838280757dcf8c52ed22a632bec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23ec1838280757dcf8c52ed22a632bec");
        } else {
            this.validateCallback.set(null);
        }
    }

    /**
     * The default ValidateCallback only shows fixed toasts for the account and phone validation
     * results.
     */
    public final ValidateCallback getValidateCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc1c32b3298df22e205a323fec3768d2", 4611686018427387904L)) {
            return (ValidateCallback) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc1c32b3298df22e205a323fec3768d2");
        }
        if (validateCallback.get() == null) {
            validateCallback.compareAndSet(null, new ValidateCallback());
        }
        return validateCallback.get();
    }

    /**
     * Set-once: it fills only an empty slot, so it must run before getThirdPartyCallback or after
     * clearThirdPartyCallback.
     */
    public final void setThirdPartyCallback(DismissCallback thirdPartyCallback) {
        if (PatchProxy.isSupport(new Object[]{thirdPartyCallback}, this, changeQuickRedirect, false, "05f2c4d5e0ee4f277c81e28681cfc1f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{thirdPartyCallback}, this, changeQuickRedirect, false, "05f2c4d5e0ee4f277c81e28681cfc1f9");
            return;
        }
        if (!this.thirdPartyCallback.compareAndSet(null, thirdPartyCallback)) {
            Logger.logInfo("EpassportPlugins", StringUtils.getString3(R.string.epassport_register_repeatedly) + this.thirdPartyCallback);
        }
    }

    /**
     * Empties the slot so that setThirdPartyCallback can store a new callback.
     */
    public final void clearThirdPartyCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0771ce6717fe55e30959eb712fbaba5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0771ce6717fe55e30959eb712fbaba5");
        } else {
            this.thirdPartyCallback.set(null);
        }
    }

    /**
     * Installs a plain DismissCallback as the default when nothing has been registered.
     */
    public final DismissCallback getThirdPartyCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d8261a314700750fdb8f89b24b6cec7", 4611686018427387904L)) {
            return (DismissCallback) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d8261a314700750fdb8f89b24b6cec7");
        }
        if (thirdPartyCallback.get() == null) {
            thirdPartyCallback.compareAndSet(null, new DismissCallback());
        }
        return thirdPartyCallback.get();
    }

    /**
     * Set-once for the RegisterCallback slot. A registration made after getSmsCallback has run is
     * dropped and only logged, unless clearSmsCallback runs first.
     */
    public final void setSmsCallback(RegisterCallback smsCallback) {
        if (PatchProxy.isSupport(new Object[]{smsCallback}, this, changeQuickRedirect, false, "59cd2f47ead09a8e76c5cc3acb0ec019", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{smsCallback}, this, changeQuickRedirect, false, "59cd2f47ead09a8e76c5cc3acb0ec019");
            return;
        }
        if (!this.smsCallback.compareAndSet(null, smsCallback)) {
            Logger.logInfo("EpassportPlugins", StringUtils.getString3(R.string.epassport_register_repeatedly) + this.smsCallback);
        }
    }

    /**
     * Empties the slot; getSmsCallback will then create a fresh RegisterCallback.
     */
    public final void clearSmsCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "36dde1a0ca60f5ca46a840946b84832c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36dde1a0ca60f5ca46a840946b84832c");
        } else {
            this.smsCallback.set(null);
        }
    }

    /**
     * Falls back to a new RegisterCallback, which is not the RegisterCallback2 default that
     * getRegisterCallback uses.
     */
    public final RegisterCallback getSmsCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "242f835406b93f8785cf6fe95d0288f5", 4611686018427387904L)) {
            return (RegisterCallback) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "242f835406b93f8785cf6fe95d0288f5");
        }
        if (smsCallback.get() == null) {
            smsCallback.compareAndSet(null, new RegisterCallback());
        }
        return smsCallback.get();
    }

    /**
     * Overwrites unconditionally. Because there is no clear method, calling this with null is the
     * only way to empty the slot.
     */
    public final void setBindCallback(LoginInterceptor bindCallback) {
        if (PatchProxy.isSupport(new Object[]{bindCallback}, this, changeQuickRedirect, false, "4c2ecc9c579d2f891b4bcaee5c9a2ad0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bindCallback}, this, changeQuickRedirect, false, "4c2ecc9c579d2f891b4bcaee5c9a2ad0");
        } else {
            this.bindCallback.set(bindCallback);
        }
    }

    /**
     * Falls back to a fresh LoginInterceptor when the slot is empty.
     */
    public final LoginInterceptor getBindCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0a2d856cb5f02cc0f22e1bf37f455f8", 4611686018427387904L)) {
            return (LoginInterceptor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0a2d856cb5f02cc0f22e1bf37f455f8");
        }
        if (bindCallback.get() == null) {
            bindCallback.compareAndSet(null, new LoginInterceptor());
        }
        return bindCallback.get();
    }

    /**
     * Overwrites unconditionally; null empties the slot.
     */
    public final void setAuthCallback(UserInterceptor authCallback) {
        if (PatchProxy.isSupport(new Object[]{authCallback}, this, changeQuickRedirect, false, "801e70d494bb79b156603e0dbe946004", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{authCallback}, this, changeQuickRedirect, false, "801e70d494bb79b156603e0dbe946004");
        } else {
            this.authCallback.set(authCallback);
        }
    }

    /**
     * Falls back to a fresh UserInterceptor when the slot is empty.
     */
    public final UserInterceptor getAuthCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7cb610cb7fea4adc62f6d53bc34a367b", 4611686018427387904L)) {
            return (UserInterceptor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7cb610cb7fea4adc62f6d53bc34a367b");
        }
        if (authCallback.get() == null) {
            authCallback.compareAndSet(null, new UserInterceptor());
        }
        return authCallback.get();
    }

    /**
     * Overwrites unconditionally; null empties the slot.
     */
    public final void setCaptchaCallback(SubAccountInterceptor captchaCallback) {
        if (PatchProxy.isSupport(new Object[]{captchaCallback}, this, changeQuickRedirect, false, "8f13e9ff82cbad376867713f0033fe89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{captchaCallback}, this, changeQuickRedirect, false, "8f13e9ff82cbad376867713f0033fe89");
        } else {
            this.captchaCallback.set(captchaCallback);
        }
    }

    /**
     * Falls back to a fresh SubAccountInterceptor when the slot is empty.
     */
    public final SubAccountInterceptor getCaptchaCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "58344d3f691977cd257da2d292e2b297", 4611686018427387904L)) {
            return (SubAccountInterceptor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "58344d3f691977cd257da2d292e2b297");
        }
        if (captchaCallback.get() == null) {
            captchaCallback.compareAndSet(null, new SubAccountInterceptor());
        }
        return captchaCallback.get();
    }

    /**
     * Overwrites unconditionally; null empties the slot.
     */
    public final void setSendCodeCallback(InitInterceptor sendCodeCallback) {
        if (PatchProxy.isSupport(new Object[]{sendCodeCallback}, this, changeQuickRedirect, false, "c41a1bde62b1237bd4e85d11af920f0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sendCodeCallback}, this, changeQuickRedirect, false, "c41a1bde62b1237bd4e85d11af920f0a");
        } else {
            this.sendCodeCallback.set(sendCodeCallback);
        }
    }

    /**
     * Falls back to a fresh InitInterceptor when the slot is empty.
     */
    public final InitInterceptor getSendCodeCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac4ddffdf36ef53cd3e03855739f9315", 4611686018427387904L)) {
            return (InitInterceptor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac4ddffdf36ef53cd3e03855739f9315");
        }
        if (sendCodeCallback.get() == null) {
            sendCodeCallback.compareAndSet(null, new InitInterceptor());
        }
        return sendCodeCallback.get();
    }

    /**
     * Overwrites unconditionally; null empties the slot.
     */
    public final void setThirdLoginCallback(SmsResultInterceptor thirdLoginCallback) {
        if (PatchProxy.isSupport(new Object[]{thirdLoginCallback}, this, changeQuickRedirect, false, "702d7e1a2994afc6e449ce3aab8e313b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{thirdLoginCallback}, this, changeQuickRedirect, false, "702d7e1a2994afc6e449ce3aab8e313b");
        } else {
            this.thirdLoginCallback.set(thirdLoginCallback);
        }
    }

    /**
     * Falls back to a fresh SmsResultInterceptor when the slot is empty.
     */
    public final SmsResultInterceptor getThirdLoginCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1743be0d5c9292f0d950cbfb208a8b79", 4611686018427387904L)) {
            return (SmsResultInterceptor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1743be0d5c9292f0d950cbfb208a8b79");
        }
        if (thirdLoginCallback.get() == null) {
            thirdLoginCallback.compareAndSet(null, new SmsResultInterceptor());
        }
        return thirdLoginCallback.get();
    }

    /**
     * Overwrites unconditionally; null empties the slot.
     */
    public final void setLogoutCallback(CloseInterceptor logoutCallback) {
        if (PatchProxy.isSupport(new Object[]{logoutCallback}, this, changeQuickRedirect, false, "a2ff9ebf99efb8332e9b8a775b8cd178", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{logoutCallback}, this, changeQuickRedirect, false, "a2ff9ebf99efb8332e9b8a775b8cd178");
        } else {
            this.logoutCallback.set(logoutCallback);
        }
    }

    /**
     * Falls back to a fresh CloseInterceptor when the slot is empty.
     */
    public final CloseInterceptor getLogoutCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c3bf44c7662b58c5ed90c274f44fec0", 4611686018427387904L)) {
            return (CloseInterceptor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c3bf44c7662b58c5ed90c274f44fec0");
        }
        if (logoutCallback.get() == null) {
            logoutCallback.compareAndSet(null, new CloseInterceptor());
        }
        return logoutCallback.get();
    }

    /**
     * Overwrites unconditionally; null empties the slot.
     */
    public final void setPasswordCallback(ErrorInterceptor passwordCallback) {
        if (PatchProxy.isSupport(new Object[]{passwordCallback}, this, changeQuickRedirect, false, "192fcccd19afaa8f2d3cf458c0952dd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{passwordCallback}, this, changeQuickRedirect, false, "192fcccd19afaa8f2d3cf458c0952dd7");
        } else {
            this.passwordCallback.set(passwordCallback);
        }
    }

    /**
     * Falls back to a fresh ErrorInterceptor when the slot is empty.
     */
    public final ErrorInterceptor getPasswordCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1832ce3e5a404a30d6c46b64f73094ac", 4611686018427387904L)) {
            return (ErrorInterceptor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1832ce3e5a404a30d6c46b64f73094ac");
        }
        if (passwordCallback.get() == null) {
            passwordCallback.compareAndSet(null, new ErrorInterceptor());
        }
        return passwordCallback.get();
    }

    /**
     * Overwrites unconditionally; null empties the slot.
     */
    public final void setStateCallback(BindPhoneInterceptor stateCallback) {
        if (PatchProxy.isSupport(new Object[]{stateCallback}, this, changeQuickRedirect, false, "75d2d3b5f13bdd513f4d15203be46388", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stateCallback}, this, changeQuickRedirect, false, "75d2d3b5f13bdd513f4d15203be46388");
        } else {
            this.stateCallback.set(stateCallback);
        }
    }

    /**
     * Falls back to a fresh BindPhoneInterceptor when the slot is empty; as with every getter, the
     * default stays in the slot afterwards.
     */
    public final BindPhoneInterceptor getStateCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa997aa87161dc3b59d9d2a15f5f619b", 4611686018427387904L)) {
            return (BindPhoneInterceptor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa997aa87161dc3b59d9d2a15f5f619b");
        }
        if (stateCallback.get() == null) {
            stateCallback.compareAndSet(null, new BindPhoneInterceptor());
        }
        return stateCallback.get();
    }
}
