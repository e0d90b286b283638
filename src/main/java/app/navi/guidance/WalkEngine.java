/*
 * Contract for a walking-guidance engine: it is started and later released, given a planned route,
 * then fed location fixes, and it reports through an EngineListener. Other methods take speech,
 * text, raw data, car-event and route-search callbacks.
 */
package app.navi.guidance;

import app.navi.route.RouteData2;
import app.navi.route.RouteSearchResult;

import com.tencent.map.navi.car.RouteHolder;
import com.tencent.map.search.result.WalkRouteResult;

import java.util.ArrayList;

public interface WalkEngine {
	public void start(String tag);
	
	public void release();

	public void planRoute(final byte[] routeBytes, ArrayList<String> params, RouteData2 data, final int mode);
	
	public void setNightMode(boolean night);
	
	public void attachListener(String tag, EngineListener listener);
	
	public void setListener(EngineListener listener);
	
	/**
	 * In WalkNavEngine, updateLocation drops a null fix and otherwise forwards it here.
	 */
	public void handleLocation(final LocationFix loc);
	
	public void stop();
	
	public void updateLocation(final LocationFix loc);
	
	public void resume();
	
	public void setVoiceEnabled(boolean enabled);
	
	public void onCarEvent(RouteHolder holder, int code);

	public void onSpeak(String text);
	
	public void onTextUpdate(String text);
	
	public void onDataReceived(byte[] data);

	public void onSearchResult(WalkRouteResult result);

	public void onRouteChanged(RouteSearchResult result);
}
