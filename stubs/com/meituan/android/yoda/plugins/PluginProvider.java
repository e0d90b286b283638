// Stands in for the verification SDK's account plugin (com.meituan.android.yoda.plugins.PluginProvider): hands the SDK the signed-in user's token.
package com.meituan.android.yoda.plugins;

public interface PluginProvider {
    String getToken();
}
