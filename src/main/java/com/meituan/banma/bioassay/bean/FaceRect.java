/*
 * Plain holder for four float edges of a rectangle; nothing enforces left ≤ right or top ≤ bottom.
 */
package com.meituan.banma.bioassay.bean;

import com.meituan.robust.ChangeQuickRedirect;

public final class FaceRect {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float bottom;
    public float left;
    public float right;
    public float top;
}
