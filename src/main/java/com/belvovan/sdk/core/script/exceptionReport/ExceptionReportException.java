/*
 * ScriptClient passes this to onError when the server answers with a non-success status.
 */
package com.belvovan.sdk.core.script.exceptionReport;

public class ExceptionReportException extends Exception {
}
