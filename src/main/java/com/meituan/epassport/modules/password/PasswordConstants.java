/*
 * Holds the scene numbers of the password flow and maps a scene, and for some scenes a step type,
 * to fixed string codes. getSceneCode yields one of three codes. getEventId and getPageId branch
 * the same way: the find and reset scenes pick one id for type 0, one for type 1 and one for any
 * other type, while the SMS scene picks one for type 0 and one for anything else.
 */
package com.meituan.epassport.modules.password;

public final class PasswordConstants {

    public static final String launchTypeKey = "launch_type";
    public static final int DEFAULT_SCENE = 100;
    public static final int SCENE_FIND = 1;
    public static final int SCENE_RESET = 2;
    public static final int SCENE_SMS = 3;
    public static final int SCENE_LOGIN = 4;

    private static final String CODE_LOGIN = "22";
    private static final String CODE_FIND = "10";
    private static final String CODE_DEFAULT = "11";

    /**
     * 获取场景码
     */
    public static String getSceneCode(int scene) {
        switch (scene) {
            case SCENE_FIND:
                return CODE_FIND;
            case SCENE_LOGIN:
                return CODE_LOGIN;
            // SCENE_RESET, SCENE_SMS, DEFAULT_SCENE and any unknown value all land here, so
            // getSceneCode(2) returns the same CODE_DEFAULT as getSceneCode(100).
            default:
                return CODE_DEFAULT;
        }
    }

    public static String getEventId(int scene, int type) {
        switch (scene) {
            case SCENE_FIND:
                if (type == 0) {
                    return "c_urq7mieh";
                } else if (type == 1) {
                    return "c_fas57u0t";
                }
                return "c_r9unl5q4";
            case SCENE_RESET:
                if (type == 0) {
                    return "c_zcfttpbk";
                } else if (type == 1) {
                    return "c_f67equv8";
                }
                return "c_pgewb66i";
            case SCENE_SMS:
                if (type == 0) {
                    return "c_30t2kapa";
                }
                // Any type other than 0, such as 1 or 2, gets this second SMS id.
                return "c_8ru3gypf";
            // SCENE_LOGIN, DEFAULT_SCENE and unknown scenes have no event id and get an empty
            // string, e.g. getEventId(4, 0).
            default:
                return "";
        }
    }

    public static String getPageId(int scene, int type) {
        switch (scene) {
            case SCENE_FIND:
                if (type == 0) {
                    return "40629561";
                } else if (type == 1) {
                    return "40629565";
                }
                return "40629573";
            case SCENE_RESET:
                if (type == 0) {
                    return "40629587";
                } else if (type == 1) {
                    return "40629592";
                }
                return "40629595";
            case SCENE_SMS:
                if (type == 0) {
                    return "40629537";
                }
                return "40629545";
            // Same fallback as getEventId, so getPageId(SCENE_LOGIN, 1) also returns an empty
            // string.
            default:
                return "";
        }
    }
}
