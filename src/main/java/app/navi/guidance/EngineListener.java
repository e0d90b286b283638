/*
 * Callbacks a walking engine raises: each matched fix with its intersection hint, engine messages,
 * arrival, leaving the route, and guidance updates.
 */
package app.navi.guidance;

public interface EngineListener {
    public void onMatched(MatchedPoint point, IntersectionInfo info);

    public boolean onNaviInfo(com.tencent.map.ama.navigation.data.NaviMessage message);
    
    public void onArrivedDestination();
    
    public void onOffRoute();

    public void onGuideUpdate(GuideInfo guideInfo);
}
