/*
 * Holds fixed sets of file-service host names, grouped as production, mirror, test and dev, each
 * filled once when the class loads.
 */
package com.sankuai.xm.file.proxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.util.CollectionUtils;

import java.util.HashSet;
import java.util.Set;

public final class FileHosts {
    // Hot-patch redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The array is copied into a HashSet, so callers test a host with contains, and order and
     * repeats do not matter.
     */
    public static final Set<String> productionHosts = new HashSet<>(CollectionUtils.asList(new String[]{"file.chat.example", "file.corp.example", "file.vip.chat.example", "pan.chat.example", "file2.corp.example", "api.chat.example", "web.corp.example", "file-st.chat.example", "mbox.xm.st.corp.example", "api.st.chat.example", "api.xm.st.corp.example"}));
    /**
     * Lists the same eleven hosts as productionHosts, but in its own set.
     */
    public static final Set<String> mirrorHosts = new HashSet<>(CollectionUtils.asList(new String[]{"file.chat.example", "file.corp.example", "file.vip.chat.example", "pan.chat.example", "file2.corp.example", "api.chat.example", "web.corp.example", "file-st.chat.example", "mbox.xm.st.corp.example", "api.st.chat.example", "api.xm.st.corp.example"}));
    /**
     * Holds a single host.
     */
    public static final Set<String> testHosts = new HashSet<>(CollectionUtils.asList(new String[]{"api.xm.test.corp.example"}));
    /**
     * Holds a single host.
     */
    public static final Set<String> devHosts = new HashSet<>(CollectionUtils.asList(new String[]{"api.xm.dev.corp.example"}));
}
