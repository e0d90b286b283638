// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.BaseMarker (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.interfaces.Marker2;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

/** A platform marker's base: its selected state goes through the map's selection helper. */
public abstract class BaseMarker implements Marker2 {

    protected final MarkerSelectHelper selectHelper;
    private boolean select;

    public BaseMarker(MarkerSelectHelper selectHelper, MarkerOptions options) {
        this.selectHelper = selectHelper;
    }

    @Override
    public void setSelect(boolean select) {
        if (selectHelper != null) {
            selectHelper.setSelect(this, select);
        } else {
            this.select = select;
        }
    }

    @Override
    public boolean isSelect() {
        return selectHelper != null ? selectHelper.isSelected(this) : select;
    }

    /** Shows the info window again at the marker's current place. */
    public abstract void refreshInfoWindow();

    public abstract boolean isInfoWindowEnable();

    public abstract int getInfoWindowOffsetY();

    public abstract void setPositionByPixels(int x, int y);

    public abstract void setInteractive(boolean interactive);

    public abstract void clearIconProvider();

    /** The platform's own marker object. */
    public abstract Object getAmapMarker();
}
