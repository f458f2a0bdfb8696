/*
 * Registers the provider methods of APSModule with a Dagger 1 object graph, one nested
 * ProvidesBinding per method, each keyed by the string form of the type it returns. getBindings
 * hands every adapter to the graph, the linker then calls attach so each adapter can look up the
 * keys it depends on, getDependencies reports those keys for graph validation, and get calls the
 * matching module method with the resolved values. Bindings created with the singleton flag are
 * built once and cached by the graph; the others call the module on every request.
 */
package com.belvovan.sdk;

import android.app.Application;
import android.content.SharedPreferences;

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

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;
import javax.script.ScriptEngine;

import retrofit.RestAdapter;

/**
 * Every nested adapter keeps the module instance passed to getBindings, so all providers call
 * methods on that one APSModule object.
 */
public final class APSModule$$ModuleAdapter extends ModuleAdapter<APSModule> {
  /**
   * Members-injection keys, marked by the "members/" prefix, for the entry points this module
   * declares; the graph uses them to find which types it must be able to fill with injected
   * fields. Application and OkHttpClient appear here and are also provided by adapters below,
   * under their plain keys.
   */
  private static final String[] INJECTS = { "members/com.belvovan.sdk.BELVOVAN", "members/com.belvovan.sdk.adapter.APSEventBus", "members/android.app.Application", "members/com.squareup.okhttp.OkHttpClient", };
  /**
   * Empty, so the module asks the graph to set no static fields.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * ConfigurationModule is linked with this one. The named strings requested below
   * (scriptEngineName, belvovan.hive, SharedPrefFile) are not provided in this adapter, so the
   * rest of the graph must supply them.
   */
  private static final Class<?>[] INCLUDES = { ConfigurationModule.class, };

