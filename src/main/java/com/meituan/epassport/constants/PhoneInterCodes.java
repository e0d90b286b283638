/*
 * Holds the fixed list of phone prefix choices and turns the account's configured environment into
 * a display name and a numeric code. getCurrentInterCodeName picks interCodeEnv, else languageEnv,
 * else the first entry of interCodeCodes, and maps it by position to interCodeNames.
 * getCurrentInterCode strips that name with stripInterCodeLabel and parses it with parseInterCode,
 * which returns 86 on any failure. The arrays and popup items are built at class load from string
 * resources, all in the same order.
 */
package com.meituan.epassport.constants;

import android.text.TextUtils;

import com.meituan.epassport.R;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PhoneInterCodes {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;
    /**
     * Parallel to interCodeNames and to the order of interCodeItems: index i in each refers to the
     * same choice. getCurrentInterCodeName relies on this alignment.
     */
    public static String[] interCodeCodes = {StringUtils.getString3(R.string.epassport_phone_inter_code_zh_code), StringUtils.getString3(R.string.epassport_phone_inter_code_zh_sg_code), StringUtils.getString3(R.string.epassport_phone_inter_code_zh_hk_code), StringUtils.getString3(R.string.epassport_phone_inter_code_zh_mo_code)};
    /**
     * Returned by parseInterCode whenever its input cannot be parsed.
     */
    private static int defaultInterCode = 86;
    /**
     * Each item pairs a name resource and a code resource with its integer code (86, 65, 852 or
     * 853). It is filled by the static block, which runs after every field initialiser above it.
     */
    public static List<PopupListAdapter.PopupListItem<Integer>> interCodeItems = new ArrayList<>();
    public static String[] interCodeNames = {StringUtils.getString3(R.string.epassport_phone_inter_code_zh), StringUtils.getString3(R.string.epassport_phone_inter_code_zh_sg), StringUtils.getString3(R.string.epassport_phone_inter_code_zh_hk), StringUtils.getString3(R.string.epassport_phone_inter_code_zh_mo)};
    /**
     * Assigned once in the static block. They are not final, so any code can reassign them later.
     */
    public static String interCodeKey;
    public static String phoneNumKey;
    public static String accountAlreadyBindedKey;
    public static String subAccIdKey;

    static {
        interCodeItems.add(new PopupListAdapter.PopupListItem(StringUtils.getString3(R.string.epassport_phone_inter_code_zh), StringUtils.getString3(R.string.epassport_phone_inter_code_zh_code), 86));
        interCodeItems.add(new PopupListAdapter.PopupListItem(StringUtils.getString3(R.string.epassport_phone_inter_code_zh_sg), StringUtils.getString3(R.string.epassport_phone_inter_code_zh_sg_code), 65));
        interCodeItems.add(new PopupListAdapter.PopupListItem(StringUtils.getString3(R.string.epassport_phone_inter_code_zh_hk), StringUtils.getString3(R.string.epassport_phone_inter_code_zh_hk_code), 852));
        interCodeItems.add(new PopupListAdapter.PopupListItem(StringUtils.getString3(R.string.epassport_phone_inter_code_zh_mo), StringUtils.getString3(R.string.epassport_phone_inter_code_zh_mo_code), 853));
        interCodeKey = "inter_code";
        phoneNumKey = "phone_num";
        accountAlreadyBindedKey = "current_account_already_binded";
        subAccIdKey = "subAcc_Id";
    }

    public static String stripInterCodeLabel(String label) {
        Object[] objArr = {label};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a64a623e9fb1a18c1fb4bcd074dee219", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a64a623e9fb1a18c1fb4bcd074dee219");
        } else if (TextUtils.isEmpty(label)) {
            return StringUtils.getString3(R.string.epassport_phone_inter_code_default);
        } else {
            // Only an ASCII "(" is searched for. A result of -1, 0 or 1 means no usable prefix, so
            // the default resource is returned. For example, "+852(x)" has "(" at index 4 and
            // yields "+852".
            int indexOf = label.indexOf("(");
            if (indexOf <= 1) {
                return StringUtils.getString3(R.string.epassport_phone_inter_code_default);
            }
            return label.substring(0, indexOf);
        }
    }

    public static int parseInterCode(String code) {
        Object[] objArr = {code};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6ffd5983fbe62961b4d041382526b5d2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6ffd5983fbe62961b4d041382526b5d2")).intValue();
        }
        try {
            // A label such as "+86(x)", or one using full-width brackets, matches and is cut to
            // its prefix first. A plain "86" or "+86" skips the strip.
            if (code.matches("[+][0-9]+[(\uff08].+[)\uff09]")) {
                code = stripInterCodeLabel(code);
            }
            // Integer.valueOf accepts a leading plus, so "+86" parses to 86. Null, empty or
            // non-numeric text throws and is caught below.
            return Integer.valueOf(code).intValue();
        } catch (Throwable ignored) {
            // Any Throwable, including a NullPointerException from a null code, yields
            // defaultInterCode (86).
            return defaultInterCode;
        }
    }

    public static int getCurrentInterCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "afbcaedda4389d6b8bb8c734664be263", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "afbcaedda4389d6b8bb8c734664be263")).intValue();
        }
        // The name is stripped before parsing. If it has no "(" past index 1, the default resource
        // string is parsed instead, and a failure there gives 86.
        return parseInterCode(stripInterCodeLabel(getCurrentInterCodeName()));
    }

    public static String getCurrentInterCodeName() {
        int index;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        String code = null;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bb63e51db9735183e274743d64991498", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bb63e51db9735183e274743d64991498");
        }
        // interCodeEnv wins over languageEnv. Each is used only when AccountGlobal holds params
        // and the value is non-empty.
        if (AccountGlobal.INSTANCE.getAccountParams() != null && !TextUtils.isEmpty(AccountGlobal.INSTANCE.getAccountParams().getInterCodeEnv())) {
            code = AccountGlobal.INSTANCE.getAccountParams().getInterCodeEnv();
        } else if (!(AccountGlobal.INSTANCE.getAccountParams() == null || TextUtils.isEmpty(AccountGlobal.INSTANCE.getAccountParams().getLanguageEnv()))) {
            code = AccountGlobal.INSTANCE.getAccountParams().getLanguageEnv();
        } else {
            code = interCodeCodes[0];
        }
        // An environment not found in interCodeCodes, such as a language tag that matches no code
        // resource, maps to index 0, the first name.
        int indexOf = Arrays.asList(interCodeCodes).indexOf(code);
        if (indexOf != -1) {
            index = indexOf;
        } else {
            index = 0;
        }
        return interCodeNames[index];
    }
}
