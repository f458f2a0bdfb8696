package com.belvovan.sdk.adapter;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;

import javax.inject.Inject;

import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The retrofit client of the hive services, over the injected OkHttpClient.
 */
public class APSInterceptorClient extends OkClient {
    @Inject
    public APSInterceptorClient(OkHttpClient client) {
        super(client);
    }

    /**
     * Gives an empty body to the POST requests that have none (crop subscription), which OkHttp
     * would refuse.
     */
    @Override
    public Response execute(Request request) throws IOException {
        if (request.getBody() == null && "POST".equals(request.getMethod())) {
            request = new Request(request.getMethod(), request.getUrl(), request.getHeaders(),
                    new TypedByteArray(null, new byte[0]));
        }
        return super.execute(request);
    }
}
