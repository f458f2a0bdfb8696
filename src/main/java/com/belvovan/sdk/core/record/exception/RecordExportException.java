/*
 * Checked exception whose message carries the server's error code and details.
 */
package com.belvovan.sdk.core.record.exception;

public class RecordExportException extends Exception {
    public RecordExportException(int errCode, String err) {
        super("Unable to export data, server answered: " + errCode + " - details: " + err);
    }
}
