/*
 * Adapts a UI-side vCard source to the IM layer's VCardProvider interface by turning UIVCardInfo
 * objects into VCardEntity objects. getVCard looks a card up synchronously. The two fetch methods
 * give the source an anonymous LoadCallback that converts the loaded info and passes it on to the
 * caller's callback. Every result goes through toVCardEntity. Each method first asks PatchProxy
 * about the static redirector, and if it reports support, returns the dispatched result instead of
 * running its own body.
 */
package com.sankuai.xm.ui;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.vcard.VCard2;
import com.sankuai.xm.im.vcard.VCardProvider;
import com.sankuai.xm.im.vcard.entity.VCardEntity;
import com.sankuai.xm.ui.entity.UIVCardInfo;

public final class UiVCardProvider implements VCardProvider {
    /**
     * Static and shared by all instances and by the hook in every method here. While it is null or
     * PatchProxy.isSupport rejects it, each method runs its own body.
     */
    public static ChangeQuickRedirect redirector;

    /**
     * Assigned only in the constructor and may be null. With no source, getVCard returns null and
     * both fetch methods return false without ever calling the caller's callback.
     */
    private VCardSourceHolder.ChainOrderView vCardSource;

    public UiVCardProvider(VCardSourceHolder.ChainOrderView chainOrderView) {
        Object[] objArr = {chainOrderView};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // When the constructor call is dispatched, this field is never assigned, so the instance
        // behaves as if it had no source unless later calls are dispatched too.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d96713efdfdd77dd1e8aa4f448bd901", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d96713efdfdd77dd1e8aa4f448bd901");
        } else {
            this.vCardSource = chainOrderView;
        }
    }

    /**
     * Synchronous lookup keyed by vcard.id and vcard.type. vcard must be non-null whenever a
     * source is set. A source that returns null info also gives a null entity.
     */
    @Override // com.sankuai.xm.im.vcard.VCardProvider
    public final VCardEntity getVCard(VCard2 vcard) {
        Object[] objArr = {vcard};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef3d418f8d2045bc0e8c65ea5b7eaf01", 4611686018427387904L)) {
            return (VCardEntity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef3d418f8d2045bc0e8c65ea5b7eaf01");
        }
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        VCardSourceHolder.ChainOrderView source = this.vCardSource;
        return source == null ? null : toVCardEntity(source.getVCardInfo(vcard.id, vcard.type));
    }

    /**
     * Returns true as soon as the request is handed to the source. That means a request was
     * issued, not that a card was found. The result arrives later through the callback and may be
     * a null entity if the loaded info is null.
     */
    @Override // com.sankuai.xm.im.vcard.VCardProvider
    public final boolean fetchVCardAsync(VCard2 vcard, Callback<VCardEntity> bVar) {
        Object[] objArr = {vcard, bVar};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d5b77f97fde959d8fbb513bc661cda1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d5b77f97fde959d8fbb513bc661cda1")).booleanValue();
        }
        if (this.vCardSource == null) {
            return false;
        }
        // Captures bVar and the enclosing instance, so the conversion runs through
        // UiVCardProvider.this when the source reports back.
        IMClient.LoadCallback<UIVCardInfo> jVar = new IMClient.LoadCallback<UIVCardInfo>() { // from class: com.sankuai.xm.ui.UiVCardProvider.1
            public static ChangeQuickRedirect redirector;

            @Override // com.sankuai.xm.im.IMClient.LoadCallback
            public final void onVCardLoaded(UIVCardInfo uIVCardInfo) {
                Object[] objArr2 = {uIVCardInfo};
                ChangeQuickRedirect changeQuickRedirect2 = redirector;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "92970e5cfc9562e3e86a57dde2f978e8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "92970e5cfc9562e3e86a57dde2f978e8");
                    return;
                }
                VCardEntity entity = UiVCardProvider.this.toVCardEntity(uIVCardInfo);
                // A null caller callback is allowed: the card is still requested and converted,
                // but the result is dropped.
                if (bVar != null) {
                    bVar.onSuccess(entity);
                }
            }
        };
        this.vCardSource.requestVCardInfo(vcard.id, vcard.type, jVar);
        return true;
    }

    /**
     * Works the same way as fetchVCardAsync, except the lookup is keyed by the whole message
     * rather than an id and type pair.
     */
    @Override // com.sankuai.xm.im.vcard.VCardProvider
    public final boolean fetchVCardForMessage(BaseMessage baseMessage, Callback<VCardEntity> bVar) {
        Object[] objArr = {baseMessage, bVar};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b35335bb7999c712e3261ae9c231fd45", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b35335bb7999c712e3261ae9c231fd45")).booleanValue();
        }
        if (this.vCardSource == null) {
            return false;
        }
        IMClient.LoadCallback<UIVCardInfo> jVar = new IMClient.LoadCallback<UIVCardInfo>() { // from class: com.sankuai.xm.ui.UiVCardProvider.2
            public static ChangeQuickRedirect redirector;

            @Override // com.sankuai.xm.im.IMClient.LoadCallback
            public final void onVCardLoaded(UIVCardInfo uIVCardInfo) {
                Object[] objArr2 = {uIVCardInfo};
                ChangeQuickRedirect changeQuickRedirect2 = redirector;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "239c7737f8ed5d420b833f9ace078ffa", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "239c7737f8ed5d420b833f9ace078ffa");
                    return;
                }
                VCardEntity entity = UiVCardProvider.this.toVCardEntity(uIVCardInfo);
                if (bVar != null) {
                    bVar.onSuccess(entity);
                }
            }
        };
        // The source gets the full message and works out from it which card to load.
        this.vCardSource.requestVCardInfo(baseMessage, jVar);
        return true;
    }

    /**
     * Null input gives null output. Otherwise the eight fields id, type, updateTime, avatarUrl,
     * extension, name, status and description are assigned one by one into a new entity. Any field
     * added to either class has to be added here by hand. The method is package-private so the
     * anonymous callbacks above can reach it.
     */
    @Nullable
    final VCardEntity toVCardEntity(UIVCardInfo uIVCardInfo) {
        Object[] objArr = {uIVCardInfo};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "06d1618c660c0e0565bc73b04dd076fb", 4611686018427387904L)) {
            return (VCardEntity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "06d1618c660c0e0565bc73b04dd076fb");
        }
        if (uIVCardInfo != null) {
            VCardEntity vCardEntity = new VCardEntity();
            vCardEntity.id = uIVCardInfo.id;
            vCardEntity.type = uIVCardInfo.type;
            vCardEntity.updateTime = uIVCardInfo.updateTime;
            vCardEntity.avatarUrl = uIVCardInfo.avatarUrl;
            vCardEntity.extension = uIVCardInfo.extension;
            vCardEntity.name = uIVCardInfo.name;
            vCardEntity.status = uIVCardInfo.status;
            vCardEntity.description = uIVCardInfo.description;
            return vCardEntity;
        }
        return null;
    }
}
