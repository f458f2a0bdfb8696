package io.belvovan.dart.api;

/**
 * Returned by a registration: a token to stop observing.
 */
public interface Token {
}
