// Stand-in for the Tencent navigation SDK's foreground notification options (com.tencent.map.navi.data; not in the tree).
package com.tencent.map.navi.data;

import java.io.Serializable;

/** What the notification of a foreground task shows; it travels in an intent, so it is serializable. */
public class ForegroundOptions implements Serializable {

    private static final long serialVersionUID = 1L;

    private String contentText;
    private String contentTitle;
    private int smallIcon;
    private long when;

    public String getContentText() {
        return contentText;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public long getWhen() {
        return when;
    }

    public ForegroundOptions setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public ForegroundOptions setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public ForegroundOptions setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public ForegroundOptions setWhen(long when) {
        this.when = when;
        return this;
    }
}
