// Stand-in for the TAF class com.qq.taf.StatFPrxHelper (not served by any registry).
package com.qq.taf;

/**
 * Handle of the remote stat service that proxy statistics are reported to. The callers only hold
 * it and hand it on to the reporter, so it carries no state of its own.
 */
public class StatFPrxHelper {
}
