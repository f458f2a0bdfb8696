/*
 * Reports one exception. reportMissed is what ReportExceptionOnNetworkFound calls once a network
 * is connected.
 */
package com.belvovan.sdk.core.script.exceptionReport;

public interface ExceptionReporter {

    public void report(Exception report);

    public void reportMissed();
}
