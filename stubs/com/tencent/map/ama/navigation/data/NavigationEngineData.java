// Stand-in for the Tencent navigation SDK's engine-data hook (com.tencent.map.ama.navigation.data; the native engine is not in the tree).
package com.tencent.map.ama.navigation.data;

/** What the car guidance engine is handed for its data callbacks (the native engine calls back through it). */
public interface NavigationEngineData {
    /** One engine event (what), its JCE-encoded payload and the payload length; false stops the event. */
    boolean onEngineCallback(int what, byte[] data, int length);
}
