/*
 * Collects the settings for one map marker through chained setters that return the same object.
 * The settings cover position, icon, anchor, title and snippet, visibility, z-order, rotation,
 * info-window behaviour and several flags. The constructor assigns the defaults: visible, not
 * draggable, z-index 0, text size 12, info window enabled. Most values are only stored and read
 * back. getBitmapDescriptor is the one getter that substitutes a value, building a default marker
 * icon when none was set. Position, draggable, visible, zIndex, infoWindowEnable and fastLoad are
 * public fields, so code can change them without the setters.
 */
package com.meituan.qcs.android.map.model;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.factory.BitmapDescriptorFactory2;
import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Marker设置类
 */
public final class MarkerOptions2 {
    /**
     * When PatchProxy.isSupport reports a redirect for a guarded method, the call goes to
     * accessDispatch and the rest of that method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LatLng position;
    private String title;
    private String snippet;
    private IconProvider bitmapDescriptor;
    public boolean draggable;
    public boolean visible;
    private float anchorU;
    private float anchorV;
    public float zIndex;
    public boolean infoWindowEnable; // infowindow是否可用
    private float rotation = 0; // 旋转角度
    public boolean fastLoad;
    private boolean select;
    private int textSize;
    /**
     * The constructor never assigns this field, so it starts at 0.
     */
    private int infoWindowOffsetY;
    /**
     * Only setBitmapDescriptor turns this flag on. getBitmapDescriptor checks this flag instead of
     * checking the descriptor for null.
     */
    private boolean iconSet;

