/*
 * Declares the form contract: a map of collected results, a result-listener hook, and factories
 * for a single-page form by id and for a multi-page form.
 */
package io.belvovan.dart.form;

import com.belvovan.sdk.core.sting.form.MultiPageForm;
import com.belvovan.sdk.core.sting.form.SinglePageForm;

import io.belvovan.dart.api.Dart;
import io.belvovan.dart.api.Token;

import java.util.Map;

public abstract interface FormDart
  extends Dart<FormData>
{
  public static final String NAME = "form";
  
  public abstract Map<String, Object> results();
  
  public abstract Token onResult(Object callback);
  
  public abstract SinglePageForm singlePage(String id);
  
  public abstract MultiPageForm multiPage();
}
