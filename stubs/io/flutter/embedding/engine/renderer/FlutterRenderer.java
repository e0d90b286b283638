// Stand-in for the Flutter embedding class io.flutter.embedding.engine.renderer.FlutterRenderer (not served by any registry).
package io.flutter.embedding.engine.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws the engine's output into the view it is attached to; getBitmap captures what that view
 * shows now.
 */
public final class FlutterRenderer {

    private View surface;

    public void attachToView(View view) {
        surface = view;
    }

    public void detachFromView(View view) {
        if (surface == view) {
            surface = null;
        }
    }

    /** What the attached view shows, or null when no view is attached or it has no size yet. */
    public Bitmap getBitmap() {
        View view = surface;
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
