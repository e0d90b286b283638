/*
 * Decides whether a host may still be used by counting its failures, allowing only hosts from the
 * list given at construction. isAvailable and recordFailure both go through getEntry, which finds
 * or creates a zero count for the host, so either call registers it. Counts only ever rise in this
 * class, so a host that reaches three failures stays refused for the life of the object.
 */
package com.meituan.android.httpdns;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HostFailureCounter implements FailureFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One entry per distinct non-empty host seen; a plain ArrayList, so it is only touched from
     * the synchronized methods.
     */
    private List<CountEntry<String, Integer>> failureEntries;
    private List<String> hosts;

    public HostFailureCounter(List<String> hosts) {
        Object[] objArr = {hosts};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6aae35c3abcf6fcfc24830d171303086", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6aae35c3abcf6fcfc24830d171303086");
            return;
        }
        this.failureEntries = new ArrayList();
        this.hosts = new CopyOnWriteArrayList();
        // The field ends up as the caller's list itself, so later changes to that list change what
        // isAvailable allows.
        this.hosts = hosts;
    }

    @Override // com.meituan.android.httpdns.FailureFilter
    public synchronized boolean isAvailable(String host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f47f510dab8e338e8025e77f9730e0b1", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f47f510dab8e338e8025e77f9730e0b1")).booleanValue();
        } else if (this.hosts == null || this.hosts.isEmpty() || !this.hosts.contains(host)) {
            return false;
        } else {
            // Example: a host with two recorded failures is still available; after the third, 3 <
            // 3 fails and it is refused.
            CountEntry<String, Integer> entry = getEntry(host);
            // 同一HOST累计3次错误后不再访问
            return entry != null && entry.failureCount.intValue() < 3;
        }
    }

    @Override // com.meituan.android.httpdns.FailureFilter
    public final synchronized void recordFailure(String host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dfb1053f1e712b0a501f54e4493c5360", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dfb1053f1e712b0a501f54e4493c5360");
            return;
        }
        // Failures are counted for any non-empty host, even one not in the allowed list; null or
        // empty hosts are ignored.
        CountEntry<String, Integer> entry = getEntry(host);
        if (entry == null) {
            return;
        }
        entry.failureCount = Integer.valueOf(entry.failureCount.intValue() + 1);
    }

    private CountEntry<String, Integer> getEntry(String host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dcdd13501e9a8bf314ffdbc7dc86dfde", 5188146770730811392L)) {
            return (CountEntry) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dcdd13501e9a8bf314ffdbc7dc86dfde");
        } else if (TextUtils.isEmpty(host)) {
            return null;
        } else {
            // Linear scan using TextUtils.equals; a miss appends a new entry with count 0 and
            // returns it, so a non-empty host never gets null.
            for (int i = 0; i < this.failureEntries.size(); i++) {
                CountEntry<String, Integer> entry = this.failureEntries.get(i);
                if (TextUtils.equals(host, entry.host)) {
                    return entry;
                }
            }
            CountEntry<String, Integer> countEntry = new CountEntry<>(host, 0);
            this.failureEntries.add(countEntry);
            return countEntry;
        }
    }

    final class CountEntry<F, S> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public F host;
        public S failureCount;

        public CountEntry(F host, S failureCount) {
            this.host = host;
            this.failureCount = failureCount;
        }
    }
}
