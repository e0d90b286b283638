/*
 * Parses the "prompt" map of a YodaResult into message pieces split on "***", raw items, a
 * per-character hint array decrypted with the caller's key, and an int type.
 */
package com.meituan.android.yoda.bean;

import com.meituan.android.yoda.xxtea.Xxtea;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class PromptResult {
    public static ChangeQuickRedirect quickRedirect;
    public String[] messageParts;
    public List items;
    public int[] hint;
    public int type;

    public static PromptResult parse(YodaResult result, String key) {
        if (PatchProxy.isSupport(new Object[]{result, key}, null, quickRedirect, true, "e5ca7a189c42e893fba9e4c49d35650d", 4611686018427387904L)) {
            return (PromptResult) PatchProxy.accessDispatch(new Object[]{result, key}, null, quickRedirect, true, "e5ca7a189c42e893fba9e4c49d35650d");
        }

        Map<String, Object> data = (Map<String, Object>) result.data.get("prompt");
        if (data == null) {
            return null;
        }

        PromptResult promptResult = new PromptResult();
        // The literal "***" separates the pieces, so "Tap***the cat***now" gives ["Tap", "the
        // cat", "now"]; a missing message throws NullPointerException.
        promptResult.messageParts = ((String) data.get("message")).split("\\*\\*\\*");
        promptResult.items = (List) data.get("items");
        String tmp = Xxtea.decrypt((String) data.get("hint"), key);
        // Only null is rejected here, so an empty decrypted string still reaches parseHint and
        // yields an empty array.
        if (tmp != null) {
            promptResult.hint = parseHint(tmp);
        }
        // type arrives as a Double and is truncated; a missing key throws NullPointerException.
        promptResult.type = ((Double) data.get("type")).intValue();

        return promptResult;
    }

    // Hint区域的提示属性
    public static int[] parseHint(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, quickRedirect, true, "f446b1ea6da9e37bebe8d422264339d4", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{text}, null, quickRedirect, true, "f446b1ea6da9e37bebe8d422264339d4");
        }

        // Underscores act only as separators and are removed first, so "3_1_4" becomes "314"
        // before splitting.
        text = text.trim().replace("_", "");

        String[] all = text.split("");

        String[] hintText = (String[]) Arrays.copyOfRange(all, 1, all.length);

        // A leading empty element from the split is skipped by parsing from index 1, where a
        // non-digit stays 0; without that element every entry is parsed and a non-digit throws.
        int[] hints;
        // 说明确实分割得有问题
        if (all[0].isEmpty()) {
            hints = new int[hintText.length];
            for (int i = 0; i < hints.length; i++) {
                try {
                    hints[i] = Integer.parseInt(hintText[i]);
                } catch (Exception ignored) {
                    // 有的可能不是数字
                }
            }
        } else {
            hints = new int[all.length];
            for (int i = 0; i < hints.length; i++) {
                hints[i] = Integer.parseInt(all[i]);
            }
        }

        return hints;
    }
}
