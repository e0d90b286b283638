// Stand-in for the Tencent navigation SDK's walk-engine callback (com.tencent.map.ama.navigation.data; the native engine is not in the tree).
package com.tencent.map.ama.navigation.data;

/** Where the walk guidance engine reports to (the native engine calls back through it). */
public interface NavigationRecord {

    /**
     * The engine's callback (the SDK's obfuscated name): a callback type (1 a message to speak,
     * 2 off route, 7 arrival), a result code, the message text and any data; answers whether it
     * was handled.
     */
    boolean a(int callbackType, int result, String message, byte[] data);
}
