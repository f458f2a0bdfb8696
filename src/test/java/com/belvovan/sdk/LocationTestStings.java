package com.belvovan.sdk;

/**
 * The application's sting module: makes LocationTestSting an entry point of the stings graph.
 */
public final class LocationTestStings {
}
