/*
 * Runnable that carries one successful road-net response and its code onto the engine's handler
 * thread and, when run there, passes both to the engine's RoadNetManager.
 */
package app.navi.guidance;

import com.tencent.tencentmap.net.NetResponse;

public final class RoadNetTask implements Runnable {
    final RoadNetListener owner;

    RoadNetTask(RoadNetListener owner, int code, NetResponse netResponse) {
        this.owner = owner;
        this.code = code;
        this.response = netResponse;
    }

    final int code;
    final NetResponse response;

    @Override
    public final void run() {
        this.owner.engine.roadNetLoader.onOnlineResponse(this.code, this.response);
    }
}
