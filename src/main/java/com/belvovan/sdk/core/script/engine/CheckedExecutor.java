package com.belvovan.sdk.core.script.engine;

import com.belvovan.sdk.core.script.exceptionReport.ScriptExecutionException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.script.ScriptException;

public abstract class CheckedExecutor {

    public void execute(int timeout) throws ScriptException, ScriptExecutionException {
        // Each call gets a fresh thread, so a runaway script cannot block the next execution.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Object> future = executor.submit(executionCallable());
        // The thread ends once the call is done, so a successful call leaves no worker behind.
        executor.shutdown();
        try {
            // Timeout is in milliseconds; the result of the script is discarded.
            future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException | RuntimeException e) {
            // Interrupts the worker when the call fails or times out, so a timed-out script does
            // not keep running.
            future.cancel(true);
            executor.shutdownNow();
            // A ScriptException raised inside the task arrives wrapped in an ExecutionException;
            // it is unwrapped so callers see the script error itself.
            if (e.getCause() instanceof ScriptException) {
                throw (ScriptException) e.getCause();
            }
            throw new ScriptExecutionException(e);
        }
    }


    protected abstract Callable<Object> executionCallable();
}
