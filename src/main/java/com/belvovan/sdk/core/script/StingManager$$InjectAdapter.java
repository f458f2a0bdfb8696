package com.belvovan.sdk.core.script;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding for {@link StingManager}'s injectable constructor.
 */
public final class StingManager$$InjectAdapter extends Binding<StingManager>
    implements Provider<StingManager> {
  public StingManager$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching the @Singleton annotation on
    // StingManager.
    super("com.belvovan.sdk.core.script.StingManager", "members/com.belvovan.sdk.core.script.StingManager", true, StingManager.class);
  }

  /**
   * Returns a newly injected StingManager instance.
   */
  @Override
  public final StingManager get() {
    // The constructor takes no dependencies, so no attach or getDependencies override is needed.
    return new StingManager();
  }
}
