/*
 * Holds one exception report as two parts: the environment (SDK version, script version and
 * operating system) and the content (message, line and column). A report is built either from a
 * live exception or from a stored PersistedExceptionEntry. ScriptClient turns it into JSON with
 * Gson, so the field names of the report and of both nested classes become the JSON keys, and
 * renaming any of them changes what is sent.
 */
package com.belvovan.sdk.core.script.exceptionReport;

import javax.script.ScriptException;

public final class ExceptionReport {

    final ExceptionEnvironment environment;
    final ExceptionContent exception;

    public ExceptionReport(int scriptVersion, Exception exception) {
        this.environment = new ExceptionEnvironment(scriptVersion);
        this.exception = new ExceptionContent(exception);
    }

    ExceptionReport(PersistedExceptionReport.PersistedExceptionEntry entry) {
        this.environment = new ExceptionEnvironment(entry);
        this.exception = new ExceptionContent(entry);
    }

    static final class ExceptionEnvironment {
        final String sdkVersion;
        final int scriptVersion;
        /**
         * An initialized final field, so every report carries the same operating system value,
         * including reports rebuilt from storage.
         */
        final String operatingSystem = "Android";

        private ExceptionEnvironment(int scriptVersion) {
            // A new report always takes the version fixed in the code, while a report rebuilt from
            // storage keeps the version it was saved with.
            this.sdkVersion = "1.8.0";
            this.scriptVersion = scriptVersion;
        }

        private ExceptionEnvironment(PersistedExceptionReport.PersistedExceptionEntry entry) {
            this.sdkVersion = entry.sdkVersion;
            this.scriptVersion = entry.scriptVersion;
        }
    }

    static final class ExceptionContent {
        final String message;
        final Integer line;
        final Integer column;

        private ExceptionContent(Exception exception) {
            this.message = exception.getMessage();
            // Only a ScriptException supplies a position. For any other exception, line and column
            // stay null, which the nullable columns of PersistedExceptionEntry allow.
            if (exception instanceof ScriptException) {
                this.line = ((ScriptException) exception).getLineNumber();
                this.column = ((ScriptException) exception).getColumnNumber();
            } else {
                this.line = null;
                this.column = null;
            }
        }

        private ExceptionContent(PersistedExceptionReport.PersistedExceptionEntry entry) {
            this.message = entry.message;
            this.column = entry.column;
            this.line = entry.line;
        }
    }
}
