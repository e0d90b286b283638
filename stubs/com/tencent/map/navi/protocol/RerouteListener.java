// Stand-in for the Tencent navigation SDK's callback com.tencent.map.navi.protocol.RerouteListener (SDK not in the tree).
package com.tencent.map.navi.protocol;

/** Told when the user taps the car navigation view's re-route button. */
public interface RerouteListener {

    void onRerouteClick();
}
