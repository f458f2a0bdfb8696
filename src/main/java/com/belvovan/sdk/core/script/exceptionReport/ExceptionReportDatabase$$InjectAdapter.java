package com.belvovan.sdk.core.script.exceptionReport;

import com.belvovan.sdk.adapter.DatabaseHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ExceptionReportDatabase}'s injectable constructor.
 */
public final class ExceptionReportDatabase$$InjectAdapter extends Binding<ExceptionReportDatabase>
    implements Provider<ExceptionReportDatabase> {
  /**
   * Resolved in attach before get is called.
   */
  private Binding<DatabaseHelper> dbHelper;

  public ExceptionReportDatabase$$InjectAdapter() {
    // The false flag means this binding is not scoped, so each injection creates a new database
    // wrapper.
    super("com.belvovan.sdk.core.script.exceptionReport.ExceptionReportDatabase", "members/com.belvovan.sdk.core.script.exceptionReport.ExceptionReportDatabase", false, ExceptionReportDatabase.class);
  }

  /**
   * Links this binding to its dependencies.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Requests the DatabaseHelper binding from the linker, keyed by its class name.
    dbHelper = (Binding<DatabaseHelper>)linker.requestBinding("com.belvovan.sdk.adapter.DatabaseHelper", ExceptionReportDatabase.class, getClass().getClassLoader());
  }

  /**
   * Adds all dependencies required to satisfy this binding to the supplied sets.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the constructor dependency is listed, since there is no member injection.
    getBindings.add(dbHelper);
  }

  /**
   * Returns a newly injected ExceptionReportDatabase instance.
   */
  @Override
  public ExceptionReportDatabase get() {
    // The helper is supplied by its own binding on every get.
    return new ExceptionReportDatabase(dbHelper.get());
  }
}
