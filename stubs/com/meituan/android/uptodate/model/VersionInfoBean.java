// Stand-in for the maker's app-update SDK model com.meituan.android.uptodate.model.VersionInfoBean (the SDK is not in the tree).
package com.meituan.android.uptodate.model;

/** The update server's answer to a version check: the newest version's info. */
public class VersionInfoBean {
    public VersionInfo versioninfo;
}
