/*
 * Plain data holder with no behaviour: a code, a message and a list of ShareItem entries, each a
 * name paired with a url.
 */
package com.sankuai.android.share.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class ShareMenu {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String message;
    public List<ShareItem> items;

    public static final class ShareItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public String url;
    }
}
