/*
 * Lets Dagger create StoreManager. attach looks up the bindings for StoreHiveService and Session
 * by their string keys. getDependencies reports both bindings, and get() builds a StoreManager
 * from them; attach must run before get().
 */
package com.belvovan.sdk.core.store;

import com.belvovan.sdk.core.bee.Session;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StoreManager$$InjectAdapter extends Binding<StoreManager> implements Provider<StoreManager> {
  private Binding<StoreHiveService> clientStore;
  private Binding<Session> session;

  public StoreManager$$InjectAdapter() {
    // The keys name the provided and member-injected type, and true marks the binding as a
    // singleton.
    super("com.belvovan.sdk.core.store.StoreManager", "members/com.belvovan.sdk.core.store.StoreManager", true, StoreManager.class);
  }

  @Override
  public void attach(Linker linker) {
    clientStore = (Binding<StoreHiveService>) linker.requestBinding("com.belvovan.sdk.core.store.StoreHiveService", StoreManager.class, getClass().getClassLoader());
    session = (Binding<Session>) linker.requestBinding("com.belvovan.sdk.core.bee.Session", StoreManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(clientStore);
    getBindings.add(session);
  }

  @Override
  public StoreManager get() {
    // Calls the bindings stored by attach; these are still null if attach has not run.
    return new StoreManager(clientStore.get(), session.get());
  }

}
