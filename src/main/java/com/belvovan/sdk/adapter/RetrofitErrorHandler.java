package com.belvovan.sdk.adapter;

import javax.inject.Inject;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Error handler of the hive RestAdapter: the RetrofitError itself reaches the callers.
 */
public class RetrofitErrorHandler implements ErrorHandler {
    @Inject
    public RetrofitErrorHandler() {
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        return cause;
    }
}
