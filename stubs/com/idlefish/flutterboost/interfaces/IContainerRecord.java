// Stand-in for the FlutterBoost interface com.idlefish.flutterboost.interfaces.IContainerRecord (not served by any registry).
package com.idlefish.flutterboost.interfaces;

/**
 * The container manager's record of one open container.
 */
public interface IContainerRecord {

    /** The container this record is of. */
    IFlutterViewContainer b();
}
