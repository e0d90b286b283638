/*
 * Holds one process-wide navigation mode, defaulting to 3D car towards-up.
 */
package navi.auth;

import com.tencent.map.navi.car.NaviMode;

public final class NaviModeHolder {
    private static NaviMode mode = NaviMode.MODE_3DCAR_TOWARDS_UP;

    public static void setMode(NaviMode naviMode) {
        mode = naviMode;
    }
}
