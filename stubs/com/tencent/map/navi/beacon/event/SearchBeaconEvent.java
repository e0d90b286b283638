// Stand-in for the Tencent navigation SDK's statistics event com.tencent.map.navi.beacon.event.SearchBeaconEvent (SDK not in the tree).
package com.tencent.map.navi.beacon.event;

/** The figures of one route search that go to the statistics service. */
public class SearchBeaconEvent {

    private int errorCode;
    private String description;
    private int statusCode;
    private int netCost;
    private int totalCost;
    private int parseCost;
    private int resultFlag;
    private int distance;
    private int timeout;
    private String extraInfo;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setNetCost(int netCost) {
        this.netCost = netCost;
    }

    public void setTotalCost(int totalCost) {
        this.totalCost = totalCost;
    }

    public void setParseCost(int parseCost) {
        this.parseCost = parseCost;
    }

    public void setResultFlag(int resultFlag) {
        this.resultFlag = resultFlag;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return "errorCode=" + errorCode + ",statusCode=" + statusCode + ",netCost=" + netCost + ",totalCost="
                + totalCost + ",parseCost=" + parseCost + ",resultFlag=" + resultFlag + ",distance=" + distance
                + ",timeout=" + timeout + ",extraInfo=" + extraInfo;
    }
}
