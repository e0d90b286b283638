package com.sankuai.xm.im.message.opposite;

import com.sankuai.xm.base.ServiceRegistry;
import com.sankuai.xm.base.service.BottomEdgeUpdater;
import com.sankuai.xm.base.service.ServiceManager;

/**
 * Whether the reader's side is shown in public-service chats: the tenant's setting (for all its
 * accounts) and each account's own, kept in the SDK's preferences; each has its listeners.
 */
public class PubOppositeController {
    private static final PubOppositeController INSTANCE = new PubOppositeController();

    /** Hears of tenant setting changes. */
    public interface PubOppositeChangeListener {
        void onOppositeConfigChanged();
    }

    /** Hears of an account's setting changes. */
    public interface OnPubOppositeChangeListener {
        void onOppositeConfigChanged();
    }

    public static PubOppositeController getInstance() {
        return INSTANCE;
    }

    public void addTenantListener(PubOppositeChangeListener listener) {
        ServiceManager.getService(BottomEdgeUpdater.class).registry(PubOppositeChangeListener.class).register(listener);
    }

    public void addListener(OnPubOppositeChangeListener listener) {
        ServiceManager.getService(BottomEdgeUpdater.class).registry(OnPubOppositeChangeListener.class).register(listener);
    }

    /** The account's own setting, else its tenant's. */
    public boolean isOppositeOpen(long tenantId, long pubId) {
        ServiceRegistry prefs = ServiceRegistry.getInstance();
        String own = OppositeConstants.PUB_KEY_PREFIX + pubId;
        return prefs.contains(own) ? prefs.getBoolean(own, false) : prefs.getBoolean(OppositeConstants.PUB_KEY_PREFIX + "tenant_" + tenantId, false);
    }

    @SuppressWarnings("unchecked")
    public void setTenantOppositeOpen(long tenantId, boolean open) {
        ServiceRegistry.getInstance().put(OppositeConstants.PUB_KEY_PREFIX + "tenant_" + tenantId, open);
        ServiceManager.getService(BottomEdgeUpdater.class).dispatcher(PubOppositeChangeListener.class).dispatch(new PubOppositeChangeNotifier(this));
    }

    @SuppressWarnings("unchecked")
    public void setOppositeOpen(long pubId, boolean open) {
        ServiceRegistry.getInstance().put(OppositeConstants.PUB_KEY_PREFIX + pubId, open);
        ServiceManager.getService(BottomEdgeUpdater.class).dispatcher(OnPubOppositeChangeListener.class).dispatch(new OnPubOppositeChangeNotifier(this));
    }
}
