/*
 * Keeps three concurrent sets of page keys that have turned a switch off. Each is* query answers
 * true unless the key is in its set, so a page never seen counts as on. The disable methods are
 * package-private and are reached through Statistics.disableAutoPV and the like, while the enable
 * methods are public and only remove the key. A null key is ignored by every setter and always
 * reads as enabled.
 */
package com.meituan.android.common.statistics;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-page switches for the automatic page-view (PV) and page-disappear (PD) events and for page
 * identification. Every page has them on until it turns them off.
 */
public final class StatisticsDelegate {

    /**
     * Built once when the class loads, so getInstance needs no locking.
     */
    private static final StatisticsDelegate INSTANCE = new StatisticsDelegate();

    /**
     * Backed by ConcurrentHashMap, so threads may add, remove and query without locks.
     */
    private final Set<String> autoPVDisabled = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private final Set<String> autoPDDisabled = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private final Set<String> identifyDisabled = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private StatisticsDelegate() {
    }

    public static StatisticsDelegate getInstance() {
        return INSTANCE;
    }

    /**
     * For example, after disableAutoPV("A@1"), this gives false for "A@1" and true for "B@2". With
     * keys from AppUtil.generatePageInfoKey, a disable covers one page object, and a recreated
     * activity starts enabled.
     */
    public boolean isAutoPVEnabled(String pageInfoKey) {
        return pageInfoKey == null || !autoPVDisabled.contains(pageInfoKey);
    }

    public boolean isAutoPDEnabled(String pageInfoKey) {
        return pageInfoKey == null || !autoPDDisabled.contains(pageInfoKey);
    }

    public boolean isGenerateIdentify(String pageInfoKey) {
        return pageInfoKey == null || !identifyDisabled.contains(pageInfoKey);
    }

    public void enableAutoPV(String pageInfoKey) {
        if (pageInfoKey != null) {
            autoPVDisabled.remove(pageInfoKey);
        }
    }

    public void enableAutoPD(String pageInfoKey) {
        if (pageInfoKey != null) {
            autoPDDisabled.remove(pageInfoKey);
        }
    }

    public void enablePageIdentify(String pageInfoKey) {
        if (pageInfoKey != null) {
            identifyDisabled.remove(pageInfoKey);
        }
    }

    /**
     * Adding a key already present changes nothing, and an entry stays until enableAutoPV removes
     * it.
     */
    void disableAutoPV(String pageInfoKey) {
        if (pageInfoKey != null) {
            autoPVDisabled.add(pageInfoKey);
        }
    }

    void disableAutoPD(String pageInfoKey) {
        if (pageInfoKey != null) {
            autoPDDisabled.add(pageInfoKey);
        }
    }

    void disablePageIdentify(String pageInfoKey) {
        if (pageInfoKey != null) {
            identifyDisabled.add(pageInfoKey);
        }
    }
}
