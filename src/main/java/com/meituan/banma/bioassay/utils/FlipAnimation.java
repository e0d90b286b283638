/*
 * Spins the target view through one full turn about its vertical axis, pivoting on the view's
 * centre: initialize fixes the centre and the easing, and applyTransformation builds each frame's
 * matrix from the shared Camera.
 */
package com.meituan.banma.bioassay.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 翻转动画
 *
 */
public final class FlipAnimation extends Animation {
    public static ChangeQuickRedirect redirectTarget;//change quick redirect flag
    /**
     * Reused for every frame; the save and restore around each use keep one frame's rotation from
     * adding onto the next.
     */
    public Camera camera;
    public int pivotX;
    public int pivotY;

    public FlipAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "73d418c8b865316eb8d942b9a2f50852", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "73d418c8b865316eb8d942b9a2f50852");
        } else {
            this.camera = new Camera();
        }
    }

    /**
     * Integer division, so a view 101 pixels wide gets pivotX 50. Setting the
     * DecelerateInterpolator here replaces any interpolator assigned earlier, so the spin always
     * slows toward its end.
     */
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        Object[] objArr = {Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(parentWidth), Integer.valueOf(parentHeight)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "70cea28380731dd94b81aa335e149485", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "70cea28380731dd94b81aa335e149485");
            return;
        }
        super.initialize(width, height, parentWidth, parentHeight);
        this.pivotX = width / 2;
        this.pivotY = height / 2;
        setInterpolator(new DecelerateInterpolator());
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        Object[] objArr = {Float.valueOf(interpolatedTime), transformation};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2862190635dadb143f306d8f7ef9c977", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2862190635dadb143f306d8f7ef9c977");
            return;
        }
        Matrix matrix = transformation.getMatrix();
        this.camera.save();
        // One turn over the run: interpolatedTime 0.25 gives 90 degrees (edge-on) and 1.0 gives
        // the full 360.
        this.camera.rotateY(360.0f * interpolatedTime);
        this.camera.getMatrix(matrix);
        // Moving the centre to the origin before the camera rotation and back after it makes the
        // view turn about its centre rather than its top-left corner.
        matrix.preTranslate(-this.pivotX, -this.pivotY);
        matrix.postTranslate(this.pivotX, this.pivotY);
        this.camera.restore();
    }
}
