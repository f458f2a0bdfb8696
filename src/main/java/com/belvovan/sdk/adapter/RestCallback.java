package com.belvovan.sdk.adapter;

import com.belvovan.sdk.core.APSCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback that hands the body to {@link #success(Object)} and failures to the
 * APSCallback.
 */
public abstract class RestCallback<T> implements Callback<T> {
    private final APSCallback<?> callback;

    public RestCallback(APSCallback<?> callback) {
        this.callback = callback;
    }

    protected abstract void success(T result);

    @Override
    public final void success(T result, Response response) {
        success(result);
    }

    @Override
    public final void failure(RetrofitError error) {
        callback.onError(error);
    }
}
