/*
 * Dagger binding that builds RecordManager by constructor injection: attach looks up a binding for
 * each of the six constructor parameters by its key, getDependencies hands those same bindings to
 * the graph so it can link and validate them, and get constructs the manager from their current
 * values. The linker must call attach before get, since the fields stay null until then.
 */
package com.belvovan.sdk.core.record;

import android.app.Application;

import com.belvovan.sdk.adapter.APSEventBus;
import com.belvovan.sdk.core.crop.CropDB;
import com.belvovan.sdk.core.statistics.StatisticsDB;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of {@code RecordManager}
 * and its' dependencies to allow reflective injections.
 */
public final class RecordManager$$InjectAdapter extends Binding<RecordManager> implements Provider<RecordManager> {
  private Binding<Application> context;
  private Binding<CropDB> cropDB;
  private Binding<RecordDB> recordDB;
  private Binding<StatisticsDB> statsDB;
  private Binding<RecordExportService> exportService;
  private Binding<APSEventBus> eventBus;

  /**
   * The third argument marks the binding as a singleton, matching the Singleton annotation on
   * RecordManager.
   */
  public RecordManager$$InjectAdapter() {
    super("com.belvovan.sdk.core.record.RecordManager", "members/com.belvovan.sdk.core.record.RecordManager", true, com.belvovan.sdk.core.record.RecordManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified type names with no qualifier, so any binding for that raw type
    // satisfies them.
    context = (Binding<Application>) linker.requestBinding("android.app.Application", com.belvovan.sdk.core.record.RecordManager.class, getClass().getClassLoader());
    cropDB = (Binding<CropDB>) linker.requestBinding("com.belvovan.sdk.core.crop.CropDB", com.belvovan.sdk.core.record.RecordManager.class, getClass().getClassLoader());
    recordDB = (Binding<RecordDB>) linker.requestBinding("com.belvovan.sdk.core.record.RecordDB", com.belvovan.sdk.core.record.RecordManager.class, getClass().getClassLoader());
    statsDB = (Binding<StatisticsDB>) linker.requestBinding("com.belvovan.sdk.core.statistics.StatisticsDB", com.belvovan.sdk.core.record.RecordManager.class, getClass().getClassLoader());
    exportService = (Binding<RecordExportService>) linker.requestBinding("com.belvovan.sdk.core.record.RecordExportService", com.belvovan.sdk.core.record.RecordManager.class, getClass().getClassLoader());
    eventBus = (Binding<APSEventBus>) linker.requestBinding("com.belvovan.sdk.adapter.APSEventBus", com.belvovan.sdk.core.record.RecordManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled because RecordManager has no injected fields, just constructor
    // arguments.
    getBindings.add(context);
    getBindings.add(cropDB);
    getBindings.add(recordDB);
    getBindings.add(statsDB);
    getBindings.add(exportService);
    getBindings.add(eventBus);
  }

  @Override
  public com.belvovan.sdk.core.record.RecordManager get() {
    // Argument order must match the RecordManager constructor.
    return new com.belvovan.sdk.core.record.RecordManager(context.get(), cropDB.get(), recordDB.get(), statsDB.get(), exportService.get(), eventBus.get());
  }

}
