package com.belvovan.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.belvovan.sdk.adapter.APSEventBus;
import com.belvovan.sdk.adapter.APSInterceptorClient;
import com.belvovan.sdk.adapter.RetrofitErrorHandler;
import com.belvovan.sdk.configuration.ConfigurationModule;
import com.belvovan.sdk.core.bee.BeeHiveService;
import com.belvovan.sdk.core.bee.BeeOperations;
import com.belvovan.sdk.core.bee.SessionManager;
import com.belvovan.sdk.core.crop.CropDB;
import com.belvovan.sdk.core.crop.CropDatabase;
import com.belvovan.sdk.core.crop.CropHiveService;
import com.belvovan.sdk.core.crop.CropManager;
import com.belvovan.sdk.core.crop.CropOperations;
import com.belvovan.sdk.core.preferences.PreferencesHiveService;
import com.belvovan.sdk.core.preferences.PreferencesManager;
import com.belvovan.sdk.core.preferences.PreferencesOperations;
import com.belvovan.sdk.core.record.RecordDB;
import com.belvovan.sdk.core.record.RecordDatabase;
import com.belvovan.sdk.core.record.RecordExportClient;
import com.belvovan.sdk.core.record.RecordExportService;
import com.belvovan.sdk.core.record.RecordManager;
import com.belvovan.sdk.core.record.RecordOperations;
import com.belvovan.sdk.core.script.ScriptService;
import com.belvovan.sdk.core.script.exceptionReport.ExceptionReportDB;
import com.belvovan.sdk.core.script.exceptionReport.ExceptionReportDatabase;
import com.belvovan.sdk.core.script.exceptionReport.ScriptClient;
import com.belvovan.sdk.core.statistics.StatisticsDB;
import com.belvovan.sdk.core.statistics.StatisticsDatabase;
import com.belvovan.sdk.core.statistics.StatisticsHiveService;
import com.belvovan.sdk.core.statistics.StatisticsManager;
import com.belvovan.sdk.core.statistics.StatisticsOperations;
import com.belvovan.sdk.core.store.StoreHiveService;
import com.belvovan.sdk.core.store.StoreManager;
import com.belvovan.sdk.core.store.StoreOperations;
import com.belvovan.sdk.push.PushManager;
import com.belvovan.sdk.push.PushOperations;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import javax.inject.Named;
import javax.inject.Singleton;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import dagger.Module;
import dagger.Provides;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * The SDK's Dagger module; its adapter, APSModule$$ModuleAdapter, binds these methods.
 */
@Module(injects = {BELVOVAN.class, APSEventBus.class, Application.class, OkHttpClient.class},
        includes = ConfigurationModule.class, library = true)
public final class APSModule {
    private final Application application;

    public APSModule(Application application) {
        this.application = application;
    }

    @Provides
    ScriptEngine provideScriptEngine(@Named("scriptEngineName") String name) {
        return new ScriptEngineManager().getEngineByName(name);
    }

    @Provides
    Application provideApplicationContext() {
        return application;
    }

    @Provides
    Gson provideGsonParser() {
        return new Gson();
    }

    @Provides
    @Singleton
    RestAdapter.Builder provideRestAdapterBuilder(APSInterceptorClient client, RetrofitErrorHandler errorHandler, Gson gson) {
        return new RestAdapter.Builder()
                .setClient(client)
                .setErrorHandler(errorHandler)
                .setConverter(new GsonConverter(gson));
    }

    @Provides
    @Singleton
    @Named("belvovan.hive")
    RestAdapter provideRestAdapter(@Named("belvovan.hive") String url, RestAdapter.Builder builder) {
        return builder.setEndpoint(url).build();
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(@Named("SharedPrefFile") String name) {
        return application.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    Bus provideEventBus() {
        return new Bus(ThreadEnforcer.ANY);
    }

    @Provides
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }

    @Provides
    @Singleton
    BeeHiveService provideUserHiveService(@Named("belvovan.hive") RestAdapter restAdapter) {
        return restAdapter.create(BeeHiveService.class);
    }

    @Provides
    @Singleton
    CropHiveService provideCropService(@Named("belvovan.hive") RestAdapter restAdapter) {
        return restAdapter.create(CropHiveService.class);
    }

    @Provides
    @Singleton
    PreferencesHiveService providePreferencesHiveService(@Named("belvovan.hive") RestAdapter restAdapter) {
        return restAdapter.create(PreferencesHiveService.class);
    }

    @Provides
    @Singleton
    StoreHiveService provideStoreHiveService(@Named("belvovan.hive") RestAdapter restAdapter) {
        return restAdapter.create(StoreHiveService.class);
    }

    @Provides
    @Singleton
    StatisticsHiveService provideStatsHiveService(@Named("belvovan.hive") RestAdapter restAdapter) {
        return restAdapter.create(StatisticsHiveService.class);
    }

    @Provides
    @Singleton
    RecordExportService provideExportService(RecordExportClient client) {
        return client;
    }

    @Provides
    @Singleton
    ScriptService provideScriptExceptionService(ScriptClient client) {
        return client;
    }

    @Provides
    @Singleton
    CropDB provideCropDB(CropDatabase cropDatabase) {
        return cropDatabase;
    }

    @Provides
    @Singleton
    RecordDB provideRecordDB(RecordDatabase recordDatabase) {
        return recordDatabase;
    }

    @Provides
    @Singleton
    StatisticsDB provideStatisticsDB(StatisticsDatabase statisticsDatabase) {
        return statisticsDatabase;
    }

    @Provides
    @Singleton
    ExceptionReportDB provideRecordDB(ExceptionReportDatabase reportDatabase) {
        return reportDatabase;
    }

    @Provides
    PushOperations providePushOperations(PushManager pushManager) {
        return pushManager;
    }

    @Provides
    BeeOperations provideUserOperations(SessionManager sessionManager) {
        return sessionManager;
    }

    @Provides
    CropOperations provideCropOperations(CropManager cropManager) {
        return cropManager;
    }

    @Provides
    PreferencesOperations providePrivacyOperations(PreferencesManager preferencesManager) {
        return preferencesManager;
    }

    @Provides
    StoreOperations provideStoreOperations(StoreManager storeManager) {
        return storeManager;
    }

    @Provides
    RecordOperations provideRecordOperations(RecordManager recordManager) {
        return recordManager;
    }

    @Provides
    StatisticsOperations provideStatisticsOperations(StatisticsManager statisticsManager) {
        return statisticsManager;
    }
}
