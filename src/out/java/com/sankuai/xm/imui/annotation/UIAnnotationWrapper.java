/*
 * Routes calls on UI interfaces either to a per-business UIConfig loaded by reflection or to a
 * supplied default implementation. setCurrentSessionInfo loads the UIConfig for a business id into
 * mIUIConfigInstance, clearCurrentSessionInfo drops it, and the UIConfig methods here delegate to
 * it or answer null/false when none is loaded. newSafeInterface wraps an interface in a
 * ProxyFactory proxy with this object as handler. invoke then decides on each call whether the
 * UIConfig's dealMethod, the default implementation or the real instance runs.
 * setCurrentSessionInfo must come before newSafeInterface, because with no config loaded the
 * default implementation is returned unwrapped.
 */
package com.sankuai.xm.imui.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.Callback;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.imui.common.util.ImuiLogger;
import com.sankuai.xm.imui.session.entity.ChatMessage;
import com.sankuai.xm.imuiapt.annotation.UIConfigClassNames;
import com.sankuai.xm.proxy.ProxyFactory;

import java.lang.reflect.Method;

public class UIAnnotationWrapper implements UIConfig, ProxyFactory.ProxyHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily by getInstance.
     */
    private static UIAnnotationWrapper sInstance = null;
    /**
     * Set by init; init has no other effect.
     */
    private static volatile boolean mInit = false;
    /**
     * Config for the current business id, or null when none is loaded; every delegating method
     * checks it first.
     */
    private UIConfig mIUIConfigInstance;

    public static UIAnnotationWrapper getInstance() {
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "82e322fa0fb853eff565064bf8d86191", 4611686018427387904L)){
            return (UIAnnotationWrapper) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "82e322fa0fb853eff565064bf8d86191");
        }
        if (sInstance == null) {
            // Creation and init both run inside the lock, and only for the first caller that finds
            // sInstance null.
            synchronized (UIAnnotationWrapper.class) {
                if (sInstance == null) {
                    sInstance = new UIAnnotationWrapper();
                    sInstance.init();
                }
            }
        }
        return sInstance;
    }

    public UIAnnotationWrapper() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "163bd2001dea550d9b4ff38e65315618", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "163bd2001dea550d9b4ff38e65315618");
            return;
        }
        mIUIConfigInstance = null;
    }

    @Override
    public void init() {
        // Repeated calls return early, so the flag is set once.
        if (mInit) {
            return;
        }
        mInit = true;
    }

    public void setCurrentSessionInfo(int busiId) {
        if(PatchProxy.isSupport(new Object[]{busiId}, this, changeQuickRedirect, false, "b655c67e40de73baa6174d4025a868fd", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{busiId}, this, changeQuickRedirect, false, "b655c67e40de73baa6174d4025a868fd");
            return;
        }
        // A negative id is ignored and keeps whatever config is already loaded.
        if (busiId < 0) return;
        if (mIUIConfigInstance != null) {
            // An existing config is only logged, then replaced below.
            ImuiLogger.warn("UIAnnotationWrapper::setCurrentSessionInfo not null");
        }
        // The field is replaced even when loading fails, leaving null, so later calls fall back to
        // default implementations.
        mIUIConfigInstance = reflectLoadIUIConfigInstance(busiId);
        if (mIUIConfigInstance != null) {
            mIUIConfigInstance.init();
        }
    }

    public void clearCurrentSessionInfo() {
        mIUIConfigInstance = null;
    }

    public <T> T newSafeInterface(Class iUIClass, Object defaultImpl) {
        if(PatchProxy.isSupport(new Object[]{iUIClass, defaultImpl}, this, changeQuickRedirect, false, "f3455f2ad7ea952e39392c18c2f4f839", 4611686018427387904L)){
            return (T) PatchProxy.accessDispatch(new Object[]{iUIClass, defaultImpl}, this, changeQuickRedirect, false, "f3455f2ad7ea952e39392c18c2f4f839");
        }
        try {
            //如果UIAnnotation SDK没使用 直接返回默认实现
            if (mIUIConfigInstance == null) {
                return (T) defaultImpl;
            }
            //1.参数:传递需要动态代理的接口Class,寻找真实的调用对象,调用失败时的处理
            return (T) ProxyFactory.getInstance().newProxyInstance(iUIClass, defaultImpl, getInstance().getUIClass(iUIClass), this);
        } catch (Throwable throwable) {
            // Any failure is logged and null is returned, not defaultImpl.
            ImuiLogger.exception(throwable, "UIAnnotationWrapper::newSafeInterface");
        }
        return null;
    }

    @Override
    public <T> T getUIClass(Class cls) {
        if(PatchProxy.isSupport(new Object[]{cls}, this, changeQuickRedirect, false, "ed21d958e76fa18fedb5c9d14f5dd0f2", 4611686018427387904L)){
            return (T) PatchProxy.accessDispatch(new Object[]{cls}, this, changeQuickRedirect, false, "ed21d958e76fa18fedb5c9d14f5dd0f2");
        }
        // These delegating methods answer null or false whenever no config is loaded.
        if (mIUIConfigInstance == null) {
            return null;
        }
        return mIUIConfigInstance.getUIClass(cls);
    }

    @Override
    public boolean isExistMethod(Class cls, String methodName) {
        if(PatchProxy.isSupport(new Object[]{cls, methodName}, this, changeQuickRedirect, false, "e88fbe48648ba6adfa8e9ef53ef0b77d", 4611686018427387904L)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{cls, methodName}, this, changeQuickRedirect, false, "e88fbe48648ba6adfa8e9ef53ef0b77d");
        }
        if (mIUIConfigInstance == null) {
            return false;
        }
        return mIUIConfigInstance.isExistMethod(cls, methodName);
    }

    @Override
    public boolean isExistMethodByMsgType(Class cls, String methodName, IMMessage imMessage) {
        if(PatchProxy.isSupport(new Object[]{cls, methodName, imMessage}, this, changeQuickRedirect, false, "9508ed8387b47d44fbd467247d968955", 4611686018427387904L)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{cls, methodName, imMessage}, this, changeQuickRedirect, false, "9508ed8387b47d44fbd467247d968955");
        }
        if (mIUIConfigInstance == null) {
            return false;
        }
        return mIUIConfigInstance.isExistMethodByMsgType(cls, methodName, imMessage);
    }

    @Override
    public <T> T dealMethod(Class iUIClass, String methodName, Object... args) {
        if(PatchProxy.isSupport(new Object[]{iUIClass, methodName, args}, this, changeQuickRedirect, false, "c532900873eb4be44afdb44fb0740187", 4611686018427387904L)){
            return (T) PatchProxy.accessDispatch(new Object[]{iUIClass, methodName, args}, this, changeQuickRedirect, false, "c532900873eb4be44afdb44fb0740187");
        }
        if (mIUIConfigInstance == null) {
            return null;
        }
        return mIUIConfigInstance.dealMethod(iUIClass, methodName, args);
    }

    private UIConfig reflectLoadIUIConfigInstance(int busiId) {
        if(PatchProxy.isSupport(new Object[]{busiId}, this, changeQuickRedirect, false, "9946c10f80f26828a92a8ab80c825064", 4611686018427387904L)){
            return (UIConfig) PatchProxy.accessDispatch(new Object[]{busiId}, this, changeQuickRedirect, false, "9946c10f80f26828a92a8ab80c825064");
        }
        try {
            // The class name comes from UIConfigClassNames for the business id; a class that
            // cannot be found throws ClassNotFoundException, which the catch below logs.
            Class<?> clazz = Class.forName(UIConfigClassNames.getClassName(busiId));
            if (clazz == null) return null;
            // Needs a public no-arg constructor; a class that is not a UIConfig fails the cast and
            // is caught as well.
            UIConfig instance = (UIConfig) clazz.newInstance();
            instance.init();
            return instance;
        }catch (Throwable t) {
            ImuiLogger.exception(t, "UIAnnotationWrapper::reflectLoadIUIConfigInstance not found object");
        }
        return null;
    }

    @Override
    public Object invoke(Callback<Boolean> callback, Class iUIClass, Object realInstance, Object defaultImpl, Method method, Object[] args) throws Exception {
        if(PatchProxy.isSupport(new Object[]{callback, iUIClass, realInstance, defaultImpl, method, args}, this, changeQuickRedirect, false, "619fb909ee434f7ff73fa297722269ed", 4611686018427387904L)){
            return (Object) PatchProxy.accessDispatch(new Object[]{callback, iUIClass, realInstance, defaultImpl, method, args}, this, changeQuickRedirect, false, "619fb909ee434f7ff73fa297722269ed");
        }
        try {
            // The callback is not called on this early return.
            if (realInstance == null || iUIClass == null || method == null) {
                ImuiLogger.error("UIAnnotationWrapper::invoke defaultImpl is null");
                return null;
            }
            // 表示在动态代理成功后执行具体方法
            callback.onResult(true);

            // Example: for an args array holding a ChatMessage, the config is asked whether it
            // handles this method for that message's type; if so, dealMethod's result is returned
            // and no implementation runs.
            if (isUIMethodResponse(getIMMessageArg(args), iUIClass, method.getName())) {
                return getInstance().dealMethod(iUIClass, method.getName(), args);
            }
            // defaultImpl takes precedence, so realInstance is invoked only when no default
            // implementation was given.
            if (defaultImpl != null) {
                return method.invoke(defaultImpl, args);
            }

            return method.invoke(realInstance, args);
        }catch (Throwable throwable) {
            ImuiLogger.exception(throwable, "UIAnnotationWrapper::invoke");
        }
        return null;
    }

    // 判断UI配置是否处理该方法，有消息参数时按消息类型判断
    private boolean isUIMethodResponse(IMMessage iMMessage, Class iUIClass, String methodName) {
        if(PatchProxy.isSupport(new Object[]{iMMessage, iUIClass, methodName}, this, changeQuickRedirect, false, "18addbac9de1d75f076d8afb6f2c2549", 4611686018427387904L)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{iMMessage, iUIClass, methodName}, this, changeQuickRedirect, false, "18addbac9de1d75f076d8afb6f2c2549");
        }
        if (iMMessage == null) {
            return isExistMethod(iUIClass, methodName);
        }
        return isExistMethodByMsgType(iUIClass, methodName, iMMessage);
    }

    private IMMessage getIMMessageArg(Object[] args) {
        if(PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, "52bd09db6902ef337ccec5c06245163d", 4611686018427387904L)){
            return (IMMessage) PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, "52bd09db6902ef337ccec5c06245163d");
        }
        // A null or empty array means there is no message, so the check falls back to the plain
        // method lookup.
        if (args == null || args.length <= 0) {
            return null;
        }
        // Only the first ChatMessage counts, and its wrapped IMMessage is returned; for example,
        // {position, chatMessage} gives chatMessage.getMessage(), while a bare IMMessage argument
        // is not matched.
        for (Object it : args) {
            if (it instanceof ChatMessage) {
                ChatMessage chatMessage = (ChatMessage) it;
                return chatMessage.getMessage();
            }
        }
        return null;
    }
}
