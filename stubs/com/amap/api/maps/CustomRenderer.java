// Stand-in for the AMap SDK interface com.amap.api.maps.CustomRenderer (not served by any registry).
package com.amap.api.maps;

import android.opengl.GLSurfaceView;

/** Draws the app's own layer with the GL context of the map. */
public interface CustomRenderer extends GLSurfaceView.Renderer {

    void OnMapReferencechanged();
}
