// Stand-in for the FlutterBoost interface com.idlefish.flutterboost.interfaces.IFlutterViewContainer (not served by any registry).
package com.idlefish.flutterboost.interfaces;

/**
 * A native screen that shows a Flutter page.
 */
public interface IFlutterViewContainer {

    /** Url of the Flutter page shown. */
    String q();
}
