/*
 * Callback that receives a page position and its new title.
 */
package com.meituan.epassport.libcore.modules.login;

public interface TitleChangeListener {
    void onTitleChanged(int position, String title);
}
