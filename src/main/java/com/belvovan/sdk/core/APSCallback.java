package com.belvovan.sdk.core;

/**
 * Receives the outcome of an asynchronous SDK operation: onDone with its result, or onError.
 */
public interface APSCallback<T> {
    void onDone(T result);

    void onError(Exception e);
}
