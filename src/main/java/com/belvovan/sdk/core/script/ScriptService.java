/*
 * Contract for sending a crop's script exception report, with the outcome delivered through the
 * callback.
 */
package com.belvovan.sdk.core.script;

import com.belvovan.sdk.core.APSCallback;
import com.belvovan.sdk.core.script.exceptionReport.ExceptionReport;

public interface ScriptService {
    public void reportException(String errCropId, String errName, ExceptionReport errReport, APSCallback<Void> callback);
}
