/*
 * Wraps a possibly null VersionInfo behind the update API interface. Every getter returns false,
 * an empty string or 0 when nothing is wrapped, so callers never need their own null check.
 */
package com.meituan.qcs.r.module.update.pojo;

import com.meituan.android.uptodate.model.VersionInfo;

public final class UpdateInfo implements com.meituan.qcs.r.module.update.api.info.UpdateInfo {

    /**
     * Version code reported by getVersionCode when no VersionInfo is wrapped.
     */
    private static final int UNSET_VERSION = 0;
    public VersionInfo versionInfo;

    public UpdateInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    @Override
    public final boolean isForceUpdate() {
        if (hasNoVersionInfo()) {
            return false;
        }
        return versionInfo.isUpdated;
    }

    @Override
    public final String getVersionName() {
        if (hasNoVersionInfo()) {
            return "";
        }
        return versionInfo.versionname;
    }

    @Override
    public final String getDownloadUrl() {
        if (hasNoVersionInfo()) {
            return "";
        }
        return versionInfo.appurl;
    }

    @Override
    public final int getVersionCode() {
        if (hasNoVersionInfo()) {
            return UNSET_VERSION;
        }
        return versionInfo.currentVersion;
    }

    @Override
    public final boolean isSilent() {
        if (hasNoVersionInfo()) {
            return false;
        }
        // forceupdate is an integer flag, and any nonzero value, such as 1 or 2, counts as silent.
        return versionInfo.forceupdate != 0;
    }

    private boolean hasNoVersionInfo() {
        return versionInfo == null;
    }

}
