/*
 * Declares the Retrofit HTTP calls to the crop store. Every call sends both the Authorization and
 * CropAccessToken headers and delivers its result through a Callback. Results arrive as
 * Crop.Builder objects, not as finished Crops.
 */
package com.belvovan.sdk.core.store;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface StoreHiveService {

    @GET("/v1/crops")
    void fetchAvailableCrop(@Header("Authorization") String authorization,
                            @Header("CropAccessToken") String tokenRestful,
                            @Query(value = "stings", encodeValue = false) String stingsFilter,
                            Callback<List<Crop.Builder>> callback);

    @GET("/v1/{location}")
    void fetchSingleCrop(@Header("Authorization") String authorization,
                         @Header("CropAccessToken") String tokenRestful,
                         @Path(value = "location", encode = false) String location,
                         Callback<Crop.Builder> callback);

    @POST("/v1/crops")
    @FormUrlEncoded
    void fetchCropByName(@Header("Authorization") String authorization,
                         @Header("CropAccessToken") String tokenRestful,
                         @Field("name") String name,
                         Callback<List<Crop.Builder>> callback);

}
