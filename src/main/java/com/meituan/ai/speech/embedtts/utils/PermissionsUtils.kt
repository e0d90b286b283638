/*
 * Checks that every requested runtime permission is granted, treating devices below API 23 as
 * having all permissions.
 */
package com.meituan.ai.speech.embedtts.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.support.annotation.Keep
import android.support.annotation.Size
import android.support.v4.content.ContextCompat

/**
 * 检查是否已授予全部权限，Android 6.0 以下直接返回 true
 */
@Keep
fun hasPermissions(context: Context, @Size(min = 1) vararg perms: String): Boolean {
    if (Build.VERSION.SDK_INT < 23) {
        return true
    }
    for (perm in perms) {
        val res: Int = ContextCompat.checkSelfPermission(context, perm)
        // Returns at the first permission that is not granted; an empty perms list skips the loop
        // and yields true.
        if (res != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}
