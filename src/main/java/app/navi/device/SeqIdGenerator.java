package app.navi.device;

import android.view.View;

/** Ids for views that the navigation panels build in code. */
public final class SeqIdGenerator {

    private SeqIdGenerator() {
    }

    public static int nextId() {
        return View.generateViewId();
    }
}
