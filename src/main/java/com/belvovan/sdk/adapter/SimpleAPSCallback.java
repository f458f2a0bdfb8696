package com.belvovan.sdk.adapter;

import android.util.Log;

import com.belvovan.sdk.core.APSCallback;

/**
 * A callback that only handles onDone; errors go to the wrapped callback, or to the log when
 * there is none.
 */
public abstract class SimpleAPSCallback<T> implements APSCallback<T> {
    private final APSCallback<?> wrapped;

    public SimpleAPSCallback() {
        this(null);
    }

    public SimpleAPSCallback(APSCallback<?> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void onError(Exception e) {
        if (wrapped != null) {
            wrapped.onError(e);
        } else {
            Log.e("SimpleAPSCallback", "Unhandled error: " + e.getMessage(), e);
        }
    }
}
