/*
 * Runs a script callback under the timeout handling of CheckedExecutor. The constructor only
 * stores the engine, callback object and data. Each executionCallable call wraps them in a new
 * ExecutionRunner, which the base class runs on its own worker thread and waits for.
 */
package com.belvovan.sdk.core.script.engine;

import io.belvovan.dart.api.Data;

import java.util.concurrent.Callable;

import javax.script.Invocable;
import javax.script.ScriptException;

public class CallbackExecutor extends CheckedExecutor {

    private Invocable engine;
    private Object callback;
    private Data args;

    public CallbackExecutor(Invocable engine, Object callback, Data args) {
        this.engine = engine;
        this.callback = callback;
        this.args = args;
    }

    @Override
    protected Callable<Object> executionCallable() {
        return new ExecutionRunner(engine, callback, args);
    }

    private final static class ExecutionRunner implements Callable<Object> {

        private Invocable engine;
        private Object callback;
        private Data args;

        public ExecutionRunner(Invocable engine, Object callback, Data args) {
            this.engine = engine;
            this.callback = callback;
            this.args = args;
        }

        @Override
        public final Object call() throws Exception {
            try {
                // Invokes the method named "call" on the callback object, passing args as both of
                // its arguments. A missing method is rethrown as ScriptException, so execute
                // passes it on as a ScriptException rather than wrapping it in
                // ScriptExecutionException.
                return engine.invokeMethod(callback, "call", args, args);
            } catch (NoSuchMethodException e) {
                throw new ScriptException(e);
            }
        }
    }
}
