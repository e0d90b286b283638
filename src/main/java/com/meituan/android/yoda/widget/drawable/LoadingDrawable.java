/*
 * Draws a spinning loading indicator made of two identical arcs, each with a short straight tail
 * at its leading end, placed point-symmetrically about the center of the bounds. setBounds caches
 * the inset rectangle that the arcs follow. draw builds both paths from that rectangle and rotates
 * the canvas by rotationAngle. setAnimating drives that angle from 0 to 360 with a repeating
 * ValueAnimator whose listener writes it back and invalidates, and run() ends and drops the
 * animator. Most methods first ask PatchProxy whether a replacement is registered and, if so,
 * delegate to it and return.
 */
package com.meituan.android.yoda.widget.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.view.animation.LinearInterpolator;

import com.meituan.android.yoda.interfaces.Action2;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * As an Action2, its run() stops the spinner and releases the animator, so a later
 * setAnimating(true) builds a new one.
 */
public final class LoadingDrawable extends Drawable implements Action2 {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final String TAG = "b";
	private static final int TICK_COUNT = 4;
	/**
	 * Added to twice |startAngle| to give the tail's angle in degrees: with startAngle -5 the tail
	 * leans 25 + 10 = 35 degrees below horizontal.
	 */
	private static final int ANGLE_OFFSET = 25;

	/**
	 * Canvas rotation in degrees, from 0 to 360, written by the animator on every frame and read
	 * only in draw.
	 */
	private float rotationAngle = 0;
	private RectF bounds = new RectF();
	/**
	 * bounds inset by padding on each side; draw treats its width as the circle's diameter.
	 */
	private RectF arcRect = new RectF();
	private Paint paint;

	/**
	 * Android measures angles clockwise from three o'clock, so -5 starts the first arc just above
	 * the right-hand horizontal. With a 140-degree sweep, the arcs cover -5 to 135 and 175 to 315,
	 * leaving two 40-degree gaps.
	 */
	@FloatRange(from = -90, to = 0)
	private float startAngle = -5;
	private float sweepAngle = 140;
	private ValueAnimator animator;

	private Path firstPath = new Path();
	private Path secondPath = new Path();

	private float strokeWidth = 1;
	/**
	 * Inset applied to the bounds to get arcRect, so the half of the stroke that lies outside the
	 * arc still falls inside the bounds.
	 */
	private RectF padding = null;

