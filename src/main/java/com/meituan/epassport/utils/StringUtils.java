/*
 * Static helpers that test groups of CharSequences for empty or blank values, trim space and
 * control characters, and look up string resources. Lookups fall back to the application context
 * in AppContext.context. The None checks are the negation of the Any checks, and isAnyBlank
 * depends on trim. Every method first checks PatchProxy through patchRedirect and returns the
 * dispatched result when a redirect applies.
 */
package com.meituan.epassport.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.meituan.epassport.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 检查前两个字符串是否为空
     */
    public static boolean isFirstTwoEmpty(CharSequence... sequences) {
        // Only indexes 0 and 1 are read. Extra elements are ignored, and fewer than two arguments
        // throw ArrayIndexOutOfBoundsException. The result is true only when both are null or
        // empty; for example ("", "a") gives false.
        if (PatchProxy.isSupport(new Object[]{sequences}, null, patchRedirect, true, "c82da13244813718f5c51b351cc0335b", 4611686018427387904L)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{sequences}, null, patchRedirect, true, "c82da13244813718f5c51b351cc0335b")).booleanValue();
        } else {
            for(int i = 0; i < 2; ++i) {
                if (!TextUtils.isEmpty(sequences[i])) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * 检查前两个字符串是否都不为空
     */
    public static boolean areFirstTwoNotEmpty(CharSequence... sequences) {
        if (PatchProxy.isSupport(new Object[]{sequences}, null, patchRedirect, true, "7c57494455e8b8fe6a7caaddb8e2b0ea", 4611686018427387904L)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{sequences}, null, patchRedirect, true, "7c57494455e8b8fe6a7caaddb8e2b0ea")).booleanValue();
        } else {
            // Returns false as soon as either of the first two is null or empty; for example ("a",
            // null) gives false and ("a", "b") gives true.
            for(int i = 0; i < 2; ++i) {
                if (TextUtils.isEmpty(sequences[i])) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * context 为 null 时使用应用的 context
     */
    public static String getString4(Context context, @StringRes int id) {
        if (PatchProxy.isSupport(new Object[]{context, id}, null, patchRedirect, true, "939117ccc9c374b740651642676fdede", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[]{context, id}, null, patchRedirect, true, "939117ccc9c374b740651642676fdede");
        } else {
            if (context == null) {
                // AppContext.context must already be set, or this throws NullPointerException.
                context = AppContext.context;
            }

            return context.getString(id);
        }
    }

    /**
     * Always resolves against the application context, whatever the caller is, so no Context
     * argument is needed.
     */
    public static String getString3(@StringRes int resId) {
        return PatchProxy.isSupport(new Object[]{resId}, null, patchRedirect, true, "b50978dcf1593dc663afee6d712f8343", 4611686018427387904L) ? (String)PatchProxy.accessDispatch(new Object[]{resId}, null, patchRedirect, true, "b50978dcf1593dc663afee6d712f8343") : AppContext.context.getString(resId);
    }


    /**
     * A null or zero-length argument array counts as empty and returns true. Otherwise the result
     * is true on the first null or empty element; for example ("a", "") gives true.
     */
    public static boolean isAnyEmpty(CharSequence... css) {
        if (PatchProxy.isSupport(new Object[]{css}, null, patchRedirect, true, "132a63e81869d1637848c0cea6860148", 4611686018427387904L)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{css}, null, patchRedirect, true, "132a63e81869d1637848c0cea6860148")).booleanValue();
        } else if (css != null && css.length != 0) {
            int count = css.length;

            for(int i = 0; i < count; ++i) {
                CharSequence text = css[i];
                if (TextUtils.isEmpty(text)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Because this negates isAnyEmpty, a call with no arguments returns false.
     */
    public static boolean isNoneEmpty(CharSequence... css) {
        return PatchProxy.isSupport(new Object[]{css}, null, patchRedirect, true, "2fc5c4bf7005902876c788d9d98f1c14", 4611686018427387904L) ? (Boolean)PatchProxy.accessDispatch(new Object[]{css}, null, patchRedirect, true, "2fc5c4bf7005902876c788d9d98f1c14") : !isAnyEmpty(css);
    }


    /**
     * Blank means empty after trim, so "  " counts as blank. A null element is passed to trim,
     * which calls length() on it and throws NullPointerException.
     */
    public static boolean isAnyBlank(CharSequence... css) {
        if (PatchProxy.isSupport(new Object[]{css}, null, patchRedirect, true, "428a6a4bd3ef51a5f467508ac0e40957", 4611686018427387904L)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{css}, null, patchRedirect, true, "428a6a4bd3ef51a5f467508ac0e40957")).booleanValue();
        } else if (css != null && css.length != 0) {
            int count = css.length;

            for(int i = 0; i < count; ++i) {
                CharSequence text = css[i];
                if (TextUtils.isEmpty(trim(text))) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Negates isAnyBlank, so a call with no arguments or a null array returns false.
     */
    public static boolean isNoneBlank(CharSequence... css) {
        return PatchProxy.isSupport(new Object[]{css}, null, patchRedirect, true, "bb704bb6a2b6366860ab2acff9e3a6bf", 4611686018427387904L) ? (Boolean)PatchProxy.accessDispatch(new Object[]{css}, null, patchRedirect, true, "bb704bb6a2b6366860ab2acff9e3a6bf") : !isAnyBlank(css);
    }

    public static CharSequence trim(CharSequence seq) {
        if (PatchProxy.isSupport(new Object[]{seq}, null, patchRedirect, true, "e94bb324f26674b9a550f6ce1042bf14", 4611686018427387904L)) {
            return (CharSequence)PatchProxy.accessDispatch(new Object[]{seq}, null, patchRedirect, true, "e94bb324f26674b9a550f6ce1042bf14");
        } else {
            // Strips leading and trailing characters whose code is 32 or lower, that is the space
            // and control characters. The same instance is returned when nothing is removed. For
            // example, "  ab " ends with st=2 and end=4 and returns "ab".
            int len = seq.length();

            int st;
            int end;
            for(st = 0; st < len && seq.charAt(st) <= 32; ++st) {
                ;
            }

            // The st < len guard stops this loop from running on an all-whitespace input. In that
            // case end stays at len and the result is the empty subSequence(len, len). Otherwise
            // the character at st stops the loop before end can pass it.
            for(end = len; st < len && seq.charAt(end - 1) <= 32; --end) {
                ;
            }

            return st <= 0 && end >= seq.length() ? seq : seq.subSequence(st, end);
        }
    }

}
