/*
 * Turns a DistributionRequest into a SecureProtocolData packet whose flag marks it as a
 * distribution request and whose payload is a compact JSON string.
 */
package com.dianping.nvnetwork.tnold.secure;

import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.dianping.nvnetwork.tunnel.protocol.SecureProtocol;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public final class DistributionRequestBuilder {

	public static ChangeQuickRedirect patchRedirect;

	public DistributionRequestBuilder() {
	}

	/**
	 * A new packet is built on each call unless PatchProxy.isSupport accepts the call, in which
	 * case PatchProxy.accessDispatch supplies the result instead.
	 */
	public static SecureProtocolData build(DistributionRequest req) throws JSONException {
		Object[] args = new Object[]{req};
		ChangeQuickRedirect redirect = patchRedirect;
		if (PatchProxy.isSupport(args, (Object)null, redirect, true, "79b9b63b56ad5364b5141cef3d181a9e", 5188146770730811392L)) {
			return (SecureProtocolData)PatchProxy.accessDispatch(args, (Object)null, redirect, true, "79b9b63b56ad5364b5141cef3d181a9e");
		} else {
			SecureProtocolData data = new SecureProtocolData();
			data.flag = SecureProtocol.DataPacketType.DISTRIBUTION_REQUEST.getType();
			JSONObject obj = new JSONObject();
			// A null request still returns a packet with its flag set, but securePayload is left
			// unassigned.
			if (req == null) {
				return data;
			} else {
				// Keys are single letters: i for requestId, v for version, p for the constant 1
				// and u for userId; e.g. id 7, version "2" and user "u1" give an object with i=7,
				// v="2", p=1, u="u1".
				obj.put("i", req.requestId);
				obj.put("v", req.version);
				obj.put("p", 1);
				obj.put("u", req.userId);
				data.securePayload = obj.toString();
				return data;
			}
		}
	}
}
