// Stand-in for the Tencent navigation SDK's callback com.tencent.map.navi.protocol.OnEnlargedIntersectionListener (SDK not in the tree).
package com.tencent.map.navi.protocol;

/** Told when the car navigation view shows or hides an enlarged intersection. */
public interface OnEnlargedIntersectionListener {

    void onShowEnlargedIntersection();

    void onHideEnlargedIntersection();
}
