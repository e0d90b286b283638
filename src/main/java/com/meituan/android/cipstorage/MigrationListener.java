/*
 * Callbacks around a storage's version migration, given the old and new versions.
 */
package com.meituan.android.cipstorage;

/**
 * 升级versionCode 的回调
 */
public interface MigrationListener {

    void onStart(CipStorage storage, int fromVersion, int toVersion);

    void onEnd(CipStorage storage, int fromVersion, int toVersion);
}