	public LoadingDrawable() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0230ed5df48475d5b8ae6efa39edf925", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0230ed5df48475d5b8ae6efa39edf925");
			return;
		}
		// strokeWidth is scaled by YodaUtils.adjustSize, while padding is a fixed 1 dp, so the two
		// are set independently until setStrokeWidth ties them together.
		this.strokeWidth = YodaUtils.adjustSize(this.strokeWidth);
		this.paint = new Paint();
		this.paint.setColor(Color.parseColor("#06c1ae"));
		this.paint.setAntiAlias(true);
		this.paint.setDither(true);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeCap(Paint.Cap.ROUND);
		this.paint.setStrokeWidth(this.strokeWidth);
		float firstWidth = YodaUtils.dp2px(1.0f);
		this.padding = new RectF(firstWidth, firstWidth, firstWidth, firstWidth);
	}

	@UiThread
	public LoadingDrawable setStrokeWidth(int strokeWidthDp) {
		if (PatchProxy.isSupport(new Object[]{strokeWidthDp}, this, changeQuickRedirect, false, "8ede4fa7bc7ddcd1e75382eec180447c", 4611686018427387904L)) {
			return (LoadingDrawable) PatchProxy.accessDispatch(new Object[]{strokeWidthDp}, this, changeQuickRedirect, false, "8ede4fa7bc7ddcd1e75382eec180447c");
		}
		// Padding becomes the full stroke width on every side, but arcRect only picks up the new
		// padding on the next setBounds call.
		this.strokeWidth = YodaUtils.dp2px((float) strokeWidthDp);
		this.paint.setStrokeWidth(this.strokeWidth);
		this.padding = new RectF(this.strokeWidth, this.strokeWidth, this.strokeWidth, this.strokeWidth);
		invalidateSelf();
		return this;
	}

	@UiThread
	public LoadingDrawable setColor(int color) {
		if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "1dd30065cb388a9cbef9bb7b237c9a61", 4611686018427387904L)) {
			return (LoadingDrawable) PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, "1dd30065cb388a9cbef9bb7b237c9a61");
		}
		this.paint.setColor(color);
		invalidateSelf();
		return this;
	}

	@UiThread
	public void setAnimating(boolean animating) {
		if (PatchProxy.isSupport(new Object[]{animating ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "0ccc985ed5ffe813a012a5b85f9a9991", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{animating ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "0ccc985ed5ffe813a012a5b85f9a9991");
			return;
		}
		// The animator is created lazily on first use and reused afterwards, so repeated start and
		// stop calls share one animator and one listener.
		if (this.animator == null) {
			this.animator = ValueAnimator.ofFloat(0, 360);
			this.animator.setDuration(700);
			this.animator.setRepeatCount(ValueAnimator.INFINITE);
			this.animator.setRepeatMode(ValueAnimator.RESTART);
			this.animator.setInterpolator(new LinearInterpolator());
			// The listener forwards each frame's value to the static updateRotation, which stores
			// it and invalidates.
			this.animator.addUpdateListener(SpinnerUpdateListener.create(this));
		}
		if (animating) {
			this.animator.start();
		} else {
			this.animator.end();
		}
	}

	/**
	 * Instance form of the static updateRotation below; both copy the animated value into
	 * rotationAngle and request a redraw.
	 */
	private void updateRotation(ValueAnimator animation) {
		if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "e685b710e74afe36b9aad999364a9710", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "e685b710e74afe36b9aad999364a9710");
			return;
		}
		rotationAngle = (float) animation.getAnimatedValue();
		invalidateSelf();
	}

	@Override
	public void setBounds(int left, int top, int right, int bottom) {
		if (PatchProxy.isSupport(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, "b76af6971572e28211c30e6aeac214aa", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, "b76af6971572e28211c30e6aeac214aa");
			return;
		}
		// The superclass call runs first so getBounds() agrees with the cached rectangles that
		// draw uses.
		super.setBounds(left, top, right, bottom);
		updateBounds(left, top, right, bottom);
	}

	@Override
	public void setBounds(@NonNull Rect bounds) {
		if (PatchProxy.isSupport(new Object[]{bounds}, this, changeQuickRedirect, false, "d540ab26ebff2d025078bb1aba8c40ac", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{bounds}, this, changeQuickRedirect, false, "d540ab26ebff2d025078bb1aba8c40ac");
			return;
		}
		super.setBounds(bounds);
		updateBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
	}

	private void updateBounds(int left, int top, int right, int bottom) {
		if (PatchProxy.isSupport(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, "34e1108539faa5379434d5e5b6d756e0", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, "34e1108539faa5379434d5e5b6d756e0");
			return;
		}
		this.bounds.set(left, top, right, bottom);
		// Example: bounds (0,0,100,100) with padding 3 gives arcRect (3,3,97,97), a 94-pixel
		// diameter.
		this.arcRect.set(left + this.padding.left, top + this.padding.top, right - this.padding.right, bottom - this.padding.bottom);
	}

	@Override
	public int getIntrinsicWidth() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ef8b9585f266fec5191ebc6746836cf", 4611686018427387904L)) {
			return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ef8b9585f266fec5191ebc6746836cf");
		}
		// Until non-empty bounds are set, this falls back to the Drawable default; afterwards it
		// returns the bounds width truncated to an int.
		if (bounds.width() == 0) {
			return super.getIntrinsicWidth();
		}
		return (int) bounds.width();
	}

	@Override
	public int getIntrinsicHeight() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "85a5f663d219585b4bd6e5fd510bb8fe", 4611686018427387904L)) {
			return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "85a5f663d219585b4bd6e5fd510bb8fe");
		}
		if (bounds.height() == 0) {
			return super.getIntrinsicHeight();
		}
		return (int) bounds.height();
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "c118a939b62254ae2af27c66033d49f9", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "c118a939b62254ae2af27c66033d49f9");
			return;
		}
		// save and restore bracket the rotation so it does not carry over to whatever draws on
		// this canvas next.
		canvas.save();
		// The pivot is half the intrinsic width and height, measured from the canvas origin.
		canvas.rotate(this.rotationAngle, getIntrinsicWidth() / 2.0f, getIntrinsicHeight() / 2.0f);
		//画圆的长度
		float x = (float) (arcRect.width() * (1 - Math.cos(Math.PI * Math.abs(startAngle) / 180)) / 2);
		// (right - x, centerY - y) is the point on the circle at startAngle. With diameter 100 and
		// startAngle -5, x = 50(1 - cos 5°) ≈ 0.19 and y = 50 sin 5° ≈ 4.36.
		float y = (float) (arcRect.width() * Math.sin(Math.PI * Math.abs(startAngle) / 180) / 2);
		//画尾巴的长度
		float x1 = (float) (arcRect.width() * Math.cos(Math.PI * (ANGLE_OFFSET + 2 * Math.abs(startAngle)) / 180) / 4);
		// The tail is a quarter of the diameter long. For diameter 100 at 35 degrees, x1 = 25 cos
		// 35° ≈ 20.5 and y1 = 25 sin 35° ≈ 14.3.
		float y1 = (float) (arcRect.width() * Math.sin(Math.PI * (ANGLE_OFFSET + 2 * Math.abs(startAngle)) / 180) / 4);
		// The tail runs from (startX, startY), down and to the left of the arc's first point, up
		// to that point (endX, endY).
		float startX = arcRect.right - x - x1;
		float startY = arcRect.centerY() - y + y1;
		float endX = arcRect.right - x;
		float endY = arcRect.centerY() - y;

		firstPath.reset();
		firstPath.moveTo(startX, startY);
		firstPath.lineTo(endX, endY);
		// addArc begins a new contour, so the tail and arc are separate strokes whose round caps
		// meet at the arc's start.
		firstPath.addArc(arcRect, startAngle, sweepAngle);
		canvas.drawPath(firstPath, paint);

		secondPath.reset();
		// The second tail is the first one reflected through the circle's center. reflect returns
		// one shared object, so each point is read before the next call.
		MirrorPoint endMirror = MirrorPoint.reflect(startX, startY, arcRect.centerX(), arcRect.centerY());
		secondPath.moveTo(endMirror.pointX, endMirror.pointY);
		endMirror = MirrorPoint.reflect(endX, endY, arcRect.centerX(), arcRect.centerY());
		secondPath.lineTo(endMirror.pointX, endMirror.pointY);
		// Adding 180 degrees places the second arc opposite the first, matching the reflected
		// tail.
		secondPath.addArc(arcRect, startAngle + 180, sweepAngle);
		canvas.drawPath(secondPath, paint);
		canvas.restore();
	}

	@Override
	public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
		if (PatchProxy.isSupport(new Object[]{alpha}, this, changeQuickRedirect, false, "fe562ef550e1f04e771aa494f1694599", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{alpha}, this, changeQuickRedirect, false, "fe562ef550e1f04e771aa494f1694599");
			return;
		}
		// Alpha is stored on the paint, so a later setColor call replaces it with the new color's
		// own alpha.
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(@Nullable ColorFilter colorFilter) {
		if (PatchProxy.isSupport(new Object[]{colorFilter}, this, changeQuickRedirect, false, "8471b7a451fb00daee2da861308ae4f2", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{colorFilter}, this, changeQuickRedirect, false, "8471b7a451fb00daee2da861308ae4f2");
			return;
		}
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		// The strokes cover only part of the bounds, so the drawable reports itself as
		// translucent.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	@UiThread
	public void run() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62eb3b1dd0eb59a3beaafb77b0031afb", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62eb3b1dd0eb59a3beaafb77b0031afb");
			return;
		}
		// Ending before dropping the reference stops further update callbacks from invalidating
		// this drawable.
		if (this.animator != null) {
			this.animator.end();
			this.animator = null;
		}
	}

	// Called by the animator update listener to apply the current rotation.
	public static void updateRotation(LoadingDrawable drawable, ValueAnimator animation) {
		if (PatchProxy.isSupport(new Object[]{animation}, drawable, changeQuickRedirect, false, "e685b710e74afe36b9aad999364a9710", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{animation}, drawable, changeQuickRedirect, false, "e685b710e74afe36b9aad999364a9710");
			return;
		}
		// The cast holds because the animator was built with ofFloat, so the animated value is a
		// Float.
		drawable.rotationAngle = (float) animation.getAnimatedValue();
		drawable.invalidateSelf();
	}

	/**
	 * Point reflection helper that hands back one shared instance instead of allocating per call.
	 */
	static final class MirrorPoint {
		public static ChangeQuickRedirect changeQuickRedirect;
		private static MirrorPoint reusable = new MirrorPoint();

		public MirrorPoint() {
		}

		public float pointX;
		public float pointY;

		public MirrorPoint set(float pointX, float pointY) {
			this.pointX = pointX;
			this.pointY = pointY;
			return this;
		}

		public static MirrorPoint reflect(float x, float y, float centerX, float centerY) {
			if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y), new Float(centerX), new Float(centerY)}, null, changeQuickRedirect, true, "b85f7645b090b5658ce564613b6d4ac5", 4611686018427387904L)) {
				return (MirrorPoint) PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y), new Float(centerX), new Float(centerY)}, null, changeQuickRedirect, true, "b85f7645b090b5658ce564613b6d4ac5");
			}
			// Reflects through the center. Example: center (50,50) and point (90,40) give (10,60).
			return reusable.set(2 * centerX - x, 2 * centerY - y);
		}
	}
}
