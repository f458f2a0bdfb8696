package com.belvovan.sdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvovan.sdk.core.APSCallback;

import java.util.concurrent.Callable;

/**
 * Test callback that runs the main looper until the SDK answers.
 */
public final class Await<T> implements APSCallback<T> {
    /**
     * These fields are volatile because callbacks may arrive on another thread while until polls.
     */
    volatile T result;
    volatile Exception error;
    volatile int calls;

    @Override
    public void onDone(T result) {
        this.result = result;
        // calls counts answers, so done and error can see that one arrived even when the result is
        // null.
        calls++;
    }

    @Override
    public void onError(Exception e) {
        this.error = e;
        calls++;
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        // Polls for up to 10 seconds, idling the main looper on each pass so work posted to it
        // runs.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so an answer that arrives at the
        // deadline still passes.
        assertTrue("timed out", condition.call());
    }

    public T done() throws Exception {
        until(() -> calls > 0);
        if (error != null) {
            throw new AssertionError(error);
        }
        return result;
    }

    public Exception error() throws Exception {
        until(() -> calls > 0);
        assertNotNull("no error", error);
        return error;
    }
}
