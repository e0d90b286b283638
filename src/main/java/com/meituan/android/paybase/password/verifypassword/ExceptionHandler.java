/*
 * Declares one callback that takes an Exception and answers with a boolean.
 */
package com.meituan.android.paybase.password.verifypassword;

public interface ExceptionHandler {
    boolean handleException(Exception exception);
}
