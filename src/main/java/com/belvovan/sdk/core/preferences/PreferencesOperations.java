package com.belvovan.sdk.core.preferences;

/**
 * The user's preferences operations.
 */
public interface PreferencesOperations {
}
