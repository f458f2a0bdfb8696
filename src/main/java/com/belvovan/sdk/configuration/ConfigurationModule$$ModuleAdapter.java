package com.belvovan.sdk.configuration;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Adapter of ConfigurationModule, written by hand in the style of the generated ones: it binds
 * the five named settings under the keys the other adapters request.
 */
public final class ConfigurationModule$$ModuleAdapter extends ModuleAdapter<ConfigurationModule> {
  private static final String[] INJECTS = { "members/com.belvovan.sdk.core.sting.RecordSting", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ConfigurationModule$$ModuleAdapter() {
    super(ConfigurationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, ConfigurationModule module) {
    map.contributeProvidesBinding("@javax.inject.Named(value=scriptEngineName)/java.lang.String", new ProvideScriptEngineNameProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=belvovan.hive)/java.lang.String", new ProvideHiveUrlProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=SharedPrefFile)/java.lang.String", new ProvideSharedPrefFileProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=shouldReportException)/java.lang.Boolean", new ProvideShouldReportExceptionProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=executionMillisecondsTimeout)/java.lang.Integer", new ProvideExecutionMillisecondsTimeoutProvidesAdapter(module));
  }

  public static final class ProvideScriptEngineNameProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final ConfigurationModule module;

    public ProvideScriptEngineNameProvidesAdapter(ConfigurationModule module) {
      super("@javax.inject.Named(value=scriptEngineName)/java.lang.String", true, "com.belvovan.sdk.configuration.ConfigurationModule", "provideScriptEngineName");
      this.module = module;
      setLibrary(true);
    }

    @Override public String get() {
      return module.provideScriptEngineName();
    }
  }

  public static final class ProvideHiveUrlProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final ConfigurationModule module;

    public ProvideHiveUrlProvidesAdapter(ConfigurationModule module) {
      super("@javax.inject.Named(value=belvovan.hive)/java.lang.String", true, "com.belvovan.sdk.configuration.ConfigurationModule", "provideHiveUrl");
      this.module = module;
      setLibrary(true);
    }

    @Override public String get() {
      return module.provideHiveUrl();
    }
  }

  public static final class ProvideSharedPrefFileProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final ConfigurationModule module;

    public ProvideSharedPrefFileProvidesAdapter(ConfigurationModule module) {
      super("@javax.inject.Named(value=SharedPrefFile)/java.lang.String", true, "com.belvovan.sdk.configuration.ConfigurationModule", "provideSharedPrefFile");
      this.module = module;
      setLibrary(true);
    }

    @Override public String get() {
      return module.provideSharedPrefFile();
    }
  }

  public static final class ProvideShouldReportExceptionProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    private final ConfigurationModule module;

    public ProvideShouldReportExceptionProvidesAdapter(ConfigurationModule module) {
      super("@javax.inject.Named(value=shouldReportException)/java.lang.Boolean", true, "com.belvovan.sdk.configuration.ConfigurationModule", "provideShouldReportException");
      this.module = module;
      setLibrary(true);
    }

    @Override public Boolean get() {
      return module.provideShouldReportException();
    }
  }

  public static final class ProvideExecutionMillisecondsTimeoutProvidesAdapter extends ProvidesBinding<Integer> implements Provider<Integer> {
    private final ConfigurationModule module;

    public ProvideExecutionMillisecondsTimeoutProvidesAdapter(ConfigurationModule module) {
      super("@javax.inject.Named(value=executionMillisecondsTimeout)/java.lang.Integer", true, "com.belvovan.sdk.configuration.ConfigurationModule", "provideExecutionMillisecondsTimeout");
      this.module = module;
      setLibrary(true);
    }

    @Override public Integer get() {
      return module.provideExecutionMillisecondsTimeout();
    }
  }
}
