/*
 * Evaluates a whole script from a Reader against a given ScriptContext, with the timeout handling
 * of CheckedExecutor. The constructor only stores its inputs, and each executionCallable call
 * builds a new ExecutionRunner around them for the base class to run on its worker thread.
 */
package com.belvovan.sdk.core.script.engine;

import java.io.Reader;
import java.util.concurrent.Callable;

import javax.script.ScriptContext;
import javax.script.ScriptEngine;

public class ScriptExecutor extends CheckedExecutor {

    private ScriptEngine engine;
    private ScriptContext context;
    private Reader script;

    public ScriptExecutor(ScriptEngine engine, ScriptContext context, Reader script) {
        this.engine = engine;
        this.context = context;
        this.script = script;
    }

    @Override
    protected Callable<Object> executionCallable() {
        return new ExecutionRunner(engine, context, script);
    }

    private final static class ExecutionRunner implements Callable<Object> {

        private ScriptEngine engine;
        private ScriptContext context;
        private Reader script;

        public ExecutionRunner(ScriptEngine engine, ScriptContext context, Reader script) {
            this.engine = engine;
            this.script = script;
            this.context = context;
        }

        @Override
        public final Object call() throws Exception {
            // The null check runs on the worker thread. Its IllegalArgumentException is not a
            // ScriptException, so execute reports it as a ScriptExecutionException.
            if (script == null) {
                throw new IllegalArgumentException("null script");
            }
            return engine.eval(script, context);
        }
    }
}
