package io.belvovan.dart.api;

/**
 * A field a Dart can fill in its data; each seed is one bit of a seeds mask.
 */
public interface Seed {
}
