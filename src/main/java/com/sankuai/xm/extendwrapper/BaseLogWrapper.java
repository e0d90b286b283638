/*
 * Logger that forwards its calls to whatever Logger is stored in the static field target. The five
 * level methods pass a one-letter code to dispatch, which maps it back to the matching method on
 * target. Both logException methods go straight to target. While target is null, messages are
 * formatted and printed to System.out instead. Exceptions thrown during formatting or inside
 * target are caught and handed to LogUtils2.logException rather than reaching the caller.
 */
package com.sankuai.xm.extendwrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ThrowableUtils;
import com.sankuai.xm.extend.Logger;
import com.sankuai.xm.log.LogUtils2;

public class BaseLogWrapper implements Logger {
    public static ChangeQuickRedirect redirect;
    /**
     * Created on the first getInstance call. Instances hold no state of their own, so each one
     * delegates to the shared static target.
     */
    private static BaseLogWrapper instance;
    public static final String TAG = "BaseLogWrapper";
    /**
     * Volatile, so a logger stored by one thread becomes visible to log calls on other threads.
     * Each method reads it once into a local, so the null check and the call use the same
     * reference even if it is replaced in between.
     */
    public static volatile Logger target;

    public static BaseLogWrapper getInstance() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Static-method form of the patch check: the receiver is null and the static flag is true.
        // A dispatched result is returned in place of the singleton.
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "0b9607dd6c4be7b6c8d551bc3100b559", 4611686018427387904L)) {
            return (BaseLogWrapper) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "0b9607dd6c4be7b6c8d551bc3100b559");
        }
        // The unlocked check avoids the class lock once the instance exists. The recheck under the
        // lock keeps two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (BaseLogWrapper.class) {
                if (instance == null) {
                    instance = new BaseLogWrapper();
                }
            }
        }
        return instance;
    }

    private Logger getTarget() {
        return target;
    }

    @Override
    public final void verbose(Object tag, String format, Object... args) {
        Object[] params = {tag, format, args};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "0900d329996c5cc54a1d9d751da0cd05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "0900d329996c5cc54a1d9d751da0cd05");
        } else {
            // Each level method passes its own code (v, d, i, w or e), which dispatch maps back to
            // verbose, debug, info, warn or error.
            dispatch("v", tag, format, args);
        }
    }

    @Override
    public final void debug(Object tag, String format, Object... args) {
        Object[] params = {tag, format, args};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "bcf5b4eea0a6045af9cd56516eb38078", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "bcf5b4eea0a6045af9cd56516eb38078");
        } else {
            dispatch("d", tag, format, args);
        }
    }

    @Override
    public final void info(Object tag, String format, Object... args) {
        Object[] params = {tag, format, args};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "09d617a04cdabc444dab151614a4423a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "09d617a04cdabc444dab151614a4423a");
        } else {
            dispatch("i", tag, format, args);
        }
    }

    @Override
    public final void warn(Object tag, String format, Object... args) {
        Object[] params = {tag, format, args};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "bf8efae2d2d72863f87d52017dc2df18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "bf8efae2d2d72863f87d52017dc2df18");
        } else {
            dispatch("w", tag, format, args);
        }
    }

    @Override
    public final void error(Object tag, String format, Object... args) {
        Object[] params = {tag, format, args};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "6a981f28f03cb8776579d97507d48c82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "6a981f28f03cb8776579d97507d48c82");
        } else {
            dispatch("e", tag, format, args);
        }
    }

    private void dispatch(String level, Object tag, String format, Object... args) {
        Object[] params = {level, tag, format, args};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "ff78b892d5d802f09681529f6914c88a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "ff78b892d5d802f09681529f6914c88a");
            return;
        }
        try {
            Logger logger = target;
            if (logger != null) {
                // 65535 is the char maximum and marks no match, which falls to the default branch
                // and logs at debug level. Example: level "x" has hashCode 120, matches no case
                // and is logged with logger.debug.
                char c = 65535;
                // A one-character String's hashCode equals its char code: d is 100, e is 101, i is
                // 105, v is 118 and w is 119, the values tested below. equals then confirms the
                // exact letter.
                int hashCode = level.hashCode();
                if (hashCode != 100) {
                    if (hashCode != 101) {
                        switch (hashCode) {
                            case 105:
                                if (level.equals("i")) {
                                    c = 2;
                                    break;
                                }
                                break;
                            case 118:
                                if (level.equals("v")) {
                                    c = 0;
                                    break;
                                }
                                break;
                            case 119:
                                if (level.equals("w")) {
                                    c = 3;
                                    break;
                                }
                                break;
                        }
                    } else if (level.equals("e")) {
                        c = 4;
                    }
                } else if (level.equals("d")) {
                    c = 1;
                }
                // Codes 0 to 4 select verbose, debug, info, warn and error. Each branch returns,
                // so the System.out fallback below is reached only when target is null.
                switch (c) {
                    case 0:
                        logger.verbose(tag, format, args);
                        return;
                    case 1:
                        logger.debug(tag, format, args);
                        return;
                    case 2:
                        logger.info(tag, format, args);
                        return;
                    case 3:
                        logger.warn(tag, format, args);
                        return;
                    case 4:
                        logger.error(tag, format, args);
                        return;
                    default:
                        logger.debug(tag, format, args);
                        return;
                }
            }
            // Example: warn with target null, format "%d items" and args 3 prints
            // "BaseLogWrapper::w sTarget null: 3 items". A format that does not match its args
            // throws here and is caught below.
            System.out.println(String.format("BaseLogWrapper::%s sTarget null: %s", level, String.format(format, args)));
        } catch (Exception e) {
            // Receives exceptions from the target logger and from String.format, passing them to
            // LogUtils2 with this class's TAG.
            LogUtils2.logException(e, TAG);
        }
    }

    @Override
    public final void logException(Object tag, Throwable throwable) {
        Object[] params = {tag, throwable};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "7d50c9cf743e70baa591dbb506167c04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "7d50c9cf743e70baa591dbb506167c04");
            return;
        }
        try {
            Logger logger = target;
            // With a target set, tag and throwable are passed on unchanged. Otherwise the tag and
            // the stack trace text from ThrowableUtils are printed under the e prefix.
            if (logger != null) {
                logger.logException(tag, throwable);
            } else {
                System.out.println(String.format("BaseLogWrapper::e sTarget null: %s:%s", tag, ThrowableUtils.getStackTraceString(throwable)));
            }
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override
    public final void logException(Object tag, Throwable throwable, String format, Object... args) {
        Object[] params = {tag, throwable, format, args};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "f3e89c3b235550b475b7e2033ae62ee8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "f3e89c3b235550b475b7e2033ae62ee8");
            return;
        }
        try {
            Logger logger = target;
            if (logger != null) {
                logger.logException(tag, throwable, format, args);
            } else {
                // This fallback prints only the message built from format and args; neither the
                // tag nor the throwable appears in the output line.
                System.out.println(String.format("BaseLogWrapper::e sTarget null: %s", String.format(format, args)));
            }
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }
}
