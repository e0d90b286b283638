/*
 * Page-analytics singleton for the chat page that reports its page id through getPageCid and sends
 * a click event carrying a common-words string. getInstance first checks the PatchProxy redirect
 * and otherwise returns the holder's single instance. reportCommonWords uses the mPageInfoKey
 * inherited from BasePageStatistics.
 */
package com.meituan.qcs.r.module.im.inner;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class ChatPageStats extends BasePageStatistics {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same value as the literal cid passed in reportCommonWords, so changing one without the other
     * splits this page's events across two ids.
     */
    private static final String pageCid = "c_06s8w367";

    private ChatPageStats() {
    }

    static final class PageStatsHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created once, when PageStatsHolder is first initialized by getInstance.
         */
        private static ChatPageStats sInstance = new ChatPageStats();

        public PageStatsHolder() {
        }

        public static ChatPageStats getInstance() {
            return sInstance;
        }
    }

    public static ChatPageStats getInstance() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "810863cd631bfe0e3fa12a7888ce9a46", 4611686018427387904L)) {
            return (ChatPageStats) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "810863cd631bfe0e3fa12a7888ce9a46");
        }
        return PageStatsHolder.getInstance();
    }

    @Override
    public String getPageCid() {
        return pageCid;
    }

    public void reportCommonWords(String words) {
        if (PatchProxy.isSupport(new Object[]{words}, this, changeQuickRedirect, false, "8a788600772d7425391785c7e60e4675", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{words}, this, changeQuickRedirect, false, "8a788600772d7425391785c7e60e4675");
            return;
        }
        // A new map per report holds the words under the key "common words". A null argument is
        // stored as a null value, since HashMap allows one.
        Map<String, Object> map = new HashMap<>();
        map.put("common words", words);
        PageStatistics.sendModelClick(mPageInfoKey, "b_dya99f9o", "c_06s8w367", map);
    }
}
