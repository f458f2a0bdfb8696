package com.belvovan.sdk.core.statistics;

import com.belvovan.sdk.core.store.CropGlobalStatistics;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

/**
 * Interface defining available stats API methods.
 */
public interface StatisticsHiveService {
    /**
     * Fetches remote stats for the given crop.
     */
    @GET("/v1/crops/{slug}/usage")
    void fetchCropUsageStats(@Header("Authorization") String authorization, @Header("CropAccessToken") String cropToken,
                             @Path(value = "slug", encode = false) String slug,
                             Callback<CropGlobalStatistics> callback);
}
