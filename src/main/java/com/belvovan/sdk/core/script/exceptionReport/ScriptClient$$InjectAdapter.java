package com.belvovan.sdk.core.script.exceptionReport;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ScriptClient}'s injectable constructor.
 */
public final class ScriptClient$$InjectAdapter extends Binding<ScriptClient>
    implements Provider<ScriptClient> {
  /**
   * Filled in by attach from the linker before get uses it.
   */
  private Binding<OkHttpClient> client;

  public ScriptClient$$InjectAdapter() {
    // The false flag means this binding is not a singleton, so each injection creates a new
    // ScriptClient sharing the bound OkHttpClient.
    super("com.belvovan.sdk.core.script.exceptionReport.ScriptClient", "members/com.belvovan.sdk.core.script.exceptionReport.ScriptClient", false, ScriptClient.class);
  }

  /**
   * Links this binding to its dependencies.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    client = (Binding<OkHttpClient>)linker.requestBinding("com.squareup.okhttp.OkHttpClient", ScriptClient.class, getClass().getClassLoader());
  }

  /**
   * Adds all dependencies required to satisfy this binding to the supplied sets.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the constructor argument is listed, since no members are injected.
    getBindings.add(client);
  }

  /**
   * Returns a newly injected ScriptClient instance.
   */
  @Override
  public ScriptClient get() {
    return new ScriptClient(client.get());
  }
}
