// Stand-in for the Tencent navigation SDK's bicycle-engine input (com.tencent.map.ama.navigation.data; the native engine is not in the tree).
package com.tencent.map.ama.navigation.data;

/** The input the bicycle guidance engine reads its data from. */
public interface BicycleEngineData {
}
