/*
 * Adds an integer code callback to the login listener contract.
 */
package com.sankuai.xm.login.manager;

public interface LoginCodeListener extends LoginListener {
    void onCode(int i);
}
