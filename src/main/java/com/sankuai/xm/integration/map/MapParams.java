/*
 * Holds what a map integration is asked to show: a point with its coordinates and title, an
 * address, a url and two control switches. It is a plain mutable holder with no checks.
 */
package com.sankuai.xm.integration.map;

/**
 * What a map integration is asked to show: a located point with its title, the address, a page
 * url and which controls to show.
 */
public class MapParams {
    /**
     * Created with the object and final, so the point is never null; callers fill it through its
     * setters instead of replacing it.
     */
    private final LocationInfo locationInfo = new LocationInfo();
    private String address;
    private String url;
    /**
     * Both control switches default to false, hiding the controls until set.
     */
    private boolean showCompass;
    private boolean showZoom;

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowCompass() {
        return showCompass;
    }

    public void setShowCompass(boolean showCompass) {
        this.showCompass = showCompass;
    }

    public boolean isShowZoom() {
        return showZoom;
    }

    public void setShowZoom(boolean showZoom) {
        this.showZoom = showZoom;
    }

    /** The point shown. */
    public static class LocationInfo {
        /**
         * Latitude and longitude default to 0.0 until set, so an unfilled point reads as 0, 0.
         */
        private double latitude;
        private double longitude;
        private String title;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
