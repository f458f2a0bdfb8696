package com.belvovan.sdk.push;

/**
 * Push notification operations.
 */
public interface PushOperations {
}
