package com.belvovan.sdk.core.preferences;

/**
 * {@link retrofit.RestAdapter} Rest Interface for the BELVOVAN® HIVE requests on preferences
 */
public interface PreferencesHiveService {
}
