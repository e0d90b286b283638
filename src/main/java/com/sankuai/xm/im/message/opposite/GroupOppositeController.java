package com.sankuai.xm.im.message.opposite;

import com.sankuai.xm.base.ServiceRegistry;
import com.sankuai.xm.base.service.BottomEdgeUpdater;
import com.sankuai.xm.base.service.ServiceManager;

/**
 * Whether members' read state is shown in a group chat, kept per group in the SDK's preferences;
 * listeners hear of each change.
 */
public class GroupOppositeController {
    private static final GroupOppositeController INSTANCE = new GroupOppositeController();

    public interface OnGroupOppositeChangeListener {
        void onOppositeConfigChanged();
    }

    public static GroupOppositeController getInstance() {
        return INSTANCE;
    }

    public void addListener(OnGroupOppositeChangeListener listener) {
        ServiceManager.getService(BottomEdgeUpdater.class).registry(OnGroupOppositeChangeListener.class).register(listener);
    }

    public void removeListener(OnGroupOppositeChangeListener listener) {
        ServiceManager.getService(BottomEdgeUpdater.class).registry(OnGroupOppositeChangeListener.class).unregister(listener);
    }

    public boolean isOppositeOpen(long groupId) {
        return ServiceRegistry.getInstance().getBoolean(OppositeConstants.GROUP_KEY_PREFIX + groupId, false);
    }

    @SuppressWarnings("unchecked")
    public void setOppositeOpen(long groupId, boolean open) {
        ServiceRegistry.getInstance().put(OppositeConstants.GROUP_KEY_PREFIX + groupId, open);
        ServiceManager.getService(BottomEdgeUpdater.class).dispatcher(OnGroupOppositeChangeListener.class).dispatch(new GroupOppositeChangeNotifier(this));
    }
}
