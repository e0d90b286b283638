package com.tencent.map.navi.car;

/** How the navigation views turn and frame the map while guiding. */
public enum NaviMode {
    /** 3D, the car pointing up. */
    MODE_3DCAR_TOWARDS_UP,
    /** 2D, north up. */
    MODE_2DMAP_TOWARDS_NORTH,
    /** The whole route in view. */
    MODE_OVERVIEW,
    /** The rest of the route in view. */
    MODE_REMAINING_OVERVIEW,
    /** Back to the guiding mode after the user moved the map. */
    MODE_BOUNCE,
    MODE_2D,
    MODE_3D,
    MODE_2D_REMAINING
}
