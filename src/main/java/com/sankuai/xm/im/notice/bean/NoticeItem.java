/*
 * A NoticeBase subclass whose constructor sets its final type and the inherited category to -1.
 */
package com.sankuai.xm.im.notice.bean;

import com.meituan.robust.ChangeQuickRedirect;

public final class NoticeItem extends NoticeBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int type;

    public NoticeItem() {
        this.type = -1;
        this.category = -1;
    }
}
