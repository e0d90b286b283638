// Stand-in for the Tencent map SDK's com.tencent.map.lib.mapstructure.MapRouteSectionWithName (SDK not in the tree).
package com.tencent.map.lib.mapstructure;

/** A stretch of a route's path (start to end index) that carries one road name. */
public class MapRouteSectionWithName {

    public int startNum;

    public int endNum;

    public String roadName;
}
