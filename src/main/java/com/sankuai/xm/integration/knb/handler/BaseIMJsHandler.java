package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.jshandler.BaseJsHandler;

/**
 * Base of the IM SDK's "dxsdk.*" JS handlers: each handler's work is its innerExe.
 */
public abstract class BaseIMJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        innerExe();
    }

    public abstract void innerExe();
}
