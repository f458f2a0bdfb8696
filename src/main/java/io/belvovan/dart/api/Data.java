package io.belvovan.dart.api;

/**
 * What a Dart hands to the script callbacks.
 */
public interface Data {
}
