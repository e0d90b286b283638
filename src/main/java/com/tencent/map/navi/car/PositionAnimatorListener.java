/*
 * Moves the OD line end point during a ValueAnimator: on each frame it computes a point between
 * two fixed coordinates and hands it to the view.
 */
package com.tencent.map.navi.car;

import android.animation.ValueAnimator;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class PositionAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final LatLng fromPoint;
    final CarNaviView carNaviView;
    final LatLng toPoint;

    PositionAnimatorListener(CarNaviView handle, LatLng from, LatLng to) {
        this.carNaviView = handle;
        this.fromPoint = from;
        this.toPoint = to;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is read as a float fraction. At 0 the point is toPoint and at 1 it is
        // fromPoint; at 0.5 it is the midpoint, e.g. toPoint latitude 40 and fromPoint latitude 30
        // give 40 + (30 - 40) * 0.5 = 35.
        float value = (float) animation.getAnimatedValue();
        // Linear interpolation based at toPoint, scaled by the animated fraction
        LatLng newPoint = new LatLng(this.toPoint.latitude + (this.fromPoint.latitude - this.toPoint.latitude) * value, this.toPoint.longitude + (this.fromPoint.longitude - this.toPoint.longitude) * value);
        CarNaviView.accessUpdateODLine(this.carNaviView, newPoint);
    }
}
