/*
 * Holds a request's id, version string, user id and enabled flag; DistributionRequestBuilder
 * serializes id, version and user id.
 */
package com.dianping.nvnetwork.tnold.secure;

import com.meituan.robust.ChangeQuickRedirect;

public final class DistributionRequest {

	public static ChangeQuickRedirect patchRedirect;
	public static final int VERSION = 1;
	public int requestId;
	public String version;
	public String userId;
	public boolean enabled;

	public DistributionRequest() {
	}
}
