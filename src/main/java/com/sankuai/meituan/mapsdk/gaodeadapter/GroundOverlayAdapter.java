/*
 * Wraps a live AMap ground overlay behind the SDK's GroundOverlay2 interface and keeps an SDK
 * GroundOverlayOptions object beside it as a mirror of the settings. Most setters write the value
 * into the options first and then push a converted value into the AMap overlay. The getters for
 * image, anchor and extra data read the options, while the rest read the live overlay. Each method
 * first asks PatchProxy whether a redirect is registered in changeQuickRedirect and, if so,
 * dispatches there and skips its own body. The static toAmapOptions builds a fresh AMap options
 * object from SDK options.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.GroundOverlay2;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public final class GroundOverlayAdapter implements GroundOverlay2 {
  /**
   * Static redirect slot handed to every PatchProxy check in this class, including the one in the
   * static toAmapOptions, which passes null as the receiver.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Mirror of the settings made through this adapter; getImage, getAnchorX, getAnchorY and
   * getExtraData read their answers from here rather than from the AMap overlay.
   */
  private GroundOverlayOptions options;
  /**
   * Live AMap overlay drawn on the map; position, size, bounds, transparency, visibility, z-index,
   * id and bearing are read back from it.
   */
  private GroundOverlay overlay;

  /**
   * Both references are kept as given and nothing is copied between them, so the option-backed
   * getters report only what the options held at construction plus later setter calls.
   */
  public GroundOverlayAdapter(@NonNull GroundOverlay overlay, GroundOverlayOptions options) {
    // If PatchProxy reports a redirect for this call, the arguments go to accessDispatch and the
    // constructor returns without storing the fields; every method below starts with the same
    // guard.
    if (PatchProxy.isSupport(new Object[]{overlay, options}, this, changeQuickRedirect, false, "8e9d48eef8a7a7f610634b60b17d9808", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{overlay, options}, this, changeQuickRedirect, false, "8e9d48eef8a7a7f610634b60b17d9808");
      return;
    }
    this.overlay = overlay;
    this.options = options;
  }

  @Override
  public final void setImage(BitmapDescriptor image) {
    if (PatchProxy.isSupport(new Object[]{image}, this, changeQuickRedirect, false, "d7f11e319e7bc1967c0c9c9343b19bcd", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{image}, this, changeQuickRedirect, false, "d7f11e319e7bc1967c0c9c9343b19bcd");
      return;
    }
    // The SDK descriptor is stored as given, but the AMap overlay needs its own descriptor type,
    // so a new one is built from the same Bitmap.
    options.image(image);
    overlay.setImage(BitmapDescriptorFactory.fromBitmap(image.getBitmap()));
  }

  @Override
  public final BitmapDescriptor getImage() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "be5657f1845db0109ee69bff7ba6fdd2", 4611686018427387904L)) {
      return (BitmapDescriptor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "be5657f1845db0109ee69bff7ba6fdd2");
    }
    return options.getImage();
  }

  @Override
  public final void setPosition(LatLng position) {
    if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "5a9c89c329a09eac9f0f8db8b762c66d", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "5a9c89c329a09eac9f0f8db8b762c66d");
      return;
    }
    // Only the live overlay is moved and the options keep their previous position; getPosition
    // reads the overlay back through the converter.
    overlay.setPosition(MapModelConverter.toAmapLatLng(position));
  }

  @Override
  public final LatLng getPosition() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d19b1bcd5e39d9ba2ac2b89872b981a5", 4611686018427387904L)) {
      return (LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d19b1bcd5e39d9ba2ac2b89872b981a5");
    }
    return MapModelConverter.toLatLng(overlay.getPosition());
  }

  @Override
  public final void setWidth(float width) {
    if (PatchProxy.isSupport(new Object[]{Float.valueOf(width)}, this, changeQuickRedirect, false, "3ec47714860d80433e125505ba20e748", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Float.valueOf(width)}, this, changeQuickRedirect, false, "3ec47714860d80433e125505ba20e748");
      return;
    }
    // The options hold an int, so the width is truncated there while the overlay gets the exact
    // value, e.g. 12.9 is stored as 12 but getWidth, which reads the overlay, returns 12.9.
    options.width((int) width);
    overlay.setDimensions(width);
  }

  @Override
  public final void setSize(float width, float height) {
    if (PatchProxy.isSupport(new Object[]{Float.valueOf(width), Float.valueOf(height)}, this, changeQuickRedirect, false, "8e8758621511c7aed417ae6aed4248e9", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Float.valueOf(width), Float.valueOf(height)}, this, changeQuickRedirect, false, "8e8758621511c7aed417ae6aed4248e9");
      return;
    }
    // Both sides are truncated for the options and passed unchanged to the overlay, e.g. 10.5 by
    // 20.9 is stored as 10 by 20 while the overlay gets 10.5 by 20.9.
    options.width((int) width);
    options.height((int) height);
    overlay.setDimensions(width, height);
  }

  @Override
  public final float getWidth() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd678a79ddd30973eead6ad347dee9da", 4611686018427387904L)) {
      return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd678a79ddd30973eead6ad347dee9da");
    }
    return overlay.getWidth();
  }

  @Override
  public final float getHeight() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d8d31fdb5ed9d42202e1a91a14c44c5", 4611686018427387904L)) {
      return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d8d31fdb5ed9d42202e1a91a14c44c5");
    }
    return overlay.getHeight();
  }

  @Override
  public final void setAnchor(float u, float v) {
    if (PatchProxy.isSupport(new Object[]{Float.valueOf(u), Float.valueOf(v)}, this, changeQuickRedirect, false, "8a2dc3ef517edb89b775072821983fdf", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Float.valueOf(u), Float.valueOf(v)}, this, changeQuickRedirect, false, "8a2dc3ef517edb89b775072821983fdf");
      return;
    }
    // Only the options take the anchor and the live overlay is left as it is; getAnchorX and
    // getAnchorY report it, and toAmapOptions passes it on when it builds new AMap options.
    options.anchor(u, v);
  }

  @Override
  public final double getAnchorX() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4fa880e6e9c91ba36bfe65c515d04e8e", 4611686018427387904L)) {
      return (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4fa880e6e9c91ba36bfe65c515d04e8e");
    }
    return options.getAnchorX();
  }

  @Override
  public final double getAnchorY() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3bfadfeaa339e5b01810a9ba6523760", 4611686018427387904L)) {
      return (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3bfadfeaa339e5b01810a9ba6523760");
    }
    return options.getAnchorY();
  }

  @Override
  public final void setBounds(LatLngBounds bounds) {
    if (PatchProxy.isSupport(new Object[]{bounds}, this, changeQuickRedirect, false, "71edb53ef6d0cd79cfa1cd10fb496ebf", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{bounds}, this, changeQuickRedirect, false, "71edb53ef6d0cd79cfa1cd10fb496ebf");
      return;
    }
    // Both sides receive the bounds; getBounds reads them back from the overlay and converts them
    // to SDK bounds.
    options.positionFromBounds(bounds);
    overlay.setPositionFromBounds(MapModelConverter.toAmapLatLngBounds(bounds));
  }

  @Override
  public final LatLngBounds getBounds() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61e0f15e6169c3f81bc5b9c845a263b6", 4611686018427387904L)) {
      return (LatLngBounds) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61e0f15e6169c3f81bc5b9c845a263b6");
    }
    return MapModelConverter.toLatLngBounds(overlay.getBounds());
  }

  @Override
  public final void setTransparency(float transparency) {
    if (PatchProxy.isSupport(new Object[]{Float.valueOf(transparency)}, this, changeQuickRedirect, false, "aafcd5b9323d57fa1e01f5545ff5b178", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Float.valueOf(transparency)}, this, changeQuickRedirect, false, "aafcd5b9323d57fa1e01f5545ff5b178");
      return;
    }
    options.transparency(transparency);
    overlay.setTransparency(transparency);
  }

  @Override
  public final float getTransparency() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e51912511776da534985c2702c0c18c1", 4611686018427387904L)) {
      return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e51912511776da534985c2702c0c18c1");
    }
    return overlay.getTransparency();
  }

  @Override
  public final boolean isVisible() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07bfcd72a2f4f71b02fe2ec4ceebc9e3", 4611686018427387904L)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07bfcd72a2f4f71b02fe2ec4ceebc9e3");
    }
    return overlay.isVisible();
  }

  @Override
  public final void setVisible(boolean visible) {
    if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b4827b0f7a199308b95b97859b6c6961", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b4827b0f7a199308b95b97859b6c6961");
      return;
    }
    options.visible(visible);
    overlay.setVisible(visible);
  }

  @Override
  public final float getZIndex() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3ce116a37b28d8e572949da602a17ff", 4611686018427387904L)) {
      return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3ce116a37b28d8e572949da602a17ff");
    }
    return overlay.getZIndex();
  }

  @Override
  public final void setZIndex(float zIndex) {
    if (PatchProxy.isSupport(new Object[]{Float.valueOf(zIndex)}, this, changeQuickRedirect, false, "8e89bae09ac4d6b9d22ea232537ce7fd", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Float.valueOf(zIndex)}, this, changeQuickRedirect, false, "8e89bae09ac4d6b9d22ea232537ce7fd");
      return;
    }
    options.zIndex((int) zIndex);
    // The options truncate the value while the overlay gets it rounded by adding 0.5 before the
    // cast: for 2.6 the options store 2 and the overlay gets (int) 3.1 = 3, which getZIndex then
    // returns. For negative values the cast truncates toward zero, so -2.6 becomes (int) -2.1 =
    // -2.
    overlay.setZIndex((int) (zIndex + 0.5));
  }

  @Override
  public final Bundle getExtraData() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81c28df442508f92dfa693ded01a2bfd", 4611686018427387904L)) {
      return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81c28df442508f92dfa693ded01a2bfd");
    }
    return options.getExtraInfo();
  }

  @Override
  public final void setExtraData(final Bundle extraData) {
    if (PatchProxy.isSupport(new Object[]{extraData}, this, changeQuickRedirect, false, "c6e744be67981c1bc089230c459e076d", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{extraData}, this, changeQuickRedirect, false, "c6e744be67981c1bc089230c459e076d");
      return;
    }
    // Extra data is kept only in the options; the AMap overlay never receives it.
    options.extraInfo(extraData);
  }

  @Override
  public final void remove() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c909d15cdf00867b98620d5430ec7065", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c909d15cdf00867b98620d5430ec7065");
      return;
    }
    // Only the AMap overlay is removed; this adapter keeps its references to both the overlay and
    // the options.
    overlay.remove();
  }

  @Override
  public final String getId() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7285f7fafd9e9003e1d94739a324c7a", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7285f7fafd9e9003e1d94739a324c7a");
    }
    return overlay.getId();
  }

  @Override
  public final void setBearing(float bearing) {
    if (PatchProxy.isSupport(new Object[]{Float.valueOf(bearing)}, this, changeQuickRedirect, false, "1ef89696254b1d17087ae10383c2c51f", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Float.valueOf(bearing)}, this, changeQuickRedirect, false, "1ef89696254b1d17087ae10383c2c51f");
      return;
    }
    options.bearing(bearing);
    // The bearing set here is what getRotation later returns, read back from the overlay.
    overlay.setBearing(bearing);
  }

  @Override
  public final float getRotation() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9849786e20d3b51c80da5217337e481d", 4611686018427387904L)) {
      return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9849786e20d3b51c80da5217337e481d");
    }
    return overlay.getBearing();
  }

  /**
   * Returns null for null input, otherwise a new AMap options object. When both a position and
   * bounds are set, the position wins. The image and z-index are copied only when present or
   * defined, which leaves the AMap defaults in place otherwise.
   */
  public static com.amap.api.maps.model.GroundOverlayOptions toAmapOptions(final GroundOverlayOptions options) {
    if (PatchProxy.isSupport(new Object[]{options}, null, changeQuickRedirect, true, "63a3fa345b5eb00fcf52f4e2f1eba995", 4611686018427387904L)) {
      return (com.amap.api.maps.model.GroundOverlayOptions) PatchProxy.accessDispatch(new Object[]{options}, null, changeQuickRedirect, true, "63a3fa345b5eb00fcf52f4e2f1eba995");
    }

    if (options == null) {
      return null;
    }

    final com.amap.api.maps.model.GroundOverlayOptions overlayOptions = new com.amap.api.maps.model.GroundOverlayOptions();
    // A missing image leaves the AMap options without one instead of failing on getBitmap.
    if (options.getImage() != null) {
      overlayOptions.image(BitmapDescriptorFactory.fromBitmap(options.getImage().getBitmap()));
    }

    // The anchor is always copied, so a value stored by setAnchor reaches any AMap options built
    // here.
    overlayOptions.anchor(options.getAnchorX(), options.getAnchorY());
    if (options.getPosition() != null) {
      com.amap.api.maps.model.LatLng position = MapModelConverter.toAmapLatLng(options.getPosition());
      // a height of -1 means only the width was given
      if (options.getHeight() == -1) {
        overlayOptions.position(position, options.getWidth());
      } else {
        overlayOptions.position(position, options.getWidth(), options.getHeight());
      }
    } else if (options.getBounds() != null) {
      overlayOptions.positionFromBounds(MapModelConverter.toAmapLatLngBounds(options.getBounds()));
    }

    // Transparency, visibility and bearing are copied unconditionally, so the SDK option values
    // replace AMap's own defaults.
    overlayOptions.transparency(options.getTransparency());
    // The z-index is copied only when it was explicitly set, so an unset value keeps the AMap
    // default rather than the SDK's.
    if (options.iszIndexDefined()) {
      overlayOptions.zIndex(options.getZIndex());
    }
    overlayOptions.visible(options.isVisible());
    overlayOptions.bearing(options.getBearing());

    return overlayOptions;
  }
}
