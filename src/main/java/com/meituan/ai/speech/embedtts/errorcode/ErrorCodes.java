/*
 * Maps raw engine result codes onto the 1005xx range and turns those codes into fixed Chinese
 * messages. The public constants fill blocks starting at 100000, 100100, 100200 and 100300.
 */
package com.meituan.ai.speech.embedtts.errorcode;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorCodes {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int SUCCESS = 100000;
    public static final int ERROR_ABORTED = 100001;
    public static final int INIT_FAILED = 100100;
    public static final int INIT_PARAM_INVALID = 100101;
    public static final int MODEL_LOAD_FAILED = 100102;
    public static final int LICENSE_INVALID = 100103;
    public static final int CONFIG_INVALID = 100104;
    public static final int RESOURCE_MISSING = 100105;

    public static final int TEXT_EMPTY = 100200;
    public static final int TEXT_TOO_LONG = 100201;
    public static final int TEXT_UNSUPPORTED_CHAR = 100202;
    public static final int TEXT_ENCODING_ERROR = 100203;

    public static final int VOICE_NOT_FOUND = 100300;
    public static final int VOICE_LOAD_FAILED = 100301;

    /**
     * Base of the engine range; toErrorCode subtracts negative raw codes from it.
     */
    public static final int ENGINE_BASE = 100500;
    private static final int ENGINE_INPUT_INVALID = 100501;
    private static final int ENGINE_INTERNAL_ERROR = 100502;
    private static final int ENGINE_OUTPUT_INTERRUPTED = 100503;
    private static final int ENGINE_NOT_INITIALIZED = 100504;
    private static final int ENGINE_UNKNOWN_ERROR = 100598;
    private static final int ENGINE_OTHER_ERROR = 100599;

    /**
     * Negative codes become engine errors: -1 to -4 map to the four named 10050x constants, and
     * any other negative code n maps to 100500 - n, so -7 gives 100507. Zero and positive codes
     * collapse to two values: 1 gives 100598, and everything else, 0 included, gives 100599.
     */
    public static int toErrorCode(int code) {
        if (PatchProxy.isSupport(new Object[]{code}, null, changeQuickRedirect, true, "02f1d3b77175164b6d5adcdb051da5b0", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{code}, null, changeQuickRedirect, true, "02f1d3b77175164b6d5adcdb051da5b0");
        } else if (code < 0) {
            switch (code) {
                case -1:
                    return 100501;
                case -2:
                    return 100502;
                case -3:
                    return 100503;
                case -4:
                    return 100504;
                default:
                    return 100500 - code;
            }
        } else {
            return code == 1 ? 100598 : 100599;
        }
    }

    /**
     * Only the five codes that toErrorCode names explicitly get their own message. The default
     * text covers 100599, every code from the 100500 - n branch such as 100507, and any code
     * outside the engine range.
     */
    public static String getErrorMessage(int code) {
        if (PatchProxy.isSupport(new Object[]{code}, null, changeQuickRedirect, true, "6b8c54b0405d7cb0137e0e2b95e68d32", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{code}, null, changeQuickRedirect, true, "6b8c54b0405d7cb0137e0e2b95e68d32");
        }
        switch (code) {
            case 100501:
                return "引擎输入文本无可朗读字符";
            case 100502:
                return "引擎内部错误";
            case 100503:
                return "引擎输出中断";
            case 100504:
                return "引擎未初始化";
            case 100598:
                return "引擎未知错误";
            default:
                return "引擎其他错误";
        }
    }
}
