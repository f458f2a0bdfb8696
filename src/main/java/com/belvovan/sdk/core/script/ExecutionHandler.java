/*
 * Runs one crop's script and wires its event listeners to the bus. start records the crop id,
 * subscribes this handler and evaluates the script on a background task, reporting the outcome to
 * the caller's callback on the main thread; isStarted stays true until stop. While started,
 * listener-added and listener-removed events for that crop create or drop a CallbackHandler on the
 * bus, keyed by the handler object's hashCode. stop tells StingManager to stop the crop and
 * unregisters every listener and this handler.
 */
package com.belvovan.sdk.core.script;

import android.os.AsyncTask;
import android.util.Log;

import com.belvovan.sdk.adapter.APSEventBus;
import com.belvovan.sdk.core.APSCallback;
import com.belvovan.sdk.core.script.engine.ScriptExecutor;
import com.belvovan.sdk.core.script.exceptionReport.ExceptionReporter;
import com.belvovan.sdk.core.script.exceptionReport.ScriptExecutionException;
import com.squareup.otto.Subscribe;

import io.belvovan.dart.lib.events.EventListenerAdded;
import io.belvovan.dart.lib.events.EventListenerRemoved;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptException;

public class ExecutionHandler {
    private final ScriptEngine engine;
    private final APSEventBus eventBus;
    private final StingManager stingManager;
    private final int executionTimeout;
    private String cropId;
    /**
     * Keyed by the script handler's hashCode; two listeners whose handlers share a hashCode occupy
     * one entry, the later replacing the earlier in the map.
     */
    private Map<Integer, CallbackHandler> handlers;
    private ExceptionReporter exceptionReporter;

    @Inject
    ExecutionHandler(ScriptEngine scriptEngine, APSEventBus eventBus, StingManager stingManager, @Named("executionMillisecondsTimeout") int executionTimeout) {
        this.engine = scriptEngine;
        this.eventBus = eventBus;
        this.stingManager = stingManager;
        this.executionTimeout = executionTimeout;
        handlers = new HashMap<>();
    }

    @Subscribe
    public void onListenerAddedEvent(EventListenerAdded event) {
        // Events for other crops, or arriving while no script is started, are ignored.
        if (cropId != null && cropId.equals(event.id())) {
            int requestCode = event.handler().hashCode();

            // The reporter is captured now, so a later setExceptionReporter call does not reach
            // listeners already added.
            CallbackHandler handler = new CallbackHandler(event, engine, exceptionReporter, executionTimeout);
            eventBus.register(handler);
            handlers.put(requestCode, handler);
        }
    }

    @Subscribe
    public void onListenerCanceledEvent(EventListenerRemoved event) {
        if (cropId != null && cropId.equals(event.id())) {
            int requestCode = event.handler().hashCode();

            CallbackHandler handler = handlers.get(requestCode);
            // Unregister failures are only logged so the map entry is still removed.
            try {
                eventBus.unregister(handler);
            } catch (RuntimeException e) {
                Log.w("ExecutionHandler", "Error while unregistering from bus: " + e.getMessage());
            }
            handlers.remove(requestCode);
        }
    }

    public void start(String cropName, Reader script, APSCallback<Void> callback) {
        if (isStarted()) {
            throw new HandlerAlreadyInUseException();
        }
        Log.i("ExecutionHandler", "start script " + cropName);
        // The crop id is set before registering so listener events delivered once evaluation
        // begins already match this crop.
        cropId = cropName;
        eventBus.register(this);
        ScriptEvaluation scriptRunnable = new ScriptEvaluation(cropName, script, callback);
        scriptRunnable.execute();
    }

    public boolean isStarted() {
        return cropId != null;
    }

    public void stop() {
        Log.i("ExecutionHandler", "stop script " + cropId);
        // Clearing cropId makes isStarted false and lets start be called again.
        stingManager.stopCrop(cropId);
        cropId = null;
        emptyHandlers();
        // Unregistering a handler that was not registered, for example when stop runs before
        // start, throws IllegalArgumentException, which is only logged.
        try {
            eventBus.unregister(this);
        } catch (IllegalArgumentException e) {
            Log.w("ExecutionHandler", "Trying to stop ExecutionHandler for a not started script: " + cropId);
        }
    }

    public void setExceptionReporter(ExceptionReporter exceptionReporter) {
        this.exceptionReporter = exceptionReporter;
    }

    private void emptyHandlers() {
        for (CallbackHandler ch : handlers.values()) {
            eventBus.unregister(ch);
        }
        handlers.clear();
    }

    /**
     * Evaluation runs in doInBackground on a worker thread and the result is delivered in
     * onPostExecute on the main thread, with raisedException carrying any failure between the two.
     */
    private final class ScriptEvaluation extends AsyncTask<Void, Void, Void> {
        private final String cropId;
        private Reader script;
        private APSCallback<Void> callback;
        private Exception raisedException;

        public ScriptEvaluation(String cropId, Reader script, APSCallback<Void> callback) {
            this.cropId = cropId;
            this.script = script;
            this.callback = callback;
            raisedException = null;
        }

        @Override
        protected Void doInBackground(Void[] params) {
            Log.i(cropId, "start script evaluation");
            ScriptContext defaultContext = engine.getContext();
            // The "belvovan" attribute must be bound before evaluating DEFINE_REQUIRE_METHOD,
            // since the defined require function calls it.
            defaultContext.setAttribute("belvovan", new APSLibrary(cropId, stingManager), ScriptContext.ENGINE_SCOPE);
            try {
                engine.eval(APSLibrary.DEFINE_REQUIRE_METHOD, defaultContext);
                // The script runs in the same context that holds the belvovan binding and the
                // require function, bounded by executionTimeout.
                ScriptExecutor scriptRunnable = new ScriptExecutor(engine, defaultContext, script);
                scriptRunnable.execute(executionTimeout);
            } catch (ScriptException | ScriptExecutionException e) {
                raisedException = e;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A failure goes to the reporter first, when one is set, then to the caller's onError.
            if (raisedException == null) {
                callback.onDone(null);
            } else {
                if (exceptionReporter != null) {
                    exceptionReporter.report(raisedException);
                }
                callback.onError(raisedException);
            }
        }
    }

}
