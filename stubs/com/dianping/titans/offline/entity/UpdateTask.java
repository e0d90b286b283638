// Stands in for the Titans web container's request to update one offline bundle (named by its scope).
package com.dianping.titans.offline.entity;

public class UpdateTask {
    public String bundleName;
    public String scope;
    public String group;
    public boolean enabled = true;
    public boolean diffEnabled = true;
    public WebBundleUpdateListener listener;

    public interface WebBundleUpdateListener {
        /** err is null when the bundle was installed. */
        void onWebBundleUpdated(UpdateTask updateTask, Throwable err);
    }
}
