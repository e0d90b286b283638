/*
 * Groups the tracking identifiers into nested interfaces for pages, dialogs, buttons, images and
 * lists. Some are short prefixed keys and some are numeric strings. Fields declared in an
 * interface are implicitly public static final, so callers read them directly, for example
 * TrackIds.PageIds.firstKey, without creating any instance. The values are fixed at compile time,
 * and callers that read these constants may get them inlined, so edits only take effect after
 * those callers are rebuilt.
 */
package com.meituan.epassport.track;

/**
 * 统一管理埋点的id
 */

public interface TrackIds {
    interface PageIds {
        String firstKey = "c_urq7mieh";
        String firstId = "40629561";
        String secondKey = "c_fas57u0t";
        String secondId = "40629565";
        String thirdKey = "c_r9unl5q4";
        String thirdId = "40629573";
        String fourthKey = "b_0kxsp3ib";
    }

    interface DialogIds {
        String firstKey = "c_30t2kapa";
        String firstId = "40629537";
        String secondKey = "c_8ru3gypf";
        String secondId = "40629545";
    }

    interface ButtonIds {
        String firstKey = "c_zcfttpbk";
        String firstId = "40629587";
        String secondKey = "c_f67equv8";
        String secondId = "40629592";
        String thirdKey = "c_pgewb66i";
        String thirdId = "40629595";
        String fourthKey = "b_pjocosgo";
    }

    interface ImageIds {
        String firstKey = "c_zh5uep1k";
        String firstId = "40629608";
        String thirdKey = "b_6ciybp5j";
        String secondKey = "c_zh5uep1k";
        String fourthKey = "b_ne4kyo73";
    }

    interface ListIds {
        String firstKey = "c_ixt46yhz";
        String firstId = "40629386";
        String secondKey = "b_ldu4k6qk";
        String thirdKey = "b_d4hfacso";
        String secondId = "40629449";
        String fourthKey = "c_iydqno8j";
        String fifthKey = "b_dhj1scn4";
        String sixthKey = "b_o48097xs";
        String seventhKey = "b_tehpo78b";
    }
}
