/*
 * Shows the camera preview on a SurfaceView and paints a guide over it: a translucent fill outside
 * a centred rectangle, two tip lines below the rectangle and a green border. The constructor fixes
 * the surface buffer to the camera's preview size. surfaceCreated attaches the camera, sizes the
 * view to the preview's aspect ratio and creates the Paint. onDraw then reuses the shared Path,
 * RectF and Paint fields on every frame. onDraw depends on surfaceCreated having run first,
 * because paint stays null until then.
 */
package com.meituan.android.paybase.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.hardware.Camera;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.utils.DisplayUtils;
import com.meituan.android.paybase.utils.ErrorReporter;
import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressLint("ViewConstructor")
public final class CameraPreviewView extends SurfaceView
        implements SurfaceHolder.Callback {

    public static ChangeQuickRedirect patchRedirect;
    private Camera camera;
    public Context context;

    private Path path;
    private RectF bounds;
    private RectF guideRect;
    private Paint paint;

    private String firstTip;
    private String secondTip;

    /**
     * Set in surfaceCreated. It keeps its prior value, initially 0, if setPreviewDisplay or
     * reading the parameters throws.
     */
    private int previewHeight;

    public CameraPreviewView(Context context, Camera camera, int virtualKeyHeight) {
        super(context);
        Object[] objects = new Object[]{context, camera, Integer.valueOf(virtualKeyHeight)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "20c3cd774a767ccc34cf7872bda810f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "20c3cd774a767ccc34cf7872bda810f0");
            return;
        }

        this.camera = null;
        paint = null;
        this.camera = camera;
        this.context = context;
        path = new Path();
        firstTip = context.getString(com.meituan.android.paybase.R.string.paybase__camera_tip1);
        secondTip = context.getString(com.meituan.android.paybase.R.string.paybase__camera_tip2);
        bounds = new RectF();
        guideRect = new RectF();
        final SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // The push-buffer type is what camera previews need on older Android versions; newer
        // versions set it automatically.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The surface buffer matches the camera preview size whatever size the view has on screen.
        holder.setFixedSize(
                this.camera.getParameters().getPreviewSize().width,
                this.camera.getParameters().getPreviewSize().height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Object[] objects = new Object[]{holder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "b5cd92123ed005c01ba79468ddfe032f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "b5cd92123ed005c01ba79468ddfe032f");
            return;
        }

        final int width = getWidth();
        try {
            camera.setPreviewDisplay(holder);
            final Camera.Size size = camera.getParameters().getPreviewSize();
            // The preview size is read with width as the long side and stretched down the view's
            // height: a 1280x720 preview on a 1080-pixel-wide view gives 1280*1080/720 = 1920.
            previewHeight = (size.width * width) / size.height;
        } catch (final Exception e) {
            ErrorReporter.report(e);
        }
        // The view keeps its current width, takes the computed height and is centred within a
        // FrameLayout parent.
        setLayoutParams(new FrameLayout.LayoutParams(width, previewHeight, Gravity.CENTER));

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);

        // SurfaceView skips onDraw by default; without this the overlay would not be drawn.
        this.setWillNotDraw(false);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    @MTPaySuppressFBWarnings("ICAST_IDIV_CAST_TO_DOUBLE")
    public void onDraw(final Canvas canvas) {
        Object[] objects = new Object[]{canvas};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "3e53532b76d778e8cbaec1c266bfcb56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "3e53532b76d778e8cbaec1c266bfcb56");
            return;
        }

        final int width = getWidth();
        final int height = getHeight();
        // Padding is 5% of the width, rounded: width 1080 gives (int)(54 + 0.5) = 54.
        final int padding = (int) (.05 * width + 0.5);
        // The guide's height is its inner width times 5398/8560, centred vertically. For width
        // 1080 and height 1920, the inner width is 972, the guide height is 972*5398/8560 = 612 in
        // integer maths, top is 654 and bottom is 1265.
        final int top = ((height - (width - 2 * padding) * 5398 / 8560) / 2);
        final int bottom = height - 1 - top;
        //裁剪白板模块
        canvas.save();
        // The shared path must be cleared each frame, or the guide rectangles from earlier draws
        // would pile up in the clip.
        path.reset();
        // The left and top of bounds stay 0 from construction; only the far edges follow the view
        // size.
        bounds.right = width;
        bounds.bottom = height;
        guideRect.left = 0 + padding;
        guideRect.top = top;
        guideRect.right = width - 1 - padding;
        guideRect.bottom = bottom;
        canvas.clipRect(bounds);
        path.addRoundRect(guideRect, 0, 0, Path.Direction.CW);
        // DIFFERENCE cuts the guide out of the clip, so the translucent fill below covers
        // everything except the guide and the preview shows through it clearly.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        paint.setColor(getResources().getColor(R.color.paybase__camera_half_transparent));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, bounds.right, bounds.bottom, paint);
        // Restoring drops the clip so the text and border can draw anywhere.
        canvas.restore();
        //白板下方的提示文字
        paint.setColor(getResources().getColor(R.color.paybase__white));
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.paybase__camera_preview_text_size));
        paint.setAntiAlias(true);
        // The measured widths centre each tip line horizontally.
        int firstLen = (int) paint.measureText(firstTip);
        int secondLen = (int) paint.measureText(secondTip);
        // The baselines sit 40dp and 60dp below the guide's bottom edge.
        canvas.drawText(firstTip, 0, firstTip.length(), (width - firstLen) / 2, bottom + DisplayUtils.dp2px(context, 40.0F), paint);
        canvas.drawText(secondTip, 0, secondTip.length(), (width - secondLen) / 2, bottom + DisplayUtils.dp2px(context, 60.0F), paint);
        //白板的绿色边框
        paint.setColor(getResources().getColor(R.color.paybase__base_green));
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.paybase__camera_preview_guide_stoke));
        paint.setStyle(Paint.Style.STROKE);
        // The border is drawn last, after the clip is restored, so it sits over the edge of the
        // guide at the stroke width given in resources.
        canvas.drawRect(guideRect.left, guideRect.top, guideRect.right, guideRect.bottom, paint);
    }
}
