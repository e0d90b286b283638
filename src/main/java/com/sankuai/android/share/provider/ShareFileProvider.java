/*
 * FileProvider subclass giving the share module its own distinct provider class.
 */
package com.sankuai.android.share.provider;

import android.support.v4.content.FileProvider;

public class ShareFileProvider extends FileProvider {
}
