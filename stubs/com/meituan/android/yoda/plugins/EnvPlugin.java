// Stands in for the verification SDK's environment plugin (com.meituan.android.yoda.plugins.EnvPlugin): an environment code handed in by a page that starts a verification.
package com.meituan.android.yoda.plugins;

public interface EnvPlugin {
    int getEnv();
}
