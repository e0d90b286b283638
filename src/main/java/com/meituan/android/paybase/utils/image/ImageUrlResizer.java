/*
 * Rewrites image URLs on the listed hosts so that they request a bounded size, appending a
 * width/height suffix and, on most devices, a ".webp" ending. The one-argument overload fills in
 * 1080x1920 and delegates to the three-argument one. Any guard that fails returns the input
 * unchanged.
 */
package com.meituan.android.paybase.utils.image;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * 重设图片url大小
 */
public final class ImageUrlResizer {
    /**
     * Each public method first asks PatchProxy about this field, and a dispatched result replaces
     * the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final int MAX_WIDTH = 1080;
    private static final int MAX_HEIGHT = 1920;
    /**
     * Hosts are matched by exact string equality, so a URL with no host is never rewritten.
     */
    private static final ArrayList<String> ALLOWED_HOSTS = new ArrayList<>();

    static {
        ALLOWED_HOSTS.add("p0.img-cdn.example");
        ALLOWED_HOSTS.add("p1.img-cdn.example");
        ALLOWED_HOSTS.add("img.img-cdn.example");
    }

    /**
     * 重设图片大小; 如果URL为其它图片库, 此方法直接返回原始url
     */
    public static String resizeImageUrl(String url) {
        Object[] args = {url};
        if (PatchProxy.isSupport(args, null, patchRedirect, true, "acb9cdd280f55afcc1c3ab806a16f267", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, patchRedirect, true, "acb9cdd280f55afcc1c3ab806a16f267");
        }
        return resizeImageUrl(url, MAX_WIDTH, MAX_HEIGHT);
    }

    /**
     * 重设图片大小; 如果URL为其它图片库, 此方法直接返回原始url
     * 注意: 使用传入的 width 和 height
     */
    public static String resizeImageUrl(String url, int width, int height) {
        // The patch args and the suffix use the given width and height.
        Object[] args = {url, width, height};
        if (PatchProxy.isSupport(args, null, patchRedirect, true, "b7cf65d29a0b08e083abd029dae7af33", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, patchRedirect, true, "b7cf65d29a0b08e083abd029dae7af33");
        } else if (!isValidSize(width) || !isValidSize(height)) {
            return url;
        } else {
            if (TextUtils.isEmpty(url)) {
                return url;
            }

            String host = Uri.parse(url).getHost();
            if (!ALLOWED_HOSTS.contains(host)) {
                return url;
            }

            // The check is case-insensitive and looks anywhere in the URL, not only at the end.
            if (url.toLowerCase().contains(".webp")) {
                return url;
            }

            // With 1080 and 1920, "x.jpg" becomes "x.jpg@1080w_1920h_1l".
            String newUrl = url + String.format("@%sw_%sh_1l", width, height);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                    || "Nokia_X".equals(android.os.Build.MODEL)) {
                // no .webp suffix on older devices and Nokia_X
                return newUrl;
            }

            return newUrl + ".webp";
        }
    }

    private static boolean isValidSize(int val) {
        // Both bounds are inclusive, so 0 and 4096 pass.
        return val >= 0 && val <= 4096;
    }
}
