/*
 * Wraps the timeouts, interrupts and non-script failures raised by CheckedExecutor.execute.
 */
package com.belvovan.sdk.core.script.exceptionReport;

public class ScriptExecutionException extends Exception {
    public ScriptExecutionException(Throwable e) {
        super(e);
    }
}
