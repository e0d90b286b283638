// Stand-in for the Megvii licence client com.megvii.licensemanager.b (obfuscated name; not served by any registry).
package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.livenessdetection.LivenessLicenseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Licence client. No licence server can be reached from here, so every request is refused: the
 * managers it serves are told that no licence was granted.
 */
public final class b {

    /** Ask the test licence server instead of the production one. */
    public boolean a = true;
    private final Context context;
    private final List<LivenessLicenseManager> managers = new ArrayList<>();

    public b(Context context) {
        this.context = context;
    }

    /** Adds a manager to be told the outcome. */
    public void a(LivenessLicenseManager manager) {
        managers.add(manager);
    }

    /** Requests a licence for a device id; the request is refused. */
    public void c(String uuid) {
        for (LivenessLicenseManager manager : managers) {
            manager.a(false, 0);
        }
    }
}
