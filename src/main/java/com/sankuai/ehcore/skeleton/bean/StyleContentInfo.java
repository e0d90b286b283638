/*
 * Serializable Gson bean carrying a color string read from the JSON key "c" plus an integer
 * deColor.
 */
package com.sankuai.ehcore.skeleton.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class StyleContentInfo implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable across builds while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -1247012112999230204L;

    /**
     * Has no SerializedName, so Gson maps it by its field name "deColor"; it stays 0 when that key
     * is absent.
     */
    private int deColor;

    @SerializedName("c")
    private String color;

    public int getDeColor() {
        return deColor;
    }

    public void setDeColor(int deColor) {
        this.deColor = deColor;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
