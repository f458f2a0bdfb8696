package com.belvovan.sdk.core.bee;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * {@link retrofit.RestAdapter} Rest Interface for the BELVOVAN® HIVE requests of a bee (user)
 */
public interface BeeHiveService {
    /**
     * Answers the session tokens: "token" and "accessToken".
     */
    @POST("/v1/bee/login")
    @FormUrlEncoded
    void login(@Field("email") String email, @Field("password") String password, Callback<Map<String, String>> cb);
}
