package com.sankuai.xm.im.message.opposite;

import com.sankuai.xm.base.ServiceRegistry;
import com.sankuai.xm.base.service.BottomEdgeUpdater;
import com.sankuai.xm.base.service.ServiceManager;

/**
 * Whether the peer's read state ("opposite" read receipts) is shown in a one-to-one chat, kept per
 * chat in the SDK's preferences; listeners hear of each change.
 */
public class OppositeController {
    private static final OppositeController INSTANCE = new OppositeController();

    public interface OnOppositeChangeListener {
        void onOppositeConfigChanged();
    }

    public static OppositeController getInstance() {
        return INSTANCE;
    }

    public void addListener(OnOppositeChangeListener listener) {
        ServiceManager.getService(BottomEdgeUpdater.class).registry(OnOppositeChangeListener.class).register(listener);
    }

    public void removeListener(OnOppositeChangeListener listener) {
        ServiceManager.getService(BottomEdgeUpdater.class).registry(OnOppositeChangeListener.class).unregister(listener);
    }

    public boolean isOppositeOpen(String chatKey) {
        return ServiceRegistry.getInstance().getBoolean(OppositeConstants.IM_KEY_PREFIX + chatKey, false);
    }

    @SuppressWarnings("unchecked")
    public void setOppositeOpen(String chatKey, boolean open) {
        ServiceRegistry.getInstance().put(OppositeConstants.IM_KEY_PREFIX + chatKey, open);
        ServiceManager.getService(BottomEdgeUpdater.class).dispatcher(OnOppositeChangeListener.class).dispatch(new OppositeChangeNotifier(this));
    }
}
