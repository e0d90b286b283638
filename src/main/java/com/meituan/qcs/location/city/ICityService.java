package com.meituan.qcs.location.city;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit interface that form-encodes latitude and longitude into a POST to
 * v2/driver/checkCityOpen and emits the parsed CityInfo.
 */
public interface ICityService {
    @POST("v2/driver/checkCityOpen")
    @FormUrlEncoded
    Observable<CityInfo> checkCityOpen(@Field("latitude") double latitude,
                                       @Field("longitude") double longitude);
}
