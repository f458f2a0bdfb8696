/*
 * Unchecked, so callers may throw it without declaring it anywhere.
 */
package com.belvovan.sdk.core.bee.exception;

public class BeeAlreadyConnectedException extends RuntimeException {
}
