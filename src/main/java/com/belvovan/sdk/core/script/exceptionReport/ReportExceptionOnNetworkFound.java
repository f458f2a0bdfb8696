/*
 * Listens for connectivity broadcasts and, when an active network is connected, asks the
 * ExceptionReporter to send the reports it missed. An atomic flag lets only one broadcast start
 * that work.
 */
package com.belvovan.sdk.core.script.exceptionReport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReportExceptionOnNetworkFound extends BroadcastReceiver {

    private AtomicBoolean isWorking = new AtomicBoolean(false);

    private ExceptionReporter cropExceptionReporter;

    public ReportExceptionOnNetworkFound(ExceptionReporter reporter) {
        this.cropExceptionReporter = reporter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo network = manager.getActiveNetworkInfo();

        boolean isNetworkUp = network != null && network.isConnected();

        // compareAndSet lets a single broadcast win, even when several arrive together. Nothing in
        // this class sets the flag back to false, so reportMissed runs at most once for each
        // receiver instance.
        if (isNetworkUp && isWorking.compareAndSet(false, true)) {
            cropExceptionReporter.reportMissed();
        }
    }
}
