package com.sankuai.android.share.bean;

import com.sankuai.model.NoProguard;

/**
 * The data the mini program card templates draw (deal, POI, hotel and movie cards).
 */
@NoProguard
public class MiniProgramBaseBean {
    public String imageUrl;
    public String addressName;
    public String landMarkName;
    // deal
    public String dealPoiName;
    public String dealGroupName;
    public String dealGroupPrice;
    public String dealMarketPrice;
    // poi
    public float poiStar;
    public String poiPerPrice;
    public String poiCategory;
    public String poiPhone;
    // hotel
    public String hotelScore;
    public String hotelDescription;
    public String hotelLevel;
    public String hotelArea;
    // movie
    public String filmName;
    public String filmType;
    public String movieName;
    public String movieScoreOrHeat;
    public String moviePlayTime;
    public String moviePlayer;
    public String movieDuration;
    public String movieLanguageType;
}
