// Stand-in for the in-house map SDK interface com.sankuai.meituan.mapsdk.maps.MTCustomRenderer (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import android.opengl.GLSurfaceView;

/** A renderer drawing over the map's GL surface; told when the map's reference changes. */
public interface MTCustomRenderer extends GLSurfaceView.Renderer {
    void OnMapReferencechanged();
}
