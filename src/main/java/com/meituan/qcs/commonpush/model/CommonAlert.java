/*
 * Serializable plain holder for an alert: title, subtitle, text and jump URL for each of two
 * buttons, and a priority stored as a string.
 */
package com.meituan.qcs.commonpush.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CommonAlert implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    public String title;
    public String subTitle;
    public String leftBtnText;
    public String rightBtnText;
    public String leftBtnJumpUrl;
    public String rightBtnJumpUrl;
    public String priority;
}
