// Stand-in for the Tencent navigation SDK's marker move animation com.tencent.map.navi.a.MarkerAnimator (obfuscated package; not in the tree).
package com.tencent.map.navi.a;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** Moves a marker along the given points over the duration (and turns a car marker to the way it goes). */
public class MarkerAnimator {
    private final Marker marker;
    private final long duration;
    private final LatLng[] points;
    private final boolean rotate;

    public MarkerAnimator(Marker marker, long duration, LatLng[] points, boolean rotate) {
        this.marker = marker;
        this.duration = duration;
        this.points = points;
        this.rotate = rotate;
    }

    public void startAnimation() {
        if (marker == null || points == null || points.length == 0) {
            return;
        }
        if (points.length == 1) {
            marker.setPosition(points[0]);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, points.length - 1);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int i = Math.min((int) value, points.length - 2);
                float f = value - i;
                LatLng a = points[i];
                LatLng b = points[i + 1];
                marker.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * f,
                        a.longitude + (b.longitude - a.longitude) * f));
                if (rotate && (a.latitude != b.latitude || a.longitude != b.longitude)) {
                    double bearing = Math.toDegrees(Math.atan2(b.longitude - a.longitude, b.latitude - a.latitude));
                    marker.setRotation((float) ((bearing + 360) % 360));
                }
            }
        });
        animator.start();
    }
}
