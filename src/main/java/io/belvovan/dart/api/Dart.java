package io.belvovan.dart.api;

/**
 * A script-facing sensor or service whose readings are of type D.
 */
public interface Dart<D extends Data> {
}
