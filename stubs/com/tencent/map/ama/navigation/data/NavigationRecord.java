// Stand-in for the Tencent navigation SDK's walk-engine callback (com.tencent.map.ama.navigation.data; the native engine is not in the tree).
package com.tencent.map.ama.navigation.data;

/** Where the walk guidance engine reports to (the native engine calls back through it). */
public interface NavigationRecord {
}
