package com.belvovan.sdk.adapter;

import com.squareup.okhttp.OkHttpClient;

import javax.inject.Inject;

import retrofit.client.OkClient;

/**
 * The retrofit client of the hive services, over the injected OkHttpClient.
 */
public class APSInterceptorClient extends OkClient {
    @Inject
    public APSInterceptorClient(OkHttpClient client) {
        super(client);
    }
}
