/*
 * Dagger binding that constructs a StatisticsManager from Session, StatisticsHiveService and
 * StatisticsDB bindings. attach looks each one up by its key string, and getDependencies reports
 * all three to the graph. get then reads them in constructor order to build the manager, so attach
 * must have run first.
 */
package com.belvovan.sdk.core.statistics;

import com.belvovan.sdk.core.bee.Session;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link StatisticsManager}'s constructor.
 */
public final class StatisticsManager$$InjectAdapter extends Binding<StatisticsManager> implements Provider<StatisticsManager> {
  private Binding<Session> session;
  private Binding<StatisticsHiveService> statisticsHiveService;
  private Binding<StatisticsDB> statisticsDB;

  public StatisticsManager$$InjectAdapter() {
    // Not a singleton, so every get call creates a new StatisticsManager.
    super("com.belvovan.sdk.core.statistics.StatisticsManager", "members/com.belvovan.sdk.core.statistics.StatisticsManager", false, StatisticsManager.class);
  }

  @Override
  public void attach(Linker linker) {
    session = (Binding<Session>) linker.requestBinding("com.belvovan.sdk.core.bee.Session", StatisticsManager.class, getClass().getClassLoader());
    statisticsHiveService = (Binding<StatisticsHiveService>) linker.requestBinding("com.belvovan.sdk.core.statistics.StatisticsHiveService", StatisticsManager.class, getClass().getClassLoader());
    // StatisticsDB is requested by its interface key, so the implementation comes from whatever
    // the graph binds to that key.
    statisticsDB = (Binding<StatisticsDB>) linker.requestBinding("com.belvovan.sdk.core.statistics.StatisticsDB", StatisticsManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(session);
    getBindings.add(statisticsHiveService);
    getBindings.add(statisticsDB);
  }

  @Override
  public StatisticsManager get() {
    return new StatisticsManager(session.get(), statisticsHiveService.get(), statisticsDB.get());
  }

}
