/*
 * Builds a prompt model from the "prompt" map inside a YodaResult. It copies the message and
 * items, decrypts the hint with the caller's key, splits the hint into one int per character, and
 * truncates the numeric type and cn fields to int. Both static methods first let PatchProxy run an
 * installed patch in place of their body.
 */
package com.meituan.android.yoda.bean;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.android.yoda.xxtea.Xxtea;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@Keep
public class NewImgSelectionResult {
    public static final int ICON_CLICK = 1;
    public static final int LANGUAGE_CLICK = 2;
    public static final int WORD_CLICK = 3;
    public static final int SPACE_CLICK = 4;

    public static ChangeQuickRedirect changeQuickRedirect;
    public String message;
    public List<String> items;
    public int[] hint;
    public int type;
    public int cn;

    public static NewImgSelectionResult parse(YodaResult result, String key) {
        if (PatchProxy.isSupport(new Object[]{result, key}, null, changeQuickRedirect, true, "39e736783bdf201c47c1f9dd23ee2364", 4611686018427387904L)) {
            return (NewImgSelectionResult) PatchProxy.accessDispatch(new Object[]{result, key}, null, changeQuickRedirect, true, "39e736783bdf201c47c1f9dd23ee2364");
        }

        // Without a "prompt" entry no object is built and null is returned; result.data itself
        // must not be null.
        Map<String, Object> data = (Map<String, Object>) result.data.get("prompt");
        if (data == null) {
            return null;
        }

        NewImgSelectionResult newImgSelectionResult = new NewImgSelectionResult();
        newImgSelectionResult.message = (String) data.get("message");
        newImgSelectionResult.items = (List<String>) data.get("items");
        String tmp = Xxtea.decrypt((String) data.get("hint"), key);
        // A null or empty decrypted hint leaves hint null rather than an empty array.
        if (!TextUtils.isEmpty(tmp)) {
            newImgSelectionResult.hint = getHintArray(tmp);
        } else {
            newImgSelectionResult.hint = null;
        }
        // Numbers in the map come back as Double, so they are cast and truncated; a missing type
        // or cn key throws NullPointerException.
        newImgSelectionResult.type = ((Double) data.get("type")).intValue();
        newImgSelectionResult.cn = ((Double) data.get("cn")).intValue();

        return newImgSelectionResult;
    }

    public static int[] getHintArray(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, "0637eace1a0676575f5a7d24e409add1", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, true, "0637eace1a0676575f5a7d24e409add1");
        }

        text = text.trim().replace("_", "");


        // Splitting on the empty pattern gives one element per character, and depending on the
        // runtime a leading empty element may come first.
        String[] all = text.split("");

        String[] hintText = (String[]) Arrays.copyOfRange(all, 1, all.length);

        // With a leading empty element, "1_2_3" gives ["", "1", "2", "3"], and parsing the copy
        // from index 1 yields {1, 2, 3}, where a non-digit character stays 0; otherwise the whole
        // array is parsed and a non-digit throws NumberFormatException.
        int[] hints;
        // 说明确实分割得有问题
        if (all[0].isEmpty()) {
            hints = new int[hintText.length];
            for (int i = 0; i < hints.length; i++) {
                try {
                    hints[i] = Integer.parseInt(hintText[i]);
                } catch (Exception e) {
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
