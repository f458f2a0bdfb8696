/*
 * Dagger binding that builds a StatisticsDatabase from a DatabaseHelper binding. The linker must
 * call attach before get, since get reads helper, and getDependencies reports that one binding so
 * the graph can check it.
 */
package com.belvovan.sdk.core.statistics;

import com.belvovan.sdk.adapter.DatabaseHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link StatisticsDatabase}'s constructor.
 */
public final class StatisticsDatabase$$InjectAdapter extends Binding<StatisticsDatabase> implements Provider<StatisticsDatabase> {
  private Binding<DatabaseHelper> helper;

  public StatisticsDatabase$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call builds a new
    // StatisticsDatabase.
    super("com.belvovan.sdk.core.statistics.StatisticsDatabase", "members/com.belvovan.sdk.core.statistics.StatisticsDatabase", false, StatisticsDatabase.class);
  }

  @Override
  public void attach(Linker linker) {
    helper = (Binding<DatabaseHelper>) linker.requestBinding("com.belvovan.sdk.adapter.DatabaseHelper", StatisticsDatabase.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(helper);
  }

  @Override
  public StatisticsDatabase get() {
    return new StatisticsDatabase(helper.get());
  }

}
