/*
 * Retrofit interface for asynchronous HIVE calls: each method returns void and delivers its result
 * or error to the given Callback.
 */
package com.belvovan.sdk.core.crop;

import java.util.List;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * {@link retrofit.RestAdapter} Rest Interface for the BELVOVAN® HIVE requests to a {@link Crop}
 */
public interface CropHiveService {

    /**
     * encode = false inserts location unescaped, so slashes in it stay path separators after /v1/.
     */
    @POST("/v1/{location}")
    void subscribeCrop(@Header("Authorization") String accessToken, @Header("CropAccessToken")
        String cropAccessToken, @Path(value = "location", encode = false) String location, Callback<Subscription> cb);

    /**
     * The response is parsed into a SubscribedCrop.Builder, which the caller still has to build.
     */
    @GET("/v1/{location}")
    void fetchSubscribedCrop(@Header("Authorization") String accessToken, @Header("CropAccessToken")
        String cropAccessToken, @Path(value = "location", encode = false) String location, Callback<SubscribedCrop.Builder> cb);

    @DELETE("/v1/{location}")
    void unsubscribeCrop(@Header("Authorization") String accessToken, @Header("CropAccessToken")
        String cropAccessToken, @Path(value = "location", encode = false) String location, Callback<Object> cb);

    /**
     * Uses only the Authorization header, unlike the per-location calls that also send
     * CropAccessToken.
     */
    @GET("/v1/bee/crops")
    void getSubscriptions(@Header("Authorization") String accessToken, Callback<List<Subscription>> cb);
}
