/*
 * Carries a form results map alongside the requested seeds. results is null when RESULTS was not
 * requested.
 */
package io.belvovan.dart.form;

import io.belvovan.dart.lib.DataImpl;

import java.util.Map;

public final class FormData
  extends DataImpl
{
  public final Map<String, Object> results;
  
  public FormData(int seeds, Map<String, Object> results)
  {
    super(seeds);
    this.results = results;
  }
}
