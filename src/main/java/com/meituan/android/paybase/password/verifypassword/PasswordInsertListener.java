/*
 * Callback that hands entered password text on together with an ExceptionHandler.
 */
package com.meituan.android.paybase.password.verifypassword;

public interface PasswordInsertListener {

    /**
     * 密码输入监听
     *
     * @param password 密码
     */
    void onPasswordInsert(String password, ExceptionHandler exceptionHandler);
}
