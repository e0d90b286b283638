/*
 * Holds compile-time constants: three option numbers from 1 to 3, and ten string keys, each
 * spelled as its own field name in lower camel case.
 */
package com.meituan.qcs.r.module.worksetting.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class OrderConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are static final primitives and string literals, so Java inlines them into every class
     * that reads them. Changing one means rebuilding those callers.
     */
    public static final int FIRST_OPTION = 1;
    public static final int SECOND_OPTION = 2;
    public static final int THIRD_OPTION = 3;
    public static final String AUTO_GRAB_ORDER = "autoGrabOrder";
    public static final String DISPATCH_TYPE = "dispatchType";
    public static final String GRAB_ASSIGN_COMBINE = "grabAssignCombine";
    public static final String LOWER_LISTEN_ORDER = "lowerListenOrder";
    public static final String RECEIVE_DISTANCE = "receiveDistance";
    public static final String RESERVATION_ORDER = "reservationOrder";
    public static final String SET_DIRECT_ORDER = "setDirectOrder";
    public static final String SPECIAL_PRICE_ORDER = "specialPriceOrder";
    public static final String TRAIN_ORDER = "trainOrder";
    public static final String UNSET_DIRECT_ORDER = "unsetDirectOrder";
}
