/*
 * Dagger binding that builds ExecutionHandler by constructor injection: attach looks up bindings
 * for the script engine, bus, StingManager and timeout, getDependencies reports them to the graph,
 * and get constructs the handler from their values.
 */
package com.belvovan.sdk.core.script;

import com.belvovan.sdk.adapter.APSEventBus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;
import javax.script.ScriptEngine;

/**
 * A {@code Binder} of {@code ExecutionHandler}
 * and its' dependencies to allow reflective injections.
 */
public final class ExecutionHandler$$InjectAdapter extends Binding<ExecutionHandler> implements Provider<ExecutionHandler> {
  private Binding<ScriptEngine> engine;
  private Binding<APSEventBus> eventBus;
  private Binding<StingManager> stingManager;
  private Binding<Integer> executionTimeout;

  public ExecutionHandler$$InjectAdapter() {
    // The third argument is false, so the binding is not a singleton; this adapter sits in the
    // same package as the package-private constructor it calls.
    super("com.belvovan.sdk.core.script.ExecutionHandler", "members/com.belvovan.sdk.core.script.ExecutionHandler", false, com.belvovan.sdk.core.script.ExecutionHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    engine = (Binding<ScriptEngine>) linker.requestBinding("javax.script.ScriptEngine", com.belvovan.sdk.core.script.ExecutionHandler.class, getClass().getClassLoader());
    eventBus = (Binding<APSEventBus>) linker.requestBinding("com.belvovan.sdk.adapter.APSEventBus", com.belvovan.sdk.core.script.ExecutionHandler.class, getClass().getClassLoader());
    stingManager = (Binding<StingManager>) linker.requestBinding("com.belvovan.sdk.core.script.StingManager", com.belvovan.sdk.core.script.ExecutionHandler.class, getClass().getClassLoader());
    // The qualified key pairs the Named value with the boxed Integer type, so it only matches an
    // Integer binding carrying that same name.
    executionTimeout = (Binding<Integer>) linker.requestBinding("@javax.inject.Named(value=executionMillisecondsTimeout)/java.lang.Integer", com.belvovan.sdk.core.script.ExecutionHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(engine);
    getBindings.add(eventBus);
    getBindings.add(stingManager);
    getBindings.add(executionTimeout);
  }

  @Override
  public com.belvovan.sdk.core.script.ExecutionHandler get() {
    // The Integer is unboxed into the int constructor parameter.
    return new com.belvovan.sdk.core.script.ExecutionHandler(engine.get(), eventBus.get(), stingManager.get(), executionTimeout.get());
  }

}
