// Stand-in for the Baidu location SDK class com.baidu.location.BDAbstractLocationListener (not served by any registry).
package com.baidu.location;

/** Receives each fix that a {@link LocationClient} delivers. */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
