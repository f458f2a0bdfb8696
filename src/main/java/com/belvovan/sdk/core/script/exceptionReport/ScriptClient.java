/*
 * Sends an exception report to the server as a JSON POST through OkHttp. reportException
 * serializes the report, adds the token header and queues the call without blocking. The result
 * reaches the caller's APSCallback through ClientCallback: onDone with null on success, onError
 * otherwise.
 */
package com.belvovan.sdk.core.script.exceptionReport;

import com.belvovan.sdk.core.APSCallback;
import com.belvovan.sdk.core.script.ScriptService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import javax.inject.Inject;

public class ScriptClient implements ScriptService {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;

    @Inject
    public ScriptClient(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public void reportException(String dataUrl, String authToken, ExceptionReport report, APSCallback<Void> callback) {
        // Gson reads the fields of ExceptionReport directly, giving the environment and exception
        // objects as nested JSON.
        Gson gson = new GsonBuilder().create();
        String data = gson.toJson(report);

        RequestBody body = RequestBody.create(JSON, data);
        // The header value is the literal prefix "dataToken " followed by the token.
        Request request = new Request.Builder()
                .url(dataUrl)
                .addHeader("Authorization", "dataToken " + authToken)
                .post(body)
                .build();
        // enqueue returns at once, and ClientCallback is called later on an OkHttp thread.
        client.newCall(request)
                .enqueue(new ClientCallback(callback));
    }

    private final class ClientCallback implements Callback {

        private APSCallback<Void> callback;

        public ClientCallback(APSCallback<Void> callback) {
            this.callback = callback;
        }

        @Override
        public final void onFailure(Request request, IOException e) {
            // Connection or I/O failures reach the callback as the IOException itself.
            callback.onError(e);
        }

        @Override
        public final void onResponse(Response response) throws IOException {
            // The response body is not read, only closed; the status decides the outcome.
            response.body().close();
            // isSuccessful is true only for 2xx codes, so any other status, such as 401, becomes
            // an ExceptionReportException.
            if (response.isSuccessful()) {
                callback.onDone(null);
            } else {
                callback.onError(new ExceptionReportException());
            }
        }
    }
}
