package com.belvovan.sdk.core.crop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.belvovan.sdk.core.APSCallback;
import com.belvovan.sdk.core.script.ScriptService;
import com.belvovan.sdk.core.script.exceptionReport.ExceptionReport;
import com.belvovan.sdk.core.script.exceptionReport.ExceptionReportDB;
import com.belvovan.sdk.core.script.exceptionReport.ExceptionReporter;
import com.belvovan.sdk.core.script.exceptionReport.ReportExceptionOnNetworkFound;
import com.belvovan.sdk.core.store.Crop;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ExceptionReporter implementation for reporting script execution failure to server
 */
public final class CropExceptionReporter implements ExceptionReporter {
    public static final String TAG = "CropExceptionReporter";

    /**
     * Receiver filter for connectivity changes
     */
    static final IntentFilter RECEIVER_FILTER =
        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * Url to post exception report to
     */
    final String reportUrl;
    /**
     * Application context used to register the receiver
     */
    final Context context;
    /**
     * Database to persist reports
     */
    final ExceptionReportDB reportDatabase;
    /**
     * Version of the crop related to this reporter, use to tag all reports sent this way
     */
    private final int version;
    /**
     * The token used to post exception report
     */
    private final String dataToken;
    /**
     * The ScriptService instance to use
     */
    private final ScriptService service;
    /**
     * Flag to tell if report persist receiver registered or not
     */
    AtomicBoolean receiverRegistered = new AtomicBoolean(false);

    /**
     * BroadcastReceiver to register to retry report exceptions
     */
    BroadcastReceiver receiver;

    /**
     * Constructor
     *
     * @param context          Application context
     * @param service          The ScriptService instance for the crop
     * @param crop             {@link com.belvovan.sdk.core.store.Crop} to report exception for
     * @param subscribedCrop   {@link SubscribedCrop}
     * @param reportDatabase   Exception db instance for this crop
     */
    public CropExceptionReporter(Context context, Crop crop, SubscribedCrop subscribedCrop, ScriptService
            service, ExceptionReportDB reportDatabase) {
        this.context = context;
        this.reportDatabase = reportDatabase;
        this.version = crop.getVersion();
        this.dataToken = subscribedCrop.dataToken;
        this.reportUrl = subscribedCrop.reportUrl;
        this.service = service;
        // One receiver instance at a time; it is replaced after each unregister because the same
        // one cannot be registered twice reliably.
        this.receiver = new ReportExceptionOnNetworkFound(this);
    }

    @Override
    public final void report(Exception exception) {
        // Each report is tagged with the crop version captured when the reporter was built.
        final ExceptionReport report = new ExceptionReport(this.version, exception);
        sendReport(report, new APSCallback<Void>() {
            @Override
            public void onDone(Void response) {
                Log.i(TAG, "Exception reported on script execution");
            }

            @Override
            public void onError(Exception e) {
                // On failure the report is stored keyed by reportUrl so reportMissed can resend it
                // later.
                Log.i(TAG, "Failed exception report, waiting for connection");
                // Persist exception report for next exception report sending
                reportDatabase.persist(reportUrl, report);
                // compareAndSet makes sure only one concurrent failure registers the receiver;
                // registering it twice would produce duplicate retry broadcasts.
                if (receiverRegistered.compareAndSet(false, true)) {
                    // Register receiver to retry once the network is back
                    context.registerReceiver(receiver, RECEIVER_FILTER);
                }
            }
        });

    }

    /**
     * Synchronized so overlapping connectivity broadcasts do not resend the same stored reports
     * together; callbacks may still run afterwards.
     */
    @Override
    public final synchronized void reportMissed() {
        // Every stored report is resent; if several succeed, each callback removes only its own
        // report.
        for (final ExceptionReport report : reportDatabase.retrieveAll(reportUrl)) {
            sendReport(report, new APSCallback<Void>() {
                @Override
                public void onDone(Void response) {
                    Log.i(TAG, "Previously missed script exception reported");
                    reportDatabase.remove(reportUrl, report);
                    // The receiver is unregistered only once the store is empty and this reporter
                    // still owns the registration; the flag resets so a later failure can register
                    // again.
                    if (reportDatabase.retrieveAll(reportUrl).isEmpty() && receiverRegistered.compareAndSet(true, false)) {
                        // Stop listening on network availability
                        context.unregisterReceiver(receiver);
                        // Refresh receiver for further use
                        receiver = new ReportExceptionOnNetworkFound(CropExceptionReporter.this);
                    }
                }

                @Override
                public void onError(Exception e) {
                    // The report stays in the database and is retried on the next connectivity
                    // change.
                    Log.w(TAG, "Still unable to send exception report: " + e.getMessage());
                }
            });
        }
    }

    /**
     * Proxy method for sending an exception report
     * @param report to send
     * @param callback to report response to
     */
    private void sendReport(ExceptionReport report, APSCallback<Void> callback) {
        // Sending is asynchronous; the result arrives only through the callback.
        service.reportException(this.reportUrl, this.dataToken, report, callback);
    }
}
