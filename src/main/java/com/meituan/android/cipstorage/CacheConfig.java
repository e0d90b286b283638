/*
 * Declares the settings for cache tracking, record uploading and cache cleaning. It also supplies
 * a default implementation that returns only constants, plus a holder type for LRU cleanup
 * policies. Intervals are in seconds, as the interface comments state. In the default, tracking,
 * record updates, cleaning, size checks and file filtering are all enabled, and the policy and
 * filter collections are empty.
 */
package com.meituan.android.cipstorage;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public interface CacheConfig {
    // 是否打开Instant Track
    boolean isInstantTrackEnabled();

    // 是否更新update记录
    boolean isUpdateRecordEnabled();

    // 上传最小时间间隔（s）
    long getUploadMinInterval();

    // 一次上传条目
    int getUploadBatchSize();

    // 上传重试次数
    int getRecordLimit();

    // 检查缓存最大数值
    int getMaxCacheFileCount();

    // LRU最小文件策略应用条件
    double getCleanFactor();

    // 上传update记录最小时间间隔（s）
    long getUploadRecordMinInterval();

    // 是否打开清理缓存
    boolean isCleanCacheEnabled();

    // 默认定期检查缓存（s）
    long getCleanCacheMinInterval();

    boolean isSizeCheckEnabled();

    // LRU策略集合
    Set<LruPolicy> getLruPolicies();

    boolean isFileFilterEnabled();

    List<String> getFilterFiles();

    long getJobDelay();

    final class DefaultCacheConfig implements CacheConfig {
        /**
         * 7 * 24 * 3600 = 604800 seconds, which the default returns for both the upload interval
         * and the clean-cache interval.
         */
        public final static long WEEK_SECONDS = 7 * 24 * 3600;
        /**
         * 24 * 3600 = 86400 seconds, which the default returns as the record upload interval.
         */
        public final static long DAY_SECONDS = 24 * 3600;
        public final static long CLEAN_CACHE_INTERVAL = 7 * 24 * 3600;
        /**
         * 5 << 20 = 5 * 1048576 = 5242880.
         */
        public final static long MAX_CACHE_SIZE = 5 <<20; // default
        public final static int BATCH_SIZE = 20; // default
        public final static int RETRY_LIMIT = 15; // default
        public final static int MAX_FILE_COUNT = 20;
        public final static double CLEAN_FACTOR = 2;
        /**
         * Every caller gets the same shared immutable empty collections, so calling add on them
         * throws UnsupportedOperationException.
         */
        private static Set<LruPolicy> lruPolicies = Collections.emptySet();
        private static List<String> filterFiles = Collections.emptyList();

        @Override
        public Set<LruPolicy> getLruPolicies() {
            return lruPolicies;
        }

        @Override
        public List<String> getFilterFiles() {
            return filterFiles;
        }

        @Override
        public boolean isInstantTrackEnabled() {
            return true;
        }

        @Override
        public boolean isUpdateRecordEnabled() {
            return true;
        }

        @Override
        public long getUploadMinInterval() {
            return WEEK_SECONDS;
        }

        @Override
        public int getUploadBatchSize() {
            return BATCH_SIZE;
        }

        @Override
        public int getRecordLimit() {
            return RETRY_LIMIT;
        }

        @Override
        public int getMaxCacheFileCount() {
            return MAX_FILE_COUNT;
        }

        @Override
        public double getCleanFactor() {
            return CLEAN_FACTOR;
        }

        @Override
        public long getUploadRecordMinInterval() {
            return DAY_SECONDS;
        }

        @Override
        public boolean isCleanCacheEnabled() {
            return true;
        }

        @Override
        public long getCleanCacheMinInterval() {
            return WEEK_SECONDS;
        }

        @Override
        public boolean isSizeCheckEnabled() {
            return true;
        }

        @Override
        public boolean isFileFilterEnabled() {
            return true;
        }

        @Override
        public long getJobDelay() {
            // The default job delay is the negative value -1 rather than zero.
            return -1L;
        }

        @Override
        public String toString() {
            // Builds one abbreviated label per setting, joined by newlines, with no newline after
            // the last entry. Batch size, record limit, maximum file count and clean factor are
            // not part of the output.
            return "eit: " + isInstantTrackEnabled() + "\n" +
                    "eur: " + isUpdateRecordEnabled() + "\n" +
                    "umi: " + getUploadMinInterval() + "\n" +
                    "urmi: " + getUploadRecordMinInterval() + "\n" +
                    "ecc: " + isCleanCacheEnabled() + "\n" +
                    "ccmi: " + getCleanCacheMinInterval() + "\n" +
                    "esc: " + isSizeCheckEnabled() + "\n" +
                    "cscs: " + getLruPolicies() + "\n" +
                    "ezc: " + isFileFilterEnabled() + "\n" +
                    "zf: " + getFilterFiles() + "\n" +
                    "ijd: " + getJobDelay();
        }
    }

    /**
     * Pairs a cache mode with an on/off flag and a threshold. The fields are public and mutable,
     * so a policy can change after it is built. Because equals and hashCode are not overridden, a
     * Set compares policies by identity and can hold two policies with equal values.
     */
    final class LruPolicy {
        public CacheMode strategy;
        public boolean enabled;
        public long threshold;

        public LruPolicy(CacheMode strategy, boolean enabled, long threshold) {
            this.strategy = strategy;
            this.enabled = enabled;
            this.threshold = threshold;
        }

        @Override
        public String toString() {
            // Uses the mode's own toString, so a null strategy prints as "null".
            return "LRU: " + strategy + " enable:" + enabled + " threshold: " + threshold;
        }
    }
}
