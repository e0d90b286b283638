/*
 * Declares the single Retrofit call for the health check: an HTTP GET on v1/health, delivered as
 * an RxJava Observable of DetectionResult.
 */
package com.meituan.qcs.r.module.detection.service;

import com.meituan.qcs.r.module.detection.model.DetectionResult;
import com.sankuai.meituan.retrofit2.http.GET;

import rx.Observable;

public interface IDetectionService {

    @GET("v1/health")
    Observable<DetectionResult> requestDetection();
}
