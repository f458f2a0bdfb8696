/*
 * Thrown by ExecutionHandler.start when a script is already started there.
 */
package com.belvovan.sdk.core.script;

public class HandlerAlreadyInUseException extends RuntimeException {
}
