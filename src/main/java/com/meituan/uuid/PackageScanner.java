package com.meituan.uuid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the installed apps that share UUIDs: those with a provider whose authority is their
 * package name followed by the UUID provider suffix.
 */
public final class PackageScanner {

    static final String PROVIDER_SUFFIX = ".UUIDprovider";

    /** Packages to ask when the scan finds none; there is no fixed list in this build. */
    public static final List<String> DEFAULT_PACKAGES = Collections.emptyList();

    private PackageScanner() {
    }

    /** The authority suffix that marks a UUID provider. */
    public static String getSource(Context context) {
        return PROVIDER_SUFFIX;
    }

    /** The packages with a provider whose authority is the package name plus {@code suffix}. */
    @SuppressWarnings("deprecation")
    public static List<String> getPackageNames(Context context, String suffix) {
        List<String> names = new ArrayList<>();
        List<PackageInfo> packages;
        try {
            packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
        } catch (RuntimeException e) {
            return names;
        }
        for (PackageInfo info : packages) {
            if (info.providers == null) {
                continue;
            }
            for (ProviderInfo provider : info.providers) {
                if (provider.authority != null && provider.authority.equals(info.packageName + suffix)) {
                    names.add(info.packageName);
                    break;
                }
            }
        }
        return names;
    }
}
