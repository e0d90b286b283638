/*
 * Keeps one fingerprint string and its last sync time in several device stores at once (system
 * settings, the store from LocalDfpStore, and an encrypted JSON file in an external-storage
 * folder) and reads them back from whichever store answers first. Callers register StoreStrategy
 * instances with addStrategy and may call sortStrategies to put higher priority first.
 * setCachedValue and setSyncTime then send a value to every strategy, and getCachedValue and
 * getSyncTime read one back. The outer object keeps the first non-empty value and the first sync
 * time other than -1 it sees, so later reads skip the stores. Each strategy decides for itself
 * whether to overwrite what it already holds, and failures come back as false, an empty string or
 * -1 rather than exceptions.
 */
package com.meituan.android.common.dfingerprint.store;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.android.common.dfingerprint.interfaces.DeviceInfoProvider;
import com.meituan.android.common.dfingerprint.utils.PermissionUtils;
import com.meituan.android.common.dfingerprint.utils.log.DfpLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * The methods that read or change cachedValue and syncTime are synchronized on this instance, so
 * concurrent setters and getters see one consistent cache.
 */
public final class FingerprintStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The order of this list is the read order for getCachedValue and getSyncTime: it is insertion
     * order until sortStrategies reorders it.
     */
    public List<StoreStrategy> strategies;
    /**
     * Null until a non-empty value is set or found. Once it is non-null, getCachedValue returns it
     * without touching any store.
     */
    private String cachedValue;
    /**
     * The value -1 marks an unknown sync time. The field is boxed but is set to a non-null value
     * in the constructor and only ever reassigned to non-null values.
     */
    private Long syncTime;
    public DeviceInfoProvider host;

    /**
     * A subclass implements the four read and write methods and keeps its last read results in
     * cachedValue and cachedSyncTime. Its write methods read first and check those fields to
     * decide whether to overwrite.
     */
    public static abstract class StoreStrategy implements Comparable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * If a non-empty value, or a sync time other than -1, is already stored, a write is
         * refused when this flag is false. When the flag is true, the write goes through only if
         * the new value differs from the stored one. An empty store always accepts the write.
         */
        public boolean skipUnchanged;
        public Context context;
        /**
         * Higher numbers are read first once sorted. The subclasses here use 4 for sharedpref, 3
         * for sdcard and 2 for setting.
         */
        public int priority;
        public String cachedValue;
        /**
         * -1 means no sync time has been read successfully. Read methods that fail leave the
         * previous value here.
         */
        public long cachedSyncTime;
        public String storageType;

        public abstract boolean writeValue(String value);

        public abstract String readValue();

        public abstract boolean writeSyncTime(long syncTime);

        public abstract long readSyncTime();

        public StoreStrategy() {
            // When the static redirect is set and claims this call, the dispatcher runs instead
            // and the body is skipped. Every method below opens with the same check.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9217509ad3df953e795074b98b5c0e80", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9217509ad3df953e795074b98b5c0e80");
                return;
            }
            this.priority = 0;
            this.storageType = null;
            this.cachedValue = null;
            this.cachedSyncTime = -1L;
        }

        @Override
        public int compareTo(Object obj) {
            if (obj instanceof StoreStrategy) {
                // Descending by priority: comparing sdcard (3) with sharedpref (4) gives 4 - 3 =
                // 1, so sharedpref sorts before sdcard.
                return ((StoreStrategy) obj).priority - this.priority;
            }
            // Any other kind of object compares as equal rather than throwing.
            return 0;
        }
    }

    /**
     * Stores the value and the sync time as two entries in Settings.System, under keys supplied by
     * the caller.
     */
    public static final class SettingsStore extends StoreStrategy {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String syncTimeKey;
        private String valueKey;

        public SettingsStore(Context ctx, boolean skip, String valueKey, String syncKey) {
            if (PatchProxy.isSupport(new Object[]{ctx, skip ? (byte) 1 : (byte) 0, valueKey, syncKey}, this, changeQuickRedirect, false, "3db7a4c61786382d18b68e4abb82dd82", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ctx, skip ? (byte) 1 : (byte) 0, valueKey, syncKey}, this, changeQuickRedirect, false, "3db7a4c61786382d18b68e4abb82dd82");
                return;
            }
            this.skipUnchanged = skip;
            this.context = ctx;
            this.priority = 2;
            this.valueKey = valueKey;
            this.syncTimeKey = syncKey;
            this.storageType = "setting";
        }

        @Override
        public final boolean writeValue(String value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "32720df40702338ce95b61f964c7a020", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "32720df40702338ce95b61f964c7a020")).booleanValue();
            }
            try {
                // Refreshes cachedValue so the overwrite check compares against what the setting
                // holds now, not a value left from an earlier read.
                readValue();
                // Example: the stored value is "a" and skipUnchanged is true. Writing "a" returns
                // false, and writing "b" overwrites. With skipUnchanged false, neither write
                // happens.
                if (!TextUtils.isEmpty(this.cachedValue) && (!this.skipUnchanged || this.cachedValue.equals(value))) {
                    return false;
                }
                // The result of putString is not checked. A SecurityException or any other
                // exception from the write ends in the catch and returns false.
                Settings.System.putString(this.context.getContentResolver(), this.valueKey, value);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public final String readValue() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2099051e7c2934217d2aa47d5ced58a9", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2099051e7c2934217d2aa47d5ced58a9");
            }
            try {
                // getString yields null for an absent key. If it throws, cachedValue keeps
                // whatever it held before.
                this.cachedValue = Settings.System.getString(this.context.getContentResolver(), this.valueKey);
            } catch (Exception e) {
            }
            return this.cachedValue;
        }

        @Override
        public final boolean writeSyncTime(long sync) {
            if (PatchProxy.isSupport(new Object[]{Long.valueOf(sync)}, this, changeQuickRedirect, false, "92b81092e171c9df781d99ee4023e9ba", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{Long.valueOf(sync)}, this, changeQuickRedirect, false, "92b81092e171c9df781d99ee4023e9ba")).booleanValue();
            }
            try {
                readSyncTime();
                // Same overwrite rule as writeValue, with -1 playing the part of an empty value.
                if (this.cachedSyncTime != -1 && (!this.skipUnchanged || this.cachedSyncTime == sync)) {
                    return false;
                }
                return Settings.System.putLong(this.context.getContentResolver(), this.syncTimeKey, sync);
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public final long readSyncTime() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9607556c6047e684a4a3ad4f80630478", 4611686018427387904L)) {
                return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9607556c6047e684a4a3ad4f80630478")).longValue();
            }
            try {
                // The overload without a default throws SettingNotFoundException when the key is
                // missing or not a number. That is caught, so cachedSyncTime stays at its previous
                // value, which is -1 if nothing was ever read.
                this.cachedSyncTime = Settings.System.getLong(this.context.getContentResolver(), this.syncTimeKey);
            } catch (Exception e) {
            }
            return this.cachedSyncTime;
        }
    }

    /**
     * Delegates storage to the LocalDfpStore instance obtained for the host.
     */
    public static final class SharedPrefStore extends StoreStrategy {
        public static ChangeQuickRedirect changeQuickRedirect;
        private DeviceInfoProvider host;

        public SharedPrefStore(DeviceInfoProvider host, boolean skip) {
            if (PatchProxy.isSupport(new Object[]{host, (byte) 1}, this, changeQuickRedirect, false, "77c769e23fa4c8bd0e15cf89bc36bc99", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{host, (byte) 1}, this, changeQuickRedirect, false, "77c769e23fa4c8bd0e15cf89bc36bc99");
                return;
            }
            this.host = host;
            // Set to true whatever skip is passed, so this store overwrites only with a different
            // value.
            this.skipUnchanged = true;
            this.priority = 4;
            this.storageType = "sharedpref";
        }

        @Override
        public final boolean writeValue(String value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "8e67748382a67ddcf594678f0e88ccbd", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "8e67748382a67ddcf594678f0e88ccbd")).booleanValue();
            }
            try {
                readValue();
                if (!TextUtils.isEmpty(this.cachedValue) && (!this.skipUnchanged || this.cachedValue.equals(value))) {
                    return false;
                }
                // A null host was already turned into an empty read by readValue, so this check is
                // what stops the write.
                if (this.host == null) {
                    return false;
                }
                return LocalDfpStore.getInstance(this.host).saveValue(value);
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public final String readValue() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cac0b30216392625f3c0916f981f14bf", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cac0b30216392625f3c0916f981f14bf");
            }
            try {
                if (this.host == null) {
                    // Returns an empty string instead of null for a missing host or a missing
                    // value. cachedValue may still be null, which writeValue treats as empty.
                    return "";
                }
                this.cachedValue = LocalDfpStore.getInstance(this.host).readValue();
                if (this.cachedValue == null) {
                    return "";
                }
                return this.cachedValue;
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        public final boolean writeSyncTime(long sync) {
            if (PatchProxy.isSupport(new Object[]{Long.valueOf(sync)}, this, changeQuickRedirect, false, "6e66d115fb50ed79a0d61ca92f1e2425", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{Long.valueOf(sync)}, this, changeQuickRedirect, false, "6e66d115fb50ed79a0d61ca92f1e2425")).booleanValue();
            }
            try {
                readSyncTime();
                if (this.cachedSyncTime != -1 && (!this.skipUnchanged || this.cachedSyncTime == sync)) {
                    return false;
                }
                if (this.host == null) {
                    return false;
                }
                // The result of saveSyncTime is not checked. Reaching the next line without an
                // exception counts as success.
                LocalDfpStore.getInstance(this.host).saveSyncTime(sync);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public final long readSyncTime() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d19ad4df48071bf4bac91ddd6b251b6", 4611686018427387904L)) {
                return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d19ad4df48071bf4bac91ddd6b251b6")).longValue();
            }
            try {
                // With a null host, cachedSyncTime is left unchanged and returned.
                if (this.host != null) {
                    this.cachedSyncTime = LocalDfpStore.getInstance(this.host).readSyncTime();
                }
            } catch (Exception e) {
            }
            return this.cachedSyncTime;
        }
    }

    /**
     * Keeps both entries in an EncryptedJsonStore under folderName, encrypted with the host's
     * cypher. A new instance is opened for every read and write.
     */
    public static final class SdcardStore extends StoreStrategy {
        public static ChangeQuickRedirect changeQuickRedirect;
        private DeviceInfoProvider host;
        private String folderName;
        private String syncTimeKey;
        private String valueKey;

        public SdcardStore(DeviceInfoProvider host, boolean skip, String folderName, String valueKey, String syncKey) {
            if (PatchProxy.isSupport(new Object[]{host, (byte) 1, folderName, valueKey, syncKey}, this, changeQuickRedirect, false, "3ea8f6c135e02f71ea585f3c70e55609", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{host, (byte) 1, folderName, valueKey, syncKey}, this, changeQuickRedirect, false, "3ea8f6c135e02f71ea585f3c70e55609");
                return;
            }
            this.host = host;
            this.folderName = folderName;
            this.valueKey = valueKey;
            this.syncTimeKey = syncKey;
            // Like SharedPrefStore, it ignores skip and always overwrites only with a different
            // value.
            this.skipUnchanged = true;
            this.priority = 3;
            this.storageType = "sdcard";
        }

        @Override
        public final boolean writeValue(String value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "d61a9856e61240ae785862a1f0111fb6", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "d61a9856e61240ae785862a1f0111fb6")).booleanValue();
            }
            // Called outside the try because readValue catches its own failures. A host of null
            // surfaces there as an empty string.
            readValue();
            if (!TextUtils.isEmpty(this.cachedValue) && (!this.skipUnchanged || this.cachedValue.equals(value))) {
                return false;
            }
            try {
                // Write permission is checked only here. The read methods go straight to the file,
                // and their failures are absorbed by their own catches.
                if (!PermissionUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE", this.host.getContext())) {
                    DfpLogger.debug(DfpLogger.TAG, "have no sdcard write permission");
                    return false;
                } else if (new EncryptedJsonStore(this.host.getCypher(), this.folderName).put(this.valueKey, value)) {
                    DfpLogger.debug(DfpLogger.TAG, "sdcard store success");
                    return true;
                } else {
                    DfpLogger.debug(DfpLogger.TAG, "sdcard store failed");
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public final String readValue() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c8a831a1c1b3779dc564092348ee31b", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c8a831a1c1b3779dc564092348ee31b");
            }
            try {
                // On an exception this returns an empty string, but cachedValue keeps its earlier
                // value, and writeValue compares against that value.
                this.cachedValue = new EncryptedJsonStore(this.host.getCypher(), this.folderName).get(this.valueKey);
                return this.cachedValue;
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        public final boolean writeSyncTime(long sync) {
            if (PatchProxy.isSupport(new Object[]{Long.valueOf(sync)}, this, changeQuickRedirect, false, "5dd4f1b16842793a6b89e5b2a80edec7", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{Long.valueOf(sync)}, this, changeQuickRedirect, false, "5dd4f1b16842793a6b89e5b2a80edec7")).booleanValue();
            }
            readSyncTime();
            if (this.cachedSyncTime != -1 && (!this.skipUnchanged || this.cachedSyncTime == sync)) {
                return false;
            }
            try {
                // Stored as a decimal string, for example 42 becomes "42", which readSyncTime
                // parses back with Long.valueOf.
                return new EncryptedJsonStore(this.host.getCypher(), this.folderName).put(this.syncTimeKey, String.valueOf(sync));
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public final long readSyncTime() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "624baf778401834db163a87145ff2003", 4611686018427387904L)) {
                return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "624baf778401834db163a87145ff2003")).longValue();
            }
            try {
                String sync = new EncryptedJsonStore(this.host.getCypher(), this.folderName).get(this.syncTimeKey);
                if (TextUtils.isEmpty(sync)) {
                    // A missing or empty entry returns -1 directly without resetting
                    // cachedSyncTime.
                    return -1;
                }
                // A string that does not parse throws NumberFormatException, which is caught, so
                // the previous cachedSyncTime is returned.
                this.cachedSyncTime = Long.valueOf(sync);
            } catch (Exception e) {
            }
            return this.cachedSyncTime;
        }
    }

    /**
     * Starts with no strategies, no cached value and an unknown sync time. Strategies must be
     * added before any read or write does anything.
     */
    public FingerprintStore(DeviceInfoProvider host) {
        if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, false, "86f3b413baaea8fd94b54118e5082a84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, false, "86f3b413baaea8fd94b54118e5082a84");
            return;
        }
        this.cachedValue = null;
        this.syncTime = -1L;
        this.strategies = new LinkedList<>();
        this.host = null;
        this.host = host;
    }

    /**
     * Appends without checking for duplicates, so adding the same strategy twice makes it be
     * written twice and read twice.
     */
    public final synchronized void addStrategy(StoreStrategy storeStrategy) {
        if (PatchProxy.isSupport(new Object[]{storeStrategy}, this, changeQuickRedirect, false, "4c60b1fd919bd8891b34b1e1b282bd0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{storeStrategy}, this, changeQuickRedirect, false, "4c60b1fd919bd8891b34b1e1b282bd0a");
        } else {
            this.strategies.add(storeStrategy);
        }
    }

    public final void sortStrategies() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fded090b1a57687a39b99a37fcd58c06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fded090b1a57687a39b99a37fcd58c06");
        } else {
            // highest priority first
            Collections.sort(this.strategies, new Comparator<StoreStrategy>() {
                @Override
                public final int compare(StoreStrategy storeStrategy, StoreStrategy t1) {
                    // Same ordering as StoreStrategy.compareTo. Given setting(2), sharedpref(4)
                    // and sdcard(3), the result is sharedpref, sdcard, setting.
                    return t1.priority - storeStrategy.priority;
                }
            });
        }
    }

    /**
     * Uses the last sync time persisted under "dfp_last_sync_time" through LocalDfpStore, not the
     * syncTime field or the strategies. A null host means never due.
     */
    public final boolean isSyncDue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2bc7df80e5938b16492a44d30a68cde6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2bc7df80e5938b16492a44d30a68cde6")).booleanValue();
        }
        if (this.host == null) {
            return false;
        }
        LocalDfpStore localDfpStore = new LocalDfpStore(this.host.getContext());
        // Example: with a last sync at 1,000,000 ms and a current time of 15,400,000 ms, the gap
        // is exactly 14,400,000, so the method returns true.
        long currentTimeMillis = System.currentTimeMillis();
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = LocalDfpStore.changeQuickRedirect;
        // due once four hours have passed since the last sync
        return currentTimeMillis - (PatchProxy.isSupport(objArr, localDfpStore, changeQuickRedirect2, false, "72dedf17462165d4b1074bcb02433a8a", 4611686018427387904L) ? ((Long) PatchProxy.accessDispatch(objArr, localDfpStore, changeQuickRedirect2, false, "72dedf17462165d4b1074bcb02433a8a")).longValue() : localDfpStore.readLong("dfp_last_sync_time")) >= 14400000;
    }

    public final synchronized void setSyncTime(long sync) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(sync)}, this, changeQuickRedirect, false, "d250cdfcaab829def7bd00d8ac4f9561", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(sync)}, this, changeQuickRedirect, false, "d250cdfcaab829def7bd00d8ac4f9561");
        } else if (sync != -1) {
            this.syncTime = Long.valueOf(sync);
            // Every strategy is attempted, and an exception from one does not stop the rest.
            // Return values are ignored, so the cache is updated even if every store refuses.
            for (StoreStrategy storeStrategy : this.strategies) {
                try {
                    storeStrategy.writeSyncTime(this.syncTime.longValue());
                } catch (Exception e) {
                }
            }
        }
    }

    public final synchronized Long getSyncTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f025f6ef41c9f3ef1f0a2e59db85ec7a", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f025f6ef41c9f3ef1f0a2e59db85ec7a");
        } else if (this.syncTime.longValue() != -1) {
            return this.syncTime;
        } else {
            for (StoreStrategy storeStrategy : this.strategies) {
                try {
                    // Strategies are tried in list order, and the first one that reports something
                    // other than -1 wins.
                    long readSyncTime = storeStrategy.readSyncTime();
                    if (readSyncTime != -1) {
                        this.syncTime = Long.valueOf(readSyncTime);
                        return Long.valueOf(readSyncTime);
                    }
                } catch (Exception e) {
                }
            }
            // -1 is not cached, so the next call tries the stores again.
            return -1L;
        }
    }

    public final synchronized String getCachedValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc8c6353ae3e4ebd00a765834339e6b9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc8c6353ae3e4ebd00a765834339e6b9");
        } else if (this.cachedValue != null) {
            return this.cachedValue;
        } else {
            for (StoreStrategy storeStrategy : this.strategies) {
                try {
                    String readValue = storeStrategy.readValue();
                    // Null and empty results are both skipped, so a store holding an empty entry
                    // falls through to the next one.
                    if (!TextUtils.isEmpty(readValue)) {
                        this.cachedValue = readValue;
                        return readValue;
                    }
                } catch (Exception e) {
                }
            }
            // The empty result is not cached, so a later call retries every store.
            return "";
        }
    }

    public final synchronized void setCachedValue(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "29fcbe1607954e80ff745692cf643614", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "29fcbe1607954e80ff745692cf643614");
        } else if (value != null && value.length() != 0) {
            // The cache is set before the writes, so getCachedValue returns this value even if
            // every store refuses it.
            this.cachedValue = value;
            for (StoreStrategy storeStrategy : this.strategies) {
                try {
                    // Each strategy applies its own overwrite rule here, so a store already
                    // holding a different value may keep it.
                    storeStrategy.writeValue(this.cachedValue);
                } catch (Exception e) {
                }
            }
        }
    }
}
