/*
 * Contract shared by every filter here; accept returns true to hide a target.
 */
package com.sankuai.android.share.filter;

import com.sankuai.android.share.bean.ShareTarget;

public interface ShareFilter {
    /**
     * 返回true表示该分享目标需要被过滤，不显示
     */
    boolean accept(ShareTarget ShareTarget);
}
