/*
 * Holds the settings for one map marker as plain public fields: a wrapped map-library options
 * object, a timed position, a cached icon bitmap, a label text style, four margins and Boolean
 * flags. The nested TimedLatLng and TextStyle give value equality with matching hash codes, so two
 * instances with the same contents compare equal, while IconHolder only holds a bitmap. Every
 * method of those two nested types first asks PatchProxy.isSupport whether a replacement exists
 * and, if so, runs PatchProxy.accessDispatch in place of its own body.
 */
package com.meituan.qcs.qcsfluttermap.info;

import android.graphics.Bitmap;

import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MarkerOptions2 {
  public static ChangeQuickRedirect patchRedirect;
  public static final int TYPE_NORMAL = 0;
  public static final int TYPE_SELECTED = 1;

  /**
   * The constructor always fills this with a new instance, so it is non-null unless a caller
   * reassigns it.
   */
  public com.meituan.qcs.android.map.model.MarkerOptions2 options;
  public TimedLatLng position;

  public IconHolder icon;

  public TextStyle textStyle;

  public float marginLeft;
  public float marginTop;
  public float marginRight;
  public float marginBottom;

  /**
   * Only visibleFlag is given a default (false) by the constructor, so draggable, clickable and
   * flat start as null, a third state that the Boolean wrapper allows beside true and false.
   */
  public Boolean draggable;
  public Boolean clickable;
  public Boolean flat;
  public Boolean visibleFlag;


  public MarkerOptions2() {
    options = new com.meituan.qcs.android.map.model.MarkerOptions2();
    // All four margins start at -1 rather than the default 0.
    marginLeft = -1;
    marginTop = -1;
    marginRight = -1;
    marginBottom = -1;
    visibleFlag = false;
  }

  /**
   * 缓存 marker 的icon 的 bitmap 对象
   */
  public static final class IconHolder {
    public static ChangeQuickRedirect patchRedirect;
    public Bitmap bitmap;
  }

  public static final class TimedLatLng {
    public static ChangeQuickRedirect patchRedirect;
    public LatLng latLng;
    public int level;
    public long timestamp;
    public float accuracy;

    public TimedLatLng() {
      if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "5ebfaabff832ade4075f2832624f0441", 4611686018427387904L)) {
        PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "5ebfaabff832ade4075f2832624f0441");
        return;
      }
      // A new instance has level, timestamp and accuracy at -1 and a null latLng, so two fresh
      // instances are equal and hash alike.
      level = -1;
      timestamp = -1;
      accuracy = -1;
    }

    @Override
    public boolean equals(Object o) {
      if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "4dfdfa92d3d106862904b0bd25235bb4", 4611686018427387904L)) {
        return (Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "4dfdfa92d3d106862904b0bd25235bb4");
      }
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      TimedLatLng that = (TimedLatLng) o;

      // Accuracy is compared by its Float.toString text, so two NaN values count as equal while
      // 0.0 and -0.0 do not, which matches how Float.floatToIntBits treats them in hashCode.
      boolean flag = that.level == level && that.timestamp == timestamp &&
          Float.toString(that.accuracy).equals(Float.toString(accuracy));
      // Positions must both be null or be equal.
      if (flag) {
        flag = (this.latLng == null) ? that.latLng == null : this.latLng.equals(that.latLng);
      }

      return flag;
    }

    @Override
    public int hashCode() {
      if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "5498234710f1c40fba14cb7199a8ca0b", 4611686018427387904L)) {
        return (Integer) PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "5498234710f1c40fba14cb7199a8ca0b");
      }
      // The long timestamp is folded by XOR of its high and low halves, so the default -1 gives
      // 0xFFFFFFFF00000000, whose int cast is 0; a default instance therefore starts from -1 * 31
      // + 0 = -31 before accuracy and latLng are mixed in.
      int result = level * 31 + (int) (timestamp ^ (timestamp >>> 32));
      result = result * 31 + Float.floatToIntBits(accuracy);
      result = result * 31 + ((latLng != null) ? latLng.hashCode() : 0);
      return result;
    }
  }

  public static final class TextStyle {
    public static ChangeQuickRedirect patchRedirect;
    // 默认为黑色
    public int color;
    public float offsetX;
    public float offsetY;
    public float strokeWidth;
    public float textSize;
    public String text;

    public IconProvider font;

    public TextStyle() {
      if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "9893766282e44189781ce522e643e8f8", 4611686018427387904L)) {
        PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "9893766282e44189781ce522e643e8f8");
        return;
      }
      // Offsets start at -1, stroke width at 2 and text size at 12, while text and font stay null.
      color = 0xFF000000;
      offsetX = offsetY = -1f;
      strokeWidth = 2.0f;
      textSize = 12.0f;
    }

    @Override
    public boolean equals(Object o) {
      if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "d8d6f4d71e4eb6ec61e62b2333a40685", 4611686018427387904L)) {
        return (Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "d8d6f4d71e4eb6ec61e62b2333a40685");
      }
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      TextStyle textStyle = (TextStyle) o;

      // Float fields use the same string comparison as TimedLatLng, so NaN equals NaN and 0.0
      // differs from -0.0.
      boolean flag = textStyle.color == color &&
          Float.toString(textStyle.offsetX).equals(Float.toString(offsetX)) &&
          Float.toString(textStyle.offsetY).equals(Float.toString(offsetY)) &&
          Float.toString(textStyle.strokeWidth).equals(Float.toString(strokeWidth)) &&
          Float.toString(textStyle.textSize).equals(Float.toString(textSize));
      // Text must be null on both sides or equal. Font is only checked when set on this side, so
      // equality is not symmetric for a null font.
      if (flag) {
        flag = (text == null) ? textStyle.text == null : text.equals(textStyle.text);
      }
      if (flag && font != null) {
        flag = font == textStyle.font;
      }

      return flag;
    }

    @Override
    public int hashCode() {
      if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "9afef494c8554b5aa67a6e85c39e5608", 4611686018427387904L)) {
        return (Integer) PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "9afef494c8554b5aa67a6e85c39e5608");
      }
      // Font is left out of the hash, which keeps equal objects hashing alike because every hashed
      // field is one that equals also compares.
      int result = color;
      result = 31 * result + Float.floatToIntBits(offsetX);
      result = 31 * result + Float.floatToIntBits(offsetY);
      result = 31 * result + Float.floatToIntBits(strokeWidth);
      result = 31 * result + Float.floatToIntBits(textSize);
      result = 31 * result + ((text != null) ? text.hashCode() : 0);
      return result;
    }
  }

}
