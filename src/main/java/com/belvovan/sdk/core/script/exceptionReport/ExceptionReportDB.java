/*
 * Stores, lists, deletes and checks exception reports, grouped by crop id.
 */
package com.belvovan.sdk.core.script.exceptionReport;

import java.util.List;

public interface ExceptionReportDB {

    public void persist(String cropId, ExceptionReport report);

    public List<ExceptionReport> retrieveAll(String cropId);

    public void remove(String cropId, ExceptionReport report);

    public boolean exists(String cropId, ExceptionReport report);
}
