/*
 * Finds files in the app's internal and external storage whose recorded access time is old enough
 * to count as stale, and reports the highest-weighted of them. execute resolves four directory
 * groups with per-group entry limits, resets every group, zeroes the static count and size, then
 * runs the groups one after another. Each group walks its directories with FileWalker, keeps stale
 * entries in two bounded priority queues, then reports every kept entry as a "cips.zombie" event
 * and adds it to the shared static totals. When anything was found, execute sends those totals as
 * one "cips.zombie-status" event. Most methods first let a patch registered on changeQuickRedirect
 * replace their body.
 */
package com.meituan.android.cipstorage;

import android.os.Build;
import android.util.Pair;

import com.meituan.android.cipstorage.task.CipsTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

public final class ZombieScanTask extends CipsTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Seven days in seconds (7 × 86400); the lower bound of the staleness threshold used by every
     * group.
     */
    private static final long ONE_WEEK_SECONDS = 604800L;
    /**
     * Sum of the size fields of all entries reported in the current run; package-visible so each
     * group's reportQueue can add to it directly.
     */
    static long zombieSize;
    /**
     * Number of entries reported in the current run, raised only through incrementZombieCount.
     */
    private static int zombieCount;

    public static long setZombieSize(long size) {
        zombieSize = size;
        return size;
    }

    public static long getZombieSize() {
        return zombieSize;
    }

    /**
     * Post-increment: returns the count from before the increment, e.g. with a count of 0 it
     * returns 0 and leaves the count at 1.
     */
    public static int incrementZombieCount() {
        int i = zombieCount;
        zombieCount = i + 1;
        return i;
    }

    @Override // com.meituan.android.cipstorage.task.CipsTask
    public final String getName() {
        return "scan";
    }

    @Override // com.meituan.android.cipstorage.task.CipsTask
    public final boolean isAvailable(CacheConfig cacheConfig) {
        Object[] objArr = {cacheConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch is registered for this method, its result is returned and the body below is
        // skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5cd14d065bf5a900b986227019881d4b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5cd14d065bf5a900b986227019881d4b")).booleanValue();
        }
        // Scanning is offered only when update records are enabled and CipsContext.initState has
        // been set.
        return cacheConfig.isUpdateRecordEnabled() && CipsContext.initState != null;
    }

    @Override // com.meituan.android.cipstorage.task.CipsTask
    public final long getMaxAge(CacheConfig cacheConfig) {
        Object[] objArr = {cacheConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa9996e01b845ee22f3cee5f27ee2d1c", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa9996e01b845ee22f3cee5f27ee2d1c")).longValue();
        }
        // The base max age, stretched to the record upload interval when that interval is longer.
        return Math.max(super.getMaxAge(cacheConfig), cacheConfig.getUploadRecordMinInterval());
    }

    @Override // com.meituan.android.cipstorage.task.CipsTask
    public final void execute(CacheConfig cacheConfig) {
        Object[] objArr = {cacheConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d1205108be6ee83ab861c5743549ef51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d1205108be6ee83ab861c5743549ef51");
            return;
        }
        checkState();
        List<ZombieScanGroup> scanGroups;
        try {
            // Any Throwable while resolving paths or limits ends the run before the counters are
            // zeroed, so no summary is sent and the totals from the previous run stay in place.
            scanGroups = createScanGroups();
        } catch (Throwable e) {
            // Directories could not be resolved; skip this run
            return;
        }
        checkState();
        // Every group is reset before any group scans.
        for (ZombieScanGroup scanGroup : scanGroups) {
            scanGroup.reset();
        }
        // The counters are static and accumulate across all four groups through reportQueue, so
        // they are zeroed once here rather than per group.
        zombieSize = 0;
        zombieCount = 0;
        for (ZombieScanGroup scanGroup : scanGroups) {
            scanGroup.execute(cacheConfig);
        }
        // The summary goes out only if at least one entry was reported; its size is the total over
        // all groups.
        if (zombieCount > 0) {
            HashMap hashMap = new HashMap(2);
            hashMap.put("count", Integer.valueOf(zombieCount));
            hashMap.put("size", Long.valueOf(zombieSize));
            CipsContext.report("cips.zombie-status", hashMap);
        }
    }

    private List<ZombieScanGroup> createScanGroups() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d9e1a71dacc5c504193836de0c3fa4c", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d9e1a71dacc5c504193836de0c3fa4c");
        }
        // innerPath and externalPath may be null, which leaves the matching File null; that null
        // is still handed to its group as a directory.
        String innerPath = CipsPaths.getPath(false);
        File innerDir = innerPath == null ? null : new File(innerPath);
        String externalPath = CipsPaths.getPath(true);
        File externalDir = externalPath == null ? null : new File(externalPath);
        File mainOutsideFile = CipsPaths.getDirectory();
        // The parent of the cache directory is the app's private data directory, which the second
        // group walks as a whole.
        File innerFile = CipsContext.context.getCacheDir().getParentFile();
        // Because the second group walks innerFile, innerDir (walked by the first group) and these
        // platform-managed subdirectories are rejected by that group's accept callback.
        HashSet<File> excludeInsideOutside = new HashSet();
        if (innerDir != null) {
            excludeInsideOutside.add(innerDir);
        }
        excludeInsideOutside.add(new File(innerFile, "app_textures"));
        excludeInsideOutside.add(new File(innerFile, "app_webview"));
        excludeInsideOutside.add(new File(innerFile, "app_webviewcache"));
        excludeInsideOutside.add(new File(innerFile, "cache"));
        excludeInsideOutside.add(new File(innerFile, "code_cache"));
        excludeInsideOutside.add(new File(innerFile, "lib"));
        // getExternalCacheDir returns null when external storage is unavailable; externalRoot then
        // stays null and is passed as is to the fourth group.
        File externalCacheDir = CipsContext.context.getExternalCacheDir();
        File externalRootDir = null;
        if (externalCacheDir != null) {
            externalRootDir = new File(externalCacheDir.getParent());
        }
        File externalRoot = externalRootDir;
        // The fourth group walks externalRoot, so the external cache directory and externalDir
        // (walked by the third group) are rejected in it.
        HashSet<File> excludeExternalOutside = new HashSet(2);
        if (externalCacheDir != null) {
            excludeExternalOutside.add(externalCacheDir);
        }
        if (externalDir != null) {
            excludeExternalOutside.add(externalDir);
        }
        int insideAdjustedLimit = getInsideAdjustedLimit();
        int insideNoAdjustedLimit = getInsideNoAdjustedLimit();
        int outsideLimit = getOutsideLimit();
        double externalRate = getExternalRate();
        // Each external limit is the internal limit divided by the rate and truncated, e.g. 20 /
        // 2.0 = 10 and 15 / 2.0 = 7. If a rate below 1 pushes the result above 100, e.g. 20 / 0.1
        // = 200, checkAndReport logs it and the internal limit is used instead.
        int externalInsideAdjusted = (int) (insideAdjustedLimit / externalRate);
        if (checkAndReport("ExternalCIPSInsideAdjusted", externalInsideAdjusted, insideAdjustedLimit, externalRate)) {
            externalInsideAdjusted = insideAdjustedLimit;
        }
        int externalInsideNoAdjusted = (int) (insideNoAdjustedLimit / externalRate);
        if (checkAndReport("ExternalCIPSInsideNoAdjusted", externalInsideNoAdjusted, insideNoAdjustedLimit, externalRate)) {
            externalInsideNoAdjusted = insideNoAdjustedLimit;
        }
        int externalOutside = (int) (outsideLimit / externalRate);
        if (checkAndReport("ExternalCIPSOutside", externalOutside, outsideLimit, externalRate)) {
            externalOutside = outsideLimit;
        }
        // The first argument is true for the two groups built from external paths and the third
        // for the two walking innerDir or externalDir and mainOutsideFile. The other two groups
        // pass the same limit for both of their queues.
        return Arrays.asList(new ZombieScanGroup(false, null, true, insideAdjustedLimit, insideNoAdjustedLimit, innerDir), new ZombieScanGroup(false, excludeInsideOutside, false, outsideLimit, outsideLimit, innerFile), new ZombieScanGroup(true, null, true, externalInsideAdjusted, externalInsideNoAdjusted, externalDir, mainOutsideFile), new ZombieScanGroup(true, excludeExternalOutside, false, externalOutside, externalOutside, externalRoot));
    }

    private int getInsideAdjustedLimit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9155c3bada6140eea6d98a1cdfe0361", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9155c3bada6140eea6d98a1cdfe0361")).intValue();
        }
        // Non-positive config values fall back to 20, and values above 100 are reported and also
        // replaced by 20, so the result always lies in 1..100.
        int insideAdjusted = CipsContext.config.getInsideAdjusted();
        if (insideAdjusted <= 0) {
            insideAdjusted = 20;
        }
        return checkAndReport("InnerCIPSInsideAdjusted", insideAdjusted, 0, 0.0d) ? 20 : insideAdjusted;
    }

    private int getInsideNoAdjustedLimit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fabe9dcf7713ada13d837e8051cc3a4", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fabe9dcf7713ada13d837e8051cc3a4")).intValue();
        }
        // Same clamping as the adjusted limit, with 15 as the fallback for non-positive or
        // over-100 values.
        int insideNoAdjusted = CipsContext.config.getInsideNoAdjusted();
        if (insideNoAdjusted <= 0) {
            insideNoAdjusted = 15;
        }
        return checkAndReport("InnerCIPSInsideNoAdjusted", insideNoAdjusted, 0, 0.0d) ? 15 : insideNoAdjusted;
    }

    private int getOutsideLimit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "929e8ab98fad507e729776614f6c4f3c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "929e8ab98fad507e729776614f6c4f3c")).intValue();
        }
        // Same clamping, falling back to 20.
        int outside = CipsContext.config.getOutside();
        if (outside <= 0) {
            outside = 20;
        }
        return checkAndReport("InnerCIPSOutside", outside, 0, 0.0d) ? 20 : outside;
    }

    private double getExternalRate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b3cf73a61028f25088d9b369b3c4732", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b3cf73a61028f25088d9b369b3c4732")).doubleValue();
        }
        double externalRate = CipsContext.config.getExternalRate();
        // Non-positive rates fall back to 2.0, so the divisions in createScanGroups never divide
        // by zero. Otherwise there is no bound, and a rate below 1 enlarges the external limits.
        return externalRate > 0.0d ? externalRate : 2.0d;
    }

    /**
     * Returns true and sends an "err_info" event only when value exceeds 100; anything up to 100,
     * including zero or negatives, passes silently. base and rate only go into the event, e.g.
     * value 150 with base 20 and rate 0.1 is reported and returns true.
     */
    private static boolean checkAndReport(String type, int value, int base, double rate) {
        Object[] objArr = {type, Integer.valueOf(value), Integer.valueOf(base), Double.valueOf(rate)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a77b67f0b781914531795291de6e3987", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a77b67f0b781914531795291de6e3987")).booleanValue();
        } else if (value <= 100) {
            return false;
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("e_type", type);
            hashMap.put("e_value", Integer.valueOf(value));
            hashMap.put("e_base", Integer.valueOf(base));
            hashMap.put("e_rate", Double.valueOf(rate));
            CipsContext.report("err_info", hashMap);
            return true;
        }
    }

    /**
     * One scan unit: a list of directories, a set of rejected files, and two bounded queues chosen
     * per entry by FileEntry.isInside.
     */
    static final class ZombieScanGroup extends CipsTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Files the walk callback rejects, held as a private copy of the given set, or an empty
         * set when none is given.
         */
        Set<File> excludedFiles;
        /**
         * Maximum number of entries kept in insideQueue after each offer.
         */
        int insideLimit;
        /**
         * Stale entries whose FileEntry.isInside is true, ordered so the head has the lowest
         * weight and is the first to be dropped.
         */
        PriorityQueue<Pair<File, FileEntry>> insideQueue;
        int outsideLimit;
        PriorityQueue<Pair<File, FileEntry>> outsideQueue;
        private List<File> dirs;
        /**
         * Reported under the "external" key of each "cips.zombie" event.
         */
        private boolean inside;
        /**
         * Reported under the "inside_cips" key of each "cips.zombie" event.
         */
        private boolean adjusted;

        @Override // com.meituan.android.cipstorage.task.CipsTask
        public final String getName() {
            return "";
        }

        @Override // com.meituan.android.cipstorage.task.CipsTask
        public final boolean isAvailable(CacheConfig cacheConfig) {
            return true;
        }

        public ZombieScanGroup(boolean inside, Set<File> excluded, boolean adjusted, int insideLimit, int outsideLimit, File... dirs) {
            Object[] objArr = {Byte.valueOf(inside ? (byte) 1 : 0), excluded, Byte.valueOf(adjusted ? (byte) 1 : 0), Integer.valueOf(insideLimit), Integer.valueOf(outsideLimit), dirs};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec1a4652a3b71ac8036298b654485a80", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec1a4652a3b71ac8036298b654485a80");
                return;
            }
            // dirs may contain null elements when a path could not be resolved; they are passed
            // unchanged to FileWalker.walk.
            this.dirs = Arrays.asList(dirs);
            this.inside = inside;
            if (excluded == null) {
                this.excludedFiles = Collections.emptySet();
            } else {
                this.excludedFiles = new HashSet(excluded);
            }
            this.adjusted = adjusted;
            this.insideLimit = insideLimit;
            this.outsideLimit = outsideLimit;
            Comparator<Pair<File, FileEntry>> comparator = new Comparator<Pair<File, FileEntry>>() { // from class: com.meituan.android.cipstorage.ZombieScanTask.ZombieScanGroup.1
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override // java.util.Comparator
                public final int compare(Pair<File, FileEntry> pair, Pair<File, FileEntry> pair2) {
                    Object[] objArr = {pair, pair2};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "45b283915dfe1dd958caed91e69f57bd", 5188146770730811392L)) {
                        return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "45b283915dfe1dd958caed91e69f57bd")).intValue();
                    }
                    // Ordering by the sign of the long difference avoids truncating it to an int,
                    // which could flip the sign; lower weight sorts first.
                    long weight = weight(pair.second) - weight(pair2.second);
                    if (weight > 0) {
                        return 1;
                    }
                    return weight == 0 ? 0 : -1;
                }

                private long weight(FileEntry fileEntry) {
                    Object[] objArr = {fileEntry};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6c8612cef8383d63e81e60fe3f092da3", 4611686018427387904L)) {
                        return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6c8612cef8383d63e81e60fe3f092da3")).longValue();
                    }
                    // Both a later access time and a larger size raise the weight, e.g. access
                    // time 1000 and size 10 give 60000 + 400 = 60400.
                    return (fileEntry.getAccessTime() * 60L) + (fileEntry.size * 40L);
                }
            };
            // The PriorityQueue(Comparator) constructor exists only from API 24; older releases
            // use the (capacity, comparator) form with 11, the default initial capacity.
            if (Build.VERSION.SDK_INT >= 24) {
                this.insideQueue = new PriorityQueue<>(comparator);
                this.outsideQueue = new PriorityQueue<>(comparator);
                return;
            }
            this.insideQueue = new PriorityQueue<>(11, comparator);
            this.outsideQueue = new PriorityQueue<>(11, comparator);
        }

        @Override // com.meituan.android.cipstorage.task.CipsTask
        public final void execute(CacheConfig cacheConfig) {
            Object[] objArr = {cacheConfig};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aeed160f4aadd40f2c247166da15801c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aeed160f4aadd40f2c247166da15801c");
                return;
            }
            checkState();
            // Staleness threshold in seconds: at least one week, or the upload interval if that is
            // larger.
            final long max = Math.max((long) ZombieScanTask.ONE_WEEK_SECONDS, cacheConfig.getUploadMinInterval());
            // Now in whole seconds, the unit of the threshold it is compared against.
            final long currentTimeMillis = System.currentTimeMillis() / 1000;
            FileWalker.Callback callback = new FileWalker.Callback() { // from class: com.meituan.android.cipstorage.ZombieScanTask.ZombieScanGroup.2
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override // com.meituan.android.cipstorage.FileWalker.Callback
                public final boolean accept(File file) {
                    Object[] objArr = {file};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "52666efe4bcb15bd642742eaf6c05970", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "52666efe4bcb15bd642742eaf6c05970")).booleanValue();
                    }
                    // Rejects exactly the files in excludedFiles, matched by File equality, which
                    // compares paths.
                    return !ZombieScanGroup.this.excludedFiles.contains(file);
                }

                @Override // com.meituan.android.cipstorage.FileWalker.Callback
                public final void visit(File file, Map<File, FileEntry> map) {
                    Object[] objArr = {file, map};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8c22254ad92ed2790d5d125f9a36c6e4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8c22254ad92ed2790d5d125f9a36c6e4");
                        return;
                    }
                    // Invoked once per visited batch of entries, before any of them is queued.
                    ZombieScanGroup.this.checkState();
                    for (Map.Entry<File, FileEntry> entry : map.entrySet()) {
                        FileEntry value = entry.getValue();
                        long accessTime = value.getAccessTime();
                        // The absolute difference also counts entries dated far in the future. For
                        // example, with now at 2,000,000 and access at 1,300,000, the gap of
                        // 700,000 is at least 604,800, so the entry is queued.
                        if (Math.abs(currentTimeMillis - accessTime) >= max) {
                            int limit;
                            PriorityQueue<Pair<File, FileEntry>> priorityQueue;
                            if (value.isInside()) {
                                limit = ZombieScanGroup.this.insideLimit;
                                priorityQueue = ZombieScanGroup.this.insideQueue;
                            } else {
                                limit = ZombieScanGroup.this.outsideLimit;
                                priorityQueue = ZombieScanGroup.this.outsideQueue;
                            }
                            // Offer then trim: polling removes the lowest weight, so the queue
                            // keeps the limit highest-weighted stale entries seen so far. For
                            // example, with limit 2 and weights 5, 9, 7, the 5 is dropped. A limit
                            // of 0, e.g. from an external limit of 1 / 2.0 truncated, keeps
                            // nothing.
                            priorityQueue.offer(Pair.create(entry.getKey(), entry.getValue()));
                            while (priorityQueue.size() > limit) {
                                priorityQueue.poll();
                            }
                        }
                    }
                }
            };
            for (File file : this.dirs) {
                FileWalker.walk(file, callback);
            }
            // The isInside queue is reported first, tagged adjusted=true, then the other queue,
            // tagged adjusted=false.
            reportQueue(true);
            reportQueue(false);
        }

        private void reportQueue(boolean adjustedQueue) {
            Object[] objArr = {Byte.valueOf(adjustedQueue ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9af47c3db4aa8d10515dfbaed7f20c99", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9af47c3db4aa8d10515dfbaed7f20c99");
                return;
            }
            // Iterating a PriorityQueue does not follow priority order, so events go out in heap
            // order rather than sorted by weight; entries are not removed from the queue here.
            for (Pair<File, FileEntry> pair : adjustedQueue ? this.insideQueue : this.outsideQueue) {
                FileEntry second = pair.second;
                HashMap hashMap = new HashMap();
                String path;
                try {
                    // The canonical path resolves symbolic links and relative segments; on
                    // IOException the absolute path is reported instead.
                    path = pair.first.getCanonicalPath();
                } catch (IOException e) {
                    path = pair.first.getAbsolutePath();
                }
                hashMap.put("path", path);
                hashMap.put("size", second.size);
                hashMap.put("access", second.getAccessTime());
                hashMap.put("adjusted", Boolean.valueOf(adjustedQueue));
                hashMap.put("external", Boolean.valueOf(this.inside));
                hashMap.put("inside_cips", Boolean.valueOf(this.adjusted));
                CipsContext.report("cips.zombie", hashMap);
                // Each reported entry feeds the static totals that ZombieScanTask.execute sends in
                // its summary once all groups have run.
                ZombieScanTask.zombieSize += second.size;
                ZombieScanTask.incrementZombieCount();
            }
        }
    }
}
