package com.belvovan.sdk.configuration;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.belvovan.sdk.core.sting.RecordSting;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the SDK settings, read from the meta-data of the application manifest.
 */
@Module(injects = RecordSting.class, library = true)
public final class ConfigurationModule {
    private final Bundle settings;

    public ConfigurationModule(Application application) {
        try {
            settings = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Provides
    @Named("scriptEngineName")
    String provideScriptEngineName() {
        return settings.getString("scriptEngineName");
    }

    @Provides
    @Named("belvovan.hive")
    String provideHiveUrl() {
        return settings.getString("belvovan.hive");
    }

    @Provides
    @Named("SharedPrefFile")
    String provideSharedPrefFile() {
        return settings.getString("SharedPrefFile");
    }

    @Provides
    @Named("shouldReportException")
    Boolean provideShouldReportException() {
        return settings.getBoolean("shouldReportException");
    }

    @Provides
    @Named("executionMillisecondsTimeout")
    Integer provideExecutionMillisecondsTimeout() {
        return settings.getInt("executionMillisecondsTimeout");
    }
}
