// Stand-in for the Tencent map SDK's command names com.tencent.map.ama.protocol.common.MAP_COMMON_CMD (SDK not in the tree).
package com.tencent.map.ama.protocol.common;

/** Sub-command names of the map protocol; a package carries the name as its strSubCmd. */
public enum MAP_COMMON_CMD {
    ROUTE_WALK,
    ROUTE_RIDE,
    CMD_WALK_ROUTE
}
