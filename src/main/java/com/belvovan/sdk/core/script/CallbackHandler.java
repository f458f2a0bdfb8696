/*
 * Runs one script event listener: built from an EventListenerAdded event, it is registered on the
 * bus and, for each EventListenerTriggered event whose topic and filters match, invokes the stored
 * script function with the event data under the execution timeout. Script failures are logged and
 * passed to the exception reporter when one is set, rather than thrown.
 */
package com.belvovan.sdk.core.script;

import android.util.Log;

import com.belvovan.sdk.core.script.engine.CallbackExecutor;
import com.belvovan.sdk.core.script.exceptionReport.ExceptionReporter;
import com.belvovan.sdk.core.script.exceptionReport.ScriptExecutionException;
import com.squareup.otto.Subscribe;

import io.belvovan.dart.lib.EventFilter;
import io.belvovan.dart.lib.events.EventListenerAdded;
import io.belvovan.dart.lib.events.EventListenerTriggered;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptException;

public class CallbackHandler {

    private final ScriptEngine engine;
    private final Object callback;
    private final String topic;
    private final EventFilter filters;
    private final ExceptionReporter exceptionReporter;
    private int executionTimeout;

    public CallbackHandler(EventListenerAdded event, ScriptEngine engine, ExceptionReporter exceptionReporter, int executionTimeout) {
        this.topic = event.topic();
        this.filters = event.filters();
        this.callback = event.handler();
        this.engine = engine;
        this.executionTimeout = executionTimeout;
        this.exceptionReporter = exceptionReporter;
    }

    @Subscribe
    public void onStingEvent(EventListenerTriggered event) {
        // The check runs on every delivered event, before topic matching, so a non-Invocable
        // engine throws even for events meant for other listeners.
        if (!(this.engine instanceof Invocable)) {
            throw new IllegalStateException("Engine must implement Invocable to execute callbacks!");
        }
        boolean isTopicDesired = topic != null && topic.equals(event.topic());
        // An event without filters matches any listener on its topic; otherwise its filters must
        // equal this listener's. Example: with listener filters F, an event with null filters
        // runs, while one with filters G not equal to F is skipped. A null topic never matches.
        boolean isFiltered = event.filters() == null || event.filters().equals(filters);
        boolean isDesired = isTopicDesired && isFiltered;
        if (isDesired) {
            try {
                Invocable invocable = (Invocable) engine;
                CallbackExecutor scriptRunnable = new CallbackExecutor(invocable, callback, event.data());
                scriptRunnable.execute(executionTimeout);
            } catch (ScriptException | ScriptExecutionException e) {
                Log.e("CallbackHandler", "Error on callback execution: " + e.getMessage(), e);
                if (exceptionReporter != null) {
                    exceptionReporter.report(e);
                }
            }
        }
    }

}
