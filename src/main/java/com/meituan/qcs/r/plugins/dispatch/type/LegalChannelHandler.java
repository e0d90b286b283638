/*
 * Answers two named calls with a map result. One asks an IApplyPermission service to request
 * permissions; the other reads or stores legal agreement data through an IAgreementLegal service.
 * Both services are looked up once in the constructor and may be null. The dispatch method
 * a(String, Map, e) picks a private method by name, and each private method checks its service and
 * map first, returning without a reply if a check fails. Permission results arrive later through a
 * MapListener, while agreement calls reply at once.
 */
package com.meituan.qcs.r.plugins.dispatch.type;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.homepage.api.IAgreementLegal;
import com.meituan.qcs.r.module.homepage.api.IApplyPermission;
import com.meituan.qcs.r.module.homepage.api.listener.MapListener;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class LegalChannelHandler implements c_2<Map<String, Object>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String channelName = "Flutter-QcsrPageChannelService_Map";
    private IAgreementLegal legalService;
    private IApplyPermission permissionService;

    /**
     * Returns the two method names the dispatch method recognises, in a new list on each call.
     */
    @Override
    public List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d600c05038e9a68b5dae3afaf110b098", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d600c05038e9a68b5dae3afaf110b098");
        }
        List<String> arrayList = new ArrayList<>();
        arrayList.add("applyPermissions");
        arrayList.add("cacheLegalValue");
        return arrayList;
    }

    @Override // xservicekit.handler.c_2
    public String c() {
        return "QcsrService";
    }

    @Override // xservicekit.handler.c_2
    public Object a() {
        return null;
    }

    @Override // xservicekit.handler.c_2
    public void a(Object obj) {
    }

    /**
     * If the PatchProxy guard takes the call, neither service field is set and both stay null.
     */
    public LegalChannelHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c302243e7f234a3c53e3b3dffced2c45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c302243e7f234a3c53e3b3dffced2c45");
            return;
        }
        this.permissionService = ServiceLocator.getDefaultService(IApplyPermission.class);
        this.legalService = ServiceLocator.getDefaultService(IAgreementLegal.class);
    }

    /**
     * str must be non-null because its hashCode is taken directly; an unmatched name runs neither
     * branch but still returns true without replying.
     */
    @Override // xservicekit.handler.c_2
    public boolean a(String str, Map map, e<Map<String, Object>> resultCallback) {
        Object[] objArr = {str, map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "078e7a36728c03ecfa31a54b19fd6822", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "078e7a36728c03ecfa31a54b19fd6822")).booleanValue();
        }
        // 65535 marks no match, and a matching hash counts only if equals also agrees. For
        // example, "cacheLegalValue" sets c to 1 and runs cacheLegalValue.
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != -2105128906) {
            if (hashCode == 147626842 && str.equals("cacheLegalValue")) {
                c = 1;
            }
        } else if (str.equals("applyPermissions")) {
            c = 0;
        }
        if (c == 0) {
            applyPermissions(map, resultCallback);
        } else if (c == 1) {
            cacheLegalValue(map, resultCallback);
        }
        return true;
    }

    /**
     * Acts as a write when map holds both agreement keys and as a read otherwise: a map with only
     * "QCSLegalAgreementMD5Key" gets the stored agreement back, while a map with both keys is
     * passed whole to setAgreement and the reply is null.
     */
    private void cacheLegalValue(Map map, e<Map<String, Object>> resultCallback) {
        Object[] objArr = {map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc2b361b2613d5ec10ce021b699fb42b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc2b361b2613d5ec10ce021b699fb42b");
            return;
        }
        IAgreementLegal iAgreementLegal = this.legalService;
        // A null service or a null map ends the call with no reply, so resultCallback is never
        // invoked.
        if (iAgreementLegal != null && map != null) {
            if (!map.containsKey("QCSLegalAgreementMD5Key") || !map.containsKey("QCSHasSignatureLegalAgreementKey")) {
                resultCallback.a(iAgreementLegal.getAgreement());
            } else {
                iAgreementLegal.setAgreement(map);
                resultCallback.a(null);
            }
        }
    }

    private void applyPermissions(Map map, e<Map<String, Object>> resultCallback) {
        Object[] objArr = {map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "38ef3c0063944cff3dda63c0f0e520b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "38ef3c0063944cff3dda63c0f0e520b9");
            return;
        }
        IApplyPermission iApplyPermission = this.permissionService;
        // A missing service, a null map or an absent "permissionList" key returns without a reply;
        // the list is cast to List without checking its element types.
        if (iApplyPermission != null && map != null && map.containsKey("permissionList")) {
            // Requires "force" to be present as an Integer whenever "permissionList" is, since a
            // missing value throws when unboxed; force equal to 1 is passed as true, and any other
            // number, such as 0 or 2, as false.
            iApplyPermission.requestPermissions((List) map.get("permissionList"), ((Integer) map.get("force")).intValue() == 1, new MapListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.meituan.qcs.r.module.homepage.api.listener.MapListener
                public final void onResult(Map<String, Object> map) {
                    Object[] objArr = {map};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b14d7c9c08263e3bf5704299f0534e43", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b14d7c9c08263e3bf5704299f0534e43");
                        return;
                    }
                    // The parameter shadows the outer map, so this forwards the listener's result
                    // map unchanged, not the request arguments.
                    resultCallback.a(map);
                }
            });
        }
    }

    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f646b317f7f9e5381b04dc8e077dc206", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f646b317f7f9e5381b04dc8e077dc206");
        } else {
            ServiceBridge.getInstance().addHandler(new LegalChannelHandler());
        }
    }
}
