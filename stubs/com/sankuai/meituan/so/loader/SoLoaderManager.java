// Stand-in for the maker's so-loader SDK (com.sankuai.meituan.so.loader), which downloads patches of native libraries and their asset folders; no patch source is linked into this build, so no asset folder is ever patched.
package com.sankuai.meituan.so.loader;

public final class SoLoaderManager {

    private static final SoLoaderManager INSTANCE = new SoLoaderManager();

    private SoLoaderManager() {
    }

    public static SoLoaderManager getInstance() {
        return INSTANCE;
    }

    /** Folder of the downloaded patch of asset folder {@code assetsFolder}; null while no patch was downloaded. */
    public String getPatchAssetsFolder(String assetsFolder) {
        return null;
    }
}
