// Stand-in for the maker's app-update SDK model com.meituan.android.uptodate.model.VersionInfo (the SDK is not in the tree).
package com.meituan.android.uptodate.model;

/**
 * What the update server says about the newest version of the app, or the error that kept the
 * check from getting an answer.
 */
public class VersionInfo {
    /** Whether a newer version than the running one exists. */
    public boolean isUpdated;
    public String versionname;
    public int currentVersion;
    public String changeLog;
    /** Where the package of the newer version is downloaded from. */
    public String appurl;
    /** 1 when the newer version must be installed before the app may be used. */
    public int forceupdate;
    /** Set instead of the fields above when the check failed (never part of the server's answer). */
    public transient Exception exception;
}
