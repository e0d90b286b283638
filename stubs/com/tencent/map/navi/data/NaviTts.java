// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.NaviTts (SDK not in the tree).
package com.tencent.map.navi.data;

/** A text to speak (or an audio asset to play) with its priority. */
public class NaviTts {

    private String text;
    private String assetPath;
    private int priority;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
