/*
 * Receives results from RoadNetManager. Each successful response is posted with its code to the
 * engine's handler thread as a RoadNetTask, and dropped when the engine has no handler or loader.
 * Failures are ignored.
 */
package app.navi.guidance;

import com.tencent.map.ama.navigation.data.roadnet.RoadNetManager;
import com.tencent.tencentmap.net.NetResponse;

public final class RoadNetListener implements RoadNetManager.RoadNetCallback {
    final RouteGuidanceEngine engine;

    RoadNetListener(RouteGuidanceEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void onSuccess(int code, NetResponse response) {
        if (this.engine.handler != null && this.engine.roadNetLoader != null) {
            this.engine.handler.post(new RoadNetTask(this, code, response));
        }
    }

    @Override
    public final void onFailure() {
    }
}
