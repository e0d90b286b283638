/*
 * Text label overlay built on ScalableMarker, adding text, font size and color, background color,
 * typeface and padding.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.graphics.Typeface;
import android.os.RemoteException;

public interface TextOverlay extends ScalableMarker{

    String getText();

    void setFontSize(int size);

    int getFontSize();

    void setFontColor(int color);

    int getFontColor();

    void setBackgroundColor(int color);

    int getBackgroundColor();

    void setText(String text);

    /**
     * getMaxWidth, getStrokeWidth and setPadding declare RemoteException like the scale methods,
     * while the other text members here do not.
     */
    public int getMaxWidth() throws RemoteException;

    public int getStrokeWidth() throws RemoteException;

    public void setTypeface(Typeface typeface);
    public Typeface getTypeface();

    /**
     * Takes only one horizontal and one vertical padding, not four sides.
     */
    void setPadding(int horizontal, int vertical) throws RemoteException;
}
