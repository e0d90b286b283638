package com.meituan.banma.shadow;

import com.meituan.banma.shadow.model.BaseConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The type Shadow log.
 */
public class ShadowLog {
    /**
     * The constant changeQuickRedirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * V.
     *
     * @param tag the tag
     * @param msg the msg
     */
    public static void v(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "9e72443d77c592268e3bc9456e8fa45a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "9e72443d77c592268e3bc9456e8fa45a");
        } else if (BaseConfig.DEBUG) {
        }
    }

    /**
     * I.
     *
     * @param tag the tag
     * @param msg the msg
     */
    public static void i(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "57dc24967d76af025135b333d20c0a84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "57dc24967d76af025135b333d20c0a84");
        } else if (BaseConfig.DEBUG) {
        }
    }

    /**
     * W.
     *
     * @param tag the tag
     * @param msg the msg
     */
    public static void w(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "2420f6607538b5d2f5950f35e7fe3443", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "2420f6607538b5d2f5950f35e7fe3443");
        } else if (BaseConfig.DEBUG) {
        }
    }

    /**
     * W.
     *
     * @param tag the tag
     * @param tr  the tr
     */
    public static void w(String tag, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, tr}, null, changeQuickRedirect, true, "98cc108ee7291de3b44e6ac961d1b802", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, tr}, null, changeQuickRedirect, true, "98cc108ee7291de3b44e6ac961d1b802");
        } else if (BaseConfig.DEBUG) {
            // Only the message is read and it is not written anywhere. A null tr would throw here
            // when DEBUG is on.
            tr.getMessage();
        }
    }

    /**
     * E.
     *
     * @param tag the tag
     * @param msg the msg
     */
    public static void e(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "55af98c8b897810bd93ae5b68d28a6f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "55af98c8b897810bd93ae5b68d28a6f5");
        } else if (BaseConfig.DEBUG) {
        }
    }

    /**
     * D.
     *
     * @param tag the tag
     * @param msg the msg
     */
    public static void d(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "fc2f662794debb022f635d5caab1ec86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "fc2f662794debb022f635d5caab1ec86");
        } else if (BaseConfig.DEBUG) {
        }
    }
}
