package com.belvovan.sdk.core;

/**
 * Thrown when the SDK is used before BELVOVAN has set it up.
 */
public class SDKNotInitializedException extends RuntimeException {
}
