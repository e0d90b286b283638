// Stand-in for the BLE scan centre library (com.android.scancenter; its core is not in the tree): one business's scan.
package com.android.scancenter.scan.setting;

/** One business's scan: its type, config and business name (its tag); the scan mode comes from the config. */
public final class ScanSetting {
    public final int scanType;
    public final BleScanConfig config;
    public final String business;
    public final String tag;
    public final int scanMode;

    public ScanSetting(int scanType, BleScanConfig config, String business) {
        this.scanType = scanType;
        this.config = config;
        this.business = business;
        this.tag = business;
        this.scanMode = config.scanMode;
    }

    public static final class Builder {
        public int scanType;
        public BleScanConfig config;
        public String business;

        public Builder(BleScanConfig config) {
            this.config = config;
        }
    }
}