    public MarkerOptions2() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f5099a913d16b427848ef2d1433bb0d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f5099a913d16b427848ef2d1433bb0d3");
            return;
        }
        // If the patch branch above returns early, none of these defaults are assigned and the
        // fields keep Java's zero values, for example visible false and anchorV 0.
        this.draggable = false;
        this.visible = true;
        this.anchorU = 0.5F;
        this.anchorV = 1.0F;
        this.zIndex = 0.0F;
        this.infoWindowEnable = true;
        this.fastLoad = false;
        this.select = false;
        textSize = 12;
        iconSet = false;
    }

    /**
     * 设置Marker显示位置的经纬度坐标
     *
     * @param position 经纬度坐标
     * @return MarkerOptions2对象本身
     */
    public final MarkerOptions2 setPosition(@NonNull LatLng position) {
        // The reference is stored as given, and the @NonNull annotation is not enforced at run
        // time, so a null passes straight through to getPosition.
        this.position = position;
        return this;
    }

    /**
     * 设置Marker点显示的图片<br>
     * 如果不设置，使用默认图片
     *
     * @param bitmapDescriptor Marker点的图片
     * @return MarkerOptions2对象本身
     */
    public final MarkerOptions2 setBitmapDescriptor(@NonNull IconProvider bitmapDescriptor) {
        // This flag is set whatever the argument is, so passing null here makes
        // getBitmapDescriptor return null rather than the default icon.
        this.bitmapDescriptor = bitmapDescriptor;
        iconSet = true;
        return this;
    }

    /**
     * 设置Marker点显示的图片锚点位置<br>
     * 默认：(0.5f,1.0f)
     *
     * @param u 横向比例
     * @param v 纵向比例
     * @return MarkerOptions2对象本身
     */
    public final MarkerOptions2 setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    /**
     * 设置当前Marker标题信息
     *
     * @param title Marker标题
     * @return MarkerOptions2对象本身
     */

    public final MarkerOptions2 setTitle(@NonNull String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置InfoWindow的消息内容
     *
     * @param snippet InfoWindow的消息内容
     * @return MarkerOptions2对象本身
     */

    public final MarkerOptions2 setSnippet(@NonNull String snippet) {
        this.snippet = snippet;
        return this;
    }

    /**
     * 设置Marker是否可拖拽（当前始终不可拖拽，参数被忽略）
     *
     * @param state 是否可拖拽
     * @return MarkerOptions2对象本身
     */

    public final MarkerOptions2 setDraggable(boolean state) {
        this.draggable = false;
        return this;
    }

    /**
     * 设置Marker可见（默认可见）
     *
     * @param visible 是否可见
     * @return MarkerOptions2对象本身
     */
    public final MarkerOptions2 setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * 设置当前marker的callout点击能否有点击事件
     */
    public final MarkerOptions2 setInfoWindowEnable(boolean infoWindowEnable) {
        this.infoWindowEnable = infoWindowEnable;
        return this;
    }

    /**
     * 设置Marker的zIndex，默认zIndex为0.0
     *
     * @param zIndex zIndex的值
     * @return MarkerOptions2对象本身
     */

    public final MarkerOptions2 setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * 设置Marker点旋转角度
     *
     * @param rotateAngle 旋转角度
     * @return MarkerOptions2对象本身
     */
    public final MarkerOptions2 setRotation(float rotateAngle) {
        this.rotation = rotateAngle;
        return this;
    }

    /**
     * Any value is accepted without a range check; until this is called, the value 12 from the
     * constructor applies.
     */
    public final MarkerOptions2 setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /**
     * 获取Marker显示位置的经纬度坐标
     *
     * @return 经纬度坐标
     */
    public final LatLng getPosition() {
        return this.position;
    }

    /**
     * 获取当前Marker标题信息
     *
     * @return Marker标题
     */

    public final String getTitle() {
        return this.title;
    }

    /**
     * 获取InfoWindow的消息内容
     *
     * @return InfoWindow的消息内容
     */

    public final String getSnippet() {
        return this.snippet;
    }

    /**
     * 获取当前Marker点显示用的图片
     *
     * @return 显示的图片
     */

    public final IconProvider getBitmapDescriptor() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b315cfeec6fa30980bb3525df2a4dfd6", 4611686018427387904L)) {
            return (IconProvider) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b315cfeec6fa30980bb3525df2a4dfd6");
        }
        // Only the flag is checked. While it is unset, each call builds a new default marker and
        // overwrites the field. toString reads the field directly, so it shows null until this
        // getter has run at least once.
        if (!iconSet) {
            bitmapDescriptor =
                    BitmapDescriptorFactory2.createDefaultMarker();
        }
        return this.bitmapDescriptor;
    }

    /**
     * 获取当前设置的锚点横向比例
     *
     * @return 坐标横向比例
     */

    public final float getAnchorU() {
        return this.anchorU;
    }

    /**
     * 获取当前设置的锚点纵向比例
     *
     * @return 坐标纵向比例
     */

    public final float getAnchorV() {
        return this.anchorV;
    }

    /**
     * 获取当前的Marker设置是否可以拖拽
     *
     * @return true可以拖拽；false不可拖拽。
     */

    public final boolean isDraggable() {
        return this.draggable;
    }

    /**
     * 获取当前的是否显示
     *
     * @return true显示；false不显示。
     */
    public final boolean isVisible() {
        return this.visible;
    }

    /**
     * 获取Marker的zIndex值
     *
     * @return zIndex值
     */

    public final float getZIndex() {
        return this.zIndex;
    }

    /**
     * 当前marker的callout点击能否有点击事件
     *
     * @return true可以有点击事件；false不可有点击事件
     */
    public final boolean isInfoWindowEnable() {
        return this.infoWindowEnable;
    }

    /**
     * 获取Marker的旋转角度,默认为0<br>
     *
     * @return 旋转角度
     */
    public final float getRotation() {
        return this.rotation;
    }

    public final boolean isFastLoad() {
        return this.fastLoad;
    }

    /**
     * This has the same effect as writing the public fastLoad field directly.
     */
    public final MarkerOptions2 setFastLoad(boolean fastLoad) {
        this.fastLoad = fastLoad;
        return this;
    }

    public final MarkerOptions2 setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public final boolean isSelect() {
        return this.select;
    }

    public final int getTextSize() {
        return textSize;
    }

    /**
     * The offset is stored without any check and is not included in toString.
     */
    public final MarkerOptions2 setInfoWindowOffsetY(int infoWindowOffsetY) {
        this.infoWindowOffsetY = infoWindowOffsetY;
        return this;
    }

    public final int getInfoWindowOffsetY() {
        return infoWindowOffsetY;
    }


    @Override
    public final String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e3eb38bce84f7710003c89ec12f6c5d5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e3eb38bce84f7710003c89ec12f6c5d5");
        }

        // Values are read straight from the fields in a fixed order. textSize, infoWindowOffsetY
        // and iconSet are left out, and the icon shown is the raw field, not the default that the
        // getter would supply.
        String str = new StringBuilder().append("MarkerOptions[").append("BitmapDescriptor:").append(this.bitmapDescriptor).append(",IsDraggable:").append(this.draggable).append(",IsVisible:").append(this.visible).append(",AnchorU:").append(this.anchorU).append(",AnchorV:").append(this.anchorV).append(",Title:").append(this.title).append(",Snippet:").append(this.snippet).append(",LatLng:").append(this.position).append(",ZIndex:").append(this.zIndex).append(",InfoWindowEnable:").append(this.infoWindowEnable).append(",Rotation:").append(this.rotation).append(",FastLoad:").append(this.fastLoad).append("isSelect:").append(select).append("]").toString();

        return str;
    }
}
