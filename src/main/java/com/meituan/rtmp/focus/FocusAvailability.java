/*
 * One-method interface whose isAvailable() returns a boolean availability flag.
 */
package com.meituan.rtmp.focus;

public interface FocusAvailability {
    boolean isAvailable();
}
