/*
 * Supplies CropManager instances to a Dagger object graph through constructor injection. The
 * linker first calls attach, which looks up one binding per constructor argument by its string
 * key. getDependencies then reports all eleven as get-bindings so the graph can link and check
 * them. get asks each binding for its value and passes the values to a new CropManager. The fields
 * stay null until attach runs, so get only works after linking.
 */
package com.belvovan.sdk.core.crop;

import android.app.Application;
import android.content.SharedPreferences;

import com.belvovan.sdk.core.bee.Session;
import com.belvovan.sdk.core.script.ExecutionHandler;
import com.belvovan.sdk.core.script.ScriptService;
import com.belvovan.sdk.core.script.exceptionReport.ExceptionReportDB;
import com.belvovan.sdk.core.statistics.StatisticsDB;
import com.belvovan.sdk.core.store.StoreHiveService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CropManager$$InjectAdapter extends Binding<CropManager> implements Provider<CropManager> {
  private Binding<Application> context;
  private Binding<CropHiveService> clientCrop;
  private Binding<StoreHiveService> clientStore;
  private Binding<ScriptService> scriptService;
  private Binding<Session> session;
  private Binding<CropDB> cropDB;
  private Binding<StatisticsDB> statsDB;
  private Binding<Provider<ExecutionHandler>> handlerFactory;
  private Binding<SharedPreferences> sharedPreferences;
  private Binding<Boolean> reportExceptions;
  private Binding<ExceptionReportDB> exceptionReportDB;

  public CropManager$$InjectAdapter() {
    // The first key is the one CropManager is provided under, and the second is its
    // members-injection key. The true flag marks the binding as a singleton, matching the
    // @Singleton on CropManager, so the graph reuses one instance.
    super("com.belvovan.sdk.core.crop.CropManager", "members/com.belvovan.sdk.core.crop.CropManager", true, CropManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key must match exactly the key some module or adapter provides. CropManager.class names
    // who required the binding when linking fails.
    context = (Binding<Application>) linker.requestBinding("android.app.Application", CropManager.class, getClass().getClassLoader());
    clientCrop = (Binding<CropHiveService>) linker.requestBinding("com.belvovan.sdk.core.crop.CropHiveService", CropManager.class, getClass().getClassLoader());
    clientStore = (Binding<StoreHiveService>) linker.requestBinding("com.belvovan.sdk.core.store.StoreHiveService", CropManager.class, getClass().getClassLoader());
    scriptService = (Binding<ScriptService>) linker.requestBinding("com.belvovan.sdk.core.script.ScriptService", CropManager.class, getClass().getClassLoader());
    session = (Binding<Session>) linker.requestBinding("com.belvovan.sdk.core.bee.Session", CropManager.class, getClass().getClassLoader());
    cropDB = (Binding<CropDB>) linker.requestBinding("com.belvovan.sdk.core.crop.CropDB", CropManager.class, getClass().getClassLoader());
    statsDB = (Binding<StatisticsDB>) linker.requestBinding("com.belvovan.sdk.core.statistics.StatisticsDB", CropManager.class, getClass().getClassLoader());
    // Requesting a Provider rather than an ExecutionHandler lets CropManager call
    // handlerFactory.get() on every crop start and get a handler for that run.
    handlerFactory = (Binding<Provider<ExecutionHandler>>) linker.requestBinding("javax.inject.Provider<com.belvovan.sdk.core.script.ExecutionHandler>", CropManager.class, getClass().getClassLoader());
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", CropManager.class, getClass().getClassLoader());
    // The qualified key must carry the same @Named value as its provider. A null Boolean here
    // would throw when it is unboxed into the constructor's boolean parameter.
    reportExceptions = (Binding<Boolean>) linker.requestBinding("@javax.inject.Named(value=shouldReportException)/java.lang.Boolean", CropManager.class, getClass().getClassLoader());
    exceptionReportDB = (Binding<ExceptionReportDB>) linker.requestBinding("com.belvovan.sdk.core.script.exceptionReport.ExceptionReportDB", CropManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into getBindings and none into injectMembersBindings, because CropManager
    // takes all its inputs through its constructor.
    getBindings.add(context);
    getBindings.add(clientCrop);
    getBindings.add(clientStore);
    getBindings.add(scriptService);
    getBindings.add(session);
    getBindings.add(cropDB);
    getBindings.add(statsDB);
    getBindings.add(handlerFactory);
    getBindings.add(sharedPreferences);
    getBindings.add(reportExceptions);
    getBindings.add(exceptionReportDB);
  }

  @Override
  public CropManager get() {
    // The argument order must follow the constructor's parameter order, so reordering or adding
    // parameters there means changing this call and attach together.
    return new CropManager(context.get(), clientCrop.get(), clientStore.get(), scriptService.get(), session.get(), cropDB.get(), statsDB.get(), handlerFactory.get(), sharedPreferences.get(), reportExceptions.get(), exceptionReportDB.get());
  }
}
