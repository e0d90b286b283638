/*
 * Carries one batched response in the JCE wire format: a list of AllOnRouteRes under tag 0 and a
 * RouteRefreshRes under tag 1. readFrom treats both tags as optional. writeTo writes them in the
 * same tag order and skips any null field, so the two methods must change together.
 */
package com.tencent.map.ama.protocol.traffic;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.dynamicroute.AllOnRouteRes;
import com.tencent.map.ama.protocol.routesearch.RouteRefreshRes;

import java.util.ArrayList;

public final class AllOnRouteResBatch extends JceStruct implements Cloneable {

	/**
	 * These static templates only tell JceInputStream.read which type to build. The list holds one
	 * element so its element type is known. All instances share them, so they must stay unchanged.
	 */
	static ArrayList<AllOnRouteRes> rspTemplate;
	static RouteRefreshRes routeRefreshResTemplate;
	static {
		rspTemplate = new ArrayList<AllOnRouteRes>();
		AllOnRouteRes myrsp = new AllOnRouteRes();
		rspTemplate.add(myrsp);
		
		routeRefreshResTemplate = new RouteRefreshRes();
	}

	public ArrayList<AllOnRouteRes> rsp = null;

	public RouteRefreshRes route_refresh_res = null;
	
	@Override
	public Object clone() {
		Object o = null;
		try {
			// The copy is shallow: the clone shares the rsp list and the route_refresh_res object
			// with this instance.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void display(StringBuilder sb, int indent) {
		JceDisplayer dis = new JceDisplayer(sb, indent);
		dis.display(rsp, "rsp");
		dis.display(route_refresh_res, "route_refresh_res");
	}

	@Override
	public void displaySimple(StringBuilder sb, int indent) {
		JceDisplayer ds = new JceDisplayer(sb, indent);
		ds.displaySimple(rsp, true);
		// Only the last field passes false, so a field appended later needs this call switched to
		// true.
		ds.displaySimple(route_refresh_res, false);
	}

	@Override
	public boolean equals(Object other) {
		if (null == other) {
			return false;
		}
		AllOnRouteResBatch temp = (AllOnRouteResBatch) other;
		return JceUtil.equals(this.rsp, temp.rsp)
				&& JceUtil.equals(this.route_refresh_res, temp.route_refresh_res);
	}

	@Override
	public int hashCode() {
		try {
			throw (new Exception("Need define key first!"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Both reads pass false, so a response that lacks either tag still decodes.
		rsp = (ArrayList<AllOnRouteRes>) _is.read(rspTemplate, 0, false);
		route_refresh_res = (RouteRefreshRes) _is.read(routeRefreshResTemplate, 1, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null field is left out of the stream rather than written, which matches the optional
		// reads in readFrom.
		if (null != rsp) {
			_os.write(rsp, 0);
		}
		if (null != route_refresh_res) {
			_os.write(route_refresh_res, 1);
		}		
	}
}
