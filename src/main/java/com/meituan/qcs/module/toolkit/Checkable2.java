/*
 * Declares a single check, isValid, for objects that can report whether they are valid.
 */
package com.meituan.qcs.module.toolkit;

public interface Checkable2 {
  boolean isValid();
}