  public APSModule$$ModuleAdapter() {
    // Arguments in order: module class, entry points, static injections, overrides false (these
    // bindings may not replace bindings already in the graph), includes, complete true (all
    // dependencies must resolve within the graph built with the included modules), and library
    // true (providers that no entry point reaches are not reported as unused).
    super(APSModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, APSModule module) {
    // Contributes 26 bindings, one for each nested adapter class; the order does not matter
    // because linking happens only after all bindings are registered.
    map.contributeProvidesBinding("javax.script.ScriptEngine", new ProvideScriptEngineProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.Application", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonParserProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.RestAdapter$Builder", new ProvideRestAdapterBuilderProvidesAdapter(module));
    // The qualified key differs from a bare retrofit.RestAdapter key, so an injection site needs
    // @Named("belvovan.hive") to receive this adapter.
    map.contributeProvidesBinding("@javax.inject.Named(value=belvovan.hive)/retrofit.RestAdapter", new ProvideRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideEventBusProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.bee.BeeHiveService", new ProvideUserHiveServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.crop.CropHiveService", new ProvideCropServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.preferences.PreferencesHiveService", new ProvidePreferencesHiveServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.store.StoreHiveService", new ProvideStoreHiveServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.statistics.StatisticsHiveService", new ProvideStatsHiveServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.record.RecordExportService", new ProvideExportServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.script.ScriptService", new ProvideScriptExceptionServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.crop.CropDB", new ProvideCropDBProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.record.RecordDB", new ProvideRecordDBProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.statistics.StatisticsDB", new ProvideStatisticsDBProvidesAdapter(module));
    // ExceptionReportDB is served by ProvideRecordDBProvidesAdapter2, which calls the module's
    // provideRecordDB overload taking an ExceptionReportDatabase, not the RecordDB provider
    // registered two lines above.
    map.contributeProvidesBinding("com.belvovan.sdk.core.script.exceptionReport.ExceptionReportDB", new ProvideRecordDBProvidesAdapter2(module));
    map.contributeProvidesBinding("com.belvovan.sdk.push.PushOperations", new ProvidePushOperationsProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.bee.BeeOperations", new ProvideUserOperationsProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.crop.CropOperations", new ProvideCropOperationsProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.preferences.PreferencesOperations", new ProvidePrivacyOperationsProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.store.StoreOperations", new ProvideStoreOperationsProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.record.RecordOperations", new ProvideRecordOperationsProvidesAdapter(module));
    map.contributeProvidesBinding("com.belvovan.sdk.core.statistics.StatisticsOperations", new ProvideStatisticsOperationsProvidesAdapter(module));
  }

  /**
   * Not a singleton, so every injection of ScriptEngine calls provideScriptEngine again with the
   * configured engine name and gets whatever that method returns on that call.
   */
  public static final class ProvideScriptEngineProvidesAdapter extends ProvidesBinding<ScriptEngine> implements Provider<ScriptEngine> {
    private final APSModule module;
    /**
     * Set in attach; it stays null until the linker has attached this binding, so get must not run
     * before linking.
     */
    private Binding<String> name;

    public ProvideScriptEngineProvidesAdapter(APSModule module) {
      // False marks the binding as non-singleton; the last two arguments record the module class
      // and method name that describe this binding.
      super("javax.script.ScriptEngine", false, "com.belvovan.sdk.APSModule", "provideScriptEngine");
      this.module = module;
      // The library flag keeps the graph from flagging this provider as unused when no entry point
      // reaches it.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The engine name is a @Named("scriptEngineName") String that this adapter does not provide;
      // APSModule is passed as the requester, so a failed lookup is reported against this module.
      name = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=scriptEngineName)/java.lang.String", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing the name binding lets graph validation see that ScriptEngine depends on it and
      // report a missing name before the engine is first requested.
      getBindings.add(name);
    }

    @Override public ScriptEngine get() {
      // Each call reads the name binding's current value and passes it straight to the module;
      // nothing is cached at this level.
      return module.provideScriptEngine(name.get());
    }
  }

  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Application> implements Provider<Application> {
    private final APSModule module;

    public ProvideApplicationContextProvidesAdapter(APSModule module) {
      // Non-singleton with no dependencies, so it needs no attach; every request calls
      // provideApplicationContext, and whether callers share one object depends on that method.
      super("android.app.Application", false, "com.belvovan.sdk.APSModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Application get() {
      return module.provideApplicationContext();
    }
  }

  public static final class ProvideGsonParserProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    private final APSModule module;

    public ProvideGsonParserProvidesAdapter(APSModule module) {
      // Non-singleton, yet the RestAdapter.Builder that consumes it is a singleton, so the builder
      // path fetches Gson only once, on the first builder request; other injection sites call
      // provideGsonParser again.
      super("com.google.gson.Gson", false, "com.belvovan.sdk.APSModule", "provideGsonParser");
      this.module = module;
      setLibrary(true);
    }

    @Override public Gson get() {
      return module.provideGsonParser();
    }
  }

  public static final class ProvideRestAdapterBuilderProvidesAdapter extends ProvidesBinding<RestAdapter.Builder> implements Provider<RestAdapter.Builder> {
    private final APSModule module;
    private Binding<APSInterceptorClient> client;
    private Binding<RetrofitErrorHandler> errorHandler;
    private Binding<Gson> gson;

    public ProvideRestAdapterBuilderProvidesAdapter(APSModule module) {
      // True makes the builder a singleton: every holder of this key shares one mutable
      // RestAdapter.Builder, so any setting one consumer applies to it is seen by the next.
      super("retrofit.RestAdapter$Builder", true, "com.belvovan.sdk.APSModule", "provideRestAdapterBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // APSInterceptorClient and RetrofitErrorHandler have no provider in this adapter, so the
      // graph must supply them from elsewhere.
      client = (Binding<APSInterceptorClient>) linker.requestBinding("com.belvovan.sdk.adapter.APSInterceptorClient", APSModule.class, getClass().getClassLoader());
      errorHandler = (Binding<RetrofitErrorHandler>) linker.requestBinding("com.belvovan.sdk.adapter.RetrofitErrorHandler", APSModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All three inputs are reported so the graph's dependency checks cover each one the builder
      // needs.
      getBindings.add(client);
      getBindings.add(errorHandler);
      getBindings.add(gson);
    }

    @Override public RestAdapter.Builder get() {
      // Runs only on the first request because the binding is cached; later requests return the
      // same builder without calling client, errorHandler or gson again.
      return module.provideRestAdapterBuilder(client.get(), errorHandler.get(), gson.get());
    }
  }

  /**
   * Singleton keyed on the belvovan.hive qualifier. All five hive services below share this one
   * RestAdapter and therefore one base URL.
   */
  public static final class ProvideRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    private final APSModule module;
    /**
     * Base URL string under the same belvovan.hive qualifier as the adapter itself; it is not
     * provided in this adapter.
     */
    private Binding<String> url;
    private Binding<RestAdapter.Builder> builder;

    public ProvideRestAdapterProvidesAdapter(APSModule module) {
      // The singleton cache belongs to the qualified key, so it does not cover any unqualified
      // RestAdapter binding.
      super("@javax.inject.Named(value=belvovan.hive)/retrofit.RestAdapter", true, "com.belvovan.sdk.APSModule", "provideRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      url = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=belvovan.hive)/java.lang.String", APSModule.class, getClass().getClassLoader());
      // Requesting the builder key here is what ties every hive service to the shared builder and
      // its interceptor client.
      builder = (Binding<RestAdapter.Builder>) linker.requestBinding("retrofit.RestAdapter$Builder", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(url);
      getBindings.add(builder);
    }

    @Override public RestAdapter get() {
      // Trace: the first hive service requested resolves url, then the builder (building it and
      // fetching client, error handler and Gson once), then calls provideRestAdapter; each later
      // hive service gets the cached RestAdapter with no new url or builder lookup.
      return module.provideRestAdapter(url.get(), builder.get());
    }
  }

  public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final APSModule module;
    private Binding<String> name;

    public ProvideSharedPreferencesProvidesAdapter(APSModule module) {
      // Singleton: the SharedPrefFile name is read only on the first request, and every later
      // injection receives that same SharedPreferences instance.
      super("android.content.SharedPreferences", true, "com.belvovan.sdk.APSModule", "provideSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The preference file name comes from @Named("SharedPrefFile"), which this adapter does not
      // supply.
      name = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=SharedPrefFile)/java.lang.String", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(name);
    }

    @Override public SharedPreferences get() {
      return module.provideSharedPreferences(name.get());
    }
  }

  public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
    private final APSModule module;

    public ProvideEventBusProvidesAdapter(APSModule module) {
      // Singleton, so every injection site shares one Otto Bus instance; that sharing lets an
      // event posted in one place reach subscribers registered in another.
      super("com.squareup.otto.Bus", true, "com.belvovan.sdk.APSModule", "provideEventBus");
      this.module = module;
      setLibrary(true);
    }

    @Override public Bus get() {
      return module.provideEventBus();
    }
  }

  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final APSModule module;

    public ProvideOkHttpClientProvidesAdapter(APSModule module) {
      // Non-singleton with no dependencies: each request calls provideOkHttpClient again, so
      // whether clients are shared is decided inside that method.
      super("com.squareup.okhttp.OkHttpClient", false, "com.belvovan.sdk.APSModule", "provideOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public OkHttpClient get() {
      return module.provideOkHttpClient();
    }
  }

  /**
   * Singleton. It is built from the shared belvovan.hive RestAdapter, which in turn is built on
   * first use.
   */
  public static final class ProvideUserHiveServiceProvidesAdapter extends ProvidesBinding<BeeHiveService> implements Provider<BeeHiveService> {
    private final APSModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideUserHiveServiceProvidesAdapter(APSModule module) {
      // Singleton keyed on BeeHiveService; the module method name recorded is
      // provideUserHiveService.
      super("com.belvovan.sdk.core.bee.BeeHiveService", true, "com.belvovan.sdk.APSModule", "provideUserHiveService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The qualified key must stay identical to the one ProvideRestAdapterProvidesAdapter
      // registers, or the graph is asked for an unbound key.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=belvovan.hive)/retrofit.RestAdapter", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public BeeHiveService get() {
      // Runs once per graph; resolving restAdapter here may trigger the whole RestAdapter build if
      // no other hive service asked first.
      return module.provideUserHiveService(restAdapter.get());
    }
  }

  /**
   * Singleton service on the shared belvovan.hive RestAdapter.
   */
  public static final class ProvideCropServiceProvidesAdapter extends ProvidesBinding<CropHiveService> implements Provider<CropHiveService> {
    private final APSModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideCropServiceProvidesAdapter(APSModule module) {
      // Singleton; the returned CropHiveService is made by provideCropService once and then reused
      // by every holder.
      super("com.belvovan.sdk.core.crop.CropHiveService", true, "com.belvovan.sdk.APSModule", "provideCropService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Same qualified key string as the other hive services; a single differing character would
      // ask the graph for an unbound key and fail validation.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=belvovan.hive)/retrofit.RestAdapter", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public CropHiveService get() {
      // First call resolves the shared adapter (built already if another hive service came first)
      // and passes it to the module.
      return module.provideCropService(restAdapter.get());
    }
  }

  /**
   * Singleton service on the shared belvovan.hive RestAdapter.
   */
  public static final class ProvidePreferencesHiveServiceProvidesAdapter extends ProvidesBinding<PreferencesHiveService> implements Provider<PreferencesHiveService> {
    private final APSModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvidePreferencesHiveServiceProvidesAdapter(APSModule module) {
      // Singleton, so the service is built from the shared adapter once and reused.
      super("com.belvovan.sdk.core.preferences.PreferencesHiveService", true, "com.belvovan.sdk.APSModule", "providePreferencesHiveService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=belvovan.hive)/retrofit.RestAdapter", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public PreferencesHiveService get() {
      // The adapter passed in is the cached qualified RestAdapter, so this service uses the same
      // base URL and builder settings as the other hive services.
      return module.providePreferencesHiveService(restAdapter.get());
    }
  }

  /**
   * Singleton service on the shared belvovan.hive RestAdapter.
   */
  public static final class ProvideStoreHiveServiceProvidesAdapter extends ProvidesBinding<StoreHiveService> implements Provider<StoreHiveService> {
    private final APSModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideStoreHiveServiceProvidesAdapter(APSModule module) {
      // Singleton; built on the first request for StoreHiveService.
      super("com.belvovan.sdk.core.store.StoreHiveService", true, "com.belvovan.sdk.APSModule", "provideStoreHiveService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=belvovan.hive)/retrofit.RestAdapter", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public StoreHiveService get() {
      // Receives the cached RestAdapter; no new builder or url lookup happens for this service
      // after the first hive service is built.
      return module.provideStoreHiveService(restAdapter.get());
    }
  }

  /**
   * Singleton service on the shared belvovan.hive RestAdapter.
   */
  public static final class ProvideStatsHiveServiceProvidesAdapter extends ProvidesBinding<StatisticsHiveService> implements Provider<StatisticsHiveService> {
    private final APSModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideStatsHiveServiceProvidesAdapter(APSModule module) {
      // Singleton; the recorded method name is provideStatsHiveService.
      super("com.belvovan.sdk.core.statistics.StatisticsHiveService", true, "com.belvovan.sdk.APSModule", "provideStatsHiveService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=belvovan.hive)/retrofit.RestAdapter", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public StatisticsHiveService get() {
      // Built once from the shared RestAdapter and then served from the graph's cache.
      return module.provideStatsHiveService(restAdapter.get());
    }
  }

  public static final class ProvideExportServiceProvidesAdapter extends ProvidesBinding<RecordExportService> implements Provider<RecordExportService> {
    private final APSModule module;
    private Binding<RecordExportClient> client;

    public ProvideExportServiceProvidesAdapter(APSModule module) {
      // Unlike the hive services, this singleton does not use the qualified RestAdapter; it is
      // built from a RecordExportClient that the rest of the graph supplies.
      super("com.belvovan.sdk.core.record.RecordExportService", true, "com.belvovan.sdk.APSModule", "provideExportService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      client = (Binding<RecordExportClient>) linker.requestBinding("com.belvovan.sdk.core.record.RecordExportClient", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
    }

    @Override public RecordExportService get() {
      // Runs once; the client is resolved on this first call and handed to provideExportService.
      return module.provideExportService(client.get());
    }
  }

  public static final class ProvideScriptExceptionServiceProvidesAdapter extends ProvidesBinding<ScriptService> implements Provider<ScriptService> {
    private final APSModule module;
    private Binding<ScriptClient> client;

    public ProvideScriptExceptionServiceProvidesAdapter(APSModule module) {
      // Singleton built from a ScriptClient rather than the shared RestAdapter; the recorded
      // method name is provideScriptExceptionService.
      super("com.belvovan.sdk.core.script.ScriptService", true, "com.belvovan.sdk.APSModule", "provideScriptExceptionService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      client = (Binding<ScriptClient>) linker.requestBinding("com.belvovan.sdk.core.script.exceptionReport.ScriptClient", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
    }

    @Override public ScriptService get() {
      // The first injection of ScriptService triggers the ScriptClient lookup; later injections
      // reuse the cached service.
      return module.provideScriptExceptionService(client.get());
    }
  }

  public static final class ProvideCropDBProvidesAdapter extends ProvidesBinding<CropDB> implements Provider<CropDB> {
    private final APSModule module;
    private Binding<CropDatabase> cropDatabase;

    public ProvideCropDBProvidesAdapter(APSModule module) {
      // Singleton: the CropDatabase is fetched once and passed to provideCropDB, and every holder
      // of CropDB shares the result.
      super("com.belvovan.sdk.core.crop.CropDB", true, "com.belvovan.sdk.APSModule", "provideCropDB");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // CropDatabase has no provider in this adapter, so the graph must resolve it elsewhere.
      cropDatabase = (Binding<CropDatabase>) linker.requestBinding("com.belvovan.sdk.core.crop.CropDatabase", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cropDatabase);
    }

    @Override public CropDB get() {
      return module.provideCropDB(cropDatabase.get());
    }
  }

  public static final class ProvideRecordDBProvidesAdapter extends ProvidesBinding<RecordDB> implements Provider<RecordDB> {
    private final APSModule module;
    private Binding<RecordDatabase> recordDatabase;

    public ProvideRecordDBProvidesAdapter(APSModule module) {
      // Singleton wrapping one RecordDatabase, fetched on the first request.
      super("com.belvovan.sdk.core.record.RecordDB", true, "com.belvovan.sdk.APSModule", "provideRecordDB");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      recordDatabase = (Binding<RecordDatabase>) linker.requestBinding("com.belvovan.sdk.core.record.RecordDatabase", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(recordDatabase);
    }

    @Override public RecordDB get() {
      // Passes the resolved RecordDatabase to the provideRecordDB overload that returns RecordDB.
      return module.provideRecordDB(recordDatabase.get());
    }
  }

  public static final class ProvideStatisticsDBProvidesAdapter extends ProvidesBinding<StatisticsDB> implements Provider<StatisticsDB> {
    private final APSModule module;
    private Binding<StatisticsDatabase> statisticsDatabase;

    public ProvideStatisticsDBProvidesAdapter(APSModule module) {
      // Singleton wrapping one StatisticsDatabase, fetched on the first request.
      super("com.belvovan.sdk.core.statistics.StatisticsDB", true, "com.belvovan.sdk.APSModule", "provideStatisticsDB");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      statisticsDatabase = (Binding<StatisticsDatabase>) linker.requestBinding("com.belvovan.sdk.core.statistics.StatisticsDatabase", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(statisticsDatabase);
    }

    @Override public StatisticsDB get() {
      // Result is cached, so provideStatisticsDB runs once per graph.
      return module.provideStatisticsDB(statisticsDatabase.get());
    }
  }

  public static final class ProvideRecordDBProvidesAdapter2 extends ProvidesBinding<ExceptionReportDB> implements Provider<ExceptionReportDB> {
    private final APSModule module;
    private Binding<ExceptionReportDatabase> reportDatabase;

    public ProvideRecordDBProvidesAdapter2(APSModule module) {
      // Records provideRecordDB as its method name, the same name as the RecordDB provider; the
      // keys differ, so both bindings can be registered together.
      super("com.belvovan.sdk.core.script.exceptionReport.ExceptionReportDB", true, "com.belvovan.sdk.APSModule", "provideRecordDB");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      reportDatabase = (Binding<ExceptionReportDatabase>) linker.requestBinding("com.belvovan.sdk.core.script.exceptionReport.ExceptionReportDatabase", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(reportDatabase);
    }

    @Override public ExceptionReportDB get() {
      // Java overload resolution on the ExceptionReportDatabase argument selects which module
      // method runs here.
      return module.provideRecordDB(reportDatabase.get());
    }
  }

  public static final class ProvidePushOperationsProvidesAdapter extends ProvidesBinding<PushOperations> implements Provider<PushOperations> {
    private final APSModule module;
    private Binding<PushManager> pushManager;

    public ProvidePushOperationsProvidesAdapter(APSModule module) {
      // Non-singleton: every request calls providePushOperations with pushManager.get(); whether
      // callers share one PushManager depends on that manager's own binding, which this adapter
      // does not register.
      super("com.belvovan.sdk.push.PushOperations", false, "com.belvovan.sdk.APSModule", "providePushOperations");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      pushManager = (Binding<PushManager>) linker.requestBinding("com.belvovan.sdk.push.PushManager", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(pushManager);
    }

    @Override public PushOperations get() {
      // A fresh call per injection; any sharing comes from the PushManager binding or from the
      // module method itself.
      return module.providePushOperations(pushManager.get());
    }
  }

  public static final class ProvideUserOperationsProvidesAdapter extends ProvidesBinding<BeeOperations> implements Provider<BeeOperations> {
    private final APSModule module;
    private Binding<SessionManager> sessionManager;

    public ProvideUserOperationsProvidesAdapter(APSModule module) {
      // Non-singleton; each BeeOperations request calls provideUserOperations with a
      // SessionManager resolved from the graph.
      super("com.belvovan.sdk.core.bee.BeeOperations", false, "com.belvovan.sdk.APSModule", "provideUserOperations");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sessionManager = (Binding<SessionManager>) linker.requestBinding("com.belvovan.sdk.core.bee.SessionManager", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sessionManager);
    }

    @Override public BeeOperations get() {
      // The SessionManager is fetched on each call, so its binding's own scope decides whether all
      // BeeOperations share one session manager.
      return module.provideUserOperations(sessionManager.get());
    }
  }

  public static final class ProvideCropOperationsProvidesAdapter extends ProvidesBinding<CropOperations> implements Provider<CropOperations> {
    private final APSModule module;
    private Binding<CropManager> cropManager;

    public ProvideCropOperationsProvidesAdapter(APSModule module) {
      // Non-singleton; each request wraps the CropManager the graph returns at that moment.
      super("com.belvovan.sdk.core.crop.CropOperations", false, "com.belvovan.sdk.APSModule", "provideCropOperations");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      cropManager = (Binding<CropManager>) linker.requestBinding("com.belvovan.sdk.core.crop.CropManager", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cropManager);
    }

    @Override public CropOperations get() {
      // No caching here, so two injections may get different CropOperations objects.
      return module.provideCropOperations(cropManager.get());
    }
  }

  public static final class ProvidePrivacyOperationsProvidesAdapter extends ProvidesBinding<PreferencesOperations> implements Provider<PreferencesOperations> {
    private final APSModule module;
    private Binding<PreferencesManager> preferencesManager;

    public ProvidePrivacyOperationsProvidesAdapter(APSModule module) {
      // Provides PreferencesOperations from a PreferencesManager; the recorded method name is
      // providePrivacyOperations.
      super("com.belvovan.sdk.core.preferences.PreferencesOperations", false, "com.belvovan.sdk.APSModule", "providePrivacyOperations");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferencesManager = (Binding<PreferencesManager>) linker.requestBinding("com.belvovan.sdk.core.preferences.PreferencesManager", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferencesManager);
    }

    @Override public PreferencesOperations get() {
      // Called on every request, since the binding is not a singleton.
      return module.providePrivacyOperations(preferencesManager.get());
    }
  }

  public static final class ProvideStoreOperationsProvidesAdapter extends ProvidesBinding<StoreOperations> implements Provider<StoreOperations> {
    private final APSModule module;
    private Binding<StoreManager> storeManager;

    public ProvideStoreOperationsProvidesAdapter(APSModule module) {
      // Non-singleton; each request calls provideStoreOperations with the current StoreManager.
      super("com.belvovan.sdk.core.store.StoreOperations", false, "com.belvovan.sdk.APSModule", "provideStoreOperations");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      storeManager = (Binding<StoreManager>) linker.requestBinding("com.belvovan.sdk.core.store.StoreManager", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(storeManager);
    }

    @Override public StoreOperations get() {
      // Whether every holder sees the same store state depends on the StoreManager binding, not on
      // this adapter.
      return module.provideStoreOperations(storeManager.get());
    }
  }

  public static final class ProvideRecordOperationsProvidesAdapter extends ProvidesBinding<RecordOperations> implements Provider<RecordOperations> {
    private final APSModule module;
    private Binding<RecordManager> recordManager;

    public ProvideRecordOperationsProvidesAdapter(APSModule module) {
      // Non-singleton; each request calls provideRecordOperations with the current RecordManager.
      super("com.belvovan.sdk.core.record.RecordOperations", false, "com.belvovan.sdk.APSModule", "provideRecordOperations");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      recordManager = (Binding<RecordManager>) linker.requestBinding("com.belvovan.sdk.core.record.RecordManager", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(recordManager);
    }

    @Override public RecordOperations get() {
      // No result is cached here, so provideRecordOperations runs again on every injection.
      return module.provideRecordOperations(recordManager.get());
    }
  }

  public static final class ProvideStatisticsOperationsProvidesAdapter extends ProvidesBinding<StatisticsOperations> implements Provider<StatisticsOperations> {
    private final APSModule module;
    private Binding<StatisticsManager> statisticsManager;

    public ProvideStatisticsOperationsProvidesAdapter(APSModule module) {
      // Non-singleton; each request calls provideStatisticsOperations with the current
      // StatisticsManager.
      super("com.belvovan.sdk.core.statistics.StatisticsOperations", false, "com.belvovan.sdk.APSModule", "provideStatisticsOperations");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      statisticsManager = (Binding<StatisticsManager>) linker.requestBinding("com.belvovan.sdk.core.statistics.StatisticsManager", APSModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(statisticsManager);
    }

    @Override public StatisticsOperations get() {
      // Fresh call per injection; sharing, if any, comes from the StatisticsManager binding or the
      // module method.
      return module.provideStatisticsOperations(statisticsManager.get());
    }
  }
}
