// Stand-in for the Flutter embedding class io.flutter.embedding.android.FlutterView (not served by any registry).
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a Flutter page is shown in: a plain container here, rendered in the chosen mode.
 */
public class FlutterView extends FrameLayout {

    private final RenderMode renderMode;

    public FlutterView(Context context, RenderMode renderMode) {
        super(context);
        this.renderMode = renderMode == null ? RenderMode.surface : renderMode;
    }

    public RenderMode getRenderMode() {
        return renderMode;
    }

    public enum RenderMode {
        surface,
        texture
    }
}
